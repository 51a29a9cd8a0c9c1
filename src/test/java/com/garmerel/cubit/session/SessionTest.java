package com.garmerel.cubit.session;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the session tests share: the next started screen, the shown dialog, a loaded dashboard. */
abstract class SessionTest extends ServerTest {

    /** Waits for the screen the activity starts next and answers its class name. */
    static String nextScreen(Activity activity) {
        // A one-slot array, because a lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Each poll takes the intent off Robolectric's queue, so a later call waits for a later
        // screen.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    /** The message of the latest DialogHelper dialog. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is null while no dialog is showing, so callers can poll for one.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txtViewDescription);
        return message == null ? null : message.getText().toString();
    }

    /** Presses OK in the latest DialogHelper dialog. */
    static void pressDialogOk() {
        // This throws if no dialog was ever shown, so call it only after dialogMessage finds one.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtViewOk).performClick();
    }

    /** The dashboard of a logged-in user once the campaign has shaped it (bottom tabs shown). */
    static DashboardActivity loadedDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> dashboard.findViewById(R.id.navigation).getVisibility() == View.VISIBLE);
        return dashboard;
    }
}
