package com.garmerel.cubit.helpers.custom_component;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls loadMoreItems when no more than getVisibleThreshold items remain after the last visible
 * one of a staggered grid, unless a page is loading or the last page is shown.
 */
public abstract class StaggeredPaginationScrollListener extends RecyclerView.OnScrollListener {

    private final StaggeredGridLayoutManager layoutManager;

    public StaggeredPaginationScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = -1;
        // Each span reports its own last visible position, and the largest is the furthest item
        // shown. Passing null lets the manager create the array.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
        }
        if (!isLoading() && !isLastPage() && lastVisibleItemPosition >= 0
                && lastVisibleItemPosition + getVisibleThreshold() >= totalItemCount - 1) {
            loadMoreItems();
        }
    }

    /**
     * How many items may remain below the last visible one before the next page is asked for.
     */
    public int getVisibleThreshold() {
        // Override this to ask for the next page earlier or later.
        return 5;
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
