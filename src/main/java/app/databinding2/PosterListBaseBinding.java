/*
 * Declares the views of a poster list screen that callers reach directly: a retry button, two
 * cards, the root and content layouts, a GIF view, a thumbnail and the RecyclerView. There are no
 * bindable variables. The constructor receives the found views in a fixed order and keeps these
 * eight as public final fields.
 */
package app.databinding2;

public abstract class PosterListBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button retryButton;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView firstCard;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView secondCard;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView gifView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thumbImage;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Arguments are positional and must match the order in which a subclass passes them. Two are
     * Buttons and several others share a type, so a swap would still compile and bind the wrong
     * view.
     */
    protected PosterListBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.Button retryButton
        , androidx.cardview.widget.CardView firstCard
        , androidx.cardview.widget.CardView secondCard
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView gifView
        , android.widget.ImageView thumbImage
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar progressBar2
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textView
        , android.widget.TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.gifView = gifView;
        this.thumbImage = thumbImage;
        this.recyclerView = recyclerView;
    }
}
