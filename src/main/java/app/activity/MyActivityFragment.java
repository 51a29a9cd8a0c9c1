package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmerel.cubit.activities.MaitainanceActivity;
import com.garmerel.cubit.helpers.custom_component.NonSwipeableViewPager;
import com.garmerel.cubit.models.LayeredBarEntryPojo;
import com.garmerel.cubit.models.MyActivityGraphModel;

import e.a.a.a.d.j_2;
import e.a.a.a.d.k_2;
import e.a.a.a.d.l;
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

public class MyActivityFragment extends Fragment implements View.OnClickListener {
    private Activity activity;
    private GraphViewModel viewModel;
    public BarChart barChart;
    public PieChart pieChart;
    private NonSwipeableViewPager viewPager;
    private ConstraintLayout nextButtonLayout, previousButtonLayout;
    private TextView noRecordsText;
    private SharedPreferences preferences;
    private List<MyActivityGraphModel.Graph> graphs = new ArrayList<>();
    private List<MyActivityGraphModel.FilterGraph> filterGraphs = new ArrayList<>();
    private boolean filterApplied = false;
    private FilterSpinnerAdapter filterAdapter;
    private BottomSheetDialog filterDialog;
    private MyActivityGraphModel graphResponse;

    @SuppressLint("FragmentLiveDataObserve")
    private void loadGraphs(LinkedHashMap<String, String> inputData) {
        if (viewModel == null) {
            return;
        }
        ProgressHelper.showProgress(activity);
        viewPager.setVisibility(View.VISIBLE);
        // The campaign id is written into the caller's map, so every request carries it, including
        // the empty map used on first load and after clearing filters. A missing preference sends
        // an empty string.
        inputData.put("campaign_id", preferences.getString(AppConstants.CAMPAIGN_ID, ""));
        // The authorization value is built as token type, a space, then the access token; a
        // missing preference falls back to a single space on each side.
        viewModel.loadMyActivityGraph(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " +
                preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), inputData).observe(this, response -> {
            ProgressHelper.dismissProgress(activity);
            if (response != null) {
                if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                    graphs = response.getData().getGraphList();
                    graphResponse = response;
                    // An empty graph list hides both navigation buttons and shows the no-records
                    // text instead of a pager.
                    if (!graphs.isEmpty()) {
                        noRecordsText.setVisibility(View.GONE);
                        nextButtonLayout.setVisibility(View.VISIBLE);
                        GraphPagerAdapter adapter = new GraphPagerAdapter(activity, graphs);
                        // The page is reset to the first graph before the new adapter is attached,
                        // so the previous-button state matches page 0.
                        viewPager.setCurrentItem(0, true);
                        viewPager.setAdapter(adapter);
                    } else {
                        noRecordsText.setVisibility(View.VISIBLE);
                        nextButtonLayout.setVisibility(View.GONE);
                        previousButtonLayout.setVisibility(View.GONE);
                    }


                    // The filter menu item is shown only when the response carries filter
                    // definitions. This relies on the menu field set in onPrepareOptionsMenu, so a
                    // response that arrives before the menu is prepared would dereference a null
                    // menu.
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

                } else if (response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    noRecordsText.setVisibility(View.VISIBLE);

                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.message),
                            response.getMessage(), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));

                } else if (response.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    noRecordsText.setVisibility(View.VISIBLE);
                    DialogHelper.showDialog(activity, getResources().getString(com.garmerel.cubit.R.string.message),
                            response.getMessage(), null, null, false,
                            false, getString(com.garmerel.cubit.R.string.ok), getString(com.garmerel.cubit.R.string.cancle));
                } else if (response.getStatus() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    // Service unavailable moves to the maintenance screen and closes the host
                    // activity, unlike the other errors, which only show a dialog.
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
                noRecordsText.setVisibility(View.VISIBLE);
                Toast.makeText(activity, getResources().getString(com.garmerel.cubit.R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the current page shifted by the offset with no bounds check; the pager clamps
     * out-of-range values.
     */
    private int offsetCurrentPage(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    private void initViews(View inflate) {
        viewModel = ViewModelProviders.of(this).get(GraphViewModel.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        noRecordsText = inflate.findViewById(com.garmerel.cubit.R.id.textNoRecordss);
        noRecordsText.setVisibility(View.GONE);
        viewPager = inflate.findViewById(com.garmerel.cubit.R.id.pager);
        nextButtonLayout = inflate.findViewById(com.garmerel.cubit.R.id.constNext);
        previousButtonLayout = inflate.findViewById(com.garmerel.cubit.R.id.constPrevious);
        nextButtonLayout.setOnClickListener(this);
        previousButtonLayout.setOnClickListener(this);
        nextButtonLayout.setVisibility(View.GONE);
        previousButtonLayout.setVisibility(View.GONE);
        setupPageListener();

        // A request is only made on a connection that is both available and fast; otherwise the
        // pager and buttons are hidden and a dialog explains why.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isConnectionFast(activity)) {
                LinkedHashMap<String, String> inputData = new LinkedHashMap<>();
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

    /**
     * Builds the filter bottom sheet each time it is opened. It can only be closed through Apply
     * or Clear All, because cancelling and outside touches are disabled and the close icon is
     * hidden.
     */
    private void showFilterDialog() {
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
        // The cache size is set to the number of filters so every row keeps its view and its
        // entered value while scrolling.
        filterList.setItemViewCacheSize(filterGraphs.size());
        setupFilterList(filterGraphs, filterList);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterDialog.dismiss();
                filterApplied = true;
                LinkedHashMap<String, String> inputData = new LinkedHashMap<>();
                // A date filter sends from_date and to_date only when it has an answer; any other
                // filter is sent under its own name with its answer. Empty answers are left out of
                // the request.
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
                filterDialog.dismiss();
                filterApplied = false;
                // Clearing wipes the answer and both dates on every filter before reloading with
                // only the campaign id.
                for (int i = 0; i < filterGraphs.size(); i++) {

                    filterGraphs.get(i).setAnswerOfField("");
                    filterGraphs.get(i).setFromData("");
                    filterGraphs.get(i).setToDate("");

                }

                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (NetworkUtils.isConnectionFast(activity)) {
                        LinkedHashMap<String, String> inputData = new LinkedHashMap<>();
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

    /**
     * Marks every filter whose input type is "select", compared case-insensitively, as a spinner
     * row. Other rows keep whatever item type they already had. With an empty list no adapter is
     * attached.
     */
    private void setupFilterList(List<MyActivityGraphModel.FilterGraph> list, RecyclerView recyclerView) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInputType().equalsIgnoreCase("select")) {
                list.get(i).setItemType(MyActivityGraphModel.ItemType.SPINNER);
            }

        }

        if (!list.isEmpty()) {
            filterAdapter = new FilterSpinnerAdapter(activity, list, filterApplied);
            recyclerView.setAdapter(filterAdapter);
        }

    }

    /**
     * Pager that inflates one page per graph and draws it in a bar or pie chart. Each new page
     * overwrites the fragment's barChart and pieChart fields, so those always point at the most
     * recently created page.
     */
    public class GraphPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<MyActivityGraphModel.Graph> graphs = new ArrayList<>();

        public GraphPagerAdapter(Context context, List<MyActivityGraphModel.Graph> graphs) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.graphs = graphs;
        }

        /**
         * Builds one bar data set per y-axis key that appears in at least one data row. Each bar
         * entry keeps its row index, so x labels line up with the rows that have the x key.
         */
        private void drawLayeredBarChart(MyActivityGraphModel.Graph responseBody, int pos) {
            ArrayList<String> finalXAxisLabel_list = new ArrayList<String>();
            ArrayList<e.a.a.a.g.b.a> finalYAxiSet = new ArrayList<>();
            List<LayeredBarEntryPojo> layeredBarEntries = new ArrayList<>();
            if (responseBody != null) {

                for (int i = 0; i < responseBody.getData().size(); i++) {
                    e.b.c.o dataObject = responseBody.getData().get(i);

                    if (responseBody.getXAxis() != null) {
                        if (dataObject.u(responseBody.getXAxis().getKey())) {
                            finalXAxisLabel_list.add(dataObject.t(responseBody.getXAxis().getKey()).i());
                        }
                    }

                }

                if (!responseBody.getYAxis().isEmpty()) {
                    for (int i = 0; i < responseBody.getYAxis().size(); i++) {
                        List<e.a.a.a.d.c_2> yAxisList = new ArrayList<>();
                        for (int j = 0; j < responseBody.getData().size(); j++) {
                            e.b.c.o dataObject = responseBody.getData().get(j);
                            if (dataObject.u(responseBody.getYAxis().get(i).getKey())) {
                                yAxisList.add(new e.a.a.a.d.c_2(dataObject.t(responseBody.getYAxis().get(i).getKey()).c(), j));
                            }
                        }
                        if (!yAxisList.isEmpty()) {
                            layeredBarEntries.add(new LayeredBarEntryPojo(responseBody.getYAxis().get(i).getLabel(), responseBody.getYAxis().get(i).getColor(), yAxisList));
                        }
                    }
                }


                if (!layeredBarEntries.isEmpty()) {
                    for (int i = 0; i < layeredBarEntries.size(); i++) {
                        e.a.a.a.d.b barDataSet;
                        barDataSet = new e.a.a.a.d.b(layeredBarEntries.get(i).getBarEntry(), layeredBarEntries.get(i).getLegendName());
                        // The colour is read from the y-axis entry at the same index as the
                        // layered entry. Skipped y-axis keys shift later entries, so a colour can
                        // come from a different series than its bars.
                        barDataSet.k0(Color.parseColor(responseBody.getYAxis().get(i).getColor()));
                        barDataSet.u(13);
                        barDataSet.t0(50);
                        finalYAxiSet.add(barDataSet);
                    }

                }


                if (!finalYAxiSet.isEmpty()) {
                    ChartValueMarker mv = new ChartValueMarker(context, com.garmerel.cubit.R.layout.custom_marker_view);
                    barChart.setMarkerView(mv);
                    e.a.a.a.d.h_2<e.a.a.a.g.b.a> chartData = new e.a.a.a.d.a(finalXAxisLabel_list, finalYAxiSet);
                    // Drawing of values follows the graph config when present and is off
                    // otherwise.
                    if (responseBody.getConfig() != null) {
                        chartData.v(responseBody.getConfig().getSet_draw_values());
                    } else {
                        chartData.v(false);
                    }

                    barChart.setData(chartData);
                    barChart.setDescription("");
                    barChart.f(2000, 2000);
                    barChart.setPinchZoom(true);
                    chartData.w(new e.a.a.a.e.d_2() {
                        @Override
                        public String a(float value, j_2 entry, int index, e.a.a.a.j.h_2 viewPortHandler) {
                            // Values are shown as whole numbers by truncation, so 12.9 displays as
                            // 12.
                            int val = (int) value;
                            return "" + val;
                        }
                    });
                    e.a.a.a.c.c_2 l = barChart.getLegend();
                    l.K(e.a.a.a.c.c_2.f_2.RIGHT_OF_CHART_INSIDE);
                    l.i(0f);
                    l.M(0f);
                    l.h(12f);

                    e.a.a.a.c.f_2 xAxisbar = barChart.getXAxis();
                    xAxisbar.h(11f);
                    barChart.getAxisRight().g(true);
                    barChart.getAxisLeft().h(14f);
                    barChart.getAxisRight().h(14f);


                    e.a.a.a.e.f_2 custom = new e.a.a.a.e.f_2() {

                        @Override
                        public String a(float value, e.a.a.a.c.g_2 axis) {
                            int val = (int) value;
                            return "" + val;
                        }
                    };

                    barChart.getAxisLeft().T(true);
                    barChart.getAxisRight().T(true);
                    barChart.getAxisLeft().u(0);
                    barChart.getAxisRight().u(0);
                    barChart.getAxisLeft().U(1);
                    barChart.getAxisLeft().V(true);
                    barChart.getAxisRight().U(1);
                    barChart.getAxisRight().V(true);
                    barChart.getAxisLeft().v(true);
                    barChart.getAxisRight().v(true);
                    barChart.getAxisLeft().W(custom);
                    barChart.getAxisRight().W(custom);

                    barChart.invalidate();
                }
            }

        }

        /**
         * Only rows whose value is greater than zero become slices, so zero and negative values
         * are dropped. If none remain, the chart is hidden and the no-record text is shown.
         */
        private void drawPieChart(MyActivityGraphModel.Graph responseBody, int pos, TextView textNoRecord) {
            ArrayList<j_2> yVals1 = new ArrayList<j_2>();
            ArrayList<String> xVals = new ArrayList<String>();
            ArrayList<Integer> color = new ArrayList<Integer>();
            for (int i = 0; i < responseBody.getData().size(); i++) {
                e.b.c.o dataObject = responseBody.getData().get(i);
                if (dataObject.t("value").c() > 0) {
                    yVals1.add(new j_2(dataObject.t("value").c(), i));
                    xVals.add(dataObject.t("name").i());
                    color.add(Color.parseColor(dataObject.t("color").i()));
                }
            }
            if (!yVals1.isEmpty()) {
                pieChart.setVisibility(View.VISIBLE);
                textNoRecord.setVisibility(View.GONE);
                l set2 = new l(yVals1, "");
                set2.u(14);
                e.a.a.a.d.h_2<e.a.a.a.g.b.g_2> chartData = new k_2(xVals, set2);
                set2.l0(color);
                set2.n0(0xFFFFFFFF);
                e.a.a.a.c.c_2 l = pieChart.getLegend();
                l.K(e.a.a.a.c.c_2.f_2.ABOVE_CHART_RIGHT);
                l.g(true);

                pieChart.setDescription("");
                pieChart.setDrawHoleEnabled(true);
                pieChart.setHoleColor(Color.WHITE);
                pieChart.setTransparentCircleColor(Color.WHITE);
                pieChart.setTransparentCircleAlpha(110);
                pieChart.setHoleRadius(58f);
                pieChart.setTransparentCircleRadius(61f);
                pieChart.setDrawCenterText(true);
                pieChart.setRotationAngle(0);
                pieChart.setRotationEnabled(true);
                pieChart.setHighlightPerTapEnabled(true);
                pieChart.g(1400, e.a.a.a.a.b.c_2.EaseInOutQuad);

                chartData.w(new e.a.a.a.e.d_2() {
                    @Override
                    public String a(float value, j_2 entry, int index, e.a.a.a.j.h_2 viewPortHandler) {
                        int val = (int) value;
                        return "" + val;
                    }
                });
                pieChart.invalidate();
                // The data is set after invalidate, so the chart relies on the later layout pass
                // to redraw with it.
                pieChart.setData(chartData);
            } else {
                pieChart.setVisibility(View.GONE);
                textNoRecord.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Builds one stacked entry per data row holding a value for every y-axis key; a key
         * missing from a row stays 0.
         */
        private void drawBarChart(MyActivityGraphModel.Graph responseBody, int pos, String graphName) {
            ArrayList<String> finalXAxisLabel_list = new ArrayList<String>();
            List<e.a.a.a.d.c_2> finalYAxisSet = new ArrayList<>();
            ArrayList<e.a.a.a.g.b.a> finalYAxiSet = new ArrayList<>();
            if (responseBody != null) {
                int[] finalColor = null;
                String[] legendName = null;
                if (!responseBody.getYAxis().isEmpty()) {
                    for (int i = 0; i < responseBody.getData().size(); i++) {
                        e.b.c.o dataObject = responseBody.getData().get(i);
                        if (responseBody.getXAxis() != null) {
                            if (dataObject.u(responseBody.getXAxis().getKey())) {
                                finalXAxisLabel_list.add(dataObject.t(responseBody.getXAxis().getKey()).i());
                            }
                        }

                        // Legend names and colours are rebuilt for every row, so the final arrays
                        // come from the last row alone. A key absent from that row leaves a null
                        // name and a 0 colour.
                        float[] yAxisList = new float[responseBody.getYAxis().size()];
                        legendName = new String[responseBody.getYAxis().size()];
                        finalColor = new int[responseBody.getYAxis().size()];
                        for (int j = 0; j < responseBody.getYAxis().size(); j++) {
                            if (dataObject.u(responseBody.getYAxis().get(j).getKey())) {
                                yAxisList[j] = dataObject.t(responseBody.getYAxis().get(j).getKey()).c();
                                legendName[j] = responseBody.getYAxis().get(j).getLabel();
                                finalColor[j] = Color.parseColor(responseBody.getYAxis().get(j).getColor());
                            }
                        }
                        finalYAxisSet.add(new e.a.a.a.d.c_2(yAxisList, i));
                    }
                }


                if (!finalYAxisSet.isEmpty()) {
                    e.a.a.a.d.b barDataSet;
                    barDataSet = new e.a.a.a.d.b(finalYAxisSet, graphName);
                    barDataSet.n0(Color.WHITE);
                    barDataSet.m0(finalColor);
                    barDataSet.u0(legendName);
                    finalYAxiSet.add(barDataSet);


                    e.a.a.a.d.h_2<e.a.a.a.g.b.a> chartData = new e.a.a.a.d.a(finalXAxisLabel_list, finalYAxiSet);
                    chartData.w(new e.a.a.a.e.d_2() {
                        @Override
                        public String a(float value, j_2 entry, int index, e.a.a.a.j.h_2 viewPortHandler) {
                            int val = (int) value;
                            return "" + val;
                        }
                    });

                    chartData.x(15f);
                    if (responseBody.getConfig() != null) {
                        chartData.v(responseBody.getConfig().getSet_draw_values());
                    } else {
                        chartData.v(false);
                    }


                    barChart.setData(chartData);
                    barChart.setDescription("");
                    barChart.setMaxVisibleValueCount(60);
                    barChart.setPinchZoom(true);
                    barChart.setDrawGridBackground(false);
                    barChart.setDrawBarShadow(false);
                    barChart.setDrawValueAboveBar(false);
                    barChart.getAxisLeft();
                    barChart.getAxisRight().g(false);
                    e.a.a.a.c.f_2 xAxis = barChart.getXAxis();
                    xAxis.E(e.a.a.a.c.f_2.a.TOP);
                    xAxis.h(11f);
                    barChart.getAxisRight().g(true);
                    barChart.getAxisLeft().h(14f);
                    barChart.getAxisRight().h(14f);
                    barChart.getAxisLeft().u(0);
                    barChart.getAxisRight().u(0);

                    e.a.a.a.c.c_2 l = barChart.getLegend();
                    l.K(e.a.a.a.c.c_2.f_2.BELOW_CHART_RIGHT);
                    l.I(8f);
                    l.J(4f);
                    l.L(6f);

                    e.a.a.a.e.f_2 custom = new e.a.a.a.e.f_2() {

                        @Override
                        public String a(float value, e.a.a.a.c.g_2 axis) {
                            int val = (int) value;
                            return "" + val;
                        }
                    };

                    barChart.getAxisLeft().T(true);
                    barChart.getAxisRight().T(true);
                    barChart.getAxisLeft().U(1);
                    barChart.getAxisLeft().V(true);
                    barChart.getAxisRight().U(1);
                    barChart.getAxisRight().V(true);
                    barChart.getAxisLeft().v(true);
                    barChart.getAxisRight().v(true);
                    barChart.getAxisLeft().W(custom);
                    barChart.getAxisRight().W(custom);
                }
            }

        }


        @Override
        public int getCount() {
            return graphs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Every page root is a ConstraintLayout, which this cast and the one in destroyItem
            // depend on.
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
            pieChart = itemView.findViewById(com.garmerel.cubit.R.id.piechart);
            barChart = itemView.findViewById(com.garmerel.cubit.R.id.barchart);


            textTitle.setText(graphs.get(position).getTitle());

            if (graphs.get(position).getDescription() == null || graphs.get(position).getDescription().equals("")) {
                textDescription.setVisibility(View.GONE);
            } else {
                textDescription.setVisibility(View.VISIBLE);
                textDescription.setText(graphs.get(position).getDescription());
            }


            // A bar graph whose subtype is neither layered nor stacked shows an empty bar
            // container with no chart drawn.
            if (!graphs.isEmpty()) {
                if (graphs.get(position).getType().equals(AppConstants.BAR_CHART)) {

                    constraintPieChart.setVisibility(View.GONE);
                    constraintBarChart.setVisibility(View.VISIBLE);


                    if (graphs.get(position).getSubType().equals(AppConstants.LAYERED_CHART)) {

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

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ConstraintLayout) object);
        }


    }

    @Override
    public void onPause() {
        super.onPause();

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
                // Page 0 hides previous; the last page hides next. With a single graph, page 0
                // matches first, so next stays visible.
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
     * Holds the menu passed to onPrepareOptionsMenu so that load results can toggle the filter
     * item later.
     */
    private Menu menu;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;


        // The filter item is made visible on every menu preparation, whatever the last response
        // said.
        MenuItem menuItem = menu.findItem(com.garmerel.cubit.R.id.action_filter);

        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.garmerel.cubit.R.id.constNext:
                viewPager.setCurrentItem(offsetCurrentPage(1), true);
                break;
            case com.garmerel.cubit.R.id.constPrevious:
                viewPager.setCurrentItem(offsetCurrentPage(-1), true);
                break;

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so root layout parameters from the container
        // are not applied.
        View inflate = inflater.inflate(com.garmerel.cubit.R.layout.fragment_my_activity, null);
        // The host activity is captured before initViews, which uses it for preferences, network
        // checks and the progress dialog.
        activity = getActivity();
        initViews(inflate);

        return inflate;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case com.garmerel.cubit.R.id.action_filter:
                if (graphResponse != null) {
                    if (!graphResponse.getData().getFilterGraphs().isEmpty()) {
                        if (!filterGraphs.isEmpty()) {
                            for (int i = 0; i < graphResponse.getData().getFilterGraphs().size(); i++) {
                                filterGraphs.get(i).setData(graphResponse.getData().getFilterGraphs().get(i).getData());
                            }

                        } else {
                            // On the first open the list object from the response is used
                            // directly, so later edits in the dialog change that response's filter
                            // entries too.
                            filterGraphs = graphResponse.getData().getFilterGraphs();
                        }
                        // Sorting happens before the dialog is built, so the adapter and the copy
                        // loop above both see entries in the model's natural order; a later
                        // response is copied by its own unsorted index.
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
