package app.weburl

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import java.net.URI
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.MobileAppMenuModel

object WebUrlUtils {

    // Replaces the host with the prefix followed by the last '-'-separated part of the original host.
    @JvmStatic
    fun applyDomainPrefix(url: String, prefix: String): String? = try {
        val uri = URI(url)
        val host = uri.host ?: return null
        val parts = host.split("-")
        val newHost = if (parts.size == 1) prefix + parts[0] else prefix + parts[parts.size - 1]
        URI(uri.scheme, uri.userInfo, newHost, uri.port, null, null, null).toString() +
            (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "") + (uri.rawFragment?.let { "#$it" } ?: "")
    } catch (e: Exception) {
        null
    }

    /**
     * Prefix "" or "re-" selects the production join host and any other prefix the QA one; scheme,
     * port, path, query and fragment are kept.
     */
    @JvmStatic
    fun toJoinDomain(url: String, prefix: String): String? = try {
        val uri = URI(url)
        if (uri.host == null) {
            null
        } else {
            val newHost =
                if (prefix == "" || prefix == "re-") "join.news.example"
                else "qa.join.news.example"
            URI(uri.scheme, uri.userInfo, newHost, uri.port, null, null, null).toString() +
                (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "") + (uri.rawFragment?.let { "#$it" } ?: "")
        }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun withAppQuery(url: String?): String =
        addQuery(url?.let { Uri.parse(it) } ?: Uri.EMPTY, "app", "aos")
            .toString()

    @JvmStatic
    fun rewriteMenuLinks(context: Context, model: MobileAppMenuModel) {
        val prefix = QASharedData.getWebDomainPrefix(context)
        // With no prefix and QA off, every link is left exactly as stored.
        if (prefix == "" && !QASharedData.isMawQA(context)) return

        val menus = model.MOBILE_APP_MENU?.MENUS ?: return
        val mainBottom = menus.firstOrNull { it.CATEGORY == "2MAINBOTTOM" } ?: return
        // If either category is missing, nothing is rewritten, not even REF_WEB_URLS.
        val appService = menus.firstOrNull { it.CATEGORY == "2APPSERVICE" } ?: return

        mainBottom.MENU?.forEachIndexed { i, menu ->
            val link = menu.LINK_VALUE ?: return@forEachIndexed
            if (link.startsWith("http")) {
                mainBottom.MENU?.get(i)?.LINK_VALUE =
                    applyDomainPrefix(link, prefix) ?: menu.LINK_VALUE
            }
        }

        rewriteLinks(prefix, appService.MENU)

        // A missing entry becomes null, because an empty string has no host.
        model.MOBILE_APP_CONFIG?.REF_WEB_URLS?.also { ref ->
            ref.HOME = applyDomainPrefix(ref.HOME ?: "", prefix)
            ref.ARTICLE = applyDomainPrefix(ref.ARTICLE ?: "", prefix)
            ref.FONT_PREVIEW = applyDomainPrefix(ref.FONT_PREVIEW ?: "", prefix)
            ref.MYPAGE = applyDomainPrefix(ref.MYPAGE ?: "", prefix)
            ref.YVIEWER = applyDomainPrefix(ref.YVIEWER ?: "", prefix)
            ref.LOGIN = toJoinDomain(ref.LOGIN ?: "", prefix)
            ref.PRIVACY = toJoinDomain(ref.PRIVACY ?: "", prefix)
            ref.JOIN_DOMAIN = toJoinDomain(ref.JOIN_DOMAIN ?: "", prefix)
        }
    }

    /**
     * Returns the first match anywhere in the text, such as "AKR" plus 17 digits.
     */
    @JvmStatic
    fun extractId(text: String?): String? {
        if (text == null || text.length == 0) return null
        val pattern = Regex("[APGMXID]{1}[A-Z]{2}[0-9]{17}")
        val matcher = pattern.find(text)
        return matcher?.value
    }

    @JvmStatic
    fun getLoginUrl(context: Context): String =
        withAppQuery(loadRefWebUrls(context)?.LOGIN)

    @JvmStatic
    fun getHomeUrl(context: Context): String =
        withAppQuery(loadRefWebUrls(context)?.HOME)

    @JvmStatic
    fun loadRefWebUrls(context: Context): MobileAppMenuModel.RefWebUrls? {
        val prefs = context.getSharedPreferences("YHN_APP", 0)
        val json = (if (prefs == null) null else prefs.getString("MOBILE_APP_CONFIG", "") as String) ?: ""
        val model = MobileAppMenuModel.parseMobileAppMenuModel(json) ?: return null
        // The stored JSON is parsed fresh on each call, so the prefix is applied once rather than
        // stacking.
        rewriteMenuLinks(context, model)
        return model.MOBILE_APP_CONFIG?.REF_WEB_URLS
    }

    @JvmStatic
    fun buildArticleUrl(context: Context, id: String?): String? {
        if (id == null || id.length == 0) return null
        val ref = loadRefWebUrls(context)
        val articleBase = ref?.ARTICLE ?: run {
            val uri = Uri.parse(getHomeUrl(context)) ?: Uri.EMPTY
            "${uri.scheme}://${uri.host}/view/"
        }
        return articleBase + id
    }

    @JvmStatic
    fun isHomeUri(context: Context, uri: Uri?): Boolean {
        if (uri == null) return false
        val home = Uri.parse(withAppQuery(getHomeUrl(context))) ?: Uri.EMPTY
        // An empty path and "/" are treated as the same path.
        val pathMatch =
            uri.path.equals(home.path, ignoreCase = false) ||
                ((uri.path == null || uri.path!!.length == 0) && home.path.equals("/", ignoreCase = false)) ||
                (uri.path.equals("/", ignoreCase = false) && (home.path == null || home.path!!.length == 0))
        // Scheme, host and path are compared case-sensitively, and the query is ignored.
        return uri.scheme.equals(home.scheme, ignoreCase = false) &&
            uri.host.equals(home.host, ignoreCase = false) &&
            pathMatch
    }

    @JvmStatic
    fun rewriteLinks(prefix: String, list: List<MobileAppMenuModel.AppGroupMenu>?) {
        list?.forEach { menu ->
            val link = menu.LINK_VALUE
            if (link != null && link.startsWith("http") && menu.LINK_TYPE != "EXTERN") {
                if (link.contains("www.news.example")) {
                    menu.LINK_VALUE = applyDomainPrefix(link, prefix) ?: menu.LINK_VALUE
                }
            }
            if (menu.MENU != null) {
                rewriteLinks(prefix, menu.MENU)
            }
        }
    }

    /** True while the screen is turned sideways. */
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    // The target that a push or widget carries (a content id or a URL), trimmed; null when blank.
    @JvmStatic
    fun trimTarget(target: String?): String? = target?.trim()?.takeIf { it.isNotEmpty() }

    // The detail page of a push or widget target: a web URL as it is, a content id as its article.
    @JvmStatic
    fun buildDetailUrl(context: Context, target: String?): String? =
        if (URLUtil.isNetworkUrl(target)) target else buildArticleUrl(context, target)

    // A page link to the web login page (REF_WEB_URLS.LOGIN, same scheme, host and path), which the
    // app opens as its own login screen.
    @JvmStatic
    fun isLoginRequiredUrl(context: Context, uri: Uri?): Boolean {
        if (uri == null || !uri.isHierarchical) return false
        val login = Uri.parse(withAppQuery(loadRefWebUrls(context)?.LOGIN ?: return false)) ?: return false
        return uri.scheme == login.scheme && uri.host == login.host && uri.path == login.path
    }

    // A page link that opens its own screen rather than loading in place: the home or the web
    // login page.
    @JvmStatic
    fun isNewWindowUrl(context: Context, uri: Uri?): Boolean =
        isHomeUri(context, uri) || isLoginRequiredUrl(context, uri)

    // The device has a network that reaches the internet.
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // A tablet-sized screen: 600dp or more on its shorter side.
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    // Adds key=value to the query unless the URL already carries that key.
    private fun addQuery(uri: Uri, key: String, value: String): Uri =
        if (uri.getQueryParameter(key) != null) uri else uri.buildUpon().appendQueryParameter(key, value).build()
}
