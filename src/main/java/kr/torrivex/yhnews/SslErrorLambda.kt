package kr.torrivex.yhnews

import android.webkit.SslErrorHandler

/**
 * The answer to a page's SSL error that the SSL-error dialog gives its WebView: kinds 0 (a web
 * screen) and 2 (the popup fragment) proceed, kinds 1 and 3 cancel.
 */
class SslErrorLambda(private val handler: SslErrorHandler?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind % 2 == 0) handler?.proceed() else handler?.cancel()
    }
}
