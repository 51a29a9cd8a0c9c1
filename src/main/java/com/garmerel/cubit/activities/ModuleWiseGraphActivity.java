/*
 * Shows the graphs of one module within a campaign, one graph per page of a pager, with next and
 * previous buttons and a bottom sheet of filters. onCreate binds the layout and calls initViews,
 * which reads the ids from the intent and, when the network is available and fast, calls
 * loadGraphs. loadGraphs asks the view model for the graphs and, on a 200 response, gives the
 * graph list to a new GraphPagerAdapter, which draws a pie, stacked bar or layered bar chart with
 * MPAndroidChart on each page. The filter icon merges the response's filter definitions into
 * filterGraphs, which keeps the user's answers between sheet openings. Apply turns those answers
 * into query parameters and Clear All blanks them, and both reload through loadGraphs.
 */
package com.garmerel.cubit.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.NonSwipeableViewPager;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.LayeredBarEntryPojo;
import com.garmerel.cubit.models.ModuleGraphModel;

import app.adapter.FilterAdapter;
import app.databinding2.ModuleWiseGraphActivityBinding;
import app.constants.AppConstants;
import app.constants.ChartValueMarker;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.GraphViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class ModuleWiseGraphActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Obtained in initViews; loadGraphs sends no request while it is still null.
     */
    private GraphViewModel viewModel;

    private ImageView filterImage;
    /**
     * Rebuilt on every opening of the sheet, so it only ever refers to the latest one; onPause
     * dismisses it.
     */
    private BottomSheetDialog filterSheet;

    /**
     * The empty defaults last only when the activity has no intent; readIntentExtras otherwise
     * stores whatever getStringExtra returns, which is null for an absent extra.
     */
    private String moduleId="",campaignId="",moduleName="";
    /**
     * Latest response that came back with status 200; null until the first one arrives. The filter
     * icon reads its filter definitions, so filters always come from the newest successful load.
     */
    private ModuleGraphModel graphModel;
    private TextView noRecordText;
    /**
     * Both chart fields are reassigned by instantiateItem for every page it inflates, and the draw
     * methods read them right after that, so they end up pointing at the charts of the page
     * inflated most recently.
     */
    public PieChart pieChart;
    public BarChart barChart;
    private ConstraintLayout nextButtonLayout;
    private ConstraintLayout previousButtonLayout;
    /**
     * Replaced on each 200 response; onPageSelected reads its size to tell when the last page is
     * showing.
     */
    private List<ModuleGraphModel.Graph>graphList=new ArrayList<>();
    /**
     * Holds the filter objects that carry the user's answers; it survives reloads and is what
     * Apply and Clear All read and reset.
     */
    private List<ModuleGraphModel.FilterGraph>filterGraphs=new ArrayList<>();

    private NonSwipeableViewPager graphPager;
    private SharedPreferences preferences;
    private ModuleWiseGraphActivityBinding binding;
    /**
     * Set true by Apply and false by Clear All, then passed to FilterAdapter when the sheet is
     * next built.
     */
    private boolean filterApplied=false;

    /**
     * Adds campaign_id and module_id to the caller's map, so the map is changed in place, then
     * sends the request and observes the result to update the pager, buttons, filter icon and
     * messages. The progress dialog is dismissed as soon as any result arrives, including null.
     * Example: after Apply with a status filter, the map holds status, then campaign_id, then
     * module_id, in that order.
     */
    private void loadGraphs(LinkedHashMap<String, String> query) {
        if (viewModel != null) {
            ProgressHelper.showProgress(ModuleWiseGraphActivity.this);

            graphPager.setVisibility(View.VISIBLE);
            query.put("campaign_id", campaignId);
            query.put("module_id", moduleId);
            // The authorization value is the stored token type, one space and the stored access
            // token; either one falls back to a single space when it is not saved.
            viewModel.loadModuleGraph(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), query).observe(this, submitModuleGraph -> {
                ProgressHelper.dismissProgress(ModuleWiseGraphActivity.this);
                // The pager stays hidden while the result is handled and is shown again only when
                // at least one graph came back.
                graphPager.setVisibility(View.GONE);
                if (submitModuleGraph != null) {
                    if (submitModuleGraph.getStatus() == 200) {

                    // A 200 response is expected to carry data with a graph list; the list
                    // replaces the previous one completely.
                    graphList=submitModuleGraph.getData().getGraphList();
                    //set data
                    graphModel=submitModuleGraph;

                    // A fresh adapter is built for every non-empty result, so a filtered reload
                    // replaces every page rather than updating pages in place.
                    if(!graphList.isEmpty()) {
                        noRecordText.setVisibility(View.GONE);
                        graphPager.setVisibility(View.VISIBLE);
                        // Only the next button is turned on here, since the pager starts on its
                        // first page; after that, onPageSelected switches the buttons.
                        nextButtonLayout.setVisibility(View.VISIBLE);

                        GraphPagerAdapter graphPagerAdapter = new GraphPagerAdapter(ModuleWiseGraphActivity.this, graphList);
                        graphPager.setCurrentItem(0, true);
                        graphPager.setAdapter(graphPagerAdapter);

                    }else {
                        noRecordText.setVisibility(View.VISIBLE);
                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.GONE);
                    }

                    // The filter icon appears only when this response defines at least one filter.
                    // The filter definitions are expected to be non-null here.
                    if (!graphModel.getData().getFilterGraphs().isEmpty()) {
                        filterImage.setVisibility(View.VISIBLE);
                    } else {
                        filterImage.setVisibility(View.GONE);
                    }

                    } else if (submitModuleGraph.getStatus() == 400) {
                        // Statuses 400, 401 and 403, and any status the chain does not name, all
                        // show the no-record text and a dialog with the server's message; only 503
                        // is handled differently.
                        noRecordText.setVisibility(View.VISIBLE);

                        DialogHelper.showDialog(ModuleWiseGraphActivity.this, getResources().getString(R.string.message), submitModuleGraph.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (submitModuleGraph.getStatus() == 401) {
                        noRecordText.setVisibility(View.VISIBLE);

                        DialogHelper.showDialog(ModuleWiseGraphActivity.this,getResources().getString(R.string.message), submitModuleGraph.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (submitModuleGraph.getStatus() == 403) {
                        noRecordText.setVisibility(View.VISIBLE);

                        DialogHelper.showDialog(ModuleWiseGraphActivity.this, getResources().getString(R.string.message), submitModuleGraph.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (submitModuleGraph.getStatus() == 503) {
                        // A 503 leaves this screen: it opens MaitainanceActivity and finishes this
                        // activity, so the back stack does not return here.
                        startActivity(new Intent(this, MaitainanceActivity.class));
                        finish();
                    } else {
                        noRecordText.setVisibility(View.VISIBLE);

                        DialogHelper.showDialog(ModuleWiseGraphActivity.this, getResources().getString(R.string.message), submitModuleGraph.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else {
                    // A null result is handled as a failed connection and shown as a short toast
                    // instead of a dialog.
                    noRecordText.setVisibility(View.VISIBLE);
                    Toast.makeText(ModuleWiseGraphActivity.this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();

                }
        });
    }
    }


    /**
     * Reads the extras "campId", "module_id" and "module_name"; the first two are later sent as
     * campaign_id and module_id.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            campaignId=intent.getStringExtra("campId");
            moduleId=intent.getStringExtra("module_id");
            moduleName=intent.getStringExtra("module_name");
        }
    }

    /**
     * Returns the current page plus an offset, without any bounds check. ViewPager clamps an
     * out-of-range position into 0..count-1, so pressing previous on page 0 stays on page 0.
     */
    private int getPageAt(int i) {
        return (graphPager.getCurrentItem() + i);
    }

    /**
     * The order of steps matters here: the intent extras must be read before the title is set from
     * moduleName and before loadGraphs sends the ids. The page listener is attached before any
     * adapter exists. The first load then runs only on a network that is both available and fast.
     */
    private void initViews(){
        viewModel = ViewModelProviders.of(this).get(GraphViewModel.class);
        readIntentExtras();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ActivityTitle activityTitle=new ActivityTitle();
        activityTitle.setScreen_title(moduleName);
        // Sets the toolbar title from the module name taken from the intent.
        binding.appBarBack.setActivityTitle(activityTitle);

        noRecordText=findViewById(R.id.textNoRecordss);
        // The no-record text, the filter icon and both navigation buttons start hidden; loadGraphs
        // decides what to show once a response arrives.
        noRecordText.setVisibility(View.GONE);
        binding.appBarBack.layoutImageBack.setOnClickListener(this);
        filterImage=binding.appBarBack.imageFilter;
        filterImage.setVisibility(View.GONE);
        filterImage.setOnClickListener(this);
        graphPager=findViewById(R.id.pager);
        nextButtonLayout=findViewById(R.id.constNext);
        previousButtonLayout=findViewById(R.id.constPrevious);
        nextButtonLayout.setOnClickListener(this);
        previousButtonLayout.setOnClickListener(this);
        nextButtonLayout.setVisibility(View.GONE);
        previousButtonLayout.setVisibility(View.GONE);

        // Registered only once; it keeps working after loadGraphs swaps in a new adapter because
        // it reads graphList, which loadGraphs updates.
        setPageChangeListener();

        // Without a connection, or on a slow one, no request is sent; the pager and buttons are
        // hidden and a dialog explains why. Apply and Clear All repeat the same check.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if(NetworkUtils.isConnectionFast(this)){

                loadGraphs(new LinkedHashMap<>());
            } else {

                noRecordText.setVisibility(View.VISIBLE);
                graphPager.setVisibility(View.GONE);
                nextButtonLayout.setVisibility(View.GONE);
                previousButtonLayout.setVisibility(View.GONE);

                DialogHelper.showDialog(ModuleWiseGraphActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {

            noRecordText.setVisibility(View.VISIBLE);
            graphPager.setVisibility(View.GONE);
            nextButtonLayout.setVisibility(View.GONE);
            previousButtonLayout.setVisibility(View.GONE);

            DialogHelper.showDialog(ModuleWiseGraphActivity.this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }


    /**
     * Dispatches clicks by view id: back finishes the activity, next and previous move one page
     * with animation, and the filter icon opens the sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.LayoutImageViewBack:
                finish();
                break;

            case R.id.constNext:
                graphPager.setCurrentItem(getPageAt(1), true);
                break;

            case R.id.constPrevious:
                graphPager.setCurrentItem(getPageAt(-1), true);
                break;

            case R.id.imageViewFilter:

                    // The sheet opens only after a successful load that defined filters; before
                    // the first 200 response, graphModel is null and the click does nothing.
                    if (graphModel!=null && !graphModel.getData().getFilterGraphs().isEmpty()) {

                        // On the first open the response's own list is kept, so the answers the
                        // user enters live on these objects. Later opens copy only getData from
                        // the newest response, by position after both lists are sorted, which
                        // keeps earlier answers. When the lengths differ, the newest list is used.
                        List<ModuleGraphModel.FilterGraph> latestFilters = graphModel.getData().getFilterGraphs();
                        // Sorting requires FilterGraph to be Comparable, and it sorts the
                        // response's own list in place.
                        Collections.sort(latestFilters);
                        if (!filterGraphs.isEmpty() && filterGraphs.size() == latestFilters.size()) {
                            for (int i = 0; i < latestFilters.size(); i++) {
                                filterGraphs.get(i).setData(latestFilters.get(i).getData());
                            }
                        } else {
                            filterGraphs = latestFilters;
                        }

                        // Keeps the sheet rows in sorted order; when filterGraphs was just
                        // replaced by the sorted response list, this second sort changes nothing.
                        Collections.sort(filterGraphs);
                        showFilterSheet();
                    }

                break;
        }
    }


    /**
     * The binding from DataBindingUtil must exist before initViews runs, because initViews reads
     * its toolbar views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_wise_graph);

        binding=(ModuleWiseGraphActivityBinding)DataBindingUtil.setContentView(this, R.layout.activity_module_wise_graph);
        initViews();
    }

    /**
     * Builds a new bottom sheet each time it opens. The sheet cannot be canceled by the back
     * button or by an outside touch, and its close icon is hidden, so it is closed by Apply, by
     * Clear All or by onPause. The rows edit the objects held in filterGraphs.
     */
    private void showFilterSheet() {
        filterSheet =  new BottomSheetDialog(ModuleWiseGraphActivity.this, R.style.BottomSheetDialog);
        View sheetView = View.inflate(ModuleWiseGraphActivity.this, R.layout.dialog_graph_filter_select, null);
        filterSheet.setContentView(sheetView);

        filterSheet.setCancelable(false);
        filterSheet.setCanceledOnTouchOutside(false);

        RecyclerView rvFilter = filterSheet.findViewById(R.id.recyclerViewFilter);
        rvFilter.setLayoutManager(new LinearLayoutManager(ModuleWiseGraphActivity.this));
        Button btnClearAll = filterSheet.findViewById(R.id.btnClearAll);
        Button btnApply = filterSheet.findViewById(R.id.btnApply);
        ImageView imgViewClose = filterSheet.findViewById(R.id.imgViewClose);
        imgViewClose.setVisibility(View.INVISIBLE);

        // Keeps up to one off-screen row view per filter out of the recycled pool, so a row
        // scrolled away comes back as its own view instead of being rebound to another filter.
        rvFilter.setItemViewCacheSize(filterGraphs.size());
        setupFilterList(filterGraphs, rvFilter);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterSheet.dismiss();

                // Builds the query only from filters that have a non-empty answer; unanswered
                // filters add no parameter.
                filterApplied = true;
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                for (int i = 0; i < filterGraphs.size(); i++) {
                    // A date filter adds from_date and to_date, taken from its own from and to
                    // fields. Any other filter adds its name mapped to its answer. Example: an
                    // answered select named status with the answer open adds status=open. When two
                    // filters share a key, the later one in sorted order overwrites the earlier.
                    if (filterGraphs.get(i).getType().equals("date")) {
                        if (!filterGraphs.get(i).getAnswerOfField().isEmpty()) {
                            map.put("from_date", filterGraphs.get(i).getFromData());
                            map.put("to_date", filterGraphs.get(i).getToDate());
                        }
                    } else {
                        if (!filterGraphs.get(i).getAnswerOfField().isEmpty()) {
                            map.put(filterGraphs.get(i).getName(), filterGraphs.get(i).getAnswerOfField());
                        }
                    }
                }

                if (NetworkUtils.isNetworkAvailable(ModuleWiseGraphActivity.this)) {
                    if(NetworkUtils.isConnectionFast(ModuleWiseGraphActivity.this)){

                        // The built map goes to loadGraphs, which appends campaign_id and
                        // module_id after the filter keys.
                        loadGraphs(map);
                    } else {

                        noRecordText.setVisibility(View.VISIBLE);
                        graphPager.setVisibility(View.GONE);
                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.GONE);

                        DialogHelper.showDialog(ModuleWiseGraphActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else {

                    noRecordText.setVisibility(View.VISIBLE);
                    graphPager.setVisibility(View.GONE);
                    nextButtonLayout.setVisibility(View.GONE);
                    previousButtonLayout.setVisibility(View.GONE);

                    DialogHelper.showDialog(ModuleWiseGraphActivity.this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            }
        });

        // Clears the answer and the from and to dates on every filter and reloads with no filter
        // parameters, so the full data set returns.
        btnClearAll.setOnClickListener(v -> {

            filterSheet.dismiss();

            filterApplied = false;
            for (int i = 0; i < filterGraphs.size(); i++) {
                filterGraphs.get(i).setAnswerOfField("");
                filterGraphs.get(i).setFromData("");
                filterGraphs.get(i).setToDate("");

            }

            if (NetworkUtils.isNetworkAvailable(ModuleWiseGraphActivity.this)) {
                if(NetworkUtils.isConnectionFast(ModuleWiseGraphActivity.this)){

                    loadGraphs(new LinkedHashMap<>());
                } else {

                    noRecordText.setVisibility(View.VISIBLE);
                    graphPager.setVisibility(View.GONE);
                    nextButtonLayout.setVisibility(View.GONE);
                    previousButtonLayout.setVisibility(View.GONE);

                    DialogHelper.showDialog(ModuleWiseGraphActivity.this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            } else {

                noRecordText.setVisibility(View.VISIBLE);
                graphPager.setVisibility(View.GONE);
                nextButtonLayout.setVisibility(View.GONE);
                previousButtonLayout.setVisibility(View.GONE);

                DialogHelper.showDialog(ModuleWiseGraphActivity.this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        });

        filterSheet.show();
    }

    /**
     * Marks every filter whose input type is "select" (any letter case) as a spinner row, and
     * leaves the item type of the other filters unchanged. With an empty list, no adapter is set,
     * so the list stays blank.
     */
    private void setupFilterList(List<ModuleGraphModel.FilterGraph> list, RecyclerView recyclerView) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInputType().equalsIgnoreCase("select"))
                list.get(i).setItemType(ModuleGraphModel.ItemType.SPINNER);
        }
        if (!list.isEmpty()) {
            // filterApplied tells the adapter whether the current answers were applied by a
            // previous Apply.
            FilterAdapter adapter = new FilterAdapter(ModuleWiseGraphActivity.this, list,filterApplied);
            recyclerView.setAdapter(adapter);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setPageChangeListener(){

        // Only onPageSelected does any work here; the scroll callbacks are left empty.
        graphPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                // Shows only the navigation buttons that lead to an existing page.
                if(position==0){

                        previousButtonLayout.setVisibility(View.GONE);
                        nextButtonLayout.setVisibility(View.VISIBLE);
                }else if(position==graphList.size()-1 ){

                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.VISIBLE);
                }else {
                    nextButtonLayout.setVisibility(View.VISIBLE);
                    previousButtonLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds one page per graph from the template_graph layout. It keeps the list reference it is
     * given, so its count is that list's size at the time of each call.
     */
    public class GraphPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;
        private Context context;
        /**
         * The initial empty list is always replaced in the constructor.
         */
        private List<ModuleGraphModel.Graph>graphs=new ArrayList<>() ;

        public GraphPagerAdapter(Context context,List<ModuleGraphModel.Graph>graphs) {

            this.context = context;
            this.layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.graphs=graphs;
        }

        @Override
        public int getCount() {
            return graphs.size();
        }

        /**
         * The key returned by instantiateItem is the page's root view itself, so an identity check
         * is enough. The cast requires the template's root to be a ConstraintLayout.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((ConstraintLayout) object);
        }

        @NonNull
        @Override
        @SuppressLint({"NewApi", "ResourceType"})
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            View view = layoutInflater.inflate(R.layout.template_graph, container, false);
            TextView textViewTitle = view.findViewById(R.id.textTitle);
            TextView textViewDescription = view.findViewById(R.id.textDescription);
            ConstraintLayout constraintPieChart = view.findViewById(R.id.constraintPieChart);
            ConstraintLayout constraintBarChart = view.findViewById(R.id.constraintBarChart);
            TextView noRecordText = view.findViewById(R.id.textNoRecord);
            // These assignments must come before any draw call, because the draw methods read the
            // outer fields rather than local variables.
            pieChart = view.findViewById(R.id.piechart);
            barChart = view.findViewById(R.id.barchart);

            textViewTitle.setText(graphs.get(position).getTitle());

            // Hides the description when it is null or empty, so the layout closes the gap.
            if(graphs.get(position).getDescription()==null || graphs.get(position).getDescription().equals("")){

                textViewDescription.setVisibility(View.GONE);
            }else {
                textViewDescription.setVisibility(View.VISIBLE);
                textViewDescription.setText(graphs.get(position).getDescription());
            }

            if(!graphs.isEmpty()){

                if(graphs.get(position).getType().equals(AppConstants.BAR_CHART)){

                    constraintPieChart.setVisibility(View.GONE);
                    constraintBarChart.setVisibility(View.VISIBLE);

                    // Layered bars come from drawLayeredBarChart, one data set per y-axis series;
                    // stacked bars come from drawBarChart, one stacked entry per row.
                    if(graphs.get(position).getSubType().equals(AppConstants.LAYERED_CHART)){
                        if(!graphs.get(position).getData().isEmpty()){

                            barChart.setVisibility(View.VISIBLE);
                            noRecordText.setVisibility(View.GONE);
                            drawLayeredBarChart(graphs.get(position),position);
                        }else {
                            barChart.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);
                        }
                    }else if(graphs.get(position).getSubType().equals(AppConstants.STACKED_CHART)){

                        if(!graphs.get(position).getData().isEmpty()){

                            barChart.setVisibility(View.VISIBLE);
                            noRecordText.setVisibility(View.GONE);
                            drawBarChart(graphs.get(position),position,graphs.get(position).getTitle());
                        }else {
                            barChart.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(graphs.get(position).getType().equals(AppConstants.PIE_CHART)){

                    constraintPieChart.setVisibility(View.VISIBLE);
                    constraintBarChart.setVisibility(View.GONE);
                    if(!graphs.get(position).getData().isEmpty()){

                        noRecordText.setVisibility(View.GONE);
                        pieChart.setVisibility(View.VISIBLE);
                        // The no-record text is passed in because drawPieChart may still find
                        // nothing to draw after dropping rows whose value is not positive.
                        drawPieChart(graphs.get(position),position,noRecordText);
                    }else {
                        pieChart.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // PagerAdapter requires the page to be added to the container here; the same view is
            // returned as this position's key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            // Removes the page view that was added in instantiateItem for this position.
            container.removeView((ConstraintLayout) object);
        }

        /**
         * Makes one slice for each row whose value is above zero, using that row's name as the
         * label and its color. Example: values 5, 0 and 3 give two slices, for the first and third
         * rows. When no row qualifies, the pie is hidden and the no-record text is shown.
         */
        private void drawPieChart(ModuleGraphModel.Graph graph,int position,TextView noRecordText){

            int color = 0;
            ArrayList<Entry> yVals = new ArrayList<Entry>();

            ArrayList<String> xVals = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();

            for (int i = 0; i < graph.getData().size(); i++){
                // Each row must have a numeric "value", a "name" string and a "color" string that
                // Color.parseColor accepts, such as "#FF0000"; otherwise parseColor throws
                // IllegalArgumentException.
                if(graph.getData().get(i).get("value").getAsFloat()>0) {

                    color = Color.parseColor(graph.getData().get(i).get("color").getAsString());
                    yVals.add(new Entry(graph.getData().get(i).get("value").getAsFloat(), i));
                    xVals.add(graph.getData().get(i).get("name").getAsString());
                    colors.add(color);
                }
            }

            if(!yVals.isEmpty()){

                noRecordText.setVisibility(View.GONE);
                pieChart.setVisibility(View.VISIBLE);

                // create pie data set
                PieDataSet pieDataSet = new PieDataSet(yVals, "");
                pieDataSet.setValueTextSize(14f);
                PieData pieData = new PieData(xVals, pieDataSet);
                pieDataSet.setColors(colors);
                pieDataSet.setValueTextColor(Color.WHITE);

                Legend l = pieChart.getLegend();
                // The legend lists each slice label with its color above the chart, on the right.
                l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
                l.setEnabled(true);

                pieChart.setDescription("");
                pieChart.setDrawHoleEnabled(true);
                pieChart.setHoleColor(Color.WHITE);
                pieChart.setTransparentCircleColor(Color.WHITE);
                pieChart.setTransparentCircleAlpha(110);
                // The hole radius of 58 percent sits inside the translucent ring of 61 percent,
                // which gives a thin ring at the hole's edge.
                pieChart.setHoleRadius(58f);
                pieChart.setTransparentCircleRadius(61f);
                pieChart.setDrawCenterText(true);
                pieChart.setRotationAngle(0f);
                pieChart.setRotationEnabled(true);
                pieChart.setHighlightPerTapEnabled(true);
                pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                // Slice values are shown as whole numbers truncated toward zero, so 12.9 appears
                // as 12.
                pieData.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                        int number = (int) value; // Convert to int (Truncate)
                        String retVal = "" + number;
                        return retVal;
                    }
                });
                pieChart.invalidate();
                pieChart.setData(pieData);

            }else {
                pieChart.setVisibility(View.GONE);
                noRecordText.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Builds one stacked bar per data row, with one segment per y-axis definition, all in a
         * single data set labeled with the graph title. A y-axis key that a row lacks leaves 0 in
         * that segment. Example: keys a and b with the row {a: 2} give the stack [2, 0]. Nothing
         * is drawn when the y-axis list is empty.
         */
        private void drawBarChart(ModuleGraphModel.Graph graph, int position, String title) {

            ArrayList<String> xVals = new ArrayList<>();
            List<BarEntry> values = new ArrayList<>();
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            String[] variableNames = null;
            int[] colors = null;

            if(graph!=null) {

                if(!graph.getYAxis().isEmpty()) {

                    for (int f = 0; f < graph.getData().size(); f++) {

                        if(graph.getXAxis()!=null) {

                            // The x label comes from the row's value under the x-axis key, read as
                            // a string; rows without that key add no label.
                            if(graph.getData().get(f).has(graph.getXAxis().getKey())) {

                                xVals.add(graph.getData().get(f).get(graph.getXAxis().getKey()).getAsString());
                            }
                        }

                        //size as per the no of bars stacked
                        float[] yvals = new float[graph.getYAxis().size()];
                        // The labels and colours are rebuilt for every row from the y-axis
                        // definitions, so a key missing from a row does not affect them.
                        variableNames = new String[graph.getYAxis().size()];
                        colors = new int[graph.getYAxis().size()];
                        for (int k = 0; k < graph.getYAxis().size(); k++) {

                            if(graph.getData().get(f).has(graph.getYAxis().get(k).getKey())) {

                                yvals[k] = graph.getData().get(f).get(graph.getYAxis().get(k).getKey()).getAsFloat();
                            }
                            variableNames[k] = graph.getYAxis().get(k).getLabel();
                            // Color.parseColor throws IllegalArgumentException on a color string
                            // it cannot read; the data set uses the arrays built in the final pass
                            // of the row loop.
                            colors[k] = Color.parseColor(graph.getYAxis().get(k).getColor());
                        }

                        values.add(new BarEntry(yvals, f));

                    }

                    // values holds one entry per row, so this is false only when there are no data
                    // rows.
                    if(!values.isEmpty()) {
                        BarDataSet dataSet = new BarDataSet(values, title);
                        dataSet.setValueTextColor(Color.WHITE);
                        dataSet.setColors(colors);
                        dataSet.setStackLabels(variableNames);
                        dataSets.add(dataSet);

                        BarData data = new BarData(xVals, dataSets);
                        data.setValueFormatter(new ValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                                int number = (int) value; // Convert to int (Truncate)
                                String retVal = "" + number;
                                return retVal;
                            }
                        });
                        data.setValueTextSize(15f);
                        // The graph's config decides whether numbers are drawn on the bars; with
                        // no config, values are hidden.
                        if (graph.getConfig()!=null) {
                            data.setDrawValues(graph.getConfig().getSet_draw_values());
                        }else{
                            data.setDrawValues(false);
                        }
                        barChart.setData(data);
                        barChart.setDescription("");
                        barChart.setMaxVisibleValueCount(60);
                        barChart.setPinchZoom(true);
                        barChart.setDrawGridBackground(false);
                        barChart.setDrawBarShadow(false);
                        barChart.setDrawValueAboveBar(false);
                        barChart.getAxisLeft();
                        barChart.getAxisRight().setEnabled(false);
                        barChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
                        barChart.getXAxis().setTextSize(11f);
                        barChart.getAxisRight().setEnabled(true);
                        barChart.getAxisLeft().setTextSize(14f);
                        barChart.getAxisRight().setTextSize(14f);


                        Legend l = barChart.getLegend();
                        l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
                        l.setFormSize(8f);
                        l.setFormToTextSpace(4f);
                        l.setXEntrySpace(6f);
                        // Axis labels are truncated to integers. A granularity of 1 keeps the
                        // label steps at least one unit apart, so truncation cannot print the same
                        // integer twice, as in 0, 0, 1.
                        YAxisValueFormatter formatter = new YAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, YAxis aAxis) {
                                return "" + (int) value;
                            }
                        };
                        // Both axes start at zero, so bar heights compare from a common baseline.
                        barChart.getAxisLeft().setStartAtZero(true);
                        barChart.getAxisRight().setStartAtZero(true);
                        barChart.getAxisLeft().setAxisMinValue(0f);
                        barChart.getAxisRight().setAxisMinValue(0f);
                        barChart.getAxisLeft().setGranularity(1f);
                        barChart.getAxisLeft().setGranularityEnabled(true);
                        barChart.getAxisRight().setGranularity(1f);
                        barChart.getAxisRight().setGranularityEnabled(true);
                        barChart.getAxisLeft().setDrawLabels(true);
                        barChart.getAxisRight().setDrawLabels(true);
                        barChart.getAxisLeft().setValueFormatter(formatter);
                        barChart.getAxisRight().setValueFormatter(formatter);
                    }
                }
            }
        }

        /**
         * Builds one data set per y-axis series, colored and labeled from that series' definition,
         * so each x position shows one bar per series. Each entry keeps its row index as the x
         * index, so a row that lacks a key leaves a gap only in that series. Example: rows {a:1,
         * b:2} and {a:3} give a = 1@0, 3@1 and b = 2@0.
         */
        private void drawLayeredBarChart(ModuleGraphModel.Graph graph,int position) {

            ArrayList<String> xVals = new ArrayList<>();
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            List<LayeredBarEntryPojo>layeredBarEntryPojos=new ArrayList<>();
            if(graph!=null) {

                for (int f = 0; f < graph.getData().size(); f++) {

                    if(graph.getXAxis()!=null) {

                        if(graph.getData().get(f).has(graph.getXAxis().getKey())) {

                            xVals.add(graph.getData().get(f).get(graph.getXAxis().getKey()).getAsString());
                        }
                    }
                }

                if(!graph.getYAxis().isEmpty()) {

                    for (int f = 0; f < graph.getYAxis().size(); f++) {

                        List<BarEntry> values = new ArrayList<>();
                        for (int p = 0; p < graph.getData().size(); p++) {

                            if(graph.getData().get(p).has(graph.getYAxis().get(f).getKey())) {

                                values.add(new BarEntry(graph.getData().get(p).get(graph.getYAxis().get(f).getKey()).getAsFloat(), p));

                            }
                        }
                        // A series with no value in any row is dropped, so it adds no bar and no
                        // legend entry.
                        if(!values.isEmpty()){
                            layeredBarEntryPojos.add(new LayeredBarEntryPojo(graph.getYAxis().get(f).getLabel(),graph.getYAxis().get(f).getColor(),values));
                        }
                    }
                }

                if(!layeredBarEntryPojos.isEmpty()){
                    for(int i=0;i<layeredBarEntryPojos.size();i++){

                        BarDataSet dataSet = new BarDataSet(layeredBarEntryPojos.get(i).getBarEntry(), layeredBarEntryPojos.get(i).getLegendName());
                        dataSet.setColor(Color.parseColor(layeredBarEntryPojos.get(i).getColor()));
                        dataSet.setValueTextSize(13f);
                        // Half of each bar slot is left as space between neighboring bars.
                        dataSet.setBarSpacePercent(50f);
                        dataSets.add(dataSet);
                    }
                }



                if(!dataSets.isEmpty()){

                    // Layered charts also show a ChartValueMarker with the custom_marker_view
                    // layout when a bar is highlighted.
                    ChartValueMarker leftMarkerView = new ChartValueMarker(ModuleWiseGraphActivity.this, R.layout.custom_marker_view);
                    barChart.setMarkerView(leftMarkerView);
                    BarData data = new BarData(xVals, dataSets);
                    if (graph.getConfig()!=null) {
                        data.setDrawValues(graph.getConfig().getSet_draw_values());
                    }else{
                        data.setDrawValues(false);
                    }

                    barChart.setData(data);
                    barChart.setDescription("");
                    barChart.animateXY(2000, 2000);
                    barChart.setPinchZoom(true);
                    // The formatter is set on the same data object the chart already holds, so it
                    // takes effect at the redraw triggered by invalidate below.
                    data.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                            int number = (int) value; // Convert to int (Truncate)
                            String retVal = "" + number;
                            return retVal;
                        }
                    });
                    Legend l = barChart.getLegend();
                    // The legend sits inside the chart on the right, with no extra vertical offset
                    // or spacing between entries.
                    l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
                    l.setYOffset(0f);
                    l.setYEntrySpace(0f);
                    l.setTextSize(12f);
                    barChart.getXAxis().setTextSize(11f);
                    barChart.getAxisRight().setEnabled(true);
                    barChart.getAxisLeft().setTextSize(14f);
                    barChart.getAxisRight().setTextSize(14f);
                    YAxisValueFormatter formatter = new YAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, YAxis aAxis) {
                            return "" + (int) value;
                        }
                    };

                    // Same axis setup as the stacked chart: both axes start at zero, labels step
                    // in whole units and are shown as integers.
                    barChart.getAxisLeft().setStartAtZero(true);
                    barChart.getAxisRight().setStartAtZero(true);
                    barChart.getAxisLeft().setAxisMinValue(0f);
                    barChart.getAxisRight().setAxisMinValue(0f);
                    barChart.getAxisLeft().setGranularity(1f);
                    barChart.getAxisLeft().setGranularityEnabled(true);
                    barChart.getAxisRight().setGranularity(1f);
                    barChart.getAxisRight().setGranularityEnabled(true);
                    barChart.getAxisLeft().setDrawLabels(true);
                    barChart.getAxisRight().setDrawLabels(true);
                    barChart.getAxisLeft().setValueFormatter(formatter);
                    barChart.getAxisRight().setValueFormatter(formatter);
                    barChart.invalidate();

                }
            }
        }

    }

    /**
     * Closes any open filter sheet when the activity pauses; the answers remain on the objects in
     * filterGraphs, so the next opening of the sheet shows them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (filterSheet != null) {
            filterSheet.dismiss();
        }
    }
}
