/*
 * Shows a paged list of GIF master records for one module, read from a view model, and sends a
 * tapped record either to a template list or straight to a form. initViews reads the intent
 * extras, wires the list and its scroll listener, and asks for page one; each later page is
 * requested from the scroll listener through loadCurrentPage and requestPage, whose observer
 * passes successful results to showList. currentPage, totalPages and isLoading are shared between
 * the scroll listener, the request path and restoreFailedPage, so they must change together. A
 * bottom-sheet dialog lets the user switch language, which resets paging and reloads from page
 * one.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.LinearPaginationScrollListener;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.ModuleListModel;

import app.core.common.adapter.GifMasterListAdapter;
import app.core.common.adapter.LanguageAdapter;
import app.callback.SelectionListener;
import app.databinding2.BaseRecordsContentBinding;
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

public class GifMasterListActivity extends AppCompatActivity implements View.OnClickListener, SelectionListener<GifMasterListModel.Data> {

    private BaseRecordsContentBinding binding;
    /**
     * Holds only the rows of the most recently returned page, because each successful response
     * replaces it; onResume uses it to clear selection flags.
     */
    private List<GifMasterListModel.Data> dataList = new ArrayList<>();
    private GifViewModel viewModel;
    private GifMasterListAdapter adapter;
    private SharedPreferences preferences;
    private ModuleListModel.Data moduleData = null;
    private ImageView languageBackgroundIcon, languageLogo;
    private List<ModuleListModel.Language> languageList = new ArrayList<>();
    private String campId = "", moduleId = "", languageId = "";
    private ModuleListModel.Forms secondaryForms = null;
    private String doctorId = "";
    private JSONObject doctorData;
    private int currentPage = 1;
    /**
     * Placeholder upper bound until the first successful response overwrites it with the server's
     * page count.
     */
    private int totalPages = 10;
    /**
     * True while a next-page request is in flight, so the scroll listener does not ask for another
     * page; showList and restoreFailedPage set it back to false.
     */
    private boolean isLoading = false;
    /**
     * Filled from the comma-and-space separated permission_list preference; an empty preference
     * leaves this list empty, so every request ends in the access-denied dialog.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private TextView messageView;

    /**
     * Loads the page held in currentPage; loadMoreItems raises currentPage before it calls this
     * method, so the counter and the request stay in step.
     */
    private void loadCurrentPage(String campId, String moduleId, String languageId, String method) {
        requestPage(campId, moduleId, languageId, currentPage, method);
    }

    /**
     * The method string chooses behaviour: loadFirstPage shows and dismisses a blocking progress
     * dialog, while loadNextPage lets a failure roll back the page counter.
     */
    private void requestPage(String campId, String moduleId, String languageId, int currentPage, String method) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    // Without the list-masterfiles permission no request is sent, and confirming
                    // the dialog closes the screen.
                    if (permissions.contains("list-masterfiles")) {
                        if (method.equalsIgnoreCase("loadFirstPage")) {
                            ProgressHelper.showProgress(this);
                        }
                        // The Authorization value is the stored token type, a space and the access
                        // token; a missing preference falls back to a single space for each part.
                        viewModel.loadMasterList(currentPage, campId, moduleId, languageId, preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " ")).observe(this, result -> {
                            if (method.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.dismissProgress(this);
                            }
                            // Any failed or missing result rolls back a next-page attempt before
                            // the status branches below show the error.
                            if (result == null || result.getStatus() != 200) {
                                restoreFailedPage(method);
                            }

                            if (result != null) {
                                if (result.getStatus() == 200) {
                                    messageView.setVisibility(View.GONE);
                                    dataList = result.getDataList();
                                    // totalPages starts at 10 and is overwritten from the server's
                                    // pagination data. loadMoreItems stops asking for pages once
                                    // currentPage reaches it.
                                    totalPages = result.getMeta().getPagination().getTotal_pages();
                                    // Passes this call's page number, not the field, so showList
                                    // decides about the footer from the page that was actually
                                    // requested.
                                    showList(dataList, currentPage, method);
                                } else if (result.getStatus() == 400) {
                                    messageView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), result.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (result.getStatus() == 401) {
                                    messageView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), result.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (result.getStatus() == 403) {
                                    messageView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), result.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                } else if (result.getStatus() == 503) {
                                    // Status 503 replaces this screen with the maintenance screen
                                    // instead of showing a dialog.
                                    Intent intent = new Intent(this, MaitainanceActivity.class);
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    messageView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), result.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                messageView.setVisibility(View.VISIBLE);
                                Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }


                        });
                    } else {
                        messageView.setVisibility(View.VISIBLE);
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                GifMasterListActivity.this.finish();
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                // A slow or absent connection also rolls back a next-page attempt, so the next
                // scroll asks for the same page again.
                restoreFailedPage(method);
                messageView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(method);
            messageView.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

        }
    }

    /**
     * Undoes the increment made in loadMoreItems. Example: currentPage moves from 1 to 2, the
     * request fails, currentPage returns to 1 and isLoading to false, so the next scroll requests
     * page 2 again. A loadFirstPage failure changes nothing.
     */
    private void restoreFailedPage(String method) {
        if (method.equalsIgnoreCase("loadNextPage")) {
            isLoading = false;
            currentPage -= 1;
        }
    }

    /**
     * moduleData must be present in the intent, since its id and language list are read without a
     * null check.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            moduleData = intent.getParcelableExtra("module_data");
            campId = intent.getStringExtra("camp_id");
            moduleId = moduleData.getId();
            secondaryForms = intent.getParcelableExtra("secondaryForms");
            try {
                doctorId = intent.getStringExtra("doctor_id");
                // A doctor_data string that is not valid JSON is caught, which leaves doctorData
                // as it was.
                doctorData = intent.getStringExtra("doctor_data") != null ? new JSONObject(intent.getStringExtra("doctor_data")) : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loop does not stop at a match, so when several languages are marked default the
            // last one supplies languageId; with none marked it stays empty.
            for (int i = 0; i < moduleData.getLanguageList().size(); i++) {
                if (moduleData.getLanguageList().get(i).getPivotLanguage().getIs_default()) {
                    languageId = moduleData.getLanguageList().get(i).getPivotLanguage().getLanguage_id();
                }
            }
            updateLanguageHeader();
        }
    }

    /**
     * Passes the record and the module, camp, language and doctor context to the form screen.
     */
    private void openF2Form(GifMasterListModel.Data data) {
        Intent i = new Intent(this, F2FormActivity.class);
        i.putExtra("gif_master_data", data);
        i.putExtra("moduleId", moduleId);
        i.putExtra("module_data", moduleData);
        i.putExtra("languageId", languageId);
        i.putExtra("campId", campId);
        i.putExtra("secondaryForms", secondaryForms);
        try {
            i.putExtra("doctor_id", doctorId);
            // When doctorData is null, toString throws and the empty catch lets the intent start
            // with doctor_id set and no doctor_data.
            i.putExtra("doctor_data", doctorData.toString());
        } catch (Exception e) {
        }
        startActivity(i);
    }

    /**
     * Same extras as openF2Form, but opens the template list for records that have templates.
     */
    private void openTemplateList(GifMasterListModel.Data data) {
        Intent i = new Intent(this, GifTemplateListActivity.class);
        i.putExtra("gif_master_data", data);
        i.putExtra("campId", campId);
        i.putExtra("moduleId", moduleId);
        i.putExtra("module_data", moduleData);
        i.putExtra("languageId", languageId);
        i.putExtra("secondaryForms", secondaryForms);
        try {
            i.putExtra("doctor_id", doctorId);
            i.putExtra("doctor_data", doctorData.toString());
        } catch (Exception e) {
        }
        startActivity(i);
    }

    private void initViews() {
        viewModel = ViewModelProviders.of(this).get(GifViewModel.class);
        languageBackgroundIcon = binding.appbarBinding.imageSelectLanguage;
        languageLogo = binding.appbarBinding.imageSearch;
        languageBackgroundIcon.setOnClickListener(this);
        languageLogo.setOnClickListener(this);
        // Both language icons stay hidden until updateLanguageHeader finds a default language and
        // shows them.
        languageBackgroundIcon.setVisibility(View.GONE);
        languageLogo.setVisibility(View.GONE);

        // Must run before any request, because it fills campId, moduleId and languageId used by
        // loadCurrentPage below.
        readIntentExtras();

        //set recycler view
        RecyclerView recyclerView = binding.recordsBinding.recyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        messageView = binding.recordsBinding.textNoRecords;
        messageView.setVisibility(View.GONE);
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // The stored string is split on a comma followed by a space, so entries need that exact
        // separator to match list-masterfiles.
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissions = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));

        }
        // Starts empty; rows arrive only through showList once a response comes back.
        adapter = new GifMasterListAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);


        ActivityTitle activityTitle = new ActivityTitle();
        activityTitle.setScreen_title("Gif's");
        binding.appbarBinding.setActivityTitle(activityTitle);
        binding.appbarBinding.layoutImageBack.setOnClickListener(this);

        //get data
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                // requestPage checks the network again, so this outer check only decides which
                // dialog appears when the first load cannot start.
                loadCurrentPage(campId, moduleId, languageId, "loadFirstPage");
            } else {
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

        }

        recyclerView.addOnScrollListener(new LinearPaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return isLoading;
            }


            @Override
            protected void loadMoreItems() {
                // Stops asking once the last server-reported page has loaded; with totalPages 3,
                // pages 2 and 3 are requested and scrolling after page 3 does nothing.
                if (currentPage < totalPages) {
                    isLoading = true;
                    // The counter moves before the request; restoreFailedPage moves it back if the
                    // request fails.
                    currentPage += 1;
                    loadCurrentPage(campId, moduleId, languageId, "loadNextPage");
                }
            }
        });


    }

    private void showLanguageDialog() {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(GifMasterListActivity.this, R.style.BottomSheetDialog);
        dialog.setContentView(View.inflate(GifMasterListActivity.this, R.layout.dialog_language_select, null));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewLanguage);
        TextView imageViewSubmit = dialog.findViewById(R.id.imageViewSubmit);
        ImageView icClose = dialog.findViewById(R.id.icClose);

        recyclerView.setLayoutManager(new GridLayoutManager(GifMasterListActivity.this, 2));
        LanguageAdapter languageAdapter = new LanguageAdapter(GifMasterListActivity.this);
        languageAdapter.setItems(languageList);
        recyclerView.setAdapter(languageAdapter);
        // Applies the chosen language: it recolours the header icons, then clears the list and
        // reloads from page one in that language. totalPages keeps its old value until the new
        // first page answers.
        imageViewSubmit.setOnClickListener(v -> {
            dialog.dismiss();
            ModuleListModel.Language language = languageAdapter.getSelectedLanguage();
            if (language != null) {
                GlideApp.with(this).load(language.getLogo()).into(languageLogo);
                if (language.getLanguageSettings() != null) {
                    if (language.getLanguageSettings().getBg_color() != null) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so the colour values from the model must be valid colour strings.
                        languageBackgroundIcon.setColorFilter(Color.parseColor(language.getLanguageSettings().getBg_color()));
                    } else {
                        languageBackgroundIcon.setColorFilter(Color.parseColor("#ffffff"));
                    }
                    if (language.getLanguageSettings().getText_color() != null) {
                        languageLogo.setColorFilter(Color.parseColor(language.getLanguageSettings().getText_color()));
                    } else {
                        languageLogo.setColorFilter(Color.parseColor("#484848"));
                    }
                } else {
                    languageBackgroundIcon.setColorFilter(Color.parseColor("#ffffff"));
                    languageLogo.setColorFilter(Color.parseColor("#484848"));
                }
                // A language with an empty id only changes the header icons and does not reload
                // the list.
                if (!language.getId().isEmpty()) {
                    currentPage = 1;
                    adapter.clear();
                    languageId = language.getId();
                    loadCurrentPage(campId, moduleId, language.getId(), "loadFirstPage");
                }
            }

        });


        // Closing with a language clicked marks it as the only default: the matching item is
        // removed, every remaining item loses its default flag, and the clicked one is put back at
        // the same index as default. No reload happens here.
        icClose.setOnClickListener(v -> {
            ModuleListModel.Language language = languageAdapter.getClickedLanguage();
            if (language != null) {
                for (int i = 0; i < languageAdapter.getItems().size(); i++) {
                    if (language.getId().equalsIgnoreCase(languageAdapter.getItems().get(i).getId())) {
                        languageAdapter.getItems().remove(i);
                        for (ModuleListModel.Language languages : languageAdapter.getItems()) {
                            languages.getPivotLanguage().setIs_default(false);
                        }
                        language.getPivotLanguage().setIs_default(true);
                        // Re-inserting at index i keeps the list size unchanged, so the
                        // surrounding loop's bounds stay valid.
                        languageAdapter.getItems().add(i, language);
                    }
                }
            }

            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Copies the page into a new list before handing it to the adapter, so later changes to
     * dataList do not reach the adapter through this list.
     */
    private void showList(List<GifMasterListModel.Data> data, int currentPage, String method) {
        List<GifMasterListModel.Data> records = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            records.add(data.get(i));
        }
        // The loading footer is added only after page one, so only later pages remove it before
        // appending rows.
        if (currentPage != 1) adapter.removeLoadingFooter();
        adapter.addItems(records);
        // The footer state depends on whether more pages remain. Example: page 2 of 3 gets the
        // "if" footer and page 3 of 3 gets "else".
        if (currentPage < totalPages) {
            adapter.updateLoadMoreFooter("if");
        } else {
            adapter.updateLoadMoreFooter("else");
        }
        isLoading = false;
        if (!data.isEmpty()) {
            messageView.setVisibility(View.GONE);

        } else {
            // An empty page clears every row shown, including rows from earlier pages, and shows
            // the no-records message.
            adapter.clear();
            messageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses moduleData's own language list, so changes made to these items by the language dialog
     * are also seen through moduleData.
     */
    private void updateLanguageHeader() {
        languageList.clear();
        languageList = moduleData.getLanguageList();
        for (int i = 0; i < languageList.size(); i++) {
            // Unlike readIntentExtras, this loop stops at the first default language, which alone
            // sets the header colours and logo.
            if (languageList.get(i).getPivotLanguage().getIs_default()) {
                languageBackgroundIcon.setVisibility(View.VISIBLE);
                languageLogo.setVisibility(View.VISIBLE);
                if (languageList.get(i).getLanguageSettings() != null) {
                    if (languageList.get(i).getLanguageSettings().getBg_color() != null) {
                        languageBackgroundIcon.setColorFilter(Color.parseColor(languageList.get(i).getLanguageSettings().getBg_color()));
                    } else {
                        languageBackgroundIcon.setColorFilter(Color.parseColor("#ffffff"));
                    }
                    if (languageList.get(i).getLanguageSettings().getText_color() != null) {
                        languageLogo.setColorFilter(Color.parseColor(languageList.get(i).getLanguageSettings().getText_color()));
                    } else {
                        languageLogo.setColorFilter(Color.parseColor("#484848"));
                    }
                } else {
                    languageBackgroundIcon.setColorFilter(Color.parseColor("#ffffff"));
                    languageLogo.setColorFilter(Color.parseColor("#484848"));
                }
                Glide.with(this).load(languageList.get(i).getLogo()).into(languageLogo);
                break;
            }
        }
    }


    @Override
    public void onItemSelected(GifMasterListModel.Data data) {
        // Records whose settings or template flag are missing go to the form; only the value
        // "false", in any letter case, goes to the form when the flag is set, and any other value
        // opens the template list.
        if (data != null) {
            if (data.getSettings() != null) {
                if (data.getSettings().getIs_template_available() != null) {
                    if (data.getSettings().getIs_template_available().equalsIgnoreCase("false")) {
                        openF2Form(data);
                    } else {
                        openTemplateList(data);
                    }
                } else {
                    openF2Form(data);
                }
            } else {
                openF2Form(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both language icon ids open the same language dialog; the back layout closes the screen.
        switch (v.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;

            case R.id.imageViewSelectLanguageIcon:
            case R.id.imageViewSelectLanguage:
                showLanguageDialog();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_master_list);
        // The binding must exist before initViews, which reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gif_master_list);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears selection flags only on the last page loaded, because dataList holds just that
        // page, and then redraws the whole list.
        if (!dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
