/*
 * Stand-in for com.google.android.gms.auth.api.phone.SmsRetrieverClient (play-services-auth-api-phone
 * 17.0.0), see SmsRetriever. startSmsRetriever answers a task that has succeeded: the retriever is
 * listening. The SMS itself arrives as Play services sends it, an SMS_RETRIEVED broadcast
 * (EXTRA_STATUS, EXTRA_SMS_MESSAGE) to the app's receiver.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    public SmsRetrieverClient(Context context) {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
