/*
 * Abstract base for a layout with an app bar, an included PdfViewBinding for the document content
 * and an included ActivityTitleBinding for the title bar. The constructor stores all three and
 * registers both included bindings as contained in this one through setContainedBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseAppbarDocumentBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final PdfViewBinding contentDocumentOpen;

  public final ActivityTitleBinding appbarBackBinding;

  protected BaseAppbarDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, PdfViewBinding contentDocumentOpen,
      ActivityTitleBinding appbarBackBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentDocumentOpen = contentDocumentOpen;
    setContainedBinding(this.contentDocumentOpen);
    this.appbarBackBinding = appbarBackBinding;
    setContainedBinding(this.appbarBackBinding);
  }
}
