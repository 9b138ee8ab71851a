package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import kr.torrivex.yhnews.webkit.YNAWebView;

import b1.e_2;

/**
 * Base holding a single YNAWebView with no includes, so 0 goes to super.
 */
abstract public class WebViewBaseBinding extends e_2 {

  @NonNull
  public final YNAWebView webView;

  public WebViewBaseBinding(Object _bindingComponent, View _root, @NonNull YNAWebView webView) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
  }

}
