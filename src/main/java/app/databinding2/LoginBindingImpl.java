/*
 * Wires a LoginActivity.LoginClickHandler to two views: a click on loginButton calls onLoginClick,
 * and a click on versionText calls onForgotPasswordClick. setHandler sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings runs when either bit is set, rebinds two cached listener
 * objects to the current handler and assigns them, so a null handler clears both views' listeners.
 * The listener objects are created on the first pass that has a handler and kept in altListener
 * and loginListener for later passes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.LoginActivity;

public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 10 come from ids. Slot 1 (loginButton) and slot 2 (versionText) are found
        // through binding tags, which the constructor clears afterwards, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewVersionSplash, 3);
        sViewsWithIds.put(R.id.imgview_applogo, 4);
        sViewsWithIds.put(R.id.input_layout_campeign_code, 5);
        sViewsWithIds.put(R.id.edttext_campeign_code, 6);
        sViewsWithIds.put(R.id.input_layout_userName, 7);
        sViewsWithIds.put(R.id.edttext_userName, 8);
        sViewsWithIds.put(R.id.input_layout_password, 9);
        sViewsWithIds.put(R.id.edttext_password, 10);
    }
    // layouts & views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private LoginClickListener loginListener;
    private AltClickListener altListener;
    private long dirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size, one past the highest slot, 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows LoginBinding's parameters: slot 6 is the campaign code, slot
        // 10 the password and slot 8 the user name.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[8]
                , (ImageView) bindings[4]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.loginButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText.setTag(null);
        this.setRootTag(root);
        // Sets 0x2 so the first pass runs even with no handler, leaving both views without click
        // listeners.
        this.invalidateAll();
    }


    @Override
    public void setHandler(@Nullable LoginActivity.LoginClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 3 is the id that setVariable maps back to setHandler.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and resetting under the lock means a setHandler call during the pass sets a
            // fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        // bindings
        LoginActivity.LoginClickHandler handler = this.handler;
        // listeners
        LoginClickListener ForgotPasswordClickListener = null;
        // The local names don't match their types: this one holds an AltClickListener, which calls
        // onLoginClick, and the one above holds a LoginClickListener, which calls
        // onForgotPasswordClick.
        AltClickListener LoginClickListener = null;

        // conditionals
        boolean hasHandler = ((dirtyFlags & 0x3L) != 0
                && (handler != null));
        // raw listeners values
        if (hasHandler) {
            // value not null
            LoginClickListener = ((altListener == null)
                                ? altListener = new AltClickListener()
                                : altListener);
            // bind returns the same object here, since hasHandler guarantees a non-null handler.
            LoginClickListener = LoginClickListener.bind(handler);

            // value not null
            ForgotPasswordClickListener = ((loginListener == null)
                                ? loginListener = new LoginClickListener()
                                : loginListener);
            ForgotPasswordClickListener = ForgotPasswordClickListener.bind(handler);
        }

        {
            // Example: after setHandler(null) the flags are 0x1 and hasHandler is false, so both
            // locals stay null and both views lose their listeners.
            if ((dirtyFlags & 0x3L) != 0) {
                this.loginButton.setOnClickListener(LoginClickListener);
                this.versionText.setOnClickListener(ForgotPasswordClickListener);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }



    /**
     * Reused across passes; bind replaces the handler and returns null for a null handler, so a
     * view is never given a listener that has no handler.
     */
    public static class LoginClickListener implements View.OnClickListener {
        private LoginActivity.LoginClickHandler handler;

        public LoginClickListener bind(LoginActivity.LoginClickHandler handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The handler is non-null here because the listener is attached only after bind
            // returned it with a handler.
            handler.onForgotPasswordClick(arg0);
        }
    }

    /**
     * Same pattern as LoginClickListener, but routed to onLoginClick and attached to loginButton.
     */
    public static class AltClickListener implements View.OnClickListener {
        private LoginActivity.LoginClickHandler handler;

        public AltClickListener bind(LoginActivity.LoginClickHandler handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            handler.onLoginClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable answers to the BR id its setter notifies.
        boolean variableSet = true;
        if (3 == variableId) {
            setHandler((LoginActivity.LoginClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
