/*
 * Shows a paged list of module cards with an optional loading row at the end. Each card shows a
 * type and label, a background colour, a date range and, depending on which names appear in
 * allowedModules, tappable sections plus an arrow that expands a details panel with animated
 * pending and completed counts. Taps go to the ItemChangeListener with the item and its position.
 * addItems appends only items whose id is not yet present, while updateFooter and
 * removeLoadingFooter add and drop a blank placeholder item that getItemViewType turns into the
 * progress row.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.cat.CountAnimationTextView;
import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ModuleListModel;

import app.callback.ItemChangeListener;
import app.databinding2.AbstractModuleListBinding;

import java.util.ArrayList;
import java.util.List;

public class ModuleListAdapter extends RecyclerView.Adapter<BaseVideoViewHolder> {

    /**
     * Its four callbacks serve as tap handlers: form section to onItemMoved, request to
     * onItemUpdated, graph to onItemAdded and report to onItemRemoved.
     */
    private ItemChangeListener<ModuleListModel.Data> listener;
    private List<ModuleListModel.Data> items;
    /**
     * When true, the last element of items is the blank placeholder that is shown as the progress
     * row.
     */
    private boolean hasLoadingItem = false;
    private ArrayList<String> allowedModules = new ArrayList<>();

    public ModuleListAdapter(Context context, List<ModuleListModel.Data> items, ItemChangeListener<ModuleListModel.Data> listener,
                             ArrayList<String> allowedModules) {
        this.items = items;
        this.listener = listener;
        this.allowedModules = allowedModules;
    }

    /**
     * Card row that reaches its views through data binding; the fields are aliases of the
     * binding's views.
     */
    public class ModuleViewHolder extends BaseVideoViewHolder {

        private ConstraintLayout requestLayout;
        private ConstraintLayout graphLayout;
        private ConstraintLayout reportLayout;
        private ConstraintLayout formLayout;
        private CountAnimationTextView completedCount;
        private TextView typeText;
        private TextView labelText;
        private ConstraintLayout detailsLayout;
        private TextView dateText;
        private ImageView toggleButton;
        private CountAnimationTextView pendingCount;
        private View divider;



        private AbstractModuleListBinding binding;

        public ModuleViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            toggleButton = binding.imageViewArrow;
            detailsLayout = binding.layoutExtra;
            dateText = binding.textViewLabel;
            requestLayout = binding.layoutTop;
            graphLayout = binding.layoutFooter;
            reportLayout = binding.layoutMiddle;
            formLayout = binding.layoutBottom;
            ImageView badge = binding.imageViewBadge;
            pendingCount = binding.countViewTwo;
            completedCount = binding.countViewOne;
            typeText = binding.textViewUnit;
            labelText = binding.textViewTotal;
            divider = binding.dividerBottom;
        }

        @Override
        protected void bindContent() {}

        /**
         * Reads items at pos on every bind and sets all text, colours, visibility and listeners
         * from it.
         */
        @Override
        public void bindItem(int pos) {
            super.bindItem(pos);

            // load data
            ModuleListModel.Data item = items.get(pos);

            // set data
            binding.setModuleData(item);
            binding.setSubtitle(item.getLogo());

            if (item.getType() != null) {
                if (item.getForm_master() != null) {
                    if (item.getForm_master().getSettings() != null) {
                        if (item.getForm_master().getSettings().getLabel() != null) {
                            // Both strings must be non-empty, since substring(0, 1) needs one
                            // character; for example type "FORM" with label "daily report" shows
                            // "Form" and " | Daily report".
                            typeText.setText(String.format("%s%s", item.getType().substring(0, 1).toUpperCase(),
                                    item.getType().substring(1).toLowerCase()));
                            labelText.setText(String.format(" | %s%s", item.getForm_master().getSettings().getLabel().substring(0, 1).toUpperCase(),
                                    item.getForm_master().getSettings().getLabel().substring(1).toLowerCase()));
                        } else {
                            // When the label is missing at any level, the type is shown as given
                            // and the label is cleared.
                            typeText.setText(item.getType());
                            labelText.setText("");
                        }
                    } else {
                        typeText.setText(item.getType());
                        labelText.setText("");
                    }
                } else {
                    typeText.setText(item.getType());
                    labelText.setText("");
                }
            } else {
                typeText.setText("");
                labelText.setText("");
            }

            if (item.getModuleSettings() != null) {
                if (item.getModuleSettings().getBg_color() != null) {
                    // The colour is passed through the title binding variable and falls back to
                    // white when the settings or the colour are null.
                    binding.setTitle(item.getModuleSettings().getBg_color());
                } else {
                    binding.setTitle("#ffffff");
                }
            } else {
                binding.setTitle("#ffffff");
            }

            // Joins the two dates with a bold " To ", so start "A" and end "B" read "A To B" with
            // only "To" in bold.
            CharSequence styledText = Html.fromHtml(item.getStart_date() + "<b> To </b>" +
                    item.getEnd_date());
            dateText.setText(styledText);

            // setup details
            detailsLayout.setVisibility(View.GONE);
            // Both names show the arrow and all three sections; only "custom-request-list" hides
            // the request section; only "user-module-activity-graph" hides graph, report and the
            // divider; neither hides the arrow but keeps its space.
            if (allowedModules.contains("custom-request-list") && allowedModules.contains("user-module-activity-graph")) {
                toggleButton.setVisibility(View.VISIBLE);
                requestLayout.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);
                reportLayout.setVisibility(View.VISIBLE);
            } else if (allowedModules.contains("custom-request-list")) {
                toggleButton.setVisibility(View.VISIBLE);
                requestLayout.setVisibility(View.GONE);
                graphLayout.setVisibility(View.VISIBLE);
                reportLayout.setVisibility(View.VISIBLE);
            } else if (allowedModules.contains("user-module-activity-graph")) {
                toggleButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                requestLayout.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.GONE);
                reportLayout.setVisibility(View.GONE);
            } else {
                toggleButton.setVisibility(View.INVISIBLE);
            }

            // apply events
            formLayout.setOnClickListener(v-> {
                        // pos is captured when the row is bound and passed unchanged to every
                        // callback.
                        listener.onItemMoved(item, pos);
                    });

            requestLayout.setOnClickListener(v-> {
                        listener.onItemUpdated(item, pos);
                    });

            graphLayout.setOnClickListener(v-> {
                        listener.onItemAdded(item, pos);
                    });

            reportLayout.setOnClickListener(v-> {
                        listener.onItemRemoved(item, pos);
                    });

            toggleButton.setOnClickListener(v-> {
                        // isShown decides the direction; each expand restarts both counts from
                        // zero over one second, so item.getCount() must be non-null.
                        if (detailsLayout.isShown()) {
                            collapse(detailsLayout);
                            toggleButton.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                        } else {
                            expand(detailsLayout);
                            toggleButton.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                            pendingCount.setAnimationDuration(1000L);
                            pendingCount.countAnimation(0, item.getCount().getPending_request());
                            completedCount.setAnimationDuration(1000L);
                            completedCount.countAnimation(0, item.getCount().getCompleted_request());
                        }
                    });
        }
    }

    /**
     * Shrinks the view from its measured height to zero and then hides it; the duration in ms
     * equals the height in dp, so 300 px at density 2 takes 150 ms.
     */
    private void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of setting height 0; expand resets the
                // height before showing it again.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    private void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to learn the full content
        // height before the view is shown.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Height starts at 1 pixel before the view becomes visible, so it grows from almost
        // nothing.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT, so after the animation the panel sizes
                // to its content instead of the measured number.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Row for the loading footer; it overrides only bindContent, with an empty body.
     */
    public class ProgressViewHolder extends BaseVideoViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent() {}
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0, the progress row, applies only to the last position while the footer is on; with
        // 10 items, position 9 is type 0.
        return hasLoadingItem && (position == items.size() - 1) ? 0 : 1;
    }

    /**
     * Compares each new id with every existing id ignoring case and appends only unseen items;
     * allowedModules is replaced even when newList is empty, and the whole list is redrawn.
     */
    public void addItems(List<ModuleListModel.Data> newList, ArrayList<String> allowedModules) {
        this.allowedModules = allowedModules;
        for (ModuleListModel.Data item: newList) {
            boolean found = false;
            for (ModuleListModel.Data temp: items) {
                if (item.getId().equalsIgnoreCase(temp.getId())) {
                    found = true;
                }
            }
            if (!found) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void updateFooter(String response) {
        // Only the response "if", ignoring case, adds the blank footer item; any other response
        // just clears the flag, and removeLoadingFooter is what removes the item.
        if (response.equalsIgnoreCase("if")) {
            hasLoadingItem = true;
            items.add(new ModuleListModel.Data());
            notifyItemInserted(items.size() - 1);
        } else {
            hasLoadingItem = false;
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public ModuleListModel.Data getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(BaseVideoViewHolder h, int pos) {
        h.bindItem(pos);
        // Holders are kept out of recycling, so each bound row keeps its own views and listeners.
        h.setIsRecyclable(false);
    }

    @Override
    public BaseVideoViewHolder onCreateViewHolder(ViewGroup p, int viewType) {

        View itemView;
        switch (viewType) {
            case 0:
                itemView = DataBindingUtil.inflate(LayoutInflater.from(p.getContext()), R.layout.item_progress, p, false).getRoot();
                return new ProgressViewHolder(itemView);
            case 1:
                itemView = DataBindingUtil.inflate(LayoutInflater.from(p.getContext()), R.layout.template_module_list, p, false).getRoot();
                return new ModuleViewHolder(itemView);
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    /**
     * Removes the last item, taken to be the footer; the list must be non-empty because
     * getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        hasLoadingItem = false;
        int loadPos = items.size() - 1;
        ModuleListModel.Data item = getItem(loadPos);

        if (item != null) {
            items.remove(loadPos);
            notifyItemRemoved(loadPos);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
