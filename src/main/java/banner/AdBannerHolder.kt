package banner

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/**
 * SubWeb's footer banner: the AdView of the moment, so that pause, resume and destroy reach it.
 * [reset] releases it and empties the banner's container before a new one is added.
 */
class AdBannerHolder {
    var adView: AdView? = null

    fun reset(container: ViewGroup, footerView: View?) {
        adView?.destroy()
        adView = null
        container.removeAllViews()
        footerView?.visibility = View.GONE
    }
}
