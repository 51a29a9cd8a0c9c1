/*
 * Shows a preview of a poster request and submits it. The data comes from the launching intent:
 * campaign, module, language, doctor, form answers, checked boxes and an optional template. It
 * lists the viewable rows of the doctor data, loads the template image with Glide and, on submit,
 * posts a multipart request through SubmitModuleViewModel. onCreate binds the layout and then runs
 * initViews, which reads the extras first, because loadFormRows and loadTemplateImage depend on
 * doctorData and templateImageUrl. Submitting needs the "create-custom-request" entry in the
 * permission list stored in preferences, and it builds its auth header from the tokens stored
 * there.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.ImagePreviewPopup;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.PosterTemplateListModel;

import app.adapter.DoctorNameAdapter;
import app.databinding2.BaseAppbarContentBinding;
import app.constants.AppConstants;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.SubmitModuleViewModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterTemplatePreviewActivity extends AppCompatActivity implements View.OnClickListener {
     private BaseAppbarContentBinding binding;
    private SharedPreferences preferences;
    private JSONObject doctorData;
    private SubmitModuleViewModel viewModel;
    /**
     * These start empty but are overwritten in readIntentExtras by getStringExtra, which returns
     * null for any extra the intent lacks.
     */
    private String campaignId = "", doctorId = "", moduleId = "", languageId = "";
    private ModuleListModel.Forms secondaryForms = null;
    /**
     * The intent's lists replace these in readIntentExtras; a missing "f2_form" extra leaves
     * formFields null, which submitForm checks before looping.
     */
    private List<ModuleListModel.FormListModel> formFields = new ArrayList();
    /**
     * These are the checked values for checkbox-group fields, sent by submitForm as indexed parts
     * rather than taken from each field's own answer.
     */
    private List<String> checkedBoxes = new ArrayList();
    private RecyclerView recyclerView;
    private CardView templateCardView;
    private PosterTemplateListModel.Data posterTemplateData;
    private ImageView templateImageView;
    private ProgressBar progressBar;
    /**
     * An empty or null URL keeps the template card hidden and no image is requested.
     */
    private String templateImageUrl = "";


    /**
     * This is filled from the "permission_list" preference in initViews; onClick looks for
     * "create-custom-request" in it before allowing a submit.
     */
    private ArrayList<String> permissions = new ArrayList<>();


    /**
     * Each gate must pass in order (network present, then fast enough, then a view model); the
     * first two failures show a dialog, and a null view model does nothing at all.
     */
    private void submitForm() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isConnectionFast(this)) {
                if (viewModel != null) {
                    ProgressHelper.showProgress(this);
                    // The fixed ids, the text answers and the file parts go in three separate
                    // collections because loadSubmitModule takes them as three arguments;
                    // LinkedHashMap keeps the parts in insertion order.
                    Map<String, RequestBody> map = new LinkedHashMap<>();
                    Map<String, RequestBody> mapString = new LinkedHashMap<>();
                    List<MultipartBody.Part> fileList = new ArrayList<>();


                    RequestBody campaignRequestBody = AppConstants.buildMultipartBody(this.campaignId);
                    RequestBody moduleRequestBody = AppConstants.buildMultipartBody(this.moduleId);
                    RequestBody languageRequestBody = AppConstants.buildMultipartBody(this.languageId);
                    RequestBody doctorRequestBody = AppConstants.buildMultipartBody(this.doctorId);
                    RequestBody secondaryFormReqBody = AppConstants.buildMultipartBody(this.secondaryForms.getId());


                    // template_id is sent only when a template was passed in the intent, and it is
                    // inserted first so it leads the ordered map.
                    if (posterTemplateData != null) {
                        map.put("template_id", AppConstants.buildMultipartBody(posterTemplateData.getId()));
                    }

                    map.put("campaign_id", campaignRequestBody);
                    map.put("module_id", moduleRequestBody);
                    map.put("language_id", languageRequestBody);
                    map.put("doctor_id", doctorRequestBody);
                    map.put("form_id", secondaryFormReqBody);


                    // Each field's type picks how its answer is sent; a type not listed below adds
                    // nothing to the request.
                    if (this.formFields != null) {

                        for (int i = 0; i < formFields.size(); i++) {

                            switch (formFields.get(i).getType()) {
                                case "file":

                                    // Only non-empty answers that do not start with "http" are
                                    // read as local paths and uploaded; a URL answer is taken as
                                    // already on the server and is skipped. The part uses the
                                    // field name as its key and the file's own name as the
                                    // filename.
                                    if (!formFields.get(i).getAnswerOfField().isEmpty() && !formFields.get(i).getAnswerOfField().startsWith("http")) {
                                        File file = new File(formFields.get(i).getAnswerOfField());
                                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                                        fileList.add(MultipartBody.Part.createFormData(formFields.get(i).getName(), file.getName(), requestFile));
                                    }
                                    break;

                                // The number, text, textarea, date, select and radio-group cases
                                // all send the non-empty answer as a text part keyed by the field
                                // name; empty answers are left out.
                                case "number":

                                    if (!formFields.get(i).getAnswerOfField().isEmpty()) {

                                        RequestBody textRequestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                        mapString.put(formFields.get(i).getName(), textRequestBody);
                                    }
                                    break;
                                case "text":

                                    if (!formFields.get(i).getAnswerOfField().isEmpty()) {

                                        RequestBody textRequestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                        mapString.put(formFields.get(i).getName(), textRequestBody);
                                    }
                                    break;
                                case "textarea":

                                    if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                        RequestBody textRequestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                        mapString.put(formFields.get(i).getName(), textRequestBody);
                                    }
                                    break;
                                case "date":

                                    if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                        RequestBody textRequestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                        mapString.put(formFields.get(i).getName(), textRequestBody);
                                    }
                                    break;
                                case "select":

                                    if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                        RequestBody textRequestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                        mapString.put(formFields.get(i).getName(), textRequestBody);
                                    }
                                    break;
                                case "radio-group":

                                    if (!formFields.get(i).getAnswerOfField().isEmpty()) {
                                        RequestBody textRequestBody = AppConstants.buildMultipartBody(formFields.get(i).getAnswerOfField());
                                        mapString.put(formFields.get(i).getName(), textRequestBody);
                                    }
                                    break;
                                // Every checked value goes out as name[j]; for example a field
                                // "topics" with two checked boxes gives topics[0] and topics[1].
                                // The same checkedBoxes list is used for every checkbox-group
                                // field.
                                case "checkbox-group":

                                    if (!checkedBoxes.isEmpty()) {
                                        for (int j = 0; j < checkedBoxes.size(); j++) {
                                            RequestBody textRequestBody = AppConstants.buildMultipartBody(checkedBoxes.get(j).toString());

                                            mapString.put(formFields.get(i).getName() + "[" + j + "]", textRequestBody);
                                        }
                                    }

                                    break;
                            }
                        }
                    }


                    // The auth header joins the token type and the access token with a space; for
                    // example "Bearer" and "abc" give "Bearer abc". The observer is tied to this
                    // activity's lifecycle, so results are only delivered while it is active.
                    viewModel.loadSubmitModule(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), map, mapString, fileList).observe(this, requestModel -> {
                        ProgressHelper.dismissProgress(this);
                        if (requestModel != null) {
                            // Status 201 shows the server message, and its OK button goes through
                            // PosterDashboardNavigator. Status 503 opens the maintenance screen
                            // and closes this one. Every other status only shows the message, and
                            // a null response shows a toast instead.
                            if (requestModel.getStatus() == 201) {
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), requestModel.getMessage(), new PosterDashboardNavigator(this), null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            } else if (requestModel.getStatus() == 400) {
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), requestModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            } else if (requestModel.getStatus() == 401) {
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), requestModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            } else if (requestModel.getStatus() == 403) {
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), requestModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            } else if (requestModel.getStatus() == 503) {
                                startActivity(new Intent(this, MaitainanceActivity.class));
                                finish();
                            } else {
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), requestModel.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        } else {
            DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    /**
     * The extras are read by fixed keys. Any key that is absent yields null, or a null list for
     * the list extras.
     */
    private void readIntentExtras() {
        Intent activityIntent = getIntent();
        if (activityIntent != null) {
            campaignId = activityIntent.getStringExtra("campId");
            posterTemplateData = activityIntent.getParcelableExtra("poster_template_data");
            doctorId = activityIntent.getStringExtra("doctor_id");
            moduleId = activityIntent.getStringExtra("moduleId");
            ModuleListModel.Data moduleData = activityIntent.getParcelableExtra("module_data");
            languageId = activityIntent.getStringExtra("languageId");
            secondaryForms = activityIntent.getParcelableExtra("secondaryForms");
            templateImageUrl = activityIntent.getStringExtra("templateImage");

            try {
                // A missing "doctor_data" leaves doctorData null. A malformed one throws a
                // JSONException, which also skips reading formFields and checkedBoxes, so they
                // keep their empty lists.
                doctorData = activityIntent.getStringExtra("doctor_data") != null ? new JSONObject(activityIntent.getStringExtra("doctor_data")) : null;
                formFields = activityIntent.getParcelableArrayListExtra("f2_form");

                checkedBoxes = activityIntent.getStringArrayListExtra("checkedBoxList");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * readIntentExtras must run first, because loadFormRows and loadTemplateImage at the end read
     * what it sets.
     */
    private void initViews() {
        readIntentExtras();
        viewModel = ViewModelProviders.of(this).get(SubmitModuleViewModel.class);

        binding.appbarBackBinding.layoutImageBack.setOnClickListener(this);
        ActivityTitle title = new ActivityTitle();
        title.setScreen_title("Preview");
        binding.appbarBackBinding.setActivityTitle(title);


        recyclerView = binding.contentBinding.doctorRecycler;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The stored string is split on ", " exactly; for example "view, create-custom-request"
        // gives two entries, while "a,b" stays a single entry.
        if (!preferences.getString("permission_list", "").isEmpty()) {
            permissions = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));
        }


        templateCardView = binding.contentBinding.templateCard;
        // The card stays hidden unless loadTemplateImage finds a template URL.
        templateCardView.setVisibility(View.GONE);

        templateImageView = binding.contentBinding.templateImage;
        templateImageView.setOnClickListener(this);

        Button buttonSubmit = binding.contentBinding.submitButton;
        // The progress bar is hidden by the Glide listener once the image either loads or fails.
        progressBar = findViewById(R.id.progress);

        templateCardView.setVisibility(View.GONE);

        buttonSubmit.setOnClickListener(this);
        loadFormRows();
        loadTemplateImage();
    }

    /**
     * The method keeps rows whose isViewable flag is true and whose type is text, number,
     * textarea, date, select or checkbox-group (any case), and shows them through
     * DoctorNameAdapter. A row missing one of these keys throws a JSONException, which stops the
     * whole scan, so no adapter is set. An empty filtered list also leaves the recycler without an
     * adapter.
     */
    private void loadFormRows() {

        try {
            if (doctorData != null) {
                if (doctorData.getJSONArray("rows").length() > 0) {

                    List<JSONObject> doctorDetailItems = new ArrayList<>();

                    JSONArray itemsArray = doctorData.getJSONArray("rows");
                    for (int i = 0; i < itemsArray.length(); i++) {


                        if (itemsArray.getJSONObject(i).getBoolean("isViewable")) {
                            if (itemsArray.getJSONObject(i).getString("type").equalsIgnoreCase("text") || itemsArray.getJSONObject(i).getString("type").equalsIgnoreCase("number") || itemsArray.getJSONObject(i).getString("type").equalsIgnoreCase("textarea") || itemsArray.getJSONObject(i).getString("type").equalsIgnoreCase("date") || itemsArray.getJSONObject(i).getString("type").equalsIgnoreCase("select") || itemsArray.getJSONObject(i).getString("type").equalsIgnoreCase("checkbox-group")) {

                                doctorDetailItems.add(itemsArray.getJSONObject(i));
                            }
                        }
                    }

                    if (!doctorDetailItems.isEmpty()) {
                        DoctorNameAdapter formRowAdapter = new DoctorNameAdapter(this, doctorDetailItems);
                        recyclerView.setAdapter(formRowAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The card is shown before the load starts, so it is visible while the image downloads, and it
     * stays visible if the load fails.
     */
    private void loadTemplateImage() {
        if (templateImageUrl != null && !templateImageUrl.isEmpty()) {
            templateCardView.setVisibility(View.VISIBLE);

            // Encode the URL while leaving its reserved characters untouched
            GlideApp.with(this)
                    .load(Uri.encode(templateImageUrl, "@#&=*+-_.,:!?()/~'%"))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);

                            Toast.makeText(PosterTemplatePreviewActivity.this, "Template could not be load", Toast.LENGTH_LONG).show();
                            // Returning false in both callbacks lets Glide go on with its normal
                            // handling of the target after the progress bar is hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(templateImageView);

        }
    }


    /**
     * Back closes the screen. Submit runs submitForm only with the "create-custom-request"
     * permission; otherwise an access-denied dialog is shown, and its OK button closes the screen.
     * Tapping the template card or image opens a full-screen popup with the same encoded URL that
     * loadTemplateImage uses.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LayoutImageViewBack:
                finish();

                break;
            case R.id.btn_submit:

                if (permissions.contains("create-custom-request")) {
                    submitForm();
                } else {
                    DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                        @Override
                        public void onOk() {
                            finish();
                        }
                    }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }


                break;
            case R.id.card_template_file:
            case R.id.imageViewTemplate:

                new ImagePreviewPopup(this, R.layout.popup_photo_full, view, Uri.encode(templateImageUrl, "@#&=*+-_.,:!?()/~'%"), null);
                break;
        }
    }


    /**
     * binding has to be set before initViews, which reads every view through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_template_preview);

        this.binding =  DataBindingUtil.setContentView(this, R.layout.activity_poster_template_preview);
        initViews();
    }
}
