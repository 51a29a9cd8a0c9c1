/*
 * Sign-in screen that checks the campaign code, username and password, fetches a Firebase instance
 * ID token, and sends every field plus device details as multipart parts through LoginViewModel.
 * The observed result either saves the session in the default SharedPreferences and opens
 * DashboardActivity, or turns the status into a dialog, inline field errors or the maintenance
 * screen. A forgot-password dialog runs two steps on one Submit button: a mobile check that starts
 * the SMS Retriever and shows the OTP pin view, then a verify step that opens a reset-password
 * dialog. SmsReceiver is registered in initViews, feeds codes into the pin view through onResult,
 * and is unregistered in onDestroy; preferences and preferencesEditor are shared by the token
 * callbacks and the login observer, so initViews must run before any of them.
 */
package com.garmerel.cubit.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.receiver.SmsReceiver;

import app.callback.ResultListener;
import app.constants.AppConstants;
import app.databinding2.LoginBinding;
import app.helpers.DeviceUtils;
import app.helpers.DialogHelper;
import app.helpers.NetworkUtils;
import app.helpers.ProgressHelper;
import app.core.base.utils.helpers.Validator;
import app.viewmodel.LoginViewModel;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements ResultListener {

    /**
     * This activity is passed to the receiver's register method and implements ResultListener,
     * whose onResult fills the OTP pin view and whose onComplete shows a time-out toast.
     */
    SmsReceiver smsReceiver;
    private LoginClickHandler clickHandler;
    private LoginViewModel loginViewModel;
    private LoginBinding binding;
    private SharedPreferences preferences;
    /**
     * A single editor is reused by the token callbacks and the login observer, so edits from any
     * of them sit in the same pending batch until apply or commit.
     */
    private SharedPreferences.Editor preferencesEditor;
    private TextInputLayout campCodeLayout, usernameLayout, passwordLayout;
    private TextInputEditText campCodeInput, usernameInput, passwordInput;
    /**
     * Both fields are set only when the forgot-password dialog is built and are null before then,
     * which is why onResult checks otpInput for null; each new dialog replaces them.
     */
    TextInputEditText empIdInput;
    Pinview otpInput;
    private TextView versionText;

    /**
     * Live validation on each edit: emptying a field shows its required message on the layout, and
     * typing into it clears the message. It must run after initViews has assigned the three
     * inputs.
     */
    private void addTextWatchers() {
        campCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLayoutError(s, campCodeLayout, getString(R.string.validation_camp_code));
            }
        });
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLayoutError(s, usernameLayout, getString(R.string.validation_user_name));
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLayoutError(s, passwordLayout, getString(R.string.validation_password));
            }
        });
    }

    /**
     * Only the "Regenerate" tag has an effect, filling the pin view with a fixed value; any other
     * tag, such as the empty one passed from sendOtp, changes nothing.
     */
    private void regenerateOtp(String mbl, Dialog dialog, String tag) {
        if (tag.equals("Regenerate")) {
            otpInput.setValue("125434");
        }
    }

    /**
     * Closes the forgot-password dialog and opens the reset-password dialog; it is reached only
     * once the pin is non-empty and both network checks pass.
     */
    private void verifyOtp(String mbl, Dialog dialog, String OTP) {
        dialog.dismiss();
        showResetPasswordDialog();
    }

    /**
     * Fields are checked in order and the check stops at the first empty one, so one click sets at
     * most one error: a filled campaign code with empty username and password marks only the
     * username layout. Network availability is checked next, then connection speed, and only then
     * is the token fetched and the request sent.
     */
    private void attemptLogin() {
        if (campCodeInput.getText().toString().isEmpty()) {
            campCodeLayout.setErrorEnabled(true);
            campCodeLayout.setError(getString(R.string.validation_camp_code));
        } else if (usernameInput.getText().toString().isEmpty()) {
            usernameLayout.setErrorEnabled(true);
            usernameLayout.setError(getString(R.string.validation_user_name));
        } else if (passwordInput.getText().toString().isEmpty()) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.validation_password));
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (NetworkUtils.isConnectionFast(this)) {
                    // The token is fetched again on every attempt. If the fetch fails, login still
                    // goes ahead with an empty notification id, which callLoginApi sends as a null
                    // part.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(Task<InstanceIdResult> task) {
                                    if (!task.isSuccessful()) {
                                        callLoginApi(campCodeInput.getText().toString(),
                                                usernameInput.getText().toString(),
                                                passwordInput.getText().toString(),
                                                "",
                                                "android",
                                                "" + DeviceUtils.getAndroidVersionName(),
                                                DeviceUtils.getDeviceModelName(),
                                                DeviceUtils.getAppVersionCode(LoginActivity.this));
                                        return;
                                    }
                                    // When the task succeeds but its result is null, callLoginApi
                                    // is not reached and this attempt sends no request.
                                    if (task.getResult() != null) {
                                        String newToken = task.getResult().getToken();
                                        // apply updates the in-memory preferences at once, so the
                                        // getString below returns this new token; commit then
                                        // writes the same edits synchronously.
                                        preferencesEditor.putString("notificationId", newToken);
                                        preferencesEditor.apply();
                                        preferencesEditor.commit();
                                        callLoginApi(campCodeInput.getText().toString(),
                                                usernameInput.getText().toString(),
                                                passwordInput.getText().toString(),
                                                preferences.getString("notificationId", ""),
                                                "android",
                                                "" + DeviceUtils.getAndroidVersionName(),
                                                DeviceUtils.getDeviceModelName(),
                                                DeviceUtils.getAppVersionCode(LoginActivity.this));
                                    }
                                }
                            });
                } else {
                    //Slow connection settings
                    DialogHelper.showDialog(
                            LoginActivity.this,
                            getString(R.string.slow_connection),
                            getString(R.string.slow_connection_message),
                            null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            } else { //No Internet connection
                DialogHelper.showDialog(
                        LoginActivity.this,
                        getResources().getString(R.string.no_internet_title),
                        getResources().getString(R.string.no_internet_description),
                        null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
            }
        }
    }

    private void initViews() {
        // Initializes the views, their click handler, the SMS receiver and the notification token
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        versionText = findViewById(R.id.textViewVersionSplash);
        versionText.setText("Version: " + DeviceUtils.getAppVersionCode(this));
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // survives configuration changes.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        clickHandler = new LoginClickHandler();
        binding.setHandler(clickHandler);
        // These must exist before the token callback below and before any login observer writes
        // through the editor.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        campCodeLayout = binding.campaignCodeLayout;
        usernameLayout = binding.userNameLayout;
        passwordLayout = binding.passwordLayout;

        //OTP Watcher
        smsReceiver = new SmsReceiver();
        // Registered on the application context for the SMS_RETRIEVED action; onDestroy
        // unregisters it on that same context, which is required for the unregister to succeed.
        smsReceiver.register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        getApplicationContext().registerReceiver(smsReceiver, intentFilter);
        campCodeInput = binding.campaignCodeEdit;
        usernameInput = binding.userNameEdit;
        passwordInput = binding.passwordEdit;
        // Watchers are attached only after the three inputs are taken from the binding, because
        // addTextWatchers dereferences those fields.
        addTextWatchers();
        // Token pre-fetched at startup and cached under "notificationId". A failed fetch is
        // silently ignored, and attemptLogin fetches the token again in any case.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        if (task.getResult() != null) {
                            String newToken = task.getResult().getToken();
                            preferencesEditor.putString("notificationId", newToken);
                            preferencesEditor.apply();
                            preferencesEditor.commit();
                        }
                    }
                });
    }

    /**
     * Wraps each value with AppConstants.buildMultipartBody and passes them to
     * LoginViewModel.login, then reacts to the observed model. Nothing happens if loginViewModel
     * is still null because initViews has not run.
     */
    private void callLoginApi(String companyCode,
                              String username,
                              String password,
                              String notification_id,
                              String platform,
                              String platform_ver,
                              String model_name,
                              int app_ver) {

        if (loginViewModel != null) {
            ProgressHelper.showProgress(LoginActivity.this);
            RequestBody companyCodeBody = AppConstants.buildMultipartBody(companyCode);
            RequestBody usernameBody = AppConstants.buildMultipartBody(username);
            RequestBody passwordBody = AppConstants.buildMultipartBody(password);
            // An empty notification id, for example after a failed token fetch, is sent as a null
            // part rather than an empty string.
            RequestBody notificationIdBody = !notification_id.isEmpty() ?
                    AppConstants.buildMultipartBody(notification_id) : null;
            RequestBody platformBody = AppConstants.buildMultipartBody(platform);
            RequestBody platformVersionBody = AppConstants.buildMultipartBody(platform_ver);
            RequestBody modelBody = AppConstants.buildMultipartBody(model_name);
            // The int version is sent as its decimal text, for example 42 becomes "42".
            RequestBody appVerBody = AppConstants.buildMultipartBody(String.valueOf(app_ver));
            // observe ties the callback to this activity's lifecycle, so results are not delivered
            // to a destroyed activity.
            loginViewModel.login(companyCodeBody,
                    usernameBody,
                    passwordBody,
                    notificationIdBody,
                    platformBody,
                    platformVersionBody,
                    modelBody,
                    appVerBody).observe(this, loginModel -> {
                // The progress indicator is dismissed first for every outcome, including a null
                // model.
                ProgressHelper.dismissProgress(LoginActivity.this);
                if (loginModel != null) {
                    // On 200, tokens and profile fields are stored and the user is marked logged
                    // in. commit writes them synchronously before DashboardActivity starts, and
                    // finish removes the login screen from the back stack.
                    if (loginModel.getStatus() == 200) {
                        preferencesEditor.putString(AppConstants.USER_TOKEN_TYPE, loginModel.getData().getToken_type());
                        preferencesEditor.putString(AppConstants.USER_ACCESS_TOKEN, loginModel.getData().getAccess_token());
                        preferencesEditor.putString(AppConstants.USER_REFRESH_TOKEN, loginModel.getData().getRefresh_token());
                        preferencesEditor.putString(AppConstants.USER_CAMPAIGN_CODE, loginModel.getData().getCampaign_code());
                        preferencesEditor.putString(AppConstants.USER_ID, loginModel.getData().getId());
                        preferencesEditor.putString(AppConstants.CAMPAIGN_ID, loginModel.getData().getCampaign_id());
                        preferencesEditor.putString(AppConstants.USER_FIRST_NAME, loginModel.getData().getName());
                        preferencesEditor.putString(AppConstants.USER_MOBILE, loginModel.getData().getMobile());
                        preferencesEditor.putString(AppConstants.USER_EMAIL, loginModel.getData().getEmail());
                        preferencesEditor.putString(AppConstants.USER_EMP_ID, loginModel.getData().getEmpid());
                        preferencesEditor.putString(AppConstants.USER_NAME, loginModel.getData().getUsername());
                        preferencesEditor.putString(AppConstants.USER_AVATAR, loginModel.getData().getAvatar());
                        preferencesEditor.putBoolean(AppConstants.IS_USER_LOGIN, true);
                        preferencesEditor.commit();
                        Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (loginModel.getStatus() == 429) {
                        DialogHelper.showDialog(
                                LoginActivity.this,
                                getResources().getString(R.string.message),
                                loginModel.getMessage(),
                                null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (loginModel.getStatus() == 400) {
                        try {
                            JSONObject errorObject = new JSONObject();
                            if (loginModel.getError().getCampaign_code() != null) {
                                errorObject.put("camp_code", loginModel.getError().getCampaign_code());
                            }
                            if (loginModel.getError().getUsername() != null) {
                                errorObject.put("username", loginModel.getError().getUsername());
                            }
                            if (loginModel.getError().getPassword() != null) {
                                errorObject.put("password", loginModel.getError().getPassword());
                            }
                            if (loginModel.getError().getDevice_id() != null) {
                                errorObject.put("device_id", loginModel.getError().getDevice_id());
                            }
                            if (errorObject.length() > 0) {
                                if (errorObject.has("device_id")) {
                                    DialogHelper.showDialog(
                                            LoginActivity.this,
                                            getResources().getString(R.string.message),
                                            "Please check internet connection and restart app",
                                            null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                                } else {
                                    // The layout shows the string form of whatever value the
                                    // server sent for that field.
                                    if (errorObject.has("camp_code") && ((errorObject.get("camp_code").toString().isEmpty() == false) || (errorObject.get("camp_code") != null))) {
                                        campCodeLayout.setError(errorObject.get("camp_code").toString());
                                    }
                                    if (errorObject.has("username") && ((errorObject.get("username").toString().isEmpty() == false) || (errorObject.get("username") != null))) {
                                        usernameLayout.setError(errorObject.get("username").toString());
                                    }
                                    if (errorObject.has("password") && ((errorObject.get("password").toString().isEmpty() == false) || (errorObject.get("password") != null))) {
                                        passwordLayout.setError(errorObject.get("password").toString());
                                    }
                                }
                            } else {
                                DialogHelper.showDialog(
                                        LoginActivity.this,
                                        getResources().getString(R.string.message),
                                        loginModel.getMessage(),
                                        null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (loginModel.getStatus() == 403) {
                        DialogHelper.showDialog(
                                LoginActivity.this,
                                getResources().getString(R.string.message),
                                loginModel.getMessage(),
                                null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    } else if (loginModel.getStatus() == 503) {
                        // Status 503 opens the maintenance screen and finishes this one, so back
                        // does not return here.
                        Intent intent = new Intent(LoginActivity.this, MaitainanceActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        DialogHelper.showDialog(
                                LoginActivity.this,
                                getResources().getString(R.string.message),
                                loginModel.getMessage(),
                                null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else {
                    // A null model is reported as a connection failure with a short toast.
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Bound to the layout through binding.setHandler in initViews. Each method ignores its view
     * and forwards to the activity.
     */
    public class LoginClickHandler {
        public void onLoginClick(View view) {
            attemptLogin();
        }

        public void onForgotPasswordClick(View view) {
            showForgotPasswordDialog();
        }
    }

    /**
     * Builds a full-width, centred, transparent dialog that back and outside taps cannot cancel,
     * with the OTP views hidden at first. The Submit button's text acts as the step state: while
     * it reads the submit string, a tap validates the mobile number and calls sendOtp; once
     * sendOtp relabels it, a tap verifies the pin. Each call overwrites the empIdInput and
     * otpInput fields.
     */
    private void showForgotPasswordDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_forgot_pwd_popup);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and keeps every other window flag.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // setLayout comes after setContentView so the window spans the screen width with height
        // fitted to content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        empIdInput = dialog.findViewById(R.id.edttext_empid);
        Button submitBtn = dialog.findViewById(R.id.btnSubmit);
        ImageView cancelBtn = dialog.findViewById(R.id.btn_cancle);
        otpInput = dialog.findViewById(R.id.pinview);
        TextView textViewOTP = dialog.findViewById(R.id.textViewOTP);
        TextView textViewRegenerate = dialog.findViewById(R.id.textViewRegenerateOTP);
        textViewRegenerate.setVisibility(View.GONE);
        textViewOTP.setVisibility(View.GONE);
        otpInput.setVisibility(View.GONE);
        empIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While typing, emptying the field shows the user-name validation message; the
                // Submit check below uses the mobile messages instead.
                showFieldError(s, empIdInput, getString(R.string.validation_user_name));
            }
        });
        textViewRegenerate.setOnClickListener(view -> {
            regenerateOtp(empIdInput.getText().toString(), dialog, "Regenerate");
        });
        submitBtn.setOnClickListener(view -> {
            // Comparing the label against the submit string decides whether this tap is the send
            // step or the verify step.
            if (submitBtn.getText().equals(getString(R.string.submit))) {
                if (empIdInput.getText().toString().isEmpty()) {
                    empIdInput.setError(getString(R.string.validation_mobile));
                } else if (!Validator.isValidMobile(empIdInput.getText().toString().trim())) {
                    empIdInput.setError(getString(R.string.validation_mobile_10_digit));
                } else {
                    if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                        if (NetworkUtils.isConnectionFast(LoginActivity.this)) {
                            sendOtp(empIdInput.getText().toString(), dialog, textViewOTP, otpInput, empIdInput, textViewRegenerate, submitBtn);
                        } else {
                            //Slow connection settings
                            DialogHelper.showDialog(
                                    LoginActivity.this,
                                    getString(R.string.slow_connection),
                                    getString(R.string.slow_connection_message),
                                    null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    } else { //No Internet connection
                        DialogHelper.showDialog(
                                LoginActivity.this,
                                getResources().getString(R.string.no_internet_title),
                                getResources().getString(R.string.no_internet_description),
                                null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            } else {
                // Verify step: an empty pin only shows a toast and keeps the dialog open.
                if (otpInput.getValue().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter OTP", Toast.LENGTH_LONG).show();
                } else {
                    if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                        if (NetworkUtils.isConnectionFast(LoginActivity.this)) {
                            verifyOtp(empIdInput.getText().toString(), dialog, otpInput.getValue());
                        } else {
                            //Slow connection settings
                            DialogHelper.showDialog(
                                    LoginActivity.this,
                                    getString(R.string.slow_connection),
                                    getString(R.string.slow_connection_message),
                                    null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                        }
                    } else { //No Internet connection
                        DialogHelper.showDialog(
                                LoginActivity.this,
                                getResources().getString(R.string.no_internet_title),
                                getResources().getString(R.string.no_internet_description),
                                null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                }
            }
        });
        // Since the dialog cannot be cancelled, this button and a successful verify are the ways
        // it closes.
        cancelBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Same window setup as the forgot-password dialog. Submit requires both fields filled and
     * equal; with a fast connection it then only dismisses the dialog.
     */
    private void showResetPasswordDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.template_reset_pwd_popup);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextInputEditText newPasswordInput = dialog.findViewById(R.id.edttext_new_password);
        TextInputEditText confirmPasswordInput = dialog.findViewById(R.id.edttext_confirm_password);
        Button submitBtn = dialog.findViewById(R.id.btnSubmit);
        ImageView cancelBtn = dialog.findViewById(R.id.btn_cancle);
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFieldError(s, newPasswordInput, getString(R.string.validation_new_password));
            }
        });
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFieldError(s, confirmPasswordInput, getString(R.string.validation_confirm_password));
            }
        });
        submitBtn.setOnClickListener(view -> {
            if (newPasswordInput.getText().toString().isEmpty()) {
                newPasswordInput.setError(getString(R.string.validation_new_password));
            } else if (confirmPasswordInput.getText().toString().isEmpty()) {
                confirmPasswordInput.setError(getString(R.string.validation_confirm_password));
            } else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                confirmPasswordInput.setError(getString(R.string.validation_confirm_password_match));
            } else {
                if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    if (NetworkUtils.isConnectionFast(LoginActivity.this)) {
                        dialog.dismiss();
                    } else {
                        //Slow connection settings
                        DialogHelper.showDialog(
                                LoginActivity.this,
                                getString(R.string.slow_connection),
                                getString(R.string.slow_connection_message),
                                null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                    }
                } else { //No Internet connection
                    DialogHelper.showDialog(
                            LoginActivity.this,
                            getResources().getString(R.string.no_internet_title),
                            getResources().getString(R.string.no_internet_description),
                            null, null, false, false, getString(R.string.ok), getString(R.string.cancle));
                }
            }

        });
        cancelBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so a whitespace-only entry counts as
     * filled and clears the error on the EditText itself.
     */
    private void showFieldError(Editable s, TextInputEditText editText, String message) {
        if (!TextUtils.isEmpty(s))
            editText.setError(null);
        else
            editText.setError(message);
    }

    /**
     * Also toggles errorEnabled, so clearing the error removes the space reserved for the message,
     * not just the text.
     */
    private void showLayoutError(Editable s, TextInputLayout layout, String message) {
        if (!TextUtils.isEmpty(s)) {
            layout.setErrorEnabled(false);
            layout.setError(null);
        } else {
            layout.setErrorEnabled(true);
            layout.setError(message);
        }
    }

    /**
     * ResultListener callback: it only tells the user that the code wait timed out and a resend is
     * needed.
     */
    @Override
    public void onComplete() {
        Toast.makeText(this, "Time out, please resend", Toast.LENGTH_LONG).show();
    }

    /**
     * The SMS Retriever listens for a matching message for a limited time. On success the dialog
     * switches to the OTP step: the mobile field is locked, the pin views are shown, and the
     * button is relabelled so it no longer equals the submit string. On failure the dialog stays
     * on the first step; the otpInput parameter shadows the field but is given the same view.
     */
    public void sendOtp(String mobile, Dialog dialog, TextView textViewOTP, Pinview otpInput, TextInputEditText empIdInput, TextView textViewRegenerateOTP, Button btnSubmit) {
        SmsRetriever.getClient(this)
                .startSmsRetriever()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        empIdInput.setEnabled(false);
                        textViewOTP.setVisibility(View.VISIBLE);
                        textViewRegenerateOTP.setVisibility(View.VISIBLE);
                        otpInput.setVisibility(View.VISIBLE);
                        btnSubmit.setText("Verify OTP");
                        regenerateOtp(mobile, dialog, "");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Puts a received code into the pin view of the most recently built dialog; the null check
     * covers codes that arrive before any dialog was opened.
     */
    @Override
    public void onResult(String otp) {
        if (otpInput != null) {
            otpInput.setValue(otp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews sets up the binding, view model, preferences and receiver that every later
        // click and callback relies on.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the application context it was registered on; clearing the field stops
        // a second unregister, which would throw.
        if (smsReceiver != null) {
            getApplicationContext().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

}
