/*
 * Binds one video list item: the video's name goes into titleText, and a click on cardView reports
 * the bound data to a MasterClickListener. setVideoData sets bit 0x2 and setVideoListener sets 0x4
 * in dirtyFlags, while invalidateAll sets 0x8 for a full pass. executeBindings writes the name
 * when 0x2 or 0x8 is set and attaches the click handler only on a full pass. onItemClick reads the
 * data and listener fields when the click happens, so clicks use new values without a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.VideoMasterListAdapter;
import app.listener.ClickListener;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.VideoMasterListModel;

public class VideoMasterItemBindingImpl extends VideoItemBinding2 implements ClickListener.ItemClickAction {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 come from ids; slot 1 (titleText) is found through its binding tag, and
        // slot 0 is the CardView root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.imageViewSelection, 4);
    }

    // variables
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickHandler;

    public VideoMasterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, one past the highest slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoMasterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
                , (CardView) bindings[0]
        );
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.setRootTag(root);
        // Built once with this binding as its ItemClickAction, and reattached on each full pass.
        this.clickHandler = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, @Nullable View view) {
        // Read at click time; with no listener the click is ignored, and null data is passed on as
        // is.
        VideoMasterListModel.Data videoData = this.videoData;
        VideoMasterListAdapter.MasterClickListener videoListener = this.videoListener;
        boolean hasListener = (videoListener != null);
        if (hasListener)
            videoListener.onItemClick(videoData);
    }

    @Override
    public void setVideoListener(@Nullable VideoMasterListAdapter.MasterClickListener VideoListener) {
        this.videoListener = VideoListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 16 is the id that setVariable maps back to setVideoListener.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setVideoData(@Nullable VideoMasterListModel.Data videoData) {
        this.videoData = videoData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 17 is the id that setVariable maps back to setVideoData.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setVideoUrl(@Nullable String videoUrl) {

    }

    @Override
    protected void executeBindings() {
        // Mask 0xa is 0x8 | 0x2: flags 0x2 after setVideoData rewrite the name, null when the data
        // is null. Flags 0x4 from setVideoListener alone pass neither mask, so the pass writes
        // nothing.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // bindings
        VideoMasterListModel.Data videoData = this.videoData;
        // variables
        String videoName = null;
        // conditionals
        boolean dataExists = ((dirtyFlags & 0xaL) != 0
                && (videoData != null));
        // read Video name
        if (dataExists)
            videoName = videoData.getName();

        // set Video name
        if ((dirtyFlags & 0xaL) != 0)
            TextViewBindingAdapter.setText(this.titleText, videoName);

        // click handlers
        {
            // Only the full-rebind bit reattaches the handler, because the handler object itself
            // never changes.
            if ((dirtyFlags & 0x8L) != 0)
                this.cardView.setOnClickListener(this.clickHandler);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x8, which covers both the name and the click handler.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (16 == variableId) {
            setVideoListener((VideoMasterListAdapter.MasterClickListener) variable);
        }
        else if (17 == variableId) {
            setVideoData((VideoMasterListModel.Data) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
