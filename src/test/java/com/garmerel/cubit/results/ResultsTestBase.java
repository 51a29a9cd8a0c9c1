package com.garmerel.cubit.results;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.models.ModuleListModel;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Requests made through the server and the module card's extras, for the result list tests (J16-J21). */
abstract class ResultsTestBase extends ServerTest {
    /**
     * Shared by all helpers. The 10-second read timeout makes a hung server call fail the test
     * instead of hanging it.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    /** Logs in as asha with the campaign's permissions, as the Dashboard leaves them. */
    static void session() throws Exception {
        loggedIn("asha", "secret1");
        // Comma-plus-space separated, replacing the fuller list that login stores.
        prefs().edit().putString("permission_list", "list-modules, custom-request-list").commit();
    }

    /** POSTs custom/request as the request form does; template or masterfile picks the result file. */
    static void submit(String moduleId, String doctorId, String languageId, String templateId, String masterId) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("campaign_id", "7").addFormDataPart("module_id", moduleId)
                .addFormDataPart("doctor_id", doctorId).addFormDataPart("language_id", languageId)
                .addFormDataPart("form_id", "5").addFormDataPart("headline", "Happy Diwali");
        // Null fields are left out of the form, not sent empty.
        if (templateId != null) body.addFormDataPart("template_id", templateId);
        if (masterId != null) body.addFormDataPart("masterfile_id", masterId);
        // The header is the token type, a space, then the token, e.g. "Bearer" plus the
        // 36-character access token.
        try (Response response = CLIENT.newCall(new Request.Builder().url(server.baseUrl() + "custom/request")
                .header("Authorization", prefs().getString("UserTokenType", "") + " " + prefs().getString("UserAccessToken", ""))
                .post(body.build()).build()).execute()) {
            // Anything but 201 fails with the server's body as the message.
            if (response.code() != 201) throw new AssertionError(response.body().string());
        }
    }

    /** The intent the module card's Generated ("IsGenerated") or Requested ("IsProcessed") panel starts. */
    static Intent cardIntent(Class<?> screen, String moduleId, String isFrom) throws Exception {
        ModuleListModel.Data module = null;
        // Only page 1 is read. A module not on it leaves module null, and the putExtra calls below
        // throw.
        try (Response response = CLIENT.newCall(new Request.Builder().url(server.baseUrl() + "module/module_list?campaign_code=CUBIT01&page=1")
                .header("Authorization", prefs().getString("UserTokenType", "") + " " + prefs().getString("UserAccessToken", ""))
                .build()).execute()) {
            for (ModuleListModel.Data m : new Gson().fromJson(response.body().string(), ModuleListModel.class).getDataList()) {
                // If an id repeats, the last match is kept.
                if (m.getId().equals(moduleId)) module = m;
            }
        }
        // campId is empty when no session is stored.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("IS_FROM", isFrom)
                .putExtra("dynamic_form_list", module.getForm_master())
                .putExtra("campId", prefs().getString("CampaignId", ""))
                .putExtra("module_data", module);
    }

    /** Waits until the list shows the given number of cards (and has laid them out). */
    static RecyclerView.Adapter<?> waitForCards(RecyclerView list, int cards) {
        // Item count alone is not enough: getChildAt(0) needs laid-out rows. An empty list lays
        // none out, so zero skips that check.
        waitUntil(() -> list.getAdapter().getItemCount() == cards && (cards == 0 || list.getChildCount() > 0));
        return list.getAdapter();
    }

    /** The card's visible image with this content description (the layout's preview, download and share icons). */
    static View tag(View card, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches content descriptions case-insensitively by containment. The first match
        // wins, and hidden views are skipped.
        card.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    static void clickTag(View card, String description) {
        // Throws if the card has no such view, so callers expecting it absent use tag instead.
        tag(card, description).performClick();
    }

    /**
     * Delivers DownloadManager's completion broadcast to the receivers registered for it (directly:
     * Robolectric's broadcast queue needs guava's failureaccess, which the test classpath lacks).
     */
    static void downloadComplete(long id) {
        // The id must match the enqueued request's id for the receiver to treat it as that
        // download.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // Called synchronously, so the toast is there as soon as this returns.
                wrapper.getBroadcastReceiver().onReceive(wrapper.getContext(), done);
            }
        }
    }
}
