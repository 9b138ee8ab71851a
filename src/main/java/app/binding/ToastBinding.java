/*
 * Binds a toast layout with no expressions: a two-slot array yields the root LinearLayout and a
 * TextView passed to SingleTextBinding, and the dirty flags only record whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.R;

public final class ToastBinding extends SingleTextBinding {

  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot 0 is the root; this id maps the text view to slot 1.
    viewsWithIds.put(R.id.toast_tv_content, 1);
  }

  /**
   * All bits set, so hasPendingBindings() reports pending until a pass clears it.
   */
  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No view reads the flags, so the pass only clears them.
      dirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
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

  public ToastBinding(@NonNull View _root) {
    this(_root, mapBindings(null, _root, 2, null, viewsWithIds));
  }

  private ToastBinding(View _root, Object[] bindings) {
    super(null, _root, (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding() on the root return this instance.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
