/*
 * A base for the app's web screens: it wraps a content binding supplied by the subclass in a
 * drawer layout, places a YNAWebView inside a pull-to-refresh container, and keeps that web view
 * on a WebViewViewModel, which AndroidX keeps across configuration changes. Links from intents,
 * from the page and from the side menu all pass through routeUri. routeUri can swap a URL for the
 * in-app login and park the original target in requestHolder.pendingAction, which onLoginResult
 * and onLoginCompleted later consume. The page callbacks handleLoadRequest, onPageStarted and
 * onPageFinished drive the progress bar, the refresh spinner, the error view and the QA URL field.
 * The view model's isErrorShown flag is shared by showErrorView, hideErrorView and reloadPage.
 * onCreate must run bindContent before setupWebView, and setupWebView before
 * addJavascriptInterfaces and restoreWebState.
 */
package kr.torrivex.yhnews

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ContextMenu
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import androidx.databinding.DataBindingUtil
import app.binding.ContentBaseBinding
import app.consent.AlertDialogs
import app.binding.DrawerBaseBinding
import app.binding.DrawerContentBinding
import app.binding.ItemSettingsBaseBinding
import app.binding.MenuLayoutBinding
import app.binding.NavMainBinding
import app.convert.MultiConverter
import app.util.ContextRunner
import app.viewmodel.SingleUseEvent
import app.viewmodel.WebViewViewModel
import app.weburl.ApiRequest
import app.weburl.WebUrlUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.AppMenuItemModel
import kr.torrivex.yhnews.model.CDPUserDNAModel
import kr.torrivex.yhnews.model.menuToGnbItemList
import kr.torrivex.yhnews.webkit.YNAWebView
import app.menu.MenuAdapter
import app.menu.MenuItemSpacingDecoration
import app.menu.MenuSpanSizeLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply the content binding, the nav container, the nav binding setup and the
 * navigation lock; everything else here works on the bindings and the view model this class fills
 * in onCreate.
 */
abstract class BaseWebActivity : BaseActivity() {
    companion object {

        const val NO_FLAGS = 0
        const val FLAG_FORD_TANT = 0
    }

    /**
     * Read from the launching intent's "loginautoclose" extra on a fresh start only; false when
     * the extra is absent.
     */
    var loginAutoClose = false
    /**
     * While true, handleLoadRequest reports every URL as handled, so the web view loads nothing
     * and routeUri is never reached.
     */
    var urlLoadBlocked = false

    // The screens also call these rootBinding/baseBinding and titleBarBinding.
    var drawerBinding: DrawerBaseBinding? = null
    var contentBinding: ContentBaseBinding? = null
    var navBinding: ItemSettingsBaseBinding? = null
    var menuBinding: MenuLayoutBinding? = null

    /**
     * Time of the last onPause in milliseconds; -1 means no pending background period, and
     * onResume resets it to -1 once it triggers a reload.
     */
    var backgroundedAtMs = -1L

    // The screens also call it getViewModel() and webController.
    val webViewModel: WebViewViewModel by viewModels()

    // The social sign-in result of the login pages (a LoginResult).
    val menuEventObserver = SocialLoginAndMenuObserver(this, 0)

    // The web view's events and script commands.
    val urlHandler = WebBridge(1, this)

    // A pull on the page reloads it.
    val refreshListener = SwipeRefreshLayout.OnRefreshListener { reloadPage(false) }

    // The file chooser's result.
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        FileChooserResultCallback(this, 0).invoke(it)
    }

    // The storage permission of a download; granted, the download starts.
    val downloadLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        FileChooserResultCallback(this, 1).invoke(it)
    }

    // Google sign-in's own screen, when its silent sign-in needs the user.
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        FileChooserResultCallback(this, 2).invoke(it)
    }

    // The side menu's taps (a SingleUseEvent of the tapped AppMenuItemModel), routed by menuObserver.
    val menuEventLiveData = MutableLiveData<SingleUseEvent>()
    val menuObserver = SocialLoginAndMenuObserver(this, 1)

    // The screen's entry in the web screens' listener queue (SharedUtils.registerListener), which
    // the theme's changes reach.
    val lifecycleObserver = BindingHolder(this)

    // The drawer opens only from the app (toggleDrawer); once open it can be swiped closed.
    val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            drawerBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        override fun onDrawerClosed(drawerView: View) {
            drawerBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    abstract fun bindNavView(binding: ItemSettingsBaseBinding)

    abstract fun getBinding(): ContentBaseBinding

    abstract fun getMenuContainer(): FrameLayout?

    abstract fun isNavigationLocked(): Boolean

    // Also called startWebActivity by the screens.
    fun openWebActivity(className: String, url: String?, properties: String? = null) {
        // The target is found by class name within this app's package, so className must be a
        // fully qualified activity class of this app.
        val intent = Intent()
        intent.component = ComponentName(this, className)
        // A null URL becomes Uri.EMPTY rather than no data, so getTargetUrl on the new screen
        // still sees a non-null Uri.
        intent.data = url?.toUri() ?: Uri.EMPTY
        if (!properties.isNullOrEmpty()) {
            // restoreWebState on the new screen reads this extra back and takes its originalUrl
            // query parameter as the referrer header.
            intent.putExtra("EXTRA_NEW_WEB_PROPERTIES", properties)
        }
        startActivity(intent, null)
    }

    fun showErrorView(title: String?, content: String?, buttonTitle: String?, listener: (() -> Unit)?) {
        // Returns quietly before contentBinding is set (before onCreate's bindContent) or after
        // onDestroy has cleared it.
        val errorBinding = contentBinding?.includedLayout ?: return

        // Retry hides the error and runs the caller's action.
        errorBinding.setClickListener(View.OnClickListener {
            // The flag is cleared before hideErrorView because hideErrorView does nothing while
            // isErrorShown is true.
            webViewModel.isErrorShown = false
            hideErrorView()
            listener?.invoke()
        })

        errorBinding.root.run {
            // isErrorShown only flips to true when the error view goes from hidden to visible, so
            // a second call on a shown error leaves the flag as it is.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                webViewModel.isErrorShown = true
            }
        }

        errorBinding.messageText.text = title
        errorBinding.messageDescText.run {
            // A null or empty description hides its line entirely rather than leaving an empty
            // gap.
            if (!content.isNullOrEmpty()) {
                visibility = View.VISIBLE
                text = content
            } else {
                visibility = View.GONE
            }
        }
        // An empty button title keeps whatever text the button already has; the 24 dp bottom
        // margin is set again on each call and then laid out.
        errorBinding.actionText.run {
            if (!buttonTitle.isNullOrEmpty()) {
                text = buttonTitle
            }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.bottomMargin = ContextRunner.dpToPx(resources, 24.0f)
                layoutParams = params
            }
            requestLayout()
        }
    }

    open fun bindContent(binding: ContentBaseBinding) {
        contentBinding = binding
    }

    open fun onNavViewMissing() {}

    fun setZoomEnabled(enabled: Boolean) {
        // Pull-to-refresh is turned off while zoom is on and back on when zoom is off, so a
        // two-finger or downward gesture on a zoomed page is not taken as a refresh.
        getBinding().swipeRefresh.isEnabled = !enabled
        val viewModel = webViewModel

        // setWebInitialScale is given 1, and the page's built-in zoom controls and zoom support
        // follow the enabled flag.
        viewModel.webView?.setWebInitialScale(1)
        viewModel.webView?.webSettings?.run {
            builtInZoomControls = enabled
            setSupportZoom(enabled)
        }

        // The script first rewrites the viewport meta with initial-scale 0 and then rewrites it
        // again with initial-scale 1.0 and user-scalable yes or no; for example, enabled=false
        // ends with "user-scalable=no".
        val script = ("\n            (function() {\n                document.querySelector(\"meta[name=viewport]\").setAttribute(\"content\", \"width=device-width, initial-scale=0, maximum-scale=3.0, user-scalable=yes\");\n                "
                + (if (enabled) {
                    "document.querySelector(\"meta[name=viewport]\").setAttribute(\"content\", \"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes\");"
                } else {
                    "document.querySelector(\"meta[name=viewport]\").setAttribute(\"content\", \"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=no\");"
                })
                + "\n            })();\n        ").trimIndent()

        webViewModel.evaluateJavascript(script, null)
    }

    fun startDownload(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // The request is stored on the view model before any permission step, so the details are
        // still there after a dialog or a permission round trip even if the activity is recreated.
        with(webViewModel.downloadInfo) {
            this.url = url
            this.userAgent = userAgent
            this.contentDisposition = contentDisposition
            this.mimetype = mimetype
            this.contentLength = contentLength
        }

        // Android returns true here only after the user has denied the permission once without
        // blocking it; in that case no request is made and the user is sent to the dialog instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Setting opens the app's system settings, where the permission can be given.
            showNoticeDialog(
                getString(R.string.popup_title_notice),
                getString(R.string.error_dangerous_permission_denied),
                getString(R.string.popup_button_setting),
                getString(R.string.popup_button_cancel),
                {
                    startActivity(
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                    )
                },
                {},
                {},
                true
            )
            return
        }

        // Otherwise the download handler gets downloadLauncher, whose callback starts the download
        // once the permission is granted.
        DownloadHandler.requestDownload(
            this,
            url,
            userAgent,
            contentDisposition,
            mimetype,
            downloadLauncher
        )
    }

    open fun getTargetUrl(): String? {
        val data = intent.data
        var url: String? = null
        if (data?.scheme.equals("yhapp", false)) {
            if (data?.host.equals("webview", false)) {
                // Only a page of the app's own domains is loaded, as for the login link's targeturl.
                url = data?.getQueryParameter("url")?.takeIf { URLUtil.isNetworkUrl(it) && AppLinkRules.isAllowedDomain(it) } ?: ""
            }
        } else {
            url = data.toString()
        }
        return url
    }

    open fun handleIntent(intent: Intent): Boolean {
        // A notification or widget launch is marked by this extra, which is set back to false
        // below so the same intent is not treated as a push twice.
        val isFromNoti = intent.getBooleanExtra("isFromNotiOrWidget", false)
        // An empty or missing "cid" falls back to TARGET_URL_TO_DETAIL; for example, cid="" with
        // TARGET_URL_TO_DETAIL="123" yields "123".
        val pushTargetUrl = intent.getStringExtra("cid")?.ifEmpty { intent.getStringExtra("TARGET_URL_TO_DETAIL") }
            ?: intent.getStringExtra("TARGET_URL_TO_DETAIL")

        val target = WebUrlUtils.trimTarget(pushTargetUrl)
        var parsedUri = if (!target.isNullOrEmpty()) {
            // Both extras are blanked once read, so a later pass over the same intent builds its
            // URI from the intent data instead of reopening the article.
            intent.putExtra("TARGET_URL_TO_DETAIL", "")
            intent.putExtra("cid", "")
            Uri.parse(WebUrlUtils.withAppQuery(WebUrlUtils.buildDetailUrl(this, target))) ?: Uri.EMPTY
        } else {
            Uri.parse(WebUrlUtils.withAppQuery(intent.data.toString())) ?: Uri.EMPTY
        }

        // Notification screens need a logged-in user.
        if (parsedUri.host.equals("notification", false) && !loginViewModel.isLoggedIn()) {
            parsedUri = Uri.parse("yhapp://login") ?: Uri.EMPTY
        }

        // Only notification or widget launches are routed through openUri here; any other intent
        // goes to the subclass hook onIntentUrl.
        if (isFromNoti) {
            intent.putExtra("isFromNotiOrWidget", false)
            if (URLUtil.isNetworkUrl(parsedUri.toString())) {
                val backgroundRefreshTimeMs = QASharedData.getBackgroundRefreshTimeMs(this)
                // Past the background refresh time the pending background mark is dropped, so the
                // following onResume does not reload the page as well.
                if (backgroundedAtMs > 0L && System.currentTimeMillis() - backgroundedAtMs > backgroundRefreshTimeMs) {
                    backgroundedAtMs = -1L
                }
            }
            openUri(parsedUri)
        }

        if (!isFromNoti) {
            onIntentUrl(parsedUri)
        }

        return isFromNoti
    }

    open fun openUri(uri: Uri?): Boolean {
        // The default entry point for routing; it passes an empty source message to routeUri.
        return routeUri(uri, "")
    }

    // Also called handleUri and openUriWithTarget by the screens.
    fun routeUri(uri: Uri?, sourceMsg: String?): Boolean {
        // intentUri starts as the given URI and may be replaced by a login URI below; the final
        // value is what AppLinkRules opens.
        var intentUri = uri
        val holder = requestHolder

        if (uri?.host.equals("notification", false)) {
            // When logged out, a notification link is not opened: any parked action is dropped and
            // the login popup is shown. When logged in, it falls through to the normal open below.
            if (!loginViewModel.isLoggedIn()) {
                holder.pendingAction = null
                AlertDialogs.showLoginPopup(this, ActivityActionLambda(this, 1), null, null, true)
                return true
            }
        } else if (WebUrlUtils.isLoginRequiredUrl(this, uri)) {
            // For URLs that need a login, the page's redirectUrl is parked so that onLoginResult
            // can open it after the login.
            val redirect = uri?.getQueryParameter("redirectUrl")

            if (uri != null) {
                // With a livereExAuth parameter, the redirect is parked with autoClose set, and
                // false is returned so the caller leaves the URL to the web view instead of
                // starting the login screen.
                val exAuth = uri.getQueryParameter("livereExAuth")
                if (!exAuth.isNullOrEmpty()) {
                    if (!redirect.isNullOrEmpty()) {
                        holder.pendingAction = ApiRequest(url = redirect, autoClose = true)
                    }
                    return false
                }
            }

            if (!redirect.isNullOrEmpty()) {
                holder.pendingAction = ApiRequest(url = redirect)
            }
            // Otherwise the original URL is replaced by the app's login screen.
            intentUri = Uri.parse("yhapp://login") ?: Uri.EMPTY
        } else {
            // authorize_uri is read only from a hierarchical URI that actually has that parameter;
            // opaque URIs such as mailto: get null.
            val authorizeUri: String? =
                if (uri != null && uri.isHierarchical && uri.queryParameterNames?.contains("authorize_uri") == true) {
                    uri.getQueryParameter("authorize_uri")
                } else {
                    null
                }

            // A missing authorize_uri becomes Uri.EMPTY, whose empty query set fails the
            // livereExAuth check below.
            val authUri = authorizeUri?.toUri() ?: Uri.EMPTY

            val uriString = uri.toString()

            // Comment-service auth callbacks are turned into an in-app login that closes itself.
            if (uriString.contains("livere.org/pages/auth-callback.html?authorize_uri=") && authUri.isHierarchical
                && authUri.queryParameterNames.contains("livereExAuth")
            ) {
                // redirectUrl is decoded once more after getQueryParameter's own decoding; for
                // example, "a%2520b" arrives as "a%20b" and becomes "a b".
                val redirect =
                    if (authUri.queryParameterNames.contains("redirectUrl")) {
                        val redirectParam = authUri.getQueryParameter("redirectUrl")
                        if (Charset.isSupported("UTF-8")) {
                            URLDecoder.decode(redirectParam ?: "", "UTF-8")
                        } else {
                            URLDecoder.decode(redirectParam ?: "")
                        }
                    } else null

                holder.pendingAction = ApiRequest(type = "livereExAuth", url = redirect, autoClose = true)

                // Any open comment modal on the page is closed before the app switches to its
                // login screen.
                webViewModel.evaluateJavascript(
                    "(function() {\n    const modal = document.querySelector('livere-web-modal');\n    if (modal) {\n        modal.close()\n    }\n})();",
                    null
                )

                // The whole callback URL is percent-encoded so that it survives as a single
                // targeturl query value inside the login URI.
                val encodedUri = if (Charset.isSupported("UTF-8")) {
                    URLEncoder.encode(uriString, "UTF-8")
                } else {
                    URLEncoder.encode(uriString)
                }
                intentUri = "yhapp://login?targeturl=$encodedUri&loginautoclose=true".toUri() ?: Uri.EMPTY
            }
        }

        // Only login URIs are opened through the login launcher, so that onLoginResult gets their
        // result; every other URI is opened without a result.
        val launcher = if (intentUri?.host.equals("login", false)) {
            holder.loginLauncher as ActivityResultLauncher<Intent>
        } else {
            null
        }

        // A web link to this same screen is loaded in its own web view.
        return AppLinkRules.openUrlWithDefaults(this, intentUri, launcher, { intent: Intent ->
            webViewModel.loadUrl(WebUrlUtils.withAppQuery(intent.data.toString()))
            true
        }, 0)
    }

    open fun hasOpenFragments(): Boolean {
        // True when any fragment sits on the back stack; handleBackPressed pops it before touching
        // the web history.
        return supportFragmentManager.backStackEntryCount > 0
    }

    /**
     * The custom view callback is told the view is hidden and is then dropped, so it is not called
     * a second time. The container's children are then removed and the container is hidden.
     */
    open fun removeCustomView() {
        getBinding().webView.run {
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            removeAllViews()

            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    fun hideErrorView() {
        // While an error is marked as shown, this leaves the error view visible; callers that mean
        // to clear it set isErrorShown to false first.
        if (webViewModel.isErrorShown) {
            return
        }

        contentBinding?.includedLayout?.root?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Builds the side menu inside menuParent; the drawer listener and the live data observer are
     * added on each call.
     */
    fun setupMenu(menuParent: FrameLayout?) {
        if (menuParent == null) {
            return
        }

        // The menu layout is inflated and attached to menuParent directly, so its root becomes
        // menuParent's child here.
        val binding = DataBindingUtil.inflate<MenuLayoutBinding>(layoutInflater, R.layout.item_menu, menuParent, true)
        menuBinding = binding

        // Home (the logo), close, the user area (my page or login), alarm, settings and logout.
        binding.setFooterHandler(SideMenuClickListener(this, 0))
        binding.topClickListener = SideMenuClickListener(this, 1)
        binding.setUserListener(SideMenuClickListener(this, 2))
        binding.setLogoListener(SideMenuClickListener(this, 3))
        binding.setContentHandler(SideMenuClickListener(this, 4))
        binding.setCloseListener(SideMenuClickListener(this, 5))
        binding.executePendingBindings()

        val logoutView = binding.titleText

        // The underline span covers the logout text's full length as it stands when the menu is
        // built.
        logoutView.text = SpannableStringBuilder(logoutView.text).also {
            it.setSpan(UnderlineSpan(), 0, logoutView.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (loginViewModel.isLoggedIn()) {
            if (logoutView.visibility != View.VISIBLE) {
                logoutView.visibility = View.VISIBLE
            }
        } else {
            if (logoutView.visibility == View.VISIBLE) {
                logoutView.visibility = View.GONE
            }
        }
        // The drawer listener relocks the drawer closed after every close, which keeps the drawer
        // from being swiped open.
        drawerBinding?.drawerLayout?.addDrawerListener(drawerListener)
        // Observation is tied to this activity's lifecycle, so menu taps posted while the screen
        // is stopped are delivered on return.
        menuEventLiveData.observe(this, menuObserver)
        val mobileAppMenu = settingsViewModel.appMenuModel?.MOBILE_APP_MENU

        // App service menus fill the grid; icon links fill the footer.
        val menuList = binding.menuList
        menuList.adapter = MenuAdapter(menuEventLiveData)
        // A two-column grid whose item widths come from MenuSpanSizeLookup, which reads the same
        // adapter the list uses.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = MenuSpanSizeLookup().apply {
            adapter = menuList.adapter as? MenuAdapter
        }
        menuList.layoutManager = layoutManager
        menuList.addItemDecoration(MenuItemSpacingDecoration(1))
        // Categories are matched ignoring case; with no "2APPSERVICE" entry, menuToGnbItemList
        // gets null.
        val appServiceMenu = mobileAppMenu?.MENUS?.firstOrNull { it.CATEGORY.equals("2APPSERVICE", false) }
        val appServiceItems = menuToGnbItemList(appServiceMenu?.MENU)
        (menuList.adapter as? MenuAdapter)?.submitList(appServiceItems, null)

        val footer = binding.footerView
        footer.binding?.let { footerBinding ->
            val subMenuList = footerBinding.iconList
            subMenuList.adapter = MenuAdapter(menuEventLiveData)
            subMenuList.layoutManager = LinearLayoutManager(subMenuList.context, LinearLayoutManager.HORIZONTAL, false)
            subMenuList.addItemDecoration(MenuItemSpacingDecoration(0))
        }

        val iconLinkMenu = mobileAppMenu?.MENUS?.firstOrNull { it.CATEGORY.equals("2ICONLINK", false) }
        // The icon-link items are built with the extra true argument; only some of them end up in
        // the footer list below.
        val iconLinkItems = menuToGnbItemList(iconLinkMenu?.MENU, true)

        // The footer description comes from the first icon-link item, or is cleared when there are
        // none.
        footer.binding?.let { footerBinding ->
            footerBinding.descText.text = if (iconLinkItems.isNotEmpty()) iconLinkItems[0].desc else null
        }
        // Only icon-link items with viewType 18 are shown in the footer's horizontal list.
        footer.binding?.let { footerBinding ->
            val bannerItems = iconLinkItems.filter { it.viewType == 18 }
            (footerBinding.iconList.adapter as? MenuAdapter)?.submitList(bannerItems, null)
        }
    }

    /**
     * A null container skips inflation and goes straight to onNavViewMissing.
     */
    fun setupNavView(navContainer: ViewGroup?) {
        if (navContainer != null) {
            val binding = DataBindingUtil.inflate<ItemSettingsBaseBinding>(layoutInflater, R.layout.item_nav_web, navContainer, true)
            navBinding = binding
            // The subclass fills the nav binding right after it is inflated into the container.
            bindNavView(binding)

            if (binding.root != null) {
                return
            }
        }
        onNavViewMissing()
    }

    /**
     * Runs from onCreate after bindContent, so contentBinding is set; without it, no web view is
     * made, yet onWebReady still runs.
     */
    override fun setupWebView() {
        contentBinding?.let { host ->
            val webView = YNAWebView(this, null)
            // The web view lives on the view model; every other method reaches it through
            // webViewModel.webView and treats a null there as "no page".
            webViewModel.webView = webView

            // The URL handler gets the web view's events; onDestroy detaches it again.
            webView.setOnHandleUrlListener(urlHandler)

            host.swipeRefresh.run {
                // The web view fills the refresh layout, which lets a pull at the top of the page
                // trigger refreshListener.
                addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.app_highlight, null))
                setOnRefreshListener(refreshListener)
            }

            // A tap on the bar above the page scrolls it to the top.
            host.titleBinding.root.setOnClickListener(SideMenuClickListener(this, 6))

            // With the web view registered, a long press on it reaches onCreateContextMenu below.
            registerForContextMenu(webView)
        }

        onWebReady()

    }

    /**
     * The web view object itself is exposed to page scripts under two names; onPageFinished's
     * print override calls window.inapp, so the "inapp" name must stay.
     */
    fun addJavascriptInterfaces() {
        webViewModel.webView?.let {
            (it as YNAWebView).addJavascriptInterface(it, "AndroidWeb")
        }

        webViewModel.webView?.let {
            (it as YNAWebView).addJavascriptInterface(it, "inapp")
        }
    }

    fun isDrawerOpen(): Boolean {
        val drawer = drawerBinding?.drawerLayout ?: return false
        // Both absolute sides are checked, so a drawer opened at END counts as open in either
        // layout direction.
        return drawer.isDrawerOpen(Gravity.LEFT) || drawer.isDrawerOpen(Gravity.RIGHT)
    }

    open fun isMenuEnabled(): Boolean = true

    /**
     * true hides the title overlay and lets taps pass its loading layout; false shows the overlay
     * and makes the loading layout take taps. onPageFinished passes true.
     */
    fun setNavButtonsEnabled(enabled: Boolean) {
        val host = getBinding().includedTitle
        host.root.visibility = if (enabled) View.GONE else View.VISIBLE
        host.loadingLayout.isClickable = !enabled
    }

    open fun onIntentUrl(uri: Uri?) {
    }

    override fun handleBackPressed() {
        // A fragment is popped only while state is not saved, because the fragment manager rejects
        // a pop after onSaveInstanceState; any error from the pop is swallowed, and the web
        // history is left untouched.
        if (hasOpenFragments()) {
            try {
                val fragmentManager = supportFragmentManager
                if (!fragmentManager.isStateSaved) {
                    fragmentManager.popBackStackImmediate()
                }
            } catch (e: Throwable) {
            }

            return
        }

        if (isNavigationLocked()) {
            return
        }

        // A web step back drops any action parked for after a login, so an old redirect is not
        // opened later.
        if (webViewModel.canGoBack()) {
            requestHolder.pendingAction = null
            webViewModel.goBack()
        }
    }

    open fun shouldOverrideUrl(
        isYnaSchemeUrl: Boolean,
        uri: Uri
    ): Boolean = isYnaSchemeUrl

    open fun shouldOverrideUrlLoading(
        view: WebView,
        uri: Uri
    ): Boolean = openUri(uri)

    open fun handleUrlString(view: WebView?, url: String?): Boolean {
        val uri = url?.toUri() ?: Uri.EMPTY
        // An absent view falls back to the view model's web view; with neither, the URL is
        // reported as not handled.
        val webView = view ?: webViewModel.webView as WebView? ?: return false
        // The result of shouldOverrideUrlLoading (by default openUri's routing result) is passed
        // on as shouldOverrideUrl's first argument, which by default returns it unchanged.
        return shouldOverrideUrl(shouldOverrideUrlLoading(webView, uri), uri)
    }

    /**
     * finish cannot be overridden; subclasses add their own steps through onFinishHook, which runs
     * after the platform's finish.
     */
    final override fun finish() {
        super.finish()

        onFinishHook()
    }

    open fun onSetupComplete() {}

    open fun onFinishHook() {}

    // The page's closeWebView: the screen closes (LoginWeb closes with RESULT_OK for its caller).
    open fun finishWithSuccess() {
        finish()
    }

    // The page's text keeps its own size (the pages scale their text by the app's font setting).
    open fun applyDisplaySettings() {
        // The text zoom is set only while the drawer binding exists, that is, between onCreate and
        // onDestroy.
        drawerBinding?.let {
            webViewModel.webView?.let {
                (it as YNAWebView).settings.textZoom = 100
            }
        }
    }

    open fun restoreWebState(savedInstanceState: Bundle?) {
        // A fresh start loads the intent's target URL; URLs that are missing, empty or not http(s)
        // leave the web view empty.
        if (savedInstanceState == null) {
            val targetUrl = getTargetUrl()
            if (targetUrl.isNullOrEmpty() || !URLUtil.isNetworkUrl(targetUrl)) {
                return
            }

            // The properties extra from openWebActivity is read as a URI only to take its
            // originalUrl parameter; without the extra, Uri.EMPTY yields null.
            val properties = intent.getStringExtra("EXTRA_NEW_WEB_PROPERTIES")?.toUri() ?: Uri.EMPTY
            val originalUrl = properties.getQueryParameter("originalUrl")
            val targetReferer = if (originalUrl != null) {
                if (Charset.isSupported("UTF-8")) {
                    URLDecoder.decode(originalUrl, "UTF-8")
                } else {
                    URLDecoder.decode(originalUrl)
                }
            } else {
                ""
            }
            // With a referrer, the page is loaded directly on the web view with that header;
            // otherwise it goes through the view model's loadUrl.
            if (targetReferer.isNotEmpty()) {
                val viewModel = webViewModel
                val headers = HashMap<String, String>()
                if (targetReferer.isNotEmpty()) {
                    headers["Referrer"] = targetReferer
                }
                viewModel.isErrorShown = false
                viewModel.webView?.let { (it as YNAWebView).loadUrl(targetUrl, headers) }
            } else {
                webViewModel.loadUrl(targetUrl)
            }
        } else {
            // With saved state, the web view's own history is restored first.
            val webState = (webViewModel.webView as WebView?)?.restoreState(savedInstanceState)

            // A non-empty restored history stays on its current entry; goBackOrForward(0) moves
            // zero steps.
            if (webState != null && webState.size > 0) {
                (webViewModel.webView as? WebView)?.goBackOrForward(0)
            } else {
                // With no restored history, the URL saved by onSaveInstanceState is loaded
                // instead, but only when it is http(s).
                val lastUrl = savedInstanceState.getString("STATE_INSTANCE_KEY_CURRENT_URL")

                if (lastUrl.isNullOrEmpty() || !URLUtil.isNetworkUrl(lastUrl)) {
                    return
                }

                webViewModel.loadUrl(lastUrl)
            }
        }
    }

    open fun onTitleReceived(title: String?) {}

    fun handleLoadRequest(view: WebView?, uri: Uri?): Boolean {
        // Returning true tells the web view the load was handled, so nothing is loaded.
        if (urlLoadBlocked) {
            return true
        }

        val uriString = uri?.toString()

        // A URI without a scheme, or with no text, shows the load error with a retry that reloads
        // the page, and is left to the web view as unhandled.
        if (uriString.isNullOrEmpty() || uri == null || uri.scheme.isNullOrEmpty()) {
            showErrorView(
                getString(R.string.error_failed_to_load),
                null,
                getString(R.string.label_retry)
            ) { reloadPage(false) }
            return false
        }

        // The error is cleared before routing, because hideErrorView does nothing while the flag
        // is true.
        webViewModel.isErrorShown = false

        hideErrorView()
        return handleUrlString(view, uriString)
    }

    open fun onPageFinished(
        view: WebView?,
        uriString: String?
    ) {
        // The menu check runs but its result is not used here.
        isMenuEnabled()

        hideErrorView()
        // 100 is above updateProgress's threshold of 90, so the bar is hidden.
        updateProgress(100)
        stopRefreshing(false)

        // The page's print is replaced so that window.print goes to the "inapp" bridge added by
        // addJavascriptInterfaces.
        webViewModel.evaluateJavascript(
            "window.print = function() { \n    console.log(\"printHtml\");\n    window.inapp.printHtml();\n}",
            null
        )

        setNavButtonsEnabled(true)
    }

    @Throws(UnsupportedEncodingException::class)
    open fun onPageStarted(
        view: WebView?,
        uriString: String?,
        favicon: Bitmap?
    ) {
        // Each new page starts as "default" and records its URL; onSaveInstanceState saves this
        // URL later.
        webViewModel.pageType = "default"
        webViewModel.currentUrl = uriString

        setRefreshEnabled(true)
        hideErrorView()
        updateProgress(0)

        // The URL field is shown only when the QA setting asks for it; otherwise it is hidden and
        // left unchanged.
        val urlVisibility = if (QASharedData.isQAShowWebUrl(this)) View.VISIBLE else View.GONE
        getBinding().searchEdit.run {
            visibility = urlVisibility
            if (urlVisibility != View.GONE) {
                // The field shows the decoded URL, for example "%20" becomes a space, with all of
                // its text selected.
                val displayUrl = if (uriString != null) {
                    if (Charset.isSupported("UTF-8")) {
                        URLDecoder.decode(uriString, "UTF-8")
                    } else {
                        URLDecoder.decode(uriString)
                    }
                } else {
                    ""
                }
                setText(displayUrl)
                // The keyboard shows a search action, and pressing it goes to the URL editor
                // listener.
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                setSelection(0, displayUrl.length)
                setOnEditorActionListener(UrlEditorActionListener(this, this@BaseWebActivity, 0))
            }
        }
    }

    /**
     * The error view is hidden before the flag is cleared, so an error that is shown stays until
     * onPageStarted or onPageFinished calls hideErrorView again.
     */
    fun reloadPage(disableZoom: Boolean) {
        hideErrorView()
        webViewModel.isErrorShown = false
        webViewModel.webView?.let { (it as YNAWebView).reload() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The drawer layout is inflated without a parent and becomes the content view; it starts
        // locked closed, so it opens only through toggleDrawer.
        val binding = DataBindingUtil.inflate<DrawerBaseBinding>(layoutInflater, R.layout.activity_web_base, null, false)
        drawerBinding = binding
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val contentView = binding.root
        // On API 35 and up the window draws behind the system bars, and the insets listener takes
        // care of the padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(contentView, MultiConverter(13))
        }
        setContentView(contentView)

        // getBinding comes from the subclass and must already work here, since contentBinding is
        // what setupWebView and the error view read.
        bindContent(getBinding())

        // The views are set up here on a fresh start; a restored activity sets them up again in
        // onRestoreInstanceState and gets its web state back there.
        if (savedInstanceState == null) {
            // An intent without the extra counts as false.
            loginAutoClose = if (intent.hasExtra("loginautoclose")) {
                intent.getBooleanExtra("loginautoclose", false)
            } else {
                false
            }

            // The order matters: the nav and menu are built first, then the web view, then the
            // script bridges that need the web view, and finally the first load that needs the
            // bridges.
            setupNavView(getMenuContainer())
            setupMenu(drawerBinding?.flRight)
            setupWebView()
            addJavascriptInterfaces()
            restoreWebState(savedInstanceState)
        }

        onSetupComplete()
        showErrorIfNeeded()
    }

    final override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The long-pressed element comes from the web view's hit test; a missing web view or
        // result shows only the default menu.
        val result = webViewModel.webView?.webHitTestResult
        val type = result?.type

        // Only image hits get items; the header shows the web view's current URL.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu?.setHeaderTitle(webViewModel.webView?.webUrl)

            // Item 1 downloads the image and item 2 shares its URL; both listeners get the same
            // hit result.
            menu?.add(
                0, 1, 0,
                getString(R.string.webview_context_menu_download_image)
            )?.setOnMenuItemClickListener(MenuImageItemClickListener(result, this, 0))

            menu?.add(
                0, 2, 0,
                getString(R.string.webview_context_menu_share_image_url)
            )?.setOnMenuItemClickListener(MenuImageItemClickListener(result, this, 1))
        }
    }

    override fun onDestroy() {
        // urlHandler was built with this activity, so it is detached before the activity goes
        // away.
        webViewModel.webView?.setOnHandleUrlListener(null)
        // The recreated screen makes a web view of its own; otherwise the view model's onCleared
        // destroys this one.
        if (isChangingConfigurations) {
            webViewModel.webView?.let { (it as YNAWebView).destroy() }
            webViewModel.webView = null
        }
        // The bindings are dropped so that later calls through the nullable bindings do nothing.
        menuBinding = null
        navBinding = null
        contentBinding = null
        drawerBinding = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stamped on every pause, dialogs over the screen included; onResume compares against it.
        backgroundedAtMs = System.currentTimeMillis()
    }

    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)

        val url = state.getString("STATE_INSTANCE_KEY_CURRENT_URL")

        // Only http(s) URLs are taken back as the current URL.
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            return
        }

        webViewModel.currentUrl = url
    }

    override fun onResume() {
        super.onResume()

        val backgroundRefreshTimeMs = QASharedData.getBackgroundRefreshTimeMs(this)
        // For example, with a refresh time of 600000 ms, a pause at 1000 and a resume at 700000
        // differ by 699000, which is over the limit, so the page reloads and the mark is cleared.
        if (backgroundedAtMs > 0L && System.currentTimeMillis() - backgroundedAtMs > backgroundRefreshTimeMs) {
            backgroundedAtMs = -1L
            reloadPage(false)
        }

        applyDisplaySettings()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Both the URL and the web view's own history are saved, so restoreWebState can fall back
        // to the URL when the history comes back empty.
        outState.putString("STATE_INSTANCE_KEY_CURRENT_URL", webViewModel.currentUrl)

        (webViewModel.webView as WebView?)?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Resumes the view model's web view each time the screen becomes visible again; onStop
        // pauses it.
        WebViewViewModel.resumeWebView(webViewModel)
    }

    override fun onStop() {
        super.onStop()

        // The web view is paused on stop, not on pause, so it keeps running under dialogs.
        webViewModel.webView?.let { (it as YNAWebView).onPause() }
        onWebPaused()
    }

    open fun onUrlChanged(url: String?) {
    }

    fun setRefreshEnabled(enabled: Boolean) {
        // Both the web view's parent-enable flag and the refresh layout follow the same value.
        webViewModel.webView?.setParentViewEnabledChangeAvailable(enabled)
        contentBinding?.swipeRefresh?.isEnabled = enabled
    }

    // Toasts show below the bar above the page.
    override fun toastOffset(): Int {
        // The title bar's measured height is 0 until it has been laid out, and then the toast sits
        // only at the base offset.
        return getBinding().titleBinding.root.measuredHeight + super.toastOffset()
    }

    fun stopRefreshing(onlyRefresh: Boolean) {
        val refresher = getBinding().swipeRefresh
        // A disabled refresh layout keeps its spinner state; only an enabled one is stopped.
        if (refresher.isEnabled) {
            refresher.isRefreshing = false
        }
    }

    fun toggleDrawer(open: Boolean) {
        // The user area is refreshed before opening, so the drawer shows the current login state;
        // it opens from END.
        val drawer = (drawerBinding as DrawerBaseBinding).drawerLayout

        if (open) {
            updateUserMenu(loginViewModel.isLoggedIn())
            drawer.openDrawer(GravityCompat.END)
        } else {
            drawer.closeDrawer(GravityCompat.END)
        }
    }

    // Shares the page's title and URL and, for an article (a content id), counts the share on the
    // server in the background.
    fun openExternalLink(title: String?, url: String?, contentId: String?) {
        if (title.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }

        // A blank title or URL shares nothing; the chooser uses the title as its caption.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, title))

        if (!contentId.isNullOrEmpty()) {
            // The count runs on IO in the view model's scope, so it is not cancelled when the
            // activity is recreated, only when the view model is cleared.
            webViewModel.viewModelScope.launch(Dispatchers.IO) { settingsViewModel.sendShareCount(this@BaseWebActivity, contentId) }
        }
    }

    // Also called onLoginStatusChanged and onLoginChanged by the screens. The member server is told
    // of the login or logout in the background.
    open fun onLoginStateChanged(loggedIn: Boolean) {
        // The marketing-push prompt flag is set to true on every login or logout before the
        // background work starts.
        getSharedPreferences("YHN_APP", MODE_PRIVATE).edit().apply {
            putBoolean("SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING", true)
            apply()
        }
        val vm = loginViewModel
        // On login the settings are synced for the current user id; on logout the logout runs with
        // false as its last argument.
        vm.viewModelScope.launch(Dispatchers.IO) {
            if (loggedIn) syncSettings(vm.userId, loggedIn, vm, this@BaseWebActivity) else runLogout(this@BaseWebActivity, vm, false)
        }
    }

    open fun onPageProgress(progress: Int) {}

    // Hooks of the screens: the web view is set up; it is paused with the screen; the
    // accessibility pass over the screen's views.
    open fun onWebReady() {}

    open fun onWebPaused() {}

    open fun showErrorIfNeeded() {}

    override fun onLoginResult(result: ActivityResult?, action: ApiRequest?) {
        if (action != null && !action.url.isNullOrEmpty()) {
            // The parked URL and the Y-viewer reference URL both get the app query and are then
            // compared without their queries.
            val returnUrl = WebUrlUtils.withAppQuery(action.url)
            val refWebUrls = WebUrlUtils.loadRefWebUrls(this)
            val refYViewerUrl = WebUrlUtils.withAppQuery(refWebUrls?.YVIEWER)

            val returnUri = Uri.parse(returnUrl) ?: Uri.EMPTY
            val refUriWithNoQuery = returnUri.buildUpon().clearQuery().build()

            val yViewerUri = Uri.parse(refYViewerUrl) ?: Uri.EMPTY
            val yViewerUriWithNoQuery = yViewerUri.buildUpon().clearQuery().build()

            if (refUriWithNoQuery.scheme.equals(yViewerUriWithNoQuery.scheme, false)
                && refUriWithNoQuery.host.equals(yViewerUriWithNoQuery.host, false)
                && refUriWithNoQuery.path.equals(yViewerUriWithNoQuery.path, false)
            ) {
                if (loginViewModel.isLoggedIn()) {
                    openUri(Uri.parse("yhapp://home/yviewer") ?: Uri.EMPTY)
                }
                // A Y-viewer return ends here whatever the result code, and opens the viewer only
                // when logged in.
                return
            }
        }

        // Any other parked URL is opened only after a successful login result.
        if (result != null && result.resultCode == RESULT_OK && action != null) {
            if (!action.url.isNullOrEmpty()) {
                val uri = action.url?.toUri() ?: Uri.EMPTY
                if (uri.host.equals("home", false)) {
                    val path = uri.path
                    if (path != null && path.endsWith("yviewer")) {
                        // The Y-viewer's open state is kept as the push-enabled state.
                        settingsViewModel.setPushEnabled(true)
                        return
                    }
                }
                openUri(action.url?.toUri() ?: Uri.EMPTY)
            }
        }
    }

    fun updateUserMenu(loggedIn: Boolean) {
        val binding = menuBinding ?: return

        // Logged out, the name line shows the join prompt; logged in, it shows the nickname, or ""
        // when there is none.
        val displayNickName = if (loggedIn) {
            loginViewModel.nickname ?: ""
        } else {
            getString(R.string.menu_user_info_join)
        }

        val loginTextColorId = if (loggedIn) {
            R.color.menu_color_user_info_nick_name
        } else {
            R.color.menu_color_user_info_login
        }

        // The whole name is tinted with the login-state color.
        val nickText = SpannableStringBuilder(displayNickName).apply {
            setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(resources, loginTextColorId, null)),
                0, displayNickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val nameView = binding.nameText
        nameView.text = nickText
        // The accessibility text is the colored nickname when logged in and a separate join label
        // when logged out.
        nameView.contentDescription =
            if (loggedIn) {
                nickText
            } else {
                getString(R.string.accessibility_menu_user_info_join)
            }

        updateUserProfile(loggedIn)

        binding.titleText.run {
            if (loggedIn) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        val badgeView = binding.shareIcon
        // The badge shows only when logged in with a stored alarm count above 0, for example 3; a
        // count of 0 or a logout hides it.
        if (loggedIn) {
            val alarmCount = getSharedPreferences("YHN_APP", MODE_PRIVATE)
                ?.getInt("NOTIFICATION_COUNT_ALARM", 0) ?: 0

            if (alarmCount > 0) {
                if (badgeView.visibility != View.VISIBLE) {
                    badgeView.visibility = View.VISIBLE
                }
                return
            }
        }

        if (badgeView.visibility == View.VISIBLE) {
            badgeView.visibility = View.GONE
        }
    }

    open fun onLoginCompleted(loggedIn: Boolean) {
        // A parked action with autoClose is taken once and replayed as a successful login result;
        // otherwise the page reloads to pick up the new login state.
        if (loggedIn) {
            val holder = requestHolder
            val lastAction = holder.pendingAction
            if (lastAction != null && lastAction.autoClose) {
                holder.pendingAction = null
                // The login page closed itself: the request goes on as a successful login result.
                onLoginResult(ActivityResult(RESULT_OK, null), lastAction)
            } else {
                reloadPage(true)
            }
        } else {
            reloadPage(true)
        }

        updateUserMenu(loggedIn)
    }

    fun updateProgress(value: Int) {
        val progressBar = getBinding().progressBar
        // Values above 90 hide the bar and leave its progress as it was; for example 50 shows the
        // bar at 50, and 95 hides it.
        progressBar.visibility = if (value > 90) View.GONE else View.VISIBLE

        if (value > 90) {
            return
        }

        progressBar.progress = value
    }

    fun updateUserProfile(loggedIn: Boolean) {
        val binding = menuBinding ?: return
        val descView = binding.versionText
        val dnaView = binding.circleIcon

        if (loggedIn) {
            // The user's profile model is read from the settings view model's saved state; when it
            // is missing, the image load gets null and the text is "".
            val model = settingsViewModel.savedStateHandle.get<CDPUserDNAModel>("KEY_YNA_USER_DNA")

            if (dnaView.visibility != View.VISIBLE) {
                dnaView.visibility = View.VISIBLE
            }

            Glide.with(this)
                .load(model?.segment?.dnaImage)
                .into(dnaView)

            descView.text = model?.segment?.dnaName ?: ""
        } else {
            // Logged out, the image is cleared before hiding, so an old profile picture does not
            // show at the next login.
            dnaView.setImageDrawable(null)

            if (dnaView.visibility == View.VISIBLE) {
                dnaView.visibility = View.GONE
            }

            descView.text = getString(R.string.menu_user_info_desc)
        }
    }
}
