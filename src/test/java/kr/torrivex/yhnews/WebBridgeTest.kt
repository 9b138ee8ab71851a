/*
 * Calls the page commands of YNAWebView on an article opened in SubWeb, the way the page would
 * call them, and checks each effect on the screen, the preferences, notifications or the server.
 * Before each test, setup starts ApiStubServer and registers the device with postSettingsInit. It
 * saves the returned settings and stores "push_token", because getAppStatus reports both. Commands
 * that need data from the page are answered through WebScreens.answer. PrintableWebView replaces
 * WebView's print adapter so that printHtml can be observed.
 */
package kr.torrivex.yhnews

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import app.api.RetrofitFactory
import app.viewmodel.PushSettingsViewModel
import app.weburl.WebUrlUtils
import com.google.gson.JsonParser
import kr.torrivex.yhnews.WebScreens.ARTICLE
import kr.torrivex.yhnews.WebScreens.answer
import kr.torrivex.yhnews.WebScreens.app
import kr.torrivex.yhnews.WebScreens.idle
import kr.torrivex.yhnews.WebScreens.load
import kr.torrivex.yhnews.WebScreens.open
import kr.torrivex.yhnews.WebScreens.page
import kr.torrivex.yhnews.WebScreens.view
import kr.torrivex.yhnews.WebScreens.waitFor
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import kr.torrivex.yhnews.webkit.YNAWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowWindowManagerImpl
import stub.server.ApiStubServer
import java.net.URL

/**
 * The page's commands to the app (window.inapp and window.AndroidWeb, YNAWebView's
 * @JavascriptInterface methods), each called as the page calls it on an article in SubWeb, and the
 * web view's SSL errors.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    private lateinit var server: ApiStubServer
    /**
     * The same YHN_APP file the app code uses, reopened on each access.
     */
    private val prefs get() = app.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)

    @Before
    fun start() {
        // The request is made synchronously through execute, so the settings exist on the server
        // before any test reads serverSettings.
        server = WebScreens.start()
        // The device as the start registers it on the push server
        val settings = RetrofitFactory.createV2Api(app).postSettingsInit("", YNAAppInfo.getDeviceId(app), "KR",
            APSSettingsBodyModel(isUseNotification = true, token = "push-token")).execute().body()
        // commit writes synchronously, so the token is in place before the page asks for the app
        // status.
        PushSettingsViewModel.saveSettings(app, settings)
        prefs.edit().putString("push_token", "push-token").commit()
    }

    @After
    fun stop() = WebScreens.stop(server)

    private fun article(): SubWeb = open(ARTICLE, SubWeb::class.java).also { load(it, "$ARTICLE?app=aos") }

    /** The device's push settings on the server. */
    private fun serverSettings() = JsonParser.parseString(URL(server.url() + "/aps/settings").openConnection()
        .apply { setRequestProperty("X-Aps-Device-Id", YNAAppInfo.getDeviceId(app)) }
        .getInputStream().reader().readText()).asJsonObject.getAsJsonObject("data")

    @Test
    fun shareCommandsSendThePageToTheShareSheet() {
        val web = article()
        // With arguments given, the share runs at once from them: the first becomes the subject
        // and the URL the text, with no reply from the page.
        page(web) { it.showSharedPopup("Headline", "Title", ARTICLE) }
        var send = shadowOf(web).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Headline", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(ARTICLE, send.getStringExtra(Intent.EXTRA_TEXT))

        // Without arguments the app asks the page for its title and URL
        for (command in listOf<(YNAWebView) -> Unit>({ it.showSharedPopup() }, { it.contentShare() })) {
            // With no arguments, the command waits for the page's JSON reply before it starts the
            // chooser.
            page(web, command)
            answer(web, """{"title":"Page","url":"$ARTICLE","contentId":""}""")
            send = shadowOf(web).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("Page", send.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(ARTICLE, send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun loginOpensTheLoginScreen() {
        val web = article()
        page(web) { it.login("KK", false, null, false) }
        // Login is started for a result, so it appears in nextStartedActivityForResult, not in
        // nextStartedActivity.
        val login = shadowOf(web).nextStartedActivityForResult.intent
        assertEquals(LoginWeb::class.java.name, login.component!!.className)
        assertEquals(WebUrlUtils.getLoginUrl(app), login.dataString)
    }

    @Test
    fun refreshCommandsTurnPullToRefreshOffAndOnAndReload() {
        val web = article()
        val refresh = web.getBinding().swipeRefresh
        page(web) { it.refreshStop() }
        assertFalse(refresh.isEnabled)
        page(web) { it.refreshStart() }
        assertTrue(refresh.isEnabled)
        // Taken before requestReload, so the assertion requires exactly one reload.
        val reloads = shadowOf(view(web)).reloadInvocations
        page(web) { it.requestReload() }
        assertEquals(reloads + 1, shadowOf(view(web)).reloadInvocations)
    }

    @Test
    fun badgeCommandsClearTheCountAndTheNotifications() {
        val web = article()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Each notification carries its push type in the PUSH_DATA_EXTRA_TYPE extra, which the
        // badge commands are expected to filter on.
        fun post(id: Int, type: Int) = notifications.notify(id, Notification.Builder(app, "test")
            .setSmallIcon(R.drawable.ic_app_notification_white).setExtras(Bundle().apply { putInt("PUSH_DATA_EXTRA_TYPE", type) }).build())
        // Ids 1, 2 and 3 have types 1, 2 and 0: clearNotificationBadge should remove only id 1,
        // clearCustomServiceBadge only id 2, and id 3 should remain.
        post(1, 1)
        post(2, 2)
        post(3, 0)
        // Both counts start above zero, so the reset to 0 can be seen.
        prefs.edit().putInt("NOTIFICATION_COUNT_ALARM", 3).putInt("NOTIFICATION_COUNT_CUSTOMER_CENTER", 2).commit()

        page(web) { it.clearNotificationBadge() }
        assertEquals(0, prefs.getInt("NOTIFICATION_COUNT_ALARM", -1))
        assertEquals(listOf(2, 3), shadowOf(notifications).activeNotifications.map { it.id }.sorted())
        page(web) { it.clearCustomServiceBadge() }
        assertEquals(0, prefs.getInt("NOTIFICATION_COUNT_CUSTOMER_CENTER", -1))
        assertEquals(listOf(3), shadowOf(notifications).activeNotifications.map { it.id })
    }

    @Test
    fun fontSizeIsKeptAndReachesTheNextPagesScript() {
        val web = article()
        // "4" is stored as 3 in TEXT_SIZE, yet the next page's script receives 4, one more than
        // the stored value.
        page(web) { it.setFontSize("4") }
        assertEquals(3, prefs.getInt("TEXT_SIZE", -1))
        load(web, "$ARTICLE?app=aos")
        assertEquals("javascript:Yna_ArticleOption.fontSize(4);", shadowOf(view(web)).lastEvaluatedJavascript)
        // A value with no number in it is no crash: the size falls back to small
        page(web) { it.setFontSize("large") }
        // With no digits in the text, the stored size is 1.
        assertEquals(1, prefs.getInt("TEXT_SIZE", -1))
    }

    /** The drawer slides as the screen draws its frames (nothing draws them here). */
    private fun slide(web: BaseWebActivity) = repeat(50) {
        // Each round runs the queued messages and then advances the drawer's scroll by one step;
        // 50 rounds are expected to finish the slide.
        idle()
        web.drawerBinding!!.drawerLayout.computeScroll()
    }

    @Test
    fun menuCommandsOpenTheSideMenu() {
        val web = article()
        page(web) { it.openMenu() }
        // openMenu first evaluates a script that asks the page for SITE_DATA, so the reply must
        // wait until that script has run.
        waitFor { shadowOf(view(web)).lastEvaluatedJavascript.contains("SITE_DATA") }
        answer(web, """{"SITE_NAME":"news","PAGE_NAME":"view"}""")
        slide(web)
        assertTrue(web.isDrawerOpen())

        web.toggleDrawer(false)
        slide(web)
        assertFalse(web.isDrawerOpen())
        // A reply with only SITE_NAME is still expected to open the drawer.
        page(web) { it.showAllMenu() }
        answer(web, """{"SITE_NAME":"news"}""")
        slide(web)
        assertTrue(web.isDrawerOpen())
    }

    @Test
    fun toastShowsItsMessageAndCloseClosesTheScreen() {
        val web = article()
        page(web) { it.showToast("Saved", false) }
        // The toast is added as a view to the activity's window manager, so it is found among the
        // views that the shadow records.
        val shown = Shadow.extract<ShadowWindowManagerImpl>(web.windowManager).views
            .mapNotNull { it.findViewById<TextView>(R.id.toast_tv_content)?.text?.toString() }
        assertEquals(listOf("Saved"), shown)

        page(web) { it.closeWebView() }
        assertTrue(web.isFinishing)
    }

    @Test
    @Config(shadows = [PrintableWebView::class])
    fun printMakesThePagesPrintDocument() {
        // documents lives in a companion object and outlasts a single test, so it is cleared
        // first.
        PrintableWebView.documents.clear()
        val web = article()
        page(web) { it.printHtml() }
        assertEquals(listOf("YonhapNewsPrint"), PrintableWebView.documents)
    }

    @Test
    fun appStatusAndDeviceIdDescribeTheDeviceAppAndPush() {
        val web = article()
        var status = ""
        var deviceId: String? = null
        page(web) {
            // Both values are read inside page, on the same path the page's calls take;
            // getAppStatus must not return null.
            status = it.getAppStatus()!!
            deviceId = it.getDeviceId()
        }
        assertEquals(YNAAppInfo.getDeviceId(app), deviceId)
        val json = JsonParser.parseString(status).asJsonObject
        val device = json.getAsJsonObject("device")
        assertEquals(deviceId, device.get("id").asString)
        assertEquals("push-token", device.get("pushToken").asString)
        // pushTokenSeq must equal the _id that the server holds for this device id.
        assertEquals(serverSettings().get("_id").asString, device.get("pushTokenSeq").asString)
        assertEquals("7.2.00", json.getAsJsonObject("app").get("version").asString)
        // "Y" follows from isUseNotification = true in the settings registered during setup.
        assertEquals("Y", json.getAsJsonObject("pushAppSetting").get("received").asString)

        // The page's call for the id runs its script with the id's digits
        page(web) { it.deviceId() }
        // The id is passed to the script with every character that is not a digit removed.
        assertEquals("javascript:airec.getAPI(\"" + deviceId!!.filter { it.isDigit() } + "\");",
            shadowOf(view(web)).lastEvaluatedJavascript)
    }

    @Test
    fun sslErrorOffersProceedOrCancelInQaModeWithTheUrlShownAndElseCancels() {
        val web = article()
        val answers = mutableListOf<String>()
        // Records each call, so the test sees whether the client proceeded, cancelled or has not
        // yet answered.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        val error = SslError(SslError.SSL_EXPIRED, null as SslCertificate?, "https://m.news.example/x")
        shadowOf(view(web)).webViewClient.onReceivedSslError(view(web), handler, error)
        // With the QA URL display off, the client is expected to cancel straight away, without
        // waiting for any dialog.
        idle()
        assertEquals(listOf("cancel"), answers)

        // With it on, each error shows a dialog that includes the failing URL and holds its answer
        // until a button is tapped: positive proceeds and negative cancels.
        QASharedData.setQAShowWebUrl(web, true)
        for (button in listOf(R.id.alert_tv_positive, R.id.alert_tv_negative)) {
            answers.clear()
            shadowOf(view(web)).webViewClient.onReceivedSslError(view(web), handler, error)
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.findViewById<TextView>(R.id.alert_tv_message)!!.text.contains("https://m.news.example/x"))
            // No answer may be given before the tap.
            assertEquals(listOf<String>(), answers)
            dialog.findViewById<View>(button)!!.performClick()
            assertEquals(listOf(if (button == R.id.alert_tv_positive) "proceed" else "cancel"), answers)
        }
    }
}

/** A web view whose engine makes print documents (under Robolectric there is no engine to make one). */
@Implements(WebView::class)
class PrintableWebView : ShadowWebView() {
    companion object {
        /**
         * Shared by every instance of the shadow, so the test can read the names after the web
         * view made its adapter.
         */
        val documents = mutableListOf<String>()
    }

    @Implementation
    protected fun createPrintDocumentAdapter(documentName: String): PrintDocumentAdapter {
        documents += documentName
        return object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?,
                callback: LayoutResultCallback?, extras: Bundle?) {}
            override fun onWrite(pages: Array<out PageRange>?, destination: ParcelFileDescriptor?,
                cancel: CancellationSignal?, callback: WriteResultCallback?) {}
        }
    }
}
