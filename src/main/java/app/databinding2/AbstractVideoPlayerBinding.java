/*
 * Holds the views of a video player layout that callers use directly: an image view, a
 * ConstraintLayout container, a RecyclerView and a TextView. A subclass maps them from its layout
 * and passes them in once.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class AbstractVideoPlayerBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final TextView textNoRecords;
    protected AbstractVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
            , ConstraintLayout container
            , RecyclerView recyclerView, TextView textNoRecords, PlayerView videoView
    ) {
        // Java requires the super call first, so the fields are assigned after ViewDataBinding has
        // taken the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.textNoRecords = textNoRecords;
    }

}
