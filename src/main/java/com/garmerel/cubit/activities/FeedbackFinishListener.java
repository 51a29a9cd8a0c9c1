package com.garmerel.cubit.activities;

import app.helpers.DialogHelper;

/**
 * OK on the "feedback sent" dialog closes the feedback screen.
 */
public class FeedbackFinishListener implements DialogHelper.ErrorOkCallback {

    private final FeedbackActivity activity;

    public FeedbackFinishListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        // Finishing returns the user to the screen under the feedback screen in the back stack.
        activity.finish();
    }
}
