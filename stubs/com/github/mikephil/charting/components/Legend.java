/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which no registry serves.
 * The legend settings the app calls; kept, not drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_RIGHT;
    private float mFormSize = 8f;
    private float mFormToTextSpace = 5f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public enum LegendPosition {
        RIGHT_OF_CHART_INSIDE, ABOVE_CHART_RIGHT, BELOW_CHART_RIGHT
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
