/*
 * Declares a container layout and an included ContentBaseBinding for a content item, plus a static
 * inflate() that builds the binding from a layout resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemContentBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ContentBaseBinding contentInclude;

  public ItemContentBaseBinding(
      Object _bindingComponent,
      View _root,
      @NonNull ConstraintLayout container,
      @NonNull ContentBaseBinding contentInclude
  ) {
    // One observed local field slot is reserved, though onFieldChange() ignores every change.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.contentInclude = contentInclude;
  }

  // No observable fields or variables: nothing to track or set by id.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * DataBindingUtil.inflate() picks the binding class registered for the layout, and its generic
   * result is cast to ItemContentBaseBinding here; attachToParent decides whether the root joins
   * parent.
   */
  public static ItemContentBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.fragment_dialog_web_popup, parent, attachToParent);
  }
}
