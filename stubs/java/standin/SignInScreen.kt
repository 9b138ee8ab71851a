/*
 * The screen that the sign-in stand-ins of stubs/ (Google Sign-In, Kakao, Naver; their SDKs are
 * sign-in services that can't be had here) show in place of their provider's sign-in page: the
 * user signs in or cancels, and the stand-in answers the app as its SDK would. Leaving the screen
 * any other way (back) is a cancel. It holds no account, password or key.
 */
package standin

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

abstract class SignInScreen : Activity() {
    private var answered = false

    /** The provider's name, shown on the screen. */
    protected abstract val provider: String

    protected abstract fun onSignIn()

    protected abstract fun onCancel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = "$provider sign-in (stand-in)" })
        layout.addView(Button(this).apply {
            id = android.R.id.button1
            text = "Sign in"
            setOnClickListener { answer(true) }
        })
        layout.addView(Button(this).apply {
            id = android.R.id.button2
            text = "Cancel"
            setOnClickListener { answer(false) }
        })
        setContentView(layout)
    }

    private fun answer(signIn: Boolean) {
        if (answered) return
        answered = true
        if (signIn) onSignIn() else onCancel()
        finish()
    }

    override fun onDestroy() {
        if (isFinishing && !answered) {
            answered = true
            onCancel()
        }
        super.onDestroy()
    }
}
