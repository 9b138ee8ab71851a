/*
 * Shows a web page as a popup that slides up from the bottom and has its own bar with home, back,
 * forward and refresh. When state is restored, restoreWebState checks the target URL against
 * AppLinkRules pattern lists. It then loads the URL here, hands it to another app, or opens a
 * fallback and closes. Link taps go through handleUrlString, which checks the network before
 * calling openUri. Page start and finish dim the forward icon when there is no forward history.
 * Bar margins are recomputed from screen size and orientation on bind, on page start and on
 * configuration change.
 */
package kr.torrivex.yhnews

import app.weburl.AccessibilityUtil
import kr.torrivex.yhnews.ActionClickListener
import app.storage.PopupDispatcher
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContentBaseBinding
import app.binding.DrawerBaseBinding
import app.binding.ItemSettingsBaseBinding
import app.util.ContextRunner
import kr.torrivex.yhnews.webkit.YNAWebView
import app.weburl.WebUrlUtils

class PopupWeb : BaseWebActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Does nothing until navBinding exists. Wide layouts use 84 or 100 dp side margins and a 100
     * dp top margin; narrow layouts use 24 or 40 dp and 40 dp.
     */
    fun adjustLayoutForOrientation(orientation: Int) {
        val binding = navBinding ?: return

        val displayMetrics = resources?.displayMetrics
        // Measures the shortest screen side in dp. For example, 1080 px wide at density 2.625
        // gives 1080 / 2.625 = 411 dp, which is not a tablet. Missing metrics give 0, so the
        // screen is treated as a phone.
        val widthDp = displayMetrics?.let { metrics ->
            val shortestSide = minOf(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
            (shortestSide / metrics.density).toInt()
        } ?: 0

        // In multi-window mode a landscape window still gets the narrow margins.
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE && !isInMultiWindowMode
        val isTablet = widthDp >= 600
        // bindNavView sets iconEight GONE before its first call here, so this is false from that
        // call.
        val showNavigationBar = binding.iconEight.visibility == View.VISIBLE

        fun dpToPx(dp: Float): Int = ContextRunner.dpToPx(resources, dp)

        // These helpers cast to ConstraintLayout.LayoutParams, so the icons must stay direct
        // children of a ConstraintLayout or the cast throws.
        fun setLeftMargin(view: View, marginDp: Float) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = dpToPx(marginDp)
            view.layoutParams = params
            view.requestLayout()
        }

        fun setRightMargin(view: View, marginDp: Float) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.rightMargin = dpToPx(marginDp)
            view.layoutParams = params
            view.requestLayout()
        }

        fun setConstraintY(view: View, marginDp: Float) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPx(marginDp)
            view.layoutParams = params
            view.requestLayout()
        }

        if (isTablet || isLandscape) {
            if (showNavigationBar) {
                setLeftMargin(binding.iconSix, 84f)
                setConstraintY(binding.iconSeven, 100f)
                setRightMargin(binding.iconEleven, 84f)
            } else {
                setLeftMargin(binding.iconSix, 100f)
                setConstraintY(binding.iconSeven, 100f)
                setRightMargin(binding.iconEleven, 100f)
            }
            return
        }

        if (showNavigationBar) {
            setLeftMargin(binding.iconSix, 24f)
            setConstraintY(binding.iconSeven, 40f)
            setRightMargin(binding.iconEleven, 24f)
        } else {
            setLeftMargin(binding.iconSix, 40f)
            setConstraintY(binding.iconSeven, 40f)
            setRightMargin(binding.iconEleven, 40f)
        }
    }

    override fun onNavViewMissing() {
        // Hides the bar container when no nav view is bound, so an empty strip is not left on
        // screen.
        val flContentFour = getBinding().flContentFour
        if (flContentFour.visibility == View.VISIBLE) {
            flContentFour.visibility = View.GONE
        }
    }

    override fun bindNavView(navBinding: ItemSettingsBaseBinding) {
        // The sub bar's home, back, forward and refresh (PopupNavClickListener = PopupWebClickListener,
        // NavItemListener = ActionClickListener 2).
        navBinding.thirdListener = PopupWebClickListener(this, 0)
        // invalidateAll below pushes these listeners into the bound views right away, instead of
        // waiting for the next binding pass.
        navBinding.setClickListenerB(PopupWebClickListener(this, 1))
        navBinding.setClickListenerA(ActionClickListener(this, 2, navBinding))
        navBinding.setClickListenerC(PopupWebClickListener(this, 2))
        navBinding.invalidateAll()

        // The popup swaps in the second settings row and hides two icons and the first row.
        navBinding.iconEight.setVisibility(View.GONE)
        navBinding.iconEleven.setVisibility(View.GONE)
        navBinding.settingsRow.setVisibility(View.GONE)
        navBinding.settingsRowTwo.setVisibility(View.VISIBLE)
        val binding = getBinding()
        binding.flContentThree.setVisibility(View.VISIBLE)
        val flContentFour = binding.flContentFour
        val params = flContentFour.layoutParams as ConstraintLayout.LayoutParams
        // The container height is set in pixels, converted from 52 dp.
        params.height = ContextRunner.dpToPx(resources, 52.0f)
        flContentFour.layoutParams = params
        flContentFour.requestLayout()

        // Runs after the visibility changes above, because the margins depend on iconEight's
        // visibility.
        adjustLayoutForOrientation(resources.configuration.orientation)
    }

    /**
     * Returns true exactly when there is no back history, and in that case it has already closed
     * the popup.
     */
    override fun isNavigationLocked(): Boolean {
        val locked = !webViewModel.canGoBack()
        if (locked) {
            // finish() runs the exit transition (onFinishHook) itself.
            finish()
        }
        return locked
    }

    override fun openUri(uri: Uri?): Boolean {
        // A link to this same screen loads here.
        return AppLinkRules.openUrlWithDefaults(this, uri, null, { _: Intent ->
            webViewModel.loadUrl(uri.toString())
            true
        }, 20)
    }

    /**
     * Returning true tells the web view that the URL was handled here and it should not load it
     * itself.
     */
    override fun handleUrlString(view: WebView?, url: String?): Boolean {
        val connected = WebUrlUtils.isNetworkConnected(this)
        if (!connected) {
            val webView = webViewModel.webView
            if (webView != null) {
                (webView as YNAWebView).stopLoading()
            }
            // While offline, the current load is stopped and an error view is shown. Its action
            // runs PopupDispatcher kind 8.
            showErrorView(
                getString(R.string.error_failed_to_connect_to_network),
                null,
                null,
                { PopupDispatcher(8, this).invoke() }
            )
            return true
        }

        // A null URL is passed on as Uri.EMPTY rather than null.
        val uri = if (url != null) Uri.parse(url) else Uri.EMPTY
        return openUri(uri)
    }

    override fun onSetupComplete() {
        // API 34 and later use overrideActivityTransition. Older versions fall back to the
        // deprecated overridePendingTransition with the same animations. The popup slides in while
        // the screen behind it holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.pop_in_from_down_to_top, R.anim.hold)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.pop_in_from_down_to_top, R.anim.hold)
        }
    }

    override fun onFinishHook() {
        // Closing mirrors the open animation: the screen behind holds while the popup slides down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.hold, R.anim.pop_out_from_top_to_down)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.hold, R.anim.pop_out_from_top_to_down)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // A recreated popup builds its bar, menu and web view again and gets its web state back.
        setupNavView(getMenuContainer())
        setupMenu(drawerBinding?.flRight)
        setupWebView()
        addJavascriptInterfaces()
        restoreWebState(savedInstanceState)
    }

    override fun showErrorIfNeeded() {
        super.showErrorIfNeeded()

        val binding = navBinding ?: return
        // The four dividers and four descriptions pair up by position (home, backward, forward,
        // refresh), so both arrays must keep the same order and length.
        val views = arrayOf<View>(binding.dividerOne, binding.dividerFive, binding.dividerFour, binding.dividerTwo)
        val descriptions = arrayOf<CharSequence>(
            getString(R.string.accessibility_nav_sub_home),
            getString(R.string.accessibility_nav_sub_backward),
            getString(R.string.accessibility_nav_sub_forward),
            getString(R.string.accessibility_nav_sub_refresh)
        )
        AccessibilityUtil.makeAccessible(views, 0)
        AccessibilityUtil.setAccessibilityTexts(views, descriptions)
    }

    override fun restoreWebState(savedInstanceState: Bundle?) {
        // Checks run in this order: blocked patterns, the "yhapp" scheme, non-network URLs,
        // direct-navigation patterns, then allowed domains. The first check that decides returns.
        // Every path except the two that call super.restoreWebState ends with finish().
        val currentUrl = this.getTargetUrl()
        val currentUri = if (currentUrl != null) Uri.parse(currentUrl) else Uri.EMPTY
        // The fallback calls below receive the target URI itself.
        val deepLinkUrls = currentUri

        // URLs matching these patterns are handed off and the popup closes
        val externalList = (AppLinkRules.getBlackListUrlPatterns() as List<Regex>?)
        if (externalList != null && currentUrl != null && currentUrl.isNotEmpty()) {
            var matched = false
            val iterator = externalList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().find(currentUrl) != null) {
                    matched = true
                    break
                }
            }
            if (matched) {
                AppLinkRules.openFallbackUrl(this, deepLinkUrls)
                finish()
                return
            }
        }
        // A URI without a scheme compares false here. The comparison is case-sensitive, so "YHAPP"
        // does not match.
        if (currentUri.scheme.equals("yhapp", ignoreCase = false)) {
            openUri(currentUri)
            finish()
            return
        }
        if (!URLUtil.isNetworkUrl(currentUrl)) {
            val intent: Intent
            if (currentUri.scheme.equals("intent", ignoreCase = false)) {
                intent = try {
                    // An intent URI that cannot be parsed closes the popup without starting
                    // anything.
                    Intent.parseUri(currentUrl, Intent.URI_INTENT_SCHEME)
                } catch (e: Exception) {
                    finish()
                    return
                }
                // Only let web-supplied intents reach browsable activities
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // With component and selector cleared, the system resolves the intent by action,
                // data and category instead of by an explicit target written in the URL.
                intent.component = null
                intent.selector = null
            } else {
                intent = Intent(Intent.ACTION_VIEW, currentUri)
            }

            // A browser_fallback_url extra carried inside an intent URI takes priority. Otherwise
            // the same name is looked up as a query parameter.
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                ?: currentUri.getQueryParameter("browser_fallback_url")

            try {
                startActivity(intent)
            } catch (ignored: Throwable) {
                if (URLUtil.isNetworkUrl(fallbackUrl)) {
                    try {
                        val fallbackIntent = Intent(
                            Intent.ACTION_VIEW,
                            if (fallbackUrl != null) Uri.parse(fallbackUrl) else Uri.EMPTY
                        )
                        startActivity(fallbackIntent)
                    } catch (throwable: Throwable) {
                    }
                }
            }

            finish()
            return
        }
        // URLs matching these patterns load in this popup
        var cList = (AppLinkRules.getDirectNavUrlPatterns() as List<Regex>?)
        if (cList != null && currentUrl != null && currentUrl.isNotEmpty()) {
            var matched = false
            val iterator = cList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().find(currentUrl) != null) {
                    matched = true
                    break
                }
            }
            if (matched) {
                super.restoreWebState(savedInstanceState)
                return
            }
        }
        cList = (AppLinkRules.getAllowedDomainPatterns() as List<Regex>?)
        // A missing pattern list or an empty URL cannot be checked, so the target is handed to the
        // fallback and the popup closes.
        if (cList == null || currentUrl == null || currentUrl.isEmpty()) {
            AppLinkRules.openFallbackUrl(this, deepLinkUrls)
            finish()
            return
        }

        var allowedUrl: Regex? = null
        val iterator = cList.iterator()
        // Stops at the first matching pattern. An empty list leaves allowedUrl null, which sends
        // the target to the fallback.
        while (iterator.hasNext()) {
            val pattern = iterator.next()
            if (pattern.find(currentUrl) != null) {
                allowedUrl = pattern
                break
            }
        }

        if (allowedUrl == null) {
            AppLinkRules.openFallbackUrl(this, deepLinkUrls)
            finish()
        } else {
            super.restoreWebState(savedInstanceState)
        }
    }

    override fun getBinding(): ContentBaseBinding {
        // Throws if drawerBinding is null or of another type. onNavViewMissing, bindNavView and
        // getMenuContainer all go through this.
        val binding = drawerBinding as DrawerBaseBinding
        return binding.contentBinding
    }

    override fun getMenuContainer(): FrameLayout {
        val binding = getBinding()
        return binding.flContentTwo
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        val binding = navBinding ?: return
        val navigationController = webViewModel
        val contentContainer = binding.iconNine

        // The forward icon is fully opaque only when forward history exists, and dimmed to 0.1
        // otherwise.
        if (navigationController.canGoForward()) {
            contentContainer.alpha = 1.0f
        } else {
            contentContainer.alpha = 0.1f
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        val binding = navBinding ?: return
        val navigationController = webViewModel
        val contentContainer = binding.iconNine

        // The alpha is written only when it changes. The same forward check as onPageFinished runs
        // before the new page loads.
        if (navigationController.canGoForward()) {
            if (contentContainer.alpha != 1.0f) {
                contentContainer.alpha = 1.0f
            }
        } else if (contentContainer.alpha != 0.1f) {
            contentContainer.alpha = 0.1f
        }

        adjustLayoutForOrientation(resources.configuration.orientation)
    }

    override fun handleBackPressed() {
        val binding = navBinding

        // Going back creates forward history, so the forward icon is made opaque before
        // super.handleBackPressed runs.
        if (binding != null && webViewModel.canGoBack()) {
            val contentContainer = binding.iconNine
            if (contentContainer.alpha != 1.0f) {
                contentContainer.alpha = 1.0f
            }
        }

        super.handleBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the orientation from newConfig, not from resources.
        val orientation = newConfig.orientation
        adjustLayoutForOrientation(orientation)
    }
}
