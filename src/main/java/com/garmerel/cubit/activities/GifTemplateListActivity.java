/*
 * Shows a two-column staggered, paginated list of GIF templates for the GIF master item passed in
 * the launching intent, lets the user select one, and forwards it with the incoming extras to
 * F2FormActivity. onCreate calls setupViews, which reads the extras and the stored permission list
 * and then loads page one. A scroll listener loads later pages through loadTemplates and
 * fetchTemplates, whose LiveData result reaches showTemplates on success or restoreFailedPage on
 * failure. The fields page, totalPages, lastPage and loading are paging state shared by the scroll
 * listener, the response handler and onResume. Selection is kept as a flag on the data items:
 * onItemDismissed leaves at most one set, NextClickHandler.proceed reads it and onResume clears
 * it.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.ImagePreviewPopup;
import com.garmerel.cubit.helpers.custom_component.StaggeredPaginationScrollListener;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.GifTemplateListModel;
import com.garmerel.cubit.models.ModuleListModel;

import app.adapter.GifTemplateAdapter;
import app.callback.ItemRangeListener;
import app.databinding2.GifTemplateListBaseBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.GifViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is given to GifTemplateAdapter both as its context and as its ItemRangeListener, so
 * the adapter's callbacks arrive in onItemDismissed and onItemRangeChanged.
 */
public class GifTemplateListActivity extends AppCompatActivity implements View.OnClickListener, ItemRangeListener<GifTemplateListModel.Data> {
    private GifTemplateListBaseBinding binding;
    private GifViewModel viewModel;
    private SharedPreferences prefs;
    private GifTemplateAdapter adapter;
    /**
     * Replaced by each successful response's list, so it holds only the most recent page, not
     * every item shown.
     */
    private List<GifTemplateListModel.Data> templates = new ArrayList<>();
    private GifMasterListModel.Data masterData;
    /**
     * These "" defaults are overwritten by readIntentExtras before any request is made.
     */
    private String campId = "";
    private String moduleId = "";
    private String languageId = "";
    private ModuleListModel.Forms secondaryForms = null;
    private String doctorId = "";
    private JSONObject doctorData;

    private ModuleListModel.Data moduleData = null;

    /**
     * page is the page most recently requested. loadMoreItems increments it before a request, and
     * restoreFailedPage rolls it back when a next-page request fails.
     */
    private int page = 1;
    private boolean lastPage = false;
    /**
     * Stays 10 until a successful response replaces it with the server's total_pages.
     */
    private int totalPages = 10;
    private boolean loading = false;
    private TextView emptyText;

    /**
     * Stays empty unless preferences hold a permission list. Without "list-templates",
     * fetchTemplates shows the access-denied dialog instead of requesting.
     */
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Always requests the current value of the page field, so loadMoreItems must bump page before
     * calling this.
     */
    private void loadTemplates(String campaignId, String moduleId, String languageId, String type) {
        fetchTemplates(campaignId, moduleId, languageId, page, type);
    }

    private void fetchTemplates(String campaignId, String moduleId, String languageId, int page, String type) {
        // Checks run in order: network, connection speed, view model, permission. Network and
        // speed failures roll back a next-page request so a later scroll can retry it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    if (permissions.contains("list-templates")) {
                        // A blocking progress dialog is shown only for the first page; next pages
                        // rely on the adapter's loading footer.
                        if (type.equalsIgnoreCase("loadFirstPage")) {
                            ProgressHelper.showProgress(this);
                        }
                        // The authorization value is token type, a space, then access token. For
                        // example, "Bearer" and "abc" give "Bearer abc", and each missing
                        // preference contributes " ".
                        viewModel.loadTemplateList(campaignId, moduleId, languageId, masterData.getId(), masterData.getDimensions().getId(), prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "), page).observe(this, model -> {
                            if (type.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.dismissProgress(GifTemplateListActivity.this);
                            }
                            if (model != null) {
                                // Only status 200 fills the list. Statuses 400, 401, 403 and any
                                // other non-503 code all show the server message and the empty
                                // text the same way.
                                if (model.getStatus() == 200) {
                                    emptyText.setVisibility(View.GONE);
                                    templates = model.getDataList();
                                    totalPages = model.getMeta().getPagination().getTotal_pages();
                                    showTemplates(templates, page, type);
                                } else if (model.getStatus() == 400) {
                                    emptyText.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (model.getStatus() == 401) {
                                    emptyText.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (model.getStatus() == 403) {
                                    emptyText.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (model.getStatus() == 503) {
                                    // A 503 response leaves for the maintenance screen and closes
                                    // this one, so the empty text is not shown.
                                    startActivity(new Intent(this, MaitainanceActivity.class));
                                    finish();
                                } else {
                                    emptyText.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                            // Example: page is 1 and a scroll sets it to 2. If the page 2 response
                            // is null or not 200, page returns to 1 and loading to false, so the
                            // next scroll asks for page 2 again.
                            if (model == null || model.getStatus() != 200) {
                                restoreFailedPage(type, page);
                            }
                        });
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        // Without the permission the screen cannot be used, so pressing OK closes
                        // the activity.
                        DialogHelper.showDialog(GifTemplateListActivity.this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                restoreFailedPage(type, page);
                emptyText.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(type, page);
            emptyText.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Lets a failed next-page load be tried again on the next scroll.
     */
    private void restoreFailedPage(String type, int page) {
        // First-page failures leave page at 1, and loading was never set for them.
        if (type.equalsIgnoreCase("loadNextPage")) {
            loading = false;
            this.page = page - 1;
        }
    }

    /**
     * Missing extras leave the fields null, not their "" defaults. If "doctor_data" is absent,
     * doctorData stays null; if it is not valid JSON, it stays null and the error is only logged.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            masterData = intent.getParcelableExtra("gif_master_data");
            campId = intent.getStringExtra("campId");
            moduleId = intent.getStringExtra("moduleId");
            moduleData = intent.getParcelableExtra("module_data");
            languageId = intent.getStringExtra("languageId");
            secondaryForms = intent.getParcelableExtra("secondaryForms");
            try {
                // doctorId is read inside the try but cannot throw; only the JSONObject
                // constructor can raise JSONException here.
                doctorId = intent.getStringExtra("doctor_id");
                String doctorJson = intent.getStringExtra("doctor_data");
                if (doctorJson != null) {
                    doctorData = new JSONObject(doctorJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupViews() {
        // The view model must exist before loadTemplates runs below; otherwise fetchTemplates
        // skips the request.
        viewModel = ViewModelProviders.of(this).get(GifViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gif_template_list);
        // Extras are read before the first load and the Glide call because both dereference
        // masterData.
        readIntentExtras();
        RecyclerView recyclerView = binding.contentBinding.recyclerView;
        ImageView imageView = binding.contentBinding.imageView;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(2);
        recyclerView.setLayoutManager(layoutManager);
        emptyText = binding.contentBinding.textView;
        emptyText.setVisibility(View.GONE);
        // The adapter starts empty; showTemplates appends each page as it arrives.
        adapter = new GifTemplateAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Permissions are stored as a single ", "-separated string
        if (!prefs.getString("permission_list", "").isEmpty()) {
            String permissionList = prefs.getString("permission_list", "");
            String subpermissionList[] = permissionList.split(", ");
            permissions = new ArrayList<>(Arrays.asList(subpermissionList));
        }

        ActivityTitle title = new ActivityTitle();
        title.setScreen_title("Template");
        binding.appBarBinding.setActivityTitle(title);
        NextClickHandler nextClickHandler= new NextClickHandler();
        binding.setListener(nextClickHandler);
        binding.appBarBinding.layoutImageBack.setOnClickListener(this);
        // When either check fails here, the dialog is shown directly and no first-page request is
        // made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                loadTemplates(campId, moduleId, languageId, "loadFirstPage");
            } else {
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
        // The master GIF is loaded into the header image whatever the network state.
        GlideApp.with(this).asGif().load(masterData.getFile()).into(imageView);
        recyclerView.addOnScrollListener(new StaggeredPaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // loading is set before the request so the listener does not fire again while this
                // page is pending.
                loading = true;
                page = page + 1;
                loadTemplates(campId, moduleId, languageId, "loadNextPage");
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getVisibleThreshold() {
                return totalPages;
            }
        });
    }

    private void showTemplates(List<GifTemplateListModel.Data> dataList, int page, String type) {
        // Copies the page's items into a fresh list before handing them to the adapter.
        List<GifTemplateListModel.Data> items = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            items.add(dataList.get(i));
        }
        // The loading footer exists only after the first page, so it is removed only then, before
        // the new items are appended.
        if (page != 1) {
            adapter.removeLoadingFooter();
        }
        adapter.addItems(items);
        // With totalPages 3, pages 1 and 2 keep the footer ("if"). Page 3 passes "false" and sets
        // lastPage, which stops the scroll listener.
        if (page < totalPages) {
            adapter.updateLoading("if");
        } else {
            adapter.updateLoading("false");
            lastPage = true;
        }
        loading = false;
        // An empty page, on any page number, clears every adapter item and shows the empty text.
        if (!dataList.isEmpty()) {
            emptyText.setVisibility(View.GONE);
        } else {
            adapter.clearItems();
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemDismissed(GifTemplateListModel.Data item) {
        // Acts as a single-select toggle. With A selected, tapping B clears A and selects B;
        // tapping B again clears B, leaving nothing selected.
        if (item != null) {
            for (GifTemplateListModel.Data data : adapter.getItems()) {
                // Items are matched by id ignoring case, so the tapped item itself is skipped here
                // and toggled below.
                if (!(data.getId().equalsIgnoreCase(item.getId()))) {
                    data.setSelected(false);
                }
            }
            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemRangeChanged(GifTemplateListModel.Data item, int viewId) {
        if (item != null) {
            // The view id from the adapter is looked up in the activity's layout and used as the
            // popup's anchor, and the popup shows the item's file.
            View v = findViewById(viewId);
            new ImagePreviewPopup(this, R.layout.popup_photo_full, v, item.getFile(), null);
        }
    }

    /**
     * Set as the layout binding's listener in setupViews, so proceed is invoked from the layout.
     */
    public class NextClickHandler{
        public void proceed(){
            GifTemplateListModel.Data template = null;
            boolean isGifSelected = false;
            // The first selected item wins. onItemDismissed keeps at most one selected, so it is
            // the only one.
            for(int i=0;i<adapter.getItems().size();i++){
                if(adapter.getItems().get(i).isSelected()){
                    template = adapter.getItems().get(i);
                    isGifSelected = true;
                    break;
                }
            }
            // The incoming extras are forwarded unchanged, with the chosen template added.
            if(isGifSelected) {
                Intent intent = new Intent(GifTemplateListActivity.this, F2FormActivity.class);
                intent.putExtra("gif_master_data", masterData);
                intent.putExtra("gif_template_data", template);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("module_data", moduleData);
                intent.putExtra("languageId", languageId);
                intent.putExtra("campId", campId);
                intent.putExtra("secondaryForms", secondaryForms);
                try {
                    intent.putExtra("doctor_id", doctorId);
                    // If doctorData is null, the exception is caught after doctor_id has been
                    // added, and the activity is still started without doctor_data.
                    intent.putExtra("doctor_data", doctorData.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                startActivity(intent);
            }
            else{
                // The prompt uses the screen title set in setupViews, giving "Please Select
                // Template".
                DialogHelper.showDialog(GifTemplateListActivity.this, GifTemplateListActivity.this.getResources().getString(R.string.message), "Please Select "+binding.appBarBinding.getActivityTitle().getScreen_title(), null, null, false, false, GifTemplateListActivity.this.getString(R.string.ok), GifTemplateListActivity.this.getString(R.string.cancle));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the app bar's back button is registered with this listener; it closes the screen.
        switch (v.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_template_list);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing lastPage lets scrolling request more pages again after returning to this
        // screen only if the last page has not been reached.
        lastPage = page >= totalPages;
        // Clears any selection made before leaving, so returning from the form shows no template
        // selected and proceed requires a new choice.
        if (!adapter.getItems().isEmpty()) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                adapter.getItems().get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
