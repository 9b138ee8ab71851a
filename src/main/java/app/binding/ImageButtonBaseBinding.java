package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import b1.e_2;

abstract public class ImageButtonBaseBinding extends e_2 {

  @NonNull
  public final ImageView imageView;

  /**
   * Not applied on assignment; only a subclass pass can push it to a view.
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

}
