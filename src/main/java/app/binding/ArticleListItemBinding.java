/*
 * Binds an article list row: mapBindings() fills a thirteen-slot view array, nine slots go to
 * ArticleListItemBaseBinding, and the root ConstraintLayout is kept here. dirtyFlags records which
 * listener changed: each setter ORs in one bit and requests a rebind, and invalidateAll() sets
 * 0x8. executeBindings() snapshots and clears the flags under the lock, then applies only the
 * listeners whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.R;

public final class ArticleListItemBinding extends ArticleListItemBaseBinding {

  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Ids fill slots 3 to 12; slots 0, 1 and 2 have no id here, and the constructor reads them as
    // rootLayout, iconView and imageView.
    VIEWS_WITH_IDS.put(R.id.list_content, 3);
    VIEWS_WITH_IDS.put(R.id.list_type, 4);
    VIEWS_WITH_IDS.put(R.id.list_thumb, 5);
    VIEWS_WITH_IDS.put(R.id.list_title, 6);
    VIEWS_WITH_IDS.put(R.id.list_sub, 7);
    VIEWS_WITH_IDS.put(R.id.list_push_new, 8);
    VIEWS_WITH_IDS.put(R.id.list_push_time, 9);
    VIEWS_WITH_IDS.put(R.id.list_share_prefix, 10);
    VIEWS_WITH_IDS.put(R.id.list_share_count, 11);
    VIEWS_WITH_IDS.put(R.id.list_line, 12);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking the snapshot and clearing in one locked step keeps a bit set during the pass for the
    // following pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener prefixClickListener = this.prefixClickListener;
    View.OnClickListener typeClickListener = this.typeClickListener;
    View.OnClickListener contentClickListener = this.contentClickListener;
    // Masks are prefix 0x1, type 0x2, content 0x4, each plus 0x8 from invalidateAll(); after setPushListener
    // only 0x1 is set, so just iconView is updated.
    if ((dirtyFlags & 0x9L) != 0) {
      this.iconView.setOnClickListener(prefixClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.rootLayout.setOnClickListener(typeClickListener);
    }
    // After setContentListener() the snapshot is 0x4: 0x4 & 0xc is nonzero, while 0x4 & 0x9 and
    // 0x4 & 0xa are 0, so only imageView changes.
    if ((dirtyFlags & 0xcL) != 0) {
      this.imageView.setOnClickListener(contentClickListener);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8L;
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

  @Override
  public final void setPushListener(@Nullable android.view.View.OnClickListener myPushListener) {
    this.prefixClickListener = myPushListener;
    synchronized (this) {
      // Set before notifyChange() and requestRebind(), so the scheduled pass already sees this
      // bit.
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final void setContentListener(@Nullable android.view.View.OnClickListener myContentListener) {
    this.contentClickListener = myContentListener;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyChange();
    super.requestRebind();
  }

  public ArticleListItemBinding(@NonNull View _root) {
    // Thirteen slots cover the root at 0 and indices 1 to 12 used below.
    this(_root, mapBindings(null, _root, 13, null, VIEWS_WITH_IDS));
  }

  private ArticleListItemBinding(View _root, Object[] bindings) {
    super(null, _root, (ImageView) bindings[2], (View) bindings[12], (ImageView) bindings[8],
        (TextView) bindings[9], (ImageView) bindings[1], (TextView) bindings[11],
        (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
    final ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
    final ConstraintLayout subLayout = (ConstraintLayout) bindings[7];
    final TextView sharePrefixView = (TextView) bindings[10];
    // These three views carry layout tags that mapBindings() used to find them; the tags are
    // cleared once the array is filled.
    this.imageView.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

}
