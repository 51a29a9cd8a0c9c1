package com.garmerel.cubit.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.AddEditDoctorActivity;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.ModuleListModel;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.constants.AppConstants;
import app.network.ApiConfig;

/** Shared steps of the record jobs (J10–J12): the module card's extras, the record list, screen texts. */
abstract class RecordsTest extends ServerTest {
    /**
     * The permissions the record jobs log in with. openList takes its own list, so a test can
     * leave one of these out.
     */
    static final String PERMISSIONS = "list-modules, list-doctors, create-doctors, modify-doctors";

    /** A module as module/module_list gives it to the app. */
    static ModuleListModel.Data module(String id) throws Exception {
        // Asks for the module list the way the app does, with the stored access token. Only page 1
        // is searched, so the module must be on it.
        for (ModuleListModel.Data m : ApiConfig.createApiService().getModuleList("Bearer " + prefs().getString("UserAccessToken", ""),
                "CUBIT01", 1).execute().body().getDataList()) {
            if (m.getId().equals(id)) return m;
        }
        // An absent id fails here with a clear message, unlike RequestTest.recordTap, which keeps
        // a null module.
        throw new AssertionError("no module " + id);
    }

    /** The intent a module card's main area starts (ModuleListFragment.onItemMoved). */
    static Intent recordList(String moduleId) throws Exception {
        ModuleListModel.Data module = module(moduleId);
        // Can-add and can-edit come from the module's form settings here, while
        // RequestTest.recordTap forces both to true.
        return new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)
                .putExtra("dynamic_form_list", module.getForm_master()).putExtra("secondary_form", module.getForms())
                .putExtra("module_data", module).putExtra("camp_id", prefs().getString(AppConstants.CAMPAIGN_ID, ""))
                .putExtra(AppConstants.IS_DOCTOR_ADD, module.getForm_master().getSettings().getCan_add())
                .putExtra(AppConstants.IS_DOCTOR_EDIT, module.getForm_master().getSettings().getCan_edit());
    }

    /** The intent the Dashboard's speed-dial entry for the first campaign form starts (Add mode). */
    static Intent addRecord() throws Exception {
        loggedIn("asha", "secret1");
        // commit, not apply, so the permission list is written before the activity is built and
        // reads it.
        prefs().edit().putString("permission_list", PERMISSIONS).commit();
        // Only the campaign's first form goes to the Add screen.
        CampaignModel.Data campaign = ApiConfig.createApiService().getCampaignDetails("Bearer " + prefs().getString("UserAccessToken", ""),
                "CUBIT01").execute().body().getData();
        return new Intent(RuntimeEnvironment.getApplication(), AddEditDoctorActivity.class)
                .putExtra("dynamic_form_list", campaign.getForms().get(0)).putExtra("campId", campaign.getId())
                .putExtra(AppConstants.ADD_EDIT_DOCTOR, AppConstants.ADD_TYPE);
    }

    /** Logs in with the given permissions and opens the module's record list once it shows n records. */
    static DoctorListActivity openList(String moduleId, String permissions, int n) throws Exception {
        loggedIn("asha", "secret1");
        prefs().edit().putString("permission_list", permissions).commit();
        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, recordList(moduleId)).setup().get();
        waitForCards(list, n);
        return list;
    }

    /** The record list (the screen's outer RecyclerView shares its id with the cards' row lists). */
    static RecyclerView records(Activity list) {
        return list.findViewById(R.id.recyclerViewActionDoctorList);
    }

    static void waitForCards(Activity list, int n) {
        RecyclerView records = records(list);
        waitUntil(() -> cards(records) == n);
        // A last layout after the wait, so the children the caller reads next are the laid-out
        // cards.
        cards(records);
    }

    /** Record cards laid out (the loading footer aside). */
    static int cards(RecyclerView records) {
        // An exact area of 1080 by 20000 lets every card be laid out at once. A shorter area would
        // lay out only the rows that fit and undercount.
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 20000);
        int n = 0;
        for (int i = 0; i < records.getChildCount(); i++) {
            // Only children with a doctor_card are counted, so the loading footer is left out.
            if (records.getChildAt(i).findViewById(R.id.doctor_card) != null) n++;
        }
        return n;
    }

    /** A stored record of form 1 for asha, as doctor/create would store it. */
    static JsonObject storeRecord(String id, String name, String mobile) {
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        // Fixed ids tie the record to form 1, campaign 7 and user 1. The store takes it as given,
        // with no check for a duplicate id.
        record.addProperty("form_master_id", "1");
        record.addProperty("campaign_id", "7");
        record.addProperty("user_id", "1");
        record.addProperty("doctor_name", name);
        record.addProperty("mobile", mobile);
        server.doctors().add(record);
        return record;
    }

    /**
     * Returns the first stored record whose field, read as a string, equals value. Returns null
     * when none does or the field is absent.
     */
    static JsonObject storedRecord(String field, String value) {
        for (int i = 0; i < server.doctors().size(); i++) {
            JsonObject d = server.doctors().get(i).getAsJsonObject();
            if (d.has(field) && d.get(field).getAsString().equals(value)) return d;
        }
        return null;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible drops its whole subtree. Empty TextViews add nothing.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The message of the shown DialogHelper dialog, once one shows. */
    static String dialogMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDescription) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDescription)).getText().toString();
    }

    /** Presses OK on the shown DialogHelper dialog. */
    static void pressOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txtViewOk).performClick();
        waitUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, and the first match wins. Unlike RequestTest.find, hidden views match too.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
