/*
 * Stand-in for com.google.android.gms.auth.api.phone.SmsRetriever (play-services-auth-api-phone
 * 17.0.0). The served library needs Google Play services, which a Robolectric device lacks: its
 * startSmsRetriever task never completes there, so the OTP step of "forgot password" could not go
 * on. Only the members the app calls: getClient and the broadcast's action and extra names (the
 * library's own values).
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
