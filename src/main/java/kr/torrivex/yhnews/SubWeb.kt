/*
 * Hosts a secondary web page in a WebView with a bottom sub-navigation bar and an optional footer
 * ad banner. Each link the page follows is checked in turn against the regex lists from
 * AppLinkRules: it may go to the system, open a new screen, reload with the app query added, or
 * stay in the WebView. The sub-article check, made on page start and on in-app navigation, drives
 * three things: the bookmark and share icons, the logo and share margins, and the
 * `adBannerVisible` flag. That flag is kept across recreation through the instance bundle and an
 * intent extra, and `updateFooterBanner` applies it. The forward icon is dimmed according to the
 * dark-mode setting. The font size is kept as a zero-based index under `TEXT_SIZE` in the
 * `YHN_APP` preferences and is pushed into the page by script.
 */
package kr.torrivex.yhnews

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import banner.AdBannerHolder
import banner.AdBannerListener
import app.weburl.AccessibilityUtil
import app.weburl.ApiRequest
import app.weburl.WebUrlUtils
import app.config.ConfigHolder
import app.theme.SharedUtils
import app.util.ContextRunner

import java.io.UnsupportedEncodingException

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.binding.ContentBaseBinding
import app.binding.DrawerBaseBinding
import app.binding.ItemSettingsBaseBinding

import org.json.JSONObject

/**
 * Open so it can be subclassed, but most lifecycle and WebView hooks are `final`, so subclasses
 * cannot change routing or banner handling.
 */
open class SubWeb : BaseWebActivity() {

    /**
     * Holds the current footer AdView; the pause, resume and destroy lifecycle calls below are
     * forwarded to it.
     */
    val adBannerHolder = AdBannerHolder()

    /** 하단 광고 배너 노출 여부 (true: 노출, false: 미노출) */
    var adBannerVisible: Boolean? = null

    companion object {
        const val DEFAULT_INDEX = 0

        // 페이지 meta 태그에서 콘텐츠 ID를 읽어오는 스크립트
        private const val JS_DETECT_ARTICLE_PAGE =
            "(function(){\n    const info = {\n        contentId: \"\"\n    };\n    \n    try {\n        info.contentId = document.querySelector('meta[property=\\\"yna:content_id\\\"]').getAttribute('content');\n    } catch(e) {}\n\n    return info;\n})();"

        // 경로가 있고 지정된 경로로 시작하지 않는 URL인지 여부
        @JvmStatic
        fun isWebPageUrl(url: String): Boolean {
            // Example: a path of "/view/RPR123" or "/channel/articles/x" gives false, "/" gives
            // true, and an opaque URI such as "mailto:a@b" has a null path and so gives false.
            val webUrl = Uri.parse(url) ?: return false
            return when {
                webUrl.path == null -> false
                webUrl.path?.startsWith("/view/RPR") == true -> false
                webUrl.path?.startsWith("/channel/articles") == true -> false
                webUrl.path?.startsWith("/digital/articles01") == true -> false
                else -> true
            }
        }
    }

    /**
     * A value of true rebuilds the banner from the menu config, while false or null only hides
     * views that are already visible; the AdView is never destroyed here, only in onDestroy.
     */
    fun updateFooterBanner(visible: Boolean?) {
        val binding = getBinding()
        val holder = adBannerHolder
        val footerView = binding.errorText
        val container = binding.flContentOne

        if (visible == true) {
            val menuData = settingsViewModel.appMenuModel
            val webViewProvider = webViewModel.webView
            val webView = webViewProvider as? WebView

            // `reset` runs on every true call with the container and footer view, before any new
            // AdView is made, even when the config later turns out to allow no ad.
            holder.reset(container, footerView)

            val config = menuData?.MOBILE_APP_CONFIG
            val footerOption = if (menuData != null && config != null) {
                config.FOOTER_BANNER_OPTION
            } else null
            val adUnitId = footerOption?.UNIT_ID
            val option = footerOption?.VIEW_YN

            // Both conditions are needed. For example, VIEW_YN "N", or a null or empty UNIT_ID,
            // leaves the banner area with no AdView after the reset.
            if (option == "Y" && !adUnitId.isNullOrEmpty()) {
                val newAdView = AdView(this)
                newAdView.adUnitId = adUnitId
                holder.adView = newAdView

                val metrics = container.resources.displayMetrics
                // The adaptive size API takes the width in dp. For example, 1080 px at density
                // 2.625 gives 411 dp.
                val screenWidthDp = (metrics.widthPixels / metrics.density).toInt()

                // 현재 화면 방향 기준의 앵커 적응형 배너 크기
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(container.context, screenWidthDp)

                newAdView.setAdSize(adSize)

                // The listener is attached before `loadAd`, so callbacks from this request reach
                // the holder, container and footer view.
                newAdView.setAdListener(AdBannerListener(holder, this, container, footerView))

                val adRequest = AdRequest.Builder().build()
                newAdView.loadAd(adRequest)

                container.addView(newAdView)

                // Registers the page's WebView with the Mobile Ads SDK, but only when the model's
                // provider really is a WebView.
                webView?.let { MobileAds.registerWebView(it) }
            }
        } else {
            val adView = holder.adView
            // The ad view is only hidden, not removed, so a later true call goes through `reset`
            // again.
            if (adView != null && adView.visibility == View.VISIBLE) {
                holder.adView?.visibility = View.GONE
            }

            if (footerView != null && footerView.visibility == View.VISIBLE) {
                footerView.visibility = View.GONE
            }
        }
    }

    /**
     * `config` is an orientation constant such as `Configuration.ORIENTATION_LANDSCAPE`. The
     * margins depend on device class, orientation and whether the bookmark icon is showing, so
     * callers must set the visibility of `iconEight` before calling.
     */
    fun updateLayoutMargins(config: Int) {
        val binding = navBinding ?: return
        val resources = resources

        // 기기가 태블릿인지 확인 (최소 너비 기준)
        val isTablet = resources?.displayMetrics?.let { metrics ->
            val swDp = (Math.min(metrics.widthPixels, metrics.heightPixels).toFloat() / metrics.density).toInt()
            // Smallest width in dp, so rotation does not change the result. For example, 1200×1920
            // px at density 2 gives 600 dp, which counts as a tablet.
            swDp >= 600
        } ?: false

        // Landscape in multi-window mode is laid out like a phone in portrait.
        val isLandscape = config == Configuration.ORIENTATION_LANDSCAPE && !isInMultiWindowMode

        val bookmarkVisible = binding.iconEight.visibility == View.VISIBLE

        // Left margin of logo
        val leftMarginDp = when {
            // A visible bookmark icon takes 16 dp off each side: 84 instead of 100 on wide
            // layouts, and 24 instead of 40 on phones.
            isTablet || isLandscape -> if (bookmarkVisible) 84f else 100f
            else -> if (bookmarkVisible) 24f else 40f
        }

        // Right margin of share icon
        val rightMarginDp = when {
            isTablet || isLandscape -> if (bookmarkVisible) 84f else 100f
            else -> if (bookmarkVisible) 24f else 40f
        }

        // y value of title
        val marginYDp = if (isTablet || isLandscape) 100f else 40f

        // The three margins are set in pixels on ConstraintLayout params, so they are converted
        // here once.
        val leftMarginPx = ContextRunner.dpToPx(resources, leftMarginDp)
        val rightMarginPx = ContextRunner.dpToPx(resources, rightMarginDp)
        val marginYPx = ContextRunner.dpToPx(resources, marginYDp)

        // Update Logo
        binding.iconSix.updateLayoutParams<ConstraintLayout.LayoutParams> {
            leftMargin = leftMarginPx
        }
        binding.iconSix.requestLayout()

        // Update Title
        binding.iconSeven.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = marginYPx
        }
        binding.iconSeven.requestLayout()

        // Update Share
        binding.iconEleven.updateLayoutParams<ConstraintLayout.LayoutParams> {
            rightMargin = rightMarginPx
        }
        binding.iconEleven.requestLayout()
    }

    /**
     * Replaces the default nav row with the sub row, shows the third content frame, fixes the
     * fourth frame at 52 dp, and then lays out the margins. The numbers given to the listeners are
     * the ids they act on.
     */
    override fun bindNavView(binding: ItemSettingsBaseBinding) {
        // The sub bar's six buttons: home, back, forward, refresh, bookmark, share.
        binding.thirdListener = SubWebClickListener(this, 0)
        binding.setClickListenerB(SubWebClickListener(this, 1))
        binding.setClickListenerA(ActionClickListener(this, 7, binding))
        binding.setClickListenerC(SubWebClickListener(this, 2))
        binding.setBottomMenuListener(SubWebClickListener(this, 3))
        binding.setListenerD(SubWebClickListener(this, 4))
        // Makes the data binding push the newly set listeners to the views right away.
        binding.invalidateAll()

        binding.settingsRow.visibility = View.GONE
        binding.settingsRowTwo.visibility = View.VISIBLE

        val contentBinding = getBinding()
        contentBinding.flContentThree.visibility = View.VISIBLE

        val flContentFour = contentBinding.flContentFour
        val params = flContentFour.layoutParams as ConstraintLayout.LayoutParams
        // 52 dp is 156 px at density 3.
        params.height = ContextRunner.dpToPx(resources, 52f)
        flContentFour.layoutParams = params
        flContentFour.requestLayout()

        // Runs after the sub row is visible, because the margins depend on the bookmark icon's
        // current visibility.
        updateLayoutMargins(resources.configuration.orientation)
    }

    /**
     * Assumes `drawerBinding` is a non-null DrawerBaseBinding; anything else makes the cast throw.
     */
    final override fun getBinding(): ContentBaseBinding {
        return (drawerBinding as DrawerBaseBinding).contentBinding
    }

    final override fun getMenuContainer(): FrameLayout {
        return getBinding().flContentTwo
    }

    /**
     * Has a side effect: when the WebView has no back history, the activity finishes, and true is
     * returned to report that.
     */
    final override fun isNavigationLocked(): Boolean {
        val cannotGoBack = !webViewModel.canGoBack()
        cannotGoBack.takeIf { it }?.run {
            finish()
        }

        return cannotGoBack
    }

    // 인텐트로 받은 URL이 두 패턴 목록에 모두 맞으면 웹뷰에서 연다
    final override fun onIntentUrl(uri: Uri?) {
        // A null `uri` becomes the string "null" here and then goes through the same pattern
        // checks.
        val url = uri.toString()
        val appUrls = (AppLinkRules.getAllowedDomainPatterns() as List<Regex>?)
        // A URL is loaded only if it matches both an allowed-domain pattern and a sub-URL pattern,
        // where `find` accepts a match anywhere in the string. Any other URL is ignored.
        if (appUrls != null && url.isNotEmpty() && appUrls.any { it.find(url) != null }) {
            val internalUrls = (AppLinkRules.getSubUrlPatterns() as List<Regex>?)
            if (internalUrls != null && url.isNotEmpty() && internalUrls.any { it.find(url) != null }) {
                webViewModel.loadUrl(url)
            }
        }
    }

    /**
     * When back navigation is possible, the forward icon is brightened first, since going back
     * leaves a forward entry.
     */
    override fun handleBackPressed() {
        navBinding?.run {
            val canGoBack = webViewModel.canGoBack()
            if (canGoBack) {
                if (iconNine.alpha != 1f) {
                    iconNine.alpha = 1f
                }
            }
        }

        // An open drawer takes the back press and closes; only otherwise does the base class
        // handle it.
        if (isDrawerOpen()) {
            toggleDrawer(false)
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * When the flag is true it is returned unchanged. When it is false, the URL is tested in this
     * order: direct-navigation patterns, then allowed domains (both keep the load in the WebView),
     * then the "yhapp" scheme, which is routed in the app; anything else is handed to the fallback
     * opener and the load is cancelled.
     */
    final override fun shouldOverrideUrl(
        shouldOverrideUrlLoading: Boolean,
        url: Uri
    ): Boolean {
        if (!shouldOverrideUrlLoading) {
            val webViewUrls = (AppLinkRules.getDirectNavUrlPatterns() as List<Regex>?)
            val urlString = url.toString()
            if (webViewUrls != null && !urlString.isNullOrEmpty() &&
                webViewUrls.any { it.find(urlString) != null }
            ) {
                return false
            }

            val appUrls = (AppLinkRules.getAllowedDomainPatterns() as List<Regex>?)
            val appUrlString = url.toString()
            if (appUrls != null && !appUrlString.isNullOrEmpty() &&
                appUrls.any { it.find(appUrlString) != null }
            ) {
                return false
            }

            if (url.scheme == "yhapp") {
                return routeUri(url, "")
            }
            AppLinkRules.openFallbackUrl(this, url)
            return true
        }

        return shouldOverrideUrlLoading
    }

    /**
     * The order of the checks matters. The blacklist is tested first so that those URLs leave the
     * app even if a later list also matches. Direct-navigation URLs return before the icon and
     * banner refresh at the end.
     */
    final override fun shouldOverrideUrlLoading(
        view: WebView,
        url: Uri
    ): Boolean {
        val urlString = url.toString()

        // 외부 브라우저로 여는 URL
        val externalUrls = (AppLinkRules.getBlackListUrlPatterns() as List<Regex>?)
        if (externalUrls != null && urlString.isNotEmpty() &&
            externalUrls.any { it.find(urlString) != null }
        ) {
            AppLinkRules.openFallbackUrl(this, url)
            return true
        }

        // 웹뷰에서 그대로 여는 URL (리브리 인증 콜백만 따로 연다)
        val webViewUrls = (AppLinkRules.getDirectNavUrlPatterns() as List<Regex>?)
        if (webViewUrls != null && urlString.isNotEmpty() &&
            webViewUrls.any { it.find(urlString) != null }
        ) {
            var authorizeUrl: String? = null
            // Needed because `queryParameterNames` throws on opaque URIs.
            if (url.isHierarchical && url.queryParameterNames.contains("authorize_uri")) {
                authorizeUrl = url.getQueryParameter("authorize_uri")
            }
            // Only the callback address in the literal, carrying an `authorize_uri` that contains
            // "livereExAuth", is opened through `openUri` instead of loading in place.
            if (urlString.contains("livere.org/pages/auth-callback.html?authorize_uri=") &&
                authorizeUrl != null && authorizeUrl.contains("livereExAuth")
            ) {
                openUri(url)
                return true
            }
            return false
        }

        val internalUrls = (AppLinkRules.getSubUrlPatterns() as List<Regex>?)
        val shouldOverrideUrlLoading: Boolean
        if (internalUrls != null && urlString.isNotEmpty() &&
            internalUrls.any { it.find(urlString) != null }
        ) {
            val parsedUri = Uri.parse(urlString) ?: Uri.EMPTY
            val hasLivereAuth = parsedUri.isHierarchical && parsedUri.queryParameterNames.contains("livereExAuth")
            val isFragmentUrl = parsedUri.fragment?.contains("comment") == true
            shouldOverrideUrlLoading = if (!hasLivereAuth && !isFragmentUrl) {
                if (WebUrlUtils.isNewWindowUrl(this, url)) {
                    openUri(url)
                } else {
                    // The URL is reloaded with the app query added, and returning true cancels the
                    // WebView's own load of the raw URL.
                    webViewModel.loadUrl(WebUrlUtils.withAppQuery(urlString))
                }
                true
            } else {
                false
            }
        } else {
            // URLs that match no list are handed to `routeUri` with an empty second argument, and
            // its result becomes the return value.
            shouldOverrideUrlLoading = routeUri(url, "")
        }

        // 하단 북마크/공유 아이콘과 광고 배너 노출 갱신
        val appUrls = (AppLinkRules.getAllowedDomainPatterns() as List<Regex>?)
        if (appUrls != null && urlString.isNotEmpty() &&
            appUrls.any { it.find(urlString) != null }
        ) {
            val safeUrl = WebUrlUtils.withAppQuery(urlString)
            settingsViewModel.appMenuModel?.MOBILE_APP_CONFIG
            // The sub-URL and sub-article checks are run on `safeUrl`, with the app query added,
            // not on the raw URL.
            val articleCheckUrls = (AppLinkRules.getSubUrlPatterns() as List<Regex>?)
            if (articleCheckUrls != null && safeUrl.isNotEmpty() &&
                articleCheckUrls.any { it.find(safeUrl) != null }
            ) {
                val subArticleUrls = (AppLinkRules.urlPatterns["SUB_ARTICLE_URL_PATTERNS"] as List<Regex>?)
                val isSubArticle = subArticleUrls != null && safeUrl.isNotEmpty() &&
                    subArticleUrls.any { it.find(safeUrl) != null }
                val visibility = if (isSubArticle) View.VISIBLE else View.GONE
                navBinding?.let {
                    it.iconEight.visibility = visibility
                    it.iconEleven.visibility = visibility
                }
                // Stored so that configuration changes and saved state apply the same banner state
                // again.
                adBannerVisible = isSubArticle
                updateFooterBanner(isSubArticle)
            }
        }

        return shouldOverrideUrlLoading
    }

    /**
     * Runs after the base class. The arrays are matched by position, so each of the six nav views
     * gets the description at the same index (home, back, forward, refresh, bookmark, share), and
     * adding a view means adding its text at the same place.
     */
    final override fun showErrorIfNeeded() {
        super.showErrorIfNeeded()

        navBinding?.run {
            val iconObjects: Array<View> =
                arrayOf(dividerOne, dividerFive, dividerFour, dividerTwo, dividerThree, dividerSix)
            val desc: Array<CharSequence> = arrayOf(
                getString(R.string.accessibility_nav_sub_home),
                getString(R.string.accessibility_nav_sub_backward),
                getString(R.string.accessibility_nav_sub_forward),
                getString(R.string.accessibility_nav_sub_refresh),
                getString(R.string.accessibility_nav_sub_bookmark_on),
                getString(R.string.accessibility_nav_sub_share)
            )

            AccessibilityUtil.makeAccessible(iconObjects, 0)
            AccessibilityUtil.setAccessibilityTexts(iconObjects, desc)
        }

        menuBinding?.run {
            // 손쉬운 사용 관련 코드
            AccessibilityUtil.makeAccessible(
                arrayOf<View>(rootLayout, newsIcon, settingIcon, scrapIcon),
                0
            )
            AccessibilityUtil.setAccessibilityTexts(
                arrayOf<View>(rootLayout, newsIcon, settingIcon, scrapIcon),
                arrayOf<CharSequence>(getString(R.string.accessibility_menu_logo),
                    getString(R.string.alarm_title),
                    getString(R.string.setting_title),
                    getString(R.string.popup_button_close)
                )
            )

            // These three menu views are made accessible without setting any description here.
            AccessibilityUtil.makeAccessible(
                arrayOf<View>(
                    nameText,
                    versionText,
                    titleText
                ), 0)
        }
    }

    /**
     * Only the exact string "navigation" selects the disabled bookmark and share images; null or
     * any other value restores the normal images.
     */
    final override fun onUrlChanged(url: String?) {
        navBinding?.run {
            val isNavigationMode = url == "navigation"
            if (isNavigationMode) {
                iconEight.run {
                    setImageResource(R.drawable.ic_nav_sub_bookmark_disabled)
                }
                iconEleven.run {
                    setImageResource(R.drawable.ic_nav_sub_share_disabled)
                }
            } else {
                iconEight.run {
                    setImageResource(R.drawable.ic_nav_sub_bookmark)
                }
                iconEleven.run {
                    setImageResource(R.drawable.ic_nav_sub_share)
                }
            }
        }
    }

    /**
     * The forward icon is fully opaque only while forward history exists. Otherwise, if it is
     * still at 1, it is dimmed to 0.3 when either the app setting is "DARK_MODE" or the system is
     * in night mode, and to 0.1 otherwise. An alpha already dimmed is left alone.
     */
    final override fun onPageFinished(
        view: WebView?,
        url: String?) {
        super.onPageFinished(view, url)

        navBinding?.run {
            if (webViewModel.canGoForward()) {
                iconNine.alpha = 1f
            } else {
                if (iconNine.alpha == 1f) {
                    val darkModeSetting = getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                        ?.getString("darkmode_setting", "DEFAULT_MODE")

                    iconNine.alpha = when ((darkModeSetting ?: "DEFAULT_MODE") == "DARK_MODE"
                        || getResources().configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                            Configuration.UI_MODE_NIGHT_YES)
                    {
                        true -> 0.3f
                        else -> 0.1f
                    }
                }
            }
        }

        // Reapplies the stored font index after each load. The default index 2 sends size 3 to the
        // page.
        applyFontSize((this@SubWeb.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
            ?.getInt("TEXT_SIZE", 2) ?: 2))
    }

    /**
     * Sets the nav state before the page body runs: the forward icon alpha (as in onPageFinished),
     * the bookmark and share visibility from the sub-article patterns on the raw URL, the margins,
     * and the banner.
     */
    @Throws(UnsupportedEncodingException::class)
    final override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?) {

        super.onPageStarted(view, url, favicon)
        navBinding?.run {
            if (webViewModel.canGoForward()) {
                if (iconNine.alpha != 1f) {
                    iconNine.alpha = 1f
                }
            } else {
                if (iconNine.alpha == 1f) {
                    val darkModeSetting = getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                        ?.getString("darkmode_setting", "DEFAULT_MODE")

                    iconNine.alpha = when ((darkModeSetting ?: "DEFAULT_MODE") == "DARK_MODE"
                        || getResources().configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                            Configuration.UI_MODE_NIGHT_YES)
                    {
                        true -> 0.3f
                        else -> 0.1f
                    }
                }
            }

            val subArticleUrls = (AppLinkRules.urlPatterns["SUB_ARTICLE_URL_PATTERNS"] as List<Regex>?)
            // A null or empty URL counts as not an article, so both icons and the banner are
            // hidden.
            val isVisible = subArticleUrls != null && !url.isNullOrEmpty() &&
                subArticleUrls.any { it.find(url) != null }
            val visibility = if (isVisible) View.VISIBLE else View.GONE

            navBinding?.let { nav ->
                val iconEight = nav.iconEight
                iconEight.visibility = visibility
                // Runs the content-id script, and its callback gets the URL, the bookmark icon and
                // the visibility chosen here.
                webViewModel.evaluateJavascript(
                    JS_DETECT_ARTICLE_PAGE,
                    BookmarkIconCallback(this@SubWeb, url, iconEight, visibility, nav)
                )

                val iconEleven = nav.iconEleven
                iconEleven.visibility = visibility
                if (visibility == View.VISIBLE) {
                    // The share image is only updated when the icon is shown; a hidden icon keeps
                    // whatever image it had.
                    iconEleven.setImageResource(
                        if (webViewModel.pageType == "navigation") {
                            R.drawable.ic_nav_sub_share_disabled
                        } else {
                            R.drawable.ic_nav_sub_share
                        }
                    )
                }

                // Called after the bookmark visibility is set, because the margins read it.
                updateLayoutMargins(getResources().configuration.orientation)
            }
            // Both lines sit inside the `navBinding` block, so with no nav binding neither the
            // flag nor the banner changes.
            adBannerVisible = isVisible
            updateFooterBanner(isVisible)
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A true flag rebuilds the AdView, so its adaptive size follows the new screen width.
        updateFooterBanner(adBannerVisible ?: false)

        updateLayoutMargins(newConfig.orientation)

        // Landscape pans the window over the keyboard, while other orientations resize it; in both
        // cases the keyboard starts hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        // The keyboard is hidden.
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * The setup that depends on saved state runs only on a fresh start; the forward icon alpha at
     * the end runs on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Without a menu model, or when launched as the task root, the activity passes its
            // data and extras on to the splash screen and finishes before doing any further setup.
            if (isTaskRoot || settingsViewModel.appMenuModel == null) {
                // 스플래시 화면을 거쳐 다시 시작
                val launchIntent = intent
                val splashIntent = Intent(this, Splash::class.java)
                // Uses the launch data if present; otherwise it uses the home URL with the app
                // query added.
                val url = launchIntent?.data?.toString()
                    ?: WebUrlUtils.withAppQuery(WebUrlUtils.getHomeUrl(this))
                splashIntent.data = Uri.parse(url) ?: Uri.EMPTY
                splashIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val extras = launchIntent?.extras
                if (extras != null) {
                    splashIntent.putExtras(extras)
                }
                startActivity(splashIntent, null)
                finish()
                return
            }

            // On first creation the field is null, so the intent extra (default false) is read and
            // cached in the field.
            val isAdBanner = adBannerVisible ?: run {
                intent.getBooleanExtra("EXTRA_GOOGLE_AD_BANNER_VISIBLE", false).also { adBannerVisible = it }
            }
            updateFooterBanner(isAdBanner)

            onLoginStateChanged(loginViewModel.isLoggedIn())
        }

        // 웹페이지 초기 뷰 alpha 설정
        navBinding?.run {
            iconNine?.run {
                if (webViewModel.canGoForward()) {
                    if (alpha != 1f) {
                        alpha = 1f
                    }
                } else {
                    if (alpha == 1f) {
                        val darkModeSetting = getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                            ?.getString("darkmode_setting", "DEFAULT_MODE")

                        alpha = when ((darkModeSetting ?: "DEFAULT_MODE") == "DARK_MODE"
                            || this@SubWeb.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                                Configuration.UI_MODE_NIGHT_YES
                            ) {
                            true -> 0.3f
                            else -> 0.1f
                        }
                    }
                }
            }
        }

    }

    /**
     * The AdView is destroyed after the base class's teardown.
     */
    final override fun onDestroy() {
        super.onDestroy()
        adBannerHolder.adView?.destroy()
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (isDrawerOpen()) {
            toggleDrawer(false)
        }

        // As the task root, the new intent goes to the main web screen instead of being handled
        // here.
        if (isTaskRoot) {
            AppLinkRules.startMainWeb(this, intent)
        } else {
            handleIntent(intent)
        }
    }

    final override fun onPause() {
        super.onPause()

        adBannerHolder.adView?.pause()
    }

    /**
     * The steps must run in this order: the nav view, menu and WebView are rebuilt, and the JS
     * interfaces added, before the WebView state is restored into them. The banner flag saved
     * earlier defaults to false when absent.
     */
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.toString()
        super.onRestoreInstanceState(savedInstanceState)

        adBannerVisible = savedInstanceState.getBoolean("INSTANCE_STATE_KEY_CURRENT_GOOGLE_AD_BANNER_VISIBLE", false)

        setupNavView(getMenuContainer())
        setupMenu(drawerBinding?.flRight)
        setupWebView()
        addJavascriptInterfaces()
        restoreWebState(savedInstanceState)

        val isAdBanner = adBannerVisible ?: run {
            intent.getBooleanExtra("EXTRA_GOOGLE_AD_BANNER_VISIBLE", false).also { adBannerVisible = it }
        }
        updateFooterBanner(isAdBanner)

        onLoginStateChanged(loginViewModel.isLoggedIn())
    }

    /**
     * The ad is resumed after the base class. When dark mode is supported, the stored mode string
     * (default "DEFAULT_MODE") and the WebView, or null if the provider is not one, are passed to
     * `switchACLIfNeeded`.
     */
    final override fun onResume() {
        super.onResume()

        adBannerHolder.adView?.resume()

        if (ConfigHolder.config.app.darkModeAvailable) {
            // 다크모드 설정을 웹뷰에 반영
            val mode = this@SubWeb.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                ?.getString("darkmode_setting", "DEFAULT_MODE")
                ?: "DEFAULT_MODE"

            val webViewProvider = webViewModel.webView
            val webView = webViewProvider as? WebView
            SharedUtils.switchACLIfNeeded(webView, mode)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null flag is saved as false.
        outState.putBoolean("INSTANCE_STATE_KEY_CURRENT_GOOGLE_AD_BANNER_VISIBLE", adBannerVisible ?: false)

        outState.toString()
    }


    /** 웹 페이지로부터 폰트사이즈 알림을 받았을 때 처리 */
    final override fun onTitleReceived(title: String?) {
        // Worked example: a digits-only title "3" is stored as index 2. A digit outside 1 to 5
        // keeps the default and stores index 1. A null title also stores 1. Any other title
        // with a number after its first three characters stores that number minus one; without
        // one, index 1.
        var setFontSize = 2
        if (title != null && TextUtils.isDigitsOnly(title)) {
            val parsed = title.toIntOrNull() ?: 0
            // Example: "7" or "0" fails the range check, so index 2 is stored.
            if (parsed >= 1 && parsed <= 5) {
                setFontSize = parsed - 1
            }
        } else {
            // An ordinary page title carries no number: the default stays.
            title?.drop(3)?.toIntOrNull()?.let { setFontSize = it }
            // Runs whether or not a number was parsed. For example, "abc4" stores 3, while "Font4"
            // drops "Fon", leaving "t4", which is not a number, so it stores 1.
            setFontSize--
        }

        // The write is asynchronous and is not applied to the page here; the next onPageFinished
        // reads it.
        with (getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()) {
            putInt("TEXT_SIZE", setFontSize)
            apply()
        }
    }

    override fun onLoginStateChanged(loggedIn: Boolean) {
        super.onLoginStateChanged(loggedIn)

        navBinding?.run{
            // 로그인 상태가 바뀌면 북마크 아이콘 선택 상태를 해제
            iconEight.isSelected = false
        }
    }

    /**
     * Applies the index to the page without storing it, so the next onPageFinished applies the
     * stored `TEXT_SIZE` again.
     */
    fun onFontSizeSelected(fontSize: Int) {
        applyFontSize(fontSize)
    }

    /**
     * An OK result with an "updateBookmark" request that carries JSON data reruns the content-id
     * script and returns early, skipping the reset of `active`. For a request with an empty type
     * or no data, a URL whose host is "home" and whose path contains "yviewer" turns push on, and
     * any other URL is opened. A request that has a type and data but is not "updateBookmark" does
     * nothing in this branch.
     */
    final override fun onLoginResult(
        result: ActivityResult?,
        e: ApiRequest?
    ){
        if (result != null && result.resultCode == RESULT_OK) {
            if (e != null && !e.type.isNullOrEmpty() && e.data != null) {
                if (e.data is JSONObject && e.type == "updateBookmark") {
                    webViewModel.evaluateJavascript(JS_DETECT_ARTICLE_PAGE, ResultCallback(this, 1))
                    return
                }
            } else if (e != null) {
                if (!e.url.isNullOrEmpty()) {
                    val moveUri = e.url?.let { Uri.parse(it) } ?: Uri.EMPTY
                    if (moveUri.host == "home" && moveUri.path?.contains("yviewer") == true) {
                        settingsViewModel.setPushEnabled(true)
                    } else {
                        openUri(e.url?.let { Uri.parse(it) } ?: Uri.EMPTY)
                    }
                }
            }
        } else {
            // On any other result, the request's URL is loaded only when `autoClose` is true and
            // the type is not "livereExAuth".
            val shouldLoad = e?.autoClose
            val url = e?.url
            if (shouldLoad == true && !url.isNullOrEmpty()) {
                if (e?.type != "livereExAuth") {
                    webViewModel.loadUrl(url)
                }
            }
        }
        webViewModel.active = false
    }

    // 글자 크기 인덱스(0부터)에 1을 더해 웹 페이지에 전달
    fun applyFontSize(title: Int){
        // Example: the default index 2 calls the page's `fontSize(3)`. The call has no result
        // callback, so nothing is reported back if the page lacks that function.
        val fontSize = title + 1
        val jsFont = """
            javascript:Yna_ArticleOption.fontSize($fontSize);
        """.trimIndent()

        webViewModel.evaluateJavascript(jsFont, null)
    }
}
