package app.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garmerel.cubit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs Android runtime permission requests for an AppCompatActivity that also implements
 * PermissionCallback, as the constructor casts the one context to both types. checkPermissions
 * stores the list, message and codes, then requests only the permissions not yet granted. It
 * reports ready at once when nothing is missing or the platform predates runtime permissions. The
 * activity must pass its onRequestPermissionsResult here, where results are checked against the
 * stored denied list and lead to a ready report, a retry dialog or a dialog that sends the user to
 * settings.
 */
public class PermissionHelper {

    /**
     * Holds the list from the latest checkPermissions call; the retry button and the all-rejected
     * size check both use it.
     */
    ArrayList<String> permissions;
    /**
     * Holds only the permissions still missing at the last request; onRequestPermissionsResult
     * walks this list, not the array it is given.
     */
    ArrayList<String> deniedPermissions;
    Context context;
    int requestCode;
    int rationaleCode;
    String message;
    AppCompatActivity activity;
    PermissionCallback permissionCallback;
    /**
     * When true, declining either results dialog finishes the activity instead of reporting to the
     * callback.
     */
    private boolean finishOnDeny = false;

    /**
     * The context must be an AppCompatActivity that implements PermissionCallback, or one of the
     * casts throws ClassCastException.
     */
    public PermissionHelper(Context context) {
        permissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
        this.context = context;
        activity = ((AppCompatActivity) context);
        message = "";
        finishOnDeny = false;
        permissionCallback = (PermissionCallback) context;
    }

    /**
     * Returns true when nothing is missing, an empty list included; otherwise it requests the
     * missing permissions with the given code and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    private boolean requestMissingPermissions(ArrayList<String> permissions, int request) {


        if (!permissions.isEmpty()) {
            // A new list on every call, so the denied set reflects only the latest check.
            deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions.get(i));
                }
            }

            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), request);
                return false;
            }
        }

        return true;
    }

    public void checkPermissions(ArrayList<String> permissions, String message, final int requestCode, final int rationaleCode) {
        this.permissions = permissions;
        this.message = message;
        this.requestCode = requestCode;
        this.rationaleCode = rationaleCode;


        // Below API 23 permissions are granted at install time, so the ready callback fires
        // without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestMissingPermissions(permissions, requestCode)) {
                permissionCallback.onPermissionsReady(requestCode, rationaleCode);
            }
        } else {
            permissionCallback.onPermissionsReady(requestCode, rationaleCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        final ArrayList<String> retryPermissions;
        // An empty results array, which the platform returns when the request is interrupted,
        // leads to no callback at all.
        if (grantResults.length > 0) {
            // Maps each returned permission to its result so each entry in deniedPermissions can
            // be looked up by name.
            Map<String, Integer> perms = new HashMap<>();

            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }

            retryPermissions = new ArrayList<>();

            for (int i = 0; i < deniedPermissions.size(); i++) {
                if (!perms.isEmpty()) {
                    if (perms.get(deniedPermissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                        // A permission still denied for which the system asks no rationale has
                        // been refused with "don't ask again", so the app's settings screen is the
                        // only way left to grant it.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermissions.get(i))) {
                            // Positive opens the app's details screen in system settings and
                            // finishes the activity; negative reports denied; the return ends the
                            // method, so only one such dialog shows and the retry dialog is
                            // skipped.
                            new PermissionRationaleDialog(activity, "Permission required",
                                    message, new PermissionRationaleDialog.PermissionRationaleListener() {
                                @Override
                                public void onNegative() {
                                    if (!finishOnDeny) {
                                        permissionCallback.onPermissionsDenied(PermissionHelper.this.requestCode);
                                    } else {
                                        activity.finish();
                                    }
                                }

                                @Override
                                public void onPositive() {
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }).show();
                            return;
                        } else {
                            // Denied, but the system can still ask again, so it is kept for the
                            // retry dialog.
                            retryPermissions.add(deniedPermissions.get(i));
                        }
                    }
                }
            }

            // Positive calls checkPermissions again on the full stored list, which requests only
            // what is still missing.
            if (!retryPermissions.isEmpty()) {
                new PermissionRationaleDialog(context, "Permission required",
                        message, new PermissionRationaleDialog.PermissionRationaleListener() {
                    @Override
                    public void onNegative() {
                        // all requested permissions denied: rejected; otherwise hand back only the denied ones
                        if (!finishOnDeny) {
                            // With 3 permissions stored, one already granted and 2 denied again,
                            // sizes 2 and 3 differ, so onRequestPermissions receives those 2; only
                            // when every stored permission is retryable does onPermissionsRejected
                            // fire.
                            if (PermissionHelper.this.permissions.size() == retryPermissions.size()) {
                                permissionCallback.onPermissionsRejected(PermissionHelper.this.requestCode);
                            } else {
                                permissionCallback.onRequestPermissions(PermissionHelper.this.requestCode, retryPermissions);
                            }
                        } else {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onPositive() {
                        checkPermissions(PermissionHelper.this.permissions, message, PermissionHelper.this.requestCode, PermissionHelper.this.rationaleCode);
                    }
                }).show();

            } else {
                // Reached when no permission was left denied, so the stored request and rationale
                // codes are reported as ready.
                permissionCallback.onPermissionsReady(this.requestCode, this.rationaleCode);
            }
        }
    }

    /**
     * Implemented by the activity given to the constructor; each method receives the request code
     * stored by checkPermissions, not the one from the results call.
     */
    public interface PermissionCallback {
        void onRequestPermissions(int requestCode, ArrayList<String> permissions);

        void onPermissionsReady(int requestCode, int rationaleCode);

        void onPermissionsRejected(int requestCode);

        void onPermissionsDenied(int requestCode);
    }

    /**
     * Ok/cancel dialog built from ok_cancel_custom_dialog_layout; each button calls the listener
     * first and then dismisses the dialog.
     */
    public static class PermissionRationaleDialog extends Dialog {

        private String title;
        private String messageText;
        private PermissionRationaleListener listener;
        private String cancelText;
        private String okText;
        private boolean hideCancel = false;
        private boolean canceledOnTouchOutside = true;


        public PermissionRationaleDialog(Context context, String title, String message, final PermissionRationaleListener listener) {
            super(context);
            this.title = title;
            this.messageText = message;
            this.listener = listener;
            this.cancelText = "";
            this.okText = "";
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ok_cancel_custom_dialog_layout);
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            setCanceledOnTouchOutside(canceledOnTouchOutside);
            // This call comes after setCanceledOnTouchOutside, so neither the back key nor an
            // outside touch closes the dialog and the user must press a button.
            setCancelable(false);

            TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
            titleTextView.setText(title);
            TextView messageTextView = (TextView) findViewById(R.id.tvMessage);
            // Lets a long message scroll inside the wrap-content dialog instead of being cut off.
            messageTextView.setMovementMethod(new ScrollingMovementMethod());
            messageTextView.setText(Html.fromHtml(messageText));

            Button positiveButton = (Button) findViewById(R.id.bOk);
            // An empty okText or cancelText leaves the label from the layout in place; only
            // non-empty text replaces it.
            if (!okText.equalsIgnoreCase("")) {
                positiveButton.setText(okText);
            }

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPositive();
                    PermissionRationaleDialog.this.dismiss();
                }
            });

            Button cancelButton = (Button) findViewById(R.id.bCancel);
            if(hideCancel){
                cancelButton.setVisibility(View.GONE);
            }
            if (!cancelText.equalsIgnoreCase("")) {
                cancelButton.setText(cancelText);
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNegative();
                    PermissionRationaleDialog.this.dismiss();
                }
            });
        }

        public interface PermissionRationaleListener {
            void onNegative();

            void onPositive();
        }
    }
}
