/*
 * Shows web pages in a WebView that is also the JavaScript bridge. The constructor sets up the
 * WebView settings and installs a BridgeWebViewClient and a BridgeWebChromeClient. Both clients
 * point back at this view as their bridge. Each @JavascriptInterface method passes a page call to
 * eventListener and does nothing while that listener is null. Touch handling marks each gesture as
 * horizontal or not, and a horizontal gesture disables a parent SwipeRefreshLayout until the
 * finger lifts. destroy drops the listener and both client back-references before the WebView is
 * torn down.
 */
package kr.torrivex.yhnews.webkit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Message
import android.webkit.WebChromeClient
import app.web.DefaultWebEventListener
import app.web.BridgeWebViewClient
import app.web.FileChooserData
import app.web.WebBridge
import app.web.WebEventListener
import kotlin.math.abs

@SuppressLint("SetJavaScriptEnabled")
class YNAWebView : WebView, WebBridge {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var eventListener: WebEventListener? = null

    @JvmField
    var suppressed = false
    @JvmField
    var pendingUrl: String? = null

    val webContentHeight: Int
        get() = 0

    /**
     * Both clients get this view as their bridge in the constructor and lose it in destroy, so
     * their callbacks reach eventListener only between those two points.
     */
    private val internalWebViewClient: BridgeWebViewClient = BridgeWebViewClient()
    private val internalWebChromeClient = BridgeWebChromeClient()

    /**
     * One instance exists for the whole life of the view, so every caller of getFileChooserInfo
     * shares the same object.
     */
    private val fileChooserData = FileChooserData()

    override fun getFileChooserInfo(): FileChooserData = fileChooserData
    // 제스처 분류용(수직/수평)
    private var horizontalSwipe = false
    /**
     * The start position is truncated to whole pixels and later compared against float positions
     * from ACTION_MOVE.
     */
    private var touchStartX = 0
    private var touchStartY = 0

    // 터치 중 부모 SwipeRefreshLayout 활성 상태 변경 허용 여부
    private var parentViewEnabledChangeAvailable = true

    /**
     * When this is false, onTouchEvent never changes the parent SwipeRefreshLayout's enabled
     * state, for any action.
     */
    override fun setParentViewEnabledChangeAvailable(available: Boolean) {
        parentViewEnabledChangeAvailable = available
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            textZoom = 100
            // Appends an app token to the default user agent of this instance's settings, so each
            // new view adds it exactly once.
            userAgentString += String.format(" YonhapNews-ko/%s", "7.2.00")
            databaseEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            // Multiple-window support makes the WebView call BridgeWebChromeClient.onCreateWindow
            // for window.open and target=_blank, instead of loading those links in this view.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }
        // The bridges are assigned before the clients are installed, so the first callbacks can
        // already reach eventListener through them.
        internalWebViewClient.bridge = this
        internalWebChromeClient.bridge = this
        setWebViewClient(internalWebViewClient)
        setWebChromeClient(internalWebChromeClient)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(this, true)
        // This view receives download callbacks itself, and onDownloadStart forwards them to the
        // listener.
        setDownloadListener(this)
    }

    /**
     * A fixed pixel threshold that is not scaled by screen density, so the same finger travel
     * counts as less movement on denser screens.
     */
    private val touchSlop = 10 // px

    override fun getWebHitTestResult(): HitTestResult = hitTestResult

    override fun getWebSettings(): WebSettings = settings

    override fun getWebUrl(): String? = url

    override fun setWebInitialScale(scale: Int) {
        setInitialScale(scale)
    }

    override fun setOnHandleUrlListener(listener: WebEventListener?) {
        this.eventListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setWebScrollChangedListener(listener: View.OnScrollChangeListener?) {
        setOnScrollChangeListener(listener)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // onInterceptTouchEvent blocks parent interception on ACTION_DOWN. Once the content hits
        // an edge, this hands interception back so the parent can take over the gesture.
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    // 웹에서 사용할 handle 메소드
    @JavascriptInterface
    override fun contentShare() {
        // Like the other @JavascriptInterface methods, this runs on the background thread WebView
        // uses for JavaScript calls, not on the UI thread.
        eventListener?.contentShare()
    }

    @JavascriptInterface
    override fun login(platform: String, removeCache: Boolean, userId: String?, isLogout: Boolean) {
        eventListener?.login(platform, removeCache, userId, isLogout)
    }

    @JavascriptInterface
    override fun logout(removeCache: Boolean) {
        eventListener?.logout(removeCache)
    }

    @JavascriptInterface
    override fun mappingOpen() {
        eventListener?.mappingOpen()
    }

    @JavascriptInterface
    override fun mappingClose() {
        eventListener?.mappingClose()
    }

    @JavascriptInterface
    override fun deviceId() {
        eventListener?.deviceId()
    }

    @JavascriptInterface
    override fun closeWebView() {
        eventListener?.closeWebView()
    }

    //더보기 메뉴 보이기
    @JavascriptInterface
    override fun openMenu() {
        eventListener?.openMenu()
    }

    //공유 팝업창 보이기 ( 본문
    @JavascriptInterface
    override fun showSharedPopup(shareSubject: String, shareTitle: String, shareUrl: String?) {
        eventListener?.showSharedPopup(shareSubject, shareTitle, shareUrl)
    }

    // 전체 메뉴 보이기
    @JavascriptInterface
    override fun showAllMenu() {
        eventListener?.showAllMenu()
    }

    // 폰트 설정 팝업창 보이기
    @JavascriptInterface
    override fun setFontSize(fontSize: String?) {
        eventListener?.setFontSize(fontSize)
    }

    /**
     * Clearing the listener and the back-references first means any late client or page callback
     * finds a null listener and does nothing.
     */
    override fun destroy() {
        eventListener = null
        internalWebViewClient.bridge = null
        internalWebChromeClient.bridge = null
        super.destroy()
    }

    // 독립실행 앱 팝업창 보이기
    @JavascriptInterface
    override fun showYViewWeb() {
        eventListener?.showYViewWeb()
    }

    // 공유 팝업창 보이기 ( 더보기 → 공유
    @JavascriptInterface
    override fun showSharedPopup() {
        eventListener?.showSharedPopup()
    }

    @JavascriptInterface
    override fun setButtonStyle(style: String) {
        eventListener?.setButtonStyle(style)
    }

    @JavascriptInterface
    override fun getDeviceId(): String? {
        // The page receives null whenever no listener is set.
        return eventListener?.getDeviceId()
    }

    @JavascriptInterface
    override fun getAppStatus(): String? {
        return eventListener?.getAppStatus()
    }

    @JavascriptInterface
    override fun clearNotificationBadge() {
        eventListener?.clearNotificationBadge()
    }

    @JavascriptInterface
    override fun clearCustomServiceBadge() {
        eventListener?.clearCustomServiceBadge()
    }

    @JavascriptInterface
    override fun showSearch() {
        eventListener?.showSearch()
    }

    @JavascriptInterface
    override fun showToast(str: String?, isShort: Boolean) {
        eventListener?.showToast(str, isShort)
    }

    @JavascriptInterface
    override fun refreshStart() {
        eventListener?.refreshStart()
    }

    @JavascriptInterface
    override fun refreshStop() {
        eventListener?.refreshStop()
    }

    @JavascriptInterface
    override fun controlFullScreen(enable: Boolean) {
        eventListener?.controlFullScreen(enable)
    }

    @JavascriptInterface
    override fun controlRefresh(enable: Boolean) {
        eventListener?.controlRefresh(enable)
    }

    @JavascriptInterface
    override fun controllTouchEvent(enable: Boolean) {
        eventListener?.controllTouchEvent(enable)
    }

    @JavascriptInterface
    override fun requestSocialLogin(platform: String, isRedirectView: Boolean) {
        eventListener?.requestSocialLogin(platform, isRedirectView)
    }

    @JavascriptInterface
    override fun requestReload() {
        eventListener?.requestReload()
    }

    @JavascriptInterface
    override fun subscribeBrandNewsTopic(id: String): Boolean {
        eventListener?.subscribeBrandNewsTopic(id)
        return false
    }

    @JavascriptInterface
    override fun unsubscripbeBrandNewsTopic(id: String): Boolean {
        eventListener?.unsubscripbeBrandNewsTopic(id)
        return false
    }

    @JavascriptInterface
    override fun subscribeReporterTopic(id: String): Boolean {
        eventListener?.subscribeReporterTopic(id)
        return false
    }

    @JavascriptInterface
    override fun unsubscripbeReporterTopic(id: String): Boolean {
        eventListener?.unsubscripbeReporterTopic(id)
        return false
    }

    @JavascriptInterface
    override fun printHtml() {
        // Printing goes through post because the JavaScript call arrives off the UI thread, and
        // WebView methods such as createPrintDocumentAdapter must run on it.
        post({
            // Inside the lambda, this still refers to the YNAWebView, because a Kotlin lambda does
            // not rebind this.
            val mWebView: YNAWebView = this

            // Get a reference to the activity if it is still there.
            (context as? Activity)?.let { activity ->
                activity.getSystemService(Context.PRINT_SERVICE)?.let { printServices ->
                    val printManager = printServices as PrintManager
                    val printAdapter = mWebView.createPrintDocumentAdapter("YonhapNewsPrint")

                    val jobName = "PrintJob"
                    val builder = PrintAttributes.Builder()
                    // Only the paper size is set, to ISO A4, and every other print attribute is
                    // left at the builder's default.
                    builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)

                    printManager.print(jobName, printAdapter!!, builder.build())
                }
            }
        })
    }

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        eventListener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_DOWN starts a new gesture, so the horizontal flag is reset there and the start
        // point is recorded.
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            horizontalSwipe = false
            touchStartX = event.x.toInt()
            touchStartY = event.y.toInt()
        } else if (event?.actionMasked == MotionEvent.ACTION_MOVE) {
            val dx = event.x - touchStartX
            val dy = event.y - touchStartY
            // The direction is decided only after the finger moves more than touchSlop on some
            // axis. For example, from (100,100) to (115,105) gives dx=15 and dy=5, which is
            // horizontal. From (100,100) to (103,108) neither value exceeds 10, so nothing is
            // decided yet.
            if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                // 가로가 명확히 크면 수평 스와이프, 아니면 수직/저속 패닝
                if (abs(dx) > abs(dy)) {
                    // The flag is never set back to false during a move, so a gesture stays
                    // horizontal until the next ACTION_DOWN.
                    horizontalSwipe = true
                }
            }
            // 수평 스와이프 중에는 부모 SwipeRefreshLayout 비활성
            if (parentViewEnabledChangeAvailable && (parent == null || parent is SwipeRefreshLayout)) {
                (parent as? SwipeRefreshLayout)?.let { swipe ->
                    if (swipe.isEnabled == horizontalSwipe) {
                        // Writes only when the state differs: a horizontal gesture disables the
                        // parent, and any other gesture leaves it enabled. A null parent passes
                        // the check above, but the safe cast skips it.
                        swipe.isEnabled = horizontalSwipe.not()
                    }
                }
            }
        } else if (event?.actionMasked == MotionEvent.ACTION_UP || event?.actionMasked == MotionEvent.ACTION_CANCEL) {
            // 복구: 부모의 리프레시(위로) 동작 허용
            if (parentViewEnabledChangeAvailable && (parent == null || parent is SwipeRefreshLayout)) {
                (parent as? SwipeRefreshLayout)?.let { swipe ->
                    if (swipe.isEnabled.not()) {
                        // Re-enables the parent when the gesture ends, even if something else had
                        // disabled it during the touch.
                        swipe.isEnabled = true
                    }
                }
            }

        }
        // The base WebView still receives every event, so scrolling and clicks work whatever
        // happens to the parent.
        return super.onTouchEvent(event)
    }

    override fun onScrollChanged(id: Int, yy: Int, oid: Int, oyy: Int) {
        super.onScrollChanged(id, yy, oid, oyy)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if(event?.actionMasked == MotionEvent.ACTION_DOWN) {
            // Asks the parent not to steal this gesture from the first touch onward, until
            // onOverScrolled hands interception back.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(event)
    }
}

/**
 * Forwards WebChromeClient events to the listener of the bridge, as BridgeWebViewClient does for
 * page events: load progress, the full-screen (video) view, and new windows. A new window
 * (window.open or target=_blank) gets a temporary YNAWebView whose DefaultWebEventListener hands
 * its first URL to the bridge's listener (onHandleUrl) and destroys it.
 */
class BridgeWebChromeClient : WebChromeClient() {

    var bridge: WebBridge? = null

    /**
     * Read again on each callback, so any change made through setOnHandleUrlListener or destroy
     * takes effect at once. A null bridge gives a null listener.
     */
    private val listener: WebEventListener?
        get() = (bridge as YNAWebView?)?.eventListener

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        listener?.onProgressChanged(newProgress)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        listener?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        listener?.onHideCustomView()
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Returning false tells the WebView that no window was created.
        val owner = bridge as YNAWebView? ?: return false
        if (resultMsg == null) return false
        val child = YNAWebView(owner.context, null)
        // Uses the owner's last hit test. Extra holds the URL or target under the touch and may be
        // null, for example when a script opens the window.
        val targetName = owner.hitTestResult.extra
        // The child starts with its own listener, not the owner's, so its first navigation can be
        // passed back to the owner's listener.
        child.setOnHandleUrlListener(DefaultWebEventListener(child, owner, isDialog, isUserGesture, resultMsg, targetName))
        (resultMsg.obj as WebView.WebViewTransport).webView = child
        // Delivering the message with the child set in the transport is what makes the WebView
        // load the new window's content into the child.
        resultMsg.sendToTarget()
        return true
    }
}
