/*
 * Walks the forgot-password dialog, opened from LoginActivity, through its number, OTP and
 * new-password stages. The helpers share the current dialog through a field. openDialog shows the
 * dialog by clicking the version text. submit types into a field, presses the submit button and
 * returns that field's error text. requestOtp submits a valid number and waits for the PIN view,
 * and sms broadcasts an SmsRetriever result to the app. Once the OTP is verified the first dialog
 * closes, so the tests must fetch the newer dialog for the password stage.
 */
package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.LoginActivity;
import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.databinding2.LoginBinding;

/** J03: forgot password from the Login screen: number, OTP, new password (nothing is sent). */
public class ForgotPasswordTest extends SessionTest {

    private LoginActivity login;
    /**
     * Holds the latest dialog; tests replace it once the OTP dialog gives way to the password
     * dialog.
     */
    private Dialog dialog;

    private void openDialog() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The binding is found from a view inside the bound layout; its version text is what opens
        // the dialog.
        LoginBinding binding = DataBindingUtil.findBinding(login.findViewById(R.id.edttext_password));
        binding.versionText.performClick();
        dialog = ShadowDialog.getLatestDialog();
    }

    private String submit(int field, String text) {
        EditText input = dialog.findViewById(field);
        input.setText(text);
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> true);
        // Returns null when the field shows no error, and the error text otherwise.
        return input.getError() == null ? null : input.getError().toString();
    }

    private Pinview requestOtp() {
        // A ten-digit number passes, whereas the five-digit one in the other test gets the
        // 10-digit error.
        submit(R.id.edttext_empid, "9876543210");
        Pinview pin = dialog.findViewById(R.id.pinview);
        // The OTP request answers asynchronously, and a visible PIN view marks the OTP stage.
        waitUntil(() -> pin.getVisibility() == View.VISIBLE);
        return pin;
    }

    private void sms(int statusCode, String message) {
        // Builds the broadcast the SMS retriever would deliver: a Status with the given code and
        // the message, which may be null. It is sent through the application so that any receiver
        // registered for it gets it.
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        waitUntil(() -> true);
    }

    @Test
    public void otpThenNewPassword() {
        openDialog();
        Pinview pin = requestOtp();
        assertEquals("Verify OTP", ((Button) dialog.findViewById(R.id.btnSubmit)).getText().toString());
        // Once an OTP is requested, the number field is disabled.
        assertFalse(dialog.findViewById(R.id.edttext_empid).isEnabled());
        dialog.findViewById(R.id.textViewRegenerateOTP).performClick();
        // After the regenerate tap, the test expects the PIN view to hold 125434 without anything
        // being typed.
        assertEquals("125434", pin.getValue());
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Pressing Verify with a filled PIN closes the OTP dialog; the password stage is a new
        // dialog, fetched next.
        assertFalse(dialog.isShowing());

        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edttext_new_password)).setText("newpass1");
        submit(R.id.edttext_confirm_password, "newpass1");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void numberChecksAndSmsRetriever() {
        openDialog();
        // An empty number and a five-digit number give different errors, and neither moves the
        // dialog on to the OTP stage.
        assertEquals(login.getString(R.string.validation_mobile), submit(R.id.edttext_empid, ""));
        assertEquals(login.getString(R.string.validation_mobile_10_digit), submit(R.id.edttext_empid, "98765"));
        Pinview pin = requestOtp();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Verify with an empty PIN is refused with a toast.
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        sms(CommonStatusCodes.SUCCESS, "Your Cubit OTP is 654321. FA+9qCX9VSu");
        // The six digits from the retrieved message are expected to land in the PIN view.
        assertEquals("654321", pin.getValue());
        sms(CommonStatusCodes.TIMEOUT, null);
        // A TIMEOUT status with no message leads to a resend toast.
        assertEquals("Time out, please resend", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPasswordChecks() {
        openDialog();
        requestOtp();
        dialog.findViewById(R.id.textViewRegenerateOTP).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Each password error is checked in turn: the new password empty, then the confirmation
        // empty, then the confirmation not matching.
        assertEquals(login.getString(R.string.validation_new_password), submit(R.id.edttext_new_password, ""));
        ((EditText) dialog.findViewById(R.id.edttext_new_password)).setText("newpass1");
        assertEquals(login.getString(R.string.validation_confirm_password), submit(R.id.edttext_confirm_password, ""));
        assertEquals(login.getString(R.string.validation_confirm_password_match), submit(R.id.edttext_confirm_password, "other"));
        // After a mismatch the password dialog stays open.
        assertTrue(dialog.isShowing());
    }
}
