/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which no registry serves.
 * Draws each x index as a slot holding one bar per data set side by side; a stacked entry is drawn
 * as its values piled up in the data set's colours. Plain solid rectangles, no axes or text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * This and the flags below are stored but never read when drawing, unlike MPAndroidChart,
     * which applies them.
     */
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        int setCount = mData.getDataSetCount();
        int slots = mData.getXVals().size();
        float max = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                slots = Math.max(slots, e.getXIndex() + 1);
                max = Math.max(max, e.getVal());
            }
        }
        if (slots == 0 || max <= 0f) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float bottom = top + height;
        float slotWidth = width / slots;
        for (int s = 0; s < setCount; s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            float space = set instanceof BarDataSet ? ((BarDataSet) set).getBarSpace() : 0.15f;
            float groupWidth = slotWidth * (1f - space);
            float barWidth = groupWidth / setCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x0 = left + e.getXIndex() * slotWidth + (slotWidth - groupWidth) / 2f + s * barWidth;
                float[] vals = e.getVals() != null ? e.getVals() : new float[]{e.getVal()};
                float base = bottom;
                for (int k = 0; k < vals.length; k++) {
                    // Negative values are skipped, unlike MPAndroidChart, which draws them below
                    // the zero line.
                    if (vals[k] <= 0f) {
                        continue;
                    }
                    float h = vals[k] / max * height;
                    mRenderPaint.setColor(set.getColor(e.getVals() != null ? k : i));
                    canvas.drawRect(x0, base - h, x0 + barWidth, base, mRenderPaint);
                    base -= h;
                }
            }
        }
    }
}
