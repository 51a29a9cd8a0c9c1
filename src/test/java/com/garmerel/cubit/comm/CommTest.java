package com.garmerel.cubit.comm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the communication, feedback and notification tests. */
abstract class CommTest extends ServerTest {

    /** Logs asha in with the permissions the Dashboard stores from campaign_details. */
    static void loggedInWith(String permissions) throws Exception {
        loggedIn("asha", "secret1");
        prefs().edit().putString("permission_list", permissions).commit();
    }

    /** From the Dashboard (once campaign_details has shown the item), taps a drawer item: the intent it starts. */
    static Intent fromDrawer(int item) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // The drawer item stays hidden until the campaign_details reply has been applied.
        waitUntil(() -> nav.getMenu().findItem(item).isVisible());
        nav.getMenu().performIdentifierAction(item, 0);
        // Null when the tap started nothing. Reading it consumes the intent.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    static Intent post(String id) {
        return new Intent().putExtra("post_id", id);
    }

    /** The message of the latest DialogHelper.showDialog dialog, or null when none is showing. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is still the latest one, so isShowing decides whether one is showing.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txtViewDescription);
        return text == null ? null : text.getText().toString();
    }

    static void clickDialogOk() {
        // Requires a dialog to have been shown; it fails when there is none.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtViewOk).performClick();
    }
}
