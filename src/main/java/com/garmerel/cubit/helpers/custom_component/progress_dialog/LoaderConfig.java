package com.garmerel.cubit.helpers.custom_component.progress_dialog;

import android.content.Context;
import android.graphics.Color;

/**
 * What a LoaderDialog shows: the spinner style and colours and the text under it.
 */
public class LoaderConfig {

    private SimpleArcLoader.STYLE style = SimpleArcLoader.STYLE.COMPLETE_ARC;
    private String text = "";
    /**
     * Defaults used when a setter is not called: a complete arc, dark grey, empty text.
     */
    private int[] colors = {Color.DKGRAY};

    /**
     * The context is not kept.
     */
    public LoaderConfig(Context context) {
    }

    public void setStyle(SimpleArcLoader.STYLE style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The array is stored by reference. A null or empty one is later ignored by
     * SimpleArcLoader.setColors.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public SimpleArcLoader.STYLE getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public int[] getColors() {
        return colors;
    }
}
