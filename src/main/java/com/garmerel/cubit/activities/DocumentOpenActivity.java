/*
 * Displays a PDF inside the app. The intent supplies a title and a document URL. Storage
 * permissions are requested, and once both are granted, FileDownloader fetches the file and
 * PDFView renders it. A permanently denied permission leads to a dialog that opens this app's
 * system settings page. The progress dialog covers the download and is dismissed on both
 * completion and error.
 */
package com.garmerel.cubit.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ActivityTitle;

import app.databinding2.BaseAppbarDocumentBinding;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;

import com.garmerel.cubit.helpers.custom_component.DownloadCallback;
import com.garmerel.cubit.helpers.custom_component.FileDownloader;

import java.io.File;
import java.util.List;

public class DocumentOpenActivity extends AppCompatActivity implements View.OnClickListener {
    private BaseAppbarDocumentBinding binding;
    /**
     * Title and document URL read from the "titleName" and "documentPath" extras. The URL is
     * passed unchanged to the downloader.
     */
    private String titleName = "", normalizedDocumentPath = "";
    private PDFView pdfView;

    private void readBundle() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            titleName = intent.getStringExtra("titleName");
            normalizedDocumentPath = intent.getStringExtra("documentPath");
        }
    }

    private void setData() {
        readBundle();
        ActivityTitle title = new ActivityTitle();
        title.setScreen_title(titleName);
        binding.appbarBackBinding.setActivityTitle(title);
        binding.appbarBackBinding.layoutImageBack.setOnClickListener(this);
        pdfView = findViewById(R.id.pdfView);
        checkPermission();
    }

    /**
     * The download starts only when both read and write storage are granted. A partial grant
     * downloads nothing, and it shows nothing unless some permission is permanently denied.
     * Rationale requests simply continue without an explanation.
     */
    private void checkPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            downloadKycFile(normalizedDocumentPath);
                        }
                        // Checked separately from the grant branch, so a report with a permanent
                        // denial always shows the settings dialog.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * The positive button opens the application details settings for this package, built from a
     * "package" URI. The negative button only dismisses the dialog.
     */
    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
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
     * Opens at the first page with vertical scrolling and each page fitted to both width and
     * height. Page snapping and fling move one page at a time.
     */
    private void showPdf(File file) {
        PDFView.Configurator pdfView1 = pdfView.fromFile(file);
        pdfView1.defaultPage(0);
        pdfView1.enableSwipe(true);
        pdfView1.enableDoubletap(true);
        pdfView1.swipeHorizontal(false);
        pdfView1.scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this));
        pdfView1.spacing(0);
        pdfView1.enableAntialiasing(true);
        pdfView1.autoSpacing(false);
        pdfView1.pageFitPolicy(com.github.barteksc.pdfviewer.util.FitPolicy.BOTH);
        pdfView1.pageSnap(true);
        pdfView1.pageFling(true);
        pdfView1.load();
    }

    /**
     * Needs a network connection; otherwise only the no-internet dialog is shown. The progress
     * dialog stays up until onError or onComplete dismisses it.
     */
    private void downloadKycFile(String url) {
        if (NetworkUtils.isNetworkAvailable(DocumentOpenActivity.this)) {
            ProgressHelper.showProgress(this);
            FileDownloader fileDownloader = new FileDownloader(this, new Handler(), new DownloadCallback() {
                @Override
                public void onProgress(int progress, int max) {
                }

                @Override
                public void onError(Exception e) {
                    ProgressHelper.dismissProgress(DocumentOpenActivity.this);
                    Toast.makeText(DocumentOpenActivity.this, "Can not Open file", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete(String mimeType, File file) {
                    ProgressHelper.dismissProgress(DocumentOpenActivity.this);
                    showPdf(file);
                }
            });
            fileDownloader.download(url);
        } else {
            DialogHelper.showDialog(DocumentOpenActivity.this, getResources().getString(R.string.no_internet_title), getResources().getString(R.string.no_internet_description), null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_open);
        binding = DataBindingUtil.setContentView(DocumentOpenActivity.this, R.layout.activity_document_open);
        setData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LayoutImageViewBack:
                finish();
                break;

        }
    }
}
