/*
 * Groups MPAndroidChart BarEntry points with a legend name and a colour string for one set of
 * bars.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LayeredBarEntryPojo {
    List<BarEntry> barEntry = new ArrayList<>();
    String legendName;
    String color;

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getBarEntry. The field's empty-list initializer is overwritten here.
     */
    public LayeredBarEntryPojo(String legendName, String color, List<BarEntry> barEntry) {
        this.legendName = legendName;
        this.color = color;
        this.barEntry = barEntry;
    }

    public List<BarEntry> getBarEntry() {
        return barEntry;
    }

    public String getColor() {
        return color;
    }

    public String getLegendName() {
        return legendName;
    }

    public void setBarEntry(List<BarEntry> barEntry) {
        this.barEntry = barEntry;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLegendName(String legendName) {
        this.legendName = legendName;
    }
}
