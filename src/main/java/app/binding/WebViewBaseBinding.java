/*
 * Declares a binding around one non-null YNAWebView, with no observable fields or variables, and a
 * static inflate() that builds it from a layout resource.
 */
package app.binding;

import kr.torrivex.yhnews.webkit.YNAWebView;
import android.view.View;

import androidx.annotation.NonNull;


import androidx.databinding.ViewDataBinding;

abstract public class WebViewBaseBinding extends ViewDataBinding {

  @NonNull
  public final YNAWebView webView;

  public WebViewBaseBinding(Object _bindingComponent, View _root, @NonNull YNAWebView webView) {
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

  /**
   * Returns an unattached binding because the parent is null and attach is false; the generic
   * result is cast to WebViewBaseBinding.
   */
  public static WebViewBaseBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.item_web, null, false);
  }
}
