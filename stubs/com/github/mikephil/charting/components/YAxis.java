/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which no registry serves.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    private float mAxisMinimum = Float.NaN;
    private boolean mStartAtZero = true;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private YAxisValueFormatter mYAxisValueFormatter;

    /**
     * This is never read; bars always start at zero, unlike MPAndroidChart.
     */
    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mYAxisValueFormatter = formatter;
    }
}
