/*
 * Base binding for a poster list row. It exposes the list, the card, three images and a progress
 * bar, and declares setters for the poster data and the action handler that a subclass implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.adapter.PosterListAdapter;
import com.garmerel.cubit.models.PosterFinalListModel;

public abstract class BasePosterListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final android.widget.ProgressBar progressBar;

    /**
     * The list arrives under the parameter name RecyclerVIew and the progress bar as progress;
     * they are stored as recyclerView and progressBar.
     */
    protected BasePosterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView RecyclerVIew
        , androidx.cardview.widget.CardView cardView
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , android.widget.ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = RecyclerVIew;
        this.cardView = cardView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.progressBar = progress;
    }
    /**
     * PosterListBinding stores each value in the matching protected field below, where its click
     * handling reads it at click time.
     */
    public abstract void setData(PosterFinalListModel.Data data);
    public abstract void setListener(PosterListAdapter.PosterActionHandler listener);
    protected PosterFinalListModel.Data data;
    protected PosterListAdapter.PosterActionHandler listener;
}
