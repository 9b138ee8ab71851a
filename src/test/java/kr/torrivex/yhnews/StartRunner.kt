package kr.torrivex.yhnews

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the launcher activity of the manifest (or -Dstart.activity) under Robolectric,
 * with the application class and the stand-in API server, as a user who agrees to what it asks; follows it to the
 * screen it routes to, prints what that screen shows and writes a PNG (-Dstart.png, default target/start.png) of
 * a 1080x1920 phone screen. The first-run guide (Tutorial) is tapped away, and the screen that opened it goes on.
 * -Dstart.link gives the intent's link (a yhapp:// link or a web URL), -Dstart.extras its extras as
 * key=value;key=value (true/false and whole numbers are typed). Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartRunner {
    private val app get() = RuntimeEnvironment.getApplication()
    private val buttons = listOf(R.id.alert_tv_positive, R.id.tv_button_next, R.id.tv_button_agree)

    @Test
    fun start() {
        // frames only when the clock moves, so an endless animation doesn't keep the looper busy
        ShadowChoreographer.setPaused(true)
        val server = OldScreenTestSupport.startServer()
        try {
            var activity = launch(startIntent())
            // the screen that started the current one, and with what
            var opener: Activity? = null
            var openedWith: Intent? = null
            val answered = HashSet<Any>()
            var quietSince = System.currentTimeMillis()
            val end = System.currentTimeMillis() + 30000
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 5000) {
                // the app's clock moves with the real one, so its delayed steps run too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
                var acted = answerPermission(activity, answered) || answerDialog(answered)
                if (!acted && activity is Tutorial && opener != null) {
                    activity = answerTutorial(activity, opener, openedWith!!)
                    acted = true
                }
                val next = generateSequence { shadowOf(activity).nextStartedActivity }
                    .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
                if (next != null) {
                    println("-> ${describe(next)}")
                    val cls = next.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
                    if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
                        println("   (${next.component?.className ?: next.action} is not in the build: the start ends here)")
                        break
                    }
                    opener = activity
                    openedWith = next
                    activity = launch(next, taskRoot = false)
                    acted = true
                }
                if (acted) quietSince = System.currentTimeMillis()
            }
            show(activity)
        } finally {
            OldScreenTestSupport.stopServer(server)
        }
    }

    private fun startIntent(): Intent {
        val target = System.getProperty("start.activity").orEmpty()
        val intent = if (target.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent().setClassName(app, if (target.startsWith(".")) app.packageName + target else target)
        }
        System.getProperty("start.link").orEmpty().takeIf { it.isNotEmpty() }?.let {
            intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it)
        }
        System.getProperty("start.extras").orEmpty().split(';').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    /** Starts a screen; only the first is its task's root (a screen started from another one is not). */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, taskRoot: Boolean = true): Activity {
        println("start ${describe(intent)}")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        return controller.setup().get()
    }

    private fun answerPermission(activity: Activity, answered: MutableSet<Any>): Boolean {
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        if (!answered.add(request)) return false
        println("permission ${request.requestedPermissions.joinToString()}: granted")
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return true
    }

    private fun answerDialog(answered: MutableSet<Any>): Boolean {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !in answered } ?: return false
        answered.add(dialog)
        println("dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))
        val button = buttons.firstNotNullOfOrNull { dialog.findViewById<View>(it) }
        when {
            button != null -> button.performClick()
            dialog is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            else -> return false
        }
        return true
    }

    /** The first-run guide, tapped away as a user does: the screen that opened it gets its result and goes on. */
    private fun answerTutorial(tutorial: Activity, opener: Activity, intent: Intent): Activity {
        println("tutorial: tapped away")
        tutorial.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        shadowOf(opener).receiveResult(intent, shadowOf(tutorial).resultCode, shadowOf(tutorial).resultIntent)
        return opener
    }

    private fun show(activity: Activity) {
        println("screen ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        views(root).filterIsInstance<WebView>().forEach { println("  web: ${shadowOf(it).lastLoadedUrl}") }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog: Dialog ->
            println("  dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))
        }
        val width = 1080
        val height = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png") ?: "target/start.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: $file")
    }

    private fun describe(intent: Intent): String = listOfNotNull(
        intent.component?.className ?: intent.action,
        intent.dataString,
        intent.extras?.let { extras -> extras.keySet().sorted().joinToString(", ", "{", "}") { "$it=${extras.get(it)}" } },
    ).joinToString(" ")

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun texts(root: View): List<String> = views(root)
        .filter { it is TextView && it.isShown && !it.text.isNullOrBlank() }
        .map { (it as TextView).text.toString() }.toList()
}
