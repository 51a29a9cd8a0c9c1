package app.activity;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.models.MyActivityGraphModel;

import app.adapter.FilterAdapter2;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Team Activity tab of the dashboard: the team's graphs (graph/user_team_activity) in a pager with
 * Next/Previous, and the filter sheet with cascading geography filters (FilterAdapter2); otherwise
 * as MyActivityFragment.
 */
public class TeamActivityFragment extends MyActivityFragment {

    /**
     * Only the graph request differs from the parent; the same authorization and input map are
     * passed on unchanged.
     */
    @Override
    protected LiveData<? extends MyActivityGraphModel> requestGraphs(String authorization, LinkedHashMap<String, String> inputData) {
        return viewModel.loadTeamActivityGraph(authorization, inputData);
    }

    @Override
    protected RecyclerView.Adapter<?> createFilterAdapter(Context context, List<MyActivityGraphModel.FilterGraph> list, boolean filterApplied) {
        // The list and the applied flag are handed to FilterAdapter2 as given.
        return new FilterAdapter2(context, list, filterApplied);
    }
}
