/*
 * Builds the app's custom dialogs from layouts: an authentication-error notice that logs the user
 * out, a general message dialog with an optional cancel button and callbacks, and a picker for the
 * source of a photo. Each method creates a fresh Dialog, removes its title bar, makes the window
 * background transparent so the layout's own background shows, centres it without blur behind it,
 * and sizes it to its content before wiring the buttons. Messages are parsed as HTML. Every button
 * handler dismisses the dialog before it calls the caller's callback.
 */
package app.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.LoginActivity;

import app.constants.AppConstants;

public class DialogHelper {
    /**
     * Shared across calls; it is replaced by a new editor from the passed preferences every time
     * OK is pressed in the auth dialog.
     */
    static SharedPreferences.Editor sharedEditor;

    /**
     * Pressing OK sets the login flag to false in the preferences the caller passes and starts
     * LoginActivity in a new, cleared task, so the back stack cannot return to earlier screens.
     */
    public static void showAuthErrorDialog(final Context context, String message, SharedPreferences cpSharePrefs) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_authentication_dialog_error);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // These later calls override the earlier setCancelable(true), so the back key cannot close
        // the dialog and OK is its only exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView ok = (TextView) dialog.findViewById(R.id.txtViewOk);
        TextView description = (TextView) dialog
                .findViewById(R.id.txtViewDescription);
        TextView title = (TextView) dialog.findViewById(R.id.txtView_Title);


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is written into whichever preferences object the caller supplied, so it
                // must be the same one the login code reads IS_USER_LOGIN from.
                sharedEditor = cpSharePrefs.edit();
                sharedEditor.putBoolean(AppConstants.IS_USER_LOGIN, false);
                sharedEditor.apply();
                sharedEditor.commit();
                Intent myIntent = new Intent(context, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK;
                // the pair removes the task's existing activities and also lets a non-activity
                // context start the login screen.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }
        });

        title.setText(context.getResources().getString(R.string.message));

        // The message is parsed as HTML, so markup is rendered and characters such as < or & in
        // plain text may not show literally.
        description.setText(Html.fromHtml(message));
        dialog.show();
    }

    /**
     * The caller supplies the button labels; cancelable governs only the back key, since touches
     * outside never close this dialog, and a null callback leaves its button just dismissing the
     * dialog.
     */
    public static void showDialog(final Context context, String title,
                                       String message, ErrorOkCallback okCallback, CancelCallback cancelCallback,
                                       boolean cancelable, boolean showCancelButton, String positiveBTNText, String negativeBTNText) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_error_dialog);

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        final TextView ok = (TextView) dialog.findViewById(R.id.txtViewOk);
        TextView description = (TextView) dialog
                .findViewById(R.id.txtViewDescription);
        TextView txtView_title = (TextView) dialog
                .findViewById(R.id.txtView_Title);
        final TextView cancel = (TextView) dialog
                .findViewById(R.id.txtViewCancle);
        View viewCancel = dialog
                .findViewById(R.id.viewCancle);
        ok.setText(positiveBTNText);
        cancel.setText(negativeBTNText);

        // The view with id viewCancle is shown and hidden together with the cancel button.
        if (showCancelButton) {
            cancel.setVisibility(View.VISIBLE);
            viewCancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            viewCancel.setVisibility(View.GONE);
        }

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed on both branches, and before the callback, so anything
                // the callback opens appears without this dialog still on screen.
                if (okCallback != null) {
                    dialog.dismiss();
                    okCallback.onOk();
                } else {
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    dialog.dismiss();
                    cancelCallback.onCancel();
                } else {
                    dialog.dismiss();
                }
            }
        });


        txtView_title.setText(title);

        description.setText(Html.fromHtml(message));
        dialog.show();
    }

    /**
     * Same window setup as the other dialogs; the take-photo row is hidden, leaving the gallery
     * row and, when showCancelButton is true, the cancel row.
     */
    public static void showCameraChoiceDialog(final Context context, final CameraChoiceListener choiceCallback, boolean cancelable, boolean showCancelButton) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.templete_dialog_camera);

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView comera = (TextView) dialog.findViewById(R.id.txtViewTakePhoto);
        TextView gallery = (TextView) dialog.findViewById(R.id.txtViewGallery);
        TextView cancel = (TextView) dialog.findViewById(R.id.txtViewCancel);
        comera.setVisibility(View.GONE);

        if (showCancelButton) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        comera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceCallback != null) {
                    dialog.dismiss();
                    choiceCallback.onTakePhoto();
                } else {
                    dialog.dismiss();
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (choiceCallback != null) {
                    dialog.dismiss();
                    choiceCallback.onGallery();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // Cancel only dismisses the dialog; no callback learns of it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Called after showDialog's dialog has been dismissed through its positive button.
     */
    public interface ErrorOkCallback {
        void onOk();
    }

    /**
     * Called after showDialog's dialog has been dismissed through its cancel button.
     */
    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Receives the chosen photo source from showCameraChoiceDialog once its dialog has been
     * dismissed.
     */
    public interface CameraChoiceListener {
        void onTakePhoto();

        void onGallery();
    }
}
