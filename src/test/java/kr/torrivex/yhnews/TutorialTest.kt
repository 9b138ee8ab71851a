package kr.torrivex.yhnews

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first-run guide that the main screen opens: it shows its image, keeps clear of the system bars, and a tap closes it. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @After
    fun tearDown() {
        // the base screen's push-settings view model opened the app's database, which is kept once per process
        OldScreenTestSupport.resetRoom()
    }

    @Test
    fun guideShowsKeepsClearOfTheBarsAndATapClosesIt() {
        val tutorial = Robolectric.buildActivity(Tutorial::class.java).setup().get()
        val image = tutorial.findViewById<ImageView>(R.id.iv_image)!!
        assertNotNull(image.drawable)

        // the bars' insets (SDK 35 draws behind them) become the guide's margins
        val root = image.parent as View
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), androidx.core.graphics.Insets.of(0, 48, 0, 32)).build()
        ViewCompat.dispatchApplyWindowInsets(root, insets)
        val margins = root.layoutParams as android.view.ViewGroup.MarginLayoutParams
        assertEquals(48, margins.topMargin)
        assertEquals(32, margins.bottomMargin)

        root.performClick()
        assertTrue(tutorial.isFinishing)
    }
}
