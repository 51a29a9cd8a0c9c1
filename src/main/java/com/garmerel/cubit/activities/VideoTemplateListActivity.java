/*
 * Shows a two-column grid of video templates for the campaign, module, language and video master
 * item passed in by intent, plays a preview of that master video, and passes the one selected
 * template on to F2FormActivity. onCreate binds the layout and calls setupViews, which reads the
 * intent, builds the grid and player, loads permissions from shared preferences and requests page
 * 1 through the VideoViewModel. Scrolling raises page and requests the next page; showTemplates
 * appends the results and sets the end flag, while restoreFailedPage rolls the counter back when a
 * next-page request fails. The player is built in initPlayer, paused in onPause, released on error
 * or destroy, and rebuilt after playback ends.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.StaggeredPaginationScrollListener;
import com.garmerel.cubit.helpers.custom_component.ImagePreviewPopup;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.VideoMasterListModel;
import com.garmerel.cubit.models.VideoTemplateListModel;

import app.adapter.VideoTemplateListAdapter;
import app.callback.ItemRangeListener;
import app.constants.AppConstants;
import app.databinding2.BaseVideoTemplateBinding;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.network.ApiConfig;
import app.viewmodel.VideoViewModel;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back button and play icon, the player listener for the
 * preview, and the item listener the adapter calls for selection toggles and previews.
 */
public class VideoTemplateListActivity extends AppCompatActivity implements View.OnClickListener,
                                                                     Player.EventListener,
        ItemRangeListener<VideoTemplateListModel.Data> {
    private VideoViewModel viewModel;

    /**
     * Holds only the items of the most recent successful response; the adapter keeps the full list
     * built up across pages.
     */
    private List<VideoTemplateListModel.Data> templateList = new ArrayList<>();
    private VideoTemplateListAdapter adapter;
    private BaseVideoTemplateBinding binding;
    private SharedPreferences prefs;

    /**
     * These three ids start empty but readIntent overwrites them with getStringExtra, which yields
     * null when the extra is absent.
     */
    private String campId = "";
    private String moduleId = "";
    private String languageId = "";
    /**
     * Required for loading: requestPage shows the empty view and returns without a request when it
     * is null, and initPlayer takes the video URL from it.
     */
    private VideoMasterListModel.Data masterData;
    private ModuleListModel.Forms secondaryForms = null;
    private String doctorId = "";
    private JSONObject doctorData;
    private ModuleListModel.Data moduleData = null;
    private TextView emptyView;

    /**
     * One-based page counter, raised before a next-page fetch and lowered again by
     * restoreFailedPage if that fetch fails.
     */
    private int page = 1;
    private boolean reachedEnd = false;
    /**
     * Stays at 10 until the first successful response replaces it with the total from the
     * pagination meta.
     */
    private int totalPages = 10;
    private boolean loadingMore = false;
    /**
     * Filled in setupViews from the "permission_list" preference; requestPage only loads when it
     * contains "list-templates".
     */
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Always requests the current value of the page field. loadMoreItems increments it before calling
     * here.
     */
    private void fetchPage(String campId,String moduleId,String languageId, String loadPageType) {
        requestPage(campId,moduleId,languageId, page, loadPageType);
    }

    /**
     * Undoes only a next-page attempt that is still marked loading. For example, after
     * loadMoreItems raises page from 2 to 3, a failure sets it back to 2 and clears loadingMore,
     * so the next scroll asks for page 3 again. First-page failures leave page at 1.
     */
    private void restoreFailedPage(String loadPageType) {
        if (loadPageType.equalsIgnoreCase("loadNextPage") && loadingMore) {
            loadingMore = false;
            page = page - 1;
        }
    }

    /**
     * Runs its checks in order: network available, connection fast, view model present, permission
     * held, master data present. When the view model is null the slow-connection dialog appears,
     * and when the connection is not fast the no-internet dialog appears. When no network is
     * available, only the page counter is restored.
     */
    private void requestPage(String campId,String moduleId,String languageId, int activePage, String loadPageType) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    if (permissions.contains("list-templates")){
                        if (masterData == null) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (loadPageType.equalsIgnoreCase("loadFirstPage")) {
                            ProgressHelper.showProgress(this);
                        }
                        // The authorization argument joins token type and access token with a
                        // space, e.g. "Bearer" and "abc" give "Bearer abc"; each defaults to a
                        // single space if missing. The progress dialog is shown and dismissed only
                        // for the first page.
                        viewModel.loadVideoTemplateList(
                                campId,
                                moduleId,
                                languageId,
                                masterData.getId(),
                                masterData.getDimensions().getId(),
                                prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " +
                                        prefs.getString
                                                (AppConstants.USER_ACCESS_TOKEN, " "),
                                activePage
                        ).observe(VideoTemplateListActivity.this, videoTemplateListModel -> {

                            if (loadPageType.equalsIgnoreCase("loadFirstPage")) {
                                ProgressHelper.dismissProgress(this);
                            }

                            // Rolls back a failed next-page attempt before the status handling
                            // below, so the counter is correct whichever branch runs.
                            if (videoTemplateListModel == null || videoTemplateListModel.getStatus() != 200) {
                                restoreFailedPage(loadPageType);
                            }
                            if (videoTemplateListModel!=null){
                                if (videoTemplateListModel.getStatus() == 200) {
                                    emptyView.setVisibility(View.GONE);
                                    // The empty view is hidden here first; showTemplates shows it
                                    // again if page 1 came back with no items.
                                    templateList = videoTemplateListModel.getDataList();
                                    // The new total drives the last-page decision in showTemplates
                                    // and the reachedEnd recomputation in onResume.
                                    totalPages = videoTemplateListModel.getMeta().getPagination().getTotal_pages();
                                    showTemplates(templateList, activePage, loadPageType);
                                } else {
                                    // Statuses 400, 401, 403 and any other non-200 code except 503
                                    // all show the empty view and a dialog with the server's
                                    // message. A 503 opens MaitainanceActivity and closes this
                                    // screen instead.
                                    if (videoTemplateListModel.getStatus() == 400) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        DialogHelper.showDialog(this, getResources()
                                                        .getString(R.string.message), videoTemplateListModel.getMessage(),
                                                null, null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    }else if (videoTemplateListModel.getStatus() == 401){
                                        emptyView.setVisibility(View.VISIBLE);
                                        DialogHelper.showDialog(this, getResources()
                                                        .getString(R.string.message), videoTemplateListModel.getMessage(),
                                                null, null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    }else if (videoTemplateListModel.getStatus() == 403){
                                        emptyView.setVisibility(View.VISIBLE);
                                        DialogHelper.showDialog(this, getResources()
                                                        .getString(R.string.message), videoTemplateListModel.getMessage(),
                                                null, null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    }else if (videoTemplateListModel.getStatus() == 503){
                                        Intent intent=new Intent(VideoTemplateListActivity.this, MaitainanceActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }else{
                                        emptyView.setVisibility(View.VISIBLE);
                                        DialogHelper.showDialog(this, getResources()
                                                        .getString(R.string.message), videoTemplateListModel.getMessage(),
                                                null, null, false, false,
                                                getString(R.string.ok), getString(R.string.cancle));
                                    }
                                }
                            }
                            else {
                                // A null response only shows a toast; the empty view keeps its
                                // current state.
                                Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        restoreFailedPage(loadPageType);
                        emptyView.setVisibility(View.VISIBLE);
                        // Tapping OK on the access-denied dialog closes this screen, since the
                        // list cannot be loaded without the permission.
                        DialogHelper.showDialog(VideoTemplateListActivity.this, getResources().getString(R.string.message), getResources()
                                        .getString(R.string.access_denied),
                                new DialogHelper.ErrorOkCallback() {
                                    @Override
                                    public void onOk() {
                                        finish();
                                    }
                                }, null, false, false, getString(R.string.ok),
                                getString(R.string.cancle));
                    }
                } else {
                    restoreFailedPage(loadPageType);
                    emptyView.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(VideoTemplateListActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message),
                            null, null,
                            false, false, getString(R.string.ok),
                            getString(R.string.cancle));
                }
            } else {
                restoreFailedPage(loadPageType);
                emptyView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(VideoTemplateListActivity.this, getResources().getString(R.string.no_internet_title), getResources()
                                .getString(R.string.no_internet_description), null, null, false, false,
                        getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            restoreFailedPage(loadPageType);
        }
    }


    /**
     * Reads the extras that openForm later forwards. doctor_data is parsed from a JSON string and
     * stays null when absent. doctorId is assigned before parsing, so it is kept even if the JSON
     * fails to parse.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            masterData = intent.getParcelableExtra("video_master_list_data");
            campId = intent.getStringExtra("campId");
            moduleId = intent.getStringExtra("moduleId");
            moduleData = intent.getParcelableExtra("module_data");
            languageId = intent.getStringExtra("languageId");
            secondaryForms = intent.getParcelableExtra("secondaryForms");
            try {
                doctorId = intent.getStringExtra("doctor_id");
                doctorData = intent.getStringExtra("doctor_data") != null ? new JSONObject(intent.getStringExtra("doctor_data")) : null;
            } catch (JSONException e) {
                if (!ApiConfig.isExpectedEnvironment()) {
                    Objects.requireNonNull(e.getMessage());
                }
            }
        }
    }


    /**
     * The view model and intent are read first because initPlayer and requestPage use them.
     * emptyView, prefs and permissions must be set before the first fetchPage, because requestPage
     * reads all three.
     */
    private void setupViews() {
        viewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        readIntent();

        RecyclerView recyclerView = binding.contentBinding.recyclerView;
        playIcon = binding.contentBinding.imageView;
        playIcon.setOnClickListener(this);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        emptyView = binding.contentBinding.textNoRecords;
        emptyView.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored list is split on comma plus space, e.g. "list-templates, edit" gives two
        // entries. An empty preference leaves the list empty, so requestPage shows the
        // access-denied dialog.
        if (!prefs.getString("permission_list","").isEmpty()){
            permissions = new ArrayList<String>(Arrays.asList(prefs.getString("permission_list","").split(", ")));
        }

        // The adapter starts with an empty list; showTemplates appends each page to it.
        adapter = new VideoTemplateListAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        ActivityTitle activityTitle = new ActivityTitle();
        // This title also completes the "Please Select" prompt in openForm, giving "Please Select
        // Template".
        activityTitle.setScreen_title("Template");
        binding.appbarBinding.setActivityTitle(activityTitle);

        ProceedAction action = new ProceedAction();
        binding.setTemplateListener(action);
        binding.appbarBinding.layoutImageBack.setOnClickListener(this);

        playerView = (PlayerView) findViewById(R.id.videoView);
        // Controls stay hidden until the play icon is tapped.
        playerView.setUseController(false);

        // The player is only built when video master data was passed in. requestPage likewise
        // makes no request without it.
        if (masterData != null) {
            initPlayer();
        }

        // These checks repeat those in requestPage, showing dialogs without changing the empty
        // view; page 1 is requested only when both pass.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this))
                fetchPage(campId,moduleId,languageId, "loadFirstPage");
            else
                DialogHelper.showDialog(VideoTemplateListActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null,
                        false, false, getString(R.string.ok),
                        getString(R.string.cancle));
        } else
            DialogHelper.showDialog(VideoTemplateListActivity.this, getResources().getString(R.string.no_internet_title), getResources()
                            .getString(R.string.no_internet_description), null, null, false, false,
                    getString(R.string.ok), getString(R.string.cancle));
        // Pagination is driven by the three fields below. The listener asks isLoading/isLastPage
        // before it calls loadMoreItems.
        recyclerView.addOnScrollListener(new StaggeredPaginationScrollListener(gridLayoutManager) {
            @Override
            public int getVisibleThreshold() {
                // The threshold handed to the listener is the current total page count from the
                // last response.
                return totalPages;
            }

            @Override
            public boolean isLastPage() {
                return reachedEnd;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            protected void loadMoreItems() {
                // The flag is set before the page is incremented and the fetch starts, so further
                // scrolls are ignored until showTemplates clears it or the request fails.
                loadingMore = true;
                page = page + 1;
                fetchPage(campId,moduleId,languageId, "loadNextPage");
            }
        });

    }

    /**
     * Copies the page into a new list and, for pages after the first, removes the adapter's
     * loading row before appending. The loading state is then "if" while more pages remain and
     * "else" on the last one. For example, page 2 of 5 sets "if", while page 5 of 5 sets "else"
     * and reachedEnd.
     */
    private void showTemplates(List<VideoTemplateListModel.Data> plans, int page, String loadType) {
        List<VideoTemplateListModel.Data> templates = new ArrayList<>();

        for (int i = 0; i < plans.size(); i++) {
            templates.add(plans.get(i));
        }

        if (page != 1) {
            adapter.removeLoading();
        }

        adapter.appendVideos(templates);

        // Once the current page reaches totalPages (for example page 3 of 3), reachedEnd is set,
        // which makes isLastPage() report true so the scroll listener stops calling loadMoreItems.
        if (page < totalPages) {
            adapter.setLoadingState("if");
        } else {
            adapter.setLoadingState("else");
            reachedEnd = true;
        }

        // Cleared here on success. A failed next-page request clears it through restoreFailedPage
        // instead.
        loadingMore = false;

        // When the first page comes back with no items, the list is cleared and the empty view is
        // displayed. An empty later page leaves the earlier items in place.
        if (!plans.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else if (page == 1) {
            adapter.clearVideos();
            emptyView.setVisibility(View.VISIBLE);
        }

    }



    private SimpleExoPlayer exoPlayer;
    private PlayerView playerView;
    private ImageView playIcon;

    /**
     * Builds a player with a bandwidth meter and an adaptive track selector. It then creates a
     * progressive HTTP source for the master video's file URL with the user agent
     * "exoplayer_video", attaches it to the view, prepares it and registers this activity as
     * listener. Playback does not start here; the play icon sets playWhenReady.
     */
    private void initPlayer() {
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            exoPlayer = new SimpleExoPlayer.Builder(this).setBandwidthMeter(bandwidthMeter).setTrackSelector(new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory())).build();

            Uri videoURI = Uri.parse(masterData.getFile());

            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(videoURI));
            playerView.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer.addListener(this);

        } catch (Exception e) {

        }
    }

    /**
     * Releases the player and sets it to null without rebuilding it, so a later tap on the play
     * icon only reveals the controller.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Toast.makeText(getApplicationContext(), "Cannot Play Video", Toast.LENGTH_SHORT).show();
        try {
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4 = playback ended: rebuild the player so the video can be started again
        if (playbackState == 4) {
            if (exoPlayer != null) {
                playerView.setKeepScreenOn(false);
                exoPlayer.stop();
                exoPlayer = null;
                // The rebuilt player prepares the same URL and registers this activity again, so
                // the ended-state handling keeps working for each replay.
                initPlayer();
                playerView.setUseController(false);
                playIcon.setVisibility(View.VISIBLE);
            }
        // 1 = idle
        } else if (playbackState == 1) {
            // Idle lets the screen sleep; buffering and ready keep it awake.
            playerView.setKeepScreenOn(false);
        } else {
            playerView.setKeepScreenOn(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The back layout closes the screen. The play icon hides itself, enables the controller
        // and starts playback on the prepared player.
        switch (view.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;
            case R.id.imageViewPlayIcon:
                playIcon.setVisibility(View.GONE);
                playerView.setUseController(true);
                // exoPlayer may be null here. The error callback sets it to null
                // without rebuilding it.
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(true);
                }
                break;
        }
    }

    /**
     * This and the remaining player callbacks do nothing or defer to the interface defaults.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int surfaceWidth) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(surfaceWidth);
    }


    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Releases the player with the activity so its resources are not held after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Only pauses playback; the player is kept prepared, and nothing resumes it in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * The binding must exist before setupViews, which reads its content, app bar and
     * template-listener bindings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_template_list);
        binding = (BaseVideoTemplateBinding) DataBindingUtil.setContentView(this, R.layout.activity_video_template_list);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen recomputes reachedEnd and clears every selection. The page field
        // is kept, so any further loading continues from the last page fetched, and only while the
        // last page has not been reached.
        reachedEnd = page >= totalPages;
        if (!adapter.getTemplates().isEmpty()) {
            for (int i = 0; i < adapter.getTemplates().size(); i++) {
                adapter.getTemplates().get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts as a selection toggle. Every other template whose id differs from the tapped one,
     * ignoring case, is deselected; items with a null id, or any item when the tapped id is null,
     * are left as they are. Then the tapped item flips. For example, with A selected, tapping B
     * gives A false and B true, and tapping B again clears it.
     */
    @Override
    public void onItemDismissed(VideoTemplateListModel.Data data) {
        if (data != null) {
            for (VideoTemplateListModel.Data templatesModel : adapter.getTemplates()) {
                if (data.getId() != null && templatesModel.getId() != null) {
                    if (!templatesModel.getId().equalsIgnoreCase(data.getId())) {
                        templatesModel.setSelected(false);
                    }
                }
            }
            if (data.isSelected())
                data.setSelected(false);
            else
                data.setSelected(true);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds an ImagePreviewPopup with the popup_photo_full layout for the template's file. The
     * anchor is looked up with findViewById, using the adapter position as the view id.
     */
    @Override
    public void onItemRangeChanged(VideoTemplateListModel.Data data, int position) {
        if (data != null) {
            View anchor = findViewById(position);
            ImagePreviewPopup popup = new ImagePreviewPopup(this, R.layout.popup_photo_full, anchor, data.getFile(), null);
        }
    }

    /**
     * Bound to the layout through setTemplateListener. openForm takes the first selected template
     * in adapter order and starts F2FormActivity, forwarding the intent data this screen received
     * plus that template. When nothing is selected, it shows the "Please Select" dialog instead.
     */
    public class ProceedAction {
        public void openForm() {
            boolean isSelect = false;
            VideoTemplateListModel.Data selectTemplate = null;
            for (int i = 0; i < adapter.getTemplates().size(); i++) {
                if (adapter.getTemplates().get(i).isSelected()) {
                    isSelect = true;
                    selectTemplate = adapter.getTemplates().get(i);
                    break;
                }
            }

            if (isSelect) {
                Intent intent = new Intent(VideoTemplateListActivity.this, F2FormActivity.class);
                intent.putExtra("video_master_list_data", masterData);
                intent.putExtra("video_template_data", selectTemplate);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("languageId", languageId);
                intent.putExtra("module_data", moduleData);
                intent.putExtra("campId", campId);
                intent.putExtra("secondaryForms", secondaryForms);
                try {
                    intent.putExtra("doctor_id", doctorId);
                    // If doctorData is null, toString throws and the exception is caught here.
                    // doctor_id has already been added, so it is still forwarded without
                    // doctor_data.
                    intent.putExtra("doctor_data", doctorData.toString());
                } catch (Exception e) {
                    if (!ApiConfig.isExpectedEnvironment()) {
                        Objects.requireNonNull(e.getMessage());
                    }
                }
                startActivity(intent);
            } else {
                DialogHelper.showDialog(VideoTemplateListActivity.this, getResources().getString(R.string.message), "Please Select " + binding
                                .appbarBinding.getActivityTitle().getScreen_title(),
                        null, null, false, false, getString(R.string.ok),
                        getString(R.string.cancle));
            }

        }
    }
}
