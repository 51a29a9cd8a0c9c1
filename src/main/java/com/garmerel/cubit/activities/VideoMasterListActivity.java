/*
 * Lists the video master files of one module in a paged RecyclerView and sends a tapped video on
 * to a form screen or a template screen. Intent extras supply the module, camp, doctor and
 * starting language. setupViews loads the first page, and the scroll listener asks for the next
 * page while currentPage is below totalPages. Each request goes through requestVideos, which
 * checks the network, its speed and the stored permission, then observes the view model and hands
 * a 200 response to appendVideos. A failed next-page request is rolled back by restoreFailedPage
 * so scrolling can retry it, and submitting a language in the bottom sheet restarts paging from
 * page one.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.LinearPaginationScrollListener;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.VideoMasterListModel;

import app.adapter.VideoLanguageAdapter;
import app.adapter.VideoMasterListAdapter;
import app.callback.SelectionListener;
import app.databinding2.BaseVideoMasterListBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.VideoViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the toolbar views and as the adapter's selection listener, so
 * video taps arrive in onItemSelected.
 */
public class VideoMasterListActivity extends AppCompatActivity implements View.OnClickListener, SelectionListener<VideoMasterListModel.Data> {

    private VideoMasterListAdapter videoAdapter;
    /**
     * Holds only the data list of the latest successful response and is replaced on every 200, so
     * it is not the full list the adapter shows; onResume works on it.
     */
    private List<VideoMasterListModel.Data> videoList = new ArrayList<>();
    private BaseVideoMasterListBinding binding;
    private SharedPreferences preferences;
    /**
     * Permission names split from the saved permission_list string; the constructor starts it
     * empty, so with nothing saved every request that passes the network checks takes the
     * access-denied branch.
     */
    private ArrayList<String> permissions;
    private VideoViewModel viewModel;
    private TextView emptyView;
    /**
     * campId, moduleId and languageId are the query keys for every request; languageId starts as
     * the module's default language and changes when a language is submitted.
     */
    private String campId = "";
    private String moduleId = "";
    private String languageId = "";
    private JSONObject doctorData;
    private String doctorId = "";
    /**
     * secondaryForms, moduleData, doctorId and doctorData are filled from the launching intent and
     * passed on to the next screen.
     */
    private ModuleListModel.Forms secondaryForms = null;
    private ModuleListModel.Data moduleData = null;

    /**
     * applyDefaultLanguage reassigns this to the module's own language list, which the language
     * dialog then shows and reorders.
     */
    private List<ModuleListModel.Language> languageList = new ArrayList<>();
    private ImageView languageBackground, languageLogo;


    /**
     * currentPage counts from 1 and goes up by one before each next-page request; totalPages
     * starts at 10 and is overwritten by total_pages from each 200 response.
     */
    private int currentPage = 1;
    private int totalPages = 10;

    /**
     * Set before a next-page request and cleared in appendVideos or when that request fails, so
     * the scroll listener does not fire a second load while one is in flight.
     */
    private boolean loadingMore = false;

    public VideoMasterListActivity() {
        permissions = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_master_list);
        // setupViews reads every view through binding, so it must run after this assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_master_list);
        setupViews();
    }

    /**
     * The steps run in a fixed order because later ones use what earlier ones set: views, then
     * extras, then the adapter, then saved permissions, then the first load.
     */
    private void setupViews() {
        viewModel = ViewModelProviders.of(this).get(VideoViewModel.class);

        // These two views must be assigned before readIntentExtras runs, because its
        // applyDefaultLanguage tints them and makes them visible only when a default language
        // exists; otherwise they stay hidden.
        languageBackground = binding.appbarBinding.imageSelectLanguage;
        languageLogo = binding.appbarBinding.imageSearch;
        languageBackground.setOnClickListener(this);
        languageLogo.setOnClickListener(this);
        languageBackground.setVisibility(View.GONE);
        languageLogo.setVisibility(View.GONE);

        readIntentExtras();

        RecyclerView recyclerView = binding.contentBinding.recyclerView;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyView=binding.contentBinding.textView;
        emptyView.setVisibility(View.GONE);

        // The adapter starts empty and is filled only through appendVideos.
        videoAdapter = new VideoMasterListAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(videoAdapter);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The saved value is one string split on a comma plus a space, so "a, b" becomes [a, b];
        // an empty or missing value keeps the constructor's empty list.
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissions = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));
        }

        ActivityTitle activityTitle = new ActivityTitle();
        activityTitle.setScreen_title("Videos");
        binding.appbarBinding.setActivityTitle(activityTitle);

        binding.appbarBinding.layoutImageBack.setOnClickListener(this);

        // These checks repeat the ones in requestVideos but only show a dialog, so on a slow or
        // missing connection the first page is never requested and the empty view stays hidden.
        if (NetworkUtils.isNetworkAvailable(this)){
            if(NetworkUtils.isConnectionFast(this)){
                loadVideos(campId,moduleId,languageId,"loadFirstPage");
            }else {
                DialogHelper.showDialog(VideoMasterListActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        }else {
            DialogHelper.showDialog(VideoMasterListActivity.this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }

        // isLoading reports loadingMore, so while a page is in flight the listener does not ask
        // for another.
        recyclerView.addOnScrollListener(new LinearPaginationScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            protected void loadMoreItems() {
                // Example: with totalPages 3 the guard lets pages 2 and 3 through, and at
                // currentPage 3 further scrolling requests nothing. loadingMore is set first so
                // restoreFailedPage can tell a failed next page from a first load.
                if (currentPage < totalPages) {
                    loadingMore = true;
                    currentPage = currentPage + 1;
                    loadVideos(campId,moduleId,languageId,"loadNextPage");
                }
            }
        });
    }

    /**
     * Always passes the field value of currentPage; the from tag decides whether progress is shown
     * and whether a failure rolls the page back.
     */
    private void loadVideos(String campId, String moduleId, String languageId, String from) {
        requestVideos(campId, moduleId, languageId, currentPage, from);
    }

    /**
     * The currentPage parameter hides the field, and the observer passes this captured value to
     * appendVideos.
     */
    private void requestVideos(String campId, String moduleId, String languageId, int currentPage, String from) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    if (permissions.contains("list-masterfiles")) {
                        // Only a first-page load shows the blocking progress dialog; next pages
                        // rely on the adapter's loading row.
                        if (from.equalsIgnoreCase("loadFirstPage"))
                            ProgressHelper.showProgress(this);

                        // Joins the stored token type and access token with a space, e.g. type T
                        // and token abc give "T abc"; a missing preference adds a single space
                        // instead.
                        String apiKey = preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " ");
                        viewModel.loadVideoMasterList(currentPage, campId, moduleId, languageId, apiKey).observe(this, (videoMasterListModel) -> {
                            if (from.equalsIgnoreCase("loadFirstPage")) ProgressHelper.dismissProgress(this);
                            // Runs before the status branches, so a null or non-200 result for a
                            // next page rolls back currentPage and clears loadingMore before any
                            // dialog appears.
                            if (videoMasterListModel == null || videoMasterListModel.getStatus() != 200) restoreFailedPage(from);
                            if (videoMasterListModel != null) {
                                if (videoMasterListModel.getStatus() == 200) {
                                    emptyView.setVisibility(View.GONE);
                                    videoList = videoMasterListModel.getDataList();
                                    // totalPages is refreshed from every successful page, so
                                    // loadMoreItems stops once currentPage reaches the server's
                                    // count.
                                    totalPages = videoMasterListModel.getMeta().getPagination().getTotal_pages();
                                    appendVideos(videoList, currentPage,from);
                                } else if (videoMasterListModel.getStatus() == 400) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), videoMasterListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (videoMasterListModel.getStatus() == 401) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), videoMasterListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (videoMasterListModel.getStatus() == 403) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), videoMasterListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else if (videoMasterListModel.getStatus() == 503) {
                                    // A 503 leaves this screen for MaitainanceActivity and
                                    // finishes this one.
                                    startActivity(new Intent(this, MaitainanceActivity.class));
                                    finish();
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), videoMasterListModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                }
                            } else {
                                // A null model counts as no response at all, so it gets a toast
                                // rather than a dialog.
                                emptyView.setVisibility(View.VISIBLE);
                                Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        // Without the list-masterfiles permission the screen shows access denied
                        // and closes when the dialog's OK is pressed.
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                // The slow-connection and offline paths also roll back a next-page attempt, so a
                // later scroll can retry it.
                restoreFailedPage(from);
                emptyView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(VideoMasterListActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
                restoreFailedPage(from);
                emptyView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(VideoMasterListActivity.this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * The language loop runs to the end without stopping, so if several languages are flagged
     * default, the last flagged one supplies languageId.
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
                // doctor_data arrives as a JSON string. A missing extra leaves doctorData null,
                // and malformed JSON is caught, which also leaves it null; doctorId is already set
                // either way.
                doctorData = intent.getStringExtra("doctor_data") != null ? new JSONObject(intent.getStringExtra("doctor_data")) : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < moduleData.getLanguageList().size(); i++) {
                if (moduleData.getLanguageList().get(i).getPivotLanguage().getIs_default())
                    languageId = moduleData.getLanguageList().get(i).getPivotLanguage().getLanguage_id();
            }
            // Runs after languageId is chosen and relies on the toolbar image views that
            // setupViews assigned earlier.
            applyDefaultLanguage();
        }
    }

    @Override
    public void onClick(View view) {
        // Both language ids open the picker and the back layout closes the screen; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.imageViewSelectLanguage:
            case R.id.imageViewSelectLanguageIcon:
                showLanguageDialog();
                break;
            case R.id.LayoutImageViewBack:
                finish();
                break;
        }
    }

    /**
     * Builds a bottom sheet that cannot be cancelled and lists languageList in two columns, so it
     * closes only through submit or the close icon.
     */
    private void showLanguageDialog() {

        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View v = View.inflate(this, R.layout.dialog_language_select, null);

        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerViewLanguage = dialog.findViewById(R.id.recyclerViewLanguage);
        TextView imageViewSubmit = dialog.findViewById(R.id.imageViewSubmit);
        ImageView icClose = dialog.findViewById(R.id.icClose);

        recyclerViewLanguage.setLayoutManager(new GridLayoutManager(this, 2));
        VideoLanguageAdapter videoSubLanguageAdapter = new VideoLanguageAdapter(this);

        videoSubLanguageAdapter.setLanguages(languageList);
        recyclerViewLanguage.setAdapter(videoSubLanguageAdapter);

        // Submit applies whatever the adapter reports as default. It loads that language's logo
        // and tints with its settings colors or fixed fallbacks, and when its id is non-empty it
        // restarts paging with that language.
        imageViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ModuleListModel.Language defaultLanguage = videoSubLanguageAdapter.findDefaultLanguage();
                if (defaultLanguage != null) {
                    GlideApp.with(VideoMasterListActivity.this).load(defaultLanguage.getLogo()).into(languageLogo);
                    if (defaultLanguage.getLanguageSettings() != null) {
                        if (defaultLanguage.getLanguageSettings().getBg_color() != null) {
                            languageBackground.setColorFilter(Color.parseColor(defaultLanguage.getLanguageSettings().getBg_color()));
                        } else {
                            languageBackground.setColorFilter(Color.parseColor("#ffffff"));
                        }
                        if (defaultLanguage.getLanguageSettings().getText_color() != null) {
                            languageLogo.setColorFilter(Color.parseColor(defaultLanguage.getLanguageSettings().getText_color()));
                        } else {
                            languageLogo.setColorFilter(Color.parseColor("#484848"));
                        }
                    } else {
                        languageBackground.setColorFilter(Color.parseColor("#ffffff"));
                        languageLogo.setColorFilter(Color.parseColor("#484848"));
                    }

                    if (!defaultLanguage.getId().isEmpty()) {

                        // Resetting the page and clearing the rows before the load makes
                        // appendVideos treat the response as page 1 and skip removeLoading.
                        currentPage = 1;

                        videoAdapter.clearVideos();

                        // languageId is updated so that later next-page requests, and the screens
                        // opened from a video, use the new language.
                        languageId = defaultLanguage.getId();
                        loadVideos(campId, moduleId, defaultLanguage.getId(),"loadFirstPage");
                    }
                }
            }
        });

        // Close makes the adapter's current selection the only default without reloading. The
        // entry whose id matches (case ignored) is removed, every remaining entry loses its
        // default flag, and the selection goes back in at the same index with the flag set.
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModuleListModel.Language selectedLanguage = videoSubLanguageAdapter.getSelectedLanguage();
                if(selectedLanguage!=null) {
                    for (int i = 0; i < videoSubLanguageAdapter.getLanguages().size(); i++) {
                        if (selectedLanguage.getId().equalsIgnoreCase(videoSubLanguageAdapter.getLanguages().get(i).getId())) {
                            videoSubLanguageAdapter.getLanguages().remove(i);
                            for (ModuleListModel.Language tempLanguage : videoSubLanguageAdapter.getLanguages()){
                                tempLanguage.getPivotLanguage().setIs_default(false);
                            }
                            selectedLanguage.getPivotLanguage().setIs_default(true);
                            videoSubLanguageAdapter.getLanguages().add(i, selectedLanguage);
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Acts only on a next-page request still marked as loading. For example, a failed page 4
     * returns currentPage to 3, so the next scroll asks for page 4 again; a first-page failure
     * changes nothing.
     */
    private void restoreFailedPage(String from) {
        // The loading row stays, so a retried page removes it in appendVideos as usual.
        if (from.equalsIgnoreCase("loadNextPage") && loadingMore) {
            loadingMore = false;
            currentPage = currentPage - 1;
        }
    }

    /**
     * Copies the page into a new list, removes the loading row for any page after the first,
     * appends, then sets the loading state. It is "if" while pages remain and "else" on the last,
     * e.g. page 2 of 5 gives "if" and page 5 of 5 gives "else".
     */
    private void appendVideos(List<VideoMasterListModel.Data> list,int currentPage,String from) {
        List<VideoMasterListModel.Data> masterVideos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            masterVideos.add(list.get(i));
        }
        if(currentPage!=1){
            videoAdapter.removeLoading();
        }
        videoAdapter.appendVideos(masterVideos);
        if (currentPage < totalPages) videoAdapter.setLoadingState("if");
        else videoAdapter.setLoadingState("else");

        // A successful page clears loadingMore only here, which lets the scroll listener request
        // the next page.
        loadingMore = false;
        // An empty page, whatever its number, clears every row already shown, not just this page,
        // and shows the empty view.
        if (!list.isEmpty()) emptyView.setVisibility(View.GONE);
        else { videoAdapter.clearVideos();emptyView.setVisibility(View.VISIBLE);}
    }

    /**
     * Points languageList at the module's list, then tints and shows the toolbar language views
     * for the first language flagged default and loads its logo; if none is flagged, the views
     * stay hidden.
     */
    private void applyDefaultLanguage() {
        languageList.clear();
        languageList = moduleData.getLanguageList();

        for (int k = 0; k < languageList.size(); k++) {
            if (languageList.get(k).getPivotLanguage().getIs_default()) {
                languageBackground.setVisibility(View.VISIBLE);
                languageLogo.setVisibility(View.VISIBLE);
                if (languageList.get(k).getLanguageSettings() != null) {
                    if (languageList.get(k).getLanguageSettings().getBg_color() != null) {
                        languageBackground.setColorFilter(Color.parseColor(languageList.get(k).getLanguageSettings().getBg_color()));
                    } else {
                        languageBackground.setColorFilter(Color.parseColor("#ffffff"));
                    }
                    if (languageList.get(k).getLanguageSettings().getText_color() != null) {
                        languageLogo.setColorFilter(Color.parseColor(languageList.get(k).getLanguageSettings().getText_color()));
                    } else {
                        languageLogo.setColorFilter(Color.parseColor("#484848"));
                    }
                } else {
                    languageBackground.setColorFilter(Color.parseColor("#ffffff"));
                    languageLogo.setColorFilter(Color.parseColor("#484848"));
                }
                GlideApp.with(this).load(languageList.get(k).getLogo()).into(languageLogo);
                break;
            }
        }
    }

    @Override
    public void onItemSelected(VideoMasterListModel.Data data) {
        if (data != null) {
            if (data.getSettings() != null) {
                if (data.getSettings().getIs_template_available() != null) {
                    if (data.getSettings().getIs_template_available().equalsIgnoreCase("false")) {
                        openFormActivity(data);
                    } else {
                        openTemplateListActivity(data);
                    }
                } else {
                    openFormActivity(data);
                }
            } else {
                openFormActivity(data);
            }
        }
    }

    /**
     * Passes the module, camp, language and doctor context to F2FormActivity; the keys used here,
     * such as campId, differ from the camp_id key this screen reads.
     */
    private void openFormActivity(VideoMasterListModel.Data data) {
        Intent intent = new Intent(this, F2FormActivity.class);
        intent.putExtra("video_master_list_data", data);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("languageId", languageId);
        intent.putExtra("module_data", moduleData);
        intent.putExtra("campId", campId);
        intent.putExtra("secondaryForms", secondaryForms);
        try {
            intent.putExtra("doctor_id", doctorId);
            // When doctorData is null, toString throws and the exception is caught, so doctor_id
            // is still attached but doctor_data is not.
            intent.putExtra("doctor_data", doctorData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * Sends the same extras as openFormActivity, but to VideoTemplateListActivity.
     */
    private void openTemplateListActivity(VideoMasterListModel.Data data) {
        Intent intent = new Intent(this, VideoTemplateListActivity.class);
        intent.putExtra("video_master_list_data", data);
        intent.putExtra("campId", campId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("module_data", moduleData);
        intent.putExtra("languageId", languageId);
        intent.putExtra("secondaryForms", secondaryForms);
        try {
            intent.putExtra("doctor_id", doctorId);
            intent.putExtra("doctor_data", doctorData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the selected flag on the items of the last received page, then redraws every row
        // of the adapter.
        if (!videoList.isEmpty()) {
            for (int j = 0; j < videoList.size(); j++) {
                videoList.get(j).setSelected(false);
            }
            videoAdapter.notifyDataSetChanged();
        }
    }
}
