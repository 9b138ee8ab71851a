package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b1.e_2;

/**
 * Base for layouts that pair a container with a single content include binding.
 */
public abstract class ItemContentBaseBinding extends e_2 {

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
    // The count 1 matches the one include held here.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.contentInclude = contentInclude;
  }

}
