/*
 * Holds the shared string keys the app uses for stored preferences, intent extras and chart-type
 * values, plus a few static helpers. These build an OkHttp request body, tag and read a
 * notification-origin flag, and check whether an activity can still be used. The two notification
 * helpers share one extra key: markFromNotification writes the flag onto an intent, and
 * isFromNotification reads it back from that intent's extras bundle.
 */
package app.constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class AppConstants {

    public static String ADD_TYPE = "Add";
    public static String EDIT_TYPE = "Edit";

    public static String USER_ACCESS_TOKEN = "UserAccessToken";
    public static String USER_REFRESH_TOKEN = "UserRefreshToken";
    public static String USER_TOKEN_TYPE = "UserTokenType";
    public static String USER_CAMPAIGN_CODE = "UserCampaignCode";
    public static String USER_ID = "UserId";
    public static String CAMPAIGN_ID = "CampaignId";
    public static String USER_FIRST_NAME = "UserFirstName";
    public static String USER_EMP_ID = "UserEmpId";
    public static String USER_MOBILE = "UserMobile";
    public static String USER_EMAIL = "UserEmail";
    public static String USER_NAME = "UserName";
    public static String USER_AVATAR = "UserAVATAR";

    public static String IS_FROM = "IS_FROM";
    public static String IS_PROCESSED = "IsProcessed";
    public static String IS_GENERATED = "IsGenerated";
    public static String PROCESSING ="processing";
    public static String GENERATED = "generated";

    public static String BAR_CHART ="bar_chart";
    public static String PIE_CHART = "pie_chart";
    public static String LAYERED_CHART = "layered_chart";
    public static String STACKED_CHART = "stacked_chart";


    /**
     * Key of the stored login flag; DialogHelper.showAuthErrorDialog sets it to false before
     * sending the user to the login screen, so changing this string leaves any flag saved under
     * the old key unread.
     */
    public static String IS_USER_LOGIN = "IsUserLogin4";
    public static String  IS_DOCTOR_EDIT = "IsDoctorEdit";
    public static String  IS_DOCTOR_ADD = "IsDoctorAdd";
    public static String ADD_EDIT_DOCTOR = "AddEditDoctor";

    public static Boolean DEFAULT_FLAG = false;

    /**
     * The whole string becomes the body content with media type multipart/form-data; it is not
     * split into separate form parts.
     */
    public static RequestBody buildMultipartBody(String data) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), data);
    }

    public static void markFromNotification(Intent intent) {
        intent.putExtra("isfromnotification", true);
    }

    /**
     * True when there is no activity, when it is finishing, or, from API 17 where isDestroyed
     * exists, when it is already destroyed; the version check keeps that call off older platforms.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * A null bundle, as for an activity started without extras, counts as not coming from a
     * notification instead of failing.
     */
    public static boolean isFromNotification(Bundle bundle) {
        if (bundle != null) {
            return bundle.getBoolean("isfromnotification", false);
        } else {
            return false;
        }
    }
}
