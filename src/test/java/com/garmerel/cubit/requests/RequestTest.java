package com.garmerel.cubit.requests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.models.ModuleListModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.constants.AppConstants;
import app.network.ApiConfig;

/** Shared steps of the request jobs (J13–J15): the record tap that starts them, taps, the form. */
abstract class RequestTest extends ServerTest {
    static final String PERMISSIONS = "list-modules, list-doctors, list-templates, list-masterfiles, create-custom-request, custom-request-list";

    /** Logs in, opens the module's record list as the module card does and taps the first record. */
    static Intent recordTap(String moduleId) throws Exception {
        loggedIn("asha", "secret1");
        prefs().edit().putString("permission_list", PERMISSIONS).commit();
        ModuleListModel.Data module = null;
        for (ModuleListModel.Data m : ApiConfig.createApiService().getModuleList("Bearer " + prefs().getString("UserAccessToken", ""),
                "CUBIT01", 1).execute().body().getDataList()) {
            if (m.getId().equals(moduleId)) module = m;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)
                .putExtra("dynamic_form_list", module.getForm_master()).putExtra("secondary_form", module.getForms())
                .putExtra("module_data", module).putExtra("camp_id", prefs().getString(AppConstants.CAMPAIGN_ID, ""))
                .putExtra(AppConstants.IS_DOCTOR_ADD, true).putExtra(AppConstants.IS_DOCTOR_EDIT, true);
        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        RecyclerView records = list(list);
        waitUntil(() -> records.getChildCount() > 0 && records.getChildAt(0).findViewById(R.id.doctor_card) != null);
        records.getChildAt(0).findViewById(R.id.doctor_card).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Waits until row i is shown, taps it, and lays the list out again so the rebound rows show. */
    static void tapRow(RecyclerView list, int i) {
        waitUntil(() -> list.getChildCount() > i);
        list.getChildAt(i).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** The screen's main list (the outermost RecyclerView). */
    static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    static void tapFab(Activity activity) {
        find(activity.getWindow().getDecorView(), FloatingActionButton.class).performClick();
    }

    /** Types the headline (the secondary form's first field) and presses Submit on the F2 form. */
    static void submitForm(Activity form, String headline) {
        RecyclerView fields = form.findViewById(R.id.recyclerViewDynamic);
        waitUntil(() -> fields.getChildCount() > 0);
        ((EditText) fields.getChildAt(0).findViewById(R.id.textInputEdittext)).setText(headline);
        find(form.getWindow().getDecorView(), Button.class).performClick();
    }

    static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The message of the app's message dialog once it is showing. */
    static String dialogMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDescription) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDescription)).getText().toString();
    }

    static void pressOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txtViewOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All text shown under the view, nested lists included. */
    static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(root instanceof TextView ? ((TextView) root).getText() + "|" : "");
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Opens the module's result list as its "Requested" panel (in process) and then, once the
     * server has generated the request, its "Generated" panel; each must list the record.
     */
    static void assertListedInProcessThenGenerated(Class<? extends Activity> resultList, Intent tap) {
        ModuleListModel.Data module = tap.getParcelableExtra("module_data");
        for (String panel : new String[]{AppConstants.IS_PROCESSED, AppConstants.IS_GENERATED}) {
            if (panel.equals(AppConstants.IS_GENERATED)) server.generationDelayMs = 0;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), resultList).putExtra(AppConstants.IS_FROM, panel)
                    .putExtra("dynamic_form_list", module.getForm_master()).putExtra("campId", "7").putExtra("module_data", module);
            Activity results = Robolectric.buildActivity(resultList, intent).setup().get();
            waitUntil(() -> texts(results.getWindow().getDecorView()).contains("Dr. Mehta"));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the second language of the screen's language sheet twice and closes the sheet: the
     * sheet opened next still ticks the first, the default, as closing restores it.
     */
    static void assertClosingTheLanguageSheetKeepsTheDefault(Activity screen) {
        screen.findViewById(R.id.imageViewSelectLanguage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapRow(sheet.findViewById(R.id.recyclerViewLanguage), 1);
        tapRow(sheet.findViewById(R.id.recyclerViewLanguage), 1);
        sheet.findViewById(R.id.icClose).performClick();
        screen.findViewById(R.id.imageViewSelectLanguage).performClick();
        Dialog reopened = ShadowDialog.getLatestDialog();
        RecyclerView languages = reopened.findViewById(R.id.recyclerViewLanguage);
        waitUntil(() -> languages.getChildCount() == 2);
        assertEquals(View.VISIBLE, languages.getChildAt(0).findViewById(R.id.imageViewGreenTick).getVisibility());
        assertEquals(View.GONE, languages.getChildAt(1).findViewById(R.id.imageViewGreenTick).getVisibility());
        reopened.findViewById(R.id.icClose).performClick();
    }

    static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), className(intent));
    }
}
