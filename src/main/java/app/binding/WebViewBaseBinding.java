package app.binding;

import android.view.View;

import androidx.annotation.NonNull;


import androidx.databinding.ViewDataBinding;

/**
 * Base holding a single android.webkit.WebView with no includes, so 0 goes to super.
 */
abstract public class WebViewBaseBinding extends ViewDataBinding {

  @NonNull
  public final android.webkit.WebView webView;

  public WebViewBaseBinding(Object _bindingComponent, View _root, @NonNull android.webkit.WebView webView) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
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

  public static WebViewBaseBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.item_web, null, false);
  }
}
