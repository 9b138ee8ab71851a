package kr.torrivex.yhnews

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.TitleBarBindingBase
import utils.UrlUtils

class LoginWeb : SubWeb() {
    /**
     * The root is GONE, so the indicator set VISIBLE inside it is not shown.
     */
    override fun showLoadingState() {
        val loadingLayout = getBinding().loadingLayout
        loadingLayout.root.visibility = View.GONE
        loadingLayout.loadingIndicator.visibility = View.VISIBLE
        loadingLayout.loadingBackground.isClickable = false
    }

    override fun setLoading(loading: Boolean) {
        val loadingLayout = getBinding().loadingLayout
        // The indicator stays visible for both values; only the background's clickability follows
        // the flag.
        loadingLayout.root.visibility = View.VISIBLE
        loadingLayout.loadingIndicator.visibility = View.VISIBLE
        // The background is clickable only when loading is false.
        loadingLayout.loadingBackground.isClickable = !loading
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = this.getUrl()
        val urls = UrlUtils.getRefWebUrls(this)
        // The MYPAGE page resizes the layout above the keyboard; every other page pans instead.
        if (UrlUtils.buildWebUrl(urls?.MYPAGE) == url) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    override fun finishWithSuccess() {
        // Callers started for a result receive RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun onLoginStatusChanged(loggedIn: Boolean) {
        updateUserMenu(loggedIn)
    }

    override fun bindNavView(navBinding: TitleBarBindingBase) {
        super.bindNavView(navBinding)
        navBinding.setLeftClickListener(com.google.android.material.datepicker.l_2(5, this))
        navBinding.sideButton.setVisibility(View.GONE)
        navBinding.rightLayout.setVisibility(View.GONE)
    }

    override fun isMenuEnabled(): Boolean {
        // The menu is available only to a logged-in user.
        return getAccountManager().isLoggedIn()
    }

    override fun handleBack() {
        val url = getUrl()
        // On the login page, a signed-in user just closes the screen
        if (url.equals(UrlUtils.buildWebUrl(UrlUtils.getLoginPageUrl(this)), ignoreCase = false)) {
            // A null user id counts as length 0, so only a non-empty id closes the screen;
            // otherwise back falls through to the base handling.
            if (getAccountManager().getUserId()?.length ?: 0 > 0) {
                finish()
                return
            }
        }
        super.handleBack()
    }
}
