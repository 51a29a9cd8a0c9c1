/*
 * Shows one app-wide blocking loading dialog in the app's arc style and colours, kept in a static
 * field so dismissProgress can close whatever showProgress last opened. showProgress dismisses any
 * earlier dialog first, so repeated calls do not stack spinners. dismissProgress uses the field
 * directly, so a showProgress call must come before it.
 */
package app.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.garmerel.cubit.helpers.custom_component.progress_dialog.SimpleArcLoader;
import com.garmerel.cubit.helpers.custom_component.progress_dialog.LoaderConfig;
import com.garmerel.cubit.helpers.custom_component.progress_dialog.LoaderDialog;

public class ProgressHelper {

    /**
     * The lint warning about a static field holding a context-bound object is suppressed for this
     * dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoaderDialog progressDialog;
    private static int[] loaderColors = {
            Color.parseColor("#F7941E"),
            Color.parseColor("#484848")};


    public static void dismissProgress(Context context) {
        progressDialog.dismiss();
    }

    public static void showProgress(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LoaderDialog(context);

        LoaderConfig config = new LoaderConfig(context);
        config.setStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        config.setText("Please wait..");
        config.setColors(loaderColors);
        progressDialog.applyConfig(config);

        // Not cancelable, so only dismissProgress closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
