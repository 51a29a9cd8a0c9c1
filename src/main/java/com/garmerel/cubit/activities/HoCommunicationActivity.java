/*
 * Lists a campaign's head-office posts one page at a time. setupViews reads the campaign id and
 * the saved permission list, builds the list and its scroll listener, then requests page 1. The
 * scroll listener asks for each further page while currentPage is below totalPages.
 * loadCommunications checks connectivity, speed and the user-post-list permission before calling
 * the view model, and its observer updates currentPage, totalPages and loadingNextPage before
 * addPage appends the posts. Every branch except the maintenance redirect refreshes the no-records
 * text.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.LinearPaginationScrollListener;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.HoCommunicationModel;

import app.adapter.CommunicationAdapter;
import app.constants.AppConstants;
import app.databinding2.HoCommunicationBinding;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.HoCommunicationViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Head-office communication feed of a campaign (extra "campId"): pages of posts from post/list,
 * each card opening HoCommunicationDetailActivity.
 */
public class HoCommunicationActivity extends AppCompatActivity implements View.OnClickListener {

    private HoCommunicationBinding binding;
    private HoCommunicationViewModel viewModel;
    private SharedPreferences preferences;
    private CommunicationAdapter adapter;
    private TextView noRecordsView;
    /**
     * Permission names from preferences; it stays empty when none are saved, and then every load
     * ends in the access-denied dialog.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private String campId = "";
    /**
     * The last page loaded successfully. It changes only on status 200, so a page that fails is
     * asked for again on the next scroll to the end.
     */
    private int currentPage = 1;
    /**
     * Replaced by the server's page count on each successful page.
     */
    private int totalPages = 1;
    /**
     * True while a later page is being fetched. isLoading returns it, so repeated scroll events at
     * the end of the list do not start duplicate requests; each branch of loadCommunications
     * except access denied clears it.
     */
    private boolean loadingNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ho_communication);
        setupViews();
    }

    private void setupViews() {
        Intent intent = getIntent();
        // Without the extra, campId stays "" and that value is passed to the view model.
        if (intent != null && intent.getStringExtra("campId") != null) {
            campId = intent.getStringExtra("campId");
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The saved value is a single string split on ", ", e.g. "a, user-post-list" gives ["a",
        // "user-post-list"].
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissions = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));
        }
        viewModel = ViewModelProviders.of(this).get(HoCommunicationViewModel.class);

        ActivityTitle title = new ActivityTitle();
        title.setScreen_title(getString(R.string.ho_communication));
        binding.appbarBack.setActivityTitle(title);
        binding.appbarBack.layoutImageBack.setOnClickListener(this);

        noRecordsView = binding.contentList.textNoRecords;
        noRecordsView.setVisibility(View.GONE);
        RecyclerView recyclerView = binding.contentList.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunicationAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The listener fires at the end of the list; whether another page exists is decided here.
        recyclerView.addOnScrollListener(new LinearPaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loadingNextPage;
            }

            @Override
            public void loadMoreItems() {
                // With currentPage 2 and totalPages 3, page 3 is requested; once it loads,
                // currentPage becomes 3 and further scrolls ask for nothing.
                if (currentPage < totalPages) {
                    loadingNextPage = true;
                    loadCommunications(currentPage + 1);
                }
            }
        });
        // The first page is requested as soon as the views exist.
        loadCommunications(currentPage);
    }

    private void loadCommunications(int page) {
        // Checks run in order: network available, then connection fast, then permission. Only when
        // all pass is a request made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (permissions.contains("user-post-list")) {
                    // Only the first page shows the blocking progress dialog; later pages rely on
                    // the list's loading footer.
                    if (page == 1) {
                        ProgressHelper.showProgress(this);
                    }
                    // The view model hands (campId, auth) on so that the service gets the header
                    // and the campaign_id query in the right places.
                    viewModel.loadCommunications(page, campId, preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " ")).observe(this, model -> {
                        if (page == 1) {
                            ProgressHelper.dismissProgress(this);
                        }
                        // Cleared before the status is examined, so success and server errors
                        // alike allow the next scroll to trigger a load.
                        loadingNextPage = false;
                        if (model != null) {
                            if (model.getStatus() != null && model.getStatus() == 200) {
                                // Set only after a 200 response, so currentPage always names a
                                // page that was actually received.
                                currentPage = page;
                                if (model.getMeta() != null && model.getMeta().getPagination() != null
                                        && model.getMeta().getPagination().getTotal_pages() != null) {
                                    // Without pagination data the previous totalPages is kept; it
                                    // starts at 1, so a first page without meta stops further
                                    // loading.
                                    totalPages = model.getMeta().getPagination().getTotal_pages();
                                }
                                addPage(model.getDataList(), page);
                            } else if (model.getStatus() != null && model.getStatus() == 503) {
                                // Status 503 opens the maintenance screen and closes this one,
                                // leaving the list untouched.
                                startActivity(new Intent(this, MaitainanceActivity.class));
                                finish();
                            } else {
                                // 400, 401, 403 and any other status: the server's message.
                                showEmptyIfNoItems();
                                DialogHelper.showDialog(this, getString(R.string.message), model.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        } else {
                            showEmptyIfNoItems();
                            Toast.makeText(this, getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The list is refreshed before the dialog, and OK on that dialog closes the
                    // screen.
                    showEmptyIfNoItems();
                    DialogHelper.showDialog(this, getString(R.string.message), getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                        @Override
                        public void onOk() {
                            HoCommunicationActivity.this.finish();
                        }
                    }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            } else {
                // No request was made, so the flag is reset here; otherwise the scroll listener
                // would stay blocked.
                loadingNextPage = false;
                showEmptyIfNoItems();
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            loadingNextPage = false;
            showEmptyIfNoItems();
            DialogHelper.showDialog(this, getString(R.string.no_internet_title), getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Pages after the first drop the loading footer before appending; a footer is added again
     * while more pages remain.
     */
    private void addPage(List<HoCommunicationModel.Data> posts, int page) {
        // Page 1 starts from an empty adapter, so only later pages have a footer to remove.
        if (page != 1) {
            adapter.removeLoadingFooter();
        }
        if (posts != null) {
            adapter.addItems(posts);
        }
        // Passing "if" or "else" to updateLoading follows whether page is below totalPages, e.g.
        // page 2 of 3 passes "if" and page 3 of 3 passes "else".
        if (page < totalPages) {
            adapter.updateLoading("if");
        } else {
            adapter.updateLoading("else");
        }
        showEmptyIfNoItems();
    }

    private void showEmptyIfNoItems() {
        // The text shows only when the adapter holds nothing, so an error on a later page leaves
        // the loaded posts visible.
        noRecordsView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The back arrow's layout is the only view registered with this listener.
        if (v.getId() == R.id.LayoutImageViewBack) {
            finish();
        }
    }
}
