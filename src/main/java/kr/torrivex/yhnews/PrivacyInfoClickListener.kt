package kr.torrivex.yhnews

import android.content.Intent
import android.net.Uri
import android.view.View
import app.weburl.WebUrlUtils

/**
 * "View all" of the consent dialog: opens the privacy policy page of the menu (REF_WEB_URLS.PRIVACY)
 * outside the app.
 */
class PrivacyInfoClickListener(private val splash: Splash) : View.OnClickListener {
    override fun onClick(view: View?) {
        val url = WebUrlUtils.loadRefWebUrls(splash)?.PRIVACY
        if (!url.isNullOrEmpty()) {
            splash.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
