package kr.torrivex.yhnews

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import kr.torrivex.yhnews.data.YNARoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.ApiStubServer
import java.time.Duration

/** The pop-up web screen that AppLinkRules opens for a foreign link. */
@RunWith(RobolectricTestRunner::class)
class PopupWebTest {
    private lateinit var server: ApiStubServer
    private val app get() = RuntimeEnvironment.getApplication() as YonhapApplication

    @Before
    fun setUp() {
        // the loading view animates endlessly: frames come only when the clock is moved
        ShadowChoreographer.setPaused(true)
        server = OldScreenTestSupport.startServer()
    }

    @After
    fun tearDown() {
        OldScreenTestSupport.stopServer(server)
        YNARoom.YNADatabase.getDatabase(app).close()
        YNARoom.YNADatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun online(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun aLinkOfflineShowsTheNetworkErrorAndRetryReloadsThePage() {
        online(true)
        val intent = Intent(app, PopupWeb::class.java).setData(Uri.parse("https://www.other.example/page"))
        val popup = Robolectric.buildActivity(PopupWeb::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val error = popup.contentBinding!!.includedLayout!!

        online(false)
        assertTrue(popup.handleUrlString(null, "https://www.other.example/next"))
        assertEquals(View.VISIBLE, error.root.visibility)
        assertEquals(app.getString(R.string.error_failed_to_connect_to_network), error.messageText.text.toString())

        online(true)
        val web = shadowOf(popup.webViewModel.webView as android.webkit.WebView)
        val reloads = web.reloadInvocations
        error.executePendingBindings()
        error.actionText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, error.root.visibility)
        assertTrue(!popup.webViewModel.isErrorShown)
        assertEquals(reloads + 1, web.reloadInvocations)
    }
}
