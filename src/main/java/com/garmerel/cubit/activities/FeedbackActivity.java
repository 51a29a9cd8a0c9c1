/*
 * An Android screen that collects feedback. The user picks a smiley rating, one of three
 * categories from a grid and, for a "wrong" report, writes a description; an image picked from the
 * gallery can also be attached. The rating, category, campaign id from the launching intent and
 * optional description travel as multipart text parts, and the image as a separate file part,
 * through FeedbackViewModel. Before that request, validateAndSubmit checks the inputs, network
 * state and a stored permission list. Then submitFeedback maps the response status to dialogs,
 * field errors or the maintenance screen.
 */
package com.garmerel.cubit.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;
import com.garmerel.cubit.helpers.custom_component.ImagePreviewPopup;
import com.garmerel.cubit.helpers.custom_component.smily_rating.SmileyRating;
import com.garmerel.cubit.models.ActivityTitle;
import com.garmerel.cubit.models.FeedbackCategoryModel;

import app.adapter.FeedbackCategoryAdapter;
import app.callback.ValueCallback;
import app.constants.AppConstants;
import app.databinding2.BaseSmileyFeedbackBinding;
import app.databinding2.AbstractFeedbackScreenBinding;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.viewmodel.FeedbackViewModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for its own views and as the category callback handed to
 * FeedbackCategoryAdapter, so both onClick and onValueSelected run on this instance.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, ValueCallback<FeedbackCategoryModel> {
    private FeedbackCategoryAdapter categoryAdapter;
    private List<FeedbackCategoryModel> categories = new ArrayList<>();
    private ConstraintLayout descriptionLayout;
    private ImageView selectedImageView;
    /**
     * imagePath stays empty until a picked image has been saved to disk. rating stays empty until
     * the smiley listener fires. campaignId comes from the launching intent.
     */
    private String imagePath = "", campaignId = "", rating = "";
    private CoordinatorLayout coordinatorLayout;
    private FeedbackViewModel feedbackViewModel;
    private SmileyRating smileyRating;
    private TextInputLayout categoryLayout;
    private TextInputEditText descriptionInput;
    private RecyclerView categoryList;
    private SharedPreferences preferences;
    /**
     * Non-null only while a saved image is attached; submitFeedback uses it to decide whether to
     * add the file part.
     */
    private Bitmap bitmap = null;

    /**
     * Passed to startActivityForResult for the gallery pick and matched again in onActivityResult;
     * results with any other code are ignored there.
     */
    private int pickImageRequestCode = 1;
    /**
     * Filled in setupViews from the comma-separated "permission_list" preference; feedback is only
     * sent when it contains "user-feedback".
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private AbstractFeedbackScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Replaces the view set on the line above with a bound inflation of the same layout, and
        // every view reference in setupViews is read from this binding, so setupViews must run
        // after it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        setupViews();
    }

    /**
     * The third argument to each model is the type that the code checks. "wrong" is the type that
     * makes the description area visible and required.
     */
    private void populateCategories() {
        categories.add(new FeedbackCategoryModel("1", "Suggestion", "suggestion", false));
        categories.add(new FeedbackCategoryModel("2", "Compliment", "compliment", false));
        categories.add(new FeedbackCategoryModel("3", "Something went Wrong", "wrong", false));
        categoryAdapter = new FeedbackCategoryAdapter(this, categories, this);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * FUNCTION TO SHOW DIALOG FOR DENIED PERMISSIONS
     */
    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        // Opens this app's system details page so the user can grant storage permissions by hand;
        // the request code 101 is not handled in onActivityResult.
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 101);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Called only from validateAndSubmit, after a rating and a category have been checked. Each
     * value is wrapped with AppConstants.buildMultipartBody, and the view model's LiveData is
     * observed with this activity as lifecycle owner, so the callback stops once the screen is
     * destroyed.
     */
    private void submitFeedback() {
        if (this.feedbackViewModel != null) {
            HashMap<String, RequestBody> params = new HashMap();
            MultipartBody.Part body = null;

            RequestBody campaignRequestBody = AppConstants.buildMultipartBody(campaignId);
            RequestBody ratingRequestBody = AppConstants.buildMultipartBody(rating);
            // getSelectedCategory was checked for null in validateAndSubmit before this method is
            // reached.
            RequestBody categoryRequestBody = AppConstants.buildMultipartBody(categoryAdapter.getSelectedCategory().getType());
            RequestBody descriptionRequestBody = AppConstants.buildMultipartBody(descriptionInput.getText().toString());

            // bitmap and imagePath are kept in step by onActivityResult, so a non-null bitmap
            // means imagePath names the saved JPEG; the part is sent under the form field "file".
            if (bitmap != null) {
                File file = new File(imagePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            }
            params.put("campaign_id", campaignRequestBody);
            params.put("rating", ratingRequestBody);
            params.put("category", categoryRequestBody);
            // An empty description is left out of the map, while its body above is still built and
            // unused.
            if (!descriptionInput.getText().toString().isEmpty())
                params.put("description", descriptionRequestBody);

            ProgressHelper.showProgress(this);
            // The auth header joins token type and access token with a space. For example, type
            // "Bearer" and token "abc" give "Bearer abc"; a missing value falls back to a single
            // space.
            this.feedbackViewModel.loadFeedback(preferences.getString(AppConstants.USER_TOKEN_TYPE, " ") + " " + preferences.getString(AppConstants.USER_ACCESS_TOKEN, " "), params, body).observe(this, (response) -> {
                ProgressHelper.dismissProgress(this);
                // A null response is treated as a connection failure and only shows a toast; the
                // progress dialog has already been dismissed above.
                if (response != null) {
                    if (response.getStatus() == 201 || response.getStatus() == 200) {
                        // Both 200 and 201 count as success; FeedbackFinishListener receives the
                        // dialog's OK.
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), new FeedbackFinishListener(this), null, false, false, getString(R.string.ok), getString(R.string.cancle));

                    } else if (response.getStatus() == 400) {
                        // The field checks are independent, so one 400 response can show a rating
                        // snackbar, a category error, a description error and a file dialog
                        // together.
                        if (response.getError() != null) {
                            if (response.getError().hasField("rating")) {
                                Snackbar.make(coordinatorLayout, this.getResources().getString(R.string.validation_rating), Snackbar.LENGTH_LONG).show();
                            }

                            if (response.getError().hasField("category")) {
                                categoryLayout.setError(this.getResources().getString(R.string.validation_feedbackcategroy));
                            }

                            if (response.getError().hasField("description")) {
                                descriptionInput.setError(this.getResources().getString(R.string.validation_feedback_gesxription_length));
                            }

                            if (response.getError().hasField("file")) {
                                DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getError().getField("file").getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        }

                    } else if (response.getStatus() == 401) {
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));


                    } else if (response.getStatus() == 403) {
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                    } else if (response.getStatus() == 503) {
                        // A 503 hands over to the maintenance screen and closes this one, so the
                        // user cannot resubmit from here.
                        startActivity(new Intent(this, MaitainanceActivity.class));
                        finish();
                    } else {
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), response.getMessage(), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    /**
     * Checks run in order and stop at the first failure: rating, then category, then the
     * description rule, then connectivity, connection speed and the "user-feedback" permission.
     * The request is sent only when all pass.
     */
    private void validateAndSubmit() {
        // A smiley rating of -1 is treated as nothing selected.
        if (smileyRating.getSelectedSmiley().getRating() == -1) {
            Snackbar.make(coordinatorLayout, R.string.validation_rating, Snackbar.LENGTH_SHORT).show();
        } else if (categoryAdapter.getSelectedCategory() == null) {
            Snackbar.make(coordinatorLayout, R.string.validation_feedbackcategroy, Snackbar.LENGTH_SHORT).show();
        } else if (categoryAdapter.getSelectedCategory().getType().equalsIgnoreCase("wrong") && descriptionInput.getText().toString().isEmpty()) {
            descriptionInput.setError(getString(R.string.validation_feedback_gesxription));
        } else {
            // Network Check
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Slow Connection
                if (NetworkUtils.isConnectionFast(this)) {
                    // USER HAS PERMISSION TO SUBMIT FEEDBACK
                    if (permissions.contains("user-feedback")) {
                        submitFeedback();
                    }
                    // USER DOESN'T HAVE FEEDBACK ACCESS
                    else {
                        // Without the permission the dialog's OK closes the screen, so the form is
                        // discarded.
                        DialogHelper.showDialog(this, getResources().getString(R.string.message), getResources().getString(R.string.access_denied), new DialogHelper.ErrorOkCallback() {
                            @Override
                            public void onOk() {
                                FeedbackActivity.this.finish();
                            }
                        }, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }

                } else {
                    // A connection that NetworkUtils does not report as fast blocks submission the
                    // same way as having no network.
                    DialogHelper.showDialog(this, getString(R.string.slow_connection), getString(R.string.slow_connection_message), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

                }
            } else {
                DialogHelper.showDialog(this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));

            }
        }

    }

    private void readCampaignId() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so campaignId can become null
            // here despite its empty-string start.
            campaignId = intent.getStringExtra("campaign_id");
        }

    }

    private void setupViews() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The stored list is split on a comma followed by a space. For example, "user-feedback,
        // reports" gives ["user-feedback", "reports"]. An empty or missing value leaves the list
        // empty, which later denies submission.
        if (!preferences.getString("permission_list", "").isEmpty())
            permissions = new ArrayList<>(Arrays.asList(preferences.getString("permission_list", "").split(", ")));

        this.feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        binding.appBarBack.layoutImageBack.setOnClickListener(this);
        ActivityTitle title = new ActivityTitle();
        title.setScreen_title(getResources().getString(R.string.menu_feedback));
        binding.appBarBack.setActivityTitle(title);

        BaseSmileyFeedbackBinding contentBinding = binding.contentFeedback;
        smileyRating = contentBinding.smileyRating;
        categoryLayout = contentBinding.textInputLayout;
        categoryList = contentBinding.recyclerView;
        descriptionInput = contentBinding.editText;
        contentBinding.imageViewBack.setOnClickListener(this);
        selectedImageView = contentBinding.imageViewClose;
        selectedImageView.setOnClickListener(this);
        selectedImageView.setVisibility(View.GONE);
        contentBinding.button.setOnClickListener(this);
        coordinatorLayout = binding.coordinator;
        descriptionLayout = contentBinding.constraintLayout;
        descriptionLayout.setVisibility(View.GONE);

        // Three columns, so the three categories from populateCategories fill a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);
        populateCategories();

        // Stores the chosen smiley's rating as text for the multipart body, so selecting a rating
        // of 3 sets rating to "3".
        smileyRating.setSmileySelectedListener((smiley) -> {
            rating = String.valueOf(smiley.getRating());
        });
        readCampaignId();

    }

    @Override
    public void onValueSelected(FeedbackCategoryModel value) {
        // Marks the tapped category selected and redraws the whole grid. Showing the description
        // area depends only on the tapped type being "wrong".
        value.setSelected(true);
        categoryAdapter.notifyDataSetChanged();
        if (value.getType().equalsIgnoreCase("wrong")) {
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 90 in memory first. Then it writes the bytes to a file
     * named by the current time in milliseconds, inside a "Cubit" folder on external storage. The
     * result is the file's absolute path, or an empty string when an IOException occurs.
     */
    public String saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/" + "Cubit");

        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        FileOutputStream fo = null;
        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            // If a file with that name already exists, nothing is written or scanned, but its path
            // is still returned below.
            if (f.createNewFile()) {
                fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                // Asks the media scanner to index the new file as image/jpeg so it appears in
                // gallery apps.
                MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            }
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    // The stream is closed in finally so it is released on both the success and
                    // the exception path.
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an IOException; callers treat the empty string as "no image".
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result returns at once, leaving any image attached earlier in place.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == pickImageRequestCode && intent != null) {
            Uri fullPhotoUri = intent.getData();
            try {
                // Decodes the full picked image through the content resolver; an IOException here
                // skips saving and leaves the previous bitmap and path as they were.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fullPhotoUri);
                imagePath = saveBitmap(bitmap);
                // Clearing bitmap when the save failed keeps submitFeedback from building a file
                // part for an empty path.
                if (imagePath.isEmpty()) {
                    bitmap = null;
                }
                if (!imagePath.isEmpty()) {
                    selectedImageView.setVisibility(View.VISIBLE);
                    CircularProgressDrawable placeholder = new CircularProgressDrawable(this);
                    placeholder.setStrokeWidth(8f);
                    placeholder.setCenterRadius(30f);
                    // A spinning placeholder tinted with the primary color is shown while Glide
                    // decodes the saved file.
                    placeholder.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.ADD);
                    placeholder.start();
                    // Disk and memory caching are turned off, so the preview is always decoded
                    // from the file just written.
                    GlideApp.with(this)
                            .load(imagePath)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .apply(new RequestOptions()
                                    .placeholder(placeholder))
                            .into(selectedImageView);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the four listed falls through to the default and throws.
        switch (v.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;
            case R.id.imageViewSelectImg:
                // Turning focus off and back on for touch drops the description field's current
                // focus before the chooser dialog opens.
                descriptionInput.setFocusable(false);
                descriptionInput.setFocusableInTouchMode(true);
                DialogHelper.showCameraChoiceDialog(this, new DialogHelper.CameraChoiceListener() {
                    @Override
                    public void onGallery() {
                        // 1 Make CheckPermission
                        Dexter.withActivity(FeedbackActivity.this)
                                // 2 Make List of Permissions
                                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                // 3 Call Listener
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        // Continues straight to the system request without showing
                                        // a rationale of its own.
                                        permissionToken.continuePermissionRequest();
                                    }

                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // The gallery opens only when both storage permissions are
                                        // granted; its result comes back to onActivityResult under
                                        // pickImageRequestCode.
                                        if (report.areAllPermissionsGranted()) {
                                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent, pickImageRequestCode);
                                        }

                                        // Checked separately from the grant above, so a permanent
                                        // denial leads to the settings dialog.
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            // show alert dialog navigating to Settings
                                            showPermissionSettingsDialog();
                                        }
                                    }
                                }).check();
                    }

                    @Override
                    public void onTakePhoto() {
                    }
                }, true, true);
                break;
            case R.id.imageViewSelected:
                // A preview popup opens only when a saved image path exists.
                if (!imagePath.isEmpty()) {
                    new ImagePreviewPopup(this, R.layout.popup_photo_full, v, imagePath, null);
                }
                break;
            case R.id.btn_submt:
                validateAndSubmit();
                break;
            default:
                // Reaching this means a view wired to this listener has an id the switch does not
                // list.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }
}
