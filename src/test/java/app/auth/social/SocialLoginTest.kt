package app.auth.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.Observer
import app.config.SdkError
import app.theme.SharedUtils
import app.viewmodel.activityFlowCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Social sign-in as the login page asks for it by provider code: the provider that the app
 * configured at start signs in on its SDK's screen (the stand-in's button1) and hands its owner a
 * token; a cancel (button2) hands it the error and no token.
 */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<LoginResult>()
    private val owner = Observer<LoginResult> { results.add(it) }

    private fun start(code: String): BaseLoginHandler {
        val handler = SharedUtils.getStateId(code)
        runBlocking { activityFlowCoroutine(handler, activity, true, owner) }
        shadowOf(Looper.getMainLooper()).idle()
        return handler
    }

    /** Opens the screen that the SDK started, and taps sign in or cancel. */
    private fun answer(intent: Intent, signIn: Boolean): Activity {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        screen.findViewById<Button>(if (signIn) android.R.id.button1 else android.R.id.button2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun nextScreen(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun googleSignsInOnItsScreenAfterTheSilentSignInAndCancelFails() {
        val google = start("GG")
        // No account yet: the silent sign-in asks for Google's screen
        val refresh = results.single()
        assertEquals(SdkError.needTokenRefresh.code, refresh.error!!.code)
        assertTrue(google.handleResult(shadowOf(answer(refresh.intent!!, true)).resultIntent))
        val signedIn = results.last()
        assertEquals(LoginType.GOOGLE, signedIn.type)
        assertFalse(signedIn.token.isNullOrEmpty())
        assertTrue(signedIn.success)

        google.logout()
        results.clear()
        start("GG")
        assertFalse(google.handleResult(shadowOf(answer(results.single().intent!!, false)).resultIntent))
        assertNull(results.last().token)
        assertNull(results.last().intent)
        assertNotNull(results.last().error)
    }

    @Test
    fun kakaoSignsInOnItsScreenAndCancelFails() {
        start("KK")
        answer(nextScreen(), true)
        assertEquals(LoginType.KAKAO, results.single().type)
        assertFalse(results.single().token.isNullOrEmpty())

        results.clear()
        start("KK")
        answer(nextScreen(), false)
        assertNull(results.single().token)
        assertNotNull(results.single().error)
    }

    @Test
    fun naverSignsInOnItsScreenOnceTheSdkHoldsItsClientAndCancelFails() {
        // Without a client id and secret in its store the SDK stops the sign-in
        start("NV")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(results.isEmpty())

        activity.getSharedPreferences("naver_login_stand_in", Context.MODE_PRIVATE).edit()
            .putString("CLIENT_ID", "client").putString("CLIENT_SECRET", "secret").commit()
        start("NV")
        answer(nextScreen(), true)
        assertEquals(LoginType.NAVER, results.single().type)
        assertFalse(results.single().token.isNullOrEmpty())

        results.clear()
        start("NV")
        answer(nextScreen(), false)
        assertNull(results.single().token)
        assertEquals("user_cancel", results.single().error!!.message)
    }
}
