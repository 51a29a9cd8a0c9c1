/*
 * Gathers device-level helpers: prompting the user to allow the app in a vendor's autostart or
 * protected-apps screen, probing system directories for a binary, reading platform and app
 * versions, naming the device model and hiding the soft keyboard. openAutoStartSettings picks a
 * settings activity by device brand and calls the private prompt only when the package manager
 * resolves that activity. The prompt then stays hidden once the user ticks its checkbox, a choice
 * kept in the "ProtectedApps" preferences file.
 */
package app.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garmerel.cubit.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class DeviceUtils {
    /**
     * Shows an alert holding the alert_checkbox layout; each tick or untick writes
     * skipProtectedAppsMessage at once, so the choice is kept even when the user then cancels, and
     * the positive button starts the given intent.
     */
    private static void showProtectedAppsPrompt(String message, final Context context, final Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ProtectedApps", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("skipProtectedAppsMessage", false)) {
            final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            AlertDialog.Builder builder;
            View view = ((LayoutInflater)
                    context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_checkbox, null);
            CheckBox dontshow = (CheckBox) view.findViewById(R.id.chkAndroid);
            dontshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sharedPreferencesEditor.putBoolean("skipProtectedAppsMessage", isChecked);
                    sharedPreferencesEditor.apply();
                }
            });

            builder = new AlertDialog.Builder(context);
            builder.setTitle(("Protected Apps"));
            builder.setMessage(message);
            builder.setView(view);
            builder.setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(intent);
                }
            });

            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
    }

    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        String message = "";
        // The brand test ignores case; only three brands get a target component and message, and
        // any other brand keeps an empty intent and an empty message.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            message = String.format("%s requires to be enabled in 'Autostart' to function properly.%n", context.getString(com.garmerel.cubit.R.string.app_name));
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            message = String.format("%s requires to be enabled in 'Autoboot' to function properly.%n", context.getString(com.garmerel.cubit.R.string.app_name));
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            message = String.format("%s requires to be enabled in 'Protected Apps' to function properly.%n", context.getString(com.garmerel.cubit.R.string.app_name));
        }
        // When no activity resolves for the intent, the prompt is skipped, so the dialog never
        // offers a settings button that has nothing to start.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!list.isEmpty()) {
            showProtectedAppsPrompt(message, context, intent);
        }
    }

    /**
     * Returns true at the first listed directory holding a file with that name; the name is
     * appended directly after the trailing slash, so it should be a bare file name.
     */
    public static boolean isBinaryInSystemPaths(String binaryName) {
        String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        boolean result = false;
        for (String path : paths) {
            if (new File(path + binaryName).exists()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static String getAndroidVersionName() {
        // Scans the public fields of Build.VERSION_CODES by reflection and returns the name of the
        // first int constant equal to the running SDK level; if none matches, the level number is
        // returned as text.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            try {
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
            }
        }
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Reads the versionCode of the app's own package and returns 0 when the package lookup throws.
     */
    public static int getAppVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return code;
    }

    public static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Manufacturer and model are joined with one space, with no check whether the model
        // already begins with the manufacturer.
        return manufacturer + " " + model;
    }

    public static void hideKeyboard(AppCompatActivity activity) {
        // Only a focused view in the window supplies the token needed to close the keyboard; with
        // nothing focused the method does nothing.
        View view = activity.getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when a file named su exists in any directory that isBinaryInSystemPaths checks.
     */
    public static boolean isDeviceRooted() {
        return isBinaryInSystemPaths("su");
    }
}
