package com.garmerel.cubit.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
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
import com.garmerel.cubit.models.GifFinalListModel;
import com.garmerel.cubit.models.LanguageListModel;
import com.garmerel.cubit.models.ModuleListModel;

import app.adapter.GifListAdapter;
import app.callback.ActionListener;
import app.databinding2.BaseGifFinalListBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.PermissionHelper;
import app.helpers.ProgressHelper;
import app.viewmodel.GifViewModel;
import app.viewmodel.ShareDownloadTrackingViewModel;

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
 * Lists the GIF requests for one campaign module, either generated or still processing, with a
 * search and language filter, paged loading, and download, preview and share actions.
 */
public class GifFinalListActivity extends AppCompatActivity implements View.OnClickListener, ActionListener<GifFinalListModel.Data>, PermissionHelper.PermissionCallback, DownloadListenerReceiver.Listener {

    private BaseGifFinalListBinding binding;
    private GifViewModel viewModel;
    private SharedPreferences prefs;
    private ShareDownloadTrackingViewModel customRequestViewModel;
    private TextInputEditText searchEditText;
    private ImageView clearSearchBg, clearSearchIcon, languageBg, languageIcon;
    private String campaignId = "", moduleId = "";
    private PermissionHelper permissionHelper;
    private int permissionRequestMode = 1;
    private Uri downloadUri;
    private DownloadManager downloadManager;
    private DownloadListenerReceiver downloadReceiver = null;
    private String selectedLanguageName = "", searchText = "";
    private List<GifFinalListModel.Data> dataList = new ArrayList<>();
    private GifListAdapter adapter;
    /**
     * Pages are 1-based. The current value is sent as "page" on every request, and the filter
     * dialog resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Only a starting value. It is replaced by the server's total_pages after each successful
     * response, and it limits loadMoreItems.
     */
    private int totalPages = 10;
    private boolean isLoading = false;
    private TextView emptyTextView, languageNameText;
    private String listType = "", requestType = "";
    /**
     * One row-holder object per item for all pages loaded since the last filter submit or clear.
     * Only those two actions empty it.
     */
    private List<JSONObject> formData = new ArrayList<>();
    private CampaignModel.Forms forms = null;
    private ArrayList<String> enabledRequests = new ArrayList<>();
    private ArrayList<LanguageListModel> languages = new ArrayList<>();
    private ArrayList<String> selectedLanguageIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_final_list);
        // Setup data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gif_final_list);
        // Initialize ViewModel scoped to this Activity
        viewModel = ViewModelProviders.of(this).get(GifViewModel.class);
        // Set up UI components and initial state
        initViews();
    }

    private void initViews() {
        // Retrieve intent extras from previous screen
        readIntentExtras();
        // Initialize ViewModel used for share/download tracking
        customRequestViewModel = ViewModelProviders.of(this).get(ShareDownloadTrackingViewModel.class);

        // Setup RecyclerView with a vertical linear layout manager
        RecyclerView rv = binding.contentBinding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        // Load user-specific permissions from SharedPreferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Check if permissions are available in SharedPreferences and process them
        if (!prefs.getString("permission_list", "").isEmpty()) {
            // Convert the comma-separated permission string into a list and assign it
            enabledRequests = new ArrayList<>(Arrays.asList(prefs.getString("permission_list", "").split(", ")));
        }
        // Register the broadcast receiver to listen for download completion
        downloadReceiver = new DownloadListenerReceiver(this);
        // This receives every download-complete broadcast, not only downloads from this screen. It
        // is paired with unregisterReceiver in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ActivityTitle activityTitle = new ActivityTitle();
        emptyTextView = binding.contentBinding.textNoRecords;
        emptyTextView.setVisibility(View.GONE);
        // Use the list type from the intent to determine request type and UI labels
        if (listType.equalsIgnoreCase(AppConstants.IS_GENERATED)) {
            emptyTextView.setText("No Generated Gif Found");
            activityTitle.setScreen_title("Generated List");
            binding.appbarBinding.setActivityTitle(activityTitle);
            requestType = AppConstants.GENERATED;
        } else {
            emptyTextView.setText("No In Process Gif Found");
            activityTitle.setScreen_title("In Process List");
            binding.appbarBinding.setActivityTitle(activityTitle);
            requestType = AppConstants.PROCESSING;
        }
        // Set click listener for back button
        binding.appbarBinding.layoutImageBack.setOnClickListener(this);
        // Set click listener for filter button
        ImageView buttonFilter = binding.appbarBinding.imageFilter;
        buttonFilter.setVisibility(View.VISIBLE);
        buttonFilter.setOnClickListener(this);
        // Initialize and attach the custom adapter to the RecyclerView
        adapter = new GifListAdapter(GifFinalListActivity.this, new ArrayList<>(), "", this, requestType);
        rv.setAdapter(adapter);
        // Load first page if data is available
        loadInitialList();
        // Add scroll listener for pagination
        rv.addOnScrollListener(new LinearPaginationScrollListener(layoutManager) {
            // Check if the app is currently loading more data
            @Override
            public boolean isLoading() {
                return isLoading;
            }

            // Load next page if more data is available
            @Override
            protected void loadMoreItems() {
                // Load next page if current page is less than total pages
                if (currentPage < totalPages) {
                    isLoading = true;
                    currentPage++;
                    loadPage(campaignId, moduleId, "loadNextPage", searchText, selectedLanguageIds);
                }
            }
        });
    }

    private void showFilterDialog(){
        // Create a dialog for the search and language filter
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_final_list_filter_popup);
        // The dialog cannot be dismissed by back or an outside tap, and its cancel button is
        // hidden. Submit and Clear All are the only ways to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //This will set the gravity to center
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the list stays unblurred under the popup.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //Layout declaration
        // Search related declarations
        searchEditText = dialog.findViewById(R.id.edttext_search_text);
        clearSearchBg = dialog.findViewById(R.id.imageViewEdittextBG);
        clearSearchIcon = dialog.findViewById(R.id.imageViewEdittext);
        // Set click listener for clear search text button
        clearSearchBg.setOnClickListener(this);
        clearSearchIcon.setOnClickListener(this);
        // Language related declarations
        TextInputLayout languageLayout = dialog.findViewById(R.id.input_layout_languages);
        languageBg = dialog.findViewById(R.id.imageViewLanguageBG);
        languageIcon = dialog.findViewById(R.id.imageViewLanguage);
        languageLayout.setOnClickListener(this);
        languageBg.setOnClickListener(this);
        languageIcon.setOnClickListener(this);
        languageNameText = dialog.findViewById(R.id.languageName);

        // Hide the clear icons by default
        clearSearchBg.setVisibility(View.GONE);
        clearSearchIcon.setVisibility(View.GONE);
        languageBg.setVisibility(View.GONE);
        languageIcon.setVisibility(View.GONE);
        // Search dialog EditText field listener
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * Shows or hides the clear search icons depending on whether text is present.
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Show visual indicators if text is present
                if (s.length() > 0) {
                    clearSearchBg.setVisibility(View.VISIBLE);
                    clearSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    clearSearchBg.setVisibility(View.GONE);
                    clearSearchIcon.setVisibility(View.GONE);
                }
            }
        });
        Button btnClearAll = dialog.findViewById(R.id.btnClearAll);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        // Dialog Cancel Button Reference
        ImageView btnCancel = dialog.findViewById(R.id.btn_cancle);
        btnCancel.setVisibility(View.GONE);

        //Code to pre-load search bar
        searchEditText.setText(searchText);
        searchEditText.clearFocus();
        // Toggle visibility based on content presence
        if (searchEditText.getText().toString().isEmpty()) {
            clearSearchBg.setVisibility(View.GONE);
            clearSearchIcon.setVisibility(View.GONE);
        } else {
            clearSearchBg.setVisibility(View.VISIBLE);
            clearSearchIcon.setVisibility(View.VISIBLE);
        }
        // Code to pre-load language text
        // Show the selected languages if the user has made a selection
        if (!selectedLanguageIds.isEmpty()) {
            languageNameText.setText(selectedLanguageName);
            languageBg.setVisibility(View.VISIBLE);
            languageIcon.setVisibility(View.VISIBLE);
        } else {
            languageNameText.setText(this.getResources().getString(R.string.select_lnguage));
            languageBg.setVisibility(View.GONE);
            languageIcon.setVisibility(View.GONE);
        }

        // Set click listener for submit button
        btnSubmit.setOnClickListener(v -> {
            // The search text is taken only on submit. Clearing the field with its icon does not
            // change searchText until submit.
            searchText = searchEditText.getText().toString();
            // Resetting the page, the row data and the adapter before loading makes the first page
            // replace the old list instead of adding to it.
            currentPage=1;
            formData.clear();
            adapter.clearItems();
            loadInitialList();
            dialog.dismiss();
        });

        // Set click listener for clear all button
        btnClearAll.setOnClickListener(v -> {
            searchText = "";
            searchEditText.setText("");
            searchEditText.clearFocus();
            // Clear All also drops the language filter, so the reload is unfiltered.
            selectedLanguageIds.clear();
            currentPage=1;
            formData.clear();
            adapter.clearItems();
            loadInitialList();
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // Show the dialog with all components now visible
        dialog.show();

    }

    private void loadInitialList() {
        // With no forms, nothing is requested and the empty text stays hidden. With an empty form
        // list, only the empty text is shown.
        if (forms != null) {
            if (!forms.getDynamicFormList().isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (NetworkUtils.isConnectionFast(this)) {
                        loadPage(campaignId, moduleId, "loadFirstPage", searchText, selectedLanguageIds);
                    } else {
                        emptyTextView.setVisibility(View.VISIBLE);
                        DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(this, this.getResources().getString(R.string.no_internet_title), this.getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            }else {
                emptyTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Read intent extras passed to this activity
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Read the list type
        listType = intent.getStringExtra(AppConstants.IS_FROM);
        // Read the Campaign ID to fetch the data
        campaignId = intent.getStringExtra("campId");
        forms = intent.getParcelableExtra("dynamic_form_list");
        ModuleListModel.Data moduleData = intent.getParcelableExtra("module_data");
        if (moduleData != null) {
            moduleId = moduleData.getId();
            // Languages are copied from the module with selected=false. They are the choices in
            // the multi-select dialog.
            for (int i = 0; i < moduleData.getLanguageList().size(); i++) {
                LanguageListModel model = new LanguageListModel();
                model.setId(moduleData.getLanguageList().get(i).getId());
                model.setName(moduleData.getLanguageList().get(i).getName());
                model.setSelected(false);
                languages.add(model);
            }
        }

    }

    /**
     * Always requests currentPage. Callers must set it first: 1 for a first load, or the already
     * incremented value for the next page.
     */
    private void loadPage(String cmpId, String mId, String loadType, String searchTxt, ArrayList<String> selectedLngs) {
        requestPage(cmpId, mId, currentPage, loadType, searchTxt, selectedLngs);
    }

    /**
     * Lets a failed next-page load be tried again on the next scroll.
     */
    private void restoreFailedPage(String loadType) {
        if (loadType.equalsIgnoreCase("loadNextPage") && isLoading) {
            currentPage--;
            isLoading = false;
        }
    }

    /**
     * Checks run in this order: network reachable, connection quality, ViewModel present, then the
     * "custom-request-list" permission. Each failure shows its own message and sends no request.
     */
    private void requestPage(String cmpId, String mId, int page, String loadType, String query, ArrayList<String> selectedLngs) {

        // Check Network
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    // If the user has the required permission
                    if (enabledRequests.contains("custom-request-list")) {

                        if (loadType.equalsIgnoreCase("loadFirstPage")) {
                            // The loader is shown only for first loads. The response observer
                            // dismisses it for the same load type.
                            ProgressHelper.showProgress(this); // Show loader for the first page
                        }
                        // Create a Linked Hash Map to store request data
                        Map<String, String> map = new LinkedHashMap<>();
                        map.put("campaign_id", cmpId);
                        map.put("module_id", mId);
                        map.put("request_type", requestType);
                        map.put("page", String.valueOf(page));
                        // An empty search is left out rather than sent as an empty query.
                        if (!query.isEmpty()){
                            map.put("query", query);
                        }
                        // Check if the selected languages list is not empty
                        if (!selectedLngs.isEmpty()) {
                            // Loop through the selected languages and add them to the map
                            for (int i = 0; i < selectedLngs.size(); i++) {
                                // Each language gets an indexed key. For IDs ["3","7"] the entries
                                // are languages[0]=3 and languages[1]=7.
                                map.put("languages[" + i + "]", selectedLngs.get(i));
                            }
                        }
                        // Request content list using authentication headers
                        viewModel.loadFinalList(prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "), map).observe(this, model -> {
                            // Hide loader if it was the first call
                            if (loadType.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.dismissProgress(this);
                            }
                            if (model == null || model.getStatus() != 200) {
                                restoreFailedPage(loadType);
                            }
                            // Model not null
                            if (model != null) {
                                // Success
                                if (model.getStatus() == 200) {
                                    emptyTextView.setVisibility(View.GONE);
                                    // Update reference list and set up user interface
                                    dataList = model.getDataList();
                                    // Must be updated before populateList, which uses totalPages
                                    // to decide whether to show the load-more footer.
                                    totalPages = model.getMeta().getPagination().getTotal_pages();
                                    populateList(dataList, page,loadType);
                                }
                                // Bad request
                                else if (model.getStatus() == 400) {
                                    emptyTextView.setVisibility(View.VISIBLE);
                                    // Use DialogHelper to show user-friendly pop-up
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                // Unauthorized error
                                else if (model.getStatus() == 401) {
                                    emptyTextView.setVisibility(View.VISIBLE);
                                    // Use DialogHelper to show user-friendly pop-up
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                // Forbidden error
                                else if (model.getStatus() == 403) {
                                    emptyTextView.setVisibility(View.VISIBLE);
                                    // Use DialogHelper to show user-friendly pop-up
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                                // Maintainance code
                                else if (model.getStatus() == 503) {
                                    // Transfer users to maintenance screen
                                    startActivity(new Intent(this, MaitainanceActivity.class));
                                    finish();
                                }
                                // Something went wrong
                                else {
                                    emptyTextView.setVisibility(View.VISIBLE);
                                    // Use DialogHelper to show user-friendly pop-up
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                // Model is null - possible connectivity issue
                                emptyTextView.setVisibility(View.VISIBLE);
                                Toast.makeText(this, this.getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        emptyTextView.setVisibility(View.VISIBLE);
                        // Use DialogHelper to show user-friendly pop-up
                        restoreFailedPage(loadType);
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), this.getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                finish();  // Finish the current activity after OK is clicked
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                restoreFailedPage(loadType);
                emptyTextView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(loadType);
            emptyTextView.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, this.getResources().getString(R.string.no_internet_title), this.getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }

    }

    /**
     * Builds, for each item, a "rows" array from the form fields present in its doctor data, then
     * adds the items to the adapter. page is the page that was requested, and type is not used
     * here.
     */
    private void populateList(List<GifFinalListModel.Data> products, int page, String type) {
        // Create an empty list to store the arranged items
        List<GifFinalListModel.Data> newList = new ArrayList<>();
        // Store the number of items
        int dataSize = products.size();
        // Loop through each item
        for (int i = 0; i < dataSize; i++) {
            // Create an empty object for one item
            JSONObject obj = new JSONObject();
            // Create an array to hold the rows of one item
            JSONArray arr = new JSONArray();
            // Array to hold the row objects
            JSONObject[] sortedJsonObjs = new JSONObject[dataSize];
            // Loop through dynamic fields
            for (int k = 0; k < forms.getDynamicFormList().size(); k++) {
                // Check if the doctor data contains the field key
                if (products.get(i).getDoctor().getDoctorData().has(forms.getDynamicFormList().get(k).getName())) {
                    try {
                        // Add doctor ID
                        obj.put("doctor_id", products.get(i).getDoctor().getId());
                        // Create a new row object
                        sortedJsonObjs[i] = new JSONObject();
                        // Parse the stored field value
                        Object json = new JSONTokener(products.get(i).getDoctor().getDoctorData().get(forms.getDynamicFormList().get(k).getName()).toString()).nextValue();
                        if (json instanceof JSONArray) {
                            JSONArray jsonData = (JSONArray) json;
                            List<String> strs = new ArrayList<>();
                            for (int j = 0; j < jsonData.length(); j++) {
                                strs.add(jsonData.get(j).toString());
                            }
                            sortedJsonObjs[i].put("name", TextUtils.join(",", strs));
                        } else
                            // Add field value as name
                            sortedJsonObjs[i].put("name", products.get(i).getDoctor().getDoctorData().get(forms.getDynamicFormList().get(k).getName()).getAsString());
                        // Add key name
                        sortedJsonObjs[i].put("key_name", forms.getDynamicFormList().get(k).getName());
                        // Add label
                        sortedJsonObjs[i].put("label", forms.getDynamicFormList().get(k).getLabel());
                        // Add sort order (to keep arrangement)
                        sortedJsonObjs[i].put("sort_order", forms.getDynamicFormList().get(k).getSort_order());
                        // Add field type
                        sortedJsonObjs[i].put("type", forms.getDynamicFormList().get(k).getType());
                        // Add is_viewable if available
                        if (forms.getDynamicFormList().get(k).getIs_viewable() != null) {
                            sortedJsonObjs[i].put("isViewable", forms.getDynamicFormList().get(k).getIs_viewable());

                        } else {
                            // Default value if not available
                            sortedJsonObjs[i].put("isViewable", false);
                        }
                        // Add this row to the array
                        arr.put(sortedJsonObjs[i]);
                    } catch (Exception e) {
                        // Print error for debugging
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Add rows to the item object
                obj.put("rows", arr);
            } catch (JSONException e) {
                // Print error for debugging
                e.printStackTrace();
            }
            // Add this item to the main form data list
            formData.add(obj);
            // Each item is given the shared formData list, which holds entries for every item
            // loaded so far, not only its own.
            products.get(i).setArrayForText(formData);
            // Add this item to the final list
            newList.add(products.get(i));
        }
        // Later pages remove the load-more footer before appending, so the footer stays last.
        if (page != 1) {
            // Remove loading item
            adapter.removeLoadMore();
        }
        // update data
        adapter.addItems(newList);
        // Show loading item again
        if (page < totalPages){
            adapter.setPaginationState("if");
        }else {
            adapter.setPaginationState("else");
        }
        // Update loading flag
        isLoading = false;
        // If no items found -> clear list and show "No data" text
        if (!products.isEmpty()) {
            emptyTextView.setVisibility(View.GONE);
        } else {
            adapter.clearItems();
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Triggers a background API call to track downloads or shares.
     */
    private void trackAction(String doctorId, String custRequestId,String type) {
        // Tracking is dropped without notice when offline or on a poor connection.
        if (!NetworkUtils.isNetworkAvailable(this) || !NetworkUtils.isConnectionFast(this)) {
            return;
        }
        if (customRequestViewModel != null) {
            // Invoke the ViewModel method to perform sharing tracking operation
            Map<String, RequestBody> map = new HashMap<>();
            map.put("campaign_id", AppConstants.buildMultipartBody(campaignId));
            map.put("module_id", AppConstants.buildMultipartBody(moduleId));
            map.put("doctor_id", AppConstants.buildMultipartBody(doctorId));
            map.put("custom_request_id", AppConstants.buildMultipartBody(custRequestId));
            map.put("type", AppConstants.buildMultipartBody(type));

            customRequestViewModel.loadShareDownloadTracking(prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "), map).observe(this, model -> {
                // Handle the API response
                if (model != null) {
                    // The tracking result is not used
                    model.getStatus().intValue();
                } else {
                    // Unable to connect to server
                    Toast.makeText(this, this.getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void requestStoragePermission(String url, String dirName) {
        // The URL is kept in a field because the download starts later, in onPermissionsReady,
        // after the permission check.
        downloadUri = Uri.parse(url);
        new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Initialize PermissionHelper with context
        permissionHelper = new PermissionHelper(this);
        // Declare a variable that will hold the permissions list
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 3004 and permissionRequestMode must match the checks in onPermissionsReady
        // and onRequestPermissionsResult, or the download never starts.
        permissionHelper.checkPermissions(permissions, getResources().getString(R.string.storage_permission), 3004, permissionRequestMode);
    }

    private void startDownload(Uri uri, String fileExtension) {
        // Show a toast indicating download start
        Toast.makeText(this, "Downloading Gif...", Toast.LENGTH_LONG).show();
        // Get the Download Manager service from the context
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Create the download request
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Use the last path segment as the file name
        String nameOfFile = uri.getLastPathSegment();
        // Set the notification title
        request.setTitle(nameOfFile);
        request.setVisibleInDownloadsUi(true);
        // Set the destination path and file name
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameOfFile);
        // Set the notification visibility
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Let the media scanner pick up the downloaded file
        request.allowScanningByMediaScanner();
        //Enqueue the download
        downloadManager.enqueue(request);
    }

    /**
     * Callback from PermissionHelper when permissions are ready.
     *
     * @param requestCode   Permission request code
     * @param requestMode   Permission request mode
     */
    @Override
    public void onPermissionsReady(int requestCode, int requestMode) {
        switch (requestCode) {
            case 3004:
                // Only a callback for the same mode as the request starts the download; the
                // network is checked again because time may have passed during the permission
                // prompt.
                if (requestMode == permissionRequestMode) {
                    // Check Network
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        if (NetworkUtils.isConnectionFast(this)) {
                            startDownload(downloadUri, "");
                        } else {
                            DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    } else {
                        DialogHelper.showDialog(this, this.getResources().getString(R.string.no_internet_title), this.getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
                break;
        }
    }

    @Override
    public void onRemove(GifFinalListModel.Data data) {
        // Check Network
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (data != null) {
                    // Download, preview and share all need a processed item with a non-null result
                    // URL; otherwise the user sees the same "in processing" toast.
                    if (data.isIs_processed()) {
                        if (data.getResponse() != null) {
                            if (data.getResponse().getResult() != null) {
                                // Tracking is sent when the download is asked for, before the
                                // permission outcome is known.
                                trackAction(data.getDoctor().getId(), data.getId(), "download");
                                requestStoragePermission(data.getResponse().getResult(), "cubit");
                            } else {
                                Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                            }
                        } else {
                            Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                        }
                    } else {
                        Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                    }
                }
            } else {
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, this.getResources().getString(R.string.no_internet_title), this.getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    @Override
    public void onOpen(GifFinalListModel.Data data) {
        if (data != null) {
            if (data.isIs_processed()) {
                if (data.getResponse() != null) {
                    if (data.getResponse().getResult() != null) {
                        Intent intent = new Intent(GifFinalListActivity.this, PrevieImageActivity.class);
                        intent.putExtra("title", "Preview");
                        intent.putExtra("imageURL", data.getResponse().getResult());
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                    }
                } else {
                    Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                }
            } else {
                Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
            }
        }

    }

    @Override
    public void onEdit(GifFinalListModel.Data data) {
        if (data != null) {
            if (data.isIs_processed()) {
                if (data.getResponse() != null) {
                    if (data.getResponse().getResult() != null) {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            if (NetworkUtils.isConnectionFast(this)) {
                                shareLink(data.getResponse().getResult(), data.getDoctor().getId(), data.getId(), "share");
                            } else {
                                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        } else {
                            DialogHelper.showDialog(this, this.getResources().getString(R.string.no_internet_title), this.getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    } else {
                        Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                    }
                } else {
                    Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
                }
            } else {
                Toast.makeText(this, "Gif is in processing", Toast.LENGTH_LONG).show(); // Let the user know the GIF is still processing
            }
        }
    }

    public void shareLink(String link, String doctorId, String custReportId, String type) {
        // The share is tracked before the chooser opens, whether or not the user completes the
        // share.
        trackAction(doctorId, custReportId, type);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(shareIntent, "Share URL"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3004:
                // Results are forwarded to the helper, which then calls onPermissionsReady or the
                // denial callbacks.
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onRequestPermissions(int requestCode, ArrayList<String> deniedPermissions) {
    }

    @Override
    public void onPermissionsRejected(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    /**
     * Looks up one download by ID. downloadManager is null until a download has been started from
     * this screen, so broadcasts before that are ignored. Only a successful status shows a toast.
     */
    private void checkDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        if (downloadManager != null) {
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Toast.makeText(this, "Gif Download Complete", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    }

    @Override
    public void onDownloadComplete(long downloadId) {
        checkDownloadStatus(downloadId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            // Unregister receiver to prevent memory leaks
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Get the ID of the clicked view
        int id = v.getId();
        // Switch based on the clicked view ID
        switch (id) {
            case R.id.LayoutImageViewBack:
                finish();
                break;
            case R.id.imageViewFilter:
                showFilterDialog();
                break;
            case R.id.imageViewEdittext:
            case R.id.imageViewEdittextBG:
                searchEditText.setText("");
                searchEditText.clearFocus();
                clearSearchIcon.setVisibility(View.GONE);
                clearSearchBg.setVisibility(View.GONE);
                break;
            case R.id.imageViewLanguage:
            case R.id.imageViewLanguageBG:
                languageBg.setVisibility(View.GONE);
                languageIcon.setVisibility(View.GONE);
                languageNameText.setText(this.getResources()
                        .getString(R.string.select_lnguage));
                // Clear the selected language IDs
                selectedLanguageIds.clear();
                break;
            case R.id.input_layout_languages:
                // With no languages on the module, a message is shown instead of an empty picker.
                if (languages == null || languages.isEmpty()) {
                    DialogHelper.showDialog(this, this.getResources()
                            .getString(R.string.message), getString(R.string.no_languages), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    return;
                }
                MultiSelectDialog selectDialog = new MultiSelectDialog();
                selectDialog.setTitle(this.getResources().getString(R.string.select_lnguage));
                selectDialog.setTitleSize(20.0F);
                selectDialog.setPositiveText("Done");
                selectDialog.setNegativeText("Cancel");
                selectDialog.setMinSelectionLimit(0);
                // Any number of languages can be chosen, up to all of them.
                selectDialog.setMaxSelectionLimit(languages.size());
                selectDialog.setPreSelectedIds(selectedLanguageIds);
                selectDialog.setItemList(languages);
                selectDialog.setSubmitListener(new MultiSelectDialog.SubmitListener() {
                    @Override
                    public void onSelected(ArrayList<String> selectedIds, ArrayList<String> selectedNames, String dataString, ArrayList<LanguageListModel> selectedItems) {
                        // dataString - selected language names
                        // selectedIds - selected language ID list
                        // selectedNames - selected language name list
                        // selectedItems - List of selected languages
                        selectedLanguageIds = selectedIds;
                        selectedLanguageName = dataString;
                        // The chosen IDs (stored above) are what requests send as languages[i].
                        languageNameText.setText(selectedLanguageName);
                        languageBg.setVisibility(View.VISIBLE);       // Make the remove language button visible
                        languageIcon.setVisibility(View.VISIBLE);       // Make the remove icon visible
                    }

                    @Override
                    public void onCancel() {
                        // Handle cancel button click

                    }
                });
                selectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
                break;
        }
    }

}
