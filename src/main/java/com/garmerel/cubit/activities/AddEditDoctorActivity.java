/*
 * Builds and submits a dynamic add-or-edit form for a doctor record from a form definition passed
 * in the launching intent. onCreate binds the layout and calls initViews, which loads stored
 * permissions and reads the intent. readIntentData sets the title and hands the definition to
 * populateForm, which turns each definition entry into a FormListModel row in formFields and, when
 * editing, fills answers from the doctor JSON before attaching a FormAdapter. The adapter reports
 * image and date taps back through TextInputListener; image taps run a permission check, a square
 * crop and onActivityResult, which stores the cropped file path in the tapped row. The nested
 * FieldValidator checks required rows in order and only then calls submitForm, which packs
 * formFields into multipart parts and sends them through DynamicFormViewModel.
 */
package com.garmerel.cubit.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.InputTypeHelper;
import com.garmerel.cubit.helpers.custom_component.cropper.CropImage;
import com.garmerel.cubit.helpers.custom_component.cropper.CropImageView;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.CampaignModel.FormListModel;
import com.garmerel.cubit.models.CampaignModel.Forms;
import com.garmerel.cubit.models.CampaignModel.ItemType;

import app.adapter.FormAdapter;
import app.callback.TextInputListener;
import app.databinding2.AddEditDoctorActivityBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.DynamicFormViewModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button and as the adapter's TextInputListener, so
 * image and date taps from any row end up in onViewClick and onTextInputChanged here.
 */
public class AddEditDoctorActivity extends AppCompatActivity implements View.OnClickListener, TextInputListener<FormListModel> {
    /**
     * Created only once populateForm has at least one row; validation and submit call its
     * getSelectedOptions and getSelectedValues for checkbox groups.
     */
    private FormAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Single shared list of form rows: populateForm appends to it, the image-crop result and the
     * adapter write answers into it, and both FieldValidator and submitForm read it in list order,
     * so its order decides which error shows first and the order of the multipart parts.
     */
    private List<FormListModel> formFields = new ArrayList<>();
    private AddEditDoctorActivityBinding binding;
    /**
     * campaignId is read from the intent in both modes; doctorId is only read when editing and
     * stays empty when adding.
     */
    private String campaignId="",doctorId = "";
    /**
     * Parsed from the doctor_data extra when editing; its rows array supplies the prefilled
     * answers matched by key_name.
     */
    private JSONObject doctorData;
    /**
     * Adapter position of the last image-row tap; it must survive the trip through the permission
     * prompt and the cropper, because onActivityResult uses it to decide which row gets the image.
     */
    private int selectedPosition = 0;
    /**
     * Form definition from the intent; besides the row list, submitForm sends its id and its row
     * list again as the form and form_master_id parts.
     */
    private Forms form = null;
    /**
     * Mode string from the intent, compared case-insensitively with AppConstants.EDIT_TYPE and
     * ADD_TYPE to pick prefilling, the title prefix, the permission checked and which view-model
     * call is made.
     */
    String action = "";
    private DynamicFormViewModel viewModel;
    private SharedPreferences prefs;
    /**
     * Permission names loaded from preferences in initViews; submitForm needs create-doctors to
     * add and modify-doctors to edit, and stays empty when nothing is stored.
     */
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Inner class, so it reads formFields and adapter straight from the activity; initViews hands
     * an instance to the content binding as its listener.
     */
    public class FieldValidator {
        /**
         * Walks formFields in list order and checks only rows whose required flag is true,
         * treating a null flag as not required. The switch compares type strings case-sensitively,
         * so a row is checked only when its type matches one of these literals exactly. Each
         * failure shows one dialog and ends the walk, so the user sees at most one message per
         * attempt, and submitForm runs only when every required row passes.
         */
        public void validateFields() {

            // Set to false by the first failing rule; the check after the switch reads it to leave
            // the loop right after that row's dialog.
            boolean isValid = true;

            // Loop through the dynamic fields, stopping at the first invalid one
            for (int i = 0; i < formFields.size(); i++) {
                // Check if the field is required
                if (formFields.get(i).getRequired() != null && formFields.get(i).getRequired()) {
                    // Text, number, textarea and date rows all get the same two checks: an empty
                    // answer gives an is-required message, and a non-empty answer must also match
                    // the row's pattern through InputTypeHelper.matchesPattern, or a
                    // please-enter-valid message is shown.
                    switch (formFields.get(i).getType()) {
                        case "text":
                            if (formFields.get(i).getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), formFields.get(i).getLabel() + " is required", null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            } else {
                                if (!InputTypeHelper.matchesPattern(formFields.get(i).getAnswerOfField(), formFields.get(i).getPattern())) {
                                    DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Enter Valid " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                    isValid = false;
                                }
                            }
                            break;
                        case "number":
                            if (formFields.get(i).getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), formFields.get(i).getLabel() + " is required", null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            } else {
                                if (!InputTypeHelper.matchesPattern(formFields.get(i).getAnswerOfField(), formFields.get(i).getPattern())) {
                                    DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Enter Valid " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                    isValid = false;
                                }
                            }
                            break;
                        case "textarea":
                            if (formFields.get(i).getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), formFields.get(i).getLabel() + " is required", null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            } else {
                                if (!InputTypeHelper.matchesPattern(formFields.get(i).getAnswerOfField(), formFields.get(i).getPattern())) {
                                    DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Enter Valid " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                    isValid = false;
                                }
                            }
                            break;

                        case "date":
                            if (formFields.get(i).getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), formFields.get(i).getLabel() + " is required", null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            } else {
                                if (!InputTypeHelper.matchesPattern(formFields.get(i).getAnswerOfField(), formFields.get(i).getPattern())) {
                                    DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Enter Valid " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                    isValid = false;
                                }
                            }
                            break;
                        // Select, file and radio-group rows are only checked for an empty answer
                        // and have no pattern check; for a file row the answer is the cropped
                        // image path stored by showSelectedImage or the value prefilled when
                        // editing.
                        case "select":
                            if (formFields.get(i).getAnswerOfField().isEmpty()){
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Select " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }
                            break;

                        case "file":
                            if (formFields.get(i).getAnswerOfField().isEmpty()){
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Select or Capture " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }
                            break;

                        case "radio-group":

                            if (formFields.get(i).getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Select " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid=false;
                            }
                            break;

                        // Checkbox rows keep no answer string, so the adapter rebuilds the list of
                        // chosen options from the row's values, and an empty list counts as
                        // missing.
                        case "checkbox-group":
                            if (adapter.getSelectedOptions(formFields.get(i).getValues()).isEmpty()) {
                                DialogHelper.showDialog(AddEditDoctorActivity.this, getResources().getString(R.string.message), "Please Select " + formFields.get(i).getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }


                            break;
                    }
                }

                // Stops after the first failing row; without this, later rows could overwrite
                // isValid checks and stack one dialog per bad field.
                if (!isValid) {
                    break;
                }
            }


            // If all fields are valid, submit the form
            if (isValid) {
                // Reached only when the loop ran to the end with no failure, including when
                // formFields is empty or no row is required.
                submitForm();
            }
        }
    }

    /**
     * Called from onActivityResult after a crop succeeds. It first stores the path as the row's
     * answer so validation and submit see it, then shows the image in that row's view.
     */
    private void showSelectedImage(int pos,String filePath) {
        // Saving the path on the model is what submitForm later reads to build the file part; a
        // local path (not starting with http) is what makes it upload.
        formFields.get(pos).setAnswerOfField(filePath);
        // Looks up the live view holder for the tapped position; this relies on that row's view
        // still existing, which the item-view cache size set in populateForm helps keep true for
        // every row.
        ImageView imageView = recyclerView.findViewHolderForAdapterPosition(selectedPosition).itemView.findViewById(R.id.imageViewSelectImg);
        // Both Glide caches are skipped, so each load decodes the file at this path again rather
        // than reusing an earlier bitmap for the same path.
        GlideApp
                .with(this)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);

    }
    //Permission Handler Code
    private void checkImagePermissions() {
        // Asks for camera and external-storage write access together through Dexter; only the
        // listener below decides what happens next.
        Dexter
                .withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    // The two checks are separate ifs: a full grant opens the cropper, and any
                    // permanent denial offers the settings screen. A plain, non-permanent denial
                    // does neither, so the tap just has no effect until it is tried again.
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            startImageCrop();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }
                    // Goes on with the system prompt straight away instead of showing an
                    // explanation first.
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                             PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Opens a date picker that starts on today's date and, once a date is chosen, writes it into
     * the tapped row's text box through updateDateText.
     */
    private void showDatePicker(TextInputEditText editText) {
        Calendar calendar = Calendar.getInstance();
        // The same Calendar object serves as the default source and as the result holder; the
        // listener overwrites its fields with the chosen date.
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            // Calendar months are zero-based just like the picker's monthOfYear, so the month is
            // passed through as is with no plus or minus one.
            calendar.set(year, monthOfYear, dayOfMonth);
            updateDateText(calendar,editText);
        };

        // Get current date as default values
        int defaultYear = calendar.get(Calendar.YEAR);
        int defaultMonth = calendar.get(Calendar.MONTH);
        int defaultDay = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(this, dateSetListener, defaultYear, defaultMonth, defaultDay).show();
    }

    /**
     * Turns each definition entry into a FormListModel whose ItemType tells the adapter which row
     * layout to use: text and number become EDITTEXT, textarea EDITTEXT_AREA, date EDITTEXT_DATE,
     * select SPINNER, file FILE_UPLOAD, radio-group RADIOGROUP and checkbox-group CHECKBOX; any
     * other type is dropped silently. Type matching here ignores case. Rows are appended to
     * formFields, and the adapter is only created when at least one row was built.
     */
    private void populateForm(List<FormListModel> formData,String action) {
        // In add mode rows use the shorter constructor with no starting answer and no editable
        // flag; the edit branch below passes an empty answer and the entry's is_editable flag, and
        // then fills answers from doctorData.
        if (action.equalsIgnoreCase(AppConstants.ADD_TYPE)){
            for (int i = 0; i < formData.size(); i++) {
                // Determine field type and add the corresponding form field
                if (formData.get(i).getType().equalsIgnoreCase("text") || formData.get(i).getType().equalsIgnoreCase("number")) {
                    // Number fields get the fixed data type number no matter their subtype, while
                    // text fields keep their own subtype, so the adapter can pick the input type
                    // from one value.
                    String datatype= "";

                    if (formData.get(i).getType().equalsIgnoreCase("number")) {
                        datatype ="number";
                    } else {
                        datatype =formData.get(i).getSubtype();
                    }
                    formFields.add(new FormListModel(ItemType.EDITTEXT,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),datatype,formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));


                } else if (formData.get(i).getType().equalsIgnoreCase("textarea")){
                    formFields.add(new FormListModel(ItemType.EDITTEXT_AREA,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));
                } else if (formData.get(i).getType().equalsIgnoreCase("date")){
                    formFields.add(new FormListModel(ItemType.EDITTEXT_DATE,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));
                } else if (formData.get(i).getType().equalsIgnoreCase("select")){
                    formFields.add(new FormListModel(ItemType.SPINNER,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));
                } else if (formData.get(i).getType().equalsIgnoreCase("file")){
                    formFields.add(new FormListModel(ItemType.FILE_UPLOAD,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));
                } else if (formData.get(i).getType().equalsIgnoreCase("radio-group")){
                    formFields.add(new FormListModel(ItemType.RADIOGROUP,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));
                } else if (formData.get(i).getType().equalsIgnoreCase("checkbox-group")){
                    // Makes every option's selected flag non-null: a null flag becomes false and
                    // an existing one is set to its own value, so it does not change. The option
                    // objects are shared with the definition, so this changes the definition's
                    // options directly.
                    if (formData.get(i).getValues() != null){
                        for (int j1 = 0; j1 < formData.get(i).getValues().size(); j1++) {
                            if (formData.get(i).getValues().get(j1).getSelected()!=null){
                                formData.get(i).getValues().get(j1).setSelected(formData.get(i).getValues().get(j1).getSelected());
                            }else {
                                formData.get(i).getValues().get(j1).setSelected(false);
                            }

                        }
                    }

                    formFields.add(new FormListModel(ItemType.CHECKBOX,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),formData.get(i).getPlaceholder(),formData.get(i).getValues()));
                }
            }

            // With an empty definition, or only unknown types, no adapter is set and the list
            // stays blank; validation then passes and submit still runs.
            if (!formFields.isEmpty()){

                // Keeps as many off-screen row views as there are rows instead of recycling them,
                // so each row's view stays alive while scrolling, and
                // findViewHolderForAdapterPosition can still find it.
                recyclerView.setItemViewCacheSize(formFields.size());
                // Initialize adapter with the form fields data
                adapter = new FormAdapter(this,formFields, this,action);
                recyclerView.setAdapter(adapter);

            }
        }else {
            {
                // Any exception here, such as a JSON key missing from doctorData, is only printed;
                // if it happens before the adapter lines, no adapter is attached and the form
                // stays empty.
                try {
                    for (int i = 0; i < formData.size(); i++) {
                        // Determine field type and add the corresponding form field
                        if (formData.get(i).getType().equalsIgnoreCase("text") || formData.get(i).getType().equalsIgnoreCase("number")) {
                            String datatype= "";

                            if (formData.get(i).getType().equalsIgnoreCase("number")) {
                                datatype ="number";
                            } else {
                                datatype =formData.get(i).getSubtype();
                            }
                            // The empty string is the starting answer and is_editable is passed so
                            // the adapter can lock a field when editing; the same pair is passed
                            // for every type in this branch.
                            formFields.add(new FormListModel(ItemType.EDITTEXT,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),
                                    formData.get(i).getPattern(),datatype,formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));


                        } else if (formData.get(i).getType().equalsIgnoreCase("textarea")){
                            formFields.add(new FormListModel(ItemType.EDITTEXT_AREA,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),
                                    formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));
                        } else if (formData.get(i).getType().equalsIgnoreCase("date")){
                            formFields.add(new FormListModel(ItemType.EDITTEXT_DATE,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));
                        } else if (formData.get(i).getType().equalsIgnoreCase("select")){
                            formFields.add(new FormListModel(ItemType.SPINNER,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),
                                    formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));
                        } else if (formData.get(i).getType().equalsIgnoreCase("file")){
                            formFields.add(new FormListModel(ItemType.FILE_UPLOAD,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),
                                    formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));
                        } else if (formData.get(i).getType().equalsIgnoreCase("radio-group")){
                            formFields.add(new FormListModel(ItemType.RADIOGROUP,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),
                                    formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));
                        } else if (formData.get(i).getType().equalsIgnoreCase("checkbox-group")){
                            if (formData.get(i).getValues() != null){
                                for (int j1 = 0; j1 < formData.get(i).getValues().size(); j1++) {
                                    if (formData.get(i).getValues().get(j1).getSelected()!=null){
                                        formData.get(i).getValues().get(j1).setSelected(formData.get(i).getValues().get(j1).getSelected());
                                    }else {
                                        formData.get(i).getValues().get(j1).setSelected(false);
                                    }

                                }
                            }
                            formFields.add(new FormListModel(ItemType.CHECKBOX,formData.get(i).getName(),formData.get(i).getType(),formData.get(i).getLabel(),
                                    formData.get(i).getPattern(),formData.get(i).getSubtype(),formData.get(i).getRequired(),formData.get(i).getClassName(),
                                    formData.get(i).getMaxlength(),formData.get(i).getSort_order(),formData.get(i).getIs_viewable(),
                                    formData.get(i).getPlaceholder(),formData.get(i).getValues(),"",formData.get(i).getIs_editable()));
                        }
                    }

                    // Prefilling: for each row, every entry in doctorData's rows array whose
                    // key_name equals the row name (ignoring case) supplies the value in its name
                    // key. If several entries match one row, the later one wins for plain fields,
                    // while for checkboxes their selections add up.
                    if (!formFields.isEmpty()){
                        for (int k = 0; k < formFields.size(); k++) {
                            // The rows array is fetched again for every form row; an empty array
                            // skips prefilling but still attaches the adapter.
                            if (doctorData.getJSONArray("rows").length() > 0){
                                JSONArray rows = doctorData.getJSONArray("rows");
                                for (int j = 0; j < rows.length(); j++) {
                                    if (formFields.get(k).getName().equalsIgnoreCase(rows.getJSONObject(j).getString("key_name"))){
                                        // Checkbox answers come back as one comma-joined string
                                        // and are turned into option flags rather than stored as
                                        // the row's answer.
                                        if (formFields.get(k).getType().equalsIgnoreCase("checkbox-group")){
                                            if (!rows.getJSONObject(j).getString("name").isEmpty()){
                                                // Splits on a bare comma, so spaces are kept: the
                                                // string a,b gives a and b, while a, b gives a and a
                                                // leading-space b that will not match an option
                                                // value b.
                                                List<String> items = new ArrayList<>(Arrays.asList(rows.getJSONObject(j).getString("name").split(",")));
                                                for (int l = 0; l < formFields.get(k).getValues().size(); l++) {
                                                    for (int m = 0; m < items.size(); m++) {
                                                        // Each stored item is compared with each option
                                                        // value ignoring case and matching options are
                                                        // flagged selected; flags are only ever set to true
                                                        // here, never cleared.
                                                        if (items.get(m).equalsIgnoreCase(formFields.get(k).getValues().get(l).getValue())){
                                                            formFields.get(k).getValues().get(l).setSelected(true);
                                                        }

                                                    }




                                                }
                                            }
                                        }else {
                                            // Every non-checkbox type, including file, takes the
                                            // stored string as its answer; for a file row holding
                                            // an http address, submitForm later skips the upload
                                            // because of that prefix.
                                            formFields.get(k).setAnswerOfField(rows.getJSONObject(j).getString("name"));
                                        }

                                    }


                                }
                            }







                        }
                        // Same row-view caching and adapter setup as the add branch, done only
                        // after all answers are in place so the adapter binds prefilled values.
                        recyclerView.setItemViewCacheSize(formFields.size());
                        // Initialize adapter with the form fields data
                        adapter = new FormAdapter(this,formFields, this,action);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // The error is only printed; the screen shows whatever rows were attached
                    // before the failure, possibly none.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Launches the cropper with a fixed square frame (1:1), auto zoom, a rectangular crop shape
     * and guidelines shown while touching; its result comes back through onActivityResult.
     */
    private void startImageCrop() {
        CropImage.ActivityBuilder options = CropImage.activity();
        options.setFixAspectRatio(true);
        options.setAspectRatio(1, 1);
        options.setAutoZoomEnabled(true);
        options.setToolbarColor(R.color.colorPrimary);
        options.setCropShape(CropImageView.CropShape.RECTANGLE);
        options.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        options.start(this);
    }

    /**
     * Shown only after a permanent denial, when the system will no longer prompt; the positive
     * button leads the user to the app's own settings page, and the negative one just closes the
     * dialog.
     */
    private void showPermissionDeniedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            // Targets this package's details screen in system settings, built from a
            // package-scheme Uri of getPackageName().
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 101);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();

    }

    /**
     * Called by the adapter when a file row is tapped. The position is saved before the permission
     * check because the crop result comes back later in onActivityResult with no position of its
     * own.
     */
    @Override
    public void onViewClick(int position,FormListModel imagePath, View view) {
        selectedPosition = position;
        checkImagePermissions();
    }


    /**
     * Called by the adapter for date rows; whatever the position, it opens the picker on the given
     * input box, so the chosen text goes straight into that view.
     */
    @Override
    public void onTextInputChanged(int position,FormListModel fieldName, TextInputEditText inputText) {
        showDatePicker(inputText);
    }

    /**
     * Formats with a fixed yyyy-MM-dd pattern: a four-digit year, then the month and day padded to
     * two digits and joined by hyphens.
     */
    private void updateDateText(Calendar calendar,TextInputEditText editText) {
        String dateFormat = "yyyy-MM-dd";
        // Locale.US keeps Western digits whatever the device language, so the text stays in one
        // form for pattern checks and for the server.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        String date = sdf.format(calendar.getTime());
        editText.setText(date);
    }

    /**
     * Only results sent with request code 203 are read here; the image goes to the row saved in
     * selectedPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the cropped image result
        if (requestCode == 203) {
            // Reads the cropper's result out of the returned intent; a cancelled or failed crop
            // leaves the row unchanged.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK && result != null) {
                final Uri resultUri = result.getUri();
                try {
                    // Passes the file-system path of the result Uri, which is what Glide loads and
                    // what submitForm later wraps as a File. Any failure, such as the row view
                    // being gone, is only printed.
                    showSelectedImage(selectedPosition,resultUri.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Runs after validation passes. It checks the network, then builds a multipart request from
     * formFields, picks add or update by action and permission, and handles the server's answer in
     * the observer. The progress dialog is shown once the view model exists and dismissed in every
     * path that follows.
     */
    private void submitForm() {

        // No network gives the no-internet dialog and a slow connection gives the slow-connection
        // dialog; in both cases nothing is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {


                // With no view model nothing happens and no progress dialog is shown.
                if (viewModel!=null){

                    // Handle the submitted form data
                    ProgressHelper.showProgress(this);
                    // A LinkedHashMap keeps insertion order, so text parts go out in the order the
                    // form rows appear; a later put with the same key replaces the earlier value.
                    LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
                    List<MultipartBody.Part> files = new ArrayList<>();

                    // Sends the definition's row list as its toString text under form, only when
                    // the list is not empty.
                    if (!form.getDynamicFormList().isEmpty()){

                        params.put("form",  AppConstants.buildMultipartBody(form.getDynamicFormList().toString()));
                    }

                    // Always sent, even in add mode where doctorId is empty; form_master_id is the
                    // id of the form definition.
                    params.put("campaign_id", AppConstants.buildMultipartBody(campaignId));
                    params.put("form_master_id", AppConstants.buildMultipartBody(form.getId()));

                    // Each row adds at most one part, except checkbox rows, which add one per
                    // selected value; empty answers add nothing.
                    for (int i = 0; i < formFields.size(); i++) {

                        // Arrow-style cases do not fall through, so each type runs only its own
                        // block; the switch matches exact lowercase type strings, so rows of other
                        // types are left out.
                        switch (formFields.get(i).getType()) {
                            case "file" -> {
                                // Only local paths are uploaded; an answer starting with http, as
                                // prefilled when editing, is a picture already on the server and
                                // is not sent again.
                                if (!formFields.get(i).getAnswerOfField().isEmpty() && !formFields.get(i).getAnswerOfField().startsWith("http")) {
                                    File file = new File(formFields.get(i).getAnswerOfField());
                                    // create RequestBody instance from file
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                                    // The part takes the row name as its form field name and the
                                    // file's own name as its filename.
                                    files.add(MultipartBody.Part.createFormData(formFields.get(i).getName(), file.getName(), requestFile));

                                }
                            }
                            // Text, number, textarea, date, select and radio-group all send the
                            // answer string as a plain text part keyed by the row name.
                            case "text", "number" -> {
                                if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                    RequestBody requestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                    params.put(formFields.get(i).getName(), requestBody);
                                }

                            }
                            case "textarea" -> {
                                if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                    RequestBody requestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                    params.put(formFields.get(i).getName(), requestBody);
                                }
                            }
                            case "date" -> {
                                if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                    RequestBody requestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                    params.put(formFields.get(i).getName(), requestBody);
                                }
                            }
                            case "select" -> {
                                if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                    RequestBody requestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                    params.put(formFields.get(i).getName(), requestBody);
                                }
                            }
                            case "radio-group" -> {
                                if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                    RequestBody requestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                    params.put(formFields.get(i).getName(), requestBody);
                                }
                            }
                            // Each selected value becomes its own indexed part: a row named tags
                            // with two selections sends tags[0] and tags[1], in the order
                            // getSelectedValues returns them.
                            case "checkbox-group" -> {
                                if (!adapter.getSelectedOptions(formFields.get(i).getValues()).isEmpty()) {


                                    // getSelectedValues is called again on every pass and once
                                    // more inside, so the list it returns must stay the same
                                    // between calls for the indexes to line up.
                                    for (int j = 0; j < adapter.getSelectedValues(formFields.get(i).getValues()).size(); j++) {
                                        RequestBody requestBody = AppConstants.buildMultipartBody(adapter.getSelectedValues(formFields.get(i).getValues()).get(j).toString());
                                        params.put(formFields.get(i).getName()+"["+j+"]", requestBody);
                                    }
                                }
                            }
                        }
                    }

                    if (!params.isEmpty()){

                        // Edit mode needs modify-doctors and calls updateDoctor with doctorId; any
                        // other action needs create-doctors and calls addDoctor.
                        if (action.equalsIgnoreCase(AppConstants.EDIT_TYPE)){

                            if (permissions.contains("modify-doctors")){

                                // Marks the request as an update by sending a _method part with
                                // value PUT along with the fields.
                                params.put("_method", AppConstants.buildMultipartBody("PUT"));

                                // The auth value is the stored token type, a space and the access
                                // token; with token type Bearer and token abc it becomes Bearer
                                // abc, and each missing preference falls back to a single space.
                                viewModel.updateDoctor(prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " "+ prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "),params,files,doctorId).observe(this, bean -> {
                                    // Dismissed first so the progress dialog never stays up behind
                                    // any result dialog or the maintenance screen.
                                    ProgressHelper. dismissProgress(this);
                                    if (bean!=null){
                                        // Only 201 counts as success; its dialog is given finish
                                        // as the OK action, so the screen closes after the user
                                        // confirms.
                                        if (bean.getStatus() == 201) {

                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), () -> finish(), null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                        } else if (bean.getStatus() == 400) {
                                            // For 400, a non-empty error object is searched in
                                            // form-row order and only the first row name found
                                            // there has its message shown; if no row name matches,
                                            // no dialog appears. A null or empty error object
                                            // falls back to the general message.
                                            if (bean.getError() !=null){

                                                if (bean.getError().size()>0 ){
                                                    for (int i = 0; i < formFields.size(); i++) {
                                                        if (bean.getError().has(formFields.get(i).getName())){
                                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getError().get(formFields.get(i).getName()).getAsString(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                                            break;
                                                        }
                                                    }
                                                }else {
                                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                                }
                                            }else {
                                                DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                            }
                                        } else if (bean.getStatus() == 401) {

                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                        }else if (bean.getStatus() == 403) {

                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                        }
                                        else if (bean.getStatus() == 503) {

                                            // 503 leaves this screen for the maintenance screen
                                            // and closes this one, so the user cannot come back to
                                            // the filled-in form.
                                            startActivity(new Intent(this, MaitainanceActivity.class));
                                            finish();

                                        } else {
                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                        }
                                    }else {
                                        // A null result is shown as a connection failure in a
                                        // short toast rather than a dialog.
                                        Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                                    }

                                });

                            }else {
                                // Without the needed permission the request is never sent; the
                                // progress dialog opened above is closed before the access-denied
                                // message.
                                ProgressHelper. dismissProgress(this);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                            }


                        }else {

                            // Add path; its response handling matches the edit path above, except
                            // that no doctor id and no _method part are sent.
                            if (permissions.contains("create-doctors")){

                                // Same auth value as the update call; parts and files are built
                                // the same way.
                                viewModel.addDoctor(prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " "+ prefs.getString(AppConstants.USER_ACCESS_TOKEN, " "),params,files).observe(this, bean -> {
                                    ProgressHelper. dismissProgress(this);
                                    if (bean!=null){
                                        if (bean.getStatus() == 201) {

                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), () -> finish(), null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                        } else if (bean.getStatus() == 400) {
                                            if (bean.getError() !=null){

                                                if (bean.getError().size()>0 ){
                                                    for (int i = 0; i < formFields.size(); i++) {
                                                        if (bean.getError().has(formFields.get(i).getName())){
                                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getError().get(formFields.get(i).getName()).getAsString(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                                            break;
                                                        }
                                                    }
                                                }else {
                                                    DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                                }
                                            }else {
                                                DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                            }
                                        } else if (bean.getStatus() == 401) {

                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                        }else if (bean.getStatus() == 403) {

                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                                        }
                                        else if (bean.getStatus() == 503) {

                                            startActivity(new Intent(this, MaitainanceActivity.class));
                                            finish();

                                        } else {
                                            DialogHelper.showDialog(this, getResources().getString(R.string.message), bean.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                        }
                                    }else {
                                        Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                                    }

                                });

                            }else {
                                // Same handling as the missing modify-doctors case: close the
                                // progress dialog, then show access denied.
                                ProgressHelper. dismissProgress(this);
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                            }



                        }
                    }



                }

            } else {

                // Shown when a connection exists but NetworkUtils reports it as not fast enough;
                // the form stays filled so the user can try again.
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

            }
        } else {

            // No-network case; nothing is sent and the form stays as it is.
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

        }


    }

    /**
     * Reads the mode and the form definition from the intent, sets the toolbar title from the
     * definition's label, and builds the rows. Both modes read dynamic_form_list and campId; only
     * edit mode reads doctor_id and doctor_data.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent!=null){
            // The mode must be present; it is compared right after with no null check.
            action = intent.getStringExtra(AppConstants.ADD_EDIT_DOCTOR);

            if (action.equalsIgnoreCase(AppConstants.EDIT_TYPE)){
                form = intent.getParcelableExtra("dynamic_form_list");
                campaignId = intent.getStringExtra("campId");
                doctorId  = intent.getStringExtra("doctor_id");
                ActivityTitle title = new ActivityTitle();
                // The label is shown with only its first letter capitalised: a label of DOCTOR or
                // doctor gives Edit Doctor. A null label gives the generic Edit Form or Add Form
                // title.
                if (form.getSettings().getLabel() != null) {
                    title.setScreen_title("Edit " + form.getSettings().getLabel().substring(0,1).toUpperCase() + form.getSettings().getLabel().substring(1).toLowerCase());
                } else {
                    title.setScreen_title("Edit Form");
                }
                binding.appBarBack.setActivityTitle(title);
                try {
                    // A doctor_data string that is not valid JSON is ignored and doctorData stays
                    // unset; the row lookup in populateForm then fails and its catch prints the
                    // error, leaving the form without an adapter.
                    doctorData = new JSONObject(intent.getStringExtra("doctor_data"));
                }catch (JSONException e){
                    
                }
               // Called only after doctorData is parsed, because prefilling reads it.
               populateForm(form.getDynamicFormList(),action);
            }else {
                // Add mode never reads doctor_id or doctor_data, so doctorId stays empty and no
                // prefilling happens.
                form = intent.getParcelableExtra("dynamic_form_list");
                campaignId = intent.getStringExtra("campId");
                ActivityTitle title = new ActivityTitle();
                if (form.getSettings().getLabel() != null) {
                    title.setScreen_title("Add " + form.getSettings().getLabel().substring(0,1).toUpperCase() + form.getSettings().getLabel().substring(1).toLowerCase());
                } else {
                    title.setScreen_title("Add Form");
                }
                binding.appBarBack.setActivityTitle(title);

                populateForm(form.getDynamicFormList(),action);

            }
        }
    }

    /**
     * Must run after binding is set, because it reaches into binding.content and
     * binding.appBarBack. The RecyclerView and its layout manager are set up before
     * readIntentData, because populateForm attaches the adapter to it.
     */
    private void initViews() {
        recyclerView =findViewById(R.id.recyclerViewDynamic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The view model comes from the activity's provider, so the same instance is returned
        // again after a configuration change.
        viewModel = ViewModelProviders.of(this).get(DynamicFormViewModel.class);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty or missing preference leaves permissions as the empty list, so both the create
        // and modify checks in submitForm fail.
        if (!prefs.getString("permission_list", "").isEmpty()){

            // The stored list is split on a comma followed by a space: create-doctors,
            // modify-doctors becomes two entries, while entries joined by a bare comma would stay
            // one string and fail the contains checks.
            permissions = new ArrayList<>(Arrays.asList(prefs.getString("permission_list", "").split(", ")));
        }
        // The validator is passed to the layout binding, whose submit control is what starts
        // FieldValidator.validateFields.
        FieldValidator fieldValidator = new FieldValidator();
        binding.content.setListener(fieldValidator);
        binding.appBarBack.layoutImageBack.setOnClickListener(this);
        // Runs last, once the RecyclerView, view model, preferences and permissions are ready,
        // since building rows and submitting use all of them.
        readIntentData();
    }

    /**
     * Only the back layout in the app bar is registered with this listener, and it closes the
     * screen without saving anything.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.LayoutImageViewBack){
            finish();

        }
    }

    /**
     * Entry point: inflates and binds the layout, then hands over to initViews.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_doctor);
        // The binding is stored before initViews runs, because initViews and readIntentData use it
        // for the listener and the title.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_edit_doctor);
        initViews();
    }
}
