/*
 * Shows a list of filter fields as spinners and writes each choice back into the FilterGraph
 * objects it was given. onBindViewHolder records in holders which holder shows which position.
 * bindSpinnerAt then picks the options: a geography field with a parent lists only the options
 * whose parent matches the answer of the field directly above it. bindSpinner fills the spinner
 * and installs a listener. When a geography answer changes, that listener clears the later
 * dependent rows and refills the next one through the same holders list. isEditing starts a
 * restore mode in which stored answers are selected again, and the listener turns it off once a
 * geography value changes.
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
import com.garmerel.cubit.models.MyActivityGraphModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterSpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the answers and from/to dates chosen in the spinners are written into
     * the caller's own objects, and the caller reads results from its list.
     */
    private List<MyActivityGraphModel.FilterGraph> filterGraphs = new ArrayList<>();
    private Context context;
    /**
     * Indexed by adapter position, so a selection in one row can rebind the spinners of later rows
     * without waiting for RecyclerView to bind them.
     */
    private List<RecyclerView.ViewHolder> holders = new ArrayList<>();
    /**
     * Must not be null, because bindSpinnerAt unboxes it. True means stored answers are restored
     * into the spinners; the geography listener sets it to false.
     */
    private Boolean isEditing;

    public FilterSpinnerAdapter(Context context, List<MyActivityGraphModel.FilterGraph> filterGraphs, Boolean isEditing) {
        this.filterGraphs = filterGraphs;
        this.context = context;
        this.isEditing = isEditing;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter; the other methods do not check for null.
        return filterGraphs == null ? 0 : filterGraphs.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only SPINNER fields get a type. Any other field maps to -1, which onCreateViewHolder
        // rejects with an exception, so the list must hold spinner fields only.
        if (filterGraphs.get(position).getItemType() == MyActivityGraphModel.ItemType.SPINNER) {
            return 2;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // holders.get(i) is the holder last bound at position i, or null when that holder has
        // since been rebound to another position.
        int previousIndex = holders.indexOf(viewHolder);
        // Clearing the old slot keeps one recycled holder from being listed at two positions, so a
        // cascade never rebinds a row that now shows another field.
        if (previousIndex != -1) {
            holders.set(previousIndex, null);
        }
        // Pads with nulls so set(position) works when rows bind out of order. For example, binding
        // position 3 first into an empty list adds four nulls (indices 0 to 3).
        while (holders.size() <= position) {
            holders.add(null);
        }
        holders.set(position, viewHolder);
        switch (viewHolder.getItemViewType()) {
            case 2:
                bindSpinnerAt((SpinnerViewHolder) viewHolder, position);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View viewGroup;

        switch (viewType) {
            case 2:
                viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_spinner, parent, false);
                viewHolder = new SpinnerViewHolder(viewGroup);
                break;
            default:
                // Reached for any field that is not SPINNER, i.e. view type -1.
                throw new RuntimeException("The type has to be ONE or TWO");
        }
        return viewHolder;
    }


    private void bindSpinnerAt(final SpinnerViewHolder holder, final int position) {
        MyActivityGraphModel.FilterGraph filterGraph = filterGraphs.get(position);

        // In editing mode rows get their stored answer selected again; otherwise they only get
        // options.
        if (isEditing) {
            if (filterGraph.getType().equals("geography")) {
                if (filterGraph.getParent().isEmpty()) {
                    bindSpinner(filterGraph.getData(), holder, filterGraph.getPlaceholder(), position);
                    selectOption(filterGraph.getAnswerOfField(), filterGraph.getData(), holder, filterGraph.getType());

                } else {
                    // only the options whose parent is the answer of the previous field
                    List<MyActivityGraphModel.DropDownData> dropDownDataList = new ArrayList<>();
                    for (int i = 0; i < filterGraph.getData().size(); i++) {


                        // Assumes the parent field sits at position - 1, so a child at position 0
                        // would index -1. The match is case-sensitive: a previous answer "12"
                        // keeps only options whose getParent() is "12".
                        if (filterGraph.getData().get(i).getParent().equals(filterGraphs.get(position - 1).getAnswerOfField())) {
                            dropDownDataList.add(filterGraph.getData().get(i));
                        }
                    }

                    bindSpinner(dropDownDataList, holder, filterGraph.getPlaceholder(), position);
                    selectOption(filterGraph.getAnswerOfField(), dropDownDataList, holder, filterGraph.getType());

                }

            } else {
                bindSpinner(filterGraph.getData(), holder, filterGraph.getPlaceholder(), position);
                selectOption(filterGraph.getAnswerOfField(), filterGraph.getData(), holder, filterGraph.getType());

            }
        } else {
            // Without editing, a root field shows all its options. A child field shows only the
            // placeholder until its parent is chosen and the listener refills it.
            if (filterGraph.getParent().isEmpty()) {
                bindSpinner(filterGraph.getData(), holder, filterGraph.getPlaceholder(), position);
            } else {
                bindSpinner(new ArrayList<>(), holder, filterGraph.getPlaceholder(), position);
            }
        }
    }

    private void selectOption(String field, List<MyActivityGraphModel.DropDownData> dataList, final SpinnerViewHolder holder, String type) {
        // Spinner item 0 is the placeholder, so the match at list index i is spinner item i + 1.
        // With no match the selection stays 0 and shows the placeholder.
        int selectedPosition = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // Date fields match on the option name and other fields on the id, the same values
            // bindSpinner stores in optionMap; both comparisons ignore case. Example: options with
            // ids "4" and "9" and answer "9" give i = 1 and selection 2.
            if (type.equals("date") ? dataList.get(i).getName().equalsIgnoreCase(field) : dataList.get(i).getId().equalsIgnoreCase(field)) {
                selectedPosition = i + 1;
                break;
            }
        }
        // setSelection can fire the listener installed by bindSpinner. For a geography field the
        // listener returns early, because the value equals the stored answer.
        if (selectedPosition != -1)
            holder.spinner.setSelection(selectedPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class SpinnerViewHolder extends RecyclerView.ViewHolder {

        private Spinner spinner;
        /**
         * Maps each displayed label to the value saved as the answer. Labels are the keys, so two
         * options with the same label keep only the value written last.
         */
        private HashMap<String, String> optionMap;

        public SpinnerViewHolder(View view) {
            super(view);
            optionMap = new HashMap<>();
            final TextInputLayout textInputLayout = view.findViewById(R.id.input_layout_spinner);
            spinner = view.findViewById(R.id.spinner_type);
        }
    }

    /**
     * Puts the placeholder first, then the options in order. The placeholder row is grey and
     * disabled, so it cannot be picked from the drop-down. Returns null if building the adapter
     * throws; callers then leave the spinner's previous adapter in place.
     */
    public ArrayAdapter<String> createAdapter(final Context context, List<String> options, String placeHolder) {
        ArrayAdapter<String> stringArrayAdapter = null;

        List<String> optionList = new ArrayList<>();
        optionList.add(placeHolder);
        for (int i = 0; i < options.size(); i++) {
            optionList.add(options.get(i).toString());
        }
        try {
            stringArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, optionList) {

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.grey_place_holder));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                    }
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {

                        tv.setTextColor(ContextCompat.getColor(context, R.color.grey_place_holder));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                    }
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stringArrayAdapter != null) {
            try {
                stringArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stringArrayAdapter;
    }

    /**
     * Fills the holder's spinner and replaces its listener. The listener captures position and
     * writes to filterGraphs.get(position) until the holder is bound again.
     */
    private void bindSpinner(final List<MyActivityGraphModel.DropDownData> dataList, final SpinnerViewHolder holder, String placeholder, final int position) {
        List<String> strings = new ArrayList<>();
        if (!dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                // Date fields show getTitle() and store getName(); all other types show getName()
                // and store getId().
                if (filterGraphs.get(position).getType().equals("date")) {
                    strings.add(dataList.get(i).getTitle());
                    holder.optionMap.put(dataList.get(i).getTitle(), dataList.get(i).getName());
                } else {
                    strings.add(dataList.get(i).getName());
                    holder.optionMap.put(dataList.get(i).getName(), dataList.get(i).getId());
                }
            }
            ArrayAdapter<String> stringArrayAdapter = createAdapter(context, strings, placeholder);
            if (stringArrayAdapter != null) {
                holder.spinner.setAdapter(stringArrayAdapter);
            }
        } else {
            // An empty list still gets an adapter holding only the placeholder, which clears
            // options left over from a previous bind.
            List<String> emptyDataList = new ArrayList<>();
            ArrayAdapter<String> stringArrayAdapter = createAdapter(context, emptyDataList, placeholder);
            if (stringArrayAdapter != null) {
                holder.spinner.setAdapter(stringArrayAdapter);
            }

        }


        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                String item = arg0.getItemAtPosition(pos).toString();
                // Item 0 is the placeholder, so choosing it, or the initial selection of a new
                // adapter, changes no answer.
                if (holder.spinner.getSelectedItemPosition() != 0) {
                    final String titleSelected = holder.spinner.getSelectedItem().toString();
                    // Turns the displayed label back into the stored value through the optionMap
                    // filled above.
                    final String valueSelected = holder.optionMap.get(titleSelected);


                    if (filterGraphs.get(position).getType().equals("date")) {
                        filterGraphs.get(position).setAnswerOfField(valueSelected);
                        // Copies the date range of the first option whose name matches. If none
                        // matches, the previous range stays.
                        for (int i = 0; i < filterGraphs.get(position).getData().size(); i++) {

                            if (filterGraphs.get(position).getData().get(i).getName().equals(valueSelected)) {

                                filterGraphs.get(position).setFromData(filterGraphs.get(position).getData().get(i).getFromDate());
                                filterGraphs.get(position).setToDate(filterGraphs.get(position).getData().get(i).getToDate());

                                break;
                            }
                        }
                    } else {
                        if (filterGraphs.get(position).getType().equals("geography")) {
                            // The row right after this one is treated as the direct child whose
                            // options depend on this answer.
                            int checkIndex = position + 1;
                            List<MyActivityGraphModel.DropDownData> dropDownDataList = new ArrayList<>();
                            // A value equal to the stored answer is a restore; dependents keep
                            // their answers.
                            if (valueSelected.equalsIgnoreCase(filterGraphs.get(position).getAnswerOfField())) {
                                return;
                            }

                            if (!isEditing) {
                                filterGraphs.get(position).setAnswerOfField(valueSelected);
                                if (checkIndex < filterGraphs.size()) {
                                    // clear every dependent field after this one
                                    for (int i = checkIndex; i < filterGraphs.size(); i++) {
                                        // Skips rows without a parent and rows whose holder is not
                                        // bound; an unbound dependent row keeps its stored answer.
                                        if (!filterGraphs.get(i).getParent().isEmpty() && holders.size() > i && holders.get(i) != null) {
                                            filterGraphs.get(i).setAnswerOfField("");
                                            bindSpinner(new ArrayList<>(), (SpinnerViewHolder) holders.get(i), filterGraphs.get(i).getPlaceholder(), i);
                                        }
                                    }

                                    // Only a geography child is refilled. Its options are those
                                    // whose parent equals the value just chosen, compared
                                    // case-sensitively; for example, choosing "3" keeps options
                                    // with getParent() "3".
                                    if (filterGraphs.get(checkIndex).getType().equals("geography")) {

                                        for (int i = 0; i < filterGraphs.get(checkIndex).getData().size(); i++) {
                                            if (filterGraphs.get(checkIndex).getData().get(i).getParent().equals(valueSelected)) {
                                                dropDownDataList.add(filterGraphs.get(checkIndex).getData().get(i));
                                            }
                                        }
                                        if (holders.size() > checkIndex && holders.get(checkIndex) != null) {
                                            // The answer is already saved above; the next row is
                                            // refilled only when its holder is bound.
                                            filterGraphs.get(position).setAnswerOfField(valueSelected);
                                            bindSpinner(dropDownDataList, (SpinnerViewHolder) holders.get(checkIndex), filterGraphs.get(checkIndex).getPlaceholder(), checkIndex);
                                        }
                                    }
                                } else {
                                    // This is the last field, so nothing depends on it and only
                                    // the answer is stored.
                                    filterGraphs.get(position).setAnswerOfField(valueSelected);

                                }
                            } else {
                                // While editing, a geography field keeps its restored children
                                // until one of them is empty, this is the last field, or a value
                                // other than the restored one is picked. Only then does editing
                                // switch off and the cascade resets as in the non-editing path.
                                if (checkIndex == filterGraphs.size() || filterGraphs.get(checkIndex).getAnswerOfField().isEmpty()
                                        || !filterGraphs.get(position).getAnswerOfField().equalsIgnoreCase(valueSelected)) {
                                    // The flag is adapter-wide. From now on every row binds
                                    // through the non-editing path, so dependent rows that get
                                    // rebound start empty and stored answers are not selected
                                    // again.
                                    isEditing = false;
                                    filterGraphs.get(position).setAnswerOfField(valueSelected);
                                    if (checkIndex < filterGraphs.size()) {
                                        // clear every dependent field after this one
                                        for (int i = checkIndex; i < filterGraphs.size(); i++) {
                                            if (!filterGraphs.get(i).getParent().isEmpty() && holders.size() > i && holders.get(i) != null) {
                                                filterGraphs.get(i).setAnswerOfField("");
                                                bindSpinner(new ArrayList<>(), (SpinnerViewHolder) holders.get(i), filterGraphs.get(i).getPlaceholder(), i);
                                            }
                                        }

                                        if (filterGraphs.get(checkIndex).getType().equals("geography")) {

                                            for (int i = 0; i < filterGraphs.get(checkIndex).getData().size(); i++) {
                                                if (filterGraphs.get(checkIndex).getData().get(i).getParent().equals(valueSelected)) {
                                                    dropDownDataList.add(filterGraphs.get(checkIndex).getData().get(i));
                                                }
                                            }
                                            if (holders.size() > checkIndex && holders.get(checkIndex) != null) {
                                                filterGraphs.get(position).setAnswerOfField(valueSelected);
                                                bindSpinner(dropDownDataList, (SpinnerViewHolder) holders.get(checkIndex), filterGraphs.get(checkIndex).getPlaceholder(), checkIndex);

                                            }
                                        }
                                    } else {
                                        filterGraphs.get(position).setAnswerOfField(valueSelected);

                                    }
                                }
                            }
                        } else {
                            // Fields of other types just store the value; no other row reads it.
                            filterGraphs.get(position).setAnswerOfField(valueSelected);

                        }
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
}
