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
import com.garmerel.cubit.models.TeamActivityGraphModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecyclerView.ViewHolder> holders= new ArrayList<>();
    private List<TeamActivityGraphModel.FilterGraph> filters = new ArrayList<>();
    private Context context;

    private Boolean editMode;

    public FilterAdapter2(Context context,List<TeamActivityGraphModel.FilterGraph> filters, Boolean editMode) {
        this.filters = filters;
        this.context=context;
        this.editMode=editMode;

    }


    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only spinner filters get type 2; any other item type yields -1, which onCreateViewHolder
        // rejects by throwing.
        if (filters.get(position).getItemType() == TeamActivityGraphModel.ItemType.SPINNER) {
            return 2;
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are stored at their bound position and cleared from any earlier slot, so
        // holders.get(i) is the holder showing position i, or null. The cascade below depends on
        // that index match.
        if(holders.indexOf(holder)!=-1) holders.set(holders.indexOf(holder), null);
        while(holders.size()<=position) holders.add(null);
        holders.set(position, holder);

        int itemViewType = holder.getItemViewType();

        if (itemViewType == 2) {
            bindFilter((SpinnerViewHolder) holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_spinner, parent, false);
                return new SpinnerViewHolder(view);
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
    }


    private void bindFilter(final SpinnerViewHolder holder, int position) {
        final TeamActivityGraphModel.FilterGraph filter = filters.get(position);

        // In edit mode saved answers are restored; otherwise stored answers are shown too and
        // dependent geography filters list only entries under the previous filter's answer.
        if(editMode){
            if(filter.getType().equals("geography")){
                if(filter.getParent().isEmpty()){
                    populateSpinner(filter.getData(), holder, filter.getPlaceholder(),position); //if parent is empty then all data goes to the spinner

                    selectCurrent(filter.getAnswerOfField(), filter.getData(), holder, filter.getType());
                }
                else{ //if the parent is not empty then only the entries under the previous filter's answer are shown
                    List<TeamActivityGraphModel.DropDownData> spinnerData= new ArrayList<>();
                    // A dependent geography filter is filtered by the answer of the filter just
                    // before it, so filters must be ordered parent before child and position 0
                    // must have an empty parent.
                    int currPos=position-1;
                    for(int i=0;i<filter.getData().size();i++){
                        if((filter.getData().get(i).getParent()).equals(filters.get(currPos).getAnswerOfField()))
                            spinnerData.add(filter.getData().get(i));
                    }

                    populateSpinner(spinnerData, holder, filter.getPlaceholder(),position);

                    selectCurrent(filter.getAnswerOfField(), spinnerData, holder, filter.getType());
                }
            }else{
                populateSpinner(filter.getData(), holder, filter.getPlaceholder(),position);

                selectCurrent(filter.getAnswerOfField(), filter.getData(), holder, filter.getType());
            }
        }else{ //not in edit mode
            if(filter.getParent().isEmpty()){ //top-level filter
                populateSpinner(filter.getData(), holder, filter.getPlaceholder(),position); //if parent is empty then all data goes to the spinner
                selectCurrent(filter.getAnswerOfField(), filter.getData(), holder, filter.getType());
            }
            else{ //handle the rest.. fill them from the previous answer, or empty
                List<TeamActivityGraphModel.DropDownData> spinnerData=new ArrayList<>();
                if(filter.getType().equals("geography") && !filters.get(position-1).getAnswerOfField().isEmpty()){
                    for(int i=0;i<filter.getData().size();i++){
                        if((filter.getData().get(i).getParent()).equals(filters.get(position-1).getAnswerOfField()))
                            spinnerData.add(filter.getData().get(i));
                    }
                }
                populateSpinner(spinnerData, holder, filter.getPlaceholder(),position);
                selectCurrent(filter.getAnswerOfField(), spinnerData, holder, filter.getType());
            }
        }




    }

    private void populateSpinner(final List<TeamActivityGraphModel.DropDownData> list, final SpinnerViewHolder holder, String placHold, final int position) {
        List<String> values = new ArrayList<>();

        // Spinner Drop down elements
        if (list.isEmpty() != true) {
            for (int i = 0; i < list.size(); i++) {
                if(filters.get(position).getType().equals("date")){
                    values.add(list.get(i).getTitle());
                    holder.valueMap.put(list.get(i).getTitle(), list.get(i).getName());
                }else{
                    values.add(list.get(i).getName());
                    holder.valueMap.put(list.get(i).getName(), list.get(i).getId());
                }

            }

            // Creating adapter for spinner
            ArrayAdapter<String> mAdapter = createAdapter(context,values, placHold);
            if (mAdapter != null) {
                holder.spinner.setAdapter(mAdapter);
            }


        } else {
            ArrayList<String> alist = new ArrayList<>();
            ArrayAdapter<String> mAdapter = createAdapter(context,alist, placHold);
            if (mAdapter != null) {
                holder.spinner.setAdapter(mAdapter);
            }

        }

        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String item = parent.getItemAtPosition(pos).toString();
                // Index 0 is the placeholder added by createAdapter, so picking or restoring it
                // does nothing.
                if (holder.spinner.getSelectedItemPosition() != 0) {
                    String selectedValue = holder.spinner.getSelectedItem().toString();
                    String newValue= holder.valueMap.get(selectedValue);

                    if (filters.get(position).getType().equals("date")) {
                        filters.get(position).setAnswerOfField(newValue);
                        // copy the selected range's from and to dates

                        for(int i=0;i<filters.get(position).getData().size();i++){
                            if(filters.get(position).getData().get(i).getName().equals(newValue)){
                                filters.get(position).setFromData(filters.get(position).getData().get(i).getFromDate());
                                filters.get(position).setToDate(filters.get(position).getData().get(i).getToDate());
                                break;
                            }
                        }
                    }else{

                        if(filters.get(position).getType().equals("geography")){

                            // Choosing a geography value clears every later dependent filter, then
                            // refills only the next one with entries whose parent equals the
                            // chosen value.
                            int newPosition=position+1; //the next geography position
                            System.out.println("------->>"+newPosition);
                            if(newValue.equals(filters.get(position).getAnswerOfField())) return; //value already stored, dependents keep their answers
                            if(editMode==false){ //if setting the value while initial bind
                                if(newPosition<filters.size()){
                                    //if the next geography  filter is set.. set it blank
                                    for(int i=newPosition;i<filters.size();i++){
                                        if(filters.get(i).getParent().isEmpty()!=true){
                                            if(holders.size()>i){
                                                filters.get(i).setAnswerOfField("");
                                                if(holders.get(i)!=null) populateSpinner(new ArrayList<>(), (SpinnerViewHolder)holders.get(i), filters.get(i).getPlaceholder(), i); //populate the spinner with empty data
                                            }

                                        }
                                    }
                                    filters.get(position).setAnswerOfField(newValue);
                                    if(filters.get(newPosition).getType().equals("geography")) { //if next spinner is of type geography
                                        List<TeamActivityGraphModel.DropDownData> spinnerData=new ArrayList<>();

                                        for(int j=0;j<filters.get(newPosition).getData().size();j++){ //collect the next filter's entries whose parent is the selected value

                                            if((filters.get(newPosition).getData().get(j).getParent()).equals(newValue)){
                                                spinnerData.add(filters.get(newPosition).getData().get(j));
                                            }
                                        }
                                        // The next spinner is refilled only when its holder exists.
                                        if(holders.size()>newPosition && holders.get(newPosition)!=null){
                                            //set the value of the selected geography
                                            filters.get(position).setAnswerOfField(newValue);
                                            //populate all the datas to the next geography spinner
                                            populateSpinner(spinnerData, (SpinnerViewHolder)holders.get(newPosition), filters.get(newPosition).getPlaceholder(), newPosition); //populate the spinner with data
                                        }
                                    }


                                }else{ //if no more dates or geography are set as filters
                                    filters.get(position).setAnswerOfField(newValue);
                                }


                            }else{ //if editMode=true after initial model is set
                                // In edit mode the cascade runs only once the next filter has no
                                // saved answer, this is the last filter, or a value other than the
                                // saved one is picked. That leaves edit mode for good, so later
                                // picks clear dependents as well.
                                if(newPosition==filters.size() || filters.get(newPosition).getAnswerOfField().isEmpty() || !newValue.equals(filters.get(position).getAnswerOfField())){ //setting the value from user select
                                    editMode=false;
                                    System.out.println("------->>"+newPosition+"---"+String.valueOf(editMode));
                                    if(newPosition<filters.size()){ //then we clear the next filters if next filter exists
                                        //if the next geography  filter is set.. set it blank
                                        for(int i=newPosition;i<filters.size();i++){
                                            if(filters.get(i).getParent().isEmpty()!=true){
                                                if(holders.size()>i){
                                                    filters.get(i).setAnswerOfField("");
                                                    if(holders.get(i)!=null) populateSpinner(new ArrayList<>(), (SpinnerViewHolder)holders.get(i), filters.get(i).getPlaceholder(), i); //populate the spinner with empty data
                                                }

                                            }
                                        }
                                        filters.get(position).setAnswerOfField(newValue);
                                        //then we upfill the next filter
                                        if(filters.get(newPosition).getType().equals("geography")) { //if next spinner is of type geography
                                            List<TeamActivityGraphModel.DropDownData> spinnerData=new ArrayList<>();

                                            for(int j=0;j<filters.get(newPosition).getData().size();j++){ //collect the next filter's entries whose parent is the selected value

                                                if((filters.get(newPosition).getData().get(j).getParent()).equals(newValue)){
                                                    spinnerData.add(filters.get(newPosition).getData().get(j));
                                                }
                                            }
                                            if(holders.size()>newPosition && holders.get(newPosition)!=null){
                                                //set the value of the selected geography
                                                filters.get(position).setAnswerOfField(newValue);
                                                //populate all the datas to the next geography spinner
                                                populateSpinner(spinnerData, (SpinnerViewHolder)holders.get(newPosition), filters.get(newPosition).getPlaceholder(), newPosition); //populate the spinner with data
                                            }
                                        }


                                    }else{ //if no more dates or geography are set as filters
                                        filters.get(position).setAnswerOfField(newValue);
                                    }

                                }


                            }
                        }else{
                            filters.get(position).setAnswerOfField(newValue);
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public ArrayAdapter<String> createAdapter(Context context,List<String> values, String placHolder) {
        // Spinner Drop down elements

        List<String> categories = new ArrayList<String>();

        // The placeholder is always row 0, so real entries start at index 1; selectCurrent relies
        // on this offset.
        categories.add(placHolder);
        for (int i = 0; i < values.size(); i++) {
            categories.add(values.get(i).toString());
        }


        ArrayAdapter<String> adapter = null;
        try {
            // Creating adapter for spinner
            adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, categories) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    if (position == 0) {
                        tv.setTextColor(ContextCompat.getColor(context,R.color.grey_place_holder));
                    }
                    else {
                        tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_dark_black));
                    }
                    return v;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    if (position == 0) {
                        tv.setTextColor(ContextCompat.getColor(context,R.color.grey_place_holder));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_dark_black));
                    }
                    return tv;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Disabling row 0 keeps the placeholder from being picked in the drop-down.
                    return position != 0;
                }


            };
        } catch (Exception ignored) {
        }

        if (adapter != null) {
            try {

                adapter.setDropDownViewResource(R.layout.spinner_item);
            } catch (Exception ignored) {
            }
        }
        return adapter;
    }

    /**
     * Selects the matching entry at list index + 1 to skip the placeholder. With no match the flag
     * stays 0 and the placeholder is selected. The flag is never -1, so a selection is always
     * made.
     */
    private void selectCurrent(String itemSelectedStringPosition, List<TeamActivityGraphModel.DropDownData> stringList, SpinnerViewHolder holder, String type) {

        int flag = 0;

        for (int i = 0; i < stringList.size(); i++) {
            //date filters are matched by name, the others by id
            if (type.equals("date")) {
                if (stringList.get(i).getName().equalsIgnoreCase(itemSelectedStringPosition)) {
                    flag = i + 1;
                    break;

                }
            } else {
                if (stringList.get(i).getId().equalsIgnoreCase(itemSelectedStringPosition)) {
                    flag = i + 1;
                    break;

                }
            }


        }
        if (flag != -1)
            holder.spinner.setSelection(flag);
    }


    public class SpinnerViewHolder extends RecyclerView.ViewHolder {
        private Spinner spinner;
        private HashMap<String, String> valueMap = new HashMap<>();

        public SpinnerViewHolder(View view) {
            super(view);

            TextInputLayout layout = view.findViewById(R.id.input_layout_spinner);
            spinner = view.findViewById(R.id.spinner_type);


        }
    }
}
