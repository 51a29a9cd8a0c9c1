/*
 * Shows a list of filter rows, each a spinner whose first entry is a placeholder hint, and writes
 * the chosen value back into that filter's model as its answer. Bound holders are kept in a list
 * indexed by filter position, so a selection in one row can clear the rows after it and refill the
 * next one. For "geography" filters, a row with a non-empty parent only offers entries whose
 * parent equals the answer of the row above. When built with cascading true, binding restores
 * saved answers into each spinner; the first selection treated as a user change turns the flag off
 * for good.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ModuleGraphModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ModuleGraphModel.FilterGraph> filters = new ArrayList<>();
    /**
     * Index equals filter position; an entry is null when that position has never been bound or
     * its holder has since moved to another position.
     */
    private List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Read by bindSpinner on every bind to decide whether saved answers are restored; the spinner
     * listener sets it to false once a restore turns into a user change.
     */
    private Boolean cascading;

    public FilterAdapter(Context context, List<ModuleGraphModel.FilterGraph> filters, Boolean cascading) {
        this.filters = filters;
        this.context = context;
        this.cascading = cascading;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only spinner items get view type 2; every other item gets -1, which onCreateViewHolder
        // rejects by throwing.
        if (filters.get(position).getItemType() == ModuleGraphModel.ItemType.SPINNER) {
            return 2;
        } else {
            return -1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are stored at their bound position and looked up later by filter index; a
        // holder rebound to another position is removed from its old index.
        int oldIndex = viewHolders.indexOf(holder);
        if (oldIndex != -1) {
            viewHolders.set(oldIndex, null);
        }
        // Pads with nulls so set(position) stays in range; for example, binding position 3 into a
        // list of size 1 adds three nulls before the holder is stored.
        while (viewHolders.size() <= position) {
            viewHolders.add(null);
        }
        viewHolders.set(position, holder);
        switch (holder.getItemViewType()) {
            case 2:
                bindSpinner((FilterViewHolder) holder, (position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_spinner, parent, false);
                return new FilterViewHolder(itemView);
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    /**
     * Builds the spinner entries from loadData, fills the holder's valueMap from display text to
     * stored value, and installs a selection listener tied to filter index pos. For "date" filters
     * the text is the title and the stored value the name; for others the text is the name and the
     * stored value the id. An empty loadData still installs an adapter that holds only the
     * placeholder.
     */
    private void populateSpinner(List<ModuleGraphModel.DropDownData> loadData, FilterViewHolder holder, String placeholder,
                                 int pos) {
        List<String> spinnerValues = new ArrayList<>();
        if (!loadData.isEmpty()){
            for (int l = 0; l < loadData.size(); l++) {
                if (filters.get(pos).getType().equals("date")){
                    spinnerValues.add(loadData.get(l).getTitle());
                    // Keys from earlier fills of this holder stay in the map; two entries with the
                    // same display text leave only the later mapping.
                    holder.valueMap.put(loadData.get(l).getTitle(), loadData.get(l).getName());
                } else {
                    spinnerValues.add(loadData.get(l).getName());
                    holder.valueMap.put(loadData.get(l).getName(), loadData.get(l).getId());
                }
            }

            ArrayAdapter<String> spinnerAdapter = createAdapter(context, spinnerValues, placeholder);

            // createAdapter returns null when building the adapter throws; the spinner then keeps
            // whatever adapter it had before.
            if (spinnerAdapter != null) {
                holder.spinner.setAdapter(spinnerAdapter);
            }
        } else {
            ArrayList<String> empty = new ArrayList<>();
            ArrayAdapter<String> spinnerAdapter = createAdapter(context, empty, placeholder);

            if (spinnerAdapter != null)
                holder.spinner.setAdapter(spinnerAdapter);
        }

        // Replaces any earlier listener on this spinner, so a holder rebound to another row
        // listens for the new pos from then on.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long rid) {
                parent.getItemAtPosition(i).toString();

                // Position 0 is the placeholder hint, so choosing it leaves the stored answer
                // unchanged.
                if (holder.spinner.getSelectedItemPosition() != 0) {
                    String itemSelected = holder.spinner.getSelectedItem().toString();
                    // Turns the shown text back into the id, or into the name for date filters,
                    // through the map filled above.
                    String idSelected = holder.valueMap.get(itemSelected);

                    // For dates, the answer is the entry name, and the first data entry with that
                    // name supplies the from and to dates copied onto the filter.
                    if (filters.get(pos).getType().equals("date")) {
                        filters.get(pos).setAnswerOfField(idSelected);

                        for (int a = 0; a < filters.get(pos).getData().size(); a++) {
                            if (filters.get(pos).getData().get(a).getName().equals(idSelected)) {
                                filters.get(pos).setFromData(filters.get(pos).getData().get(a).getFromDate());
                                filters.get(pos).setToDate(filters.get(pos).getData().get(a).getToDate());
                                break;
                            }
                        }
                    } else {
                        if (filters.get(pos).getType().equals("geography")) {
                            // A value equal to the stored answer is a restore; dependents keep
                            // their answers.
                            if (idSelected.equalsIgnoreCase(filters.get(pos).getAnswerOfField())) {
                                return;
                            }
                            // Not restoring: store the answer, empty every later row that has a
                            // parent and a bound holder, then fill only the next row with children
                            // of the chosen value. Example: picking id "5" in row 0 clears rows 1
                            // and 2 if both have parents, then row 1 gets only the entries whose
                            // parent is "5".
                            if (!cascading) {
                                filters.get(pos).setAnswerOfField(idSelected);
                                if ((pos + 1) < filters.size()) {
                                    for (int k = pos + 1; k < filters.size(); k++) {
                                        // Rows with no bound holder are skipped, so their stored
                                        // answer stays as it was.
                                        if (!filters.get(k).getParent().isEmpty() && viewHolders.size() > k && viewHolders.get(k) != null) {
                                            filters.get(k).setAnswerOfField("");
                                            // Empties row k down to the placeholder alone and
                                            // gives it a new listener bound to index k.
                                            populateSpinner(new ArrayList<ModuleGraphModel.DropDownData>(), (FilterViewHolder) viewHolders.get(k),
                                                    filters.get(k).getPlaceholder(), k);
                                        }
                                    }

                                    // Only the row directly below is refilled; rows further down
                                    // stay empty until the row above each of them gets a value.
                                    if (filters.get(pos + 1).getType().equals("geography")) {
                                        List<ModuleGraphModel.DropDownData> loadData = new ArrayList<>();

                                        for (int m = 0; m < filters.get(pos + 1).getData().size(); m++) {
                                            if (filters.get(pos + 1).getData().get(m).getParent().equals(idSelected)) {
                                                loadData.add(filters.get(pos + 1).getData().get(m));
                                            }
                                        }

                                        // The next row is refilled only when its holder exists.
                                        if (viewHolders.size() > (pos + 1) && viewHolders.get(pos + 1) != null) {
                                            filters.get(pos).setAnswerOfField(idSelected);
                                            populateSpinner(loadData, (FilterViewHolder) viewHolders.get(pos + 1),
                                                    filters.get(pos + 1).getPlaceholder(), (pos + 1));
                                        }
                                    }
                                } else {
                                    filters.get(pos).setAnswerOfField(idSelected);
                                }
                            } else {
                                // While restoring, a selection changes nothing else unless it is
                                // the last filter, the next filter has no answer, or a value other
                                // than the restored one is picked; in that case it is treated as a
                                // user change and restoring ends.
                                if ((pos + 1) == filters.size() || filters.get((pos + 1)).getAnswerOfField().isEmpty()
                                        || !filters.get(pos).getAnswerOfField().equalsIgnoreCase(idSelected)) {
                                    // From here on every bind goes through the non-restoring
                                    // branch of bindSpinner, which leaves rows with a parent empty
                                    // until their parent row is chosen.
                                    cascading = false;
                                    filters.get(pos).setAnswerOfField(idSelected);
                                    if ((pos + 1) < filters.size()) {
                                        for (int k = pos + 1; k < filters.size(); k++) {
                                            if (!filters.get(k).getParent().isEmpty() && viewHolders.size() > k && viewHolders.get(k) != null) {
                                                filters.get(k).setAnswerOfField("");
                                                populateSpinner(new ArrayList<ModuleGraphModel.DropDownData>(), (FilterViewHolder) viewHolders.get(k),
                                                        filters.get(k).getPlaceholder(), k);
                                            }
                                        }

                                        if (filters.get(pos + 1).getType().equals("geography")) {
                                            List<ModuleGraphModel.DropDownData> loadData = new ArrayList<>();

                                            for (int m = 0; m < filters.get(pos + 1).getData().size(); m++) {
                                                if (filters.get(pos + 1).getData().get(m).getParent().equals(idSelected)) {
                                                    loadData.add(filters.get(pos + 1).getData().get(m));
                                                }
                                            }

                                            if (viewHolders.size() > (pos + 1) && viewHolders.get(pos + 1) != null) {
                                                filters.get(pos).setAnswerOfField(idSelected);
                                                populateSpinner(loadData, (FilterViewHolder) viewHolders.get(pos + 1),
                                                        filters.get(pos + 1).getPlaceholder(), (pos + 1));
                                            }
                                        }
                                    } else {
                                        filters.get(pos).setAnswerOfField(idSelected);
                                    }
                                }
                            }
                        } else {
                            // Any type other than date or geography just records the mapped id,
                            // with no effect on other rows.
                            filters.get(pos).setAnswerOfField(idSelected);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * While restoring, a geography row with a parent gets only entries whose parent equals the
     * previous row's answer; every other row gets all its data, and each row then selects its
     * saved answer. Without restoring, rows with an empty parent get their data and rows with a
     * parent show only the placeholder.
     */
    private void bindSpinner(FilterViewHolder holder, int position) {
        ModuleGraphModel.FilterGraph loadData = filters.get(position);

        if (cascading) {
            if (loadData.getType().equals("geography")) {
                if (loadData.getParent().isEmpty()) {
                    populateSpinner(loadData.getData(), holder, loadData.getPlaceholder(), position);
                    // Must run after populateSpinner so the selected index refers to the adapter
                    // just installed.
                    selectValue(loadData.getAnswerOfField(), loadData.getData(), holder, loadData.getType());
                } else {
                    List<ModuleGraphModel.DropDownData> filterData = new ArrayList<>();
                    // The parent row is taken to be the one directly above this position.
                    int prevPos = position - 1;

                    for (int a = 0; a < loadData.getData().size(); a++) {
                        if (loadData.getData().get(a).getParent().equals(filters.get(prevPos).getAnswerOfField())) {
                            filterData.add(loadData.getData().get(a));
                        }
                    }

                    populateSpinner(filterData, holder, loadData.getPlaceholder(), position);
                    selectValue(loadData.getAnswerOfField(), filterData, holder, loadData.getType());
                }
            } else {
                populateSpinner(loadData.getData(), holder, loadData.getPlaceholder(), position);
                selectValue(loadData.getAnswerOfField(), loadData.getData(), holder, loadData.getType());
            }
        } else {
            if (loadData.getParent().isEmpty()) {
                populateSpinner(loadData.getData(), holder, loadData.getPlaceholder(), position);
            } else {
                populateSpinner(new ArrayList<ModuleGraphModel.DropDownData>(), holder, loadData.getPlaceholder(), position);
            }
        }
    }

    /**
     * Finds the first entry whose name (for dates) or id (otherwise) matches value ignoring case
     * and selects its index plus one, since adapter entry 0 is the placeholder. Example: a match
     * at data index 2 selects spinner position 3. With no match, position 0, the placeholder, is
     * selected.
     */
    private void selectValue(String value, List<ModuleGraphModel.DropDownData> spinnerData, FilterViewHolder holder, String type) {
        int spinnerPosition = 0;
        for (int i = 0; i < spinnerData.size(); i++) {
            if (type.equals("date")) {
                if (spinnerData.get(i).getName().equalsIgnoreCase(value)) {
                    spinnerPosition = i+1;
                    break;
                }
            } else {
                if (spinnerData.get(i).getId().equalsIgnoreCase(value)) {
                    spinnerPosition = i+1;
                    break;
                }
            }
        }
        if (spinnerPosition != -1) {
            holder.spinner.setSelection(spinnerPosition);
        }
    }

    @Override
    public int getItemCount() {
        // A null filter list counts as zero rows.
        return filters == null ? 0 : filters.size();
    }


    /**
     * Holds one row's spinner plus valueMap, which maps shown text to stored value;
     * populateSpinner fills it and its listener reads it.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        private TextInputLayout inputLayout;
        private Spinner spinner;
        private HashMap<String, String> valueMap = new HashMap<>();

        public FilterViewHolder(View itemView) {
            super(itemView);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_spinner);
            spinner = (Spinner) itemView.findViewById(R.id.spinner_type);
        }
    }

    /**
     * Puts the placeholder first, so n values give n+1 entries; entry 0 cannot be picked and is
     * drawn grey, the rest dark. Returns null if building the adapter throws.
     */
    public ArrayAdapter<String> createAdapter(Context context, List<String> mylist, String placeholder) {
        List<String> items = new ArrayList<>();
        items.add(placeholder);
        for (int i = 0; i < mylist.size(); i++) {
            items.add(mylist.get(i).toString());
        }

        ArrayAdapter<String> adapter = null;
        try {
            adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, items) {
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }

                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(ContextCompat.getColor(context, R.color.grey_place_holder));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                    }
                    return view;
                }

                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(ContextCompat.getColor(context, R.color.grey_place_holder));

                    } else {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                    }
                    return view;
                }

            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter != null) {
            try {
                // A failure here is only logged, and the adapter is still returned.
                adapter.setDropDownViewResource(R.layout.spinner_item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adapter;
    }

}
