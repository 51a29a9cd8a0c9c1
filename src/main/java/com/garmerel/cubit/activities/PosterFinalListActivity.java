/*
 * Shows a paginated two-column grid of a campaign module's posters, either the generated list or
 * the in-process list depending on an intent extra, and lets the user filter, preview, download
 * and share them. Intent extras and a stored permission list feed initViews. Page loads go through
 * requestPosters and PosterViewModel, and a 200 reply goes to bindPosters, which builds form rows
 * from the campaign's dynamic form and appends them to the adapter. currentPage, totalPages and
 * isLoading are shared between the scroll listener and the replies, while searchText and
 * selectedLanguageIds from the filter dialog go with every request. Adapter callbacks open a
 * preview, download through a storage permission and DownloadManager, or share a Glide bitmap
 * through a content URI, and downloads and shares are reported to a tracking view model.
 */
package com.garmerel.cubit.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.GridPaginationScrollListener;
import com.garmerel.cubit.helpers.custom_component.multiselect_spinner.MultiSelectDialog;
import com.garmerel.cubit.helpers.receiver.DownloadListenerReceiver;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.LanguageListModel;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.PosterFinalListModel;

import app.adapter.PosterListAdapter;
import app.databinding2.ActionGeneratedActivityBinding;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.PermissionHelper;
import app.helpers.ProgressHelper;
import app.callback.ActionListener;
import app.constants.AppConstants;
import app.viewmodel.PosterViewModel;
import app.viewmodel.ShareDownloadTrackingViewModel;

import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as the list screen, the adapter's action listener, the permission callback and the
 * download-complete listener, so every asynchronous result in this class comes back to this one
 * instance.
 */
public class PosterFinalListActivity extends AppCompatActivity implements View.OnClickListener,
        ActionListener<PosterFinalListModel.Data>, PermissionHelper.PermissionCallback, DownloadListenerReceiver.Listener {
    /**
     * Obtained in onCreate before initViews; requestPosters sends nothing while it is null.
     */
    private PosterViewModel posterViewModel;
    private ActionGeneratedActivityBinding binding;
    /**
     * Both start empty; moduleId stays empty when no module_data extra is present, and both go out
     * as campaign_id and module_id on list and tracking requests.
     */
    private String moduleId = "", campaignId = "";
    /**
     * Shown for empty, failed or refused loads and hidden on any 200 reply.
     */
    private TextView emptyView;
    private SharedPreferences preferences;
    /**
     * Passed as the last argument to PermissionHelper.checkPermissions and compared with the
     * response in onPermissionsReady; a download starts only when they match.
     */
    private int storageRequestCode = 1;
    /**
     * Null until enqueueDownload runs, so showDownloadStatus ignores completion broadcasts that
     * arrive before this activity has queued a download.
     */
    private DownloadManager downloadManager;
    /**
     * Holds the poster URL between requestStoragePermission and the later onPermissionsReady
     * callback that downloads it.
     */
    private Uri downloadUri;
    private PermissionHelper permissionHelper;
    /**
     * Registered in initViews and unregistered in onDestroy; the null check there covers a destroy
     * before registration.
     */
    private DownloadListenerReceiver downloadReceiver = null;
    private PosterListAdapter posterAdapter;
    /**
     * Replaced by each successful reply, so it holds only the latest page, not everything the
     * adapter shows.
     */
    private List<PosterFinalListModel.Data> posterList = new ArrayList<>();
    /**
     * 1-based page sent as "page"; raised by loadMoreItems, rolled back by restoreFailedPage and
     * reset to 1 by the filter dialog.
     */
    private int currentPage = 1;
    private int totalPages = 10;
    /**
     * Read by the scroll listener; set true before a next-page request and cleared by bindPosters
     * or restoreFailedPage.
     */
    private boolean isLoading = false;
    /**
     * screenType comes from the IS_FROM extra; requestType is derived from it in initViews and
     * sent as request_type.
     */
    private String screenType = "", requestType = "";
    /**
     * Filled in initViews from the "permission_list" preference; requestPosters needs
     * "custom-request-list" in it before it will load anything.
     */
    private ArrayList<String> permissionList = new ArrayList<>();
    /**
     * One JSON object per bound poster, appended across pages and emptied only by the filter
     * dialog's Done and Clear All.
     */
    private List<JSONObject> formDataList = new ArrayList<>();
    /**
     * The campaign's dynamic form from the intent; loadInitialPosters loads nothing while it is
     * null, and bindPosters reads its field list for every poster.
     */
    private CampaignModel.Forms forms = null;


    /**
     * Always requests the current value of currentPage, so callers move currentPage before calling
     * instead of passing a page.
     */
    private void loadPosters(String campId, String modId, String loadingType, String searchText, ArrayList<String> langIds) {
        requestPosters(campId, modId, currentPage, loadingType, searchText, langIds);
    }

    /**
     * Undoes the page bump of a failed next-page load so the next scroll retries the same page: a
     * failed page 3 leaves currentPage at 2, and loadMoreItems raises it to 3 again. A failed
     * first page keeps currentPage as it is.
     */
    private void restoreFailedPage(String loadingType) {
        isLoading = false;
        if (loadingType.equalsIgnoreCase("loadNextPage") && currentPage > 1) {
            currentPage--;
        }
    }
    /**
     * Checks network, then speed, then the list permission, in that order, and only then sends the
     * request. Only a first-page load shows and dismisses the blocking progress, so next pages
     * load without blocking the list.
     */
    private void requestPosters(String campId, String moduleId, int pageNo, String loadingType, String searchText, ArrayList<String> languageIds) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (posterViewModel != null) {
                    // Without this permission the access-denied dialog is shown and its OK closes
                    // the screen instead of loading.
                    if (permissionList.contains("custom-request-list")) {
                        if (loadingType.equalsIgnoreCase("loadFirstPage")) {
                            ProgressHelper.showProgress(this);
                        }
                        // Insertion order is kept, so parameters go out as campaign, module,
                        // request type and page, then the optional query and languages.
                        LinkedHashMap<String, String> data = new LinkedHashMap<>();
                        data.put("campaign_id", campId);
                        data.put("module_id", moduleId);
                        data.put("request_type", requestType);
                        data.put("page", String.valueOf(pageNo));
                        // An empty search or language filter leaves its keys out entirely instead
                        // of sending blank values.
                        if (!searchText.isEmpty()) {
                            data.put("query", searchText);
                        }
                        if (!languageIds.isEmpty()) {
                            // Each selected id gets an indexed key; ids "4" and "9" become
                            // languages[0]=4 and languages[1]=9.
                            for (int i = 0; i < languageIds.size(); i++) {
                                data.put("languages[" + i + "]", languageIds.get(i));
                            }
                        }
                        // The authorization value is the stored token type, a space and the access
                        // token, each falling back to a single space when missing. The observer is
                        // bound to this activity's lifecycle.
                        posterViewModel.getPosterList(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " "+ preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), data).observe(this, posterFinalListModel -> {
                            if (loadingType.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.dismissProgress(this);
                            }
                            // Runs before the status branches so any failed reply, whatever its
                            // code, frees the scroll listener and rolls back a next-page bump.
                            if (posterFinalListModel == null || posterFinalListModel.getStatus() != 200) {
                                restoreFailedPage(loadingType);
                            }
                            if (posterFinalListModel != null) {
                                // Codes 400, 401, 403 and any other status except 200 and 503 all
                                // show the server's message with no callback; the separate
                                // branches behave the same.
                                if (posterFinalListModel.getStatus() == 200) {
                                    emptyView.setVisibility(View.GONE);
                                    posterList = posterFinalListModel.getDataList();
                                    // totalPages is updated from each response and bounds
                                    // loadMoreItems and the footer state. Its starting value of 10
                                    // only matters until the first reply arrives.
                                    totalPages = posterFinalListModel.getMeta().getPagination().getTotal_pages();
                                    // pageNo is the page captured when the request was built, so
                                    // the footer and loading-row handling match the page that
                                    // answered even if currentPage has moved since.
                                    bindPosters(posterList, pageNo, loadingType);
                                } else if (posterFinalListModel.getStatus() == 400) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), posterFinalListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (posterFinalListModel.getStatus() == 401) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), posterFinalListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                else if (posterFinalListModel.getStatus() == 403) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), posterFinalListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                else if (posterFinalListModel.getStatus() == 503) {
                                    // A 503 reply leaves this screen for MaitainanceActivity and
                                    // closes it.
                                    Intent intent = new Intent(this, MaitainanceActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), posterFinalListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                // A null reply counts as a connection failure and is reported with
                                // a short toast instead of a dialog.
                                emptyView.setVisibility(View.VISIBLE);
                                Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            }
            else {
                // Offline and slow-link failures roll back the page before the dialog, the same as
                // a failed reply.
                restoreFailedPage(loadingType);
                emptyView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(loadingType);
            emptyView.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Stores the URL first because the permission result arrives later, through
     * onPermissionsReady, which downloads downloadUri. A new PermissionHelper is made for each
     * request, and 3004 is the request code that onRequestPermissionsResult forwards back to it.
     */
    private void requestStoragePermission(String url) {
        downloadUri = Uri.parse(url);
        permissionHelper = new PermissionHelper(this);
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.checkPermissions(permissions, getResources().getString(R.string.storage_permission), 3004, storageRequestCode);
    }

    /**
     * Starts page one only when the intent carried a form with at least one field. A form with no
     * fields shows the empty text, and a missing form leaves the screen blank with no request.
     */
    private void loadInitialPosters() {
        if (forms != null) {
            if (!forms.getDynamicFormList().isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (NetworkUtils.isConnectionFast(this)) {
                        // Uses the current searchText and selectedLanguageIds, so the filter
                        // dialog sets them before calling here.
                        loadPosters(campaignId, moduleId, "loadFirstPage", searchText, selectedLanguageIds);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must run before the rest of initViews, which reads screenType, and before any load, which
     * needs campaignId, moduleId and forms.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            screenType = intent.getStringExtra(AppConstants.IS_FROM);
            campaignId = intent.getStringExtra("campId");
            forms = intent.getParcelableExtra("dynamic_form_list");
            ModuleListModel.Data moduleData = intent.getParcelableExtra("module_data");
            if (moduleData != null) {
                moduleId = moduleData.getId();
                // Every language of the module is copied unselected into languageList, the option
                // list for the language picker.
                for (int i = 0; i < moduleData.getLanguageList().size(); i++) {
                    LanguageListModel model = new LanguageListModel();
                    model.setId(moduleData.getLanguageList().get(i).getId());
                    model.setName(moduleData.getLanguageList().get(i).getName());
                    model.setSelected(false);
                    languageList.add(model);
                }
            }
        }
    }

    /**
     * These point at the views of the most recently shown filter dialog and are reassigned each
     * time it opens; onClick and the language picker callback write to them.
     */
    private TextInputEditText searchEditText;
    private ImageView clearSearchBg, clearSearchIcon, clearLanguageBg, clearLanguageIcon;
    private TextView languageNameText;

    /**
     * Order matters here. Intent extras come first. Preferences are read before the first load
     * because requests need the tokens and the permission list. requestType is set before the
     * adapter that receives it, and the adapter exists before loadInitialPosters because results
     * are appended to it.
     */
    private void initViews() {
        readIntentExtras();
        formViewModel = ViewModelProviders.of(this).get(ShareDownloadTrackingViewModel.class);
        RecyclerView recyclerView = binding.content.recyclerView;
        // Two columns; the same manager is handed to the pagination listener so it can judge the
        // scroll position.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty value is skipped because splitting an empty string yields one empty entry. The
        // separator is a comma followed by a space, so "a, custom-request-list" gives the entries
        // "a" and "custom-request-list".
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissionList = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));
        }
        ActivityTitle activityTitle = new ActivityTitle();
        emptyView = binding.content.noRecordsText;
        emptyView.setVisibility(View.GONE);
        // Any value other than IS_GENERATED, compared ignoring case, selects the in-process texts
        // and the PROCESSING request type.
        if (screenType.equalsIgnoreCase(AppConstants.IS_GENERATED)) {
            emptyView.setText("No Generated Poster Found");
            activityTitle.setScreen_title("Generated List");
            binding.appBarBack.setActivityTitle(activityTitle);
            requestType = AppConstants.GENERATED;
        } else {
            emptyView.setText("No In Process Poster Found");
            activityTitle.setScreen_title("In Process List");
            binding.appBarBack.setActivityTitle(activityTitle);
            requestType = AppConstants.PROCESSING;
        }
        binding.appBarBack.layoutImageBack.setOnClickListener(this);
        ImageView filterImage = binding.appBarBack.imageFilter;
        filterImage.setVisibility(View.VISIBLE);
        filterImage.setOnClickListener(this);
        downloadReceiver = new DownloadListenerReceiver(this);
        // Listens for system download completions, which arrive through onDownloadComplete.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Starts empty; bindPosters appends each page.
        posterAdapter = new PosterListAdapter(this, new ArrayList<>(), "", this, requestType);
        recyclerView.setAdapter(posterAdapter);
        loadInitialPosters();
        // Its isLoading override reads this activity's flag, so the listener and the replies share
        // one guard against overlapping page requests.
        recyclerView.addOnScrollListener(new GridPaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // Each scroll past the end asks for one more page until currentPage reaches
                // totalPages. isLoading stops duplicate requests until the reply is handled.
                if (currentPage < totalPages) {
                    isLoading = true;
                    currentPage++;
                    loadPosters(campaignId, moduleId, "loadNextPage", searchText, selectedLanguageIds);
                }
            }
        });
    }


    /**
     * Filter state that outlives the dialog: it is restored into each new dialog and sent with
     * every request, including next-page ones.
     */
    private ArrayList<LanguageListModel> languageList = new ArrayList<>();
    private ArrayList<String> selectedLanguageIds = new ArrayList<>();
    private String searchText = "";
    private String selectedLanguageName = "";
    /**
     * The dialog only edits filter state, and no request goes out until Done or Clear All. Both
     * reset paging, clear formDataList and the adapter, reload page one and dismiss. Back press
     * and outside taps do not close it.
     */
    private void showFilterDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_final_list_filter_popup);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the screen behind is not blurred while the dialog is up.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        searchEditText = dialog.findViewById(R.id.edttext_search_text);
        clearSearchBg = dialog.findViewById(R.id.imageViewEdittextBG);
        clearSearchIcon = dialog.findViewById(R.id.imageViewEdittext);
        clearSearchBg.setOnClickListener(this);
        clearSearchIcon.setOnClickListener(this);
        TextInputLayout languageInput = dialog.findViewById(R.id.input_layout_languages);
        clearLanguageBg = dialog.findViewById(R.id.imageViewLanguageBG);
        clearLanguageIcon = dialog.findViewById(R.id.imageViewLanguage);
        languageInput.setOnClickListener(this);
        clearLanguageBg.setOnClickListener(this);
        clearLanguageIcon.setOnClickListener(this);
        languageNameText = dialog.findViewById(R.id.languageName);
        clearSearchBg.setVisibility(View.GONE);
        clearSearchIcon.setVisibility(View.GONE);
        clearLanguageBg.setVisibility(View.GONE);
        clearLanguageIcon.setVisibility(View.GONE);
        Button clearAll = dialog.findViewById(R.id.btnClearAll);
        Button done = dialog.findViewById(R.id.btnSubmit);
        // The text is set before the watcher is added, so the watcher does not react to it; the
        // check further down sets the clear icons for the restored text instead.
        searchEditText.setText(searchText);
        searchEditText.clearFocus();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icons in step with typing: visible for any text, hidden when
                // empty.
                if (s.length() > 0) {
                    clearSearchBg.setVisibility(View.VISIBLE);
                    clearSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    clearSearchBg.setVisibility(View.GONE);
                    clearSearchIcon.setVisibility(View.GONE);
                }
            }
        });
        if (searchEditText.getText().toString().isEmpty()) {
            clearSearchBg.setVisibility(View.GONE);
            clearSearchIcon.setVisibility(View.GONE);
        } else {
            clearSearchBg.setVisibility(View.VISIBLE);
            clearSearchIcon.setVisibility(View.VISIBLE);
        }
        // The language label shows the stored name only while ids are selected; otherwise it shows
        // the prompt.
        if (!selectedLanguageIds.isEmpty()) {
            languageNameText.setText(selectedLanguageName);
            clearLanguageBg.setVisibility(View.VISIBLE);
            clearLanguageIcon.setVisibility(View.VISIBLE);
        } else {
            languageNameText.setText(getResources().getString(R.string.select_lnguage));
            clearLanguageBg.setVisibility(View.GONE);
            clearLanguageIcon.setVisibility(View.GONE);
        }
        done.setOnClickListener(view -> {
            // Only the search text is read here; language ids were already stored when picked in
            // the multi-select dialog.
            searchText = searchEditText.getText().toString();
            // Paging starts over because the filter changed; totalPages keeps its old value until
            // the new first reply sets it.
            currentPage = 1;
            formDataList.clear();
            posterAdapter.clearList();
            loadInitialPosters();
            dialog.dismiss();
        });
        clearAll.setOnClickListener(view -> {
            // Clears search and languages; selectedLanguageName keeps its old text but is shown
            // only while ids are selected.
            searchText = "";
            searchEditText.setText("");
            searchEditText.clearFocus();
            selectedLanguageIds.clear();
            currentPage = 1;
            formDataList.clear();
            posterAdapter.clearList();
            loadInitialPosters();
            dialog.dismiss();
        });
        dialog.show();
    }

    // Builds the displayable form rows for each poster's doctor from the campaign's dynamic form fields.
    private void bindPosters(List<PosterFinalListModel.Data> data, int pageNo, String loadingType) {
        List<PosterFinalListModel.Data> posterList = new ArrayList<>();
        // For each poster one object is built with "doctor_id" and a "rows" array holding one row
        // for each form field that the doctor's data contains; fields absent from the data produce
        // no row.
        for (int i = 0; i < data.size(); i++) {
            JSONObject jObj = new JSONObject();
            JSONArray jArray = new JSONArray();
            JSONObject[] jSingle = new JSONObject[data.size()];
            for (int j = 0; j < forms.getDynamicFormList().size(); j++) {
                // The form field's name is the key looked up in the doctor's data.
                if (data.get(i).getDoctor().getDoctorData().has(forms.getDynamicFormList().get(j).getName())) {
                    // Any exception while building a row drops that row and moves on to the next
                    // field.
                    try {
                        // doctor_id is written only when at least one field matches, so a doctor
                        // with no matching fields gets just an empty "rows".
                        jObj.put("doctor_id", data.get(i).getDoctor().getId());
                        jSingle[i] = new JSONObject();
                        // The stored value is re-parsed as JSON text so arrays can be told apart
                        // from single values.
                        Object json = new JSONTokener(data.get(i).getDoctor().getDoctorData().get(forms.getDynamicFormList().get(j).getName()).toString()).nextValue();
                        if (json instanceof JSONArray) {
                            List<String> textList = new ArrayList<>();
                            for (int k = 0; k < ((JSONArray) json).length(); k++) {
                                textList.add(((JSONArray) json).get(k).toString());
                            }
                            // Array elements are joined with commas and no spaces, so ["A","B"]
                            // becomes "A,B".
                            jSingle[i].put("name", TextUtils.join(",", textList));
                        } else {
                            // Any other value is taken as its string form.
                            jSingle[i].put("name", data.get(i).getDoctor().getDoctorData().get(forms.getDynamicFormList().get(j).getName()).getAsString());
                        }
                        jSingle[i].put("key_name", forms.getDynamicFormList().get(j).getName());
                        jSingle[i].put("label", forms.getDynamicFormList().get(j).getLabel());
                        jSingle[i].put("sort_order", forms.getDynamicFormList().get(j).getSort_order());
                        jSingle[i].put("type", forms.getDynamicFormList().get(j).getType());
                        // isViewable defaults to false when the form field leaves it null.
                        if (forms.getDynamicFormList().get(j).getIs_viewable() != null) {
                            jSingle[i].put("isViewable", forms.getDynamicFormList().get(j).getIs_viewable());
                        } else {
                            jSingle[i].put("isViewable", false);
                        }
                        jArray.put(jSingle[i]);
                    } catch (Exception e) {
                    }
                }
            }
            try {
                jObj.put("rows", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every poster is given formDataList itself, which holds one entry per poster bound
            // since the last filter reset, not only its own entry.
            formDataList.add(jObj);
            data.get(i).setArrayForText(formDataList);
            posterList.add(data.get(i));
        }
        // removeLoading is called only for pages after the first.
        if (pageNo != 1) {
            posterAdapter.removeLoading();
        }
        posterAdapter.addAll(posterList);
        // With totalPages 3, pages 1 and 2 pass "if" to the footer and page 3 passes "else".
        if (pageNo < totalPages) {
            posterAdapter.updateFooter("if");
        } else {
            posterAdapter.updateFooter("else");
        }
        // Clearing the flag here lets the scroll listener ask for the next page.
        isLoading = false;
        // An empty reply empties the adapter and shows the empty text.
        if (!data.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
        else {
            posterAdapter.clearList();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports a download or share to the tracking view model as multipart parts: campaign, module,
     * doctor id, the poster id as custom_request_id, and the action type. When offline or on a
     * slow link it sends nothing and tells the user nothing; only a null reply shows a toast.
     */
    private void trackPosterAction(String id, String postId, String downloadAction) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (formViewModel != null) {
                    HashMap<String, RequestBody> data = new HashMap<>();
                    data.put("campaign_id", AppConstants.buildMultipartBody(campaignId));
                    data.put("module_id", AppConstants.buildMultipartBody(moduleId));
                    data.put("doctor_id", AppConstants.buildMultipartBody(id));
                    data.put("custom_request_id", AppConstants.buildMultipartBody(postId));
                    data.put("type", AppConstants.buildMultipartBody(downloadAction));
                    formViewModel.loadShareDownloadTracking(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), data).observe(this, shareDownloadTrackingModel -> {
                        if (shareDownloadTrackingModel != null) {
                            shareDownloadTrackingModel.getStatus().intValue();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Created in initViews and used only by trackPosterAction.
     */
    private ShareDownloadTrackingViewModel formViewModel;

    /**
     * Looks the finished id up in DownloadManager and shows a toast only on success; other
     * statuses pass without a message.
     */
    private void showDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Set by enqueueDownload, so nothing is shown for completions before this activity has
        // queued a download.
        if (downloadManager != null) {
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    Toast.makeText(this, "Poster Download Complete", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Only request code 3004, the one requestStoragePermission uses, is forwarded;
     * permissionHelper exists by then because it was created for that request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3004:
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onPermissionsRejected(int requestCode) {

    }

    /**
     * A 3004 result whose response equals storageRequestCode starts the download of the stored
     * downloadUri after rechecking the network; rejected or denied permissions do nothing.
     */
    @Override
    public void onPermissionsReady(int requestCode, int response) {
        switch (requestCode) {
            case 3004:
                if (response == storageRequestCode) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        if (NetworkUtils.isConnectionFast(this)) {
                            enqueueDownload(downloadUri);
                        }
                        else {
                            DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    }
                    else {
                        DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissions(int requestCode, ArrayList<String> permissions) {

    }

    /**
     * Shows a toast, then queues the URL with DownloadManager into the public Downloads folder.
     * The URL's last path segment is both the title and the file name, so a URL ending in
     * /p/a1.png is saved as a1.png. The manager kept in the field here is what showDownloadStatus
     * later queries.
     */
    private long enqueueDownload(Uri uri) {
        Toast.makeText(this, "Downloading Poster...", Toast.LENGTH_LONG).show();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(uri.getLastPathSegment());
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        // The notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        return downloadManager.enqueue(request);
    }

    /**
     * Writes the bitmap to the app's own external Downloads folder as name, an underscore, the
     * current time in milliseconds and ".jpg", so repeated shares do not overwrite each other. On
     * Android N and later it returns a FileProvider content URI under the package name plus
     * ".provider", since plain file URIs cannot be handed to other apps there; older versions get
     * a file URI. An IOException makes it return null.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, String name, Intent mIntent) {
        Uri bitmapUri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name + "_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bitmapUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(file.getPath()));
                // Read and write access is granted to every activity that can handle mIntent, so
                // mIntent must already carry its type for the query to find the apps that accept
                // the image.
                List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                    String packageName = resolvedIntentInfo.activityInfo.packageName;
                    grantUriPermission(packageName, bitmapUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                bitmapUri = Uri.fromFile(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapUri;
    }

    /**
     * Handles the adapter's download action. A processed poster with a result URL is reported as
     * "download" and then goes through the storage permission, which leads to enqueueDownload. The
     * report is sent before the permission outcome is known, and each missing step shows a
     * processing toast instead.
     */
    @Override
    public void onRemove(PosterFinalListModel.Data model) {
        // The network is checked before the poster state, so an offline user sees the network
        // dialog even for unprocessed posters.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if(model != null) {
                    if (model.isIs_processed()) {
                        if (model.getResponse() != null) {
                            if (model.getResponse().getResult() != null) {
                                trackPosterAction(model.getDoctor().getId(), model.getId(), "download");
                                requestStoragePermission(model.getResponse().getResult());
                            } else {
                                Toast.makeText(this, "Poster is in processing", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "Image is in processing", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Poster is in processing", Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        }
        else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Opens the result URL in PrevieImageActivity; unlike download and share, this makes no
     * network check.
     */
    @Override
    public void onOpen(PosterFinalListModel.Data model) {
        if (model != null) {
            if (model.isIs_processed()) {
                if (model.getResponse() != null) {
                    if (model.getResponse().getResult() != null) {
                        Intent intent = new Intent(this, PrevieImageActivity.class);
                        intent.putExtra("title", "Preview");
                        intent.putExtra("imageURL", model.getResponse().getResult());
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Poster is in processing", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Image is in processing", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Poster is in processing", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the adapter's share action. The poster state is checked first and the network
     * second, the reverse of onRemove, and a ready poster goes to sharePoster with action "share".
     */
    @Override
    public void onEdit(PosterFinalListModel.Data model) {
        if (model != null) {
            if (model.isIs_processed()) {
                if (model.getResponse() != null) {
                    if (model.getResponse().getResult() != null) {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            if (NetworkUtils.isConnectionFast(this)) {
                                sharePoster(model.getResponse().getResult(), model.getDoctor().getId(), model.getId(), "share");
                            }
                            else {
                                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        }
                        else {
                            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    } else {
                        Toast.makeText(this, "Image is in processing", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Image is in processing", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Image is in processing", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the image as a bitmap through Glide, and only when it arrives records the action,
     * saves the bitmap and opens a share chooser; a load that never completes records nothing.
     */
    public void sharePoster(String imageURL, String doctorID, String postID, String action) {
        GlideApp.with(this).asBitmap().load(imageURL).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap b, Transition<? super Bitmap> transition) {
                trackPosterAction(doctorID, postID, action);
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                // The type is set before saveBitmapToUri because that method resolves this intent
                // to grant URI access.
                mIntent.setType("image/*");
                // If saving failed, the stream extra is null.
                mIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(b, "cubit", mIntent));
                startActivity(Intent.createChooser(mIntent, "Share Photo"));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Called by the receiver for each completed download.
     */
    @Override
    public void onDownloadComplete(long downloadId) {
        showDownloadStatus(downloadId);
    }

    @Override
    public void onClick(View view) {
        // The filter dialog's view ids can be clicked only while a dialog is shown, which is when
        // searchEditText and the other dialog fields are set.
        switch (view.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;
            case R.id.imageViewFilter:
                showFilterDialog();
                break;
            case R.id.imageViewEdittextBG:
            case R.id.imageViewEdittext:
                // Only clears the box; the empty search takes effect on Done.
                searchEditText.setText("");
                searchEditText.clearFocus();
                clearSearchIcon.setVisibility(View.GONE);
                clearSearchBg.setVisibility(View.GONE);
                break;
            case R.id.input_layout_languages:
                // Without module languages the picker is not opened and a message is shown
                // instead.
                if (languageList != null && !languageList.isEmpty()) {
                    MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
                    multiSelectDialog.setTitle(getResources().getString(R.string.select_lnguage));
                    multiSelectDialog.setTitleSize(20);
                    multiSelectDialog.setPositiveText("Done");
                    multiSelectDialog.setNegativeText("Cancel");
                    // Anywhere from none to all languages may be picked, starting from the current
                    // selection.
                    multiSelectDialog.setMinSelectionLimit(0);
                    multiSelectDialog.setMaxSelectionLimit(languageList.size());
                    multiSelectDialog.setPreSelectedIds(selectedLanguageIds);
                    multiSelectDialog.setItemList(languageList);
                    multiSelectDialog.setSubmitListener(new MultiSelectDialog.SubmitListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(ArrayList<String> ids, ArrayList<String> names, String name, ArrayList<LanguageListModel> objects) {
                            // The returned list replaces the selection at once, but posters reload
                            // only on Done or Clear All.
                            selectedLanguageIds = ids;
                            selectedLanguageName = name;
                            languageNameText.setText(selectedLanguageName);
                            clearLanguageBg.setVisibility(View.VISIBLE);
                            clearLanguageIcon.setVisibility(View.VISIBLE);
                        }
                    });
                    multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
                } else {
                    DialogHelper.showDialog(this, getResources().getString(R.string.message), getString(R.string.no_languages), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
                break;
            case R.id.imageViewLanguageBG:
            case R.id.imageViewLanguage:
                clearLanguageBg.setVisibility(View.GONE);
                clearLanguageIcon.setVisibility(View.GONE);
                languageNameText.setText(getResources().getString(R.string.select_lnguage));
                // Cleared in place; the list reloads only from the dialog buttons.
                selectedLanguageIds.clear();
                break;
        }
    }

    /**
     * posterViewModel and binding are set before initViews because it reads binding's views and
     * starts the first load through the view model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_final_list);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poster_final_list);
        posterViewModel = ViewModelProviders.of(this).get(PosterViewModel.class);
        initViews();
    }
}
