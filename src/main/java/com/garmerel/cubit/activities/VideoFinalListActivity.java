/*
 * Shows a paged list of generated or in-process videos for one campaign module, and lets the user
 * filter, play, share and download them. onCreate binds the layout and calls initScreen, which
 * reads the intent extras, restores the stored permission list, registers a download-complete
 * receiver, picks the request type and loads page one. A scroll listener then asks
 * requestVideoPage for later pages. Every successful page goes through bindVideoPage, which
 * attaches per-doctor form rows to each item before appending it to the adapter. The filter dialog
 * writes searchText and selectedLanguageIds, which every later request sends. Adapter callbacks
 * send playing to VideoPlayActivity, sharing to a chooser and downloading through a storage
 * permission check to DownloadManager, and share and download are both logged through the tracking
 * view model.
 */
package com.garmerel.cubit.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.LinearPaginationScrollListener;
import com.garmerel.cubit.helpers.custom_component.multiselect_spinner.MultiSelectDialog;
import com.garmerel.cubit.helpers.receiver.DownloadListenerReceiver;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.LanguageListModel;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.VideoFinalListModel;

import app.adapter.VideoFinalListAdapter;
import app.callback.ActionListener;
import app.databinding2.AbstractVideoFinalListBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.PermissionHelper;
import app.helpers.ProgressHelper;
import app.viewmodel.ShareDownloadTrackingViewModel;
import app.viewmodel.VideoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as click handler for the back area, the filter icon and the filter dialog's views. It is
 * also the adapter's item action listener, the permission helper's callback and the receiver's
 * download listener, so each interface method is an entry point driven from outside this class.
 */
public class VideoFinalListActivity extends AppCompatActivity implements View.OnClickListener, ActionListener<VideoFinalListModel.Data>, PermissionHelper.PermissionCallback, DownloadListenerReceiver.Listener {
    private AbstractVideoFinalListBinding binding;
    private SharedPreferences prefs;
    private VideoViewModel videoViewModel;
    private ShareDownloadTrackingViewModel actionViewModel;
    private RecyclerView recyclerView;
    private VideoFinalListAdapter videoAdapter;
    private PermissionHelper permissionHelper;
    private TextView emptyView;

    /**
     * Both start empty and are filled by readIntentExtras, or set to null when the extra is
     * missing. They are sent with every list request and every tracking call.
     */
    private String moduleId = "";
    private String campaignId = "";
    private String downloadTitle = "";

    /**
     * URL of the video waiting on storage permission. requestDownloadPermission sets it, and
     * onPermissionsReady reads it when it starts the download.
     */
    private Uri pendingUri;
    /**
     * Passed to the permission helper as the request count and compared back in
     * onPermissionsReady. Nothing in the class changes it, so only a callback carrying count 1
     * starts a download.
     */
    private int permissionRequestCode = 1;
    /**
     * Null until startDownload first runs. checkDownloadStatus skips its query while this is null,
     * so a completion broadcast that arrives before any download here does nothing.
     */
    private DownloadManager downloadManager;
    /**
     * Registered in initScreen and unregistered in onDestroy.
     */
    private DownloadListenerReceiver downloadReceiver = null;

    /**
     * Holds only the most recent page's items, replaced on each status-200 response.
     */
    private List<VideoFinalListModel.Data> videoList = new ArrayList<>();
    /**
     * currentPage starts at 1. totalPages keeps its default of 10 only until the first successful
     * response replaces it with the server's total_pages.
     */
    private int currentPage = 1;
    private int totalPages = 10;
    /**
     * True while a next-page request is in flight. The scroll listener reads it through isLoading,
     * and it is cleared once that request ends in success, error or a failed connection check.
     */
    private boolean loadingMore = false;
    /**
     * listType comes from the IS_FROM extra, and initScreen turns it into requestType, which is
     * sent as request_type on every page request.
     */
    private String listType = "";
    private String requestType = "";

    /**
     * Parsed from the "permission_list" preference. A list request is made only when it contains
     * "custom-request-list".
     */
    private ArrayList<String> permissionList = new ArrayList<>();

    /**
     * Form definition from the intent. loadInitialVideos does nothing while it is null, and
     * bindVideoPage reads its field list for every item.
     */
    private CampaignModel.Forms campaignForms = null;
    /**
     * Gains one JSON object per bound item and keeps growing across pages. Only the Submit and
     * Clear All buttons empty it.
     */
    private List<JSONObject> formRows = new ArrayList<>();
    private boolean endReached;

    /**
     * Built from the module's languages, each starting unselected, and offered in the multi-select
     * picker.
     */
    private ArrayList<LanguageListModel> languages = new ArrayList<>();
    /**
     * The picker writes the ids and the joined name label. The ids are sent on every request.
     */
    private ArrayList<String> selectedLanguageIds = new ArrayList<>();
    private ImageView searchBackground, searchClear, languageBackground, languageClear;
    private LinearLayout emptyLayout;
    private TextInputEditText searchEditText;
    private TextView languageName;
    /**
     * Holds the last submitted search, not whatever is currently typed in the dialog box.
     */
    private String searchText = "";
    private String selectedLanguageNames = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_final_list);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_final_list);
        // requestVideoPage skips loading entirely while this is null, so it is created before
        // initScreen sets off the first request.
        videoViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);

        initScreen();
    }

    /**
     * Requests whatever page currentPage holds. initScreen and both filter buttons reach it
     * through loadInitialVideos with currentPage at 1.
     */
    private void loadVideoPage(String campaignId, String moduleId, String loadType, String searchText, ArrayList<String> selectedLanguageIds) {
        requestVideoPage(campaignId, moduleId, currentPage, loadType, searchText, selectedLanguageIds);
    }

    /**
     * Checks run in a fixed order: network available, connection fast, view model present, then
     * the stored permission. Only the first-page load shows and hides the progress indicator, and
     * next-page loads rely on the adapter footer instead. currentPage and totalPages change only
     * on a status-200 response.
     */
    private void requestVideoPage(String campaignId, String moduleId, int page, String loadType, String searchText, ArrayList<String> selectedLanguageIds) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (videoViewModel != null) {
                    // Without the stored permission the empty view appears, and OK on the
                    // access-denied dialog closes the screen.
                    if (permissionList.contains("custom-request-list")) {
                        if (loadType.equalsIgnoreCase("loadFirstPage")) {
                            ProgressHelper.showProgress(this);
                        }
                        // LinkedHashMap iterates in insertion order, so the map holds campaign,
                        // module, type and page first, then the optional filters.
                        Map<String, String> params = new LinkedHashMap<>();
                        params.put("campaign_id", campaignId);
                        params.put("module_id", moduleId);
                        params.put("request_type", requestType);
                        params.put("page", String.valueOf(page));
                        // The query and language keys are put in only when set, so an empty search
                        // or selection leaves them out of the map entirely.
                        if(!searchText.isEmpty())
                            params.put("query", searchText);
                        if(!selectedLanguageIds.isEmpty()){
                            // Each id gets its own indexed key. With ids ["3","7"] the map gains
                            // languages[0]=3 and languages[1]=7.
                            for (int index = 0; index < selectedLanguageIds.size(); index++) {
                                params.put("languages["+index+"]", selectedLanguageIds.get(index));
                            }
                        }

                        // The auth value is the stored token type, a space, then the access token.
                        // When both preferences are missing it is three spaces.
                        videoViewModel.loadVideoFinalList(
                                prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") +
                                        " " + prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "),
                                params
                        ).observe(this, response -> {
                            // A new observer is attached on each call, so each response is handled
                            // with the page and loadType of the call that made it.
                            if (loadType.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.dismissProgress(this);
                            }
                            // Cleared before the status is checked, so a success or any error
                            // status lets the next scroll request again.
                            loadingMore = false;
                            if (response != null) {
                                if (response.getStatus() == 200) {
                                    emptyView.setVisibility(View.GONE);
                                    // The server's total_pages replaces the current bound.
                                    // currentPage moves to the page just received, and
                                    // loadMoreItems asks for one past it next.
                                    videoList = response.getDataList();
                                    totalPages = response.getMeta().getPagination().getTotal_pages();
                                    currentPage = page;
                                    bindVideoPage(videoList, page, loadType);
                                }
                                else if (response.getStatus() == 400) {
                                    // Status 400, 401, 403 and any other status apart from 200 and
                                    // 503 all show the empty view and the server's message, with
                                    // no action on OK.
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                else if (response.getStatus() == 401) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                else if (response.getStatus() == 403) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (response.getStatus() == 503) {
                                    // Status 503 opens MaitainanceActivity and finishes this
                                    // screen.
                                    startActivity(new Intent(VideoFinalListActivity.this, MaitainanceActivity.class));
                                    finish();
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                // A null response means no reply was parsed, so the empty view and
                                // a connection toast are shown.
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
            } else {
                // On a slow or missing connection the flag is cleared so a later scroll can retry.
                // Items already in the adapter stay, but the empty view is shown as well.
                loadingMore = false;
                emptyView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            loadingMore = false;
            emptyView.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Saves the parsed URL in pendingUri, then asks for storage read and write access. The
     * download itself starts only in onPermissionsReady.
     */
    private void requestDownloadPermission(String pUrl) {
        pendingUri = Uri.parse(pUrl);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormatter.format(new Date());
        // A new helper replaces any earlier one, and onRequestPermissionsResult forwards to
        // whichever one is current.
        permissionHelper = new PermissionHelper(this);

        ArrayList<String> permissionArrayForStorage = new ArrayList<>();
        permissionArrayForStorage.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionArrayForStorage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 3004 is the storage permission request code
        permissionHelper.checkPermissions(
                permissionArrayForStorage,
                getResources().getString(R.string.storage_permission),
                3004, permissionRequestCode);
    }

    /**
     * Loads page one only when the form definition exists and has fields. A null definition does
     * nothing, and an empty field list shows the empty view without making a request. Connection
     * checks happen here and again in requestVideoPage.
     */
    private void loadInitialVideos() {
        if (campaignForms != null) {
            if (!campaignForms.getDynamicFormList().isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (NetworkUtils.isConnectionFast(this)){
                        loadVideoPage(campaignId, moduleId, "loadFirstPage", searchText, selectedLanguageIds);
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
     * Reads the mode, campaign id, form definition and module from the launching intent. A missing
     * module leaves moduleId empty and the language list empty, and each other missing extra
     * leaves its field null.
     */
    private void readIntentExtras() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            listType = dataIntent.getStringExtra(AppConstants.IS_FROM);
            campaignId = dataIntent.getStringExtra("campId");
            campaignForms = dataIntent.getParcelableExtra("dynamic_form_list");

            ModuleListModel.Data moduleData = dataIntent.getParcelableExtra("module_data");
            if (moduleData != null) {
                moduleId = moduleData.getId();

                // Builds a new model per module language holding only id and name, each marked
                // unselected.
                for (int index = 0; index < moduleData.getLanguageList().size(); index++) {
                    LanguageListModel language = new LanguageListModel();
                    language.setId(moduleData.getLanguageList().get(index).getId());
                    language.setName(moduleData.getLanguageList().get(index).getName());
                    language.setSelected(false);
                    languages.add(language);
                }
            }
        }
    }

    /**
     * The order matters. Extras come first, because the mode and form list decide the title and
     * whether anything loads. Preferences and the permission list come before the first request,
     * which reads both. The adapter is attached before loadInitialVideos, because bindVideoPage
     * appends to it.
     */
    @SuppressLint("CommitPrefEdits")
    private void initScreen() {
        readIntentExtras();

        actionViewModel = ViewModelProviders.of(this).get(ShareDownloadTrackingViewModel.class);

        recyclerView = binding.contentVideoFinal.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        if (!prefs.getString("permission_list", "").isEmpty()) {
            // The stored value is split on comma plus space, so "a, b" gives [a, b]. An empty
            // stored value leaves the list empty, and every list request is then refused.
            String[] permissionArray = new ArrayList<String>(Arrays.asList(prefs.getString("permission_list", "").split(", "))).toArray(new String[0]);
            permissionList = new ArrayList<String>(Arrays.asList(permissionArray));
        }

        downloadReceiver = new DownloadListenerReceiver(this);
        // Listens for the system download-complete broadcast for the life of the activity.
        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        ActivityTitle screenTitle = new ActivityTitle();
        emptyView = binding.contentVideoFinal.textView;
        // Hidden at start, and shown again by failed requests or an empty page.
        emptyView.setVisibility(View.GONE);
        // IS_FROM picks the screen mode. Anything that is not IS_GENERATED, including a missing
        // extra, falls back to the in-process list. A missing extra leaves listType null.
        if (listType != null && listType.equalsIgnoreCase(AppConstants.IS_GENERATED)) {
            emptyView.setText("No Generated Videos Found");
            screenTitle.setScreen_title("Generated List");
            binding.appBarBack.setActivityTitle(screenTitle);
            requestType = AppConstants.GENERATED;
        } else {
            emptyView.setText("No In Process Videos Found");
            screenTitle.setScreen_title("In Process List");
            binding.appBarBack.setActivityTitle(screenTitle);
            requestType = AppConstants.PROCESSING;
        }

        emptyLayout = binding.appBarBack.layoutImageBack;
        // Clicks go to onClick, which finishes the screen for the back view's id.
        emptyLayout.setOnClickListener(this);

        ImageView filterIcon = binding.appBarBack.imageFilter;
        // The filter icon is shown only on this screen and opens the filter dialog through
        // onClick.
        filterIcon.setVisibility(View.VISIBLE);
        filterIcon.setOnClickListener(this);

        // Starts empty, and bindVideoPage appends pages to it. This activity is passed as the item
        // action listener, so item actions arrive in onOpen, onEdit and onRemove.
        videoAdapter = new VideoFinalListAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(videoAdapter);
        loadInitialVideos();

        // isLoading reports loadingMore, so the listener can hold off while a page is in flight.
        recyclerView.addOnScrollListener(new LinearPaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            protected void loadMoreItems() {
                // The next page is requested as currentPage + 1, and currentPage only advances
                // when that page comes back with status 200. With totalPages 3 the pages fetched
                // are 2 and then 3, and scrolling after that does nothing.
                if (currentPage < totalPages) {
                    loadingMore = true;
                    requestVideoPage(
                            campaignId, moduleId, currentPage + 1,
                            "loadNextPage", searchText, selectedLanguageIds
                    );
                }
            }
        });
    }

    /**
     * Builds a new filter dialog on each opening and refills it from the saved search and language
     * selection. Back and outside touches cannot dismiss it, and its close icon is hidden, so
     * Submit and Clear All are its only ways out. Both reset paging and reload from page one.
     */
    private void showFilterDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_final_list_filter_popup);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_BLUR_BEHIND leaves the list behind the dialog unblurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Kept in fields because the clear-icon cases in onClick act on these same views.
        searchEditText = dialog.findViewById(R.id.edttext_search_text);
        searchBackground = dialog.findViewById(R.id.imageViewEdittextBG);
        searchClear = dialog.findViewById(R.id.imageViewEdittext);
        searchBackground.setOnClickListener(this);
        searchClear.setOnClickListener(this);

        TextInputLayout languageLayout = dialog.findViewById(R.id.input_layout_languages);
        languageBackground = dialog.findViewById(R.id.imageViewLanguageBG);
        languageClear = dialog.findViewById(R.id.imageViewLanguage);
        // All three route through onClick. The layout opens the language picker, and the
        // background and icon clear the selection.
        languageLayout.setOnClickListener(this);
        languageBackground.setOnClickListener(this);
        languageClear.setOnClickListener(this);

        // Shows the search clear icon and its background only while the box holds text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    searchBackground.setVisibility(View.VISIBLE);
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchBackground.setVisibility(View.GONE);
                    searchClear.setVisibility(View.GONE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        languageName = dialog.findViewById(R.id.languageName);

        searchBackground.setVisibility(View.GONE);
        searchClear.setVisibility(View.GONE);
        languageBackground.setVisibility(View.GONE);
        languageClear.setVisibility(View.GONE);

        Button clearAll = dialog.findViewById(R.id.btnClearAll);
        Button submit = dialog.findViewById(R.id.btnSubmit);

        ImageView closeIcon = dialog.findViewById(R.id.btn_cancle);
        closeIcon.setVisibility(View.GONE);

        // The box is refilled with the last submitted search, so text typed but not submitted in
        // an earlier opening is gone.
        searchEditText.setText(searchText);
        searchEditText.clearFocus();
        if(searchEditText.getText().toString().isEmpty()) {
            searchBackground.setVisibility(View.GONE);
            searchClear.setVisibility(View.GONE);
        } else {
            searchBackground.setVisibility(View.VISIBLE);
            searchClear.setVisibility(View.VISIBLE);
        }

        // The label and clear icon follow the current selection, which is saved as soon as the
        // picker returns, before any Submit.
        if(!selectedLanguageIds.isEmpty()){
            languageName.setText(selectedLanguageNames);
            languageBackground.setVisibility(View.VISIBLE);
            languageClear.setVisibility(View.VISIBLE);
        } else {
            languageName.setText(getResources().getString(R.string.select_lnguage));
            languageBackground.setVisibility(View.GONE);
            languageClear.setVisibility(View.GONE);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is saved only here. Paging then restarts: page 1, formRows and
                // the adapter emptied, then a fresh first-page load.
                searchText = searchEditText.getText().toString();
                currentPage = 1;
                endReached = false;
                formRows.clear();
                videoAdapter.clear();

                loadInitialVideos();
                dialog.dismiss();
            }
        });

        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the box and the language ids, then reloads page one with no filters.
                searchText = "";
                searchEditText.setText("");
                searchEditText.clearFocus();

                selectedLanguageIds.clear();

                currentPage = 1;
                endReached = false;
                formRows.clear();
                videoAdapter.clear();

                loadInitialVideos();
                dialog.dismiss();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * For each item, builds a JSON object holding the doctor id and a rows array. Each row
     * describes one form field that the doctor's data contains: its value as text, plus the
     * field's key, label, sort order, type and viewable flag. That object is added to formRows,
     * the item is given the formRows list, and the items are then appended to the adapter.
     */
    private void bindVideoPage(List<VideoFinalListModel.Data> pVideoList, int page, String loadType) {
        List<VideoFinalListModel.Data> list = new ArrayList<>();

        for (int index=0; index<pVideoList.size(); index++) {

            JSONObject doctor = new JSONObject();
            JSONArray rowArray = new JSONArray();
            JSONObject[] rowFields = new JSONObject[pVideoList.size()];
            for (int index2 = 0; index2 < campaignForms.getDynamicFormList().size(); index2++) {
                // A field is used only when the doctor's data has a key equal to the field's name.
                // An item with no such key still gets an object, with no doctor_id and an empty
                // rows array.
                boolean hasElement=pVideoList.get(index).getDoctor().getDoctorData().has(campaignForms.getDynamicFormList().get(index2).getName());
                if(hasElement){
                    try{
                        doctor.put("doctor_id", pVideoList.get(index).getDoctor().getId());
                        rowFields[index] = new JSONObject();

                        // The value's text is parsed again to see whether it is a JSON array.
                        Object json=new JSONTokener(
                                pVideoList.get(index).getDoctor()
                                        .getDoctorData()
                                        .get(campaignForms.getDynamicFormList().get(index2).getName())
                                        .toString()).nextValue();

                        // Array values are joined with commas, so ["a","b"] becomes a,b.
                        if (json instanceof JSONArray){
                            List<String> textValuesList = new ArrayList<String>();
                            for (int j = 0; j < ((JSONArray) json).length(); j++) {
                                textValuesList.add(((JSONArray) json).get(j).toString());
                            }
                            String array = TextUtils.join(",", textValuesList);
                            rowFields[index].put("name", array);
                        }else{
                            // Any non-array value is taken with getAsString.
                            rowFields[index].put("name",
                                    pVideoList.get(index).getDoctor()
                                            .getDoctorData()
                                            .get(campaignForms.getDynamicFormList().get(index2).getName())
                                            .getAsString());
                        }
                        rowFields[index].put("key_name", campaignForms.getDynamicFormList().get(index2).getName());
                        rowFields[index].put("label", campaignForms.getDynamicFormList().get(index2).getLabel());
                        rowFields[index].put("sort_order", campaignForms.getDynamicFormList().get(index2).getSort_order());
                        rowFields[index].put("type", campaignForms.getDynamicFormList().get(index2).getType());
                        // A null viewable flag is stored as false.
                        if(campaignForms.getDynamicFormList().get(index2).getIs_viewable() != null) {
                            rowFields[index].put("isViewable", campaignForms.getDynamicFormList().get(index2).getIs_viewable());
                        } else {
                            rowFields[index].put("isViewable", false);
                        }
                        rowArray.put(rowFields[index]);
                    }catch (Exception ignored){

                    }
                }
            }
            try {
                doctor.put("rows", rowArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            formRows.add(doctor);
            pVideoList.get(index).setArrayForText(formRows);
            list.add(pVideoList.get(index));
        }
        if (page != 1) {
            // Pages after the first remove the adapter's loading footer before their items are
            // appended.
            videoAdapter.removeLoadingFooter();
        }
        videoAdapter.addAll(list);
        // Tells the adapter whether more pages remain. With totalPages 3, pages 1 and 2 pass "if"
        // and page 3 passes "else".
        if (page < totalPages) {
            videoAdapter.updateLoadingState("if");
        } else {
            videoAdapter.updateLoadingState("else");
        }
        // Clearing this flag lets the scroll listener ask for the next page. It is also reset
        // when a request fails, so a failed page can be asked for again.
        loadingMore = false;

        // An empty page clears the whole adapter and shows the empty view, even when earlier pages
        // had items.
        if (!pVideoList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            videoAdapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports a share or download to the tracking endpoint as multipart fields, but only on a fast
     * connection with the view model present. Otherwise nothing is sent and no message is shown. A
     * null response shows a connection toast, and any other response leads to no further action.
     */
    private void logVideoAction(String doctorId, String requestId, String actionType) {
        if (NetworkUtils.isNetworkAvailable(this) && NetworkUtils.isConnectionFast(this) && actionViewModel != null) {
            Map<String, RequestBody> over = new HashMap<>();
            over.put("campaign_id", AppConstants.buildMultipartBody(campaignId));
            over.put("module_id", AppConstants.buildMultipartBody(moduleId));
            over.put("doctor_id", AppConstants.buildMultipartBody(doctorId));
            over.put("custom_request_id",AppConstants.buildMultipartBody(requestId));
            over.put("type",AppConstants.buildMultipartBody(actionType));

            // Uses the same token-type-plus-token auth value as the list request.
            actionViewModel.loadShareDownloadTracking(
                    prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") +
                            " " + prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "),over
            ).observe(this, response -> {
                if (response != null) {
                    int status = response.getStatus();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Looks up the finished download by id and shows a toast only when its status is successful.
     * Paused, pending, running and failed states show nothing.
     */
    private void checkDownloadStatus(long downloadID) {
        DownloadManager.Query query = new DownloadManager.Query();
        //set the query filter to our previously Enqueued download
        query.setFilterById(downloadID);
        //Query the download manager about downloads that have been requested.
        if(downloadManager!=null) {
            Cursor cursor = downloadManager.query(query);

            // moveToFirst returns false when no row matches the id, and then nothing is shown.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Toast.makeText(this, "Video Download Complete", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        break;
                }

            }
        }
    }

    /**
     * Enqueues the URL with DownloadManager, using the URL's last path segment as both the title
     * and the file name under the public Downloads folder. For example, a URL ending in
     * media/clip.mp4 is saved as Downloads/clip.mp4. The returned id is the one the completion
     * broadcast reports.
     */
    private long startDownload(Uri pUrl, String fileTitle) {
        Toast.makeText(this, "Downloading Video...", Toast.LENGTH_LONG).show();
        // Stored in the field so checkDownloadStatus can later query the same manager.
        downloadManager = (DownloadManager) getSystemService(this.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(pUrl);
        request.setTitle(pUrl.getLastPathSegment());
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,pUrl.getLastPathSegment());

        // Keeps the system notification visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        return downloadManager.enqueue(request);
    }

    /**
     * Acts only on request code 3004 with the expected count, and checks the connection again
     * before downloading. A slow or missing connection shows a dialog and leaves pendingUri in
     * place.
     */
    @Override
    public void onPermissionsReady(int requestCode, int requestCount) {
        if (requestCode == 3004 && requestCount == permissionRequestCode) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (NetworkUtils.isConnectionFast(this)){
                    startDownload(pendingUri,downloadTitle);
                } else {
                    DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            } else {
                DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        }
    }

    /**
     * A denied or rejected permission does nothing, so the download is simply not started.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    @Override
    public void onPermissionsRejected(int requestCode) {
    }

    /**
     * Only code 3004 is forwarded, to the helper created by the most recent
     * requestDownloadPermission call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3004) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestPermissions(int requestCode, ArrayList<String> permissionArray) {
    }

    /**
     * Turns the adapter's remove callback into a download. For a processed item with a result URL
     * it logs the download and asks for storage permission, and otherwise it shows the processing
     * toast. The connection is checked before the item, so when offline the dialog appears even
     * for a video still processing, and a null item does nothing.
     */
    @Override
    public void onRemove(VideoFinalListModel.Data t) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)){
                if (t != null) {
                    if (t.isIs_processed()) {
                        if (t.getResponse() != null) {
                            if (t.getResponse().getResult() != null) {
                                //Action Tracking
                                logVideoAction(t.getDoctor().getId(), t.getId(), "download");

                                requestDownloadPermission(t.getResponse().getResult());
                            } else {
                                Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Plays a processed item's result URL in VideoPlayActivity under the "videUrl" extra. A
     * missing processed flag, response or result shows the processing toast, and a null item does
     * nothing. No connection check is made on this path.
     */
    @Override
    public void onOpen(VideoFinalListModel.Data t) {
        if (t != null) {
            if (t.isIs_processed()) {
                if(t.getResponse() != null) {
                    if (t.getResponse().getResult() != null) {
                        Intent intent = new Intent(this, VideoPlayActivity.class);
                        intent.putExtra("videUrl", t.getResponse().getResult());
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shares a processed item's result URL. The item checks come before the connection checks, so
     * an unprocessed video gets the processing toast even when offline.
     */
    @Override
    public void onEdit(VideoFinalListModel.Data t) {
        if (t != null) {
            if (t.isIs_processed()) {
                if(t.getResponse() != null) {
                    if (t.getResponse().getResult() != null) {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            if (NetworkUtils.isConnectionFast(this)){
                                shareVideo(t.getResponse().getResult(), t.getDoctor().getId(),t.getId(),"share");
                            } else {
                                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        } else {
                            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    } else {
                        Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Video is in processing", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Logs the share, then opens a chooser with the URL as plain text. The log is sent before a
     * target is picked, so a cancelled chooser is still recorded.
     */
    public void shareVideo(String pPath, String pUserId, String pCampaignRequestID, String pActionType) {
        logVideoAction(pUserId,pCampaignRequestID,pActionType);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, pPath);
        startActivity(Intent.createChooser(intent, "Share URL"));
    }

    @Override
    public void onDownloadComplete(long id) {
        checkDownloadStatus(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initScreen.
        if(downloadReceiver != null)
            unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;

            case R.id.input_layout_languages:
                // With no module languages the picker is not shown, and a message dialog says so
                // instead.
                if(languages != null && !languages.isEmpty()) {
                    MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
                    multiSelectDialog.setTitle(getResources().getString(R.string.select_lnguage));
                    multiSelectDialog.setTitleSize(20F);
                    multiSelectDialog.setPositiveText("Done");
                    multiSelectDialog.setNegativeText("Cancel");
                    // Any number of languages may be chosen, from none to all.
                    multiSelectDialog.setMinSelectionLimit(0);
                    multiSelectDialog.setMaxSelectionLimit(languages.size());
                    // The saved ids are passed as preselected, so reopening the picker shows the
                    // previous choice.
                    multiSelectDialog.setPreSelectedIds(selectedLanguageIds);
                    multiSelectDialog.setItemList(languages);
                    multiSelectDialog.setSubmitListener(new MultiSelectDialog.SubmitListener() {
                        @Override
                        public void onSelected(ArrayList<String> selectedTypeIds, ArrayList<String> selectedTypeValues, String strName, ArrayList<LanguageListModel> pSelectedTypes) {
                            // The chosen ids are what the request sends as languages[i]; the name is
                            // only the label.
                            selectedLanguageIds = selectedTypeIds;
                            selectedLanguageNames = strName;
                            languageName.setText(selectedLanguageNames);
                            languageBackground.setVisibility(View.VISIBLE);
                            languageClear.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
                } else {
                    DialogHelper.showDialog(this, getResources().getString(R.string.message), getString(R.string.no_languages), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
                break;

            case R.id.imageViewEdittext:
            case R.id.imageViewEdittextBG:
                // Clears only the box. searchText keeps its value until Submit or Clear All runs.
                searchEditText.setText("");
                searchEditText.clearFocus();
                searchClear.setVisibility(View.GONE);
                searchBackground.setVisibility(View.GONE);
                break;

            case R.id.imageViewLanguage:
            case R.id.imageViewLanguageBG:
                // Unlike the search clear, this empties the saved language ids at once. The next
                // request, including a page loaded by scrolling, sends no language filter even
                // without Submit.
                languageBackground.setVisibility(View.GONE);
                languageClear.setVisibility(View.GONE);
                languageName.setText(getResources().getString(R.string.select_lnguage));

                selectedLanguageIds.clear();
                break;

            case R.id.imageViewFilter:
                // Builds and shows a new filter dialog.
                showFilterDialog();
                break;
        }
    }
}
