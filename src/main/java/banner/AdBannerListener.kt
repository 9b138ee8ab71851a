package banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * SubWeb's banner listener: a loaded banner shows with the footer's button; a banner that fails
 * to load is released and the footer hidden.
 */
class AdBannerListener(
    private val holder: AdBannerHolder,
    private val activity: Activity,
    private val container: ViewGroup,
    private val footerView: View?
) : AdListener() {

    override fun onAdLoaded() {
        if (activity.isFinishing) return
        holder.adView?.visibility = View.VISIBLE
        footerView?.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        holder.reset(container, footerView)
    }
}
