/*
 * Shows a paged, searchable list of records for one campaign form, fetched through DoctorViewModel
 * and displayed by DoctorListAdapter. setData reads the intent extras, stored permissions and
 * views, then installs a scroll listener that raises currentPage and calls loadDoctors for each
 * later page. onResume, the search key and the mt_arrow and mt_clear buttons all set currentPage
 * back to 1, empty doctorList and the adapter, and reload from the first page. loadDoctors checks
 * the network, the link speed and the "list-doctors" permission, observes the response, and on
 * status 200 passes the records to appendDoctorRows. appendDoctorRows flattens each record into an
 * id plus field rows and gives the new slice to addRowsToAdapter. Taps open a screen chosen by the
 * module type, and long presses open the edit screen.
 */
package com.garmerel.cubit.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.LinearPaginationScrollListener;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.ModuleListModel;

import app.adapter.DoctorListAdapter;
import app.callback.ItemClickListener;
import app.databinding2.DoctorListBinding;
import app.constants.AppConstants;
import app.helpers.DeviceUtils;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.DoctorViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorListActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener<JSONObject> {

    /**
     * Form definition from the "dynamic_form_list" extra. Its settings label names the records in
     * the title, count and empty text, and its field list decides which record values become rows.
     * Several methods dereference it without a null check, so the screen depends on this extra
     * being present.
     */
    private CampaignModel.Forms campaignForms = null;
    private ModuleListModel.Forms secondaryForms = null;
    private String campId = "";
    /**
     * Module from the "module_data" extra. Its type picks the screen that onItemClick opens, and
     * while it is null, taps do nothing.
     */
    private ModuleListModel.Data moduleData = null;
    private DoctorListBinding binding;
    private SharedPreferences preferences;
    private EditText searchEdit;
    private Toolbar toolbar;
    private ImageView clearIcon;
    private ProgressBar progressBar;
    private CardView containerCard;
    /**
     * Permission names split from the "permission_list" preference. loadDoctors requires
     * "list-doctors" to be in it, and the list is also handed to the adapter.
     */
    private ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Last non-empty text typed in the search box. Only the clear and arrow actions and onResume
     * reset it to empty.
     */
    private String mSearch = "";
    private DoctorListAdapter adapter;
    private TextView textViewTotalDoctor, emptyView;
    private Boolean isDoctorEdit = false;
    private DoctorViewModel viewModel;
    /**
     * 1-based number of the page last requested. It is raised before a next-page request and
     * lowered again by restoreFailedPage if that request fails.
     */
    private int currentPage = 1;
    /**
     * Page count taken from the last successful response. The starting value of 10 only limits
     * scrolling until the first page arrives.
     */
    private int totalPages = 10;
    /**
     * True while a next-page request is in flight, so the scroll listener does not fire another.
     * addRowsToAdapter or restoreFailedPage clears it.
     */
    private boolean loadingNextPage = false;
    /**
     * Converted records from every page loaded so far. appendDoctorRows appends to it and passes
     * only the newest tail to the adapter. Every reset clears it together with the adapter.
     */
    private List<JSONObject> doctorList = new ArrayList<>();


    /**
     * Id of campaignForms, sent with each list request.
     */
    private String formId = "";

    /**
     * Requests one page and renders the outcome. A first-page load with no search term shows the
     * blocking progress dialog, and a search shows the toolbar spinner instead. A next page
     * without a search term shows neither. The count label is reset to 0 before the request and
     * rewritten from the pagination total on success. Each failure path (no network, slow link, or
     * a null or non-200 result) calls restoreFailedPage so a failed next page can be requested
     * again. Without the list permission, a dialog appears and finishes the screen on OK. A null
     * viewModel makes the call do nothing.
     */
    private void loadDoctors(String campId, int page, String loadType, String search) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    if (permissionList.contains("list-doctors")) {
                        if (search.isEmpty()) {
                            progressBar.setVisibility(View.GONE);
                            if (loadType.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.showProgress(this);
                            }
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        // The label is capitalised as first letter upper and the rest lower, so
                        // "dOCTOR" becomes "Doctor" and the label reads "(Total Doctor: 0)".
                        if (campaignForms.getSettings().getLabel() != null) {
                            textViewTotalDoctor.setText("(Total " + campaignForms.getSettings().getLabel().substring(0, 1).toUpperCase() + campaignForms.getSettings().getLabel().substring(1).toLowerCase() + ": 0)");
                        } else {
                            textViewTotalDoctor.setText("(Total Count: 0)");
                        }
                        // The authorization value is the stored token type and access token joined
                        // by a space, each falling back to " " when missing. The result is
                        // observed with this activity as lifecycle owner.
                        viewModel.getDoctorList(campId, formId, page, preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), search)
                                .observe(this, model -> {
                                    // Hides whichever indicator was shown for this kind of request
                                    // before the result is examined.
                                    if (search.isEmpty()) {
                                        progressBar.setVisibility(View.GONE);
                                        if (loadType.equalsIgnoreCase("loadFirstPage")) {
                                            ProgressHelper.dismissProgress(this);
                                        }
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    // Runs ahead of the status branches, so a failed next page
                                    // rolls currentPage back even when a dialog or toast follows.
                                    if (model == null || model.getStatus().intValue() != 200) {
                                        restoreFailedPage(loadType);
                                    }
                                    if (model != null) {
                                        if (model.getStatus().intValue() == 200) {
                                            emptyView.setVisibility(View.GONE);
                                            // Refreshed on every success, so the scroll listener
                                            // and the footer state use the server's latest page
                                            // count.
                                            totalPages = model.getMeta().getPagination().getTotal_pages();
                                            if (campaignForms.getSettings().getLabel() != null) {
                                                textViewTotalDoctor.setText("(Total " + campaignForms.getSettings().getLabel().substring(0, 1).toUpperCase() + campaignForms.getSettings().getLabel().substring(1).toLowerCase() + ": " + model.getMeta().getPagination().getTotal() + ")");
                                            } else {
                                                textViewTotalDoctor.setText("(Total Count: " + model.getMeta().getPagination().getTotal() + ")");
                                            }
                                            // Only records whose keys match the form's field names
                                            // produce rows; page decides how the adapter footer is
                                            // handled.
                                            appendDoctorRows(campaignForms.getDynamicFormList(), model.getDataList(), page);
                                        } else if (model.getStatus().intValue() == 400) {
                                            emptyView.setVisibility(View.VISIBLE);
                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                        } else if (model.getStatus().intValue() == 401) {
                                            emptyView.setVisibility(View.VISIBLE);
                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                        } else if (model.getStatus().intValue() == 403) {
                                            emptyView.setVisibility(View.VISIBLE);
                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                        } else if (model.getStatus().intValue() == 503) {
                                            startActivity(new Intent(this, MaitainanceActivity.class));
                                            finish();
                                        } else {
                                            emptyView.setVisibility(View.VISIBLE);
                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                        }
                                    } else {
                                        // A null model means no usable response was returned,
                                        // which is reported with a short toast.
                                        emptyView.setVisibility(View.VISIBLE);
                                        Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        // Without the list permission nothing is requested, and pressing OK closes
                        // the screen.
                        DialogHelper.showDialog(this, getString(R.string.message), getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                DoctorListActivity.this.finish();
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                // A connection judged slow is treated like a failed load, and the empty view is
                // shown with an explanation.
                restoreFailedPage(loadType);
                emptyView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(loadType);
            emptyView.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Lets a failed next-page load be tried again on the next scroll.
     */
    private void restoreFailedPage(String loadType) {
        // Only next-page loads roll back; a first-page load leaves currentPage as it was. Example:
        // scrolling past page 2 sets currentPage to 3, and a failure returns it to 2 and clears
        // loadingNextPage so the next scroll retries page 3.
        if (loadType.equalsIgnoreCase("loadNextPage")) {
            loadingNextPage = false;
            currentPage--;
        }
    }

    /**
     * Turns each doctor record into a JSON object holding its id and one row per form field it contains.
     */
    private void appendDoctorRows(List<CampaignModel.FormListModel> formFields, List<JsonObject> doctors, int page) {
        if (!doctors.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            // For each record, every form field whose name is a key in the record yields one row
            // with "name" (the value), "key_name", "label", "sort_order", "type" and "isViewable".
            // Fields the record lacks are skipped, and "doctor_id" is set only when at least one
            // field matches.
            for (int i = 0; i < doctors.size(); i++) {
                JSONObject doctorObject = new JSONObject();
                JSONArray rows = new JSONArray();
                JSONObject[] rowObjects = new JSONObject[doctors.size()];
                for (int j = 0; j < formFields.size(); j++) {
                    if (doctors.get(i).has(formFields.get(j).getName())) {
                        try {
                            doctorObject.put("doctor_id", doctors.get(i).get("id").getAsString());
                            rowObjects[i] = new JSONObject();
                            // Re-parses the Gson element's JSON text with JSONTokener to detect
                            // arrays. An array is joined with commas, so ["a","b"] becomes "a,b",
                            // and any other value is read through getAsString.
                            Object value = new JSONTokener(doctors.get(i).get(formFields.get(j).getName()).toString()).nextValue();
                            if (value instanceof JSONArray) {
                                List<String> values = new ArrayList<>();
                                for (int k = 0; k < ((JSONArray) value).length(); k++) {
                                    values.add(((JSONArray) value).get(k).toString());
                                }
                                rowObjects[i].put("name", TextUtils.join(",", values));
                            } else {
                                rowObjects[i].put("name", doctors.get(i).get(formFields.get(j).getName()).getAsString());
                            }
                            rowObjects[i].put("key_name", formFields.get(j).getName());
                            rowObjects[i].put("label", formFields.get(j).getLabel());
                            rowObjects[i].put("sort_order", formFields.get(j).getSort_order());
                            rowObjects[i].put("type", formFields.get(j).getType());
                            // A missing is_viewable setting is stored as false.
                            if (formFields.get(j).getIs_viewable() != null) {
                                rowObjects[i].put("isViewable", formFields.get(j).getIs_viewable());
                            } else {
                                rowObjects[i].put("isViewable", false);
                            }
                            rows.put(rowObjects[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    doctorObject.put("rows", rows);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                doctorList.add(doctorObject);
            }
            if (!doctorList.isEmpty()) {
                // Passes only the last doctors.size() entries, which are this page's records.
                // Example: with 20 already loaded and 10 new, subList(20, 30) is sent.
                addRowsToAdapter(doctorList.subList(doctorList.size() - doctors.size(), doctorList.size()), page);
            }
        } else {
            // An empty data list, on any page, clears the adapter and shows the empty view.
            adapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads currentPage as a first-page load when the form has fields. With no fields it only
     * shows the empty view, and with no form it does nothing. Callers set currentPage to 1 and
     * clear doctorList and the adapter beforehand.
     */
    private void reloadDoctors(String search) {
        if (campaignForms != null) {
            if (!campaignForms.getDynamicFormList().isEmpty()) {
                loadDoctors(campId, currentPage, "loadFirstPage", search);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the form, module, secondary form, campaign id and edit flag from the intent. formId
     * is taken from the form only when the form is present.
     */
    @SuppressLint("RestrictedApi")
    private void readBundle() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            campaignForms = intent.getParcelableExtra("dynamic_form_list");
            if (campaignForms != null) {
                formId = campaignForms.getId();
            }

            moduleData = intent.getParcelableExtra("module_data");
            secondaryForms = intent.getParcelableExtra("secondary_form");
            campId = intent.getStringExtra("camp_id");
            isDoctorEdit = intent.getBooleanExtra(AppConstants.IS_DOCTOR_EDIT, false);
            intent.getBooleanExtra(AppConstants.IS_DOCTOR_ADD, false);
        }
    }

    /**
     * Needs binding to be set already, because every view comes from it. It also creates viewModel
     * and adapter, which loadDoctors, the click handlers and onResume use later.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setData() {
        readBundle();

        viewModel = ViewModelProviders.of(this).get(DoctorViewModel.class);

        RecyclerView recyclerView = binding.doctorListContent.recyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();


        // The permissions are stored as one string separated by ", ", so "a, b" yields the entries
        // "a" and "b".
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissionList = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));
        }

        textViewTotalDoctor = findViewById(R.id.textViewTotalDoctor);
        emptyView = binding.doctorListContent.statusText;
        emptyView.setVisibility(View.GONE);

        ActivityTitle activityTitle = new ActivityTitle();
        // The capitalised label becomes the title ("Doctor List"), the count and the empty text.
        // The same label is also saved under "CampaignFor", or "Form" when there is no label.
        if (campaignForms.getSettings().getLabel() != null) {
            activityTitle.setScreen_title(campaignForms.getSettings().getLabel().substring(0, 1).toUpperCase() + campaignForms.getSettings().getLabel().substring(1).toLowerCase() + " List");
            textViewTotalDoctor.setText("(Total " + campaignForms.getSettings().getLabel().substring(0, 1).toUpperCase() + campaignForms.getSettings().getLabel().substring(1).toLowerCase() + ": 0)");
            emptyView.setText("No " + campaignForms.getSettings().getLabel().substring(0, 1).toUpperCase() + campaignForms.getSettings().getLabel().substring(1).toLowerCase() + " Found");

            editor.putString("CampaignFor", campaignForms.getSettings().getLabel().substring(0, 1).toUpperCase() + campaignForms.getSettings().getLabel().substring(1).toLowerCase());
            editor.apply();
            editor.commit();

        } else {
            activityTitle.setScreen_title("List");
            textViewTotalDoctor.setText("(Total Count: 0)");
            emptyView.setText("No Data Found");

            editor.putString("CampaignFor", "Form");
            editor.apply();
            editor.commit();
        }

        binding.appBarBackDoctorBinding.setTitle(activityTitle);
        searchEdit = binding.appBarBackDoctorBinding.searchEdit;
        ImageView searchIcon = binding.appBarBackDoctorBinding.searchImage;
        toolbar = binding.appBarBackDoctorBinding.toolbar;
        toolbar.setBackgroundColor(getResources().getColor(R.color.lightGrey1));
        containerCard = binding.appBarBackDoctorBinding.containerCard;
        ImageView backIcon = binding.appBarBackDoctorBinding.arrowImage;
        clearIcon = binding.appBarBackDoctorBinding.clearImage;
        clearIcon.setVisibility(View.GONE);
        progressBar = binding.appBarBackDoctorBinding.progressBar;
        progressBar.setVisibility(View.GONE);
        backIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        searchIcon.setVisibility(View.VISIBLE);
        // The keyboard search action restarts paging from page 1 using mSearch.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 1;
                doctorList.clear();
                adapter.clear();
                reloadDoctors(mSearch);
                DeviceUtils.hideKeyboard(DoctorListActivity.this);
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves mSearch unchanged, so clearing the box by hand and searching
                // again reuses the previous term.
                if (editable.length() != 0) {
                    mSearch = editable.toString();
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.appBarBackDoctorBinding.backLayout.setOnClickListener(this);
        // The adapter starts empty; rows arrive only through addRowsToAdapter.
        adapter = new DoctorListAdapter(DoctorListActivity.this, new ArrayList<>(), this, isDoctorEdit, permissionList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LinearPaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loadingNextPage;
            }

            @Override
            protected void loadMoreItems() {
                // Requests another page only while currentPage is below totalPages.
                // loadingNextPage is set before the request so isLoading holds back repeat
                // triggers.
                if (currentPage < totalPages) {
                    loadingNextPage = true;
                    currentPage++;
                    loadDoctors(campId, currentPage, "loadNextPage", mSearch);
                }
            }
        });
    }

    /**
     * Adds one page of converted records. After the rows are added, the footer becomes "if" while
     * pages remain and "else" on the last one: page 3 of 5 gives "if", and page 5 of 5 gives
     * "else". Clearing loadingNextPage here lets the scroll listener ask for the following page.
     */
    private void addRowsToAdapter(List<JSONObject> rows, int page) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            items.add(rows.get(i));
        }
        // rows holds only the rows of this page, so addAll appends them after those already
        // shown.
        if (page != 1) {
            adapter.removeLoadingFooter();
        }
        adapter.addAll(items);
        // The footer state tells the adapter whether further pages can still be loaded
        if (page < totalPages) {
            adapter.setFooterState("if");
        } else {
            adapter.setFooterState("else");
        }
        loadingNextPage = false;
        // An empty slice clears the adapter and shows the empty view instead.
        if (!rows.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            adapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, JSONObject singleDoctor, View view) {
        if (moduleData != null) {
            switch (moduleData.getType()) {
                case "video": {
                    Intent intent = new Intent(DoctorListActivity.this, VideoMasterListActivity.class);
                    intent.putExtra("camp_id", campId);
                    intent.putExtra("module_data", moduleData);
                    intent.putExtra("secondaryForms", secondaryForms);
                    try {
                        intent.putExtra("doctor_id", singleDoctor.getString("doctor_id"));
                        intent.putExtra("doctor_data", singleDoctor.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    break;
                }
                case "image": {
                    Intent intent = new Intent(DoctorListActivity.this, PosterTemplateListActivity.class);
                    intent.putExtra("camp_id", campId);
                    intent.putExtra("module_data", moduleData);
                    intent.putExtra("secondaryForms", secondaryForms);
                    try {
                        intent.putExtra("doctor_id", singleDoctor.getString("doctor_id"));
                        intent.putExtra("doctor_data", singleDoctor.toString());
                    } catch (JSONException e) {
                        String error = Objects.requireNonNull(e.getMessage());
                    }
                    startActivity(intent);
                    break;
                }
                case "gif": {
                    Intent intent = new Intent(DoctorListActivity.this, GifMasterListActivity.class);
                    intent.putExtra("camp_id", campId);
                    intent.putExtra("module_data", moduleData);
                    intent.putExtra("secondaryForms", secondaryForms);
                    try {
                        intent.putExtra("doctor_id", singleDoctor.getString("doctor_id"));
                        intent.putExtra("doctor_data", singleDoctor.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    break;
                }
                default:
                    Toast.makeText(this, "Coming Soon", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    public void onItemLongClick(int position, JSONObject singleRow, View view) {
        Intent intent = new Intent(DoctorListActivity.this, AddEditDoctorActivity.class);
        intent.putExtra("dynamic_form_list", campaignForms);
        intent.putExtra("campId", campId);
        intent.putExtra(AppConstants.ADD_EDIT_DOCTOR, AppConstants.EDIT_TYPE);
        try {
            intent.putExtra("doctor_id", singleRow.getString("doctor_id"));
            intent.putExtra("doctor_data", singleRow.toString());

        } catch (JSONException e) {
            String error = Objects.requireNonNull(e.getMessage());
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LayoutImageViewBack: {
                finish();
                break;
            }
            case R.id.imageViewSearch: {
                if (containerCard.getVisibility() == View.VISIBLE) {
                    containerCard.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.lightGrey1));
                } else {
                    containerCard.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }

                break;
            }
            case R.id.mt_arrow: {
                searchEdit.setText("");
                containerCard.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.lightGrey1));
                mSearch = "";
                clearIcon.setVisibility(View.GONE);
                currentPage = 1;
                doctorList.clear();
                adapter.clear();
                reloadDoctors("");
                DeviceUtils.hideKeyboard(DoctorListActivity.this);
                break;
            }
            case R.id.mt_clear: {
                searchEdit.setText("");
                mSearch = "";
                clearIcon.setVisibility(View.GONE);
                currentPage = 1;
                doctorList.clear();
                adapter.clear();
                reloadDoctors("");
                DeviceUtils.hideKeyboard(DoctorListActivity.this);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        binding = DataBindingUtil.setContentView(DoctorListActivity.this, R.layout.activity_doctor_list);
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        containerCard.setVisibility(View.GONE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.lightGrey1));
        currentPage = 1;
        mSearch = "";
        searchEdit.setText("");
        doctorList.clear();
        adapter.clear();
        reloadDoctors("");
    }

}
