package com.garmerel.cubit.activities;

import android.content.Intent;

import app.helpers.DialogHelper;

/**
 * OK callback of the "request submitted" dialog on the poster preview: goes back to the Dashboard,
 * dropping the request screens above it, and closes the preview.
 */
public class PosterDashboardNavigator implements DialogHelper.ErrorOkCallback {

    private final PosterTemplatePreviewActivity activity;

    public PosterDashboardNavigator(PosterTemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent(activity, DashboardActivity.class);
        // CLEAR_TOP finishes the activities above an existing Dashboard, and SINGLE_TOP hands the
        // intent to that instance instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
