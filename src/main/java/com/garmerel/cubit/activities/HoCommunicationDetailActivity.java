/*
 * Shows the detail of one HO communication post, fetched by the post id passed in the launching
 * intent. onCreate binds the layout, then setupViews reads the intent and stored permissions,
 * wires the views and, only when the network is up, fast and the user holds the "user-post-item"
 * permission, calls loadDetails. loadDetails observes the view model's request and hands a
 * successful payload to bindData. bindData fills the text fields and sorts media into a gallery
 * list and a document list, each shown in its own RecyclerView. The back arrow and the system back
 * key share the same rule for whether to return to the dashboard.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.HoCommunicationDetailModel;
import com.garmerel.cubit.models.HoCommunicationModel;

import app.adapter.DocumentAdapter;
import app.adapter.GalleryAdapter;
import app.databinding2.AppBarContentBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.HoCommunicationViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HoCommunicationDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private HoCommunicationViewModel viewModel;
    private SharedPreferences preferences;
    private TextView titleView, timeView, descriptionView, loadMorePdfView, noRecordsView;
    private RecyclerView imagesRecycler,documentsRecycler;
    private ConstraintLayout contentCard,imageLayout,documentLayout;
    /**
     * Filled from the "post_id" extra in readIntent and sent as the post key in loadDetails.
     */
    private String postId = "";
    /**
     * Image and video items collected by bindData for the gallery adapter; cleared once in
     * setupViews.
     */
    private List<HoCommunicationModel.MediaList> imageList=new ArrayList<>();
    /**
     * PDF items collected by bindData for the document adapter.
     */
    private List<HoCommunicationModel.MediaList> documentList=new ArrayList<>();

    private AppBarContentBinding binding;
    /**
     * Only assigned when the intent is flagged as coming from a notification; both back paths read
     * it only under that same check.
     */
    private Boolean backPressed;
    /**
     * Permission names split from the "permission_list" preference; stays empty when that
     * preference is missing or empty.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Link from the payload's html field, handed to WebViewOpenActivity when the load-more view is
     * tapped.
     */
    private String documentPath="";

    /**
     * Requests the post detail and maps the response status to what the screen shows; does nothing
     * if the view model was never created.
     */
    private void loadDetails() {
        if (viewModel != null) {
            // The card stays hidden until a 200 response arrives, so a failed load never shows
            // stale or empty fields.
            contentCard.setVisibility(View.GONE);
            ProgressHelper.showProgress(this);
            // The authorization value is the stored token type, a space, then the access token;
            // with neither stored it becomes three spaces.
            viewModel.loadCommunicationDetail(postId, preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " ")).observe(this, basicBeanResponse -> {
                // Dismissed first so the progress dialog goes away on every outcome, including a
                // null response.
                ProgressHelper.dismissProgress(HoCommunicationDetailActivity.this);
                if (basicBeanResponse != null) {
                    if (basicBeanResponse.getStatus() == 200) {
                        contentCard.setVisibility(View.VISIBLE);
                        noRecordsView.setVisibility(View.GONE);

                        // A 200 with no data leaves the card visible but unfilled.
                        if (basicBeanResponse.getData() != null) {
                            bindData(basicBeanResponse.getData());

                        }
                    }else if (basicBeanResponse.getStatus()==400){
                        noRecordsView.setVisibility(View.VISIBLE);
                        contentCard.setVisibility(View.GONE);
                        DialogHelper.showDialog(this, getResources().getString(R.string.message)
                                , basicBeanResponse.getMessage(), null,
                                null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (basicBeanResponse.getStatus() == 401) {
                        noRecordsView.setVisibility(View.VISIBLE);
                        contentCard.setVisibility(View.GONE);
                        DialogHelper.showDialog(HoCommunicationDetailActivity.this, getResources().getString(R.string.message)
                                , basicBeanResponse.getMessage(), null,
                                null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (basicBeanResponse.getStatus() == 403) {
                        noRecordsView.setVisibility(View.VISIBLE);
                        contentCard.setVisibility(View.GONE);
                        DialogHelper.showDialog(this, getResources().getString(R.string.message)
                                , basicBeanResponse.getMessage(), null,
                                null, false, false, getString(R.string.ok), getString(R.string.cancle));

                    } else if (basicBeanResponse.getStatus() == 503) {
                        startActivity(new Intent(HoCommunicationDetailActivity.this, MaitainanceActivity.class));
                        HoCommunicationDetailActivity.this.finish();
                    } else {
                        contentCard.setVisibility(View.GONE);
                        noRecordsView.setVisibility(View.VISIBLE);
                        DialogHelper.showDialog(HoCommunicationDetailActivity.this, getResources().getString(R.string.message)
                                , basicBeanResponse.getMessage(), null,
                                null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else {
                    contentCard.setVisibility(View.GONE);
                    noRecordsView.setVisibility(View.VISIBLE);
                    Toast.makeText(HoCommunicationDetailActivity.this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Reads the post id and, for notification launches only, the "backPressed" flag, which
     * defaults to false when absent.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("post_id");
            if (AppConstants.isFromNotification(intent.getExtras())) {
                backPressed = intent.getBooleanExtra("backPressed", false);
            }
        }
    }

    /**
     * Must run after binding is set, since it uses binding.appBarBack before looking up the rest
     * of the views.
     */
    private void setupViews() {
        readIntent();
        viewModel = ViewModelProviders.of(this).get(HoCommunicationViewModel.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(HoCommunicationDetailActivity.this);
        // For example "user-post-item, view-post" splits on ", " into two entries; the separator
        // must include the space or the names keep a leading blank.
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissions = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));
        }

        ActivityTitle title=new ActivityTitle();
        title.setScreen_title(getString(R.string.ho_communication));
        binding.appBarBack.setActivityTitle(title);
        binding.appBarBack.layoutImageBack.setOnClickListener(this);

        imageLayout=findViewById(R.id.constraintLayout5);
        documentLayout=findViewById(R.id.constraintLayout6);
        // Both media sections start hidden and are shown by bindData only when their list has
        // items.
        imageLayout.setVisibility(View.GONE);
        documentLayout.setVisibility(View.GONE);

        loadMorePdfView=findViewById(R.id.textViewLoadMorePDF);
        loadMorePdfView.setVisibility(View.GONE);
        loadMorePdfView.setOnClickListener(this);

        imageList.clear();
        documentList.clear();

        noRecordsView = findViewById(R.id.textNoRecords);
        noRecordsView.setVisibility(View.GONE);
        contentCard = findViewById(R.id.card_view);
        titleView = findViewById(R.id.txt_title);
        timeView = findViewById(R.id.textViewTime);
        descriptionView = findViewById(R.id.txt_desc);
        imagesRecycler = findViewById(R.id.recyclerView);
        documentsRecycler=findViewById(R.id.recyclerViewDocument);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(HoCommunicationDetailActivity.this);
        documentsRecycler.setLayoutManager(horizontalLayoutManagaer);
        documentsRecycler.setItemAnimator(new DefaultItemAnimator());
        // Three gates run in order: connectivity, then connection speed, then permission; each
        // failure hides the card and shows its own dialog, and only full success reaches
        // loadDetails.
        if (NetworkUtils.isNetworkAvailable(HoCommunicationDetailActivity.this)) {
            if (NetworkUtils.isConnectionFast(HoCommunicationDetailActivity.this)) {
                {
                    if(permissions.contains("user-post-item")){
                        loadDetails();
                    }
                    else {
                        contentCard.setVisibility(View.GONE);
                        noRecordsView.setVisibility(View.VISIBLE);
                        // Unlike the network dialogs, this one closes the screen when OK is
                        // pressed.
                        DialogHelper.showDialog(HoCommunicationDetailActivity.this, getResources().getString(R.string.message)
                                , getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                                    @Override
                                    public void onOk() {
                                        HoCommunicationDetailActivity.this.finish();
                                    }
                                }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                contentCard.setVisibility(View.GONE);
                noRecordsView.setVisibility(View.VISIBLE);
                DialogHelper.showDialog(HoCommunicationDetailActivity.this, getString(R.string.slow_connection)
                        , getString(R.string.slow_connection_message), null,
                        null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            contentCard.setVisibility(View.GONE);
            noRecordsView.setVisibility(View.VISIBLE);
            DialogHelper.showDialog(HoCommunicationDetailActivity.this, getResources().getString(R.string.no_internet_title)
                    , getResources().getString(R.string.no_internet_description), null,
                    null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }

    }

    /**
     * Fills the card from one payload, shows the load-more link when html is non-empty, and
     * rebuilds both media lists and adapters.
     */
    private void bindData(HoCommunicationDetailModel.Data data) {
        titleView.setText(data.getTitle());
        timeView.setText(data.getDate());
        descriptionView.setText(data.getDescription());


        // A null html and an empty html are handled the same way: the load-more link is hidden and
        // documentPath keeps its previous value.
        if (data.getHtml()!=null)
        {
            if (!data.getHtml().isEmpty())
            {
             documentPath=data.getHtml();
             loadMorePdfView.setVisibility(View.VISIBLE);
            }
            else
            {
                loadMorePdfView.setVisibility(View.GONE);
            }

        }
        else
        {
            loadMorePdfView.setVisibility(View.GONE);
        }

        // Images and videos go to the gallery list, PDFs to the document list
        for (int i=0;i<data.getMediaList().size();i++)
        {
            // Media types are compared exactly, so any type other than "image", "video" or "pdf",
            // or a different letter case, is dropped from both lists.
            if (data.getMediaList().get(i).getMediaType().equals("image")||
                    data.getMediaList().get(i).getMediaType().equals("video"))
            {
                // Items without a path are skipped, so list sizes can be smaller than the
                // payload's media list.
                if (data.getMediaList().get(i).getMediaPath()!=null)
                {
                    // The display name is the text after the last slash: "files/a/notice.jpg"
                    // gives index 7 and name "notice.jpg"; a path with no slash gives -1, so the
                    // whole path is kept.
                    int str= data.getMediaList().get(i).getMediaPath().lastIndexOf('/');
                    String text=data.getMediaList().get(i).getMediaPath().substring(str+1);
                    data.getMediaList().get(i).setMedia_name(text);
                    imageList.add(data.getMediaList().get(i));
                }

            }
            else
            {
                if (data.getMediaList().get(i).getMediaType().equals("pdf"))
                {
                    if (data.getMediaList().get(i).getMediaPath()!=null)
                    {
                        // Same name extraction as for images, e.g. "docs/report.pdf" gives index 4
                        // and name "report.pdf".
                        int str= data.getMediaList().get(i).getMediaPath().lastIndexOf('/');
                        String text=data.getMediaList().get(i).getMediaPath().substring(str+1);
                        data.getMediaList().get(i).setMedia_name(text);
                        documentList.add(data.getMediaList().get(i));
                    }

                }
            }
        }
        if (!imageList.isEmpty())
        {
            imageLayout.setVisibility(View.VISIBLE);
            // A single item uses a one-column linear list, two or more use a two-column vertical
            // staggered grid.
            if (imageList.size()==1)
            {
                LinearLayoutManager horizontalLayoutManagaer
                        = new LinearLayoutManager(HoCommunicationDetailActivity.this);
                imagesRecycler.setLayoutManager(horizontalLayoutManagaer);
                GalleryAdapter galleryAdapter = new GalleryAdapter(HoCommunicationDetailActivity.this,imageList);
                imagesRecycler.setAdapter(galleryAdapter);
                // The adapter is freshly built with the full list, so this refresh only repeats
                // what setAdapter already causes.
                galleryAdapter.notifyDataSetChanged();
            }
            else
            {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                imagesRecycler.setLayoutManager(staggeredGridLayoutManager);
                GalleryAdapter galleryAdapter = new GalleryAdapter(HoCommunicationDetailActivity.this,imageList);
                imagesRecycler.setAdapter(galleryAdapter);
                galleryAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            imageLayout.setVisibility(View.GONE);
        }
        // Documents always use a single-column linear list, replacing the layout manager set in
        // setupViews.
        if (!documentList.isEmpty())
        {
            documentLayout.setVisibility(View.VISIBLE);

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(HoCommunicationDetailActivity.this);
            documentsRecycler.setLayoutManager(horizontalLayoutManagaer);
            DocumentAdapter documentAdapter = new DocumentAdapter(HoCommunicationDetailActivity.this,documentList);
            documentsRecycler.setAdapter(documentAdapter);
            documentAdapter.notifyDataSetChanged();
        }
        else
        {
            documentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Same routing as the toolbar back arrow: a notification launch with backPressed false opens
     * DashboardActivity before closing, every other case just finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // getIntent().getExtras() is checked again here, so backPressed is only read when
        // readIntent had the chance to set it.
        if (AppConstants.isFromNotification(getIntent().getExtras())) {
            if (backPressed) {
                finish();

            } else {
                Intent mainIntent = new Intent(HoCommunicationDetailActivity.this, DashboardActivity.class);
                startActivity(mainIntent);
                HoCommunicationDetailActivity.this.finish();
            }


        } else {
            finish();
        }

    }

    /**
     * Handles the toolbar back arrow and the load-more link, the two views registered with this
     * listener in setupViews.
     */
    @Override
    public void onClick(View view) {
        int action = view.getId();
        switch (action) {
            // Mirrors onBackPressed so both back routes leave the screen the same way.
            case R.id.LayoutImageViewBack:
                if (AppConstants.isFromNotification(getIntent().getExtras())) {
                    if (backPressed) {
                        finish();

                    } else {
                        Intent mainIntent = new Intent(HoCommunicationDetailActivity.this, DashboardActivity.class);
                        startActivity(mainIntent);
                        HoCommunicationDetailActivity.this.finish();
                    }


                } else {
                    finish();
                }

                break;

            // Opens WebViewOpenActivity with the screen title and the documentPath stored by
            // bindData; the link is only visible once bindData has set a non-empty path.
            case R.id.textViewLoadMorePDF:

                Intent load_intent = new Intent(HoCommunicationDetailActivity.this, WebViewOpenActivity.class);

                Bundle load_bundle = new Bundle();

                    load_bundle.putString("titleName", getResources().getString(R.string.ho_communication));
                    load_bundle.putString("documentPath", documentPath);

                load_intent.putExtras(load_bundle);
                startActivity(load_intent);
                break;

        }
    }
    /**
     * Sets up the layout and binding, then hands everything else to setupViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ho_communication_detail);
        // The binding from this call is the one setupViews uses for the app bar, so it must be
        // assigned before setupViews runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ho_communication_detail);
        setupViews();
    }
}
