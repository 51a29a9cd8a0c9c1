/*
 * Shows a list of form field models as a RecyclerView of input widgets and writes the user's
 * answers back into those same model objects. getItemViewType turns each field's item type into a
 * code from 1 to 7, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder sends the holder to a bind method that sets the label or hint, the current
 * answer and the enabled state. Text holders save answers through TextWatchers, radio groups and
 * spinners through their listeners, and checkbox choices by flipping the selected flag on each
 * Value. Date and file-upload clicks go to the TextInputListener. The mode string decides whether
 * saved answers are preselected and whether the model's is_editable flag controls editing.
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
import com.garmerel.cubit.models.CampaignModel;

import app.callback.TextInputListener;
import app.constants.AppConstants;
import app.helpers.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list, not a copy, because the constructor assigns the list reference. The
     * holders and listeners call setAnswerOfField on its elements, so the caller reads the answers
     * from its own model objects.
     */
    private List<CampaignModel.FormListModel> formFields = new ArrayList<>();
    private TextInputListener<CampaignModel.FormListModel> listener;
    /**
     * Compared to AppConstants.EDIT_TYPE ignoring case; any other value is treated as entering a
     * new form.
     */
    private String mode;

    public FormAdapter(Context context, List<CampaignModel.FormListModel> li_masters, TextInputListener<CampaignModel.FormListModel> listener, String mode) {
        this.formFields = li_masters;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Gives each bind a new CheckBoxListAdapter over the model's Value list, so ticking a box
     * changes that model directly. In edit mode the boxes follow is_editable, and a null flag
     * means locked; outside edit mode they are always editable. When values is null or empty, no
     * adapter is attached.
     */
    private void bindCheckBox(final CheckBoxGroupHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);


        // A null required flag counts as not required. Unboxing a null Boolean in the inner if
        // would throw a NullPointerException.
        if (model.getRequired() != null) {
            if (model.getRequired()) {
                holder.label.setHint(buildRequiredLabel(model.getLabel()));
            } else {
                holder.label.setHint(model.getLabel());
            }
        } else {
            holder.label.setHint(model.getLabel());
        }


        if (model.getValues() != null && !model.getValues().isEmpty()) {
            if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
                RecyclerView.Adapter adapter;
                if (model.getIs_editable() != null) {
                    adapter = new CheckBoxListAdapter(context, model.getValues(), model.getIs_editable());
                } else {
                    adapter = new CheckBoxListAdapter(context, model.getValues(), Boolean.FALSE);
                }
                holder.choices.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                RecyclerView.Adapter adapter = new CheckBoxListAdapter(context, model.getValues(), Boolean.TRUE);
                holder.choices.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Calling setText fires the TextWatcher that EditTextHolder registered, which writes the text
     * back, trimmed, into the model at the holder's adapter position.
     */
    private void bindEditText(final EditTextHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);
        holder.input.setText(model.getAnswerOfField());
        // Only edit mode changes the enabled state: is_editable decides it, and a null flag locks
        // the field.
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            if (model.getIs_editable() != null) {
                holder.input.setEnabled(model.getIs_editable());
            } else {
                holder.input.setEnabled(false);
            }

        }
        if (model.getRequired() != null) {
            if (model.getRequired()) {
                holder.inputLayout.setHint(buildRequiredLabel(model.getLabel()));
            } else {
                holder.inputLayout.setHint(model.getLabel());
            }
        } else {
            holder.inputLayout.setHint(model.getLabel());

        }
        // Input type and length limit are set only when the field has a subtype. Maxlength is a
        // string parsed with Integer.parseInt, so "50" becomes 50. When maxlength is absent, 100
        // is passed. InputTypeHelper.getMaxLength receives the subtype and that number, and its
        // result becomes the LengthFilter cap.
        if (model.getSubtype() != null) {
            holder.input.setInputType(InputTypeHelper.getInputType(model.getSubtype()));
            if (model.getMaxlength() != null) {
                holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(model.getSubtype(), Integer.parseInt(model.getMaxlength())))});

            } else {
                holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(model.getSubtype(), 100))});
            }
        }


    }


    /**
     * Same binding as bindEditText, plus the TextInputLayout counter. The counter gets the same
     * computed maximum as the LengthFilter, so the count shown matches the cap on typing.
     */
    private void bindTextArea(final TextAreaHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);

        holder.input.setText(model.getAnswerOfField());
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            if (model.getIs_editable() != null) {
                holder.input.setEnabled(model.getIs_editable());
            } else {
                holder.input.setEnabled(false);
            }
        }

        if (model.getRequired() != null) {
            if (model.getRequired()) {

                holder.inputLayout.setHint(buildRequiredLabel(model.getLabel()));
            } else {
                holder.inputLayout.setHint(model.getLabel());
            }
        } else {
            holder.inputLayout.setHint(model.getLabel());

        }

        if (model.getSubtype() != null) {
            holder.input.setInputType(InputTypeHelper.getInputType(model.getSubtype()));
            if (model.getMaxlength() != null) {
                holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(model.getSubtype(), Integer.parseInt(model.getMaxlength())))});
                holder.inputLayout.setCounterMaxLength(InputTypeHelper.getMaxLength(model.getSubtype(), Integer.parseInt(model.getMaxlength())));

            } else {
                holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(InputTypeHelper.getMaxLength(model.getSubtype(), 100))});
                holder.inputLayout.setCounterMaxLength(InputTypeHelper.getMaxLength(model.getSubtype(), 100));
            }
        }

    }

    /**
     * The date text is not typed here. Clicks are passed to the listener together with the input
     * view. Whatever text ends up in input is copied to the model by the DateFieldHolder watcher.
     */
    private void bindDate(final DateFieldHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);

        holder.input.setText(model.getAnswerOfField());
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            if (model.getIs_editable() != null) {
                holder.input.setEnabled(model.getIs_editable());
            } else {
                holder.input.setEnabled(false);
            }
        }

        if (model.getRequired() != null) {
            if (model.getRequired()) {
                holder.inputLayout.setHint(buildRequiredLabel(model.getLabel()));
            } else {
                holder.inputLayout.setHint(model.getLabel());
            }
        } else {
            holder.inputLayout.setHint(model.getLabel());

        }

        // The lambda captures the position from bind time, not getAdapterPosition at click time.
        holder.input.setOnClickListener(view -> listener.onTextInputChanged(position, model, holder.input));
    }

    /**
     * In edit mode the saved answer is loaded as an image into holder.image, and the progress bar
     * shows until Glide reports success or failure. Outside edit mode only the label and the click
     * handler are set.
     */
    private void bindFileUpload(final FileUploadHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);
        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            holder.progress.setVisibility(View.VISIBLE);

            // Uri.encode escapes every character outside its default safe set except those listed.
            // This keeps URL structure, and '%' stays as is so existing escapes are not encoded
            // twice; for example "a b.jpg" becomes "a%20b.jpg". Both callbacks return false so
            // Glide still sets the image or the error state on the target itself.
            GlideApp.with(context).load(Uri.encode(model.getAnswerOfField(), "@#&=*+-_.,:!?()/~'%")).apply(new RequestOptions().placeholder(R.drawable.image_upload)).listener(new RequestListener<Drawable>() {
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
            // A disabled ImageView does not fire its click listener, so this flag also decides
            // whether onViewClick below can run.
            if (model.getIs_editable() != null) {
                holder.image.setEnabled(model.getIs_editable());
            } else {
                holder.image.setEnabled(false);
            }
        }


        if (model.getRequired() != null) {
            if (model.getRequired()) {
                holder.label.setText(buildRequiredLabel(model.getLabel()));
            } else {
                holder.label.setText(model.getLabel());
            }
        } else {
            holder.label.setText(model.getLabel());

        }

        // Forwards image taps with the bind-time position so the caller can pick a file for this
        // field.
        holder.image.setOnClickListener(v -> listener.onViewClick(position, model, v));
    }

    /**
     * Rebuilds the radio buttons on every bind, because a recycled holder may still hold buttons
     * for another field. setElevation needs API 21, which the NewApi suppression covers.
     */
    @SuppressLint({"ResourceType", "NewApi"})
    private void bindRadioGroup(final RadioGroupHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);

        if (model.getRequired() != null) {
            if (model.getRequired()) {
                holder.label.setText(buildRequiredLabel(model.getLabel()));
            } else {
                holder.label.setText(model.getLabel());
            }
        } else {
            holder.label.setText(model.getLabel());
        }


        // One LayoutParams object is shared by all buttons: full width, wrap height, and a 5dp top
        // margin converted through DensityUtils.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, DensityUtils.dpToPx(5), 0, 0);

        // Detached first so that removing the old buttons and checking the new ones does not run
        // the previous listener. That listener captured another field's model and position.
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.removeAllViews();

        if (model.getValues() != null) {
            for (int i = 0; i < model.getValues().size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setLayoutParams(params);
                // setTextSize(float) takes scaled pixels, so this is 15sp.
                radioButton.setTextSize(15);
                radioButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_black));
                radioButton.setElevation(2);
                radioButton.setText(model.getValues().get(i).getLabel());
                holder.radioGroup.addView(radioButton, params);
                if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
                    // Preselection matches the option's value, not its label, against the saved
                    // answer, ignoring case. If several options match, the last one checked stays
                    // checked because RadioGroup keeps one checked button.
                    if (model.getValues().get(i).getValue().equalsIgnoreCase(model.getAnswerOfField())) {
                        radioButton.setChecked(true);
                    }
                    if (model.getIs_editable() != null) {
                        radioButton.setEnabled(model.getIs_editable());
                    } else {
                        radioButton.setEnabled(false);
                    }
                }
            }
        }

        // Attached after the buttons are built, so the preselection above does not write to the
        // model. The checked button is mapped back to an option through its label text. For
        // example, with options Yes/"1" and No/"0", checking No stores "0". With duplicate labels,
        // the later option's value wins because the loop does not stop at the first match.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
                for (int i = 0; i < model.getValues().size(); i++) {
                    if (model.getValues().get(i).getLabel().equalsIgnoreCase(checkedRadioButton.getText().toString())) {
                        formFields.get(position).setAnswerOfField(model.getValues().get(i).getValue());
                    }
                }
            }
        });

    }

    /**
     * Falls back to an empty list so that setupSpinner's isEmpty check and the loop below never
     * see null.
     */
    private void bindSpinner(final SpinnerHolder holder, final int position) {
        final CampaignModel.FormListModel model = formFields.get(position);
        holder.values = model.getValues() != null ? model.getValues() : new ArrayList<>();

        if (model.getRequired() != null) {
            // A null required flag becomes FALSE because createSpinnerAdapter unboxes it.
            setupSpinner(holder.spinner, holder.values, holder, model.getLabel(), position, model.getRequired());
        } else {
            setupSpinner(holder.spinner, holder.values, holder, model.getLabel(), position, Boolean.FALSE);
        }

        if (mode.equalsIgnoreCase(AppConstants.EDIT_TYPE)) {
            // Starts at 0, the hint row, so an answer that matches no option leaves the hint
            // shown. For example, options A, B, C and answer "b" give i = 1 and selection 2.
            int index_of_item = 0;

            for (int i = 0; i < holder.values.size(); i++) {
                if (holder.values.get(i).getValue().equalsIgnoreCase(model.getAnswerOfField())) {
                    // Item 0 of the spinner is the label hint
                    index_of_item = i + 1;
                    break;
                }
            }
            if (index_of_item != -1) {
                holder.spinner.setSelection(index_of_item);
            }

            // Only edit mode changes the enabled state; a null is_editable locks the spinner.
            if (model.getIs_editable() != null) {
                holder.spinner.setEnabled(model.getIs_editable());
            } else {
                holder.spinner.setEnabled(false);
            }
        }

    }


    /**
     * Appends " *" after the label and colours only those two characters. For "Name" the span
     * covers 4 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span
     * uncoloured.
     */
    private SpannableStringBuilder buildRequiredLabel(String labelStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(labelStr);
        int start = ssb.length();
        ssb.append(" *");
        int end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.grey_place_holder)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }


    /**
     * Fills the holder's labelToValue map, because the spinner shows labels while the model stores
     * values. If two options share a label, the map keeps the later value. The adapter list is the
     * hint followed by the labels, which shifts each option's index by one.
     */
    private void setupSpinner(Spinner spinner, List<CampaignModel.Value> list_items, SpinnerHolder holder, String label, int pos, Boolean required) {
        List<String> listItems = new ArrayList<>();

        if (!list_items.isEmpty()) {
            for (int i = 0; i < list_items.size(); i++) {
                listItems.add(list_items.get(i).getLabel());
                holder.labelToValue.put(list_items.get(i).getLabel(), list_items.get(i).getValue());
            }

            ArrayAdapter<String> adapter = createSpinnerAdapter(context, listItems, label, required);

            if (adapter != null)
                holder.spinner.setAdapter(adapter);


        } else {
            List<String> lables = new ArrayList<>();
            ArrayAdapter<String> adapter = createSpinnerAdapter(context, lables, label, required);
            if (adapter != null)
                holder.spinner.setAdapter(adapter);
        }


        // Index 0 is the hint, so selecting it, including the initial selection on bind, never
        // overwrites the answer. Other rows look up their value by the displayed label and store
        // it in the field at the bind-time position pos.
        holder.spinner.
                setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View
                                    view, int position, long id) {
                                String selectedItemText = parent.getItemAtPosition(position).
                                        toString();
                                if (holder.spinner.getSelectedItemPosition() != 0) {
                                    String viewItem = holder.spinner.getSelectedItem().toString();
                                    String value = holder.labelToValue.get(viewItem);
                                    formFields.get(pos).setAnswerOfField(value);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });


    }

    /**
     * Returns the values of the selected options.
     */
    public List<String> getSelectedValues(List<CampaignModel.Value> items) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (Boolean.TRUE.equals(items.get(i).getSelected())) {
                result.add(items.get(i).getValue());

            }
        }
        return result;
    }

    /**
     * Same filter as getSelectedValues, but returns the Value objects themselves, so changes to
     * them affect the model list.
     */
    public List<CampaignModel.Value> getSelectedOptions(List<CampaignModel.Value> items) {
        List<CampaignModel.Value> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (Boolean.TRUE.equals(items.get(i).getSelected())) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return formFields == null ? 0 : formFields.size();
    }

    /**
     * The codes returned here must match those tested in onCreateViewHolder and switched on in
     * onBindViewHolder. A type not listed returns -1, which onCreateViewHolder rejects by
     * throwing.
     */
    @Override
    public int getItemViewType(int position) {
        final CampaignModel.FormListModel model = formFields.get(position);

        if (model.getItemType() == CampaignModel.ItemType.EDITTEXT) {
            return 1;

        } else if (model.getItemType() == CampaignModel.ItemType.SPINNER) {
            return 2;

        } else if (model.getItemType() == CampaignModel.ItemType.EDITTEXT_AREA) {

            return 3;
        } else if (model.getItemType() == CampaignModel.ItemType.EDITTEXT_DATE) {

            return 4;
        } else if (model.getItemType() == CampaignModel.ItemType.FILE_UPLOAD) {
            return 5;
        } else if (model.getItemType() == CampaignModel.ItemType.RADIOGROUP) {
            return 6;
        } else if (model.getItemType() == CampaignModel.ItemType.CHECKBOX) {

            return 7;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, so each cast matches the holder class that
        // onCreateViewHolder built for that code.
        switch (holder.getItemViewType()) {

            case 1:
                bindEditText((EditTextHolder) holder, position);
                break;

            case 3:
                bindTextArea((TextAreaHolder) holder, position);

                break;
            case 5:
                bindFileUpload((FileUploadHolder) holder, position);
                break;

            case 6:
                bindRadioGroup((RadioGroupHolder) holder, position);
                break;
            case 4:
                bindDate((DateFieldHolder) holder, position);
                break;
            case 2:
                bindSpinner((SpinnerHolder) holder, position);
                break;

            case 7:
                bindCheckBox((CheckBoxGroupHolder) holder, position);
                break;
            default:
                break;

        }
    }

    /**
     * The id equals the position, so it changes for a field whenever rows are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates one layout per view type code, attached later by RecyclerView (attachToRoot false).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_edittext, parent, false);
            return new EditTextHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_edittext_textarea, parent, false);
            return new TextAreaHolder(itemView);
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_edittext_date, parent, false);
            return new DateFieldHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_spinner, parent, false);
            return new SpinnerHolder(itemView);
        } else if (viewType == 5) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_fileupload, parent, false);
            return new FileUploadHolder(itemView);
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_radiogroup, parent, false);
            return new RadioGroupHolder(itemView);
        } else if (viewType == 7) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.form_checkbox, parent, false);
            return new CheckBoxGroupHolder(itemView);
        }

        // Reached for any code not handled above, including the -1 from getItemViewType.
        throw new RuntimeException("The type has to be ONE or TWO");
    }

    /**
     * Builds the spinner's rows with the label at index 0, followed by the option labels. When
     * required, row 0 is the plain text of the label plus " *", because String.valueOf keeps no
     * colour span. required is unboxed, so it must not be null. Exceptions while building are
     * printed and may lead to a null return, which setupSpinner checks.
     */
    public ArrayAdapter<String> createSpinnerAdapter(Context ctx, List<String> list, String label, Boolean
            required) {
        List<String> spinnerAdapter = new ArrayList<>();
        if (required) {
            spinnerAdapter.add(String.valueOf(buildRequiredLabel(label)));
        } else {
            spinnerAdapter.add(label);
        }

        for (int i = 0; i < list.size(); i++) {
            spinnerAdapter.add(list.get(i).toString());


        }
        ArrayAdapter<String> adapter = null;
        try {
            adapter = new ArrayAdapter<String>(ctx, R.layout.spinner_item, spinnerAdapter) {
                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    // ArrayAdapter built with only a layout resource needs that layout's root to
                    // be a TextView, so this cast holds for spinner_item.
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(ContextCompat.getColor(ctx, R.color.grey_place_holder));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_dark_black));
                    }
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(ContextCompat.getColor(ctx, R.color.grey_place_holder
                        ));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_dark_black));
                    }
                    return view;
                }

                // Makes the hint row unselectable in the dropdown, so the user can only pick real
                // options.
                @Override
                public boolean isEnabled(int position) {

                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            try {
                // The dropdown rows use the same spinner_item layout as the closed spinner.
                adapter.setDropDownViewResource(R.layout.spinner_item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adapter;
    }

    /**
     * Registers its TextWatcher once when the holder is created. The watcher reads
     * getAdapterPosition when it fires, so a recycled holder writes into the field it is bound to
     * now. Non-empty text is stored trimmed: "  abc " becomes "abc", and "   " becomes "".
     */
    public class EditTextHolder extends RecyclerView.ViewHolder {
        private TextInputLayout inputLayout;
        private TextInputEditText input;


        public EditTextHolder(View itemView) {
            super(itemView);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.textInput);
            input = (TextInputEditText) itemView.findViewById(R.id.textInputEdittext);

            input.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    if (!s.toString().isEmpty()) {
                        formFields.get(getAdapterPosition()).setAnswerOfField(s.toString().trim());
                    } else {
                        formFields.get(getAdapterPosition()).setAnswerOfField(s.toString());
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

        }


    }

    /**
     * Same write-back as EditTextHolder, for the multi-line layout whose counter bindTextArea
     * sets.
     */
    public class TextAreaHolder extends RecyclerView.ViewHolder {
        private TextInputLayout inputLayout;
        private TextInputEditText input;

        public TextAreaHolder(View itemView) {
            super(itemView);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.textInput);
            input = (TextInputEditText) itemView.findViewById(R.id.textInputEdittext);

            input.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    if (!s.toString().isEmpty()) {
                        formFields.get(getAdapterPosition()).setAnswerOfField(s.toString().trim());
                    } else {
                        formFields.get(getAdapterPosition()).setAnswerOfField(s.toString());
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

        }

    }

    /**
     * Same write-back as EditTextHolder, so a date put into the field by any means is stored in
     * the model.
     */
    public class DateFieldHolder extends RecyclerView.ViewHolder {
        private TextInputLayout inputLayout;
        private TextInputEditText input;


        public DateFieldHolder(View itemView) {
            super(itemView);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.textInput);
            input = (TextInputEditText) itemView.findViewById(R.id.textInputEdittext);

            input.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    if (!s.toString().isEmpty()) {
                        formFields.get(getAdapterPosition()).setAnswerOfField(s.toString().trim());
                    } else {
                        formFields.get(getAdapterPosition()).setAnswerOfField(s.toString());
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

        }

    }

    /**
     * labelToValue maps each displayed label to its stored value. setupSpinner fills it and the
     * selection listener reads it. values is replaced on every bind by bindSpinner.
     */
    public class SpinnerHolder extends RecyclerView.ViewHolder {
        private HashMap<String, String> labelToValue = new HashMap<>();
        private List<CampaignModel.Value> values = new ArrayList<>();
        private Spinner spinner;

        public SpinnerHolder(View itemView) {
            super(itemView);
            TextInputLayout input_layout = (TextInputLayout) itemView.findViewById(R.id.input_layout_spinner);
            spinner = itemView.findViewById(R.id.spinner_type);

        }
    }

    /**
     * image shows the uploaded file in edit mode and takes the tap that starts an upload; progress
     * covers the Glide load.
     */
    public class FileUploadHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        private TextView label;
        private ProgressBar progress;


        public FileUploadHolder(View itemView) {
            super(itemView);
            TextInputLayout inputLayout = (TextInputLayout) itemView.findViewById(R.id.textInput);
            image = (ImageView) itemView.findViewById(R.id.imageViewSelectImg);
            label = itemView.findViewById(R.id.textViewLabel);
            progress = itemView.findViewById(R.id.progress);
        }


    }

    public class RadioGroupHolder extends RecyclerView.ViewHolder {
        private RadioGroup radioGroup;
        private TextView label;

        public RadioGroupHolder(View itemView) {
            super(itemView);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
            label = itemView.findViewById(R.id.textViewLabel);
        }
    }

    /**
     * The choices list gets its LinearLayoutManager once, here; bindCheckBox swaps in a new
     * adapter on each bind.
     */
    public class CheckBoxGroupHolder extends RecyclerView.ViewHolder {
        protected RecyclerView choices;
        private List<CampaignModel.Value> values = new ArrayList<>();

        private TextView label;

        public CheckBoxGroupHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.textViewLabel);

            choices = itemView.findViewById(R.id.recyclerViewCheckBox);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
            choices.setLayoutManager(manager);
        }
    }

    /**
     * Works directly on the model's Value list, so a tick is saved by setting the selected flag on
     * the Value itself. editable is unboxed when binding, so it must not be null.
     */
    private class CheckBoxListAdapter extends RecyclerView.Adapter<CheckBoxListAdapter.CheckBoxHolder> {
        private List<CampaignModel.Value> values = new ArrayList<>();
        private Boolean editable = Boolean.FALSE;

        public CheckBoxListAdapter(Context context, List<CampaignModel.Value> values, Boolean editable) {
            this.values = values;
            this.editable = editable;
        }


        @Override
        public int getItemCount() {
            return values.size();
        }

        @Override
        public void onBindViewHolder(CheckBoxHolder holder, final int position) {

            final CampaignModel.Value value = values.get(position);
            holder.checkBox.setText(value.getLabel());


            // Both branches give the same result: an enabled box exactly when editable is TRUE.
            if (editable) {
                holder.checkBox.setEnabled(editable);
            } else {
                holder.checkBox.setEnabled(false);
            }

            // A null selected flag shows as unchecked.
            if (value.getSelected() != null) {
                if (value.getSelected()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setChecked(false);
            }


            // A null flag counts as unselected, so the first tap selects. The CheckBox already
            // toggles itself on click; notifyDataSetChanged then rebinds from the model so the box
            // and the flag agree.
            holder.checkBox.setOnClickListener(v -> {
                if (Boolean.TRUE.equals(value.getSelected())) {
                    value.setSelected(Boolean.FALSE);
                    notifyDataSetChanged();
                } else {
                    value.setSelected(Boolean.TRUE);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses
         * one row's holder for another row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public CheckBoxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.template_checkbox, parent, false);
            return new CheckBoxHolder(view);
        }

        public class CheckBoxHolder extends RecyclerView.ViewHolder {

            private AppCompatCheckBox checkBox;

            public CheckBoxHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.dialog_item_checkbox);
            }
        }
    }
}
