/*
 * Base binding for a language search screen. It receives thirteen views and keeps only the root
 * ConstraintLayout, so no other view is reachable through this type. It declares no variables;
 * LanguageSearchBindingImpl supplies the views from its bindings array.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LanguageSearchBinding extends ViewDataBinding {
  // layouts & views
  @NonNull
  public final ConstraintLayout rootLayout;

  protected LanguageSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                ConstraintLayout rootLayout,
                                ImageView imgViewCancle,
                                Button btnClearAll,
                                Button btnSubmit,
                                ConstraintLayout constraintLanguages,
                                TextInputEditText edttextSearch,
                                ImageView imageViewEdittext,
                                ImageView imageViewEdittextBG,
                                ImageView imageViewLanguage,
                                ImageView imageViewLanguageBG,
                                TextInputLayout inputLayoutLanguages,
                                TextView textViewLangName,
                                TextView textViewSelectLanguage) {
    // localFieldCount is the number of observable slots the base class allocates; the
    // implementation passes 0.
    super(bindingComponent, root, localFieldCount);
    // Kept so the implementation can clear the root's binding tag after construction.
    this.rootLayout = rootLayout;
  }
}
