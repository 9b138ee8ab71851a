/*
 * Declares the views of an article list row and three public click listeners that
 * ArticleListItemBinding applies in its binding pass. Two abstract setters change a listener and
 * request a rebind. The third listener, typeClickListener, has no setter here, so a newly assigned
 * value reaches a view only in a pass whose dirty bits select it. No observable fields or
 * variables exist, so setVariable() rejects every id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.databinding.ViewDataBinding;

abstract public class ArticleListItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final View lineView;
  @NonNull
  public final ImageView newBadgeView;
  @NonNull
  public final TextView pushTimeView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView shareCountView;
  @NonNull
  public final ImageView thumbView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView typeView;

  /**
   * Applied to imageView; setContentListener() in the subclass writes it.
   */
  public View.OnClickListener contentClickListener;
  /**
   * Applied to the subclass's root layout.
   */
  public View.OnClickListener typeClickListener;
  /**
   * Applied to iconView; setPushListener() writes it.
   */
  public View.OnClickListener prefixClickListener;

  /**
   * ArticleListItemBinding stores the listener, sets its dirty bit under the lock, then calls notifyChange()
   * and requestRebind().
   */
  public abstract void setPushListener(@Nullable android.view.View.OnClickListener myPushListener);

  /**
   * The subclass stores the listener in contentClickListener and sets dirty bit 0x4, so the next
   * pass touches only imageView.
   */
  public abstract void setContentListener(
      @Nullable android.view.View.OnClickListener myContentListener
  );

  public ArticleListItemBaseBinding(
      Object _bindingComponent,
      View _root,
      @NonNull ImageView imageView,
      @NonNull View lineView,
      @NonNull ImageView newBadgeView,
      @NonNull TextView pushTimeView,
      @NonNull ImageView iconView,
      @NonNull TextView shareCountView,
      @NonNull ImageView thumbView,
      @NonNull TextView titleView,
      @NonNull TextView typeView
  ) {
    // No observed local fields are registered.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.lineView = lineView;
    this.newBadgeView = newBadgeView;
    this.pushTimeView = pushTimeView;
    this.iconView = iconView;
    this.shareCountView = shareCountView;
    this.thumbView = thumbView;
    this.titleView = titleView;
    this.typeView = typeView;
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
