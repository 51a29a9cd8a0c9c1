package com.garmerel.cubit.helpers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.ResultListener;

/**
 * Receives the SMS Retriever broadcast (com.google.android.gms.auth.api.phone.SMS_RETRIEVED). On
 * success the one-time code (the first run of 4 to 8 digits in the message) goes to the listener's
 * onResult; when the retriever times out, onComplete is called.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Word boundaries on both sides stop part of a longer run from matching. E.g. "Code 123456
     * expires" gives 123456, while a 10-digit number never matches.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\b\\d{4,8}\\b");

    /**
     * Set through register; broadcasts that arrive before that are dropped, not kept.
     */
    private ResultListener listener;

    /**
     * Sets the listener that gets the code or the time-out.
     */
    public void register(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || listener == null) {
            return;
        }
        // The SMS Retriever puts the status in the extras as a Status object.
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    Matcher matcher = OTP_PATTERN.matcher(message);
                    // A message without a matching run of digits calls nothing for this success.
                    if (matcher.find()) {
                        listener.onResult(matcher.group());
                    }
                }
                break;
            // Other status codes reach neither callback.
            case CommonStatusCodes.TIMEOUT:
                listener.onComplete();
                break;
        }
    }
}
