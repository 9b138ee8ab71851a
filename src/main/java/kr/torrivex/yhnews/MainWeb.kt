/*
 * Runs the app's main web screen: a web view whose page loads and link taps are checked against
 * the AppLinkRules pattern lists, a four-item bottom bar built from the menu model's 2MAINBOTTOM
 * group, a drawer menu, and a Y-viewer panel whose open state is the settings view model's
 * push-enabled flag. Link taps, bar clicks and new intents test a URL against those lists and then
 * load it in this web view, pass it to routeUri or openUri, or start an outside app.
 * selectedNavIndex is state shared across these paths: bar clicks and every page start set it, and
 * the bar's icons and labels read it when bound. Observers attached with observeForever in
 * bindContent and onCreate are detached in onDestroy. The tutorial or notice popups appear only on
 * a first creation, while badges are refreshed from the YHN_APP preferences on every creation and
 * restore.
 */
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
import app.config.ConfigHolder
import app.binding.ContentBaseBinding
import app.binding.DrawerBaseBinding
import app.binding.ItemSettingsBaseBinding
import app.consent.AlertDialogs
import app.theme.SharedUtils
import app.util.ContextRunner
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.model.NoticeModel
import kr.torrivex.yhnews.webkit.YNAWebView
import app.support.PushNotificationHelper
import app.weburl.AccessibilityUtil
import app.weburl.ApiRequest
import app.weburl.WebUrlUtils
import app.viewmodel.GuardedObserver
import app.viewmodel.PushSettingsViewModel

class MainWeb : BaseWebActivity() {
    /**
     * Bottom-bar tab shown as selected: 0 to 3, or -1 after a click on a non-WEBVIEW item or a
     * page start that matches no tab. It survives recreation through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    @JvmField
    var selectedNavIndex = DEFAULT_NAV_INDEX
    /**
     * Time in milliseconds of the back press that showed the exit toast; 0 means no press is
     * pending. isNavigationLocked sets and reads it, and a WEBVIEW bar click resets it to 0, so
     * the next back press shows the toast again instead of finishing.
     */
    private var lastBackPressTime: Long = 0L
    // The Y-viewer's open state (kept as the push-enabled state) shows or hides the viewer and its
    // buttons, and pauses the page's audio.
    private val menuStateObserver = GuardedObserver<Boolean?>(MainWebVisibilityObserver(this, 0))
    /**
     * A second observer of the same push-enabled LiveData. menuStateObserver is attached in
     * bindContent, while this one is attached in onCreate on every creation; onDestroy detaches
     * both.
     */
    private val visibilityGuard = GuardedObserver<Boolean?>(MainWebVisibilityObserver(this, 1))
    // A refresh request (a push came in) updates the badges.
    private val badgeCountObserver = GuardedObserver<Boolean> { onPageProgress(3) }

    // The bottom bar's items: the menu's 2MAINBOTTOM group.
    private fun bottomMenu(index: Int): MobileAppMenuModel.AppGroupMenu? =
        settingsViewModel.appMenuModel?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.MENU?.getOrNull(index)

    /**
     * Wires the bar's four click listeners, then fills each slot from bottomMenu. The slot pairs
     * are fixed: item 0 uses iconThree and labelTwo, item 1 iconFive and labelFour, item 2
     * iconFour and labelThree, and item 3 iconTwo and labelOne. updateNavSelection toggles the
     * same pairs, so changing one mapping means changing both.
     */
    override fun bindNavView(binding: ItemSettingsBaseBinding) {
        // 네비게이션 바 설정
        binding.setListenerA(BottomMenuClickListener(this, 2))
        binding.ninthListener = BottomMenuClickListener(this, 3)
        binding.setListenerB(BottomMenuClickListener(this, 4))
        binding.setListenerC(BottomMenuClickListener(this, 5))
        // invalidateAll asks data binding to re-evaluate every expression, so the listeners set
        // above reach the views at the next rebind.
        binding.invalidateAll()
        binding.settingsRow.visibility = View.VISIBLE
        binding.settingsRowTwo.visibility = View.GONE
        // 네비 메뉴_홈
        loadMenuIcon(binding.iconThree, bottomMenu(0), 0)
        setMenuName(binding.labelTwo, bottomMenu(0), 0)
        // 네비 메뉴_속보뉴스
        loadMenuIcon(binding.iconFive, bottomMenu(1), 1)
        setMenuName(binding.labelFour, bottomMenu(1), 1)
        // 네비 메뉴_동영상
        loadMenuIcon(binding.iconFour, bottomMenu(2), 2)
        setMenuName(binding.labelThree, bottomMenu(2), 2)
        // 네비 메뉴_제보
        loadMenuIcon(binding.iconTwo, bottomMenu(3), 3)
        setMenuName(binding.labelOne, bottomMenu(3), 3)
    }
    fun loadMenuIcon(
        iconView: ImageView,
        menuData: MobileAppMenuModel.AppGroupMenu?,
        index: Int
    )
    {
        // split never returns an empty list, so isNullOrEmpty only catches a missing item or
        // ICON_URL; an empty ICON_URL splits to one empty string, which the second test catches.
        // In both cases the view keeps its layout drawable and only its selected state is set.
        // Example: "n.png|s.png" gives two entries for IconStateLoader, which runs on the IO
        // dispatcher inside the web view model's scope and is cancelled when that view model is
        // cleared.
        val iconUrls = menuData?.ICON_URL?.split("|")
        if (iconUrls.isNullOrEmpty() || (iconUrls.size == 1 && iconUrls[0].isEmpty())) {
            iconView.isSelected = selectedNavIndex == index  // 대체 아이콘 없으면 선택 상태 적용
            return
        }
        // The normal and selected icons ("a|b") become the tab's selector.
        webViewModel.viewModelScope.launch(Dispatchers.IO) { IconStateLoader(this@MainWeb, iconUrls.toMutableList(), iconView, index) }
    }
    /**
     * Shows the item's NAME, or clears the text when the item is missing, and marks the label
     * selected when index equals selectedNavIndex.
     */
    fun setMenuName(menuText: TextView, menuData: MobileAppMenuModel.AppGroupMenu?, index: Int) {
        menuText.text = menuData?.NAME
        menuText.isSelected = (selectedNavIndex == index)
    }
    /**
     * Highlights one of the four slots for a WEBVIEW item. For indexes 0 to 3 with any other type,
     * no view changes, so the old highlight stays on screen, yet selectedNavIndex still becomes
     * -1. Any other index clears all four slots, whatever the type. Example: a click on item 2 of
     * type EXTERN leaves the bar as it was and stores -1. With no navBinding, only the field
     * changes.
     */
    fun updateNavSelection(index: Int, type: String) {
        navBinding?.apply {
            // 클릭된 인덱스에 따라 선택 상태 변경
            // 외부 링크라면 선택처리 하지 않음
            when (index) {
                0 -> {
                    if (type == "WEBVIEW") {
                        iconThree.isSelected = true; labelTwo.isSelected = true
                        iconFive.isSelected = false; labelFour.isSelected = false
                        iconFour.isSelected = false; labelThree.isSelected = false
                        iconTwo.isSelected = false; labelOne.isSelected = false }
                }
                1 -> {
                    if (type == "WEBVIEW") {
                        iconThree.isSelected = false; labelTwo.isSelected = false
                        iconFive.isSelected = true; labelFour.isSelected = true
                        iconFour.isSelected = false; labelThree.isSelected = false
                        iconTwo.isSelected = false; labelOne.isSelected = false }
                }
                2 -> {
                    if (type == "WEBVIEW") {
                        iconThree.isSelected = false; labelTwo.isSelected = false
                        iconFive.isSelected = false; labelFour.isSelected = false
                        iconFour.isSelected = true; labelThree.isSelected = true
                        iconTwo.isSelected = false; labelOne.isSelected = false }
                }
                3 -> {
                    if (type == "WEBVIEW") {
                        iconThree.isSelected = false; labelTwo.isSelected = false
                        iconFive.isSelected = false; labelFour.isSelected = false
                        iconFour.isSelected = false; labelThree.isSelected = false
                        iconTwo.isSelected = true; labelOne.isSelected = true }
                }
                else -> {
                    // Reached with -1 from onPageStarted when the page matches no tab.
                    iconThree.isSelected = false; labelTwo.isSelected = false
                    iconFive.isSelected = false; labelFour.isSelected = false
                    iconFour.isSelected = false; labelThree.isSelected = false
                    iconTwo.isSelected = false; labelOne.isSelected = false
                }
            }
        }
        selectedNavIndex = if (type == "WEBVIEW") index else -1 // 선택된 커스텀뷰 인덱스 저장
    }
    /**
     * Sets up the content area: the drawer opener, the Y-viewer buttons, the Y-viewer fragment and
     * the bottom panel's height. The close button starts shown but paused, and the open button
     * starts visible and animating. Both observers here use observeForever, which is not tied to a
     * lifecycle, so onDestroy must remove them.
     */
    override fun bindContent(binding: ContentBaseBinding) {
        val mainBinding = getBinding()
        // Y Viewer 애니메이션 처리
        mainBinding.setItemClickListener(View.OnClickListener { toggleDrawer(true) })
        // The Y-viewer's buttons open and close it.
        mainBinding.backClickListener = BottomMenuClickListener(this, 0)
        mainBinding.invalidateAll()
        // Button one closes the Y-viewer and button two opens it, as the accessibility labels in
        // showErrorIfNeeded name them.
        mainBinding.viewerButtonOne.run { setShowing(true); pauseAnimation() }
        mainBinding.viewerButtonTwo.run {
            if (visibility != View.VISIBLE) { visibility = View.VISIBLE }
            startAnimation()
        }
        mainBinding.viewerCard.updateLayoutSize()
        val viewModel = settingsViewModel
        viewModel.getPushEnabledState().observeForever(menuStateObserver)
        GuardedObserver.enable(menuStateObserver)
        viewModel.refreshState.observeForever(badgeCountObserver)
        GuardedObserver.enable(badgeCountObserver)
        // The Y-viewer's page.
        AlertDialogs.showFragment(this, ArticleWebFragment(), R.id.web_yviewer_cv_content, null, false)
        binding.flContentFour.run {
            if (visibility != View.VISIBLE) { visibility = View.VISIBLE }
            // 레이아웃 완료 후 높이를 5dp 줄임
            doOnLayout {
                // doOnLayout runs this block once, after the next layout or at once if the view is
                // already laid out, so measuredHeight is real here. Example: where 5 dp converts
                // to 15 px, a 300 px measurement sets the height to 285 px. The block does not run
                // again, so the 5 dp comes off only once.
                val params = layoutParams
                params.height = measuredHeight - ContextRunner.dpToPx(resources, 5f)
                layoutParams = params
                requestLayout()
            }
        }
        contentBinding = binding
    }
    companion object {
        const val DEFAULT_NAV_INDEX = 0 // 기본 선택할 네비 인덱스 0~3
        const val INITIAL_VALUE = 0

        // Webview단 브릿지 처리
        @JvmStatic
        fun handleBridgeCommand(activity: MainWeb, command: String?, url: String?) {
            // Runs one bridge command from the web page. Names match case-sensitively. A null or
            // unknown command does nothing, since equals on a null String with a non-null argument
            // is false.
            when {
                // 딥링크 이동
                command.equals("LINK", ignoreCase = false) -> {
                    val deepLinkIntent = Intent(Intent.ACTION_VIEW, url?.trim()?.let { Uri.parse(it) ?: Uri.EMPTY })
                    // resolveActivity returns null when no app handles the link, and starting it
                    // then would throw ActivityNotFoundException, so the link is dropped instead.
                    // A null url gives an intent with no data.
                    if (deepLinkIntent.resolveActivity(activity.packageManager) != null) {
                        // 외부 브라우저 처리
                        ContextCompat.startActivity(activity, deepLinkIntent, null)
                    }
                }
                // URL 이동
                command.equals("MOVE", ignoreCase = false) -> {
                    // Only http and https URLs are loaded in this screen's web view; any other URL
                    // is ignored.
                    if (url != null && URLUtil.isNetworkUrl(url)) {
                        activity.webViewModel.loadUrl(url)
                    }
                }
                // 앱 종료
                command.equals("SHUTDOWN", ignoreCase = false) -> {
                    // Same teardown as the second back press in isNavigationLocked: session
                    // cookies first, then saved state, then finish.
                    activity.loginViewModel.clearSessionCookies()
                    activity.settingsViewModel.clearSavedState()
                    activity.finish()
                }
                // 별도 웹뷰
                command.equals("WEBVIEW", ignoreCase = false) -> {
                    // A null url opens Uri.EMPTY through openUri.
                    activity.openUri(url?.let { Uri.parse(it) } ?: Uri.EMPTY)
                }
            }
        }
        @JvmStatic
        fun launchWebJob(mainWeb: MainWeb) {
            // The loader is created on the IO dispatcher inside the web view model's scope, so the
            // job is cancelled if that view model is cleared.
            mainWeb.webViewModel.viewModelScope.launch(Dispatchers.IO) { UserDnaLoader(mainWeb) }
        }
    }
    /**
     * drawerBinding must already be set, because casting null to the non-null DrawerBaseBinding
     * throws.
     */
    override fun getBinding(): ContentBaseBinding {
        return (drawerBinding as DrawerBaseBinding).contentBinding }
    /**
     * The bar's container; onRestoreInstanceState passes it to setupNavView when rebuilding the
     * bar.
     */
    override fun getMenuContainer(): FrameLayout {
        return getBinding().flContentTwo }
    // The page the screen's web view model holds, else the home page; a link that the start carried in
    // (a push's or widget's page) is opened by handleIntent.
    override fun getTargetUrl(): String {
        return webViewModel.currentUrl ?: WebUrlUtils.withAppQuery(WebUrlUtils.getHomeUrl(this))
    }
    /**
     * Returns false only when the web view can go back; otherwise the press is consumed. Example:
     * a press at 10,000 ms stores that time and shows the toast. A press at 11,500 ms falls inside
     * the 2,000 ms window and finishes the activity. A press at 12,500 ms instead shows the toast
     * again and starts a new window.
     */
    override fun isNavigationLocked(): Boolean {
       return when {
           webViewModel.canGoBack() -> false
           // 2초 안에 다시 누르면 종료
           lastBackPressTime > 0 && System.currentTimeMillis() < lastBackPressTime + 2000 -> {
               // Leaving the app ends the web session unless the user chose to stay logged in.
               loginViewModel.clearSessionCookies()
               settingsViewModel.clearSavedState()
               finish()
               true
           }
           else -> {
               lastBackPressTime = System.currentTimeMillis()
               SharedUtils.showToast(this, window.decorView, getString(R.string.two_finish), true, false, toastOffset())
               true } } }
    /**
     * A single back-stack entry counts as none open; only two or more do.
     */
    override fun hasOpenFragments(): Boolean {
        return supportFragmentManager.backStackEntryCount > 1
    }
    /**
     * After the base removes the custom view, the Y-viewer's open button is made visible again if
     * it was hidden.
     */
    override fun removeCustomView() {
        super.removeCustomView()
        getBinding().viewerButtonTwo.apply {
            if(visibility != View.VISIBLE) { visibility = View.VISIBLE}
        }
    }
    /**
     * Sets up accessibility. It orders focus between the Y-viewer card and the drawer's menu list,
     * configures the web view, gives spoken labels to the bottom bar and the drawer's icons, and
     * schedules a delayed focus move. Nothing happens before drawerBinding is set.
     */
    override fun showErrorIfNeeded() {
        drawerBinding?.let { binding ->
            val contentBinding = getBinding()
            // The menu list's id is null when the drawer menu is not bound; the array has two
            // entries either way.
            val webContentIds = arrayOf<Int?>(
                contentBinding.viewerCard.id, menuBinding?.menuList?.id)
            AccessibilityUtil.applyFocusOrder(binding.root, webContentIds)
            (webViewModel.webView as YNAWebView?)?.let { webView ->
                AccessibilityUtil.applyWebViewAccessibility(webView, 1, focusable = false)
            }
            navBinding?.let { navBinding ->
                val menuViews = arrayOf<View>(navBinding.lineTwo, navBinding.lineFour, navBinding.lineThree, navBinding.lineOne)
                // Labels come from the bar's menu only when it has exactly four items, and each
                // missing NAME falls back to its string resource. A missing group or any other
                // count, such as three items, gives all four default labels. menuViews and the
                // labels pair by position, so their orders must stay in step.
                val menuData = settingsViewModel.appMenuModel?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }?.let { menu ->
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
                // After a while, a screen reader's focus moves to the bottom bar.
                webViewModel.viewModelScope.launch { focusRequestCoroutine(contentBinding, navBinding) }
                // Button two opens the Y-viewer and button one closes it.
                AccessibilityUtil.setAccessibilityText(contentBinding.viewerButtonTwo, "Y Viewer 열기")
                AccessibilityUtil.setAccessibilityText(contentBinding.viewerButtonOne, "Y Viewer 닫기") }
            menuBinding?.let { menuBinding ->
                AccessibilityUtil.makeAccessible(arrayOf<View>(menuBinding.homeIcon, menuBinding.arrowIcon), 2)
                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(menuBinding.rootLayout, menuBinding.newsIcon, menuBinding.settingIcon, menuBinding.scrapIcon), 1)
                // Views and labels pair by position: the logo, alarm, settings and close labels go
                // to rootLayout, newsIcon, settingIcon and scrapIcon in that order.
                AccessibilityUtil.setAccessibilityTexts(
                    arrayOf<View>(menuBinding.rootLayout, menuBinding.newsIcon, menuBinding.settingIcon, menuBinding.scrapIcon),
                    arrayOf(
                        getString(R.string.accessibility_menu_logo),
                        getString(R.string.alarm_title),
                        getString(R.string.setting_title),
                        getString(R.string.popup_button_close)))
                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(menuBinding.nameText, menuBinding.versionText, menuBinding.titleText), 1)
            }
        }
    }
    /**
     * Back is handled in this order: a visible left panel is hidden first, then an open drawer is
     * closed, then an open Y-viewer is closed, and only then does the base class run. Each press
     * performs just one of these.
     */
    override fun handleBackPressed() {
        drawerBinding?.flLeft?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                // Rotation returns to the user's orientation setting, and the notice popups follow
                // the panel's closing.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                showNoticePopup()
                return
            }
        }
        when {
            isDrawerOpen() -> toggleDrawer(false)
            settingsViewModel.isPushEnabled() -> { settingsViewModel.setPushEnabled(false) }
            else -> { super.handleBackPressed() } } }
    // 공지 팝업 표시
    @Suppress("UNCHECKED_CAST")
    fun showNoticePopup() {
        // Either button marks a ONCE notice as seen (it is not shown again) and runs its action; the
        // first button's action runs a second later, once the sheet has gone.
        AlertDialogs.showNotices(
            this,
            settingsViewModel.savedStateHandle.get<NoticeModel>("notice_popup_list_data"),
            NoticePopupLambda(this) as Function1<NoticeModel.Data?, Unit>,
            NoticePopupHandler(this) as Function1<NoticeModel.Data?, Unit>,
            { })
    }

    // The settings refresh (MainWebAction, refreshWebSettings): the fetched settings are stored as the
    // app's; a failed fetch keeps the stored ones.
    fun onSettingsLoaded(settings: retrofit2.Response<APSSettingsModel>) {
        // body() is null for an unsuccessful response, and that null is passed to saveSettings as
        // it is.
        PushSettingsViewModel.saveSettings(this, settings.body())
    }

    fun onSettingsLoadFailed() {}

    override fun onWebReady() {}
    /**
     * Shows or hides badges from counts in the YHN_APP preferences. Type 0 drives the bar's
     * iconOne from NOTIFICATION_COUNT_BREAK_NEWS, type 1 drives the drawer's shareIcon from
     * NOTIFICATION_COUNT_ALARM, and type 3 drives both; other values do nothing. A missing count
     * reads as 0, and any count of 0 or less hides the badge.
     */
    override fun onPageProgress(type: Int) {
        when(type) {
            0 -> {
                navBinding?.iconOne?.let { badge ->
                    val sharedPreferences = getSharedPreferences("YHN_APP", 0)
                    val notifyCount = sharedPreferences?.getInt("NOTIFICATION_COUNT_BREAK_NEWS", 0) ?: 0
                    if (notifyCount > 0) badge.visibility = View.VISIBLE else badge.visibility = View.GONE
                }
            }
            1 -> {
                menuBinding?.shareIcon?.let { badge ->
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

    /**
     * With hasAuth true, the result is simply true. Otherwise a direct-navigation or
     * allowed-domain match returns false, so the web view loads the URL itself. A yhapp link goes
     * to routeUri, and anything else goes to openFallbackUrl and returns true. Patterns use
     * Regex.find, so a match anywhere in the URL string counts.
     */
    override fun shouldOverrideUrl(hasAuth: Boolean, url: Uri): Boolean {
        if (!hasAuth) {
            // 바로 이동 처리가 필요한 경우
            if (url.toString().isNotEmpty() && AppLinkRules.getDirectNavUrlPatterns()?.any { (it as Regex).find(url.toString()) != null } == true) {
                return false }
            // 기본적인 화이트리스트 URL 처리
            else if (url.toString().isNotEmpty() && AppLinkRules.getAllowedDomainPatterns()?.any { (it as Regex).find(url.toString()) != null } == true) {
                return false }
            // 앱 딥링크
            else if (url.scheme.equals("yhapp", ignoreCase = false)) {
                return routeUri(url, "")
            } else {
                AppLinkRules.openFallbackUrl(this, url)
                return true
            }
        }
        return hasAuth
    }
    /**
     * Decides a tapped link in this order. The blacklist comes first, so a URL matching both the
     * blacklist and the allowed domains goes to openFallbackUrl. Direct-navigation matches load
     * natively. Among allowed domains, a sub-URL match goes to routeUri. A URL matching no list is
     * left to the web view by returning false.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: Uri): Boolean {
        val targetUrl = url.toString()
        val blackListUrls = AppLinkRules.getBlackListUrlPatterns()
        if (targetUrl.isNotEmpty() && blackListUrls?.any { (it as Regex).find(targetUrl) != null } == true) {
            AppLinkRules.openFallbackUrl(this, url)
            return true
        }
        val directNavUrls = AppLinkRules.getDirectNavUrlPatterns()
        if (targetUrl.isNotEmpty() && directNavUrls?.any { (it as Regex).find(targetUrl) != null } == true) {
            return false
        }
        // 허용된 기본 URL 패턴에 매칭되는지 확인
        val allowedDomains = AppLinkRules.getAllowedDomainPatterns()
        if (targetUrl.isNotEmpty() && allowedDomains?.any { (it as Regex).find(targetUrl) != null } == true) {
            val needsOverride = AppLinkRules.getSubUrlPatterns()?.firstOrNull { (it as Regex).find(targetUrl) != null }
            if (needsOverride != null) {
                return routeUri(url, "")
            } else {
                // An allowed page closes the drawer before it loads.
                if (isDrawerOpen()) { toggleDrawer(false) }
                val parsedUrl = Uri.parse(targetUrl) ?: Uri.EMPTY
                // isHierarchical is checked first because queryParameterNames throws on opaque
                // URIs. Links with a livereExAuth parameter, or with a fragment containing comment
                // such as #comment-list, load as they are, without the app query.
                if (parsedUrl.isHierarchical && parsedUrl.queryParameterNames.contains("livereExAuth")) {
                    return false
                }
                val fragmentId = parsedUrl.fragment
                if (fragmentId != null && fragmentId.contains("comment")) {
                    return false
                }
                // Other allowed pages are reloaded with the query that withAppQuery adds;
                // returning true stops the original load.
                webViewModel.loadUrl(WebUrlUtils.withAppQuery(targetUrl))
                return true
            }
        }
        return false
    }
    /**
     * Runs a bottom-bar item. An item without LINK_TYPE or LINK_VALUE is ignored before the
     * selection changes. The selection is updated before the dispatch, so an unknown type still
     * sets selectedNavIndex to -1 and then does nothing else.
     */
    fun handleMenuClick(menu: MobileAppMenuModel.AppGroupMenu?, index: Int) {
        val type = menu?.LINK_TYPE
        val value = menu?.LINK_VALUE
        if (type.isNullOrEmpty() || value.isNullOrEmpty()) return
        // 클릭된 아이템 선택 처리
        updateNavSelection(index, type)
        when (type) {
            "APPPAGE" -> { openUri(Uri.parse(value) ?: Uri.EMPTY) }
            "WEBVIEW" -> {
                // A WEBVIEW click restarts the exit window, so the next back press shows the toast
                // again.
                lastBackPressTime = 0L
                val targetUrl = WebUrlUtils.withAppQuery(value)
                // Only an allowed, non-sub URL is loaded in this web view, and the method then
                // returns at once. A blacklisted, sub or unlisted URL falls through to openUri
                // with the app query already added.
                val blockedPatterns = AppLinkRules.getBlackListUrlPatterns()
                val isBlocked = targetUrl.isNotEmpty() && blockedPatterns?.any { (it as Regex).find(targetUrl) != null } == true
                val navigationTarget = if (isBlocked) targetUrl else {
                    val allowedPatterns = AppLinkRules.getAllowedDomainPatterns()
                    val isAllowed = targetUrl.isNotEmpty() && allowedPatterns?.any { (it as Regex).find(targetUrl) != null } == true
                    if (isAllowed) {
                        val subPatterns = AppLinkRules.getSubUrlPatterns()
                        val isSubUrl = targetUrl.isNotEmpty() && subPatterns?.any { (it as Regex).find(targetUrl) != null } == true
                        if (!isSubUrl) {
                            webViewModel.loadUrl(targetUrl); return } else targetUrl }
                    else {
                        targetUrl } }
                openUri(Uri.parse(navigationTarget) ?: Uri.EMPTY)
            }
            "EXTERN" -> {
                // As with the LINK bridge command, the intent starts only when some activity can
                // handle it.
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
            val viewModel = settingsViewModel
            when {
                loginViewModel.isLoggedIn() -> {
                    if (isDrawerOpen()) { toggleDrawer(false) }
                    // This only opens: a closed viewer is set to open, and an open one is left as
                    // it is.
                    if (!viewModel.isPushEnabled()) { viewModel.setPushEnabled(!viewModel.isPushEnabled()) }
                } else -> {
                    // Without login, the viewer link is kept as requestHolder's pending action
                    // before the login screen opens.
                    requestHolder.pendingAction = ApiRequest(url = "yhapp://home/yviewer")
                    openUri(Uri.parse("yhapp://login") ?: Uri.EMPTY) } }
            return true }
        // 외부 HTTP 연결 (URLUtil 활용)
        else if (uri != null && URLUtil.isNetworkUrl(uri.toString())) {
            openUri(uri)
            return true } else { return false } }
    // A yhapp:// link that started the app opens its screen as a push's link does (yhapp://home is this screen).
    override fun onIntentUrl(uri: Uri?) { if (uri?.scheme == "yhapp" && uri.host != "home") openUri(uri) }
    override fun onNetworkChanged(hasNetworkError: Boolean) {
        // Reloads only once the network error has cleared; losing the network does nothing here.
        if (!hasNetworkError) { reloadPage(disableZoom = true) }
    }
  /**
   * Each observer was attached with observeForever, which holds it until removed. Without these
   * calls, the view model's LiveData would keep referring to this destroyed activity.
   */
  override fun onDestroy() {
        settingsViewModel.refreshState.removeObserver(badgeCountObserver)
        settingsViewModel.getPushEnabledState().removeObserver(menuStateObserver)
        settingsViewModel.getPushEnabledState().removeObserver(visibilityGuard)
        SharedUtils.unregisterListener(lifecycleObserver)
        super.onDestroy()
    }
    // Closing the tutorial leads on to the notice popups.
    private val tutorialLauncher = registerActivityResult { showNoticePopup() }
    /**
     * On a first creation only (no saved state), it re-registers the sync listener, updates the
     * user menu, starts the suggestion-reply and old-push jobs, and shows the tutorial or the
     * notices. On every creation, it attaches visibilityGuard and refreshes both badges.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // 동기화 작업
            SharedUtils.unregisterListener(lifecycleObserver)
            SharedUtils.registerListener(lifecycleObserver)
            updateUserMenu(loginViewModel.isLoggedIn())
            // A pending reply to the user's suggestion shows its alert; then the link that the
            // start carried in (a push or widget) is opened.
            webViewModel.viewModelScope.launch(Dispatchers.IO) { SuggestionReplyLoader(this@MainWeb).load() }
            // Pushes older than 30 days leave the push list.
            webViewModel.viewModelScope.launch(Dispatchers.IO) { DeleteOldNotificationsCoroutine(this@MainWeb, null).invoke(this, null) }
            val showNotice = { showNoticePopup() }
            // 가이드 페이지 표시
            val target = Tutorial::class.java
            val intent = Intent().setComponent(ComponentName(this, target))
            // The tutorial shows once: the flag is written before launching it, so leaving the
            // tutorial early still counts as seen, and apply writes it in the background. Once the
            // tutorial has been seen, the notices appear at once; after the tutorial, they follow
            // through tutorialLauncher.
            val b = getSharedPreferences("YHN_APP", 0)?.getBoolean("HAS_SHOWN_TUTORIAL", false) ?: false
            when { b -> { showNotice() } else -> {
                val editor = getSharedPreferences("YHN_APP", 0).edit()
                editor.putBoolean("HAS_SHOWN_TUTORIAL", true)
                editor.apply()
                tutorialLauncher.launch(intent)
            } }
        }
        // Attached on every creation, including recreation from saved state; onDestroy removes it.
        settingsViewModel.getPushEnabledState().observeForever(visibilityGuard)
        GuardedObserver.enable(visibilityGuard)
        onPageProgress(3)
    }
    /**
     * A yviewer link is handled here without calling the base. Unlike in handleIntent, any path
     * ending in yviewer matches, such as /a/yviewer. Other intents go to the base first. Then a
     * blacklisted URL goes to handleIntent, an allowed non-sub URL loads in this web view with the
     * drawer closed, and the rest go to handleIntent.
     */
    override fun onNewIntent(intent: Intent) {
        val uri = intent.data
        val host = uri?.host
        if (host.equals("home", ignoreCase = false) && intent.data?.path?.endsWith("yviewer") == true) {
            val viewModel = settingsViewModel
            when {
                loginViewModel.isLoggedIn() -> {
                    if (isDrawerOpen()) { toggleDrawer(false) }
                    if (!viewModel.isPushEnabled()) { viewModel.setPushEnabled(!viewModel.isPushEnabled()) }
                } else -> {
                    requestHolder.pendingAction = ApiRequest(url = "yhapp://home/yviewer")
                    openUri(Uri.parse("yhapp://login") ?: Uri.EMPTY)
                }
            }
            return
        }
        super.onNewIntent(intent)
        // With no data, the string is "null", and that string is tested against the patterns.
        val targetUrl = intent.data.toString()
        val blockedPatterns = AppLinkRules.getBlackListUrlPatterns()
        if (blockedPatterns?.any { (it as Regex).find(targetUrl) != null } == true) {
            handleIntent(intent)
            return }
        val allowedPatterns = AppLinkRules.getAllowedDomainPatterns()
        val isAllowed = allowedPatterns?.any { (it as Regex).find(targetUrl) != null } == true
        val subPatterns = AppLinkRules.getSubUrlPatterns()
        val isSubUrl = subPatterns?.any { (it as Regex).find(targetUrl) != null } == true
        if (isAllowed && !isSubUrl) {
            if (isDrawerOpen()) { toggleDrawer(false) }
            webViewModel.loadUrl(WebUrlUtils.withAppQuery(targetUrl))
            return }
        handleIntent(intent)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("INSTANCE_STATE_KEY_SELECTED_NAV_INDEX", selectedNavIndex)
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is absent. The index is set before setupNavView, so
        // anything reading selectedNavIndex during the rebuild sees the saved tab. The web view is
        // set up and given its interfaces before its state is restored into it.
        selectedNavIndex = savedInstanceState.getInt("INSTANCE_STATE_KEY_SELECTED_NAV_INDEX")
        setupNavView(getMenuContainer())
        setupMenu(drawerBinding?.flRight)
        setupWebView()
        addJavascriptInterfaces()
        restoreWebState(savedInstanceState)
        // 동기화 재시작
        SharedUtils.unregisterListener(lifecycleObserver)
        SharedUtils.registerListener(lifecycleObserver)
        updateUserMenu(loginViewModel.isLoggedIn())
        onPageProgress(3)
    }
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        //캐시에 남아있는 웹뷰 히스토리 초기화 처리
        if(url == WebUrlUtils.getHomeUrl(this)) {
            // At the home URL, earlier pages are dropped from history, so back from home no longer
            // returns to them and isNavigationLocked moves on to the exit toast. The test is an
            // exact string match against getHomeUrl.
            if ((webViewModel.webView as YNAWebView?)?.canGoBack() == true) {
                (webViewModel.webView as YNAWebView?)?.clearHistory()
            }
        }
    }
    @Throws(UnsupportedEncodingException::class)
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val currentUrl = url?.let { Uri.parse(it) } ?: Uri.EMPTY
        var matchedIndex = -1
        val targetMenu = settingsViewModel.appMenuModel?.MOBILE_APP_MENU?.MENUS?.find { it.CATEGORY.equals("2MAINBOTTOM", ignoreCase = false) }
        val menuList = targetMenu?.MENU
        if (menuList != null) {
            for ((index, appMenu) in menuList.withIndex()) {
                if (URLUtil.isNetworkUrl(appMenu.LINK_VALUE) && appMenu.LINK_TYPE == "WEBVIEW") {
                    val selectedUrl = appMenu.XTRA_1?.HIGHLIGHT_URLS?.split("|")
                        ?.firstOrNull { highlightUrl ->
                            val currentParsedUrl = (Uri.parse(WebUrlUtils.withAppQuery(currentUrl.toString())) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                            val menuParsedUrl = (Uri.parse(highlightUrl) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                            currentParsedUrl == menuParsedUrl // 현재 URL과 메뉴 URL이 일치하는 경우만 반환
                        } ?: WebUrlUtils.withAppQuery(appMenu.LINK_VALUE)
                            .let { menuUrl ->
                                val targetUrl = WebUrlUtils.withAppQuery(currentUrl.toString())
                                val menuBaseUrl = (Uri.parse(menuUrl) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                                val targetBaseUrl = (Uri.parse(targetUrl) ?: Uri.EMPTY).let { (it.scheme ?: "") + "://" + (it.host ?: "") + it.path }
                                menuUrl.takeIf { menuBaseUrl == targetBaseUrl } }
                    // A tab counts as matched when the chain above yields a non-empty string:
                    // either the matching highlight URL or the tab's link with the app query.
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
        // This runs only for configuration changes the activity is declared to handle itself.
        // Landscape pans the window over the keyboard, while portrait resizes it. Both modes start
        // with the keyboard hidden, and the insets controller then hides any keyboard already
        // open.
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
    /**
     * Applies a theme to the web view on each resume. If the config allows dark mode, it uses the
     * saved darkmode_setting, or DEFAULT_MODE when unset; otherwise it uses LIGHT_MODE. A web view
     * that is not a WebView is passed as null.
     */
    override fun onResume() {
        super.onResume()
        when {
            ConfigHolder.config.app.darkModeAvailable -> {
                val sharedPreferences = getSharedPreferences("YHN_APP", 0)
                val savedTheme = sharedPreferences?.let { it.getString("darkmode_setting", "DEFAULT_MODE") as String }
                val lastTheme = savedTheme ?: "DEFAULT_MODE"
                SharedUtils.switchACLIfNeeded(webViewModel.webView as? WebView, lastTheme)
            } else -> { SharedUtils.switchACLIfNeeded(webViewModel.webView as? WebView, "LIGHT_MODE") } }
    }
    /**
     * The open button animates on every start; the close button animates only while the Y-viewer
     * is open. onStop pauses both before the base stops, so no animation runs while the screen is
     * hidden.
     */
    override fun onStart() {
        super.onStart()
        val mainBinding = getBinding()
        mainBinding.viewerButtonTwo.startAnimation()
        mainBinding.viewerButtonOne.let { when { settingsViewModel.isPushEnabled() -> it.startAnimation() else -> it.pauseAnimation() } }
    }
    override fun onStop() {
        val mainBinding = getBinding()
        mainBinding.viewerButtonTwo.pauseAnimation()
        mainBinding.viewerButtonOne.pauseAnimation()
        super.onStop()
    }
    /**
     * On logout, the push notifications of types 1 and 2 are cancelled and updateBadgeCount is
     * called for each type. The stored push settings are then saved with subscription and
     * marketing switched off. Missing stored settings are saved as null. On login, nothing happens
     * here beyond the base class.
     */
    override fun onLoginStateChanged(isLoggedIn: Boolean) {
        super.onLoginStateChanged(isLoggedIn)
        when {
            isLoggedIn -> {}
            // 로그아웃 시 알림 정리 및 구독/마케팅 설정 해제
            else -> {
                PushNotificationHelper.updateBadgeCount(this@MainWeb, 1, 8)
                PushNotificationHelper.cancelByType(this@MainWeb, 1)
                PushNotificationHelper.updateBadgeCount(this@MainWeb, 2, 8)
                PushNotificationHelper.cancelByType(this@MainWeb, 2)
                val settings: APSSettingsModel? = PushSettingsViewModel.loadSettings(this@MainWeb)
                settings?.data?.service?.isSubscribe = false
                settings?.data?.service?.isMarketing = false
                PushSettingsViewModel.saveSettings(this@MainWeb, settings)
            } } }
    override fun onWebPaused() {}
}
