/*
 * Binds an article row: mapBindings() fills an eight-slot view array, the constructor passes six
 * slots to ArticleItemBaseBinding, keeps the root ConstraintLayout and calls invalidateAll() to
 * schedule a first pass. dirtyFlags is the only shared state and is touched only inside
 * synchronized(this); executeBindings() snapshots and clears it, then sets the root's click
 * listener when the snapshot selects it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.R;

public final class ArticleItemBinding extends ArticleItemBaseBinding {

  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Slot 0 is the root view and needs no id entry; the other seven slots follow these ids.
    VIEWS_WITH_IDS.put(R.id.iv_circle, 1);
    VIEWS_WITH_IDS.put(R.id.iv_icon, 2);
    VIEWS_WITH_IDS.put(R.id.tv_category, 3);
    VIEWS_WITH_IDS.put(R.id.tv_title, 4);
    VIEWS_WITH_IDS.put(R.id.iv_new, 5);
    VIEWS_WITH_IDS.put(R.id.tv_time, 6);
    VIEWS_WITH_IDS.put(R.id.list_line, 7);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings() is true even before the constructor's
   * invalidateAll() narrows it to 4.
   */
  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen under the lock, so a bit set by another thread while the views are
    // updated survives for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // invalidateAll() sets 4, and 4 & 0x5 = 4, so the first pass applies the listener; bit 0x1 alone would
    // also select it.
    if ((dirtyFlags & 0x5L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  public ArticleItemBinding(@NonNull View _root) {
    this(_root, mapBindings(null, _root, 8, null, VIEWS_WITH_IDS));
  }

  private ArticleItemBinding(View _root, Object[] bindings) {
    super(null, _root, (ImageView) bindings[2], (ImageView) bindings[5], (View) bindings[7],
        (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4]);
    final ImageView circleView = (ImageView) bindings[1];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

}
