/*
 * Declares one non-null image view and a public click listener for a subclass to apply; no
 * observable fields or variables exist, so setVariable() rejects every id and field changes never
 * trigger a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

abstract public class ImageButtonBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  /**
   * A plain field: assigning it sets no dirty bit.
   */
  public View.OnClickListener clickListener;

  public ImageButtonBaseBinding(
      Object _bindingComponent,
      View _root,
      @NonNull ImageView imageView
  ) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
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
}
