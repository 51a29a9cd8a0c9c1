/*
 * Triggers loadMoreItems once the last item of a grid is on screen and isLoading is false.
 */
package com.garmerel.cubit.helpers.custom_component;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMoreItems when a grid is scrolled to its last row and isLoading is false. Callers
 * decide themselves whether another page exists.
 */
public abstract class GridPaginationScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;

    public GridPaginationScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Child count is the number of visible views, so visible plus first index reaches the
        // total once the last item is shown.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // E.g. 10 visible from position 40 of 50 gives 50 >= 50 and loads. The check runs on every
        // scroll event, in either direction, so isLoading must turn true before the request ends.
        if (!isLoading() && firstVisibleItemPosition >= 0 && totalItemCount > 0
                && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLoading();
}
