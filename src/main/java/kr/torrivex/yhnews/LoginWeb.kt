/*
 * Runs the login and account web pages as a SubWeb with a few changes. It picks a keyboard mode
 * for the target URL, trims the bottom bar, and returns RESULT_OK when login succeeds. The menu is
 * enabled only while signed in. A signed-in user pressing back on the login page closes the screen
 * directly instead of going back through the web history.
 */
package kr.torrivex.yhnews

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.ItemSettingsBaseBinding
import app.weburl.WebUrlUtils

class LoginWeb : SubWeb() {
    /**
     * Shows the progress bar but hides the title root. setLoading below shows both and makes the
     * loading layout clickable only while not loading.
     */
    fun showLoadingState() {
        val loadingLayout = getBinding().includedTitle
        loadingLayout.root.visibility = View.GONE
        loadingLayout.progressBar.visibility = View.VISIBLE
        loadingLayout.loadingLayout.isClickable = false
    }

    fun setLoading(loading: Boolean) {
        val loadingLayout = getBinding().includedTitle
        loadingLayout.root.visibility = View.VISIBLE
        loadingLayout.progressBar.visibility = View.VISIBLE
        loadingLayout.loadingLayout.isClickable = !loading
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = this.getTargetUrl()
        val urls = WebUrlUtils.loadRefWebUrls(this)
        // Both sides pass through withAppQuery, so the target URL is compared with the account
        // page URL in the same form.
        if (WebUrlUtils.withAppQuery(urls?.MYPAGE) == url) {
            // On the account page the window resizes so form fields stay above the keyboard. Other
            // pages pan instead. In both cases the keyboard starts hidden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    override fun finishWithSuccess() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun onLoginStateChanged(loggedIn: Boolean) {
        updateUserMenu(loggedIn)
    }

    override fun bindNavView(navBinding: ItemSettingsBaseBinding) {
        super.bindNavView(navBinding)
        // The bar's first button closes the login; it has no bookmark or share.
        navBinding.thirdListener = View.OnClickListener { finish() }
        navBinding.iconEight.setVisibility(View.GONE)
        navBinding.iconEleven.setVisibility(View.GONE)
    }

    override fun isMenuEnabled(): Boolean {
        return loginViewModel.isLoggedIn()
    }

    override fun handleBackPressed() {
        val url = getTargetUrl()
        // On the login page, a signed-in user just closes the screen
        if (url.equals(WebUrlUtils.withAppQuery(WebUrlUtils.getLoginUrl(this)), ignoreCase = false)) {
            // A null user id counts as length 0, so a signed-out user falls through to the normal
            // back handling.
            if (loginViewModel.getUserId()?.length ?: 0 > 0) {
                finish()
                return
            }
        }
        super.handleBackPressed()
    }
}
