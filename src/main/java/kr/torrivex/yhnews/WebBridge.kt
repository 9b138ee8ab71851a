/*
 * Routes WebView events and page-script requests to whichever host owns the web content, chosen by
 * kind: 0 ignores nearly everything, 1 casts target to BaseWebActivity, and any other value casts
 * it to WebFragment. Most activity-side calls wrap a small runnable and post it with
 * runOnUiThread; the runnable's integer argument selects the action. Fragment-side calls mostly
 * act directly and guard requireActivity with isAdded. getAppStatus gathers push,
 * notification-channel and preference state into one JSON string for the page. onHandleUrl decides
 * whether a requested new window becomes an in-app route, a load in the current view, a dialog
 * fragment, a popup activity or an external open. target must match kind, or the casts throw
 * ClassCastException.
 */
package kr.torrivex.yhnews

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

import app.config.AlarmSound
import app.weburl.ApiRequest
import app.weburl.WebUrlUtils
import app.viewmodel.PushSettingsViewModel
import app.tasks.ActionRunnable
import app.support.NotificationHelper
import app.consent.AlertDialogs
import app.dates.formatDate
import app.dates.parseDate
import util.toFlagString
import app.web.WebEventListener
import kr.torrivex.yhnews.utils.YNAAppInfo

import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.data.SharedData
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.AppStatusApp
import kr.torrivex.yhnews.model.AppStatusBreakingNewsPush
import kr.torrivex.yhnews.model.AppStatusBreakingNewsReceived
import kr.torrivex.yhnews.model.AppStatusDevice
import kr.torrivex.yhnews.model.AppStatusEtc
import kr.torrivex.yhnews.model.AppStatusMarketingPush
import kr.torrivex.yhnews.model.AppStatusModel
import kr.torrivex.yhnews.model.AppStatusPushAppSetting
import kr.torrivex.yhnews.model.AppStatusPushDeviceSetting
import kr.torrivex.yhnews.model.AppStatusSubscriptionNewsPush
import kr.torrivex.yhnews.webkit.YNAWebView

// ── 브릿지 구현 ───────────────────────────────────────────────────────────────
class WebBridge(
    val kind: Int // 0=BaseActivity, 1=BaseWebActivity, else=WebFragment
    , val target: Any
) : WebEventListener {
    /**
     * Kinds 0 and 1 never consume the back press: both return false, so the host carries on with
     * its normal back handling. For the fragment, the result of its storage-permission check
     * decides.
     */
    override fun onBackPressed(): Boolean = when (kind) {
        0 -> false
        1 -> {
            val a = target as BaseWebActivity
            // shouldShowRequestPermissionRationale is true only after an earlier denial that was
            // not final, so the notice offering the settings screen appears only in that state.
            // The method still returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(a, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                a.showNoticeDialog(
                    a.getString(R.string.popup_title_notice), a.getString(R.string.error_dangerous_permission_denied),
                    a.getString(R.string.popup_button_setting), a.getString(R.string.popup_button_cancel),
                    { ActivityActionLambda(a, 5).invoke() }, {}, null, true
                )
            }
            false
        }

        else -> (target as WebFragment).checkStoragePermission()
    }

    override fun onUpdateVisitedHistory() {}

    override fun setFontSize    (fontSize: String?) {
        // Only the activity host reacts. The font size string goes to NavigationTask with mode 0,
        // the same task that setButtonStyle uses with mode 1.
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(NavigationTask(a, fontSize, 0))
    }

    override fun showSearch() {}

    override fun login(
        platform: String, isAsync: Boolean, problem: String?, isRefresh: Boolean
    ) {
        // Login, social login and logout do nothing for kinds other than 1. For the activity,
        // login and requestSocialLogin share StartupTask, whose last argument (0 or 1) chooses the
        // path. Its boolean carries isAsync for login and isRefresh for requestSocialLogin.
        when (kind) {
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread(StartupTask(a, platform, isAsync, 0)) }
            0 -> {} else -> {}
        }
    }

    override fun logout(isRefresh: Boolean) {
        when (kind) {
            0 -> {}
            // logout shares BreakNewsRunnable with controlRefresh (0), controlFullScreen (1) and
            // controllTouchEvent (2), using mode 3. The boolean carries the flag for whichever
            // mode is chosen.
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread(BreakNewsRunnable(a, isRefresh, 3)) }
            else -> {}
        }
    }

    override fun requestSocialLogin(platform: String, isRefresh: Boolean) {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(StartupTask(a, platform, isRefresh, 1))
    }

    override fun requestReload() {
        when (kind) {
            // requestReload, the badge-clearing calls, refreshStart, refreshStop and several calls
            // below all post the same WebScriptRunnable. They differ only in the integer mode.
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread(WebScriptRunnable(a, 6)) }
            else -> {}
        }
    }

    override fun clearNotificationBadge() {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(WebScriptRunnable(a, 1))
    }

    override fun clearCustomServiceBadge() {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(WebScriptRunnable(a, 7))
    }

    override fun refreshStart() {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(WebScriptRunnable(a, 5))
    }

    override fun refreshStop() {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(WebScriptRunnable(a, 3))
    }

    override fun onProgressChanged(progress: Int) {
        when (kind) {
            0 -> {}
            // Progress is forwarded unchanged to both hosts; kind 0 drops it.
            1 -> (target as BaseWebActivity).updateProgress(progress)
            else -> (target as WebFragment).updateProgress(progress)
        }
    }

    override fun controlFullScreen(isFullscreen: Boolean) {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(BreakNewsRunnable(a, isFullscreen, 1))
    }

    override fun controlRefresh(isRefresh: Boolean) {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(BreakNewsRunnable(a, isRefresh, 0))
    }

    override fun controllTouchEvent(isTouchEnabled: Boolean) {
        if (kind != 1) return; val a = target as BaseWebActivity; a.runOnUiThread(BreakNewsRunnable(a, isTouchEnabled, 2))
    }

    override fun onPageStarted( view: WebView?, url: String?, favicon: Bitmap? ) { when (kind) {
        0 -> {}
        // For the fragment, loading state is reset first (spinner on, progress 0, title from the
        // view and URL). The optional URL box and the back button are updated after that.
        1 -> (target as BaseWebActivity).onPageStarted(view, url, favicon)
        else -> {
            val f = target as WebFragment
            f.showLoading(true)
            var visibility = View.VISIBLE
            f.updateProgress(0)
            f.updateTitle(view?.title, url)
            if (f.isAdded) {
                // The QA check reads the activity, so it runs only inside isAdded. When the
                // fragment is detached, the URL box keeps whatever visibility it already had.
                if (!QASharedData.isQAShowWebUrl(f.requireActivity())) {
                    visibility = View.GONE
                }
                // QA 설정일 때만 주소 입력창에 현재 URL 표시
                val urlEdit = f.binding?.contentInclude?.searchEdit
                if (urlEdit != null) {
                    urlEdit.visibility = visibility
                    if (visibility != View.GONE) {
                        // A null url shows as an empty box. Otherwise percent escapes are decoded,
                        // so "a%20b" displays as "a b". The branch without a charset uses the
                        // older platform-default decode.
                        val decoded = if (url != null) {
                            if (Charset.isSupported("UTF-8")) URLDecoder.decode(url, "UTF-8") else URLDecoder.decode(url)
                        } else ""
                        urlEdit.setText(decoded)
                        urlEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH
                        // Selecting all text lets a tester overwrite the URL in one go.
                        // UrlEditorActionListener reacts to the search action key set just above.
                        urlEdit.selectAll()
                        urlEdit.setOnEditorActionListener(UrlEditorActionListener(urlEdit, f, 1))
                    }
                }
            }
            val toolbar = f.navBinding
            if (toolbar != null) {
                // The back icon is fully opaque when history allows going back and dimmed to 0.1
                // alpha otherwise. Alpha is written only when it changes. Margins are recomputed
                // for the current orientation each time a page starts.
                val canGoBack = f.viewModel.canGoBack()
                val backButton = toolbar.iconTen
                if (canGoBack) {
                    if (backButton.alpha != 1.0f) backButton.alpha = 1.0f
                } else if (backButton.alpha != 0.1f) backButton.alpha = 0.1f
                f.adjustMargins(f.resources.configuration.orientation)
            }
        }
    } }

    override fun onLoadStart() { when (kind) {
        0 -> {}
        1 -> (target as BaseWebActivity).removeCustomView()
        else -> {
            // A new load ends any full-screen custom view. The stored callback is told the view
            // was hidden before the reference is cleared, so the WebView is notified before the
            // callback is lost. The container is then emptied and hidden. A missing binding skips
            // all of this.
            val layout = (target as WebFragment).binding?.contentInclude
            if (layout != null) {
                val customView = layout.webView
                customView.customViewCallback?.onCustomViewHidden()
                customView.customViewCallback = null
                customView.removeAllViews()
                if (customView.visibility == View.VISIBLE) customView.visibility = View.GONE
            }
        }
    } }

    override fun onHideCustomView() { when (kind) {
        0 -> {}
        // When a custom view is hidden, activity hosts other than MainWeb close through this
        // bridge's closeWebView, and the fragment finishes itself.
        1 -> { val a = target as BaseWebActivity; if (a !is MainWeb) closeWebView() }
        else -> (target as WebFragment).finish()
    } }

    override fun closeWebView() {
        when (kind) {
            0 -> {}
            // The activity closes through WebScriptRunnable mode 8. The fragment posts
            // ActionRunnable 23 only while attached, because requireActivity throws when it is
            // not.
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread(WebScriptRunnable(a, 8)) }
            else -> { val a = target as WebFragment; if (a.isAdded) a.requireActivity().runOnUiThread(ActionRunnable(23, a)) }
        }
    }

    override fun onPageFinished( view: WebView?, url: String? ) { when (kind) {
        0 -> {}
        // Page-finish and download events pass straight through to the host with identical
        // arguments.
        1 -> (target as BaseWebActivity).onPageFinished(view, url)
        else -> (target as WebFragment).onPageFinished(view, url)
    } }

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        when (kind) {
            0 -> {}
            1 -> (target as BaseWebActivity).startDownload(url, userAgent, contentDisposition, mimetype, contentLength)
            else -> (target as WebFragment).startDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    override fun getDeviceId(): String? = when (kind) {
        // Only the activity host has a device id; the other kinds get null.
        1 -> YNAAppInfo.getDeviceId(target as BaseWebActivity)
        else -> null
    }

    override fun deviceId() {
        if (kind != 1) return; val a = target as BaseWebActivity
        // Unlike getDeviceId, this returns nothing and instead posts WebScriptRunnable mode 10 on
        // the UI thread.
        a.runOnUiThread(WebScriptRunnable(a, 10))
    }

    override fun getAppStatus(): String? { if (kind != 1) return null
        // Any kind other than 1 yields null. A missing settings object leaves data null, and each
        // field below then falls back to an empty string or a default label instead of failing.
        val activity = target as BaseWebActivity; val data = PushSettingsViewModel.loadSettings(activity)?.data
        val deviceId = YNAAppInfo.getDeviceId(activity)
        // The push token comes from the "YHN_APP" preferences and defaults to an empty string when
        // absent.
        val token = activity.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
            ?.getString("push_token", "") ?: ""
        val bundleId = data?._id ?: ""
        val osVer    = Build.VERSION.RELEASE
        val deviceModel    = android.os.Build.MODEL
        // The app version is a fixed string rather than read from the package.
        val appVer   = "7.2.00"
        val alarm = data?.etiquette?.isUse.toFlagString()
        val attendance = data?.service?.isBreaking.toFlagString()
        val message = SharedData.joinPushTypeChecked(
            data?.topics?.breaking as? APSSettingsModel.Data.TopicsResult.BreakingList)
        // At most the first five notifications of type "C" are reported, each with its id and a
        // reformatted date. A date that does not parse as yyyyMMddHHmmss becomes null, but the
        // entry is still kept.
        val notifications = activity.settingsViewModel.getPushRepository().getNotifications("C", false)
        val recPush  = notifications?.take(5)?.map {
            AppStatusBreakingNewsReceived(
                it.noti_cid,
                it.noti_date?.parseDate("yyyyMMddHHmmss")?.let { date -> formatDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
            )
        }

        val createdTime = data?.service?.isSubscribe.toFlagString() // 구독 푸시 Receive

        val receivePush = data?.service?.isMarketing.toFlagString() // 마케팅 푸시 Receive
        val isReceivedPush = data?.isUseNotification.toFlagString()
        // Quiet hours are stored as 12-hour text, so a value such as "10:30 PM" that parses
        // becomes "2230". A missing or unparsable start reports "2400", and a missing or
        // unparsable end reports "0000".
        val inQuietStart   = (data?.etiquette?.startEtiquetteDate?.parseDate("hh:mm a")?.let { formatDate(it, "HHmm") } ?: "").ifEmpty { "2400" }
        val inQuietEnd     = (data?.etiquette?.endEtiquetteDate?.parseDate("hh:mm a")?.let { formatDate(it, "HHmm") } ?: "").ifEmpty { "0000" }
        val alarmSound = data?.sound?.let { sound ->
            val index = AlarmSound.entries.indexOfFirst { it.name == sound }
            activity.resources.getStringArray(R.array.alarm_sound_value).getOrNull(index)
        }?:""
        // Despite its name, this flag reflects whether notifications are enabled for the app as a
        // whole.
        val isVibrate = NotificationManagerCompat.from(activity).areNotificationsEnabled().toFlagString()

        // The older channel id wins when it is available, then the current one. If neither is
        // available, the name from createChannelName is used. The channel lookup below may still
        // return null.
        val channelId = if (NotificationHelper.isChannelAvailable(activity, activity.getString(R.string.chennel_id_old))) activity.getString(
            R.string.chennel_id_old) else { if (NotificationHelper.isChannelAvailable(activity, activity.getString(
                R.string.chennel_id))) activity.getString(R.string.chennel_id) else NotificationHelper.createChannelName(activity) }
        val channel = NotificationManagerCompat.from(activity).getNotificationChannel(channelId)

        // On Android 8 and later, badges come from the channel, and a null channel reports "N".
        // Earlier versions read USE_BADGE, which defaults to true and therefore "Y".
        val isBadge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { if (channel?.canShowBadge()==true) "Y" else "N" } else { val p =activity.getSharedPreferences( "YHN_APP", Context.MODE_PRIVATE )?.getBoolean( "USE_BADGE", true )?:true; if (p) "Y" else "N" }

        // With channels, importance 1, 2 and 4 get their own labels. Every other value, including
        // 3 and the 0 used for a missing channel, gets "소리". Before channels, ALARM_TYPE 1 to 3
        // map to labels, and the default 0 or any other value gives "소리+진동".
        val pushType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { when(channel?.importance?:0) { 1-> "무음및최소화"; 2-> "무음"; 4-> "소리및팝업"; else-> "소리" } } else { val at = activity.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)?.getInt("ALARM_TYPE", 0) ?: 0; when(at) { 1-> "소리"; 2-> "진동"; 3-> "무음"; else -> "소리+진동" } }
        // TEXT_SIZE runs from 0 to 4 and defaults to 2. Anything outside that range also reports
        // "중간".
        val textSize = activity.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)?.getInt("TEXT_SIZE", 2) ?: 2; val tss = when(textSize) { 0-> "아주작게"; 1-> "작게"; 2-> "중간"; 3-> "크게"; 4-> "아주크게"; else -> "중간" }


        // Sections are built in a fixed order: device, app, breaking-news push, subscription push,
        // marketing push, app push settings, device push settings and extras. The last field of
        // the device push settings is always an empty string.
        val responseObject = AppStatusModel(
            AppStatusDevice(deviceId, token, bundleId, osVer, deviceModel),
            AppStatusApp(version = appVer),

            AppStatusBreakingNewsPush(alarm, attendance, message, recPush),
            AppStatusSubscriptionNewsPush(createdTime),
            AppStatusMarketingPush(receivePush),
            AppStatusPushAppSetting(isReceivedPush, inQuietStart, inQuietEnd, alarmSound),
            AppStatusPushDeviceSetting(isVibrate, isBadge, pushType, ""),
            AppStatusEtc(tss))

        // A serialization failure returns "" instead of throwing, so the caller gets an empty
        // string rather than null in that case.
        return try { Gson().toJson(responseObject) } catch (e: Exception) { "" }
    }

    override fun subscribeBrandNewsTopic(id: String) {}

    override fun showSharedPopup(shareSubject: String, shareTitle: String, shareUrl: String?) {
        when (kind) {
            // Only the subject and URL reach openExternalLink, with null as its third argument, on
            // the UI thread.
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread { a.openExternalLink(shareSubject, shareUrl, null) } }
            else -> {}
        }
    }

    override fun subscribeReporterTopic(id: String) {}

    override fun unsubscripbeBrandNewsTopic(id: String) {}

    override fun showSharedPopup() {
        if (kind != 1) return; val a = target as BaseWebActivity
        a.runOnUiThread(WebScriptRunnable(a, 11))
    }

    override fun unsubscripbeReporterTopic(id: String) {}

    override fun openMenu() {
        if (kind != 1) return; val a = target as BaseWebActivity
        // Unlike the other calls here, initTask runs on the IO dispatcher in the web view model's
        // scope, so it is cancelled when that ViewModel is cleared and does not run on the UI
        // thread.
        a.webViewModel.viewModelScope.launch(Dispatchers.IO) { a.initTask() }
    }

    override fun mappingOpen() {
        if (kind != 1) return; val a = target as BaseWebActivity
        // mappingOpen and mappingClose use WebScriptRunnable modes 4 and 9.
        a.runOnUiThread(WebScriptRunnable(a, 4))
    }

    override fun mappingClose() {
        if (kind != 1) return; val a = target as BaseWebActivity
        a.runOnUiThread(WebScriptRunnable(a, 9))
    }

    override fun setButtonStyle(style: String) {
        when (kind) {
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread(NavigationTask(a, style, 1)) }
            0 -> {} else -> {}
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean = when (kind) {
        // Kind 0 never overrides, so the WebView loads the request itself. The activity receives
        // only the request URL, which is null when the request is null.
        0 -> false
        1 -> (target as BaseWebActivity).handleLoadRequest( view,request?.url )
        else -> (target as WebFragment).onOverrideUrl(view, request)
    }

    override fun contentShare() {
        if (kind != 1) return; val a = target as BaseWebActivity
        // contentShare and showAllMenu post WebScriptRunnable modes 0 and 2.
        a.runOnUiThread(WebScriptRunnable(a, 0))
    }

    override fun showAllMenu() {
        if (kind != 1) return; val a = target as BaseWebActivity
        a.runOnUiThread(WebScriptRunnable(a, 2))
    }

    override fun onOverrideUrl( view: WebView?, url: String? ): Boolean = when (kind) {
        0 -> false
        // This string form turns a null URL into Uri.EMPTY before handing it on.
        // shouldOverrideUrlLoading above can pass null instead.
        1 -> (target as BaseWebActivity).handleLoadRequest(view, url?.let { Uri.parse(it) } ?: Uri.EMPTY)
        else -> (target as WebFragment).shouldOverrideUrl(view, url?.let { Uri.parse(it) } ?: Uri.EMPTY)
    }

    override fun onHandleUrl(isDialog: Boolean, url: String?, originalUrl: String?): Boolean {
        when (kind) {
            0 -> return false
            1 -> {
                val a = target as BaseWebActivity
                // A null url becomes Uri.EMPTY, but pattern routing and the login path both also
                // require a non-empty url. An empty request therefore always falls through to
                // opening a new window.
                val uri = url?.let { Uri.parse(it) } ?: Uri.EMPTY
                // 메뉴 URL 이면 메뉴로 연다
                val menuPatterns = AppLinkRules.getDirectNavUrlPatterns() as List<Regex>?
                if (menuPatterns != null && !url.isNullOrEmpty()) {
                    // A pattern matching anywhere in the URL string routes the request inside the
                    // app instead of opening a window.
                    if (menuPatterns.any { it.find(url) != null }) {
                        a.routeUri(uri, null)
                        return true
                    }
                }
                // 외부 인증 URL 이면 redirectUrl 을 보관하고 현재 웹뷰에서 연다
                if (!url.isNullOrEmpty()) {
                    // A login-required URL that carries both livereExAuth and redirectUrl stores
                    // redirectUrl as a pending request with autoClose set, then loads the login
                    // URL in the current view. If either parameter is missing, the request
                    // continues to the new-window path.
                    if (WebUrlUtils.isLoginRequiredUrl(a, uri)) {
                        val exAuth = uri.getQueryParameter("livereExAuth")
                        if (!exAuth.isNullOrEmpty()) {
                            val redirectUrl = uri.getQueryParameter("redirectUrl")
                            if (!redirectUrl.isNullOrEmpty()) {
                                a.requestHolder.pendingAction = ApiRequest(url = redirectUrl, autoClose = true)
                                if (url.isNotEmpty()) {
                                    a.webViewModel.loadUrl(url)
                                    return true
                                }
                            }
                        }
                    }
                }
                var encoded = ""
                if (URLUtil.isNetworkUrl(originalUrl)) {
                    encoded = if (Charset.isSupported("UTF-8")) URLEncoder.encode(originalUrl ?: "", "UTF-8")
                    else URLEncoder.encode(originalUrl ?: "")
                }
                val properties = "yhapp://webview/properties?originalUrl=$encoded"
                if (isDialog) {
                    // The fragment shows the window's URL in a web view of its own, which it takes
                    // from WebViewCache.
                    WebViewCache.pendingWebView = YNAWebView(a, null)
                    AlertDialogs.showFragment(a, WebFragment(), R.id.web_fl_sub, properties, true, url)
                } else {
                    // Non-dialog windows open as a separate PopupWeb activity carrying the same
                    // properties string. This branch always reports the URL as handled.
                    a.openWebActivity(PopupWeb::class.java.name, url, properties)
                }
                return true
            }

            else -> {
                val f = target as WebFragment
                var handled = true
                val uri = url?.let { Uri.parse(it) } ?: Uri.EMPTY
                val originalUri = originalUrl?.let { Uri.parse(it) } ?: Uri.EMPTY
                if (!url.isNullOrEmpty() && !uri.host.equals(originalUri.host, ignoreCase = false)) {
                    f.openExternally(uri)
                } else {
                    var encoded = ""
                    if (URLUtil.isNetworkUrl(originalUrl)) {
                        encoded = if (Charset.isSupported("UTF-8")) URLEncoder.encode(originalUrl ?: "", "UTF-8")
                        else URLEncoder.encode(originalUrl ?: "")
                    }
                    val properties = "yhapp://webview/properties?originalUrl=$encoded"
                    if (isDialog) {
                        // A dialog cannot be shown from a detached fragment, so only that case
                        // reports the URL as unhandled.
                        if (!f.isAdded) {
                            handled = false
                        } else {
                            val activity = f.requireActivity()
                            // Only a BaseWebActivity host is given web_fl_sub; other activities
                            // pass -1 as the container id.
                            val containerId = if (f.requireActivity() is BaseWebActivity) R.id.web_fl_sub else -1
                            WebViewCache.pendingWebView = YNAWebView(activity, null)
                            AlertDialogs.showFragment(activity, WebFragment(), containerId, properties, true, url)
                        }
                    } else {
                        val name = PopupWeb::class.java.name
                        // The popup activity is started by explicit component, with the URL as
                        // intent data and the properties as an extra. A detached fragment starts
                        // nothing, yet the method still returns true.
                        if (f.isAdded) {
                            val context: Context = f.requireActivity()
                            val intent = Intent()
                            intent.component = ComponentName(f.requireActivity(), name)
                            intent.data = url?.let { Uri.parse(it) } ?: Uri.EMPTY
                            if (properties.isNotEmpty()) {
                                intent.putExtra("EXTRA_NEW_WEB_PROPERTIES", properties)
                            }
                            ContextCompat.startActivity(context, intent, null)
                        }
                    }
                }
                return handled
            }
        }
    }

    override fun showToast(message: String?, isLong: Boolean) {
        when (kind) {
            0 -> {}
            // A null message shows as an empty toast on the activity. The fragment launches
            // ShareDialogJob on the main dispatcher, passing the inverted long flag as its fourth
            // argument.
            1 -> { val a = target as BaseWebActivity; a.runOnUiThread { a.showMessage(message ?: "", isLong) } }
            else -> { val a = target as WebFragment
                a.viewModel.viewModelScope.launch(Dispatchers.Main) { ShareDialogJob(a, message, false, !isLong, null).invoke(this, null) }
            }
        }
    }

    override fun showYViewWeb() { when (kind) {
        // Only the fragment host reacts, by calling onReady.
        0, 1 -> {}
        else -> (target as WebFragment).onReady()
    } }

    override fun onReceivedError() {
        when (kind) {
            0 -> {}
            1 -> { val a = target as BaseWebActivity
                // Loading is stopped first, then progress is forced to 100. Refreshing stops and
                // navigation buttons are re-enabled before the error view with its retry action
                // appears. The cast requires the stored web view to be a YNAWebView.
                a.webViewModel.webView?.let { (it as YNAWebView).stopLoading() }
                a.updateProgress(100); a.stopRefreshing(false); a.setNavButtonsEnabled(true)
                a.showErrorView(
                    a.getString(R.string.error_failed_to_load), null, a.getString(R.string.label_retry),
                        { ActivityActionLambda(a, 3).invoke() })
            }

            else -> { val a = target as WebFragment
                a.onPageReset()
                a.updateProgress(100)
                a.stopRefreshing(false)
                a.showError(a.getString(R.string.error_failed_to_load), null, null, null)
                // The fragment shows an inline error. While attached, it also shows a notice with
                // retry and close buttons and three callbacks.
                if (a.isAdded) {
                    AlertDialogs.showAlert(
                        a.requireActivity(), a.getString(R.string.popup_title_notice),
                        a.getString(R.string.error_failed_to_load), a.getString(R.string.label_retry), a.getString(
                            R.string.popup_button_close), ActivityActionCallback(a, 1), ActivityActionCallback(a, 2),
                        ActivityActionCallback(a, 3), true )
                }
            }
        }
    }

    override fun onReceivedHttpError() {
        when (kind) {
            0 -> {}
            1 -> { val a = target as BaseWebActivity
                // The recovery matches onReceivedError, except that retry uses action 4 instead of
                // 3 and the fragment shows no popup alert.
                a.webViewModel.webView?.let { (it as YNAWebView).stopLoading() }
                a.updateProgress(100); a.stopRefreshing(false); a.setNavButtonsEnabled(true)
                a.showErrorView(
                    a.getString(R.string.error_failed_to_load), null, a.getString(R.string.label_retry),
                    { ActivityActionLambda(a, 4).invoke() })
            }

            else -> { val a = target as WebFragment
                a.onPageReset()
                a.updateProgress(100)
                a.stopRefreshing(false)
                a.showError( a.getString(R.string.error_failed_to_load), null, null, null )
            }
        }
    }

    override fun onReceivedSslError( handler: SslErrorHandler?, error: SslError? ) {
        when (kind) {
            0 -> {}
            1 -> { val a = target as BaseWebActivity
                // The activity reuses this bridge's own onLoadStart and onReceivedError before the
                // SSL dialog, which drops any custom view and shows the error view. The possibly
                // null handler goes to two lambdas: modes 0 and 1 here, 2 and 3 for the fragment.
                // scrollDelay then runs in the view model scope.
                onLoadStart(); onReceivedError()
                a.stopRefreshing(false); a.setNavButtonsEnabled(true)
                AlertDialogs.showSslErrorDialog(
                    a, error, SslErrorLambda(handler, 0),
                    SslErrorLambda(handler, 1) )
                a.webViewModel.viewModelScope.launch { a.scrollDelay() }
            }

            else -> { val a = target as WebFragment
                a.onPageReset()
                a.updateProgress(100)
                a.stopRefreshing(false)
                if (a.isAdded) {
                    AlertDialogs.showSslErrorDialog(
                        a.requireActivity(), error, SslErrorLambda(handler, 2),
                        SslErrorLambda(handler, 3) )
                }
            }
        }
    }

    override fun onShowCustomView( view: View?, callback: WebChromeClient.CustomViewCallback? ) {
        when (kind) {
            0 -> {}
            // The custom-view container is made visible and stores the callback that onLoadStart
            // later uses to report the view hidden. The activity additionally hides its
            // flContentTwo overlay; the fragment has no such step.
            1 -> { val layout = (target as BaseWebActivity).getBinding()
                val customView = layout.webView
                if (customView.visibility != View.VISIBLE) customView.visibility = View.VISIBLE
                customView.addView(view)
                customView.customViewCallback = callback
                val overlay = layout.flContentTwo
                if (overlay.visibility == View.VISIBLE) overlay.visibility = View.GONE
            }

            else -> {
                val layout = (target as WebFragment).binding?.contentInclude
                if (layout != null) {
                    val customView = layout.webView
                    if (customView.visibility != View.VISIBLE) customView.visibility = View.VISIBLE
                    customView.addView(view)
                    customView.customViewCallback = callback
                }
            }
        }
    }
}
