/*
 * Builds in code a centred vertical stack of a SimpleArcLoader over a TextView, on a white card
 * with rounded corners sized from the screen density. applyConfig copies a LoaderConfig onto both
 * views and can be called again to change them.
 */
package com.garmerel.cubit.helpers.custom_component.progress_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small modal dialog with a SimpleArcLoader spinner and a line of text, set up by applyConfig.
 */
public class LoaderDialog extends Dialog {

    private final SimpleArcLoader loader;
    private final TextView textView;

    public LoaderDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window's features are fixed once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        // Sizes given in dp and turned into pixels, e.g. at density 2 the padding is 48 px and the
        // spinner 112 px square.
        int padding = (int) (24 * density);
        int loaderSize = (int) (56 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        loader = new SimpleArcLoader(context);
        layout.addView(loader, new LinearLayout.LayoutParams(loaderSize, loaderSize));

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#484848"));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        layout.addView(textView, textParams);

        setContentView(layout);
        if (getWindow() != null) {
            // Clears the window's own background so only the rounded card shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void applyConfig(LoaderConfig config) {
        // setStyle ignores null, and setColors ignores null or an empty array, so such values
        // leave the spinner as it was.
        loader.setStyle(config.getStyle());
        loader.setColors(config.getColors());
        textView.setText(config.getText());
    }
}
