/*
 * Turns one click handler into several actions picked by `type`, with `target` and `extra` holding
 * whatever objects that action needs. Each branch of `onClick` casts both fields to the pair it
 * expects, so a listener built with the wrong pair fails only when clicked, with
 * ClassCastException. The three web-forward branches share a pattern: step forward if possible,
 * then re-read history to set the forward icon's opacity.
 */
package kr.torrivex.yhnews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.webkit.YNAWebView
import app.binding.ItemSettingsBaseBinding
import app.binding.RadioItemBaseBinding
import app.binding.RadioTextBaseBinding

class ActionClickListener(
    @JvmField val target: Any?,
    @JvmField val type: Int,
    @JvmField val extra: Any?
): View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // The error flag is cleared before the optional callback runs, so the callback sees a
            // state with no error shown.
            0 -> {
                val act = target as BaseWebActivity
                val cb = extra as (() -> Unit)?
                act.webViewModel.isErrorShown = false
                cb?.invoke()
            }
            1 -> {
                val viewGroup = target as ConstraintLayout
                val act = extra as BreakNews
                if (viewGroup.visibility == View.VISIBLE) {
                    viewGroup.visibility = View.GONE
                }
                // The preference is written on every click, even when the view was already hidden;
                // `apply()` saves it asynchronously.
                act.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("BREAK_NEWS_HIDE_NOTICE", true)
                    apply()
                }
            }
            2 -> {
                val act = target as PopupWeb
                val binding = extra as ItemSettingsBaseBinding
                val model = act.webViewModel
                // History is checked again after `goForward()` so the icon shows the new position:
                // with one forward entry, the step uses it up and the icon drops to 0.1.
                if (model.canGoForward()) {
                    model.isErrorShown = false
                    (model.webView as YNAWebView?)?.goForward()
                }
                val canForward = model.canGoForward()
                val forward = binding.iconNine
                if (canForward) {
                    // Alpha is assigned only when it differs, which skips needless redraws on
                    // repeated clicks.
                    if (forward.alpha != 1.0f) forward.alpha = 1.0f
                } else if (forward.alpha != 0.1f) {
                    forward.alpha = 0.1f
                }
            }
            3 -> {
                val fragment = target as WebFragment
                val binding = extra as ItemSettingsBaseBinding
                val model = fragment.viewModel
                if (model.canGoForward()) {
                    model.isErrorShown = false
                    (model.webView as YNAWebView?)?.goForward()
                }
                val canForward = model.canGoForward()
                val forward = binding.iconNine
                if (canForward) {
                    if (forward.alpha != 1.0f) forward.alpha = 1.0f
                } else if (forward.alpha != 0.1f) {
                    forward.alpha = 0.1f
                }
            }
            4 -> {
                val migration = target as MobileAppMenuModel.AppUpdateInfo?
                val ctx = extra as Activity
                // A null info object or a null DOWNLOAD_URL still launches the intent, with
                // `Uri.EMPTY` as its data.
                val params = migration?.DOWNLOAD_URL?.let { Uri.parse(it) } ?: Uri.EMPTY
                val intent = Intent(Intent.ACTION_VIEW, params).also {
                    it.setPackage("com.android.vending")
                }
                ctx.startActivity(intent, null)
            }
            5 -> {
                val binding = extra as RadioTextBaseBinding
                val model = target as SettingInfo
                // Clicking a row that is already checked changes nothing.
                if (! model.checked) binding.radioButton.isChecked = true
            }
            6 -> {
                val binding = extra as RadioItemBaseBinding
                val model = target as SettingInfo
                if (! model.checked) binding.radioButton.isChecked = true
            }
            else -> {
                val web = target as SubWeb
                val binding = extra as ItemSettingsBaseBinding
                val model = web.webViewModel
                // Unlike the other forward branches, this one also clears the web view's
                // `pendingUrl` before stepping forward.
                if (model.canGoForward()) {
                    (model.webView as YNAWebView?)?.pendingUrl = null
                    model.isErrorShown = false
                    (model.webView as YNAWebView?)?.goForward()
                }
                val canForward = model.canGoForward()
                val forward = binding.iconNine
                if (canForward) {
                    if (forward.alpha != 1.0f) forward.alpha = 1.0f
                } else if (forward.alpha == 1.0f) {
                    // a disabled button stays more visible in dark mode
                    val mode = web.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                        ?.let { it.getString("darkmode_setting", "DEFAULT_MODE") as String }
                    val isDark = (mode ?: "DEFAULT_MODE") == "DARK_MODE" ||
                        (web.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    forward.alpha = if (isDark) 0.3f else 0.1f
                }
            }
        }
    }

}
