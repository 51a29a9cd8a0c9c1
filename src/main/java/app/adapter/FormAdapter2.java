/*
 * Binds a list of form field models to a RecyclerView, using one of seven row layouts chosen by
 * each model's item type: text, spinner, text area, date, image upload, radio group and checkbox
 * group. Each bind method copies the model's answer, label and flags into its views. Listeners on
 * those views then write the user's input back into the same model, through setAnswerOfField or,
 * for checkboxes, the Value's selected flag, so the shared items list also stores the form's
 * answers. The mode string decides how much saved state is applied: only in edit mode are editable
 * flags applied, radio buttons pre-checked, the spinner preselected and the upload image loaded.
 * Date taps and image taps go to the TextInputListener so the caller can supply a value.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.InputTypeHelper;
import com.garmerel.cubit.models.ModuleListModel;

import app.callback.TextInputListener;
import app.constants.AppConstants;
import app.helpers.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The items list is stored by reference and is not copied, so answers written by the row listeners
 * are visible through the list the caller passed in.
 */
public class FormAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ModuleListModel.FormListModel> items = new ArrayList<>();
    /**
     * Receives taps on date fields and upload images, with the row position, the row's model and
     * the tapped view.
     */
    private TextInputListener<ModuleListModel.FormListModel> listener;

    // View Mode
    private String mode;

    /**
     * viewMode is compared with AppConstants.EDIT_TYPE by calling equalsIgnoreCase on it in every
     * bind method, so it must not be null.
     */
    public FormAdapter2(Context context, List<ModuleListModel.FormListModel> itemList, TextInputListener<ModuleListModel.FormListModel> itemListener, String viewMode) {
        this.items = itemList;
        this.context = context;
        this.listener = itemListener;
        // View Mode
        this.mode = viewMode;
    }


    /**
     * Walks the list in order and keeps the value string of each entry whose selected flag is
     * Boolean.TRUE; a null flag counts as unselected. Example: flags [true, null, false, true] on
     * values [a, b, c, d] give [a, d]. The flags are the ones toggled by CheckboxListAdapter's
     * click handler.
     */
    public List<String> getSelectedValues(List<ModuleListModel.Value> valueList) {
        List<String> list = new ArrayList<>();
        for (int a = 0; a < valueList.size(); a++) {
            if (Boolean.TRUE.equals(valueList.get(a).getSelected())) {
                list.add(valueList.get(a).getValue());
            }
        }
        return list;
    }

    /**
     * Same filter as getSelectedValues, but returns the selected Value objects themselves instead
     * of their value strings.
     */
    public List<ModuleListModel.Value> getSelectedOptions(List<ModuleListModel.Value> valueList) {
        List<ModuleListModel.Value> list = new ArrayList<>();
        for (int a = 0; a < valueList.size(); a++) {
            if (Boolean.TRUE.equals(valueList.get(a).getSelected())) {
                list.add(valueList.get(a));
            }
        }
        return list;
    }

    /**
     * Ids equal the adapter position, so an id follows the row slot and not the field shown in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Maps each ItemType to a view type from 1 to 7, which onCreateViewHolder and onBindViewHolder
     * both use. Any other type yields -1, and onCreateViewHolder throws for it, so every model
     * must carry one of the seven listed types.
     */
    @Override
    public int getItemViewType(int position) {
        ModuleListModel.FormListModel item = items.get(position);

        if (item.getItemType() == ModuleListModel.ItemType.EDITTEXT) {
            return 1;
        } else if (item.getItemType() == ModuleListModel.ItemType.SPINNER) {
            return 2;
        } else if (item.getItemType() == ModuleListModel.ItemType.EDITTEXT_AREA) {
            return 3;
        } else if (item.getItemType() == ModuleListModel.ItemType.EDITTEXT_DATE) {
            return 4;
        } else if (item.getItemType() == ModuleListModel.ItemType.FILE_UPLOAD) {
            return 5;
        } else if (item.getItemType() == ModuleListModel.ItemType.RADIOGROUP) {
            return 6;

        } else if (item.getItemType() == ModuleListModel.ItemType.CHECKBOX) {
            return 7;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1:
                bindTextField((TextFieldViewHolder) holder, position);
                break;
            case 2:
                bindSpinner((SpinnerViewHolder) holder, position);
                break;
            case 3:
                bindTextArea((TextAreaViewHolder) holder, position);
                break;

            case 4:
                bindDate((DateViewHolder) holder, position);
                break;
            case 5:
                bindFileUpload((FileUploadViewHolder) holder, position);
                break;
            case 6:
                bindRadioGroup((RadioGroupViewHolder) holder, position);
                break;
            case 7:
                bindCheckbox((CheckboxGroupViewHolder) holder, position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = null;

        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the row
        // view itself.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_edittext, parent, false);
                holder = new TextFieldViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_spinner, parent, false);
                holder = new SpinnerViewHolder(itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_edittext_textarea, parent, false);
                holder = new TextAreaViewHolder(itemView);
                break;

            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_edittext_date, parent, false);
                holder = new DateViewHolder(itemView);
                break;
            case 5:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_fileupload, parent, false);
                holder = new FileUploadViewHolder(itemView);
                break;
            case 6:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_radiogroup, parent, false);
                holder = new RadioGroupViewHolder(itemView);
                break;
            case 7:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_checkbox, parent, false);
                holder = new CheckboxGroupViewHolder(itemView);
                break;
            // Reached for view type -1, the value given to models whose item type is none of the
            // seven handled ones.
            default:
                throw new RuntimeException("The type has to be ONE or TWO");
        }
        return holder;
    }


    /**
     * Fills a single-line text row. The holder's TextWatcher, not this method, stores what the
     * user types.
     */
    private void bindTextField(TextFieldViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);

        // Only edit mode applies the editable flag. In every mode the field shows this row's
        // answer, so a recycled holder does not keep another row's text.
        holder.editText.setText(item.getAnswerOfField());
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            // A null editable flag leaves the field disabled.
            if (item.getIs_editable() != null) {
                holder.editText.setEnabled(item.getIs_editable());
            } else {
                holder.editText.setEnabled(false);
            }
        }

        // A required field gets its label with a gray " *" suffix from buildRequiredLabel. A null
        // required flag is treated like false.
        if (item.getRequired()!=null){
            if (item.getRequired()){
                holder.inputLayout.setHint(buildRequiredLabel(item.getLabel()));
            }else {
                holder.inputLayout.setHint(item.getLabel());
            }
        }else {
            holder.inputLayout.setHint(item.getLabel());
        }

        // Input type and length limit are applied only when a subtype is present; without one, the
        // holder's current input type and filters are left as they are.
        if (item.getSubtype() != null) {
            holder.editText.setInputType(InputTypeHelper.getInputType(item.getSubtype()));
            if (item.getMaxlength() != null) {
                // The max length string goes through Integer.parseInt, so it must be decimal
                // digits. InputTypeHelper.getMaxLength receives it along with the subtype, and its
                // result becomes the LengthFilter cap. Setting a new filter array replaces any
                // filters set earlier.
                holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(item.getSubtype(), Integer.parseInt(item.getMaxlength())))});
            } else {
                // With no max length given, 100 is passed to getMaxLength as the fallback length
                // for the subtype.
                holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(item.getSubtype(), 100))});
            }
        }


    }

    /**
     * Follows the same steps as bindTextField. It also sets the TextInputLayout counter to the
     * same limit as the length filter, so the shown counter and the enforced cap agree.
     */
    private void bindTextArea(TextAreaViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);
        // setText fires this holder's TextWatcher, which writes the text, trimmed when non-empty,
        // back into the model at the holder's adapter position.
        holder.editText.setText(item.getAnswerOfField());
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            if (item.getIs_editable() != null) {
                holder.editText.setEnabled(item.getIs_editable());
            } else {
                holder.editText.setEnabled(false);
            }
        }

        if (item.getRequired()!=null){
            if (item.getRequired()){
                holder.inputLayout.setHint(buildRequiredLabel(item.getLabel()));
            }else {
                holder.inputLayout.setHint(item.getLabel());
            }
        }else {
            holder.inputLayout.setHint(item.getLabel());
        }

        if (item.getSubtype() != null) {
            holder.editText.setInputType(InputTypeHelper.getInputType(item.getSubtype()));
            if (item.getMaxlength() != null) {
                holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(item.getSubtype(), Integer.parseInt(item.getMaxlength())))});
                holder.inputLayout.setCounterMaxLength(InputTypeHelper.getMaxLength(item.getSubtype(), Integer.parseInt(item.getMaxlength())));
            } else {
                holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(item.getSubtype(), 100))});
                holder.inputLayout.setCounterMaxLength(InputTypeHelper.getMaxLength(item.getSubtype(), 100));
            }
        }


    }

    /**
     * Date rows are filled in by the caller. A tap hands the position, model and EditText to
     * onTextInputChanged, and any text the caller then puts in the field is stored through the
     * holder's watcher.
     */
    private void bindDate(DateViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);

        holder.editText.setText(item.getAnswerOfField());
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            if (item.getIs_editable() != null) {
                holder.editText.setEnabled(item.getIs_editable());
            } else {
                holder.editText.setEnabled(false);
            }
        }
        if (item.getRequired()!=null){
            if (item.getRequired()){
                holder.inputLayout.setHint(buildRequiredLabel(item.getLabel()));
            }else {
                holder.inputLayout.setHint(item.getLabel());
            }
        }else {
            holder.inputLayout.setHint(item.getLabel());
        }

        // The click listener is replaced on every bind, so it always carries the position and item
        // of the row now shown.
        holder.editText.setOnClickListener(view -> {
            listener.onTextInputChanged(position, item, holder.editText);
        });
    }

    /**
     * In edit mode the saved answer is treated as an image location. It is URI-encoded and loaded
     * into the image view, with the progress bar visible until Glide reports success or failure.
     * In other modes no image is requested.
     */
    private void bindFileUpload(FileUploadViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            holder.progress.setVisibility(View.VISIBLE);
            String loc = null;

            // Characters outside the allowed set are percent-encoded, so a space becomes %20. The
            // '%' sign and URL punctuation such as '/', ':' and '?' are kept, so a full address or
            // one that is already encoded keeps its structure.
            loc = Uri.encode(item.getAnswerOfField(), "@#&=*+-_.,:!?()/~'%");
            response(loc, holder);
            if (item.getIs_editable() != null) {
                holder.image.setEnabled(item.getIs_editable());
            } else {
                holder.image.setEnabled(false);
            }
        }
        if (item.getRequired()!=null){
            if (item.getRequired()){
                holder.label.setText(buildRequiredLabel(item.getLabel()));
            }else {
                holder.label.setText(item.getLabel());
            }
        }else {
            holder.label.setText(item.getLabel());
        }
        // Image taps are passed to the listener with this bind's position and item, so the caller
        // can pick a new file.
        holder.image.setOnClickListener(view -> {
            listener.onViewClick(position, item, view);
        });

    }

    /**
     * Loads loc into the row's image, showing the image_upload drawable while it loads. Both
     * callbacks hide the progress bar and return false, so Glide still sets the loaded image, or
     * its failure drawable, into the target itself.
     */
    private void response(String loc, FileUploadViewHolder holder) {
        GlideApp.with(context)
                .load(loc)
                .apply(new RequestOptions().placeholder(R.drawable.image_upload))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.image);
    }


    /**
     * Rebuilds the group's buttons on every bind from the model's values, because a recycled
     * holder may still hold another row's buttons.
     */
    @SuppressLint({"ResourceType", "NewApi"})
    private void bindRadioGroup(RadioGroupViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);
        if (item.getRequired()!=null){
            if (item.getRequired()){
                holder.label.setText(buildRequiredLabel(item.getLabel()));
            }else {
                holder.label.setText(item.getLabel());
            }
        }else {
            holder.label.setText(item.getLabel());
        }

        // One LayoutParams instance with a 5 dp top margin is shared by all buttons created in
        // this bind.
        RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rprms.setMargins(0, DensityUtils.dpToPx(5), 0, 0);

        // The previous listener, bound to an earlier row's item and position, is detached before
        // the buttons are removed and pre-checked. Without this, the programmatic changes below
        // could write answers into a model.
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.removeAllViews();

        if (item.getValues() != null) {
            for (int a = 0; a < item.getValues().size(); a++) {

                RadioButton radioButton = new RadioButton(context);
                radioButton.setLayoutParams(rprms);
                radioButton.setTextSize(15);
                radioButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                radioButton.setElevation(2);
                radioButton.setText(item.getValues().get(a).getLabel());

                holder.radioGroup.addView(radioButton, rprms);

                // In edit mode a button starts checked when its value equals the saved answer,
                // ignoring case. A null editable flag disables every button.
                if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
                    if (item.getValues().get(a).getValue().equalsIgnoreCase(item.getAnswerOfField())) {

                        radioButton.setChecked(true);
                    }
                    if (item.getIs_editable() != null) {
                        radioButton.setEnabled(item.getIs_editable());
                    } else {
                        radioButton.setEnabled(false);
                    }
                }


            }
        }


        // Maps the checked button back to a value by comparing its text with each value's label,
        // ignoring case, and stores the matching value as the answer. If labels repeat, the last
        // match wins. It writes through the position captured at this bind.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The radio button that is now checked
                RadioButton checkedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                // Store the value whose label matches the checked button
                for (int a = 0; a < item.getValues().size(); a++) {
                    if (item.getValues().get(a).getLabel().equalsIgnoreCase(checkedRadioButton.getText().toString()))
                        items.get(position).setAnswerOfField(item.getValues().get(a).getValue());
                }
            }
        });

    }


    /**
     * Fills a spinner row. The spinner shows a placeholder at position 0 and the value labels
     * after it, so value index i appears at spinner position i+1.
     */
    private void bindSpinner(SpinnerViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);
        // A null values list is replaced by an empty one, which gives a spinner holding only the
        // placeholder.
        holder.values = item.getValues() != null ? item.getValues() : new ArrayList<>();
        if (item.getRequired() != null) {
            // A null required flag is passed as false, because createSpinnerAdapter unboxes it.
            setupSpinner(holder.spinner, holder.values, holder, item.getLabel(), position, item.getRequired());
        } else {
            setupSpinner(holder.spinner, holder.values, holder, item.getLabel(), position, false);
        }

        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            // Spinner positions are shifted by one because of the placeholder entry
            int selection = 0;
            // Example: for values [Red, Green, Blue] and the answer "green", the match at index 1
            // sets selection to 2. With no match, selection stays 0, which is the placeholder.
            for (int a = 0; a < holder.values.size(); a++) {
                if (holder.values.get(a).getValue().equalsIgnoreCase(item.getAnswerOfField())) {
                    selection = a + 1;
                    break;
                }
            }
            if (selection != -1) {
                // The selection listener was attached in setupSpinner before this call, so this
                // selection also reaches onItemSelected, which stores the mapped value for any
                // position above 0.
                holder.spinner.setSelection(selection);
            }
            // A non-null editable flag sets the enabled state and returns. A null flag falls
            // through and disables the spinner.
            if (item.getIs_editable() != null) {
                holder.spinner.setEnabled(item.getIs_editable());
                return;
            }
            holder.spinner.setEnabled(false);
        }
    }


    /**
     * Sets a new CheckboxListAdapter over the model's own Value list on each bind, so ticks change
     * the same Value objects that getSelectedValues and getSelectedOptions read. Outside edit mode
     * the boxes are enabled; in edit mode they follow the editable flag, and null means disabled.
     * A null or empty values list leaves the nested list's current adapter in place.
     */
    private void bindCheckbox(CheckboxGroupViewHolder holder, int position) {
        ModuleListModel.FormListModel item = items.get(position);
        if (item.getRequired()!=null){
            if (item.getRequired()){
                holder.label.setHint(buildRequiredLabel(item.getLabel()));
            }else {
                holder.label.setHint(item.getLabel());
            }
        }else {
            holder.label.setHint(item.getLabel());
        }

        if (item.getValues() != null) {
            if (!item.getValues().isEmpty()) {
                if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
                    RecyclerView.Adapter adapter;
                    if (item.getIs_editable() != null) {
                        adapter = new CheckboxListAdapter(context,
                                item.getValues(),
                                item.getIs_editable());
                    } else {
                        adapter = new CheckboxListAdapter(context,
                                item.getValues(),
                                false);
                    }
                    holder.checkboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {

                    RecyclerView.Adapter adapter = new CheckboxListAdapter(context,
                            item.getValues(), true);
                    holder.checkboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Builds the entries with the placeholder at position 0 and each string in array after it. The
     * placeholder is drawn gray in both the closed spinner and the drop-down, and isEnabled makes
     * it unselectable in the drop-down. required must not be null because it is unboxed. An
     * exception while building is printed and null is returned, and callers check for null before
     * calling setAdapter.
     */
    public ArrayAdapter<String> createSpinnerAdapter(Context context, List<String> array, String placeholder, Boolean required) {
        List<String> placeholderList = new ArrayList<>();
        if (required){
            // String.valueOf turns the styled label into plain text, so the spinner shows "label
            // *" without the gray color on the asterisk.
            placeholderList.add(String.valueOf(buildRequiredLabel(placeholder)));
        }else {
            placeholderList.add(placeholder);
        }

        for (int a = 0; a < array.size(); a++) {
            placeholderList.add(array.get(a).toString());
        }

        ArrayAdapter arrayAdapter = null;
        try {
             arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item,placeholderList) {
                 @Override
                 public View getDropDownView(int position, View convertView, ViewGroup parent) {
                     View view = super.getDropDownView(position, convertView, parent);
                     TextView tv = (TextView) view;
                     // getView and getDropDownView color rows the same way: gray for the
                     // placeholder at position 0, dark text for real values.
                     if (position == 0) {
                         // Set the hint text color gray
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
                         // Set the hint text color gray
                         tv.setTextColor(ContextCompat.getColor(context, R.color.grey_place_holder));
                     } else {
                         tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                     }
                     return view;
                 }

                 @Override
                 public boolean isEnabled(int position) {
                     // Only the placeholder row is disabled; every value row can be picked.
                     return position != 0;
                 }
             };
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (arrayAdapter != null) {
                // The drop-down rows use the same spinner_item layout as the closed spinner.
                arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayAdapter;
    }



    /**
     * Appends " *" to the label and colors only that suffix gray. Example: "Name" gives
     * startPosition 4, and the span covers indexes 4 to 6, the space and the asterisk.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color.
     */
    private SpannableStringBuilder buildRequiredLabel(String labelText) {
        SpannableStringBuilder labelWithRequired = new SpannableStringBuilder();
        labelWithRequired.append(labelText);

        // Color the asterisk that marks the field as required.
        int colorGray = ContextCompat.getColor(context, R.color.grey_place_holder);
        int startPosition = labelWithRequired.length();

        labelWithRequired.append(" *");

        labelWithRequired.setSpan(new ForegroundColorSpan(colorGray), startPosition, labelWithRequired.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return labelWithRequired;
    }


    /**
     * Passes the value labels to createSpinnerAdapter and records each label-to-value pair in the
     * holder's valueMap, so the selection listener can turn a chosen label back into a value. If
     * labels repeat, the map keeps the value of the last one.
     */
    private void setupSpinner(Spinner spinner, List<ModuleListModel.Value> items, SpinnerViewHolder holder, String label, int position,Boolean required) {

        List<String> placeholderList = new ArrayList<>();

        // An empty values list still gets an adapter, so the placeholder is shown.
        if (!items.isEmpty()) {
            for (int a = 0; a < items.size(); a++) {
                placeholderList.add(items.get(a).getLabel());
                holder.valueMap.put(items.get(a).getLabel(), items.get(a).getValue());
            }
            ArrayAdapter arrayAdapter = createSpinnerAdapter(context, placeholderList, label,required);
            if (arrayAdapter != null) {
                holder.spinner.setAdapter(arrayAdapter);
            }

        } else {
            List<String> emptyList = new ArrayList<>();
            ArrayAdapter arrayAdapter = createSpinnerAdapter(context, emptyList, label,required);
            if (arrayAdapter != null) {
                holder.spinner.setAdapter(arrayAdapter);
            }
        }

        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String item = parent.getItemAtPosition(pos).toString();
                // Position 0 is the placeholder entry
                if (holder.spinner.getSelectedItemPosition() != 0) {
                    String value = null;
                    // The chosen label is read back from the spinner and looked up in valueMap. A
                    // label missing from the map stores null as the answer.
                    String selectedItemLabel = holder.spinner.getSelectedItem().toString();
                    value = holder.valueMap.get(selectedItemLabel);
                    // FormAdapter2.this is needed because the items parameter of setupSpinner
                    // hides the adapter's items field here.
                    FormAdapter2.this.items.get(position).setAnswerOfField(value);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    /**
     * values holds the list from the most recent bind; valueMap links shown labels to values for
     * the selection listener.
     */
    public class SpinnerViewHolder extends RecyclerView.ViewHolder {
        private Spinner spinner;
        private List<ModuleListModel.Value> values = new ArrayList<>();
        private HashMap<String, String> valueMap = new HashMap<>();

        public SpinnerViewHolder(View itemView) {
            super(itemView);
            TextInputLayout til = itemView.findViewById(R.id.input_layout_spinner);
            spinner = (Spinner) itemView.findViewById(R.id.spinner_type);
        }
    }


    /**
     * Shows one checkbox per Value and changes those Value objects in place. It keeps the list it
     * is given rather than a copy, so toggles show up in the parent form model.
     */
    private class CheckboxListAdapter extends RecyclerView.Adapter<CheckboxListAdapter.CheckboxItemViewHolder> {
        private List<ModuleListModel.Value> items = new ArrayList<>();
        /**
         * Unboxed in onBindViewHolder, so it must not be null; bindCheckbox always passes a
         * non-null flag or a literal.
         */
        private Boolean enabled;

        public CheckboxListAdapter(Context context, List<ModuleListModel.Value> itemList, Boolean enabled) {
            this.items = itemList;
            this.enabled = enabled;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Using the position as the view type gives every row its own type, so a holder is reused
         * only for the position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(CheckboxItemViewHolder holder, int position) {
            ModuleListModel.Value item = items.get(position);
            holder.checkBox.setText(item.getLabel());
            if (enabled) {
                holder.checkBox.setEnabled(enabled);
            } else {
                holder.checkBox.setEnabled(false);
            }
            // A null selected flag is shown as unchecked.
            if (item.getSelected() != null) {
                if (item.getSelected()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setChecked(false);
            }


            // Toggles the model's flag instead of reading the box's state: TRUE becomes false,
            // while false or null becomes true. notifyDataSetChanged then rebinds the rows, so
            // each box shows its flag. The listener holds the item from this bind.
            holder.checkBox.setOnClickListener(view -> {
                if (Boolean.TRUE.equals(item.getSelected())) {
                    item.setSelected(false);
                    notifyDataSetChanged();
                } else {
                    item.setSelected(true);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public CheckboxItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_checkbox, parent, false);
            CheckboxItemViewHolder vh = new CheckboxItemViewHolder(itemView);
            return vh;
        }

        public class CheckboxItemViewHolder extends RecyclerView.ViewHolder {
            private AppCompatCheckBox checkBox;

            public CheckboxItemViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.dialog_item_checkbox);
            }
        }
    }


    /**
     * The layout manager is set once per holder, using the outer adapter's context, before any
     * nested adapter is attached in bindCheckbox.
     */
    public class CheckboxGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        protected RecyclerView checkboxList;
        private List<RecyclerView.Adapter> listArray = new ArrayList<>();

        public CheckboxGroupViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.textViewLabel);
            checkboxList = itemView.findViewById(R.id.recyclerViewCheckBox);
            LinearLayoutManager linearLayout1 = new LinearLayoutManager(context);
            checkboxList.setLayoutManager(linearLayout1);
        }
    }

    public class RadioGroupViewHolder extends RecyclerView.ViewHolder {

        private RadioGroup radioGroup;
        private TextView label;

        public RadioGroupViewHolder(View itemView) {
            super(itemView);

            radioGroup = itemView.findViewById(R.id.radioGroup);
            label = itemView.findViewById(R.id.textViewLabel);
        }
    }


    /**
     * The watcher is added once, in the constructor, so recycling does not stack watchers. It
     * writes to whichever row the holder shows at the time, looked up through getAdapterPosition.
     */
    public class TextFieldViewHolder extends RecyclerView.ViewHolder {
        private TextInputLayout inputLayout;
        private TextInputEditText editText;

        public TextFieldViewHolder(View itemView) {
            super(itemView);
            inputLayout = itemView.findViewById(R.id.textInput);
            editText = itemView.findViewById(R.id.textInputEdittext);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable e) {
                    // Non-empty text is stored trimmed, so "  ab " is saved as "ab" while the
                    // field still shows the spaces. Empty text is stored as an empty string.
                    if (!e.toString().isEmpty()) {
                        items.get(getAdapterPosition()).setAnswerOfField(e.toString().trim());
                    } else {
                        items.get(getAdapterPosition()).setAnswerOfField(e.toString());
                    }

                }
            });

        }
    }


    /**
     * Same structure as TextFieldViewHolder. Its watcher stores the area's text, trimmed when
     * non-empty, into the model at the holder's current adapter position.
     */
    public class TextAreaViewHolder extends RecyclerView.ViewHolder {
        private TextInputLayout inputLayout;
        private TextInputEditText editText;

        public TextAreaViewHolder(View itemView) {
            super(itemView);
            inputLayout = itemView.findViewById(R.id.textInput);
            editText = itemView.findViewById(R.id.textInputEdittext);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable e) {
                    if (!e.toString().isEmpty()) {
                        items.get(getAdapterPosition()).setAnswerOfField(e.toString().trim());
                    } else {
                        items.get(getAdapterPosition()).setAnswerOfField(e.toString());
                    }
                }
            });

        }
    }

    /**
     * Its watcher stores whatever text the caller writes into the date field after a tap, so the
     * chosen date reaches the model just as typed text does.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        private TextInputLayout inputLayout;
        private TextInputEditText editText;

        public DateViewHolder(View itemView) {
            super(itemView);
            inputLayout = itemView.findViewById(R.id.textInput);
            editText = itemView.findViewById(R.id.textInputEdittext);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable e) {
                    if (!e.toString().isEmpty()) {
                        items.get(getAdapterPosition()).setAnswerOfField(e.toString().trim());
                    } else {
                        items.get(getAdapterPosition()).setAnswerOfField(e.toString());
                    }

                }
            });

        }
    }


    /**
     * The progress bar is shown by bindFileUpload and hidden by the Glide callbacks in response.
     */
    public class FileUploadViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        private TextView label;
        private ProgressBar progress;


        public FileUploadViewHolder(View itemView) {
            super(itemView);
            TextInputLayout inputLayout = itemView.findViewById(R.id.textInput);
            image = itemView.findViewById(R.id.imageViewSelectImg);
            label = itemView.findViewById(R.id.textViewLabel);
            progress = itemView.findViewById(R.id.progress);

        }
    }


}
