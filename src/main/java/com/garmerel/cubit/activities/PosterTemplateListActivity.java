/*
 * Shows a paged two-column grid of poster templates for one module and camp, lets the user pick a
 * single template and a language, and then opens a form screen with that choice. onCreate calls
 * setupViews, which reads the module, camp, doctor and language data from the intent and requests
 * page one. A scroll listener then asks for later pages, and showTemplates appends each successful
 * response to the adapter. currentPage, totalPages and loadingMore are shared by the scroll
 * listener, the request and the response handler, and a failed next-page request rolls currentPage
 * back. Picking a language in the bottom sheet resets paging and reloads from page one. Every
 * request needs a network, a fast connection and the "list-templates" permission read from shared
 * preferences.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.GridPaginationScrollListener;
import com.garmerel.cubit.helpers.custom_component.ImagePreviewPopup;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.PosterTemplateListModel;

import app.adapter.LanguageListAdapter;
import app.adapter.PosterTemplateAdapter;
import app.callback.ItemRangeListener;
import app.databinding2.PosterTemplateListBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.PosterViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterTemplateListActivity extends AppCompatActivity implements View.OnClickListener, ItemRangeListener<PosterTemplateListModel.Data> {

    private PosterTemplateListBinding binding;
    private PosterViewModel viewModel;
    private ImageView languageBgIcon, languageLogo;
    private TextView emptyMessage;
    private PosterTemplateAdapter templateAdapter;
    private List<PosterTemplateListModel.Data> templates = new ArrayList<>();
    private ModuleListModel.Data moduleData = null;
    private List<ModuleListModel.Language> languages = new ArrayList<>();
    /**
     * Filled from the intent and the language selection, and sent with every template request.
     */
    private String campId = "", moduleId = "", languageId = "";
    private ModuleListModel.Forms secondaryForms = null;
    private String doctorId = "";
    /**
     * totalPages starts at 10 and is replaced by the pagination total of each successful response,
     * so the scroll listener uses the server's count once page one has loaded.
     */
    private int currentPage = 1, totalPages = 10;
    private JSONObject doctorData;
    /**
     * True only while a next-page request is in flight, which makes the scroll listener's
     * isLoading report busy.
     */
    private boolean loadingMore = false;
    /**
     * Filled in setupViews from the comma-separated "permission_list" preference, and checked
     * before each request.
     */
    private ArrayList<String> permissionList = new ArrayList<>();

    private SharedPreferences sharedPrefs;

    /**
     * Always asks for currentPage, so callers set currentPage before calling this.
     */
    private void loadTemplates(String campId, String moduleId, String languageId, String action){
        requestTemplates(campId, moduleId, languageId, currentPage, action);
    }

    /**
     * Undoes the increment made in loadMoreItems, so the same page can be requested again. For
     * example, a failed request for page 4 sets currentPage back to 3 and clears loadingMore. A
     * failed first page is left as it is.
     */
    private void restoreFailedPage(String action){
        if (action.equalsIgnoreCase("loadNextPage")) {
            loadingMore = false;
            currentPage--;
        }
    }

    /**
     * Checks connectivity, connection speed, the view model and the permission in that order, and
     * sends the request only when all of them pass. The action string decides whether a progress
     * spinner is shown ("loadFirstPage") and whether a failure rolls the page back
     * ("loadNextPage").
     */
    private void requestTemplates(String campId, String moduleId, String languageId, int page, String action){
        if (NetworkUtils.isNetworkAvailable(this)){
            if (NetworkUtils.isConnectionFast(this)){
                if (viewModel != null){
                    // Listing requires the "list-templates" permission of the logged-in user
                    if (permissionList.contains("list-templates")) {
                        if (action.equalsIgnoreCase("loadFirstPage")) ProgressHelper.showProgress(this);
                        // The authorization value joins the stored token type and access token
                        // with a space, so "Bearer" and "abc" give "Bearer abc".
                        viewModel.loadPosterTemplateList(page, campId, moduleId, languageId, sharedPrefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + sharedPrefs.getString(AppConstants.USER_ACCESS_TOKEN, " ")).observe(this, model -> {
                            if (action.equalsIgnoreCase("loadFirstPage")) ProgressHelper.dismissProgress(this);
                            // Any null or non-200 reply rolls back a failed next page before the
                            // status-specific handling below.
                            if (model == null || model.getStatus() != 200) restoreFailedPage(action);
                            if (model != null) {
                                if (model.getStatus() == 200) {
                                    emptyMessage.setVisibility(View.GONE);
                                    templates = model.getDataList();
                                    // Stored before showTemplates so its footer decision uses the
                                    // new total.
                                    totalPages = model.getMeta().getPagination().getTotal_pages();
                                    showTemplates(templates, page, action);
                                } else if (model.getStatus() == 400) {
                                    emptyMessage.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this,
                                            getResources().getString(R.string.message),
                                            model.getMessage(), null, null, false, false,
                                            getString(R.string.ok), getString(R.string.cancle));
                                } else if (model.getStatus() == 401) {
                                    emptyMessage.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this,
                                            getResources().getString(R.string.message),
                                            model.getMessage(), null, null, false, false,
                                            getString(R.string.ok), getString(R.string.cancle));
                                } else if (model.getStatus() == 403) {
                                    emptyMessage.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this,
                                            getResources().getString(R.string.message),
                                            model.getMessage(), null, null, false, false,
                                            getString(R.string.ok), getString(R.string.cancle));
                                } else if (model.getStatus() == 503) {
                                    // A 503 reply swaps this screen for the maintenance screen and
                                    // closes this one.
                                    startActivity(new Intent(this, MaitainanceActivity.class));
                                    finish();
                                } else {
                                    emptyMessage.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this,
                                            getResources().getString(R.string.message),
                                            model.getMessage(), null, null, false, false,
                                            getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                emptyMessage.setVisibility(View.VISIBLE);
                                Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        emptyMessage.setVisibility(View.VISIBLE);
                        // A missing permission shows an access-denied dialog whose OK closes the
                        // screen.
                        DialogHelper.showDialog(this,
                                getResources().getString(R.string.message),
                                getResources().getString(R.string.access_denied),
                                new DialogHelper.ErrorOkCallback() {
                                    @Override
                                    public void onOk() {
                                        finish();
                                    }
                                }, null, false, false,
                                getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                restoreFailedPage(action);
                emptyMessage.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this,
                        getString(R.string.slow_connection),
                        getString(R.string.slow_connection_message),
                        null, null, false, false,
                        getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(action);
            emptyMessage.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title),
                    getResources().getString(R.string.no_internet_description),
                    null, null, false, false,
                    getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Reads the module data, camp id, secondary forms and doctor fields from the intent. Nothing
     * is read if there is no intent. moduleData is used without a null check, so the "module_data"
     * extra is expected to be present. A JSON parse failure on "doctor_data" is only logged, and
     * doctorData then keeps its previous value.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        if(intent != null) {
            moduleData = intent.getParcelableExtra("module_data");
            campId = intent.getStringExtra("camp_id");
            moduleId = moduleData.getId();
            secondaryForms = intent.getParcelableExtra("secondaryForms");
            try{
                doctorId = intent.getStringExtra("doctor_id");
                doctorData = intent.getStringExtra("doctor_data") != null ? new JSONObject(intent.getStringExtra("doctor_data")) : null;
            }catch (JSONException e){
                e.printStackTrace();
            }

            // Picks the language flagged as default. The loop does not stop early, so if several
            // languages are flagged, the last one's id is kept.
            for (int i = 0; i < moduleData.getLanguageList().size(); i++) {
                if (moduleData.getLanguageList().get(i).getPivotLanguage().getIs_default()){
                    languageId = moduleData.getLanguageList().get(i).getPivotLanguage().getLanguage_id();
                }
            }

            applyDefaultLanguage();
        }
    }

    /**
     * The order matters here. The language icons must exist before readIntentExtras, because it
     * calls applyDefaultLanguage on them. emptyMessage and sharedPrefs must be set before the
     * first loadTemplates, because the request reads both.
     */
    private void setupViews() {
        viewModel = ViewModelProviders.of(this).get(PosterViewModel.class);

        languageBgIcon = binding.appBarBackBinding.imageSelectLanguage;
        languageLogo = binding.appBarBackBinding.imageSearch;
        languageBgIcon.setOnClickListener(this);
        languageLogo.setOnClickListener(this);
        languageBgIcon.setVisibility(View.GONE);
        languageLogo.setVisibility(View.GONE);

        readIntentExtras();


        RecyclerView recyclerView = binding.contentBinding.recyclerView;
        emptyMessage = binding.contentBinding.emptyText;
        emptyMessage.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        templateAdapter = new PosterTemplateAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(templateAdapter);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Splits on exactly ", ", so "list-templates, edit" becomes ["list-templates", "edit"]. An
        // empty preference leaves the list empty, and every request then shows access denied.
        if (!sharedPrefs.getString("permission_list", "").isEmpty()) {
            permissionList = new ArrayList<>(Arrays.asList(sharedPrefs.getString("permission_list", "").split(", ")));
        }

        ActivityTitle title = new ActivityTitle();
        title.setScreen_title("Template");
        binding.appBarBackBinding.setActivityTitle(title);

        // The data binding receives this object as its callback, so the layout can trigger
        // launchForm.
        FormSubmitter formSubmitter = new FormSubmitter();
        binding.setCallback(formSubmitter);

        binding.appBarBackBinding.layoutImageBack.setOnClickListener(this);

        // The connectivity checks are repeated here so that, when offline or slow, the dialog is
        // shown without starting a load. requestTemplates would otherwise repeat them.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                loadTemplates(campId, moduleId, languageId, "loadFirstPage");
            } else {
                DialogHelper.showDialog(this,
                        getString(R.string.slow_connection),
                        getString(R.string.slow_connection_message),
                        null, null, false, false,
                        getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title),
                    getResources().getString(R.string.no_internet_description),
                    null, null, false, false,
                    getString(R.string.ok), getString(R.string.cancle));
        }

        // Fetches the next page while scrolling until the last page is reached
        recyclerView.addOnScrollListener(new GridPaginationScrollListener(gridLayoutManager) {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            protected void loadMoreItems() {
                // currentPage is advanced before the request, and loadingMore stays true until
                // the response is handled. This stops the scroll listener from firing the same
                // page twice. Once currentPage reaches totalPages, no further loads happen.
                if (currentPage < totalPages) {
                    // Set before the request so isLoading reports busy at once. The response
                    // handler clears it in showTemplates or restoreFailedPage.
                    loadingMore = true;
                    currentPage++;
                    loadTemplates(campId, moduleId, languageId, "loadNextPage");
                }
            }
        });
    }

    /**
     * Builds a non-cancelable bottom sheet listing the module's languages. Its select and close
     * buttons are the only ways to dismiss it.
     */
    private void showLanguageDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = View.inflate(PosterTemplateListActivity.this, R.layout.dialog_language_select, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewLanguage);
        TextView selectButton = dialog.findViewById(R.id.imageViewSubmit);
        ImageView closeButton = dialog.findViewById(R.id.icClose);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        LanguageListAdapter languageListAdapter = new LanguageListAdapter(this);
        languageListAdapter.setLanguages(languages);
        recyclerView.setAdapter(languageListAdapter);

        selectButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The adapter's default language is the one marked in the sheet. Its logo and colours
            // are copied onto the toolbar icons, falling back to white for the background and
            // #484848 for the text when settings or colours are missing.
            ModuleListModel.Language defaultLanguage = languageListAdapter.getDefaultLanguage();
            if (defaultLanguage != null) {
                GlideApp.with(this)
                        .load(defaultLanguage.getLogo())
                        .into(languageLogo);

                if (defaultLanguage.getLanguageSettings() != null) {
                    if (defaultLanguage.getLanguageSettings().getBg_color() != null) {
                        languageBgIcon.setColorFilter(Color.parseColor(defaultLanguage.getLanguageSettings().getBg_color()));
                    } else {
                        languageBgIcon.setColorFilter(Color.parseColor("#ffffff"));
                    }

                    if (defaultLanguage.getLanguageSettings().getText_color() != null) {
                        languageLogo.setColorFilter(Color.parseColor(defaultLanguage.getLanguageSettings().getText_color()));
                    } else {
                        languageLogo.setColorFilter(Color.parseColor("#484848"));
                    }
                } else {
                    languageBgIcon.setColorFilter(Color.parseColor("#ffffff"));
                    languageLogo.setColorFilter(Color.parseColor("#484848"));
                }

                // A non-empty id restarts paging: page 1, an emptied adapter, a new languageId,
                // and then a first-page load. An empty id only updates the icons.
                if (!defaultLanguage.getId().isEmpty()) {
                    currentPage = 1;
                    templateAdapter.clearItems();
                    languageId = defaultLanguage.getId();
                    loadTemplates(campId, moduleId, defaultLanguage.getId(), "loadFirstPage");
                }
            }
        });

        // Closing restores the previously selected language as the default one
        closeButton.setOnClickListener(v -> {
            // Finds the adapter entry whose id matches the selected language, clears the default
            // flag on every language, and puts the selected one back at the same index marked as
            // default. The list keeps its size and order.
            ModuleListModel.Language selectedLanguage = languageListAdapter.getSelectedLanguage();
            if (selectedLanguage != null) {
                for (int i = 0; i < languageListAdapter.getLanguages().size(); i++) {
                    if (selectedLanguage.getId().equalsIgnoreCase(languageListAdapter.getLanguages().get(i).getId())) {
                        languageListAdapter.getLanguages().remove(i);

                        for (ModuleListModel.Language language : languageListAdapter.getLanguages())
                            language.getPivotLanguage().setIs_default(false);

                        selectedLanguage.getPivotLanguage().setIs_default(true);
                        languageListAdapter.getLanguages().add(i, selectedLanguage);
                    }
                }
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Copies the response into a new list before appending it. For pages after the first, it first
     * removes the loading footer the adapter shows while a page is pending.
     */
    private void showTemplates(List<PosterTemplateListModel.Data> homeScreenList, int page, String action) {
        List<PosterTemplateListModel.Data> results = new ArrayList<>();
        for (int i = 0; i < homeScreenList.size(); i++)
            results.add(homeScreenList.get(i));

        if (page != 1) templateAdapter.removeLoadingFooter();

        templateAdapter.addTemplates(results);

        // Footer state depends on whether more pages remain
        if (page < totalPages)
            templateAdapter.setFooterState("if");
        else
            templateAdapter.setFooterState("else");

        // Clearing loadingMore here re-enables the scroll listener for the next page.
        loadingMore = false;
        if (!homeScreenList.isEmpty()) {
            emptyMessage.setVisibility(View.GONE);
        } else {
            // An empty response for any page clears every item already shown, not only the new
            // page, and shows the empty message.
            templateAdapter.clearItems();
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the form screen for the first template whose selected flag is set. onItemDismissed
     * keeps at most one template selected.
     */
    public class FormSubmitter {
        public void launchForm() {
            boolean status = false;
            PosterTemplateListModel.Data data = null;
            for (int i = 0; i < templateAdapter.getTemplates().size(); i++) {
                if (templateAdapter.getTemplates().get(i).isSelected()) {
                    status = true;
                    data = templateAdapter.getTemplates().get(i);
                    break;
                }
            }

            if (status) {
                Intent intent = new Intent(PosterTemplateListActivity.this, F2FormActivity.class);
                intent.putExtra("poster_template_data", data);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("module_data", moduleData);
                intent.putExtra("languageId", languageId);
                intent.putExtra("campId", campId);
                intent.putExtra("secondaryForms", secondaryForms);
                // Any exception here is caught and logged, such as a null doctorData, and the form
                // still opens without "doctor_data".
                try{
                    intent.putExtra("doctor_id", doctorId);
                    intent.putExtra("doctor_data", doctorData.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                startActivity(intent);

            } else {
                // The message uses the toolbar title set in setupViews, which gives "Please Select
                // Template".
                DialogHelper.showDialog(PosterTemplateListActivity.this,
                        getResources().getString(R.string.message),
                        "Please Select " + binding.appBarBackBinding.getActivityTitle().getScreen_title(),
                        null, null, false, false,
                        getString(R.string.ok), getString(R.string.cancle));
            }
        }
    }

    /**
     * Shows the toolbar language icons only if some language is flagged as default, and styles
     * them from the first such language using the same colour fallbacks as the language dialog.
     * After the clear, the field refers to the module's own language list.
     */
    private void applyDefaultLanguage() {
        languages.clear();
        languages = moduleData.getLanguageList();
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getPivotLanguage().getIs_default()) {
                languageBgIcon.setVisibility(View.VISIBLE);
                languageLogo.setVisibility(View.VISIBLE);
                if (languages.get(i).getLanguageSettings() != null) {
                    if (languages.get(i).getLanguageSettings().getBg_color() != null) {
                        languageBgIcon.setColorFilter(Color.parseColor(languages.get(i).getLanguageSettings().getBg_color()));
                    } else {
                        languageBgIcon.setColorFilter(Color.parseColor("#ffffff"));
                    }

                    if (languages.get(i).getLanguageSettings().getText_color() != null) {
                        languageLogo.setColorFilter(Color.parseColor(languages.get(i).getLanguageSettings().getText_color()));
                    } else {
                        languageLogo.setColorFilter(Color.parseColor("#484848"));
                    }
                } else {
                    languageBgIcon.setColorFilter(Color.parseColor("#ffffff"));
                    languageLogo.setColorFilter(Color.parseColor("#484848"));
                }

                GlideApp.with(this)
                        .load(languages.get(i).getLogo())
                        .into(languageLogo);
                break;
            }
        }
    }

    @Override
    public void onItemDismissed(PosterTemplateListModel.Data item) {
        if (item != null) {
            for (PosterTemplateListModel.Data data : templateAdapter.getTemplates()) {
                if (!data.getId().equalsIgnoreCase(item.getId())) data.setSelected(false);
            }

            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
            templateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemRangeChanged(PosterTemplateListModel.Data item, int position) {
        if (item != null) {
            new ImagePreviewPopup(PosterTemplateListActivity.this, R.layout.popup_photo_full,
                    findViewById(position), item.getFile(), null);
        }
    }

    @Override
    public void onClick(View v) {
        // The back layout closes the screen. Either language control opens the language sheet.
        switch (v.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;
            case R.id.imageViewSelectLanguage:
            case R.id.imageViewSelectLanguageIcon:
                showLanguageDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_template_list);
        // The binding inflates the layout and gives setupViews the views it wires up.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poster_template_list);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears every selection when the screen returns, for example after the form screen, so a
        // template must be picked again before launchForm proceeds.
        if (!templateAdapter.getTemplates().isEmpty()) {
            for (int i = 0; i < templateAdapter.getTemplates().size(); i++) {
                templateAdapter.getTemplates().get(i).setSelected(false);
            }
            templateAdapter.notifyDataSetChanged();
        }
    }
}
