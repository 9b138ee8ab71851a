/*
 * A FrameLayout that also stores a WebChromeClient custom-view callback, null until something
 * assigns it.
 */
package kr.torrivex.yhnews.webkit

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.widget.FrameLayout

class YNAWebCustomView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

}
