/*
 * Fetches a set of graphs with the stored access token and campaign id, then shows them in a view
 * pager with one bar or pie chart per page and a bottom-sheet filter that requests them again.
 * onCreateView calls initViews, which checks the network and calls loadGraphs. On HTTP 200,
 * loadGraphs stores the graph list and the whole response and installs a new GraphPagerAdapter,
 * which builds each page and draws into the shared barChart and pieChart fields. The filter menu
 * item copies filter definitions from the stored response into filterGraphs, and the Apply button
 * turns their answers into request parameters for another loadGraphs call.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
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
import com.google.gson.JsonObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmerel.cubit.activities.MaitainanceActivity;
import com.garmerel.cubit.helpers.custom_component.NonSwipeableViewPager;
import com.garmerel.cubit.models.LayeredBarEntryPojo;
import com.garmerel.cubit.models.MyActivityGraphModel;

import app.adapter.FilterSpinnerAdapter;
import app.constants.AppConstants;
import app.constants.ChartValueMarker;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.GraphViewModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The fragment is the click listener for both page buttons; onClick tells them apart by view id.
 */
public class MyActivityFragment extends Fragment implements View.OnClickListener {
    private Activity activity;
    protected GraphViewModel viewModel;
    public BarChart barChart;
    public PieChart pieChart;
    private NonSwipeableViewPager viewPager;
    private ConstraintLayout nextButtonLayout, previousButtonLayout;
    private TextView noRecordsText;
    private SharedPreferences preferences;
    /**
     * Replaced by each successful response; onPageSelected reads its size to detect the last page,
     * so it must match the adapter currently installed.
     */
    private List<MyActivityGraphModel.Graph> graphs = new ArrayList<>();
    /**
     * Survives between filter dialogs so the answers typed in one opening are still there the next
     * time; it starts empty and is filled on the first filter tap.
     */
    private List<MyActivityGraphModel.FilterGraph> filterGraphs = new ArrayList<>();
    /**
     * True after Apply and false after Clear All; it is passed to the filter adapter each time the
     * sheet is built.
     */
    private boolean filterApplied = false;
    /**
     * Holds the adapter of the most recently built filter sheet; it is replaced each time
     * setupFilterList runs on a non-empty list.
     */
    private RecyclerView.Adapter<?> filterAdapter;
    /**
     * Kept as a field so onPause can dismiss a sheet that is still open.
     */
    private BottomSheetDialog filterDialog;
    /**
     * Last response that came back with HTTP 200; the filter menu reads its filter definitions and
     * does nothing while this is still null.
     */
    private MyActivityGraphModel graphResponse;

    /**
     * The observer uses the fragment itself as lifecycle owner, not its view, which is what the
     * suppressed lint check warns about.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void loadGraphs(LinkedHashMap<String, String> inputData) {
        // initViews assigns viewModel before its first call, so this guard only returns early if a
        // call comes before initViews.
        if (viewModel == null) {
            return;
        }
        // The pager is shown while the request runs and hidden again when any response arrives;
        // only the HTTP 200 branch with at least one graph shows it again.
        ProgressHelper.showProgress(activity);
        viewPager.setVisibility(View.VISIBLE);
        // The campaign id is written into the caller's own map, so every request carries it
        // whatever filters the map already holds.
        inputData.put("campaign_id", preferences.getString(AppConstants.CAMPAIGN_ID, ""));
        // The authorization value is the token type, a space, then the access token; for example
        // type Bearer and token abc give "Bearer abc".
        requestGraphs(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " +
                preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), inputData).observe(this, response -> {
            // Every reply, including a null one, first removes the progress indicator and hides
            // the pager, so each branch below only has to show what it needs.
            ProgressHelper.dismissProgress(activity);
            viewPager.setVisibility(View.GONE);
            if (response != null) {
                if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                    // Order matters here: graphs must be replaced before the new adapter is built
                    // from it, and graphResponse is kept so the filter menu can read its filter
                    // definitions later.
                    graphs = response.getData().getGraphList();
                    graphResponse = response;
                    if (!graphs.isEmpty()) {
                        noRecordsText.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        // Only the next button is shown because the pager is reset to its first
                        // page, where there is no previous page.
                        nextButtonLayout.setVisibility(View.VISIBLE);
                        GraphPagerAdapter adapter = new GraphPagerAdapter(activity, graphs);
                        viewPager.setCurrentItem(0, true);
                        viewPager.setAdapter(adapter);
                    } else {
                        // An empty list hides both page buttons and shows the no-records text
                        // instead of a pager.
                        noRecordsText.setVisibility(View.VISIBLE);
                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.GONE);
                    }


                    // The filter menu item is shown only when the response carries filter
                    // definitions. This relies on the menu field set in onPrepareOptionsMenu, so a
                    // response that arrives before the menu is prepared leaves the item as it is.
                    if (menu != null) {
                    if (!graphResponse.getData().getFilterGraphs().isEmpty()) {
                        MenuItem menuItem = menu.findItem(com.garmerel.cubit.R.id.action_filter);
                        if (menuItem != null) {
                            menuItem.setVisible(true);
                        }
                    } else {
                        MenuItem menuItem = menu.findItem(com.garmerel.cubit.R.id.action_filter);
                        if (menuItem != null) {
                            menuItem.setVisible(false);
                        }
                    }
                    }

                } else if (response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    noRecordsText.setVisibility(View.VISIBLE);

                    // HTTP 400, 401, 403 and any other status show the server's message in the
                    // same dialog, with the no-records text behind it.
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.message),
                            response.getMessage(), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));

                } else if (response.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    noRecordsText.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.message),
                            response.getMessage(), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                } else if (response.getStatus() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    // HTTP 503 opens the maintenance screen and closes the host activity instead
                    // of showing a dialog.
                    startActivity(new Intent(activity, MaitainanceActivity.class));
                    activity.finish();
                } else if (response.getStatus() == HttpURLConnection.HTTP_FORBIDDEN) {
                    noRecordsText.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.message),
                            response.getMessage(), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                } else {
                    noRecordsText.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.message),
                            response.getMessage(), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                }
            } else {
                // A null response means no reply could be read, so a short toast is shown in place
                // of a dialog.
                noRecordsText.setVisibility(View.VISIBLE);
                Toast.makeText(activity, getResources().getString(com.garmerel.cubit.R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The graph request; TeamActivityFragment requests the team's graphs instead. */
    protected LiveData<? extends MyActivityGraphModel> requestGraphs(String authorization, LinkedHashMap<String, String> inputData) {
        // The view model call receives the authorization value and the parameter map unchanged;
        // loadGraphs observes the LiveData it returns.
        return viewModel.loadMyActivityGraph(authorization, inputData);
    }

    /** The filter sheet's adapter; TeamActivityFragment uses FilterAdapter2. */
    protected RecyclerView.Adapter<?> createFilterAdapter(Context context, List<MyActivityGraphModel.FilterGraph> list, boolean filterApplied) {
        // The adapter gets the same list object that the Apply and Clear All handlers read, so
        // answers entered in the sheet are visible to them.
        return new FilterSpinnerAdapter(context, list, filterApplied);
    }

    /**
     * Adds the offset to the pager's current index without a range check; for example, page 2 with
     * offset -1 gives 1.
     */
    private int offsetCurrentPage(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    private void initViews(View inflate) {
        // The view model and preferences are set up before loadGraphs runs, because it returns
        // early without a view model and reads the tokens and campaign id from preferences.
        viewModel = ViewModelProviders.of(this).get(GraphViewModel.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        noRecordsText = inflate.findViewById(com.garmerel.cubit.R.id.textNoRecordss);
        noRecordsText.setVisibility(View.GONE);
        viewPager = inflate.findViewById(com.garmerel.cubit.R.id.pager);
        nextButtonLayout = inflate.findViewById(com.garmerel.cubit.R.id.constNext);
        previousButtonLayout = inflate.findViewById(com.garmerel.cubit.R.id.constPrevious);
        // Both page buttons start hidden and only appear once a response with graphs arrives and
        // the page listener below starts tracking the selected page.
        nextButtonLayout.setOnClickListener(this);
        previousButtonLayout.setOnClickListener(this);
        nextButtonLayout.setVisibility(View.GONE);
        previousButtonLayout.setVisibility(View.GONE);
        // The page listener is added before any adapter is set, so it is already in place when the
        // first graphs arrive.
        setupPageListener();

        // No network and a slow network each show their own dialog and the no-records state; only
        // a fast connection sends the request.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isConnectionFast(activity)) {
                LinkedHashMap<String, String> inputData = new LinkedHashMap<>();
                // The first request carries no filters; loadGraphs adds the campaign id to this
                // map.
                loadGraphs(inputData);
            } else {
                noRecordsText.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                nextButtonLayout.setVisibility(View.GONE);
                previousButtonLayout.setVisibility(View.GONE);
                DialogHelper.showDialog(activity, getString(com.garmerel.cubit.R.string.slow_connection),
                        getString(com.garmerel.cubit.R.string.slow_connection_message), null, null, false,
                        false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
            }
        } else {
            noRecordsText.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            nextButtonLayout.setVisibility(View.GONE);
            previousButtonLayout.setVisibility(View.GONE);
            DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.no_internet_title),
                    getResources().getString(com.garmerel.cubit.R.string.no_internet_description), null, null, false,
                    false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
        }
    }

    private void showFilterDialog() {
        // The sheet cannot be dismissed by back or by touching outside, and its close icon is
        // hidden, so it closes only through Apply, Clear All or onPause.
        filterDialog = new BottomSheetDialog(activity, com.garmerel.cubit.R.style.BottomSheetDialog);
        View sheetView = View.inflate(activity, com.garmerel.cubit.R.layout.dialog_graph_filter_select, null);
        filterDialog.setContentView(sheetView);
        filterDialog.setCancelable(false);
        filterDialog.setCanceledOnTouchOutside(false);


        RecyclerView filterList = filterDialog.findViewById(com.garmerel.cubit.R.id.recyclerViewFilter);
        filterList.setLayoutManager(new LinearLayoutManager(activity));
        Button clearAll = filterDialog.findViewById(com.garmerel.cubit.R.id.btnClearAll);
        Button apply = filterDialog.findViewById(com.garmerel.cubit.R.id.btnApply);
        ImageView closeButton = filterDialog.findViewById(com.garmerel.cubit.R.id.imgViewClose);
        closeButton.setVisibility(View.INVISIBLE);
        // The view cache is sized to the number of filters so rows scrolled off screen keep their
        // views instead of being rebound.
        filterList.setItemViewCacheSize(filterGraphs.size());
        setupFilterList(filterGraphs, filterList);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // filterApplied is set before the map is built, so the next sheet built opens with
                // the applied state.
                filterDialog.dismiss();
                filterApplied = true;
                LinkedHashMap<String, String> inputData = new LinkedHashMap<>();
                // Each filter with an answer adds parameters: a date filter adds from_date and
                // to_date, any other filter adds its own name with its answer, for example name
                // region with answer north gives region=north. Filters whose answer is empty add
                // nothing.
                for (int i = 0; i < filterGraphs.size(); i++) {
                    if (filterGraphs.get(i).getType().equals("date")) {
                        if (!filterGraphs.get(i).getAnswerOfField().isEmpty()) {
                            inputData.put("from_date", filterGraphs.get(i).getFromData());
                            inputData.put("to_date", filterGraphs.get(i).getToDate());
                        }

                    } else {
                        if (!filterGraphs.get(i).getAnswerOfField().isEmpty()) {
                            inputData.put(filterGraphs.get(i).getName(), filterGraphs.get(i).getAnswerOfField());
                        }
                    }

                }

                // The same network checks as in initViews guard the filtered request.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (NetworkUtils.isConnectionFast(activity)) {
                        loadGraphs(inputData);
                    } else {
                        noRecordsText.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.GONE);
                        DialogHelper.showDialog(activity, getString(com.garmerel.cubit.R.string.slow_connection),
                                getString(com.garmerel.cubit.R.string.slow_connection_message), null, null, false,
                                false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                    }
                } else {
                    noRecordsText.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    nextButtonLayout.setVisibility(View.GONE);
                    previousButtonLayout.setVisibility(View.GONE);
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.no_internet_title),
                            getResources().getString(com.garmerel.cubit.R.string.no_internet_description), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                }
            }
        });
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every answer and both date bounds are reset, so a later Apply sends no filter
                // parameters until new answers are entered.
                filterDialog.dismiss();
                filterApplied = false;
                for (int i = 0; i < filterGraphs.size(); i++) {

                    filterGraphs.get(i).setAnswerOfField("");
                    filterGraphs.get(i).setFromData("");
                    filterGraphs.get(i).setToDate("");

                }

                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (NetworkUtils.isConnectionFast(activity)) {
                        LinkedHashMap<String, String> inputData = new LinkedHashMap<>();
                        // The reload after Clear All uses an empty map, the same as the first
                        // request.
                        loadGraphs(inputData);
                    } else {
                        noRecordsText.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.GONE);
                        DialogHelper.showDialog(activity, getString(com.garmerel.cubit.R.string.slow_connection),
                                getString(com.garmerel.cubit.R.string.slow_connection_message), null, null, false,
                                false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                    }
                } else {
                    noRecordsText.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    nextButtonLayout.setVisibility(View.GONE);
                    previousButtonLayout.setVisibility(View.GONE);
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.no_internet_title),
                            getResources().getString(com.garmerel.cubit.R.string.no_internet_description), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                }

            }
        });

        filterDialog.show();
    }

    private void setupFilterList(List<MyActivityGraphModel.FilterGraph> list, RecyclerView recyclerView) {

        // Filters whose input type is select, ignoring case, are marked as spinner rows before the
        // adapter is built; all other item types are left as they are.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInputType().equalsIgnoreCase("select")) {
                list.get(i).setItemType(MyActivityGraphModel.ItemType.SPINNER);
            }

        }

        // An empty filter list gets no adapter, so the sheet shows an empty list.
        if (!list.isEmpty()) {
            filterAdapter = createFilterAdapter(activity, list, filterApplied);
            recyclerView.setAdapter(filterAdapter);
        }

    }

    /**
     * One page per graph, for the list passed in when loadGraphs builds it; each page inflates its
     * own template and draws its chart through the fragment's barChart and pieChart fields.
     */
    public class GraphPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<MyActivityGraphModel.Graph> graphs = new ArrayList<>();

        public GraphPagerAdapter(Context context, List<MyActivityGraphModel.Graph> graphs) {
            this.context = context;
            // The inflater comes from the context's system service and is used by instantiateItem
            // for every page.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.graphs = graphs;
        }

        /**
         * Draws a grouped bar chart with one data set per y-axis series. For rows {month Jan, a 3,
         * b 5} and {month Feb, a 2} with x key month and y keys a and b, the labels are Jan and
         * Feb, series a gets 3 at index 0 and 2 at index 1, and series b gets 5 at index 0.
         */
        private void drawLayeredBarChart(MyActivityGraphModel.Graph responseBody, int pos) {
            ArrayList<String> finalXAxisLabel_list = new ArrayList<String>();
            ArrayList<IBarDataSet> finalYAxiSet = new ArrayList<>();
            List<LayeredBarEntryPojo> layeredBarEntries = new ArrayList<>();
            if (responseBody != null) {

                for (int i = 0; i < responseBody.getData().size(); i++) {
                    JsonObject dataObject = responseBody.getData().get(i);

                    // A row without the x-axis key adds no label, and a missing x-axis definition
                    // adds no labels at all.
                    if (responseBody.getXAxis() != null) {
                        if (dataObject.has(responseBody.getXAxis().getKey())) {
                            finalXAxisLabel_list.add(dataObject.get(responseBody.getXAxis().getKey()).getAsString());
                        }
                    }

                }

                if (!responseBody.getYAxis().isEmpty()) {
                    for (int i = 0; i < responseBody.getYAxis().size(); i++) {
                        List<BarEntry> yAxisList = new ArrayList<>();
                        for (int j = 0; j < responseBody.getData().size(); j++) {
                            JsonObject dataObject = responseBody.getData().get(j);
                            if (dataObject.has(responseBody.getYAxis().get(i).getKey())) {
                                // The x index of each bar is the row's position j in the data
                                // list.
                                yAxisList.add(new BarEntry(dataObject.get(responseBody.getYAxis().get(i).getKey()).getAsFloat(), j));
                            }
                        }
                        // A series that no row holds is dropped, so it gets neither bars nor a
                        // legend entry.
                        if (!yAxisList.isEmpty()) {
                            layeredBarEntries.add(new LayeredBarEntryPojo(responseBody.getYAxis().get(i).getLabel(), responseBody.getYAxis().get(i).getColor(), yAxisList));
                        }
                    }
                }


                if (!layeredBarEntries.isEmpty()) {
                    for (int i = 0; i < layeredBarEntries.size(); i++) {
                        BarDataSet barDataSet;
                        barDataSet = new BarDataSet(layeredBarEntries.get(i).getBarEntry(), layeredBarEntries.get(i).getLegendName());
                        // The colour is the one kept in the layered entry, from the same y-axis
                        // entry as its bars.
                        barDataSet.setColor(Color.parseColor(layeredBarEntries.get(i).getColor()));
                        barDataSet.setValueTextSize(13);
                        // A bar space of 50 percent leaves half of each bar slot empty between
                        // groups.
                        barDataSet.setBarSpacePercent(50);
                        finalYAxiSet.add(barDataSet);
                    }

                }


                // Without any data set the chart is left as it is; the caller has already made it
                // visible.
                if (!finalYAxiSet.isEmpty()) {
                    // The marker view is attached to whichever bar chart instantiateItem assigned
                    // last, which is this page's chart at the moment it is drawn.
                    ChartValueMarker mv = new ChartValueMarker(context, com.garmerel.cubit.R.layout.custom_marker_view);
                    barChart.setMarkerView(mv);
                    BarData chartData = new BarData(finalXAxisLabel_list, finalYAxiSet);
                    // Values are drawn on the bars only when the graph config asks for it; without
                    // a config they stay hidden.
                    if (responseBody.getConfig() != null) {
                        chartData.setDrawValues(responseBody.getConfig().getSet_draw_values());
                    } else {
                        chartData.setDrawValues(false);
                    }

                    barChart.setData(chartData);
                    barChart.setDescription("");
                    barChart.animateXY(2000, 2000);
                    barChart.setPinchZoom(true);
                    // Values are shown as whole numbers by casting to int, which drops the
                    // fraction toward zero, so 7.9 shows as 7 and -2.5 as -2.
                    chartData.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                            int val = (int) value;
                            return "" + val;
                        }
                    });
                    Legend l = barChart.getLegend();
                    l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
                    l.setYOffset(0f);
                    l.setYEntrySpace(0f);
                    l.setTextSize(12f);

                    XAxis xAxisbar = barChart.getXAxis();
                    xAxisbar.setTextSize(11f);
                    // Both y axes are shown, start at zero and use a step of 1 with the same
                    // integer formatter, so their labels match.
                    barChart.getAxisRight().setEnabled(true);
                    barChart.getAxisLeft().setTextSize(14f);
                    barChart.getAxisRight().setTextSize(14f);


                    YAxisValueFormatter custom = new YAxisValueFormatter() {

                        @Override
                        public String getFormattedValue(float value, YAxis axis) {
                            int val = (int) value;
                            return "" + val;
                        }
                    };

                    barChart.getAxisLeft().setStartAtZero(true);
                    barChart.getAxisRight().setStartAtZero(true);
                    barChart.getAxisLeft().setAxisMinValue(0);
                    barChart.getAxisRight().setAxisMinValue(0);
                    barChart.getAxisLeft().setGranularity(1);
                    barChart.getAxisLeft().setGranularityEnabled(true);
                    barChart.getAxisRight().setGranularity(1);
                    barChart.getAxisRight().setGranularityEnabled(true);
                    barChart.getAxisLeft().setDrawLabels(true);
                    barChart.getAxisRight().setDrawLabels(true);
                    barChart.getAxisLeft().setValueFormatter(custom);
                    barChart.getAxisRight().setValueFormatter(custom);

                    // invalidate asks the chart to redraw with the data and settings set above.
                    barChart.invalidate();
                }
            }

        }

        /**
         * Draws one slice per row whose value is above zero; zero and negative rows get no slice
         * and no legend entry. Each row must hold a value key, and each kept row must also hold
         * name and color keys.
         */
        private void drawPieChart(MyActivityGraphModel.Graph responseBody, int pos, TextView textNoRecord) {
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xVals = new ArrayList<String>();
            ArrayList<Integer> color = new ArrayList<Integer>();
            for (int i = 0; i < responseBody.getData().size(); i++) {
                JsonObject dataObject = responseBody.getData().get(i);
                if (dataObject.get("value").getAsFloat() > 0) {
                    yVals1.add(new Entry(dataObject.get("value").getAsFloat(), i));
                    xVals.add(dataObject.get("name").getAsString());
                    // The colour string is parsed as an Android colour and must be in a format
                    // Color.parseColor accepts, such as a hash followed by hex digits.
                    color.add(Color.parseColor(dataObject.get("color").getAsString()));
                }
            }
            // If no row has a positive value, the chart is hidden and the page's no-record text is
            // shown even though the data list was not empty.
            if (!yVals1.isEmpty()) {
                pieChart.setVisibility(View.VISIBLE);
                textNoRecord.setVisibility(View.GONE);
                PieDataSet set2 = new PieDataSet(yVals1, "");
                set2.setValueTextSize(14);
                PieData chartData = new PieData(xVals, set2);
                set2.setColors(color);
                // Slice values are written in opaque white.
                set2.setValueTextColor(0xFFFFFFFF);
                Legend l = pieChart.getLegend();
                l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
                l.setEnabled(true);

                pieChart.setDescription("");
                pieChart.setDrawHoleEnabled(true);
                pieChart.setHoleColor(Color.WHITE);
                pieChart.setTransparentCircleColor(Color.WHITE);
                // The hole covers 58 percent of the radius and the translucent ring reaches 61
                // percent; an alpha of 110 out of 255 leaves the ring partly see-through.
                pieChart.setTransparentCircleAlpha(110);
                pieChart.setHoleRadius(58f);
                pieChart.setTransparentCircleRadius(61f);
                pieChart.setDrawCenterText(true);
                pieChart.setRotationAngle(0);
                pieChart.setRotationEnabled(true);
                pieChart.setHighlightPerTapEnabled(true);
                pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

                // Slice values are truncated to whole numbers the same way as the bar values.
                chartData.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                        int val = (int) value;
                        return "" + val;
                    }
                });
                pieChart.invalidate();
                pieChart.setData(chartData);
            } else {
                pieChart.setVisibility(View.GONE);
                textNoRecord.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Draws a stacked bar chart in a single data set: each row becomes one bar whose segments
         * are that row's values for each y-axis key. With y keys a and b, the row {a 3} becomes
         * segments 3 and 0, because a float array starts as zeros.
         */
        private void drawBarChart(MyActivityGraphModel.Graph responseBody, int pos, String graphName) {
            ArrayList<String> finalXAxisLabel_list = new ArrayList<String>();
            List<BarEntry> finalYAxisSet = new ArrayList<>();
            ArrayList<IBarDataSet> finalYAxiSet = new ArrayList<>();
            if (responseBody != null) {
                int[] finalColor = null;
                String[] legendName = null;
                // With no y-axis keys no bars are built and nothing is drawn.
                if (!responseBody.getYAxis().isEmpty()) {
                    for (int i = 0; i < responseBody.getData().size(); i++) {
                        JsonObject dataObject = responseBody.getData().get(i);
                        if (responseBody.getXAxis() != null) {
                            if (dataObject.has(responseBody.getXAxis().getKey())) {
                                finalXAxisLabel_list.add(dataObject.get(responseBody.getXAxis().getKey()).getAsString());
                            }
                        }

                        // Legend names and colours are rebuilt for every row and filled for every
                        // y-axis key, whether or not the row holds it.
                        float[] yAxisList = new float[responseBody.getYAxis().size()];
                        legendName = new String[responseBody.getYAxis().size()];
                        finalColor = new int[responseBody.getYAxis().size()];
                        for (int j = 0; j < responseBody.getYAxis().size(); j++) {
                            legendName[j] = responseBody.getYAxis().get(j).getLabel();
                            finalColor[j] = Color.parseColor(responseBody.getYAxis().get(j).getColor());
                            if (dataObject.has(responseBody.getYAxis().get(j).getKey())) {
                                yAxisList[j] = dataObject.get(responseBody.getYAxis().get(j).getKey()).getAsFloat();
                            }
                        }
                        // The bar's x index is the row's position i, taken whether or not the row
                        // has an x label.
                        finalYAxisSet.add(new BarEntry(yAxisList, i));
                    }
                }


                // The colours and labels used here are the ones set while reading the last row,
                // and they match the y-axis order.
                if (!finalYAxisSet.isEmpty()) {
                    BarDataSet barDataSet;
                    barDataSet = new BarDataSet(finalYAxisSet, graphName);
                    barDataSet.setValueTextColor(Color.WHITE);
                    // Stack colours and stack labels follow the y-axis order, so segment j takes
                    // colour j and legend name j.
                    barDataSet.setColors(finalColor);
                    barDataSet.setStackLabels(legendName);
                    finalYAxiSet.add(barDataSet);


                    BarData chartData = new BarData(finalXAxisLabel_list, finalYAxiSet);
                    chartData.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                            int val = (int) value;
                            return "" + val;
                        }
                    });

                    // Values are drawn inside the bars in white at 15 points, and only when the
                    // graph config asks for them.
                    chartData.setValueTextSize(15f);
                    if (responseBody.getConfig() != null) {
                        chartData.setDrawValues(responseBody.getConfig().getSet_draw_values());
                    } else {
                        chartData.setDrawValues(false);
                    }


                    barChart.setData(chartData);
                    barChart.setDescription("");
                    barChart.setMaxVisibleValueCount(60);
                    barChart.setPinchZoom(true);
                    barChart.setDrawGridBackground(false);
                    barChart.setDrawBarShadow(false);
                    // With values drawn inside the bars, each segment's number sits within its own
                    // slice of the stack.
                    barChart.setDrawValueAboveBar(false);
                    barChart.getAxisLeft();
                    // The right axis is switched on again below, and the later call is the one
                    // that stays in effect.
                    barChart.getAxisRight().setEnabled(false);
                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.TOP);
                    xAxis.setTextSize(11f);
                    barChart.getAxisRight().setEnabled(true);
                    barChart.getAxisLeft().setTextSize(14f);
                    barChart.getAxisRight().setTextSize(14f);
                    // Both axes start at zero, which keeps stacks measured from the baseline.
                    barChart.getAxisLeft().setAxisMinValue(0);
                    barChart.getAxisRight().setAxisMinValue(0);

                    Legend l = barChart.getLegend();
                    l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
                    l.setFormSize(8f);
                    l.setFormToTextSpace(4f);
                    l.setXEntrySpace(6f);

                    YAxisValueFormatter custom = new YAxisValueFormatter() {

                        @Override
                        public String getFormattedValue(float value, YAxis axis) {
                            int val = (int) value;
                            return "" + val;
                        }
                    };

                    barChart.getAxisLeft().setStartAtZero(true);
                    barChart.getAxisRight().setStartAtZero(true);
                    barChart.getAxisLeft().setGranularity(1);
                    barChart.getAxisLeft().setGranularityEnabled(true);
                    barChart.getAxisRight().setGranularity(1);
                    barChart.getAxisRight().setGranularityEnabled(true);
                    barChart.getAxisLeft().setDrawLabels(true);
                    barChart.getAxisRight().setDrawLabels(true);
                    barChart.getAxisLeft().setValueFormatter(custom);
                    barChart.getAxisRight().setValueFormatter(custom);
                }
            }

        }


        @Override
        public int getCount() {
            // The count follows the list handed to the constructor, which is the fragment's graphs
            // list at the time loadGraphs built the adapter.
            return graphs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the inflated root view, so this cast needs the template's root to
            // be a ConstraintLayout.
            return view == ((ConstraintLayout) object);
        }

        @SuppressLint({"NewApi", "ResourceType"})
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(com.garmerel.cubit.R.layout.template_graph, container, false);

            TextView textTitle = itemView.findViewById(com.garmerel.cubit.R.id.textTitle);
            TextView textDescription = itemView.findViewById(com.garmerel.cubit.R.id.textDescription);

            ConstraintLayout constraintPieChart = itemView.findViewById(com.garmerel.cubit.R.id.constraintPieChart);
            ConstraintLayout constraintBarChart = itemView.findViewById(com.garmerel.cubit.R.id.constraintBarChart);
            TextView textNoRecord = itemView.findViewById(com.garmerel.cubit.R.id.textNoRecord);
            // Each new page reassigns the shared chart fields, so the draw methods below always
            // work on the charts of the page being built.
            pieChart = itemView.findViewById(com.garmerel.cubit.R.id.piechart);
            barChart = itemView.findViewById(com.garmerel.cubit.R.id.barchart);


            textTitle.setText(graphs.get(position).getTitle());

            // A missing or empty description hides its text view instead of leaving a blank line.
            if (graphs.get(position).getDescription() == null || graphs.get(position).getDescription().equals("")) {
                textDescription.setVisibility(View.GONE);
            } else {
                textDescription.setVisibility(View.VISIBLE);
                textDescription.setText(graphs.get(position).getDescription());
            }


            if (!graphs.isEmpty()) {
                // A bar graph shows the bar container; layered subtypes draw grouped bars and
                // stacked subtypes draw segmented bars. Other subtypes, and types that are neither
                // bar nor pie, leave the containers in their layout state with no chart drawn.
                if (graphs.get(position).getType().equals(AppConstants.BAR_CHART)) {

                    constraintPieChart.setVisibility(View.GONE);
                    constraintBarChart.setVisibility(View.VISIBLE);


                    if (graphs.get(position).getSubType().equals(AppConstants.LAYERED_CHART)) {

                        // An empty data list shows the page's no-record text instead of calling a
                        // draw method.
                        if (!graphs.get(position).getData().isEmpty()) {
                            barChart.setVisibility(View.VISIBLE);
                            textNoRecord.setVisibility(View.GONE);
                            drawLayeredBarChart(graphs.get(position), position);
                        } else {
                            barChart.setVisibility(View.GONE);
                            textNoRecord.setVisibility(View.VISIBLE);
                        }

                    } else if (graphs.get(position).getSubType().equals(AppConstants.STACKED_CHART)) {

                        if (!graphs.get(position).getData().isEmpty()) {
                            barChart.setVisibility(View.VISIBLE);
                            textNoRecord.setVisibility(View.GONE);
                            drawBarChart(graphs.get(position), position, graphs.get(position).getTitle());
                        } else {
                            barChart.setVisibility(View.GONE);
                            textNoRecord.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (graphs.get(position).getType().equals(AppConstants.PIE_CHART)) {
                    constraintPieChart.setVisibility(View.VISIBLE);
                    constraintBarChart.setVisibility(View.GONE);
                    if (!graphs.get(position).getData().isEmpty()) {
                        textNoRecord.setVisibility(View.GONE);
                        pieChart.setVisibility(View.VISIBLE);
                        drawPieChart(graphs.get(position), position, textNoRecord);
                    } else {
                        pieChart.setVisibility(View.GONE);
                        textNoRecord.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The page is added to the container and returned as its own key, which
            // isViewFromObject and destroyItem depend on.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem added for this position.
            container.removeView((ConstraintLayout) object);
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing here keeps the sheet from staying on screen while the fragment is paused; the
        // answers stay in filterGraphs.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPageListener() {


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int p0) {
                // The first page shows only the next button, the last page only the previous
                // button, and any other page shows both.
                if (p0 == 0) {
                    previousButtonLayout.setVisibility(View.GONE);
                    nextButtonLayout.setVisibility(View.VISIBLE);
                } else if (p0 == graphs.size() - 1) {
                    nextButtonLayout.setVisibility(View.GONE);
                    previousButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    nextButtonLayout.setVisibility(View.VISIBLE);
                    previousButtonLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Saved by onPrepareOptionsMenu so loadGraphs can show or hide the filter item when a response
     * arrives.
     */
    private Menu menu;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;


        // Each time the menu is prepared the filter item is made visible again, so the hide
        // applied by loadGraphs only lasts until the next prepare.
        MenuItem menuItem = menu.findItem(com.garmerel.cubit.R.id.action_filter);

        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not receive the menu callbacks below, and the
        // filter item would never be prepared or selected here.
        setHasOptionsMenu(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.garmerel.cubit.R.id.constNext:
                // Moves one page forward or back with a smooth scroll; each button is only shown
                // on pages where that move stays in range.
                viewPager.setCurrentItem(offsetCurrentPage(1), true);
                break;
            case com.garmerel.cubit.R.id.constPrevious:
                viewPager.setCurrentItem(offsetCurrentPage(-1), true);
                break;

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and activity is set before initViews, which
        // uses it for the view model, preferences, network checks and dialogs.
        View inflate = inflater.inflate(com.garmerel.cubit.R.layout.fragment_my_activity, null);
        activity = getActivity();
        initViews(inflate);

        return inflate;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            // The item is consumed whether or not a sheet opens; nothing happens until a
            // successful response with filter definitions has been stored.
            case com.garmerel.cubit.R.id.action_filter:
                if (graphResponse != null) {
                    if (!graphResponse.getData().getFilterGraphs().isEmpty()) {
                        // The first time, the fragment takes the response's list itself; later
                        // taps keep the existing entries, with their answers, and only refresh
                        // each entry's data from the response filter of the same name.
                        if (!filterGraphs.isEmpty()) {
                            for (int i = 0; i < filterGraphs.size(); i++) {
                                for (int j = 0; j < graphResponse.getData().getFilterGraphs().size(); j++) {
                                    if (TextUtils.equals(filterGraphs.get(i).getName(), graphResponse.getData().getFilterGraphs().get(j).getName())) {
                                        filterGraphs.get(i).setData(graphResponse.getData().getFilterGraphs().get(j).getData());
                                    }
                                }
                            }

                        } else {
                            // This assigns the response's own list, not a copy, so the sort below
                            // also reorders the list inside graphResponse.
                            filterGraphs = graphResponse.getData().getFilterGraphs();
                        }
                        // Sorting happens before the dialog is built, so the adapter and the copy
                        // loop above both see entries in the model's natural order; a later
                        // response is matched to the kept entries by filter name.
                        Collections.sort(filterGraphs);
                        showFilterDialog();
                    }
                }


                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
