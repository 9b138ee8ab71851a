package kr.torrivex.yhnews

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import common.dpToPx
import app.config.ConfigHolder
import databinding.ActivityWebBaseBinding
import app.binding.ContentBaseBinding
import app.binding.ItemSettingsBaseBinding
import app.consent.AlertDialogs
import ext.applyWebViewTheme
import ext.showToast
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.model.NoticeModel
import kr.torrivex.yhnews.webkit.YNAWebView
import app.support.NotificationHelper2
import app.support.SyncQueue
import app.weburl.AccessibilityUtil
import app.weburl.ApiRequest
import util.UrlUtils
import app.viewmodel.GuardedObserver

class MainWeb : BaseWebActivity() {
    private var selectedNavIndex = DEFAULT_NAV_INDEX
    private var lastBackPressTime: Long = 0L
    private val menuStateObserver =
        GuardedObserver().apply {
            delegate = Observer { onPageProgress(0) }
        }
    private val badgeCountObserver =
        GuardedObserver().apply {
            delegate = Observer<String> { _ -> onPageProgress(1) } }
    override fun bindNavView(binding: ItemSettingsBaseBinding) {
        // 네비게이션 바 설정
        binding.setBottomMenuListener(View.OnClickListener {
            handleMenuClick(pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(0), 0) })
        binding.setNewsClickListener(View.OnClickListener {
            handleMenuClick(pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(1), 1) })
        binding.setVideoClickListener(View.OnClickListener {
            handleMenuClick(pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(2), 2) })
        binding.setReportClickListener(View.OnClickListener {
            handleMenuClick(pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(3), 3) })
        binding.navLoading.visibility = View.VISIBLE
        // 네비 메뉴_홈
        loadMenuIcon(binding.homeIcon, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(0), 0)
        setMenuName(binding.homeText, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(0), 0)
        // 네비 메뉴_속보뉴스
        loadMenuIcon(binding.newsIcon, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(1), 1)
        setMenuName(binding.newsText, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(1), 1)
        // 네비 메뉴_동영상
        loadMenuIcon(binding.videoIcon, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(2), 2)
        setMenuName(binding.videoText, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(2), 2)
        // 네비 메뉴_제보
        loadMenuIcon(binding.reportIcon, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(3), 3)
        setMenuName(binding.reportText, pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.get(3), 3)
    }
    fun loadMenuIcon(
        iconView: ImageView,
        menuData: MobileAppMenuModel.AppGroupMenu?,
        index: Int
    )
    {
        val iconUrls = menuData?.ICON_URL?.split("|")
        if (iconUrls.isNullOrEmpty() || (iconUrls.size == 1 && iconUrls[0].isEmpty())) {
            iconView.isSelected = selectedNavIndex == index  // 대체 아이콘 없으면 선택 상태 적용
            return
        }
        getViewModel().viewModelScope.launch(Dispatchers.IO) { }
    }
    fun setMenuName(menuText: TextView, menuData: MobileAppMenuModel.AppGroupMenu?, index: Int) {
        menuText.text = menuData?.NAME
        menuText.isSelected = (selectedNavIndex == index)
    }
    fun updateNavSelection(index: Int, type: String) {
        navBinding?.apply {
            // 클릭된 인덱스에 따라 선택 상태 변경
            // 외부 링크라면 선택처리 하지 않음
            when (index) {
                0 -> {
                    if (type == "WEBVIEW") {
                        homeIcon.isSelected = true; homeText.isSelected = true
                        newsIcon.isSelected = false; newsText.isSelected = false
                        videoIcon.isSelected = false; videoText.isSelected = false
                        reportIcon.isSelected = false; reportText.isSelected = false }
                }
                1 -> {
                    if (type == "WEBVIEW") {
                        homeIcon.isSelected = false; homeText.isSelected = false
                        newsIcon.isSelected = true; newsText.isSelected = true
                        videoIcon.isSelected = false; videoText.isSelected = false
                        reportIcon.isSelected = false; reportText.isSelected = false }
                }
                2 -> {
                    if (type == "WEBVIEW") {
                        homeIcon.isSelected = false; homeText.isSelected = false
                        newsIcon.isSelected = false; newsText.isSelected = false
                        videoIcon.isSelected = true; videoText.isSelected = true
                        reportIcon.isSelected = false; reportText.isSelected = false }
                }
                3 -> {
                    if (type == "WEBVIEW") {
                        homeIcon.isSelected = false; homeText.isSelected = false
                        newsIcon.isSelected = false; newsText.isSelected = false
                        videoIcon.isSelected = false; videoText.isSelected = false
                        reportIcon.isSelected = true; reportText.isSelected = true }
                }
                else -> {
                    homeIcon.isSelected = false; homeText.isSelected = false
                    newsIcon.isSelected = false; newsText.isSelected = false
                    videoIcon.isSelected = false; videoText.isSelected = false
                    reportIcon.isSelected = false; reportText.isSelected = false
                }
            }
        }
        selectedNavIndex = if (type == "WEBVIEW") index else -1 // 선택된 커스텀뷰 인덱스 저장
    }
    override fun bindContent(binding: ContentBaseBinding) {
        val mainBinding = getBinding()
        // Y Viewer 애니메이션 처리
        mainBinding.setMenuClickListener(View.OnClickListener { toggleDrawer(true) })
        mainBinding.setItemClickListener(View.OnClickListener {
            pushSettingsViewModel().setPushEnabled(!pushSettingsViewModel().isPushEnabled()) })
        mainBinding.viewerButtonOne.run { setShowing(true); pauseAnimation() }
        mainBinding.viewerButtonTwo.run {
            if (visibility != View.VISIBLE) { visibility = View.VISIBLE }
            if (!animator.isStarted) { animator.start() }
        }
        mainBinding.viewerCard.startAnimation()
        val viewModel = pushSettingsViewModel()
        viewModel.getPushEnabledState().observeForever(menuStateObserver)
        menuStateObserver.activate()
        viewModel.bookMarkState.observeForever(badgeCountObserver)
        badgeCountObserver.activate()
        AlertDialogs.showFragment(this, ArticleWebFragment(), R.id.web_yviewer_cv_content, null, false)
        binding.bottomSpace.run {
            if (visibility != View.VISIBLE) { visibility = View.VISIBLE }
            // 레이아웃 완료 후 높이를 5dp 줄임
            doOnLayout {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.height = measuredHeight - dpToPx(resources, 5f)
                layoutParams = params
                requestLayout()
            }
        }
        contentBinding = binding
    }
    companion object {
        const val DEFAULT_NAV_INDEX = 0 // 기본 선택할 네비 인덱스 0~3

        // Webview단 브릿지 처리
        @JvmStatic
        fun handleBridgeCommand(activity: MainWeb, command: String?, url: String?) {
            when {
                // 딥링크 이동
                command.equals("LINK", ignoreCase = false) -> {
                    val deepLinkIntent = Intent(Intent.ACTION_VIEW, url?.trim()?.let { Uri.parse(it) ?: Uri.EMPTY })
                    if (deepLinkIntent.resolveActivity(activity.packageManager) != null) {
                        // 외부 브라우저 처리
                        ContextCompat.startActivity(activity, deepLinkIntent, null)
                    }
                }
                // URL 이동
                command.equals("MOVE", ignoreCase = false) -> {
                    if (url != null && URLUtil.isNetworkUrl(url)) {
                        activity.getViewModel().loadUrl(url)
                    }
                }
                // 앱 종료
                command.equals("SHUTDOWN", ignoreCase = false) -> {
                    activity.loginState().logout()
                    activity.pushSettingsViewModel().clearSavedState()
                    activity.finish()
                }
                // 별도 웹뷰
                command.equals("WEBVIEW", ignoreCase = false) -> {
                    activity.openUri(url?.let { Uri.parse(it) } ?: Uri.EMPTY)
                }
            }
        }
        @JvmStatic
        fun launchWebJob(mainWeb: MainWeb) {
            mainWeb.getViewModel().viewModelScope.launch(Dispatchers.IO) { }
        }
    }
    override fun getBinding(): ContentBaseBinding {
        return (drawerBinding as ActivityWebBaseBinding).webBaseContent }
    override fun getMenuContainer(): FrameLayout {
        return getBinding().webFlBottomBar }
    override fun getTargetUrl(): String {
        return getViewModel().targetUrl ?: UrlUtils.withAppQuery(UrlUtils.getHomeUrl(this))
    }
    override fun isNavigationLocked(): Boolean {
       return when {
           (getViewModel().historyLocked && getViewModel().canGoBack()) -> false
           getViewModel().canGoBack() -> false
           // 2초 안에 다시 누르면 종료
           lastBackPressTime > 0 && System.currentTimeMillis() < lastBackPressTime + 2000 -> {
               loginState().logout()
               pushSettingsViewModel().clearSavedState()
               finish()
               true
           }
           else -> {
               lastBackPressTime = System.currentTimeMillis()
               showToast(window.decorView, getString(R.string.two_finish), true, false, getHeaderHeight())
               true } } }
    override fun hasOpenFragments(): Boolean {
        return supportFragmentManager.backStackEntryCount > 1
    }
    override fun removeCustomView() {
        super.removeCustomView()
        getBinding().viewerButtonTwo.apply {
            if(visibility != View.VISIBLE) { visibility = View.VISIBLE}
        }
    }
    override fun showErrorIfNeeded() {
        drawerBinding?.let { binding ->
            val contentBinding = getBinding()
            val webContentIds = arrayOf<Int?>(
                contentBinding.viewerCard.id, menuBinding?.menuList?.id)
            AccessibilityUtil.applyFocusOrder(binding.root, webContentIds)
            (getViewModel().webView as YNAWebView?)?.let { webView ->
                AccessibilityUtil.applyWebViewAccessibility(webView, 1, focusable = false)
            }
            navBinding?.let { navBinding ->
                val menuViews = arrayOf<View>(navBinding.menuItemOne, navBinding.menuItemTwo, navBinding.menuItemThree, navBinding.menuItemFour)
                val menuData = pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.let { menu ->
                    val menuList = menu.MENU
                    // 메뉴가 null이 아니고 크기가 4인지 체크
                    if (menuList != null && menuList.size == 4) {
                        val accessibilityText = arrayOf(menuList.get(0)?.NAME ?: getString(R.string.nav_main_home), // 홈
                            menuList.get(1)?.NAME ?: getString(R.string.nav_main_breaking_news), // 속보/최신
                            menuList.get(2)?.NAME ?: getString(R.string.nav_main_video), // 동영상
                            menuList.get(3)?.NAME ?: getString(R.string.nav_main_report) // 전체/제보
                        )
                        return@let accessibilityText
                    } else { null } } ?: arrayOf(
                                getString(R.string.nav_main_home),
                                getString(R.string.nav_main_breaking_news),
                                getString(R.string.nav_main_video),
                                getString(R.string.nav_main_report)
                            )

                AccessibilityUtil.makeAccessible(menuViews, 0)
                AccessibilityUtil.setAccessibilityTexts(menuViews, menuData)
                getViewModel().viewModelScope.launch { }
                AccessibilityUtil.setAccessibilityText(contentBinding.viewerButtonTwo, "Y Viewer 열기")
                AccessibilityUtil.setAccessibilityText(contentBinding.viewerButtonOne, "Y Viewer 닫기") }
            menuBinding?.let { menuBinding ->
                AccessibilityUtil.makeAccessible(arrayOf<View>(menuBinding.menuIvCompName, menuBinding.menuIvLogo), 2)
                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(menuBinding.menuClLogo, menuBinding.menuIvAlarm, menuBinding.menuIvSettings, menuBinding.menuIvClose), 1)
                AccessibilityUtil.setAccessibilityTexts(
                    arrayOf<View>(menuBinding.menuClLogo, menuBinding.menuIvAlarm, menuBinding.menuIvSettings, menuBinding.menuIvClose),
                    arrayOf(
                        getString(R.string.accessibility_menu_logo),
                        getString(R.string.alarm_title),
                        getString(R.string.setting_title),
                        getString(R.string.popup_button_close)))
                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(menuBinding.menuTvUserInfoJoin, menuBinding.menuTvUserInfoDesc, menuBinding.menuTvUserLogout), 1)
            }
        }
    }
    override fun handleBackPressed() {
        drawerBinding?.flLeft?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                showNoticePopup()
                return
            }
        }
        when {
            isDrawerOpen() -> toggleDrawer(false)
            pushSettingsViewModel().isPushEnabled() -> { pushSettingsViewModel().setPushEnabled(false) }
            else -> { super.handleBackPressed() } } }
    // 공지 팝업 표시
    fun showNoticePopup() {
        AlertDialogs.showNotices(
            this,
            pushSettingsViewModel().savedStateHandle.get<NoticeModel>("notice_popup_list_data"),
            { },
            { },
            { })
    }

    override fun onWebReady() {}
    override fun onPageProgress(type: Int) {
        when(type) {
            0 -> {
                navBinding?.breakNewsBadge?.let { badge ->
                    val sharedPreferences = getSharedPreferences("YHN_APP", 0)
                    val notifyCount = sharedPreferences?.getInt("NOTIFICATION_COUNT_BREAK_NEWS", 0) ?: 0
                    if (notifyCount > 0) badge.visibility = View.VISIBLE else badge.visibility = View.GONE
                }
            }
            1 -> {
                menuBinding?.alarmBadge?.let { badge ->
                    val sharedPreferences = getSharedPreferences("YHN_APP", 0)
                    val notifyCount = sharedPreferences?.getInt("NOTIFICATION_COUNT_ALARM", 0) ?: 0
                    if (notifyCount > 0) badge.visibility = View.VISIBLE else badge.visibility = View.GONE
                }
            }
            3 -> {
                onPageProgress(0)
                onPageProgress(1)
            }
        }
    }

    override fun shouldOverrideUrl(hasAuth: Boolean, url: Uri): Boolean {
        if (!hasAuth) {
            // 바로 이동 처리가 필요한 경우
            if (url.toString().isNotEmpty() && WebRouter.directNavUrlPatterns?.any { it.find(url.toString()) != null } == true) {
                return false }
            // 기본적인 화이트리스트 URL 처리
            else if (url.toString().isNotEmpty() && WebRouter.allowedDomainPatterns?.any { it.find(url.toString()) != null } == true) {
                return false }
            // 앱 딥링크
            else if (url.scheme.equals("yhapp", ignoreCase = false)) {
                return openUriWithTarget(url, "")
            } else {
                WebRouter.openFallbackUrl(this, url)
                return true
            }
        }
        return hasAuth
    }
    override fun shouldOverrideUrlLoading(view: WebView, url: Uri): Boolean {
        val targetUrl = url.toString()
        val blackListUrls = WebRouter.blackListUrlPatterns
        if (targetUrl.isNotEmpty() && blackListUrls?.any { it.find(targetUrl) != null } == true) {
            WebRouter.openFallbackUrl(this, url)
            return true
        }
        val directNavUrls = WebRouter.directNavUrlPatterns
        if (targetUrl.isNotEmpty() && directNavUrls?.any { it.find(targetUrl) != null } == true) {
            return false
        }
        // 허용된 기본 URL 패턴에 매칭되는지 확인
        val allowedDomains = WebRouter.allowedDomainPatterns
        if (targetUrl.isNotEmpty() && allowedDomains?.any { it.find(targetUrl) != null } == true) {
            val needsOverride = WebRouter.subUrlPatterns?.firstOrNull {
                it.find(targetUrl) != null }
            if (needsOverride != null) {
                return openUriWithTarget(url, "")
            } else {
                if (isDrawerOpen()) { toggleDrawer(false) }
                val parsedUrl = Uri.parse(targetUrl) ?: Uri.EMPTY
                if (parsedUrl.isHierarchical && parsedUrl.queryParameterNames.contains("livereExAuth")) {
                    return false
                }
                val fragmentId = parsedUrl.fragment
                if (fragmentId != null && fragmentId.contains("comment")) {
                    return false
                }
                getViewModel().loadUrl(UrlUtils.withAppQuery(targetUrl))
                return true
            }
        }
        return false
    }
    fun handleMenuClick(menu: MobileAppMenuModel.AppGroupMenu?, index: Int) {
        val type = menu?.LINK_TYPE
        val value = menu?.LINK_VALUE
        if (type.isNullOrEmpty() || value.isNullOrEmpty()) return
        // 클릭된 아이템 선택 처리
        updateNavSelection(index, type)
        when (type) {
            "APPPAGE" -> { openUri(Uri.parse(value) ?: Uri.EMPTY) }
            "WEBVIEW" -> {
                lastBackPressTime = 0L
                val targetUrl = UrlUtils.withAppQuery(value)
                val blockedPatterns = WebRouter.blackListUrlPatterns
                val isBlocked = targetUrl.isNotEmpty() && blockedPatterns?.any { it.find(targetUrl) != null } == true
                val navigationTarget = if (isBlocked) targetUrl else {
                    val allowedPatterns = WebRouter.allowedDomainPatterns
                    val isAllowed = targetUrl.isNotEmpty() && allowedPatterns?.any { it.find(targetUrl) != null } == true
                    if (isAllowed) {
                        val subPatterns = WebRouter.subUrlPatterns
                        val isSubUrl = targetUrl.isNotEmpty() && subPatterns?.any { it.find(targetUrl) != null } == true
                        if (!isSubUrl) {
                            getViewModel().loadUrl(targetUrl); return } else targetUrl }
                    else {
                        targetUrl } }
                openUri(Uri.parse(navigationTarget) ?: Uri.EMPTY)
            }
            "EXTERN" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value) ?: Uri.EMPTY)
                if (intent.resolveActivity(packageManager) != null) {
                    ContextCompat.startActivity(this, intent, null)
                }
            }
        }
    }
    override fun handleIntent(intent: Intent): Boolean {
        val uri = intent.data
        val host = uri?.host
        val path = uri?.path
        if (super.handleIntent(intent)) { return true }
        // yhapp://home/yviewer
        else if (host.equals("home", ignoreCase = false) && path != null && path == "/yviewer") {
            val viewModel = pushSettingsViewModel()
            when {
                loginState().isLoggedIn() -> {
                    if (isDrawerOpen()) { toggleDrawer(false) }
                    if (!viewModel.isPushEnabled()) { viewModel.setPushEnabled(!viewModel.isPushEnabled()) }
                } else -> {
                    requestHolder.request = ApiRequest(url = "yhapp://home/yviewer")
                    openUri(Uri.parse("yhapp://login") ?: Uri.EMPTY) } }
            return true }
        // 외부 HTTP 연결 (URLUtil 활용)
        else if (uri != null && URLUtil.isNetworkUrl(uri.toString())) {
            openUri(uri)
            return true } else { return false } }
    override fun onNetworkStateChanged(isConnected: Boolean) {
        if (isConnected) { reloadPage(checkHome = true) }
    }
  override fun onDestroy() {
        pushSettingsViewModel().bookMarkState.removeObserver(badgeCountObserver)
        pushSettingsViewModel().getPushEnabledState().removeObserver(menuStateObserver)
        pushSettingsViewModel().appMenuModelBookmarkMenuNameLiveData.removeObserver(visibilityGuard)
        SyncQueue.unsubscribeFromEvents(lifecycleObserver)
        super.onDestroy()
    }
    private val tutorialLauncher = registerForResultHolder { }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // 동기화 작업
            SyncQueue.unsubscribeFromEvents(lifecycleObserver)
            SyncQueue.subscribeForSync(lifecycleObserver)
            updateUserMenu(loginState().isLoggedIn())
            getViewModel().viewModelScope.launch(Dispatchers.IO) { }
            val showNotice = { showNoticePopup() }
            // 가이드 페이지 표시
            val target = Tutorial::class.java
            val intent = Intent().setComponent(ComponentName(this, target))
            val b = getSharedPreferences("YHN_APP", 0)?.getBoolean("HAS_SHOWN_TUTORIAL", false) ?: false
            when { b -> { showNotice() } else -> {
                val editor = getSharedPreferences("YHN_APP", 0).edit()
                editor.putBoolean("HAS_SHOWN_TUTORIAL", true)
                editor.apply()
                tutorialLauncher.launch(intent)
            } }
        }
        pushSettingsViewModel().appMenuModelBookmarkMenuNameLiveData.observeForever(visibilityGuard)
        visibilityGuard.isActive = true
        onPageProgress(3)
    }
    override fun onNewIntent(intent: Intent) {
        val uri = intent.data
        val host = uri?.host
        if (host.equals("home", ignoreCase = false) && intent.data?.path?.endsWith("yviewer") == true) {
            val viewModel = pushSettingsViewModel()
            when {
                loginState().isLoggedIn() -> {
                    if (isDrawerOpen()) { toggleDrawer(false) }
                    if (!viewModel.isPushEnabled()) { viewModel.setPushEnabled(!viewModel.isPushEnabled()) }
                } else -> {
                    requestHolder.request = ApiRequest(url = "yhapp://home/yviewer")
                    openUri(Uri.parse("yhapp://login") ?: Uri.EMPTY)
                }
            }
            return
        }
        super.onNewIntent(intent)
        val targetUrl = intent.data.toString()
        val blockedPatterns = WebRouter.blackListUrlPatterns
        if (blockedPatterns?.any { it.find(targetUrl) != null } == true) {
            handleIntent(intent)
            return }
        val allowedPatterns = WebRouter.allowedDomainPatterns
        val isAllowed = allowedPatterns?.any { it.find(targetUrl) != null } == true
        val subPatterns = WebRouter.subUrlPatterns
        val isSubUrl = subPatterns?.any { it.find(targetUrl) != null } == true
        if (isAllowed && !isSubUrl) {
            if (isDrawerOpen()) { toggleDrawer(false) }
            getViewModel().loadUrl(UrlUtils.withAppQuery(targetUrl))
            return }
        handleIntent(intent)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("INSTANCE_STATE_KEY_SELECTED_NAV_INDEX", selectedNavIndex)
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        selectedNavIndex = savedInstanceState.getInt("INSTANCE_STATE_KEY_SELECTED_NAV_INDEX")
        setupNavigationBar(getMenuContainer())
        setupMenu(drawerBinding?.flRight)
        setupWebView()
        addJavascriptInterfaces()
        restoreWebState(savedInstanceState)
        // 동기화 재시작
        SyncQueue.unsubscribeFromEvents(lifecycleObserver)
        SyncQueue.subscribeForSync(lifecycleObserver)
        updateUserMenu(loginState().isLoggedIn())
        onPageProgress(3)
    }
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        //캐시에 남아있는 웹뷰 히스토리 초기화 처리
        if(url == UrlUtils.getHomeUrl(this)) {
            if ((getViewModel().webView as YNAWebView?)?.canGoBack() == true) {
                (getViewModel().webView as YNAWebView?)?.clearHistory()
            }
        }
    }
    @Throws(UnsupportedEncodingException::class)
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val currentUrl = url?.let { Uri.parse(it) } ?: Uri.EMPTY
        var matchedIndex = -1
        val targetMenu = pushSettingsViewModel().getAppMenuModel()?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }
        val menuList = targetMenu?.MENU
        if (menuList != null) {
            for ((index, appMenu) in menuList.withIndex()) {
                if (URLUtil.isNetworkUrl(appMenu.LINK_VALUE) && appMenu.LINK_TYPE == "WEBVIEW") {
                    val selectedUrl = appMenu.XTRA_1?.HIGHLIGHT_URLS?.split("|")
                        ?.firstOrNull { highlightUrl ->
                            val currentParsedUrl = (Uri.parse(UrlUtils.withAppQuery(currentUrl.toString())) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                            val menuParsedUrl = (Uri.parse(highlightUrl) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                            currentParsedUrl == menuParsedUrl // 현재 URL과 메뉴 URL이 일치하는 경우만 반환
                        } ?: UrlUtils.withAppQuery(appMenu.LINK_VALUE)
                            .let { menuUrl ->
                                val targetUrl = UrlUtils.withAppQuery(currentUrl.toString())
                                val menuBaseUrl = (Uri.parse(menuUrl) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                                val targetBaseUrl = (Uri.parse(targetUrl) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                                menuUrl.takeIf { menuBaseUrl == targetBaseUrl } }
                    if (!selectedUrl.isNullOrEmpty()) {
                        matchedIndex = index
                        break
                    }
                }
            }
        }
        updateNavSelection(index = matchedIndex, type = "WEBVIEW")
    }
    // 화면 회전 처리
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 가로 모드로 변경될 때
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                )
            }
            else -> {
                // 세로 모드로 변경될 때
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
        }
        // 키보드 숨김
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }
    override fun onResume() {
        super.onResume()
        when {
            ConfigHolder.getConfig().appConfig.darkModeEnabled -> {
                val sharedPreferences = getSharedPreferences("YHN_APP", 0)
                val savedTheme = sharedPreferences?.let { it.getString("darkmode_setting", "DEFAULT_MODE") as String }
                val lastTheme = savedTheme ?: "DEFAULT_MODE"
                applyWebViewTheme(getViewModel().webView as? WebView, lastTheme)
            } else -> { applyWebViewTheme(getViewModel().webView as? WebView, "LIGHT_MODE") } }
    }
    override fun onStart() {
        super.onStart()
        val mainBinding = getBinding()
        mainBinding.viewerButtonTwo.startAnimation()
        mainBinding.viewerButtonOne.let { when { pushSettingsViewModel().isPushEnabled() -> it.startAnimation() else -> it.pauseAnimation() } }
    }
    override fun onStop() {
        val mainBinding = getBinding()
        mainBinding.viewerButtonTwo.pauseAnimation()
        mainBinding.viewerButtonOne.pauseAnimation()
        super.onStop()
    }
    override fun onLoginStatusChanged(isLoggedIn: Boolean) {
        super.onLoginStatusChanged(isLoggedIn)
        when {
            isLoggedIn -> {}
            // 로그아웃 시 알림 정리 및 구독/마케팅 설정 해제
            else -> {
                NotificationHelper2.updateBadgeCount(this@MainWeb, 1, View.GONE)
                NotificationHelper2.cancelByType(this@MainWeb, 1)
                NotificationHelper2.updateBadgeCount(this@MainWeb, 2, View.GONE)
                NotificationHelper2.cancelByType(this@MainWeb, 2)
                val settings: APSSettingsModel? = pushSettingsViewModel().loadSettings(this@MainWeb)
                settings?.data?.service?.subscribe = false
                settings?.data?.service?.marketing = false
                pushSettingsViewModel().saveSettings(this@MainWeb, settings)
            } } }
    override fun onWebPaused() {}
}
