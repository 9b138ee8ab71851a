/*
 * Hosts a YNAWebView in a pull-to-refresh layout with a title bar and a bottom navigation bar, and
 * routes the links it is asked to open. The web view is not created here: onCreateView takes it
 * from WebViewCache, as a fresh view on a first creation or as the saved one on recreation, and
 * stores it in the view model that every later call reads through web. onViewCreated then reads
 * the intent in the arguments and either loads its URL or sends it to another app and closes the
 * fragment. While pages load, shouldOverrideUrl, onPageFinished and the progress, title and error
 * methods update the views. Downloads keep their parameters in the view model so a later
 * permission grant can start them again, and the lifecycle methods add and remove the back
 * callback and pause and resume the web view.
 */
package kr.torrivex.yhnews

import app.weburl.AccessibilityUtil
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import android.webkit.WebChromeClient
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ContentBaseBinding
import app.binding.ItemContentBaseBinding
import app.binding.ItemSettingsBaseBinding
import app.consent.AlertDialogs
import app.util.ContextRunner
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.charset.Charset
import kotlin.math.min
import kr.torrivex.yhnews.webkit.YNAWebView
import app.viewmodel.GuardedObserver
import app.viewmodel.PushSettingsViewModel
import app.viewmodel.WebViewViewModel

/**
 * The web views that a window.open hands to a popup fragment (pendingWebView, taken once by the
 * fragment that shows it) and the one a fragment keeps over its recreation (savedWebView).
 */
object WebViewCache {
    /**
     * These are singleton fields, so a view held here stays reachable, with the context it was
     * built on, until a fragment takes it or clears it.
     */
    var pendingWebView: YNAWebView? = null
    var savedWebView: YNAWebView? = null
}

/**
 * 웹뷰 Fragment
 * 웹뷰 기능, WebView 콜백 인터페이스 구현, 파일 업로드 처리, 다운로드 처리
 * 에러 처리, 보조기능 등을 구현하고 있음.
 */
// Also called WebPopupFragment.
open class WebFragment() : Fragment() {

    /**
     * NONE_FLAG is 0, the same value as View.VISIBLE, so the default getTopOffset leaves the title
     * bar shown.
     */
    companion object {
        const val NONE_FLAG = 0
    }

    /**
     * Nulled in onDestroyView, and every method reads it with ?., so web view callbacks that
     * arrive after the view is gone do nothing.
     */
    var binding: ItemContentBaseBinding? = null
    /**
     * Set by inflateNavBar; adjustMargins, onPageFinished and updateAccessibility skip their nav
     * bar work while it is null.
     */
    var navBinding: ItemSettingsBaseBinding? = null

    /**
     * At most one callback is held: registerBackCallback adds one only while this is null, and
     * cancelBackCallback removes it and nulls the field.
     */
    var backCallback: OnBackPressedCallback? = null

    /**
     * Fragment-scoped view model holding the web view, the error flag, the pending download
     * parameters and the file chooser state.
     */
    val viewModel: WebViewViewModel by viewModels()

    /**
     * Assigned in onAttach, which runs before onViewCreated and onDestroyView, the two methods
     * that read it.
     */
    lateinit var mainViewModel: PushSettingsViewModel

    // The web view's events and script commands, for a fragment.
    private val urlListener = WebBridge(2, this)

    /**
     * Null until onCreateView stores a view, and stays null when neither cache field held one.
     */
    private val web: YNAWebView?
        get() = viewModel.webView as YNAWebView?

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { reloadPage() }

    /**
     * Any new topic state reloads the page. It is added with observeForever, which has no
     * lifecycle owner, so onDestroyView has to remove it or it would keep reloading and keep this
     * fragment reachable.
     */
    private val statusObserver =
        GuardedObserver<Boolean?> { reloadPage() }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts throw if the application is not a YonhapApplication or its lazy value is not a
        // PushSettingsViewModel.
        mainViewModel =
            (requireActivity().application as YonhapApplication).settingsViewModelLazy.value as PushSettingsViewModel
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DataBindingUtil.inflate<ItemContentBaseBinding>(inflater, R.layout.fragment_dialog_web_popup, container, false)
        binding = viewBinding
        viewBinding.apply {
            contentInclude.run {
                titleBinding.run {
                    clickListener = View.OnClickListener { finish() }
                    // The return value is used as a visibility constant, so an override must
                    // return VISIBLE, INVISIBLE or GONE.
                    root.visibility = getTopOffset()
                }
                // A first creation takes the pending view handed to this fragment; a recreation
                // takes the view saved by onSaveInstanceState. Either way, the view is detached
                // from its old parent first, because adding a view that still has a parent throws
                // IllegalStateException.
                val webView = if (savedInstanceState == null) {
                    takeCachedWebView(requireActivity())?.also { webView ->
                        (webView.parent as? ViewGroup)?.removeView(webView)
                    }
                } else {
                    // Cleared at once so no other fragment reattaches the same view.
                    WebViewCache.savedWebView?.also { webView ->
                        WebViewCache.savedWebView = null
                        (webView.parent as? ViewGroup)?.removeView(webView)
                    }
                }
                viewModel.webView = webView
                webView?.setOnHandleUrlListener(urlListener)
                // The YNAWebView itself is registered as window.inapp; the print override injected
                // in onPageFinished calls its printHtml.
                web?.let { it.addJavascriptInterface(it, "inapp") }
                swipeRefresh.run {
                    if (webView != null) addView(webView)
                    // Before the first layout both measured sizes are 0, so the view falls back to
                    // MATCH_PARENT; afterwards it takes the layout's current pixel size.
                    webView?.layoutParams =
                        ViewGroup.LayoutParams(
                            if (measuredWidth > 0) measuredWidth else ViewGroup.LayoutParams.MATCH_PARENT,
                            if (measuredHeight > 0) measuredHeight else ViewGroup.LayoutParams.MATCH_PARENT
                        )

                    setColorSchemeColors(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.app_highlight,
                            null
                        )
                    )
                    setOnRefreshListener(refreshListener)
                }
            }
            // The nav bar goes into the content layout's flContentFour, and its buttons act on the
            // web view set up above.
            inflateNavBar(contentInclude)
        }
        return binding!!.root
    }

    /**
     * The activity argument is not read here. The default takes the pending view and clears the
     * field, so a second call returns null until the field is set again.
     */
    open fun takeCachedWebView(activity: FragmentActivity): YNAWebView? {
        val webView = WebViewCache.pendingWebView
        WebViewCache.pendingWebView = null
        return webView
    }

    /**
     * Shared by pull-to-refresh, the topic observer, the nav bar's reload button and the retry
     * dialog. It hides the error layout and resets the error flag before reloading, so a page that
     * loads again doesn't stay covered.
     */
    fun reloadPage() {
        viewModel.run {
            hideNavLoading()
            isErrorShown = false
            web?.reload()
        }
    }

    open fun getTopOffset(): Int {
        return NONE_FLAG
    }

    open fun inflateNavBar(binding: ContentBaseBinding) {
        // attachToRoot is true, so the bar is added straight into flContentFour.
        navBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_nav_web, binding.flContentFour, true)
        navBinding?.run {
            // The bar below the page (item_nav_web's nav_sub): back, forward, close and reload.
            settingsRow.visibility = View.GONE
            setClickListenerB(View.OnClickListener { web?.goBack() })
            setClickListenerA(View.OnClickListener { web?.goForward() })
            setBottomMenuListener(View.OnClickListener { finish() })
            setClickListenerC(View.OnClickListener { reloadPage() })
            // Because iconSix is hidden here, adjustMargins always takes its wider, not-alone
            // margins for this bar.
            iconSix.visibility = View.GONE
            iconEleven.visibility = View.GONE
            dividerSix.visibility = View.GONE
            iconEight.visibility = View.VISIBLE

            with(binding) {
                this.flContentThree.visibility = View.VISIBLE
                this.flContentFour.run {
                    with(layoutParams as ConstraintLayout.LayoutParams) {
                        // The container is set to 52 dp, which differs from the 40 dp returned by
                        // getNavHeight.
                        height = ContextRunner.dpToPx(this@WebFragment.resources, 52f)
                        this@run.layoutParams = this
                    }
                    requestLayout()
                }
            }

            adjustMargins(resources.configuration.orientation)
        }
    }

    open fun getNavHeight(): Int = ContextRunner.dpToPx(resources, 40f)


    override fun onStart() {
        super.onStart()
        // The callback is usually already there from onViewCreated, and then registerBackCallback
        // does nothing.
        initOnStart()
        updateAccessibility()
    }

    open fun initOnStart() {
        // Undoes the onPause that onStop applies through pauseWebView.
        WebViewViewModel.resumeWebView(viewModel)
        registerBackCallback()
    }

    override fun onResume() {
        super.onResume()
        // The screen adds its own back callback again on each resume; this one goes above it.
        cancelBackCallback()
        registerBackCallback()
    }

    /**
     * Above 90 the bar is hidden and its value left as it was. For example, 50 shows the bar at
     * 50, while 95, or the 100 sent by onPageFinished, hides it.
     */
    open fun updateProgress(progress: Int) {
        binding?.contentInclude?.run {
            progressBar.run {
                visibility = if (progress > 90) View.GONE else View.VISIBLE
                if (progress > 90) return@run
                setProgress(progress)
            }
        }
    }

    fun stopRefreshing(onlyCompleted: Boolean) {
        binding?.contentInclude?.run {
            swipeRefresh.run {
                // While pull-to-refresh is disabled, the spinner state is left as it is.
                if (isEnabled) isRefreshing = false
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onStart, so it is normally the first registration.
        registerBackCallback()

        mainViewModel.getTopicState().let { status ->
            status.observeForever(statusObserver)
            GuardedObserver.enable(statusObserver)
        }

        // Passes the saved state so that, after recreation, handleIntent finds the intent copied
        // by onSaveInstanceState before it looks at the arguments.
        handleArguments(savedInstanceState)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var intent: Intent? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later take the typed getParcelable; older releases only have the
            // untyped call.
            intent = arguments?.getParcelable("EXTRA_FRAGMENT_INTENT", Intent::class.java)
        } else {
            intent = arguments?.getParcelable("EXTRA_FRAGMENT_INTENT")
        }
        // Copies the arguments' intent into the saved state, the first place handleIntent looks.
        outState.putParcelable("EXTRA_FRAGMENT_INTENT", intent)
        // Parks the live view so the next onCreateView, given a non-null saved state, reattaches
        // the same view with its page.
        web?.let { webView ->
            WebViewCache.savedWebView = webView
        }
    }

    final override fun onDestroyView() {
        mainViewModel.getTopicState().removeObserver(statusObserver)
        // The saved view is dropped only when this fragment or its activity is going away for good
        // and the cache still holds this fragment's view. On a configuration change it is kept for
        // the recreated fragment.
        if ((isRemoving || activity?.isFinishing == true) && WebViewCache.savedWebView === web) {
            WebViewCache.savedWebView = null
        }
        binding?.let {
            binding = null
        }
        super.onDestroyView()
    }

    final override fun onStop() {
        super.onStop()
        // Pausing also removes the back callback, so back presses while stopped aren't handled
        // here.
        pauseWebView()
    }

    /**
     * Called only when the activity is not recreated for the change, so the margins must follow
     * the new orientation here.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustMargins(newConfig.orientation)
    }

    /**
     * A screen counts as a tablet when its shorter side is at least 600 dp. For example, 1080x2340
     * px at density 2.625 gives 1080 / 2.625 = 411, a phone. Tablets, and landscape outside
     * multi-window, get 100 dp side margins (84 dp if iconSix is shown) and a 100 dp top margin;
     * other cases get 40 dp (24 dp) and 40 dp.
     */
    fun adjustMargins(orientation: Int) {
        navBinding?.run {
            val displayMetrics = root.context.resources?.displayMetrics
            // 짧은 변이 600dp 이상이면 태블릿으로 판단
            val isTablet = displayMetrics != null &&
                    (min(displayMetrics.widthPixels, displayMetrics.heightPixels) / displayMetrics.density).toInt() >= 600
            // requireActivity throws when the fragment is not added, so a detached fragment is
            // treated as not in multi-window.
            val isMultiWindow = if (isAdded) requireActivity().isInMultiWindowMode else false
            val landscapeMode = (orientation ==
                    Configuration.ORIENTATION_LANDSCAPE && !isMultiWindow)
            val alone = iconSix.visibility == View.VISIBLE

            val leftBar = if (isTablet || landscapeMode) {
                if (alone) ContextRunner.dpToPx(resources, 84f) else ContextRunner.dpToPx(resources, 100f)
            } else if (alone) ContextRunner.dpToPx(resources, 24f) else ContextRunner.dpToPx(resources, 40f)
            iconTen.run {
                with(layoutParams as ConstraintLayout.LayoutParams) {
                    leftMargin = leftBar
                    this@run.layoutParams = this
                }
                requestLayout()
            }

            val rightBar = if (isTablet || landscapeMode) {
                if (alone) ContextRunner.dpToPx(resources, 84f) else ContextRunner.dpToPx(resources, 100f)
            } else if (alone) ContextRunner.dpToPx(resources, 24f) else ContextRunner.dpToPx(resources, 40f)
            iconEleven.run {
                with(layoutParams as ConstraintLayout.LayoutParams) {
                    rightMargin = rightBar
                    this@run.layoutParams = this
                }
                requestLayout()
            }

            // Unlike the side margins, the top margin does not depend on whether iconSix is shown.
            val topBar = if (isTablet || landscapeMode) {
                ContextRunner.dpToPx(resources, 100f)
            } else ContextRunner.dpToPx(resources, 40f)
            iconSeven.run {
                with(layoutParams as ConstraintLayout.LayoutParams) {
                    topMargin = topBar
                    this@run.layoutParams = this
                }
                requestLayout()
            }
        }
    }

    /**
     * Shows the page title, or the URL if the title is null. When the text is wider than the view
     * minus 40 dp, 40 dp of right padding is added; otherwise any padding is removed. At density 3
     * with a 600 px view, a 500 px title exceeds 480 and gets 120 px of padding. Before layout the
     * width is 0, so any title gets the padding.
     */
    fun updateTitle(newTitle: String?, backTitle: String?) {
        binding?.contentInclude?.run {
            titleBinding?.titleText?.run {
                val titleText = newTitle ?: backTitle
                with(paint.measureText(titleText).toInt()) {
                    if (this > measuredWidth - ContextRunner.dpToPx(resources, 40f)) {
                        if (paddingRight <= 0) {
                            setPadding(0, 0, ContextRunner.dpToPx(resources, 40f), 0)
                        }
                    } else {
                        if (paddingRight > 0) {
                            setPadding(0, 0, 0, 0)
                        }
                    }
                }
                text = titleText
            }
        }
    }

    // On a page's start the pull-to-refresh is enabled again, as the web base's setRefreshEnabled does.
    fun showLoading(enabled: Boolean) {
        binding?.contentInclude?.swipeRefresh?.isEnabled = enabled
    }

    /**
     * Hides includedLayout, the same layout that showError makes visible, and does nothing if it
     * is already hidden.
     */
    fun hideNavLoading() {
        binding?.contentInclude?.includedLayout?.root?.run {
            if (visibility != View.VISIBLE) return
            visibility = View.GONE
        }
    }

    /**
     * Shows includedLayout with t as its message, with the description and action hidden. The
     * empty click listener makes the layout clickable, so taps on it don't reach the web view
     * below.
     */
    fun showError(
        t: String?,
        d: String?,
        l: String?,
        i: (() -> Unit)?
    ) {
        binding?.contentInclude?.run {
            includedLayout?.run {
                setClickListener(View.OnClickListener { })
                root.run {
                    if (visibility != View.VISIBLE)
                        visibility = View.VISIBLE
                }
                messageText.run {
                    text = t
                }
                messageDescText.visibility = View.GONE
                actionText.visibility = View.GONE
            }
        }
    }


    /**
     * The callback goes back in the web history while it can, and otherwise closes the fragment.
     * The dispatcher calls the callback added most recently first, which is why onResume removes
     * this one and adds it again.
     */
    open fun registerBackCallback() {
        if (backCallback == null) {
            if (!isAdded) return

            requireActivity().onBackPressedDispatcher.also { dispatcher ->
                backCallback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        val webView = web
                        if (webView != null && webView.canGoBack()) webView.goBack() else finish()
                    }
                }
                dispatcher.addCallback(backCallback!!)
            }
        }
    }

    /**
     * Empty hooks for subclasses; of these, only onPageReset is called here, from onPageFinished.
     */
    open fun onNavigationChanged(enabled: Boolean) {
    }

    open fun onPageVisible(runOnceVisible: Boolean) {

    }

    open fun onReady() {
    }

    open fun onPageReset() {
    }

    open fun handleArguments(bundle: Bundle?) {
        handleIntent(bundle)
    }

    /**
     * Reads the deep-link intent and ends in one of four ways. A blacklisted URL or a yhapp link
     * leaves the app. A non-web scheme is started as another app's intent. A URL that is neither
     * direct nor on an allowed domain is opened elsewhere. Only what remains is loaded here. Every
     * branch that leaves, except the early missing-data returns, also closes the fragment.
     */
    open fun handleIntent(bundle: Bundle?) {
        val intent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable("EXTRA_FRAGMENT_INTENT", Intent::class.java)
                ?: arguments?.getParcelable("EXTRA_FRAGMENT_INTENT", Intent::class.java)
        } else {
            bundle?.getParcelable<Intent>("EXTRA_FRAGMENT_INTENT")
                ?: arguments?.getParcelable<Intent>("EXTRA_FRAGMENT_INTENT")
        }

        // An intent with no data, scheme or host returns without closing the fragment; an opaque
        // URI, for example, has no host.
        val intentUri = intent?.data ?: return
        val scheme = intentUri.scheme ?: return
        val host = intentUri.host ?: return
        if (scheme.isEmpty() || host.isEmpty()) return

        // 1) 딥링크에서 로딩할 URL 추출
        var url = if (scheme.startsWith("yhapp")) {
            if (host.startsWith("webview")) {
                val str = intentUri.getQueryParameter("url")
                str ?: ""
            } else null
        } else intentUri.toString()

        // 블랙리스트 막기
        val black = AppLinkRules.getBlackListUrlPatterns()
        // The match is tested on the extracted URL, but what goes out is the intent's own URI.
        if (!black.isNullOrEmpty() && !url.isNullOrEmpty()) {
            if (black.firstOrNull { (it as Regex).find(url) != null } != null) {
                openExternally(intentUri)
                finish(); return
            }
        }

        // 2) yhapp 스킴은 앱 내부 링크로 처리
        if (intentUri.scheme!!.startsWith("yhapp")) {
            if (!isAdded) {
                finish(); return
            }
            AppLinkRules.openUrlWithDefaults(requireActivity(), intentUri, null, null, 12)
            finish(); return
        }

        // 3) 웹 URL 이 아니면 외부 앱으로 연다
        if (!URLUtil.isNetworkUrl(url)) {
            if (!isAdded) {
                finish(); return
            }
            // An intent: URI is parsed; the component and selector are cleared and BROWSABLE is
            // added, so the link cannot target a specific component. A parse failure closes the
            // fragment without starting anything.
            val intentExternal = if (intentUri.scheme!!.startsWith("intent"))
                try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        // 외부 링크가 앱 내부 컴포넌트를 직접 지정하지 못하도록 제한
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                } catch (e: URISyntaxException) {
                    finish(); return
                }
            else Intent(Intent.ACTION_VIEW, intentUri)
            // The fallback is read from the parsed intent's extra or from the URI's query, and is
            // used only if starting the intent throws and the fallback is an http or https URL.
            val backUrl = intentExternal.getStringExtra("browser_fallback_url")
                ?: intentUri.getQueryParameter("browser_fallback_url")
            try {
                requireActivity().startActivity(intentExternal)
            } catch (t: Throwable) {
                if (URLUtil.isNetworkUrl(backUrl)) {
                    try {
                        requireActivity().startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(backUrl) ?: Uri.EMPTY
                            )
                        )
                    } catch (_: Throwable) {

                    }
                }
            }
            finish()
            return
        }

        // 바로 열 수 있는 URL 도, 허용 도메인도 아니면 외부로 연다
        val directNav = AppLinkRules.getDirectNavUrlPatterns()
        val isDirect = !directNav.isNullOrEmpty() &&
                !url.isNullOrEmpty() &&
                directNav.firstOrNull { (it as Regex).find(url) != null } != null
        if (!isDirect) {
            val allowed = AppLinkRules.getAllowedDomainPatterns()
            if (allowed.isNullOrEmpty() || url.isNullOrEmpty() ||
                allowed.firstOrNull { (it as Regex).find(url) != null } == null
            ) {
                openExternally(intentUri)
                finish(); return
            }
        }

        // 4) 웹 URL 로딩
        if (!url.isNullOrEmpty()) {
            if (URLUtil.isNetworkUrl(url)) {
                val extrasUrl =
                    intent!!.getStringExtra("EXTRA_NEW_WEB_PROPERTIES")
                // The referrer comes from the originalUrl parameter inside the
                // EXTRA_NEW_WEB_PROPERTIES extra and is URL-decoded once more here.
                val refererValue =
                    (extrasUrl?.let { Uri.parse(it) } ?: Uri.EMPTY).getQueryParameter("originalUrl")
                        ?.let {
                            if (Charset.isSupported("UTF-8")) URLDecoder.decode(
                                it,
                                "UTF-8"
                            )
                            else URLDecoder.decode(it)
                        }.orEmpty()
                // With a referrer, the page is loaded on the web view with a header and the error
                // flag is reset first; without one, loading goes through the view model.
                if (refererValue.isNotEmpty()) {
                    viewModel.run {
                        val headers = HashMap<String, String>()
                        if (refererValue.isNotEmpty()) headers["Referrer"] = refererValue
                        isErrorShown = false
                        web?.loadUrl(url, headers)
                    }
                } else {
                    viewModel.loadUrl(url)
                }
            }
        }
    }

    /**
     * Does nothing once detached, since requireActivity would throw.
     */
    fun openExternally(uri: Uri) {
        if (!isAdded) return
        AppLinkRules.openFallbackUrl(requireActivity(), uri)
    }

    /**
     * Returning false lets the web view load the URL itself, and true means it was handled here.
     * An empty or missing URI shows the error layout, offers a retry dialog and returns false. A
     * blacklisted URL goes out and returns true, http and https load in place, and other schemes
     * return whatever openUrlWithDefaults returns.
     */
    open fun shouldOverrideUrl(
        view: WebView?,
        uri: Uri?,
    ): Boolean {
        val url = uri?.toString() ?: ""
        if (uri == null || url.isEmpty() || uri == Uri.EMPTY) {
            showError(getString(R.string.error_failed_to_load), null, null, null)
            if (!isAdded) return false
            AlertDialogs.showConfirmDialog(
                requireActivity(),
                getString(R.string.popup_title_notice),
                getString(R.string.error_failed_to_load),
                getString(R.string.label_retry),
                getString(R.string.popup_button_close),
                { reloadPage() }, null, null
            )
            return false
        }

        // 블랙리스트 URL 은 외부에서 연다
        val black = AppLinkRules.getBlackListUrlPatterns()
        if (black != null && url.isNotEmpty()) {
            if (black.firstOrNull { (it as Regex).find(url) != null } != null) {
                openExternally(uri)
                return true
            }
        }

        if ((URLUtil.isNetworkUrl(url))
        ) {
            return false
        }
        return AppLinkRules.openUrlWithDefaults(requireActivity(), uri, null, null, 12)
    }

    /**
     * Runs after each load: it hides the progress bar, stops the spinner, sets the title and dims
     * the forward icon to 0.1 when there is no forward history. window.print is replaced again
     * after every load, because a new page replaces the script state.
     */
    open fun onPageFinished(view: WebView?, url: String?) {
        onPageReset()
        updateProgress(100)
        stopRefreshing(false)
        updateTitle(view?.title, url)
        navBinding?.apply {
            iconNine.run {
                if (viewModel.canGoForward()) {
                    (this@run).alpha = 1.0f
                } else {
                    (this@run).alpha = 0.1f
                }
            }
        }

        // window.print() 호출을 네이티브 printHtml 로 전달
        viewModel.evaluateJavascript(
            "window.print = function() { \n    console.log(\"printHtml\");\n    window.inapp.printHtml();\n}",
            null
        )
    }

    /**
     * Pops the top entry of the parent's back stack; once detached, nothing happens.
     */
    open fun finish() {
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Called again by the permission launcher when access is granted. If the rationale should be
     * shown, it offers the app settings and returns false; otherwise it restarts the download
     * saved in the view model by startDownload.
     */
    fun checkStoragePermission(): Boolean {
        if (!isAdded) return false
        requireActivity().run {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                AlertDialogs.showAlert(
                    this,
                    getString(R.string.popup_title_notice),
                    getString(R.string.error_dangerous_permission_denied),
                    getString(R.string.popup_button_setting),
                    getString(R.string.popup_button_cancel),
                    { openAppSettings(this) }, null, null, true
                )
                return false
            }
        }
        // The permission is there: the stored download starts again.
        val info = viewModel.downloadInfo
        DownloadHandler.requestDownload(
            requireActivity(), info.url, info.userAgent, info.contentDisposition, info.mimetype,
            storagePermissionLauncher
        )
        return true
    }

    /**
     * The parameters are stored before the permission check, so a grant that arrives later can
     * resume this download through checkStoragePermission.
     */
    fun startDownload(
        url: String?,
        userAgent: String?,
        disposition: String?,
        type: String?,
        contentLength: Long
    ) {
        if (!isAdded) return
        requireActivity().run {
            viewModel.downloadInfo.let {
                it.url = url
                it.userAgent = userAgent
                it.contentDisposition = disposition
                it.mimetype = type
                it.contentLength = contentLength
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                AlertDialogs.showAlert(
                    this,
                    getString(R.string.popup_title_notice),
                    getString(R.string.error_dangerous_permission_denied),
                    getString(R.string.popup_button_setting),
                    getString(R.string.popup_button_cancel),
                    { openAppSettings(this) }, null, null, true
                )
                return
            }
            DownloadHandler.requestDownload(
                this,
                url,
                userAgent,
                disposition,
                type,
                storagePermissionLauncher
            )
        }
    }

    /**
     * Opens this app's details page in the system settings through a package: URI.
     */
    private fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)
            )
        )
    }

    /**
     * Registered at construction, since registerForActivityResult has to be called before the
     * fragment is created. A denial does nothing.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) checkStoragePermission()
        }

    // The page's file chooser: the chosen files go back to the page, and the chooser is cleared.
    val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.currentFileChooser()?.let { chooser ->
                (chooser.filePathCallback as android.webkit.ValueCallback<Array<Uri>?>?)
                    ?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
                // parseResult gives null for a cancelled pick, so the page gets null then. The
                // chooser is cleared afterwards so the same callback isn't answered twice.
                chooser.filePathCallback = null
                chooser.fileChooserParams = null
            }
        }

    open fun onOverrideUrl(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Passes only the request's URL, so both callback forms share one rule set.
        return shouldOverrideUrl(view, request?.url)
    }

    /**
     * The icon and label arrays are listed in matching order (home, back, forward, refresh), so a
     * new icon needs its label at the same position.
     */
    open fun updateAccessibility() {
        binding?.let { binding ->
            web?.let { webView ->
                AccessibilityUtil.applyWebViewAccessibility(
                    webView, 1, focusable = false
                )
            }
        }
        navBinding?.let { navBinding ->

            val iconViews = arrayOf<View>(
                navBinding.iconSix,
                navBinding.iconTen,
                navBinding.iconNine,
                navBinding.iconSeven,
            )

            val subLabels = arrayOf<CharSequence>(
                getString(R.string.accessibility_nav_sub_home),
                getString(R.string.accessibility_nav_sub_backward),
                getString(R.string.accessibility_nav_sub_forward),
                getString(R.string.accessibility_nav_sub_refresh)
            )
            AccessibilityUtil.makeAccessible(iconViews, 0)
            AccessibilityUtil.setAccessibilityTexts(iconViews, subLabels)
        }
    }

    open fun pauseWebView() {
        // The callback is removed first; onStart and onResume add it again.
        cancelBackCallback()
        web?.onPause()
    }

    open fun cancelBackCallback() {
        // Removing it from the dispatcher and nulling the field lets the next registerBackCallback
        // add a fresh one.
        backCallback?.remove()
        backCallback = null
    }

}
