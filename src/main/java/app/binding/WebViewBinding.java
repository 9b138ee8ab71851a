/*
 * Binds a layout whose root is the YNAWebView itself, with no expressions, so the dirty flags only
 * record whether a pass is pending.
 */
package app.binding;

import kr.torrivex.yhnews.webkit.YNAWebView;
import kr.torrivex.yhnews.R;

import android.view.View;

import androidx.annotation.NonNull;


public final class WebViewBinding extends WebViewBaseBinding {

  /**
   * Starts at 0, so hasPendingBindings() reports nothing pending until invalidateAll() sets bit 1.
   */
  public long dirtyFlags;

  @Override
  public final void executeBindings() {
    synchronized (this) {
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

  /**
   * Called directly, this constructor neither tags the root nor calls invalidateAll(), so
   * dirtyFlags stays 0.
   */
  public WebViewBinding(
      Object _bindingComponent,
      @NonNull View _root,
      @NonNull YNAWebView webView
  ) {
    super(_bindingComponent, _root, webView);
  }

    public WebViewBinding(View view) {
        // One slot: the web view is the root at slot 0.
        this(view, mapBindings(null, view, 1, null, null));
    }

    private WebViewBinding(View view, Object[] bindings) {
        this(null, view, (YNAWebView) bindings[0]);
        // Set to all bits before invalidateAll() replaces the value with 1.
        this.dirtyFlags = -1L;
        this.webView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
}
