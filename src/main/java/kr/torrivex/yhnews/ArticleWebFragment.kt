/*
 * Shows one web viewer page inside the shared WebFragment layout and sends in-page link clicks to
 * other screens. The page is loaded or reloaded through handleIntent when the push-enabled
 * LiveData from mainViewModel emits true. handleIntent hides the WebView while it loads, and
 * onReady shows it again half a second later. shouldOverrideUrl sorts each link with regex lists
 * from AppLinkRules: blacklisted links go to the fallback opener, allowed links open MainWeb or
 * SubWeb, and the rest also go to the fallback. Each routed case then calls finish, which sets
 * push-enabled to false, and many other WebFragment hooks do nothing here.
 */
package kr.torrivex.yhnews

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.databinding.DataBindingUtil
import app.binding.ContentBaseBinding
import app.binding.WebViewBaseBinding
import app.theme.SharedUtils
import app.util.ContextRunner
import app.viewmodel.WebViewViewModel
import app.weburl.AccessibilityUtil
import app.config.ConfigHolder
import app.consent.AlertDialogs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.torrivex.yhnews.webkit.YNAWebView
import app.weburl.WebUrlUtils

class ArticleWebFragment : WebFragment() {
    /**
     * Registered in onViewCreated. A null value counts as false, and the same value decides
     * whether the WebView may change its parent view's enabled state.
     */
    val mainObserver = Observer<Boolean?> { enabled ->
        viewModel.webView?.setParentViewEnabledChangeAvailable(enabled == true)
        // The viewer's page is loaded (or reloaded) each time the viewer opens.
        if (enabled == true) handleIntent(null)
    }

    companion object {
        const val NONE = 0
    }

    override fun pauseWebView() {
        val webView = viewModel.webView
        // There is nothing to pause before a WebView exists, and any WebView that is not a
        // YNAWebView would throw ClassCastException at this cast.
        if (webView != null) {
            (webView as YNAWebView).onPause()
        }
    }

    override fun takeCachedWebView(activity: FragmentActivity): YNAWebView {
        // Inflates item_web with no parent and without attaching it, so the returned WebView is
        // not yet in any view tree.
        val binding = DataBindingUtil.inflate<WebViewBaseBinding>(layoutInflater, R.layout.item_web, null, false)
        binding.webView.let { return it as YNAWebView }
    }

    override fun registerBackCallback() {}

    override fun cancelBackCallback() {}

    override fun initOnStart() {
        WebViewViewModel.resumeWebView(viewModel)
    }

    override fun updateProgress(progress: Int) {}

    override fun finish() {
        // Only sets push-enabled to false. mainObserver then receives false and turns off the
        // WebView's parent-enabled change.
        mainViewModel.setPushEnabled(false)
    }

    override fun onPageVisible(hide: Boolean) {
        // The progress bar is shown for either value of hide. hide only decides whether
        // loadingLayout takes clicks: false makes it clickable and true does not.
        binding?.contentInclude?.includedTitle?.let { includedTitle ->
            includedTitle.progressBar.visibility = View.VISIBLE
            includedTitle.loadingLayout.isClickable = !hide
        }
    }

    override fun handleIntent(intent: Bundle?) {
        // Resets the loading UI and hides the WebView until onReady makes it visible, so the old
        // page is not seen while the new one loads.
        hideNavLoading()
        onPageVisible(false)
        (viewModel.webView as? WebView)?.visibility = View.INVISIBLE
        val refWebUrls = WebUrlUtils.loadRefWebUrls(requireActivity())
        // refWebUrls may be null, and in that case null is passed on to withAppQuery.
        val cloneHomeWebUrl = WebUrlUtils.withAppQuery(WebUrlUtils.withAppQuery(refWebUrls?.YVIEWER))
        // The comparison is case-sensitive. An exact match is reloaded instead of loaded again,
        // and a null WebView compares unequal to a non-null URL, so it takes the load branch.
        if (viewModel.webView?.webUrl.equals(cloneHomeWebUrl, ignoreCase = false)) {
            reloadPage()
        } else {
            viewModel.loadUrl(cloneHomeWebUrl)
        }
    }

    override fun inflateNavBar(contentBinding: ContentBaseBinding) {}

    override fun getNavHeight(): Int {
        // Adds 60 dp, converted to pixels with this fragment's resources, to the base nav height.
        return ContextRunner.dpToPx(resources, 60.0f) + super.getNavHeight()
    }

    override fun getTopOffset(): Int {
        return 8
    }

    override fun onNavigationChanged(hide: Boolean) {
        // Any nav bar change reloads the page, whatever the value of hide.
        reloadPage()
    }

    override fun onResume() {
        super.onResume()
        // If the fragment is detached, requireActivity below would throw, so the method stops
        // here.
        if (!isAdded) {
            return
        }
        // When config allows dark mode, the stored darkmode_setting picks the WebView theme, or
        // DEFAULT_MODE if none is stored. Otherwise the WebView is forced to LIGHT_MODE.
        if (ConfigHolder.config.app.darkModeAvailable) {
            val context: Context = requireActivity()
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
            val savedMode = if (sharedPreferences == null) null else sharedPreferences.getString("darkmode_setting", "DEFAULT_MODE") as String
            val currentTheme = savedMode ?: "DEFAULT_MODE"
            SharedUtils.switchACLIfNeeded(viewModel.webView as? WebView, currentTheme)
        } else {
            SharedUtils.switchACLIfNeeded(viewModel.webView as? WebView, "LIGHT_MODE")
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity as lifecycle owner, so the observer stays active as long as the
        // activity, not just this fragment's view.
        mainViewModel.getPushEnabledState().observe(requireActivity(), mainObserver)
        binding?.let { contentBaseBinding ->
            val contentInclude = contentBaseBinding.contentInclude
            // This viewer turns off pull-to-refresh and hides flContentFour.
            contentInclude.swipeRefresh.isEnabled = false
            contentInclude.flContentFour.visibility = View.GONE
        }
        (viewModel.webView as? YNAWebView)?.apply {
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollBarEnabled(false)
        }
        // Starts off; mainObserver turns it on when push-enabled becomes true.
        viewModel.webView?.setParentViewEnabledChangeAvailable(false)
    }

    override fun onPageReset() {
        // Undoes onPageVisible: the progress bar is hidden and the loading layout stops taking
        // clicks.
        binding?.contentInclude?.includedTitle?.let { includedTitle ->
            includedTitle.progressBar.visibility = View.GONE
            includedTitle.loadingLayout.isClickable = false
        }
    }

    override fun onReady() {
        // Runs in the view model's scope, so it is tied to the view model and not to this
        // fragment. The 500 ms wait delays showing the WebView that handleIntent hid.
        viewModel.viewModelScope.launch {
            delay(500L)
            (viewModel.webView as? WebView)?.visibility = View.VISIBLE
            onPageVisible(false)
        }
    }

    override fun updateAccessibility() {
        binding?.let { contentBaseBinding ->
            AccessibilityUtil.applyWebViewAccessibility(contentBaseBinding.root, 0, null)
            val webView = viewModel.webView
            if (webView != null) {
                AccessibilityUtil.applyWebViewAccessibility(webView as YNAWebView, 1, null)
            }
        }
    }

    override fun handleArguments(arguments: Bundle?) {}

    override fun onPageFinished(view: WebView?, url: String?) {
        // After each page finishes loading, window.print is replaced, so a print call from the
        // page logs printHtml and calls window.inapp.printHtml instead of the browser's print.
        viewModel.evaluateJavascript("window.print = function() { \n    console.log(\"printHtml\");\n    window.inapp.printHtml();\n}", null)
    }

    override fun shouldOverrideUrl(view: WebView?, url: Uri?): Boolean {
        // Once the fragment is detached, the WebView handles the URL itself.
        if (!isAdded) {
            return false
        }
        val urlString = url?.toString()
        // A null or empty URL shows an error and a dialog whose first two callbacks reload the
        // WebView and whose third finishes the activity. The WebView is then left to handle the
        // URL.
        if (urlString.isNullOrEmpty() || url == Uri.EMPTY) {
            showError(getString(R.string.error_failed_to_load), null, null, null)
            val requireActivity = requireActivity()
            AlertDialogs.showConfirmDialog(requireActivity, getString(R.string.popup_title_notice), getString(R.string.error_failed_to_load), getString(R.string.label_retry), getString(R.string.popup_button_close), {
                (viewModel.webView as YNAWebView?)?.reload()
            }, {
                (viewModel.webView as YNAWebView?)?.reload()
            }, {
                requireActivity.finish()
            })
            return false
        } else {
            hideNavLoading()
            val context: Context = requireActivity()
            // The blacklist is checked first. A regex found anywhere in the URL sends it to the
            // fallback opener and ends the viewer.
            val blackListPatterns = AppLinkRules.getBlackListUrlPatterns() as List<Regex>?
            if (blackListPatterns != null && urlString.isNotEmpty()) {
                val matchedPattern = blackListPatterns.firstOrNull { pattern ->
                    pattern.find(urlString) != null
                }
                if (matchedPattern != null) {
                    AppLinkRules.openFallbackUrl(
                        context, Uri.parse(urlString) ?: Uri.EMPTY
                    )
                    finish()
                    return true
                }
            }
            // A URL matching an allowed domain stays in the app, and the sub-URL patterns then
            // choose between MainWeb and SubWeb.
            val allowedDomainPatterns = AppLinkRules.getAllowedDomainPatterns() as List<Regex>?
            if (allowedDomainPatterns != null && urlString.isNotEmpty()) {
                val matchedPattern = allowedDomainPatterns.firstOrNull { pattern ->
                    pattern.find(urlString) != null
                }
                if (matchedPattern != null) {
                    val subPatterns = AppLinkRules.getSubUrlPatterns() as List<Regex>?
                    if (subPatterns != null && urlString.isNotEmpty()) {
                        val matchedSubPattern = subPatterns.firstOrNull { pattern ->
                            pattern.find(urlString) != null
                        }
                        if (matchedSubPattern != null) {
                            // Home URIs reopen MainWeb with the app query added to the URL.
                            if (WebUrlUtils.isHomeUri(context, Uri.parse(urlString) ?: Uri.EMPTY)) {
                                val intent = Intent().setComponent(ComponentName(context, MainWeb::class.java))
                                intent.setFlags(603979776)
                                intent.setData(Uri.parse(WebUrlUtils.withAppQuery(urlString)) ?: Uri.EMPTY)
                                ContextCompat.startActivity(context, intent, null)
                                finish()
                                return true
                            } else {
                                val intent = Intent().setComponent(ComponentName(context, SubWeb::class.java))
                                intent.setFlags(536870912)
                                intent.setData(Uri.parse(WebUrlUtils.withAppQuery(urlString)) ?: Uri.EMPTY)
                                // URLs that also match SUB_ARTICLE_URL_PATTERNS tell SubWeb,
                                // through the ad banner extra, to show its banner.
                                val googleAdBannerPatterns = AppLinkRules.urlPatterns["SUB_ARTICLE_URL_PATTERNS"] as List<Regex>?
                                if (googleAdBannerPatterns != null && urlString.isNotEmpty()) {
                                    val matchedAdPattern = googleAdBannerPatterns.firstOrNull { pattern ->
                                        pattern.find(urlString) != null
                                    }
                                    if (matchedAdPattern != null) {
                                        intent.putExtra("EXTRA_GOOGLE_AD_BANNER_VISIBLE", true)
                                    }
                                }
                                ContextCompat.startActivity(context, intent, null)
                                finish()
                                return true
                            }
                        }
                    }
                    // An allowed domain with no sub-URL match, or with a null sub pattern list,
                    // opens MainWeb.
                    val intent = Intent().setComponent(ComponentName(context, MainWeb::class.java))
                    intent.setFlags(603979776)
                    intent.setData(Uri.parse(WebUrlUtils.withAppQuery(urlString)) ?: Uri.EMPTY)
                    ContextCompat.startActivity(context, intent, null)
                    finish()
                    return true
                }
            }
            // URLs outside every allowed domain, or any URL when the domain list is null, go to
            // the fallback opener. Returning true keeps the WebView from loading them.
            AppLinkRules.openFallbackUrl(context, Uri.parse(urlString) ?: Uri.EMPTY)
            finish()
            return true
        }
    }

    override fun onOverrideUrl(view: WebView?, request: WebResourceRequest?): Boolean {
        // Sends the request's URL through the same routing. A null request gives a null URL, which
        // takes the empty-URL error path.
        return shouldOverrideUrl(view, request?.url)
    }
}
