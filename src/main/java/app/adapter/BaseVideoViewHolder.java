/*
 * Base row holder for the video adapters: bindItem ignores the position and calls the abstract
 * bindContent hook, which subclasses implement.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseVideoViewHolder extends RecyclerView.ViewHolder {


    public BaseVideoViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(int position) {
        bindContent();
    }

    protected abstract void bindContent();
}
