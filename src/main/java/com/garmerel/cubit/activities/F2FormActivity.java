/*
 * Collects the answers to a module's secondary form and turns them into one multipart request.
 * onCreate binds the layout, and initViews then reads the intent extras and builds one row per
 * supported field into a RecyclerView through FormAdapter2. The activity and the adapter share the
 * formFields list: text answers and cropped image paths are stored on its items, and validation
 * and the request read them from there. When the submit button's FormValidator passes, proceed
 * checks access and submitRequest sends the parts. For a poster template, PosterViewModel makes a
 * preview that opens PosterTemplatePreviewActivity; otherwise SubmitModuleViewModel sends the
 * request and the screen closes after a message.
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
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.GifTemplateListModel;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.ModuleListModel.FormListModel;
import com.garmerel.cubit.models.ModuleListModel.ItemType;
import com.garmerel.cubit.models.PosterTemplateListModel;
import com.garmerel.cubit.models.VideoMasterListModel;
import com.garmerel.cubit.models.VideoTemplateListModel;

import app.adapter.FormAdapter2;
import app.callback.TextInputListener;
import app.databinding2.BaseAppbarF2FormBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.PosterViewModel;
import app.viewmodel.SubmitModuleViewModel;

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
import java.util.Map;

/**
 * The second ("F2") form of a poster, GIF or video request: renders the module's secondary form
 * and, once it validates, has the poster preview generated and opens it (poster modules) or sends
 * the custom request itself (GIF and video modules, which have no preview screen).
 */
public class F2FormActivity extends AppCompatActivity implements View.OnClickListener, TextInputListener<FormListModel> {
    private FormAdapter2 adapter;
    private RecyclerView recyclerView;
    /**
     * One list, handed to the adapter in populateForm; selected images, validation,
     * collectCheckedBoxes and submitRequest all work on these same items.
     */
    private ArrayList<FormListModel> formFields = new ArrayList<>();
    private BaseAppbarF2FormBinding binding;
    /**
     * The "" defaults are overwritten in readIntentData, where getStringExtra gives null for any
     * missing extra.
     */
    private String campId = "", moduleId = "", languageId = "", doctorId = "", doctorData = null;
    private ModuleListModel.Data moduleData = null;
    private ModuleListModel.Forms secondaryForms = null;
    /**
     * At most one template branch is expected per screen; submitRequest picks the template id from
     * the first non-null of poster, GIF and video, in that order.
     */
    private PosterTemplateListModel.Data posterTemplateData;
    private GifMasterListModel.Data gifMasterData;
    private GifTemplateListModel.Data gifTemplateData;
    private VideoMasterListModel.Data videoMasterData;
    private VideoTemplateListModel.Data videoTemplateData;
    /**
     * Set by onViewClick before the permission check, so the crop result that arrives later in
     * onActivityResult is written to the row that was tapped.
     */
    private int selectedPosition = 0;
    private SubmitModuleViewModel viewModel;
    private PosterViewModel posterViewModel;
    private SharedPreferences prefs;
    /**
     * Filled from the comma-separated "permission_list" preference; it stays empty when that
     * preference is missing or blank.
     */
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Checks the required fields in list order and stops at the first failing one, showing one
     * dialog; proceeds only when every required field passes.
     */
    public class FormValidator {
        /**
         * isValid turns false at the first failing field; the loop then breaks, so the user sees
         * only that field's dialog and must submit again after fixing it.
         */
        public void validate() {
            boolean isValid = true;
            for (int i = 0; i < formFields.size(); i++) {
                FormListModel field = formFields.get(i);
                // getRequired is a Boolean, so a null value counts as not required, and such a
                // field is never checked.
                if (field.getRequired() != null && field.getRequired()) {
                    // Types not listed here get no check, even when they are marked required.
                    switch (field.getType()) {
                        case "text":
                        case "number":
                        case "textarea":
                        case "date":
                            // Empty first, then the field's pattern, as on the record form.
                            if (field.getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(F2FormActivity.this, getResources().getString(R.string.message), field.getLabel() + " is required", null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            } else if (!InputTypeHelper.matchesPattern(field.getAnswerOfField(), field.getPattern())) {
                                DialogHelper.showDialog(F2FormActivity.this, getResources().getString(R.string.message), "Please Enter Valid " + field.getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }
                            break;
                        case "select":
                        case "radio-group":
                            if (field.getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(F2FormActivity.this, getResources().getString(R.string.message), "Please Select " + field.getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }
                            break;
                        case "file":
                            if (field.getAnswerOfField().isEmpty()) {
                                DialogHelper.showDialog(F2FormActivity.this, getResources().getString(R.string.message), "Please Select or Capture " + field.getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }
                            break;
                        case "checkbox-group":
                            // Checkbox groups keep no answer string; the ticked options are read
                            // from the field's values.
                            if (adapter.getSelectedOptions(field.getValues()).isEmpty()) {
                                DialogHelper.showDialog(F2FormActivity.this, getResources().getString(R.string.message), "Please Select " + field.getLabel(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                isValid = false;
                            }
                            break;
                    }
                }
                if (!isValid) {
                    break;
                }
            }

            if (isValid) {
                proceed();
            }
        }
    }

    /**
     * The ticked values of every checkbox-group field, in form order; the preview and the request
     * send them as name[0], name[1] and so on.
     */
    private ArrayList<String> collectCheckedBoxes() {
        ArrayList<String> checkedBoxes = new ArrayList<>();
        for (FormListModel field : formFields) {
            // Fields whose values list is null are skipped, so they add nothing to the list.
            if (field.getType().equalsIgnoreCase("checkbox-group") && field.getValues() != null) {
                checkedBoxes.addAll(adapter.getSelectedValues(field.getValues()));
            }
        }
        return checkedBoxes;
    }

    /**
     * Poster requests always continue; GIF and video requests need "create-custom-request" among
     * the stored permissions, and without it the access-denied dialog closes the screen when OK is
     * tapped.
     */
    private void proceed() {
        // Posters are generated as a preview first; the preview screen then sends the request.
        if (posterTemplateData != null || permissions.contains("create-custom-request")) {
            submitRequest();
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), () -> finish(), null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Opens the poster preview with the image that custom/generate_template made.
     */
    private void openPreview(String templateImage) {
        Intent intent = new Intent(this, PosterTemplatePreviewActivity.class);
        intent.putExtra("campId", campId);
        intent.putExtra("poster_template_data", posterTemplateData);
        intent.putExtra("doctor_id", doctorId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("module_data", moduleData);
        intent.putExtra("languageId", languageId);
        intent.putExtra("secondaryForms", secondaryForms);
        intent.putExtra("templateImage", templateImage);
        intent.putExtra("doctor_data", doctorData);
        intent.putParcelableArrayListExtra("f2_form", formFields);
        intent.putStringArrayListExtra("checkedBoxList", collectCheckedBoxes());
        startActivity(intent);
    }

    /**
     * The multipart parts that the poster preview sends (plus the masterfile id of GIFs and
     * videos): posters to custom/generate_template for their preview, GIFs and videos to
     * custom/request.
     */
    private void submitRequest() {
        // Nothing is sent offline or on a slow link; each case only shows its own dialog and
        // leaves the form as it is.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                // When viewModel is null nothing happens, and no progress is shown either.
                if (viewModel != null) {
                    ProgressHelper.showProgress(this);
                    // map holds the fixed ids, mapString the typed answers and fileList the
                    // images; the LinkedHashMaps keep parts in the order they were put.
                    Map<String, RequestBody> map = new LinkedHashMap<>();
                    Map<String, RequestBody> mapString = new LinkedHashMap<>();
                    List<MultipartBody.Part> fileList = new ArrayList<>();

                    // Worked example: with posterTemplateData set, templateId is the poster's id
                    // and masterId is null, so no masterfile_id part is sent; with GIF data, both
                    // ids come from the GIF objects.
                    String templateId = posterTemplateData != null ? posterTemplateData.getId() : gifTemplateData != null ? gifTemplateData.getId() : videoTemplateData != null ? videoTemplateData.getId() : null;
                    String masterId = gifMasterData != null ? gifMasterData.getId() : videoMasterData != null ? videoMasterData.getId() : null;
                    // Ids that are null are left out rather than sent as empty parts.
                    if (templateId != null) {
                        map.put("template_id", AppConstants.buildMultipartBody(templateId));
                    }
                    if (masterId != null) {
                        map.put("masterfile_id", AppConstants.buildMultipartBody(masterId));
                    }
                    // Campaign, module, language and doctor ids are always sent, even when an
                    // extra was missing.
                    map.put("campaign_id", AppConstants.buildMultipartBody(campId));
                    map.put("module_id", AppConstants.buildMultipartBody(moduleId));
                    map.put("language_id", AppConstants.buildMultipartBody(languageId));
                    map.put("doctor_id", AppConstants.buildMultipartBody(doctorId));
                    // Reads secondaryForms directly, so it expects the secondaryForms extra to
                    // have been present.
                    map.put("form_id", AppConstants.buildMultipartBody(secondaryForms.getId()));

                    for (FormListModel field : formFields) {
                        switch (field.getType()) {
                            case "file":
                                // Only local paths are uploaded.
                                if (!field.getAnswerOfField().isEmpty() && !field.getAnswerOfField().startsWith("http")) {
                                    File file = new File(field.getAnswerOfField());
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                                    fileList.add(MultipartBody.Part.createFormData(field.getName(), file.getName(), requestFile));
                                }
                                break;
                            case "text":
                            case "number":
                            case "textarea":
                            case "date":
                            case "select":
                            case "radio-group":
                                // Empty optional answers are left out instead of being sent as
                                // empty strings.
                                if (!field.getAnswerOfField().isEmpty()) {
                                    mapString.put(field.getName(), AppConstants.buildMultipartBody(field.getAnswerOfField()));
                                }
                                break;
                            case "checkbox-group":
                                if (field.getValues() != null) {
                                    List<String> values = adapter.getSelectedValues(field.getValues());
                                    // Ticked options are numbered from zero in the order
                                    // getSelectedValues returns them; for a field "tags" with two
                                    // ticks this gives tags[0] and tags[1].
                                    for (int j = 0; j < values.size(); j++) {
                                        mapString.put(field.getName() + "[" + j + "]", AppConstants.buildMultipartBody(values.get(j)));
                                    }
                                }
                                break;
                        }
                    }

                    // The header value is type and token joined by a space, for example "Bearer"
                    // and "abc" give "Bearer abc"; a missing preference falls back to a single
                    // space.
                    String token = prefs.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + prefs.getString(AppConstants.USER_ACCESS_TOKEN, " ");
                    if (posterTemplateData != null) {
                        // The observer is bound to this activity's lifecycle; getData is read only
                        // inside onCreated, that is only after a 201 reply.
                        posterViewModel.generatePreview(token, map, mapString, fileList).observe(this, previewModel -> showReply(previewModel == null ? null : previewModel.getStatus(),
                                previewModel == null ? null : previewModel.getMessage(), () -> openPreview(previewModel.getData().getPreview())));
                    } else {
                        // On 201 the server's own message is shown, and tapping OK closes the
                        // form.
                        viewModel.loadSubmitModule(token, map, mapString, fileList).observe(this, requestModel -> showReply(requestModel == null ? null : requestModel.getStatus(),
                                requestModel == null ? null : requestModel.getMessage(), () -> DialogHelper.showDialog(this, getResources().getString(R.string.message), requestModel.getMessage(), () -> finish(), null, false, false, getString(R.string.ok), getString(R.string.cancle))));
                    }
                }
            } else {
                // Connected but on a slow mobile type, for example EDGE or GPRS, where
                // NetworkUtils.isConnectionFast returns false.
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * A reply of either call (status null when there is none): 201 runs onCreated, 503 opens the
     * maintenance screen, any other status shows the server's message.
     */
    private void showReply(Integer status, String message, Runnable onCreated) {
        // Dismissed first, so the progress shown in submitRequest is cleared whatever the reply
        // is.
        ProgressHelper.dismissProgress(this);
        if (status == null) {
            // A null status means no reply model came back, so a generic connection toast is shown
            // instead of a server message.
            Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
        } else if (status == 201) {
            onCreated.run();
        } else if (status == 503) {
            startActivity(new Intent(this, MaitainanceActivity.class));
            // Finishing here means Back from the maintenance screen does not return to this form.
            finish();
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.message), message, null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * Builds the form rows from the secondary form definition, as the record form does in add mode.
     */
    private void populateForm(List<FormListModel> formData) {
        for (FormListModel field : formData) {
            ItemType itemType = null;
            // Starts as the field's subtype; only "number" fields override it, so the adapter can
            // use a numeric input for them.
            String datatype = field.getSubtype();
            if (field.getType().equalsIgnoreCase("text") || field.getType().equalsIgnoreCase("number")) {
                itemType = ItemType.EDITTEXT;
                if (field.getType().equalsIgnoreCase("number")) {
                    datatype = "number";
                }
            } else if (field.getType().equalsIgnoreCase("textarea")) {
                itemType = ItemType.EDITTEXT_AREA;
            } else if (field.getType().equalsIgnoreCase("date")) {
                itemType = ItemType.EDITTEXT_DATE;
            } else if (field.getType().equalsIgnoreCase("select")) {
                itemType = ItemType.SPINNER;
            } else if (field.getType().equalsIgnoreCase("file")) {
                itemType = ItemType.FILE_UPLOAD;
            } else if (field.getType().equalsIgnoreCase("radio-group")) {
                itemType = ItemType.RADIOGROUP;
            } else if (field.getType().equalsIgnoreCase("checkbox-group")) {
                // Checkbox groups keep their options in values; their answer string stays "" and
                // is never read for them.
                itemType = ItemType.CHECKBOX;
                // Every option gets a definite selected flag before the adapter reads it.
                if (field.getValues() != null) {
                    for (int j = 0; j < field.getValues().size(); j++) {
                        if (field.getValues().get(j).getSelected() == null) {
                            field.getValues().get(j).setSelected(false);
                        }
                    }
                }
            }
            // Every answer starts as "" (not null): validation and the request read it with isEmpty().
            if (itemType != null) {
                // A new model is built for each row, so the definition list from the intent is not
                // used as the adapter's data.
                formFields.add(new FormListModel(itemType, field.getName(), field.getType(), field.getLabel(), field.getPattern(), datatype, field.getRequired(), field.getClassName(), field.getMaxlength(), field.getSort_order(), field.getIs_viewable(), field.getPlaceholder(), field.getValues(), "", field.getIs_editable()));
            }
        }

        // With no supported fields no adapter is set, and the list stays blank.
        if (!formFields.isEmpty()) {
            // Rows are kept rather than recycled, because showSelectedImage finds a row's view by
            // position.
            recyclerView.setItemViewCacheSize(formFields.size());
            // ADD_TYPE makes the adapter render every row as a new, empty entry.
            adapter = new FormAdapter2(this, formFields, this, AppConstants.ADD_TYPE);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The path is stored on the model first, so validation and the request see it even when the
     * row is not on screen.
     */
    private void showSelectedImage(int pos, String filePath) {
        formFields.get(pos).setAnswerOfField(filePath);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; only the
        // stored answer changes then.
        if (holder != null) {
            ImageView imageView = holder.itemView.findViewById(R.id.imageViewSelectImg);
            // Memory and disk caching are both off, so each load reads the image file itself
            // rather than a cached copy.
            GlideApp.with(this).load(filePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }
    }

    private void checkImagePermissions() {
        // Camera and storage are requested together; cropping starts only when both are granted.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            startImageCrop();
                        }
                        // Checked separately from the grant: a permanent denial leads to the
                        // settings dialog, while a plain denial does nothing and the user can tap
                        // again.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request goes on straight away, without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    private void startImageCrop() {
        CropImage.ActivityBuilder options = CropImage.activity();
        // Fixed 1:1 ratio, so every selected image comes back square.
        options.setFixAspectRatio(true);
        options.setAspectRatio(1, 1);
        options.setAutoZoomEnabled(true);
        options.setCropShape(CropImageView.CropShape.RECTANGLE);
        options.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        // The crop screen returns its result to onActivityResult.
        options.start(this);
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // onActivityResult acts only on request code 203, so returning from settings changes
            // nothing; the user taps the image row again.
            startActivityForResult(intent, 101);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void showDatePicker(TextInputEditText editText) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            // DatePickerDialog and Calendar both count months from zero, so the month is passed
            // through unchanged.
            calendar.set(year, month, day);
            // Stored as year-month-day digits; Locale.US keeps ASCII digits whatever the device
            // locale is.
            editText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onViewClick(int position, FormListModel item, View view) {
        // The position is kept because the crop result comes back asynchronously, after this call
        // has returned.
        selectedPosition = position;
        checkImagePermissions();
    }

    @Override
    public void onTextInputChanged(int position, FormListModel item, TextInputEditText inputText) {
        // Each callback from the adapter opens the date picker for the given input.
        showDatePicker(inputText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 is handled; any other result is ignored here.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // A cancelled crop or a missing result leaves the row's earlier answer unchanged.
            if (resultCode == RESULT_OK && result != null) {
                showSelectedImage(selectedPosition, result.getUri().getPath());
            }
        }
    }

    /**
     * The extra keys match the ones openPreview sends on, so the preview screen receives the same
     * context.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            campId = intent.getStringExtra("campId");
            moduleId = intent.getStringExtra("moduleId");
            languageId = intent.getStringExtra("languageId");
            moduleData = intent.getParcelableExtra("module_data");
            secondaryForms = intent.getParcelableExtra("secondaryForms");
            doctorId = intent.getStringExtra("doctor_id");
            // Kept as the string it came in; the preview parses it.
            doctorData = intent.getStringExtra("doctor_data");
            posterTemplateData = intent.getParcelableExtra("poster_template_data");
            gifMasterData = intent.getParcelableExtra("gif_master_data");
            gifTemplateData = intent.getParcelableExtra("gif_template_data");
            videoMasterData = intent.getParcelableExtra("video_master_list_data");
            videoTemplateData = intent.getParcelableExtra("video_template_data");

            // A fixed title, whatever the module or template is.
            ActivityTitle title = new ActivityTitle();
            title.setScreen_title("Form");
            binding.appbarBack.setActivityTitle(title);

            // Without a form definition no rows are built and the screen stays empty.
            if (secondaryForms != null && secondaryForms.getDynamicFormList() != null) {
                populateForm(secondaryForms.getDynamicFormList());
            }
        }
    }

    /**
     * recyclerView and its layout manager must be set before readIntentData, because populateForm
     * attaches the adapter.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.recyclerViewDynamic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewModel = ViewModelProviders.of(this).get(SubmitModuleViewModel.class);
        posterViewModel = ViewModelProviders.of(this).get(PosterViewModel.class);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is split on ", ", so "a, b" becomes the two entries "a" and "b"; a blank
        // or missing value keeps the empty list.
        if (!prefs.getString("permission_list", "").isEmpty()) {
            permissions = new ArrayList<>(Arrays.asList(prefs.getString("permission_list", "").split(", ")));
        }
        // The submit button calls FormValidator.validate through data binding.
        binding.f2Form.setListener(new FormValidator());
        binding.appbarBack.layoutImageBack.setOnClickListener(this);
        readIntentData();
    }

    @Override
    public void onClick(View v) {
        // The back arrow in the app bar simply closes the form without sending anything.
        if (v.getId() == R.id.LayoutImageViewBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initViews, which uses it for the listener, the app bar and
        // the title.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_f2_form);
        initViews();
    }
}
