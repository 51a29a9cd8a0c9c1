package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.LoginActivity;
import com.garmerel.cubit.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J02: log in. */
public class LoginActivityTest extends ServerTest {

    @Test
    public void logsInAndOpensDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edttext_campeign_code)).setText("CUBIT01");
        ((android.widget.EditText) login.findViewById(R.id.edttext_userName)).setText("asha");
        ((android.widget.EditText) login.findViewById(R.id.edttext_password)).setText("secret1");
        login.findViewById(R.id.edttext_password).getRootView().findViewWithTag("binding_1");
        android.view.View button = ((android.view.ViewGroup) login.findViewById(R.id.edttext_password).getParent().getParent().getParent()).findViewWithTag("binding_1");
        System.out.println("BUTTON " + button);
        button.performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), started[0].getComponent().getClassName());
        System.out.println("PREFS " + prefs().getAll());
    }
}
