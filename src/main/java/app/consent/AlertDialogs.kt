/*
 * Builds and shows the app's alerts: centered dialogs, an SSL-error prompt, bottom sheets with a
 * text or WebView body, and notices taken from a NoticeModel, and also adds a web fragment to a
 * container. showConfirmDialog, showAlert and showLoginPopup fill in texts and flags and forward
 * to showAlertDialog. showAlertDialog inflates a layout and wires a button only when its label is
 * non-empty, then passes the dialog to setupDialog for cancel handling and full-width sizing. The
 * bottom-sheet variants wire a second, collapsed pair of buttons the same way and set the sheet's
 * peek height from the laid-out root. showNotices removes one notice from the shared list and
 * picks which bottom sheet to show from that notice's fields.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import kr.torrivex.yhnews.webkit.YNAWebView
import app.config.ConfigHolder
import app.theme.SharedUtils.switchACLIfNeeded
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.regex.Pattern
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.SslErrorLambda
import kr.torrivex.yhnews.WebFragment
import app.dispatch.SwitchTask
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.NoticeModel

/** Alert dialog and bottom sheet alert helpers. */
object AlertDialogs {

    // --- Internal helpers ---

    /**
     * Common dialog setup: cancelable, canceled on touch outside,
     * cancel/key listeners, transparent background, full width.
     */
    @JvmStatic
    fun setupDialog(
        dialog: Dialog,
        cancelable: Boolean = false,
        canceledOutside: Boolean = false,
        onCancel: DialogKindCancelListener? = null,
    ) {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOutside)
        // The cancel listener is attached only when cancelable is true, so a non-cancelable dialog
        // never registers onCancel, even when one is passed.
        if (cancelable) dialog.setOnCancelListener(onCancel)
        // Key events go to BackKeyDismissListener, which is built from the same cancelable flag.
        dialog.setOnKeyListener(BackKeyDismissListener(cancelable))
        // With no window, the background and sizing steps are skipped and the dialog keeps its
        // default look.
        dialog.window?.apply {
            // A transparent window background lets the layout's own drawable form the visible
            // frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = WindowManager.LayoutParams()
            // The current attributes are copied first so every other window setting is kept. Only
            // width and height are replaced: the dialog spans the screen width and sizes its
            // height to its content. Assigning attributes back applies the change.
            params.copyFrom(attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    /**
     * Common fragment transaction setup for showing a WebPopupFragment.
     */
    fun showFragment(activity: FragmentActivity, fragment: WebFragment, containerViewId: Int, properties: String?, animate: Boolean, url: String? = null) {
        // The fragment is added on top of the container's existing content, not put in its place,
        // and is put on the back stack so Back removes it.
        with(activity.supportFragmentManager.beginTransaction()) {
            if (animate) {
                // The four animations are for enter, exit, pop-enter and pop-exit. Showing slides
                // up from the bottom, and popping slides back down.
                setCustomAnimations(R.anim.pop_in_from_down_to_top, R.anim.fade_out, R.anim.fade_in, R.anim.pop_out_from_top_to_down)
            }
            fragment.apply {
                // Existing arguments are reused so values the caller already put in are kept; only
                // the EXTRA_FRAGMENT_INTENT entry is set here.
                val _args = arguments ?: Bundle()
                val intent = Intent()
                // A new window's URL is the data the fragment loads.
                url?.let { intent.data = Uri.parse(it) }
                // A null or empty properties string leaves the extra absent rather than storing an
                // empty value.
                if (!properties.isNullOrEmpty()) {
                    intent.putExtra("EXTRA_NEW_WEB_PROPERTIES", properties)
                }
                // The URL and properties reach the fragment inside one Intent, parcelled under
                // this key.
                _args.putParcelable("EXTRA_FRAGMENT_INTENT", intent)
                arguments = _args
            }
            add(containerViewId, fragment)
            addToBackStack(null)
            // commitAllowingStateLoss lets the transaction commit after the activity has saved its
            // state, where commit would throw; such a transaction can be lost if the activity is
            // restored.
            commitAllowingStateLoss()
        }
    }

    /**
     * Forwards to showAlert with cancelling enabled. By position, callback runs on the positive
     * button, positiveCallback on the negative button and negativeCallback on cancel.
     */
    fun showConfirmDialog(
        activity: FragmentActivity,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        callback: Function0<*>?,
        positiveCallback: Function0<*>?,
        negativeCallback: Function0<*>?,
    ) {
        showAlert(
            activity, title, message, positiveText, negativeText, callback, positiveCallback, negativeCallback, true,
        )
    }

    // --- Adapters (delegate to showAlertDialog) ---

    fun showAlert(
        context: Context, title: String?, message: String?, positiveText: String?, negativeText: String?,
        onPositive: Function0<*>?, onNegative: Function0<*>?, onCancel: Function0<*>?, isCancelable: Boolean,
    ) {
        // isCancelable is passed twice, so the back key and an outside touch are switched on or
        // off together.
        showAlertDialog(context, title, message, positiveText, negativeText, onPositive, onNegative, onCancel, isCancelable, isCancelable)
    }

    /**
     * Uses fixed login texts. callback runs on confirm, positiveCallback on close and
     * negativeCallback on cancel, following the same positional mapping as showAlert.
     */
    fun showLoginPopup(
        context: Context, callback: Function0<*>?, positiveCallback: Function0<*>?, negativeCallback: Function0<*>?, isCancelable: Boolean,
    ) {
        showAlertDialog(
            context,
            context.getString(R.string.popup_title_login),
            context.getString(R.string.popup_description_login_need),
            context.getString(R.string.popup_button_confirm_simple),
            context.getString(R.string.popup_button_close),
            callback, positiveCallback, negativeCallback, isCancelable, isCancelable,
        )
    }

    // --- Core dialog ---

    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        callback: Function0<*>? = null,
        positiveCallback: Function0<*>? = null,
        negativeCallback: Function0<*>? = null,
        isCancelable: Boolean = true,
        isCanceledOnTouchOutside: Boolean = true,
        isWebView: Boolean = false,
    ) {
        // isWebView picks the layout. Every later view lookup is null-guarded, so a view that the
        // chosen layout lacks is just skipped.
        val dialog = Dialog(context).apply {
            if (isWebView) {
                setContentView(R.layout.dialog_alert_web)
            } else {
                setContentView(R.layout.dialog_alert)
            }
        }

        val negativeTv = dialog.findViewById<TextView>(R.id.alert_tv_negative)
        val positiveTv = dialog.findViewById<TextView>(R.id.alert_tv_positive)

        negativeTv?.let {
            // A null or empty label hides the button with GONE, so it takes no space.
            if (!negativeText.isNullOrEmpty()) {
                it.text = negativeText
                // The negative button runs the second callback, the parameter named
                // positiveCallback. The adapters above put the caller's negative action in this
                // slot.
                it.setOnClickListener(DialogDismissClickListener(dialog, positiveCallback, 1))
            } else {
                it.visibility = View.GONE
            }
        }
        positiveTv?.let {
            if (!positiveText.isNullOrEmpty()) {
                it.text = positiveText
                // The positive button runs the first callback, the parameter named callback.
                it.setOnClickListener(DialogDismissClickListener(dialog, callback, 2))
            } else {
                it.visibility = View.GONE
            }
        }

        // The title is assigned even when null, which clears any text the layout set.
        dialog.findViewById<TextView>(R.id.alert_tv_title)?.text = title

        if (isWebView) {
            val content = dialog.findViewById<YNAWebView>(R.id.alert_wv_content)
            // When dark mode is available, the theme comes from darkmode_setting in the private
            // YHN_APP preferences, falling back to DEFAULT_MODE. Otherwise it is forced to
            // LIGHT_MODE.
            if (ConfigHolder.config.app.darkModeAvailable) {
                val sp = context.getSharedPreferences("YHN_APP", 0)
                val themeMode = sp?.let { it.getString("darkmode_setting", "DEFAULT_MODE") as String } ?: "DEFAULT_MODE"
                switchACLIfNeeded(content, themeMode)
            } else {
                switchACLIfNeeded(content, "LIGHT_MODE")
            }
            content?.let {
                // The message is parsed as HTML, and the text of the resulting Spanned, from
                // toString, is what the WebView loads as text/html. Flag 0 on API 24+ is the
                // legacy mode.
                val html = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(message, 0) else Html.fromHtml(message)
                it.loadData(html.toString(), "text/html", "UTF-8")
                it.suppressed = true
            }
        } else {
            dialog.findViewById<TextView>(R.id.alert_tv_message)?.let { tv ->
                if (!message.isNullOrEmpty()) {
                    tv.visibility = View.VISIBLE
                    // Line breaks become <br> before parsing because fromHtml treats raw newlines
                    // as whitespace. \r\n is listed first so a CRLF pair yields one <br>:
                    // "A\r\nB\nC" becomes "A<br>B<br>C".
                    val processed = Pattern.compile("(\r\n|\n)").matcher(message).replaceAll("<br>")
                    tv.text = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(processed, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(processed)
                } else {
                    tv.visibility = View.GONE
                    tv.text = null
                }
            }
        }

        dialog.findViewById<View>(R.id.alert_ll_root)

        // A cancel listener exists only when the third callback is non-null. setupDialog attaches
        // it only when isCancelable is true, so a non-cancelable dialog never runs that callback.
        val dismissListener = if (negativeCallback != null) DialogKindCancelListener(dialog, negativeCallback, 0) else null
        setupDialog(dialog, isCancelable, isCanceledOnTouchOutside, dismissListener)
        // The dialog is shown only after every view and listener is in place.
        dialog.show()
    }

    // --- Scrollable alert for SSL errors ---

    fun showSslErrorDialog(
        activity: FragmentActivity,
        error: SslError?,
        onProceed: SslErrorLambda,
        onCancel: SslErrorLambda,
    ) {
        // A null error yields -1. Any code not listed, -1 included, falls to ssl_error_invalid.
        val msgId = when (error?.primaryError ?: -1) {
            SslError.SSL_EXPIRED -> R.string.ssl_error_expired
            SslError.SSL_IDMISMATCH -> R.string.ssl_error_id_mismatch
            SslError.SSL_NOTYETVALID -> R.string.ssl_error_not_yet_valid
            SslError.SSL_DATE_INVALID -> R.string.ssl_error_date_invalidate
            else -> R.string.ssl_error_invalid
        }

        // The dialog appears only when the QA web-URL check passes and the error is non-null.
        // Otherwise onCancel runs at once and nothing is shown.
        if (!QASharedData.isQAShowWebUrl(activity) || error == null) {
            onCancel.invoke()
            return
        }

        // The detail lists the error code and then the URL. For primaryError 1 and URL u it reads
        // "- PrimaryError: 1\n- Url: u".
        val sb = StringBuilder("- PrimaryError: ").append(error.primaryError).append('\n')
        val urlLine = "- Url: " + error.url
        // Certificate details are built but not added to the message.
        error.certificate?.apply {
            issuedTo?.apply { "$cName ($dName)\n" }
            issuedBy?.apply { "$cName ($dName)\n" }
            validNotBefore?.let { it + "\n" }
            validNotAfter?.let { it + "\n" }
        }

        val title = activity.getString(msgId)
        val detail = sb.append(urlLine).toString()
        // The title text opens the message body, because the title view is cleared further down.
        val message = "$title\n$detail"
        val positiveText = activity.getString(R.string.popup_button_proceed)
        val negativeText = activity.getString(R.string.popup_button_cancel)

        // SwitchTask gets only the detail text, without the title line. It is used as the
        // message's long-press action.
        val longClickCallback = SwitchTask(activity, detail)
        val dialog = Dialog(activity).apply {
            setContentView(R.layout.dialog_alert_scrollable)
        }

        dialog.findViewById<TextView>(R.id.alert_tv_negative)?.let {
            if (!negativeText.isNullOrEmpty()) {
                it.text = negativeText
                // Cancel runs onCancel and proceed runs onProceed, each through
                // DialogDismissClickListener.
                it.setOnClickListener(DialogDismissClickListener(dialog, onCancel, 5))
            } else {
                it.visibility = View.GONE
            }
        }
        dialog.findViewById<TextView>(R.id.alert_tv_positive)?.let {
            if (!positiveText.isNullOrEmpty()) {
                it.text = positiveText
                it.setOnClickListener(DialogDismissClickListener(dialog, onProceed, 6))
            } else {
                it.visibility = View.GONE
            }
        }

        dialog.findViewById<TextView>(R.id.alert_tv_title)?.text = null

        dialog.findViewById<TextView>(R.id.alert_tv_message)?.let { tv ->
            if (!message.isNullOrEmpty()) {
                tv.visibility = View.VISIBLE
                // The same newline conversion puts the title, the code and the URL on separate
                // lines.
                val processed = Pattern.compile("(\r\n|\n)").matcher(message).replaceAll("<br>")
                tv.text = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(processed, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(processed)
            } else {
                tv.visibility = View.GONE
                tv.text = null
            }
            // A long press on the message goes to LongClickActionListener, which wraps the
            // SwitchTask built above.
            tv.setOnLongClickListener(LongClickActionListener(longClickCallback))
        }

        dialog.findViewById<View>(R.id.alert_ll_root)

        // The SSL dialog can always be cancelled by Back and by an outside touch. Cancel handling
        // goes through a DialogKindCancelListener that wraps onCancel.
        setupDialog(dialog, true, true, DialogKindCancelListener(dialog, onCancel, 1))
        dialog.show()
    }

    // --- Bottom sheet plain alert ---

    fun showBottomSheetAlert(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        onPositive: Function0<*>,
        onNegative: Function0<*>?,
        onCancel: Function0<*>?,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        isConfirmShouldDismiss: Boolean,
    ) {
        // The layout holds two button pairs, the plain ids and the _collapse ids. Both pairs get
        // the same labels and callbacks and differ only in the index passed to each listener.
        val dialog = BottomSheetDialog(context).apply {
            setContentView(R.layout.dialog_alert_bottom)
        }

        dialog.findViewById<TextView>(R.id.alert_tv_negative)?.let {
            if (!negativeText.isNullOrEmpty()) {
                it.text = negativeText
                // Negative buttons use DialogButtonListener with onNegative, which may be null.
                it.setOnClickListener(DialogButtonListener(dialog, onNegative, 2))
            } else {
                it.visibility = View.GONE
            }
        }
        dialog.findViewById<TextView>(R.id.alert_tv_positive)?.let {
            if (!positiveText.isNullOrEmpty()) {
                it.text = positiveText
                // Positive buttons get isConfirmShouldDismiss together with onPositive through
                // DialogConditionalDismissListener.
                it.setOnClickListener(DialogConditionalDismissListener(isConfirmShouldDismiss, dialog, onPositive, 2))
            } else {
                it.visibility = View.GONE
            }
        }

        dialog.findViewById<TextView>(R.id.alert_tv_negative_collapse)?.let {
            if (!negativeText.isNullOrEmpty()) {
                it.text = negativeText
                it.setOnClickListener(DialogButtonListener(dialog, onNegative, 3))
            } else {
                it.visibility = View.GONE
            }
        }
        dialog.findViewById<TextView>(R.id.alert_tv_positive_collapse)?.let {
            if (!positiveText.isNullOrEmpty()) {
                it.text = positiveText
                it.setOnClickListener(DialogConditionalDismissListener(isConfirmShouldDismiss, dialog, onPositive, 3))
            } else {
                it.visibility = View.GONE
            }
        }

        val titleTv = dialog.findViewById<TextView>(R.id.alert_tv_title)
        val contentTv = dialog.findViewById<TextView>(R.id.alert_tv_content)
        titleTv?.text = title
        contentTv?.let { tv ->
            if (!message.isNullOrEmpty()) {
                tv.visibility = View.VISIBLE
                val processed = Pattern.compile("(\r\n|\n)").matcher(message).replaceAll("<br>")
                tv.text = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(processed, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(processed)
            } else {
                tv.visibility = View.GONE
            }
        }
        // This text alert always hides its image view.
        dialog.findViewById<ImageView>(R.id.alert_iv_content)?.visibility = View.GONE

        val rootView = dialog.findViewById<ConstraintLayout>(R.id.alert_cl_root)
        val behavior = dialog.behavior
        // Dragging is turned off, so the user cannot swipe the sheet.
        behavior.isDraggable = false
        rootView?.apply {
            // height is reliable only after layout with no pending pass. In that case the peek
            // height is set at once; otherwise a layout-change listener is added, because height
            // reads 0 before the first layout.
            if (isLaidOut && !isLayoutRequested) {
                behavior.peekHeight = height
            } else {
                addOnLayoutChangeListener(BottomSheetHeightListener(this, behavior, 0))
            }
        }

        // A null onCancel gives a null listener.
        val cancelListener = onCancel?.let { DialogCancelCallbackListener(dialog, it, 1) }
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // The listener is set only when the sheet is cancelable; with isCancelable false, Back and
        // outside touches never cancel it.
        if (isCancelable) {
            dialog.setOnCancelListener(cancelListener)
        }

        dialog.window?.setWindowAnimations(R.style.YNABottomSheetDialog)
        try {
            // Any Throwable from show, such as a window token error when the context's window is
            // gone, is swallowed, and the caller gets no signal.
            dialog.show()
        } catch (_: Throwable) {
            // Failures while showing are ignored.
        }
    }

    fun showBottomWebAlert(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        onPositive: Function0<*>,
        onNegative: Function0<*>?,
        onCancel: Function0<*>?,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        isConfirmShouldDismiss: Boolean,
    ) {
        // Same wiring as showBottomSheetAlert, but the body is a YNAWebView and the listener
        // indices are 0 and 1 instead of 2 and 3.
        val dialog = BottomSheetDialog(context).apply {
            setContentView(R.layout.dialog_alert_bottom_web)
        }

        dialog.findViewById<TextView>(R.id.alert_tv_negative)?.let {
            if (!negativeText.isNullOrEmpty()) {
                it.text = negativeText
                it.setOnClickListener(DialogButtonListener(dialog, onNegative, 0))
            } else {
                it.visibility = View.GONE
            }
        }
        dialog.findViewById<TextView>(R.id.alert_tv_positive)?.let {
            if (!positiveText.isNullOrEmpty()) {
                it.text = positiveText
                it.setOnClickListener(DialogConditionalDismissListener(isConfirmShouldDismiss, dialog, onPositive, 0))
            } else {
                it.visibility = View.GONE
            }
        }

        dialog.findViewById<TextView>(R.id.alert_tv_negative_collapse)?.let {
            if (!negativeText.isNullOrEmpty()) {
                it.text = negativeText
                it.setOnClickListener(DialogButtonListener(dialog, onNegative, 1))
            } else {
                it.visibility = View.GONE
            }
        }
        dialog.findViewById<TextView>(R.id.alert_tv_positive_collapse)?.let {
            if (!positiveText.isNullOrEmpty()) {
                it.text = positiveText
                it.setOnClickListener(DialogConditionalDismissListener(isConfirmShouldDismiss, dialog, onPositive, 1))
            } else {
                it.visibility = View.GONE
            }
        }

        val titleTv = dialog.findViewById<TextView>(R.id.alert_tv_title)
        titleTv?.text = title

        dialog.findViewById<YNAWebView>(R.id.alert_wv_content)?.let { webView ->
            if (ConfigHolder.config.app.darkModeAvailable) {
                val sp = context.getSharedPreferences("YHN_APP", 0)
                // The theme mode is chosen the same way as in showAlertDialog.
                val themeMode = sp?.let { it.getString("darkmode_setting", "DEFAULT_MODE") as String } ?: "DEFAULT_MODE"
                switchACLIfNeeded(webView, themeMode)
            } else {
                switchACLIfNeeded(webView, "LIGHT_MODE")
            }
            // URL handling for the body is given to a WebViewBridge built from the web view, the
            // dialog and the title view.
            webView.setOnHandleUrlListener(WebViewBridge(webView, dialog, titleTv))
            // The content is loaded only for a non-empty message, so otherwise the WebView stays
            // blank. The text of the parsed HTML is loaded with a null base URL.
            if (message != null && message.length > 0) {
                val html = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(message, 0) else Html.fromHtml(message)
                webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null)
            }
        }

        val rootView = dialog.findViewById<ConstraintLayout>(R.id.alert_cl_root)
        val behavior = dialog.behavior
        behavior.isDraggable = false
        rootView?.apply {
            if (isLaidOut && !isLayoutRequested) {
                behavior.peekHeight = height
            } else {
                addOnLayoutChangeListener(BottomSheetHeightListener(this, behavior, 1))
            }
        }

        // A null onCancel gives a null listener, and it is attached only when isCancelable is
        // true.
        val cancelListener = onCancel?.let { DialogCancelCallbackListener(dialog, it, 0) }
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        if (isCancelable) {
            dialog.setOnCancelListener(cancelListener)
        }

        dialog.window?.setWindowAnimations(R.style.YNABottomSheetDialog)
        try {
            dialog.show()
        } catch (_: Throwable) {
            // Failures while showing are ignored.
        }
    }

    // --- Notice queue display ---

    @JvmStatic
    fun showNotices(
        context: Context,
        noticeModel: NoticeModel?,
        buttonAction: Function1<NoticeModel.Data?, Unit>,
        viewButtonAction: Function1<NoticeModel.Data?, Unit>,
        completeAction: Function0<*>?,
    ) {
        // The bound is computed once from the starting size, so each pass re-checks the current
        // size, since entries are removed inside the loop. Every branch that takes a notice
        // returns, so at most one notice is handled per call.
        for (i in 0 until (noticeModel?.DATA?.size ?: 0)) {
            if (i >= (noticeModel?.DATA?.size ?: 0) || noticeModel == null) continue
            val notice = noticeModel.DATA?.get(i) ?: continue
            // Removing the notice changes the caller's model, and the action objects below hold
            // that same model. Later passes over the model no longer see this notice.
            noticeModel.DATA?.remove(notice)

            // A POPUP_TYPE of exactly "FORCE" (case-sensitive) drops the notice without showing it
            // and restarts on the rest. For DATA [FORCE a, b], a is removed, the recursive call
            // removes b and shows it, and both calls return.
            if (notice.POPUP_TYPE.equals("FORCE", false)) {
                showNotices(context, noticeModel, buttonAction, viewButtonAction, completeAction)
                return
            }

            when {
                // A non-empty BUTTON2_ACTION_TYPE selects a two-button sheet: BUTTON1_NAME is the
                // positive label and BUTTON2_NAME the negative label.
                !notice.BUTTON2_ACTION_TYPE.isNullOrEmpty() -> {
                    when {
                        // A BODY_TYPE of exactly "01" gives a plain-text sheet. Any other value,
                        // null included, gives the WebView sheet.
                        notice.BODY_TYPE.equals("01", false) -> {
                            // Each action object holds the context, the actions, this notice and
                            // the model. NoticeDataSwapAction receives viewButtonAction before
                            // buttonAction. All three flags are true: cancelable, cancel on
                            // outside touch, and the confirm-dismiss flag.
                            showBottomSheetAlert(
                                context, notice.TITLE, notice.BODY,
                                notice.BUTTON1_NAME, notice.BUTTON2_NAME,
                                NoticeDataAction(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                NoticeDataSwapAction(context, completeAction, viewButtonAction, buttonAction, notice, noticeModel),
                                NoticeButtonCloseAction(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                true, true, true,
                            )
                        }
                        else -> {
                            showBottomWebAlert(
                                context, notice.TITLE, notice.BODY,
                                notice.BUTTON1_NAME, notice.BUTTON2_NAME,
                                NoticeDataOrderAction(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                NoticeDataPlainAction(context, completeAction, viewButtonAction, buttonAction, notice, noticeModel),
                                NoticeButtonActionLambda(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                true, true, true,
                            )
                        }
                    }
                    // Return after showing one notice; the remaining notices stay in the model.
                    return
                }
                else -> {
                    // Single-button notices pass a null negative label and a null onNegative, so
                    // both negative buttons are hidden. The third object is the cancel callback.
                    when {
                        notice.BODY_TYPE.equals("01", false) -> {
                            showBottomSheetAlert(
                                context, notice.TITLE, notice.BODY,
                                notice.BUTTON1_NAME, null,
                                NoticeButton1Lambda(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                null,
                                NoticeButton2Lambda(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                true, true, true,
                            )
                        }
                        else -> {
                            // The cancel callback here is a NoticeLoadAction built from the model
                            // and the three actions, not from the notice.
                            showBottomWebAlert(
                                context, notice.TITLE, notice.BODY,
                                notice.BUTTON1_NAME, null,
                                NoticeButton3Lambda(context, completeAction, buttonAction, viewButtonAction, notice, noticeModel),
                                null,
                                NoticeLoadAction(context, noticeModel, buttonAction, viewButtonAction, completeAction),
                                true, true, true,
                            )
                        }
                    }
                    return
                }
            }
        }

        // Reached only when no dialog was shown: a null model, a null or empty DATA, or entries
        // that were all skipped. completeAction runs only when DATA is null or empty at that
        // point; for DATA [] it runs at once.
        if (noticeModel?.DATA.isNullOrEmpty()) {
            completeAction?.invoke()
        }
    }

}
