/*
 * Base binding for the login screen. It keeps these views as public fields: the login button, the
 * campaign-code, user-name and password inputs with their layouts, and the version text. It also
 * holds a LoginClickHandler, which the implementation turns into click listeners. Of the ten views
 * passed in, the logo image and the splash version text are not kept. setHandler is the only
 * variable setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.activities.LoginActivity;

public abstract class LoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView versionText;
    @NonNull
    public final Button loginButton;

    // text & inputs
    @NonNull
    public final TextInputEditText campaignCodeEdit;
    @NonNull
    public final TextInputLayout campaignCodeLayout;
    @NonNull
    public final TextInputEditText passwordEdit;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText userNameEdit;
    @NonNull
    public final TextInputLayout userNameLayout;

    // variables
    protected LoginActivity.LoginClickHandler handler;


    protected LoginBinding(Object bindingComponent, View root, int localFieldCount, Button loginButton,
                           TextInputEditText edtCampeignCode,
                           TextInputEditText edtPassword, TextInputEditText edtUserName,
                           ImageView imgviewApplogo,
                           TextInputLayout inputLayoutCampeignCode, TextInputLayout inputLayoutPassword,
                           TextInputLayout inputLayoutUserName, TextView textViewVersion, TextView textViewVersionSplash) {
        // localFieldCount is the number of observable slots; LoginBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.campaignCodeEdit = edtCampeignCode;
        this.passwordEdit = edtPassword;
        this.userNameEdit = edtUserName;
        this.campaignCodeLayout = inputLayoutCampeignCode;
        this.passwordLayout = inputLayoutPassword;
        this.userNameLayout = inputLayoutUserName;
        this.versionText = textViewVersion;
    }


    /**
     * In LoginBindingImpl this stores the handler and schedules a rebind that attaches the click
     * listeners on loginButton and versionText, or removes them for null.
     */
    public abstract void setHandler(@Nullable LoginActivity.LoginClickHandler handler);
}
