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
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import databinding.ActivityWebBaseBinding
import databinding.ItemMenuBinding
import databinding.ItemNavWebBinding
import app.binding.WebContentBinding
import dialog.LoginPrompt
import helper.AppHelper
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.AppMenuItemModel
import kr.torrivex.yhnews.model.CDPUserDNAModel
import kr.torrivex.yhnews.model.menuToGnbItemList
import kr.torrivex.yhnews.webkit.YNAWebView
import login.LoginActionRunner
import app.menu.MenuAdapter
import menuadapter.MenuItemDecoration
import app.menu.MenuSpanSizeLookup
import util.PendingAction
import util.UrlUtil
import viewmodel.EventObserver
import viewmodel.WebViewModel

abstract class BaseWebActivity : BaseActivity() {
    companion object {

        const val NO_FLAGS = 0
    }

    var loginAutoClose = false
    var urlLoadBlocked = false

    var drawerBinding: ActivityWebBaseBinding? = null
    var contentBinding: WebContentBinding? = null
    var navBinding: ItemNavWebBinding? = null
    var menuBinding: ItemMenuBinding? = null

    var backgroundedAtMs = -1L

    val webViewModel: WebViewModel by viewModels()

    val menuEventObserver = EventObserver().apply {
        observer = MenuObserver(this@BaseWebActivity, 0)
        isHandled = false
    }

    val urlHandler = UrlHandleListener(1, this)

    val refreshListener = e0.g_2(17, this)

    val activityLauncher = registerLauncher(ActivityResultHandler(this, 0))

    val downloadLauncher = registerForActivityResult(f.d_2(0), w0.b_2(5, ActivityResultHandler(this, 1)))

    val intentLauncher = registerForActivityResult(f.d_2(0), w0.b_2(5, PermissionResultCallback.INSTANCE))

    val pickerLauncher = registerLauncher(ActivityResultHandler(this, 2))

    val menuEventLiveData = MutableLiveData<AppMenuItemModel>()
    val menuObserver = MenuObserver(this, 1)
    val drawerListener = MenuDrawerListener(this)
    val lifecycleObserver = WebLifecycleObserver(this)

    abstract fun bindNavView(binding: ItemNavWebBinding)

    abstract fun getBinding(): WebContentBinding

    abstract fun getMenuContainer(): FrameLayout?

    abstract val isNavigationLocked: Boolean

    fun openWebActivity(className: String, url: String?, properties: String? = null) {
        val intent = Intent()
        intent.component = ComponentName(this, className)
        intent.data = url?.toUri() ?: Uri.EMPTY
        if (!properties.isNullOrEmpty()) {
            intent.putExtra("EXTRA_NEW_WEB_PROPERTIES", properties)
        }
        startActivity(intent, null)
    }

    final override fun showErrorView(title: String?, content: String?, buttonTitle: String?, listener: ub.a_2?) {
        val errorBinding = contentBinding?.errorView ?: return

        errorBinding.setOnRetryClick(ErrorRetryClickListener(this, 0, listener))

        errorBinding.root.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                webViewModel.isErrorShown = true
            }
        }

        errorBinding.errorTvMessage.text = title
        errorBinding.errorTvMessageDesc.run {
            if (!content.isNullOrEmpty()) {
                visibility = View.VISIBLE
                text = content
            } else {
                visibility = View.GONE
            }
        }
        errorBinding.errorTvRetry.run {
            if (!buttonTitle.isNullOrEmpty()) {
                text = buttonTitle
            }
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = s8.a_2.B(resources, 24.0f)
            layoutParams = params
            requestLayout()
        }
    }

    open fun bindContent(binding: WebContentBinding) {
        contentBinding = binding
    }

    open fun onNavViewMissing() {}

    fun setZoomEnabled(enabled: Boolean) {
        getBinding().swipeRefresh.isEnabled = !enabled
        val viewModel = webViewModel

        viewModel.webView?.setWebInitialScale(1)
        viewModel.webView?.webSettings?.run {
            builtInZoomControls = enabled
            setSupportZoom(enabled)
        }

        val script = ("\n            (function() {\n                document.querySelector(\"meta[name=viewport\").setAttribute(\"content\", \"width=device-width, initial-scale=0, maximum-scale=3.0, user-scalable=yes\");\n                "
                + (if (enabled) {
                    "document.querySelector(\"meta[name=viewport\").setAttribute(\"content\", \"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes\");"
                } else {
                    "document.querySelector(\"meta[name=viewport\").setAttribute(\"content\", \"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=no\");"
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
        with(webViewModel.downloadInfo) {
            this.url = url
            this.userAgent = userAgent
            this.contentDisposition = contentDisposition
            this.mimeType = mimetype
            this.contentLength = contentLength
        }

        if (e0.h_2.e(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showAlert(
                getString(R.string.popup_title_notice),
                getString(R.string.error_dangerous_permission_denied),
                getString(R.string.popup_button_setting),
                getString(R.string.popup_button_cancel),
                WebActionCallback(this, 0),
                null,
                null,
                true
            )
            return
        }

        AppHelper.requestDownload(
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
                url = data?.getQueryParameter("url")
                url = if (Charset.isSupported("UTF-8")) {
                    URLDecoder.decode(url ?: "", "UTF-8")
                } else {
                    URLDecoder.decode(url ?: "")
                }
            }
        } else {
            url = data.toString()
        }
        return url
    }

    open fun handleIntent(intent: Intent): Boolean {
        val isFromNoti = intent.getBooleanExtra("isFromNotiOrWidget", false)
        val pushTargetUrl = intent.getStringExtra("cid")?.ifEmpty { intent.getStringExtra("TARGET_URL_TO_DETAIL") }
            ?: intent.getStringExtra("TARGET_URL_TO_DETAIL")

        val target = UrlUtil.trimTarget(pushTargetUrl)
        var parsedUri = if (!target.isNullOrEmpty()) {
            intent.putExtra("TARGET_URL_TO_DETAIL", "")
            intent.putExtra("cid", "")
            Uri.parse(UrlUtil.normalizeUrl(UrlUtil.buildDetailUrl(this, target))) ?: Uri.EMPTY
        } else {
            Uri.parse(UrlUtil.normalizeUrl(intent.data.toString())) ?: Uri.EMPTY
        }

        // Notification screens need a logged-in user.
        if (parsedUri.host.equals("notification", false) && !userViewModel.isLoggedIn()) {
            parsedUri = Uri.parse("yhapp://login") ?: Uri.EMPTY
        }

        if (isFromNoti) {
            intent.putExtra("isFromNotiOrWidget", false)
            if (URLUtil.isNetworkUrl(parsedUri.toString())) {
                val backgroundRefreshTimeMs = QASharedData.getBackgroundRefreshTimeMs(this)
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
        return routeUri(uri, "")
    }

    fun routeUri(uri: Uri?, sourceMsg: String?): Boolean {
        var intentUri = uri
        val holder = loginUrlHolder

        if (uri?.host.equals("notification", false)) {
            if (!userViewModel.isLoggedIn()) {
                holder.pendingAction = null
                LoginPrompt.show(this, WebActionCallback(this, 1), null, null, true)
                return true
            }
        } else if (UrlUtil.isLoginRequiredUrl(this, uri)) {
            val redirect = uri?.getQueryParameter("redirectUrl")

            if (uri != null) {
                val exAuth = uri.getQueryParameter("livereExAuth")
                if (!exAuth.isNullOrEmpty()) {
                    if (!redirect.isNullOrEmpty()) {
                        holder.pendingAction = PendingAction(url = redirect, autoClose = true)
                    }
                    return false
                }
            }

            if (!redirect.isNullOrEmpty()) {
                holder.pendingAction = PendingAction(url = redirect)
            }
            intentUri = Uri.parse("yhapp://login") ?: Uri.EMPTY
        } else {
            val authorizeUri: String? =
                if (uri != null && uri.isHierarchical && uri.queryParameterNames?.contains("authorize_uri") == true) {
                    uri.getQueryParameter("authorize_uri")
                } else {
                    null
                }

            val authUri = authorizeUri?.toUri() ?: Uri.EMPTY

            val uriString = uri.toString()

            // Comment-service auth callbacks are turned into an in-app login that closes itself.
            if (je.k_2.A(uriString, "livere.org/pages/auth-callback.html?authorize_uri=") && authUri.isHierarchical
                && authUri.queryParameterNames.contains("livereExAuth")
            ) {
                val redirect =
                    if (authUri.queryParameterNames.contains("redirectUrl")) {
                        val redirectParam = authUri.getQueryParameter("redirectUrl")
                        if (Charset.isSupported("UTF-8")) {
                            URLDecoder.decode(redirectParam ?: "", "UTF-8")
                        } else {
                            URLDecoder.decode(redirectParam ?: "")
                        }
                    } else null

                holder.pendingAction = PendingAction(type = "livereExAuth", url = redirect, autoClose = true)

                webViewModel.evaluateJavascript(
                    "(function() {\n    const modal = document.querySelector('livere-web-modal');\n    if (modal) {\n        modal.close()\n    }\n})();",
                    null
                )

                val encodedUri = if (Charset.isSupported("UTF-8")) {
                    URLEncoder.encode(uriString, "UTF-8")
                } else {
                    URLEncoder.encode(uriString)
                }
                intentUri = "yhapp://login?targeturl=$encodedUri&loginautoclose=true".toUri() ?: Uri.EMPTY
            }
        }

        val launcher = if (intentUri?.host.equals("login", false)) {
            holder.loginLauncher as ActivityResultLauncher<Intent>
        } else {
            null
        }

        return UriRouter.open(this, intentUri, launcher, c1.l_2(uri, this, sourceMsg, 3))
    }

    open fun hasOpenFragments(): Boolean {
        return supportFragmentManager.backStackEntryCount > 0
    }

    open fun removeCustomView() {
        getBinding().customView.run {
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            removeAllViews()

            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    fun hideErrorView() {
        if (webViewModel.isErrorShown) {
            return
        }

        contentBinding?.errorView?.root?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    fun setupMenu(menuParent: FrameLayout?) {
        if (menuParent == null) {
            return
        }

        val binding = ItemMenuBinding.inflate(layoutInflater, menuParent, true)
        menuBinding = binding

        binding.setOnUserInfoClick(WebClickListener(this, 0))
        binding.setOnLoginClick(WebClickListener(this, 1))
        binding.setOnSettingClick(WebClickListener(this, 2))
        binding.setOnCloseClick(WebClickListener(this, 3))
        binding.setOnNotificationClick(WebClickListener(this, 4))
        binding.setOnSearchClick(WebClickListener(this, 5))

        val logoutView = binding.tvLogout

        logoutView.text = SpannableStringBuilder(logoutView.text).also {
            it.setSpan(UnderlineSpan(), 0, logoutView.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (userViewModel.isLoggedIn()) {
            if (logoutView.visibility != View.VISIBLE) {
                logoutView.visibility = View.VISIBLE
            }
        } else {
            if (logoutView.visibility == View.VISIBLE) {
                logoutView.visibility = View.GONE
            }
        }
        drawerBinding?.drawerLayout?.addDrawerListener(drawerListener)
        menuEventLiveData.observe(this, menuObserver)
        val mobileAppMenu = appViewModel.getMenuModel()?.MOBILE_APP_MENU

        // App service menus fill the grid; icon links fill the footer.
        val menuList = binding.menuList
        menuList.adapter = MenuAdapter(menuEventLiveData)
        val layoutManager = GridLayoutManager()
        layoutManager.spanSizeLookup = MenuSpanSizeLookup().apply {
            adapter = menuList.adapter as? MenuAdapter
        }
        menuList.layoutManager = layoutManager
        menuList.addItemDecoration(MenuItemDecoration(1))
        val appServiceMenu = mobileAppMenu?.MENUS?.firstOrNull { it.CATEGORY.equals("2APPSERVICE", false) }
        val appServiceItems = menuToGnbItemList(appServiceMenu?.MENU)
        (menuList.adapter as? MenuAdapter)?.submitList(appServiceItems, null)

        val footer = binding.menuFooter
        footer.binding?.let { footerBinding ->
            val subMenuList = footerBinding.iconList
            subMenuList.adapter = MenuAdapter(menuEventLiveData)
            subMenuList.layoutManager = LinearLayoutManager(subMenuList.context, LinearLayoutManager.HORIZONTAL, false)
            subMenuList.addItemDecoration(MenuItemDecoration(0))
            AppHelper.applyFontScale(footerBinding.root, null)
        }

        val iconLinkMenu = mobileAppMenu?.MENUS?.firstOrNull { it.CATEGORY.equals("2ICONLINK", false) }
        val iconLinkItems = menuToGnbItemList(iconLinkMenu?.MENU, true)

        footer.binding?.let { footerBinding ->
            footerBinding.tvDesc.text = if (iconLinkItems.isNotEmpty()) iconLinkItems[0].desc else null
        }
        footer.binding?.let { footerBinding ->
            val bannerItems = iconLinkItems.filter { it.viewType == 18 }
            (footerBinding.iconList.adapter as? MenuAdapter)?.submitList(bannerItems, null)
        }
    }

    fun setupNavView(navContainer: ViewGroup?) {
        if (navContainer != null) {
            val binding = ItemNavWebBinding.inflate(layoutInflater, navContainer, true)
            navBinding = binding
            bindNavView(binding)

            if (binding.root != null) {
                return
            }
        }
        onNavViewMissing()
    }

    fun setupWebView() {
        contentBinding?.let { host ->
            val webView = YNAWebView(this, null)
            webViewModel.webView = webView

            webView.setOnHandleUrlListener(urlHandler)

            host.swipeRefresh.run {
                addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                setColorSchemeColors(h0.q_2.b(resources, R.color.app_highlight))
                setOnRefreshListener(refreshListener)
            }

            host.setClickHandler(WebClickListener(this, 6))

            registerForContextMenu(webView)
        }

        onContentReady()
    }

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
        return drawer.isDrawerOpen(Gravity.LEFT) || drawer.isDrawerOpen(Gravity.RIGHT)
    }

    open fun isMenuEnabled(): Boolean = true

    fun setNavButtonsEnabled(enabled: Boolean) {
        val host = getBinding().navBar
        host.root.visibility = if (enabled) View.GONE else View.VISIBLE
        host.navButton.isClickable = !enabled
    }

    open fun onIntentUrl(uri: Uri?) {
    }

    override fun handleBackPressed() {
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

        if (isNavigationLocked) {
            return
        }

        if (webViewModel.canGoBack()) {
            loginUrlHolder.pendingAction = null
            webViewModel.goBack()
        }
    }

    open fun shouldOverrideUrl(
        isYnaSchemeUrl: Boolean,
        uri: Uri?
    ): Boolean = isYnaSchemeUrl

    open fun shouldOverrideUrlLoading(
        view: WebView?,
        uri: Uri?
    ): Boolean = openUri(uri)

    open fun handleUrlString(view: WebView?, url: String?): Boolean {
        val uri = url?.toUri() ?: Uri.EMPTY
        return shouldOverrideUrl(shouldOverrideUrlLoading(view, uri), uri)
    }

    final override fun finish() {
        super.finish()

        onFinishHook()
    }

    open fun onSetupComplete() {}

    open fun onFinishHook() {}

    open fun applyDisplaySettings() {
        drawerBinding?.let { binding ->
            AppHelper.applyFontScale(binding.root, null)

            webViewModel.webView?.let {
                AppHelper.applyWebFontScale(it as YNAWebView, 1, reload = false)
            }

            getBinding().errorView.run {
                AppHelper.applyTextScale(arrayOf<View>(errorTvMessage, errorTvMessageDesc, errorTvRetry), 0)
            }
        }
    }

    open fun restoreWebState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val targetUrl = getTargetUrl()
            if (targetUrl.isNullOrEmpty() || !URLUtil.isNetworkUrl(targetUrl)) {
                return
            }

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
            val webState = (webViewModel.webView as WebView?)?.restoreState(savedInstanceState)

            if (webState != null && webState.size > 0) {
                (webViewModel.webView as? WebView)?.goBackOrForward(0)
            } else {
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
        if (urlLoadBlocked) {
            return true
        }

        val uriString = uri?.toString()

        if (uriString.isNullOrEmpty() || uri == null || uri.scheme.isNullOrEmpty()) {
            showErrorView(
                getString(R.string.error_failed_to_load),
                null,
                getString(R.string.label_retry),
                WebActionCallback(this, 2)
            )
            return false
        }

        webViewModel.isErrorShown = false

        hideErrorView()
        return handleUrlString(view, uriString)
    }

    open fun onPageFinished(
        view: WebView?,
        uriString: String?
    ) {
        isMenuEnabled()
        onPageLoadFinished()

        hideErrorView()
        updateProgress(100)
        stopRefreshing(false)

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
        webViewModel.pageType = "default"
        webViewModel.currentUrl = uriString

        setRefreshEnabled(true)
        hideErrorView()
        updateProgress(0)

        val urlVisibility = if (QASharedData.isQAShowWebUrl(this)) View.VISIBLE else View.GONE
        getBinding().urlEdit.run {
            visibility = urlVisibility
            if (urlVisibility != View.GONE) {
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
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                setSelection(0, displayUrl.length)
                setOnEditorActionListener(UrlEditorActionListener(this, this@BaseWebActivity, 0))
            }
        }
    }

    fun reloadPage(disableZoom: Boolean) {
        hideErrorView()
        webViewModel.isErrorShown = false
        webViewModel.webView?.let { (it as YNAWebView).reload() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityWebBaseBinding.inflate(layoutInflater, null, false)
        drawerBinding = binding
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val contentView = binding.root
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            vb.i_2.t(window, false)
            p0.m0_2.u(contentView, l9.a_2(13))
        }
        setContentView(contentView)

        bindContent(getBinding())

        // A restored activity keeps its web state, so the views are only set up on a fresh start.
        if (savedInstanceState == null) {
            loginAutoClose = if (intent.hasExtra("loginautoclose")) {
                intent.getBooleanExtra("loginautoclose", false)
            } else {
                false
            }

            setupNavView(getMenuContainer())
            setupMenu(drawerBinding?.menuContainer)
            setupWebView()
            addJavascriptInterfaces()
            restoreWebState(savedInstanceState)
        }

        onSetupComplete()
    }

    final override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val result = webViewModel.webView?.webHitTestResult
        val type = result?.type

        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu?.setHeaderTitle(webViewModel.webView?.webUrl)

            menu?.add(
                0, 1, 0,
                getString(R.string.webview_context_menu_download_image)
            )?.setOnMenuItemClickListener(ContextMenuClickListener(result, this, 0))

            menu?.add(
                0, 2, 0,
                getString(R.string.webview_context_menu_share_image_url)
            )?.setOnMenuItemClickListener(ContextMenuClickListener(result, this, 1))
        }
    }

    override fun onDestroy() {
        webViewModel.webView?.setOnHandleUrlListener(null)
        menuBinding = null
        navBinding = null
        contentBinding = null
        drawerBinding = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        backgroundedAtMs = System.currentTimeMillis()
    }

    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)

        val url = state.getString("STATE_INSTANCE_KEY_CURRENT_URL")

        if (url == null || !URLUtil.isNetworkUrl(url)) {
            return
        }

        webViewModel.currentUrl = url
    }

    override fun onResume() {
        super.onResume()

        val backgroundRefreshTimeMs = QASharedData.getBackgroundRefreshTimeMs(this)
        if (backgroundedAtMs > 0L && System.currentTimeMillis() - backgroundedAtMs > backgroundRefreshTimeMs) {
            backgroundedAtMs = -1L
            reloadPage(false)
        }

        applyDisplaySettings()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("STATE_INSTANCE_KEY_CURRENT_URL", webViewModel.currentUrl)

        (webViewModel.webView as WebView?)?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        webViewModel.refreshState()
    }

    override fun onStop() {
        super.onStop()

        webViewModel.webView?.let { (it as YNAWebView).onPause() }
    }

    open fun onUrlChanged(url: String?) {
    }

    fun setRefreshEnabled(enabled: Boolean) {
        webViewModel.webView?.setParentViewEnabledChangeAvailable(enabled)
        contentBinding?.swipeRefresh?.isEnabled = enabled
    }

    final override fun getContentTopOffset(): Int {
        return getBinding().toolbar.measuredHeight + super.getContentTopOffset()
    }

    fun stopRefreshing(onlyRefresh: Boolean) {
        val refresher = getBinding().swipeRefresh
        if (refresher.isEnabled) {
            refresher.isRefreshing = false
        }
    }

    fun toggleDrawer(open: Boolean) {
        val drawer = (drawerBinding as ActivityWebBaseBinding).drawerLayout

        if (open) {
            updateUserMenu(userViewModel.isLoggedIn())
            drawer.openDrawer(GravityCompat.END)
        } else {
            drawer.closeDrawer(GravityCompat.END)
        }
    }

    // Opens the url in an external app and, when a token is given, sends it in the background.
    fun openExternalLink(url: String?, property: String?, userToken: String?) {
        if (url.isNullOrEmpty() || property.isNullOrEmpty()) {
            return
        }

        s8.j_2.v(this, url, property, null)

        if (!userToken.isNullOrEmpty()) {
            s8.a_2.q0(webViewModel.viewModelScope, le.h0_2.b, SendTokenTask(this, userToken, null), 2)
        }
    }

    override fun onLoginStateChanged(loggedIn: Boolean) {
        super.onLoginStateChanged(loggedIn)
        getSharedPreferences("YHN_APP", MODE_PRIVATE).edit().apply {
            putBoolean("SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING", true)
            apply()
        }
        val vm = userViewModel
        s8.a_2.q0(vm.viewModelScope, le.h0_2.b, LoginStateUpdateTask(this, vm, loggedIn, null), 2)
    }

    open fun onPageProgress(progress: Int) {}

    override fun onLoginResult(result: ActivityResult?, action: PendingAction?) {
        if (action != null && !action.url.isNullOrEmpty()) {
            val returnUrl = UrlUtil.normalizeUrl(action.url)
            val refWebUrls = UrlUtil.getRefWebUrls(this)
            val refYViewerUrl = UrlUtil.normalizeUrl(refWebUrls?.YVIEWER)

            val returnUri = Uri.parse(returnUrl) ?: Uri.EMPTY
            val refUriWithNoQuery = returnUri.buildUpon().clearQuery().build()

            val yViewerUri = Uri.parse(refYViewerUrl) ?: Uri.EMPTY
            val yViewerUriWithNoQuery = yViewerUri.buildUpon().clearQuery().build()

            if (refUriWithNoQuery.scheme.equals(yViewerUriWithNoQuery.scheme, false)
                && refUriWithNoQuery.host.equals(yViewerUriWithNoQuery.host, false)
                && refUriWithNoQuery.path.equals(yViewerUriWithNoQuery.path, false)
            ) {
                if (userViewModel.isLoggedIn()) {
                    openUri(Uri.parse("yhapp://home/yviewer") ?: Uri.EMPTY)
                }
                return
            }
        }

        if (result != null && result.resultCode == RESULT_OK && action != null) {
            if (!action.url.isNullOrEmpty()) {
                val uri = action.url?.toUri() ?: Uri.EMPTY
                if (uri.host.equals("home", false)) {
                    val path = uri.path
                    if (path != null && je.k_2.B(path, "yviewer")) {
                        appViewModel.requestYViewer(true)
                        return
                    }
                }
                openUri(action.url?.toUri() ?: Uri.EMPTY)
            }
        }
    }

    fun updateUserMenu(loggedIn: Boolean) {
        val binding = menuBinding ?: return

        val displayNickName = if (loggedIn) {
            userViewModel.getNickName()
        } else {
            getString(R.string.menu_user_info_join)
        }

        val loginTextColorId = if (loggedIn) {
            R.color.menu_color_user_info_nick_name
        } else {
            R.color.menu_color_user_info_login
        }

        val nickText = SpannableStringBuilder(displayNickName).apply {
            setSpan(
                ForegroundColorSpan(h0.q_2.b(resources, loginTextColorId)),
                0, displayNickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val nameView = binding.tvUserName
        nameView.text = nickText
        AppHelper.setAccessibilityDescription(
            nameView,
            if (loggedIn) {
                nickText
            } else {
                getString(R.string.accessibility_menu_user_info_join)
            }
        )

        updateUserProfile(loggedIn)

        binding.tvLogout.run {
            if (loggedIn) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        val badgeView = binding.ivNotificationBadge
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

    override fun onLoginCompleted(loggedIn: Boolean) {
        if (loggedIn) {
            val holder = loginUrlHolder
            val lastAction = holder.pendingAction as PendingAction?
            if (lastAction != null && lastAction.autoClose) {
                val runner = LoginActionRunner(lastAction.url, 2, this)
                holder.pendingAction = null
                runner.invoke(null, lastAction)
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
        progressBar.visibility = if (value > 90) View.GONE else View.VISIBLE

        if (value > 90) {
            return
        }

        progressBar.progress = value
    }

    fun updateUserProfile(loggedIn: Boolean) {
        val binding = menuBinding ?: return
        val descView = binding.tvUserDesc
        val dnaView = binding.ivUserDna

        if (loggedIn) {
            val model = appViewModel.cache.get("KEY_YNA_USER_DNA") as CDPUserDNAModel?

            if (dnaView.visibility != View.VISIBLE) {
                dnaView.visibility = View.VISIBLE
            }

            Glide.with(this)
                .load(model?.segment?.dnaImage)
                .into(dnaView)

            descView.text = model?.segment?.dnaName ?: ""
        } else {
            dnaView.setImageDrawable(null)

            if (dnaView.visibility == View.VISIBLE) {
                dnaView.visibility = View.GONE
            }

            descView.text = getString(R.string.menu_user_info_desc)
        }
    }
}
