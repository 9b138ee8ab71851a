/*
 * Binds a menu line layout with no expressions: the root FrameLayout and one line view come from a
 * two-slot array, and the dirty flags only record whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.R;

public final class MenuLineBinding extends MenuLineBaseBinding {

  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot 0 is the root; this id maps the line view to slot 1.
    viewsWithIds.put(R.id.menu_line_v_line, 1);
  }

  @NonNull
  public final FrameLayout lineView2;

  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No view depends on the flags, so a pass only clears them.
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

  public MenuLineBinding(@NonNull View _root) {
    this(_root, mapBindings(null, _root, 2, null, viewsWithIds));
  }

  private MenuLineBinding(View _root, Object[] bindings) {
    // Follows the argument order the base expects: root, line view, then a null component.
    super(_root, (View) bindings[1], null);
    this.lineView2 = (FrameLayout) bindings[0];
    this.lineView2.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

}
