package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import kr.torrivex.yhnews.webkit.YNAWebView;

public final class WebViewBinding extends WebViewBaseBinding {

  /**
   * Starts at 0, so h() reports nothing pending until j() sets bit 1.
   */
  public long dirtyFlags;

  @Override
  public final void e() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final void j() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    m();
  }

  @Override
  public final boolean h() {
    // Pending exactly when any flag bit is set.
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  public WebViewBinding(
      Object _bindingComponent,
      @NonNull View _root,
      @NonNull YNAWebView webView
  ) {
    super(_bindingComponent, _root, webView);
  }
}
