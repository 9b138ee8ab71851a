/*
 * Sends two push-setting consent updates, subscribe and marketing, then passes whether both
 * succeeded to a main-thread block built from the dialog and callback. invoke creates a fresh job
 * from the scope and continuation and starts it. invokeSuspend moves forward by the label field,
 * so a resume that arrives with any label other than 1 is rejected.
 */
package app.consent

import android.content.Context
import app.coroutine.BaseCoroutine
import app.coroutine.ContextRunner
import app.coroutine.ResultUtils
import app.dialog.ConsentDialog
import app.viewmodel.LoginViewModel
import app.viewmodel.PushSettingsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kr.torrivex.yhnews.model.APSSettingsBodyModel

/**
 * Also works as a two-argument function, so a scope and continuation can start it.
 */
class ConsentSyncJob(
    val settingsApi: PushSettingsViewModel,
    val context: Context,
    val session: LoginViewModel,
    val subscribeConsent: Boolean,
    val marketingConsent: Boolean,
    val listener: ConsentDialog,
    val callback: ConsentCallback,
    continuation: Continuation<Any?>?,
) : BaseCoroutine(2, continuation), (Any?, Any?) -> Any? {

    /**
     * Resume point: 0 before the first run, and 1 once the main-thread hand-off has started.
     */
    var label = 0

    /**
     * Copies every input and takes the given continuation; value is ignored, so each new job
     * starts at label 0.
     */
    override fun create(value: Any?, continuation: Continuation<Any?>): Continuation<Any?> =
        ConsentSyncJob(
            settingsApi,
            context,
            session,
            subscribeConsent,
            marketingConsent,
            listener,
            callback,
            continuation
        )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val cont = p2 as Continuation<Any?>
        // The casts throw ClassCastException for other argument types.
        return (create(scope, cont) as ConsentSyncJob).invokeSuspend(Unit)
    }

    // Step 0 sends both consent updates, then hands the combined result to the main thread.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label == 0) {
            ResultUtils.throwOnFailure(result)
            val service = this.session
            val response = this.settingsApi.updateSettingService(
                this.context,
                service.getAccessToken(),
                PushSettingsViewModel.getSettingsId(this.context),
                APSSettingsBodyModel.Service(false, false, false, "SUBSCRIBE", this.subscribeConsent)
            )
            // Sent even if the first update failed; only the combined outcome is kept.
            val response2 = this.settingsApi.updateSettingService(
                this.context,
                service.getAccessToken(),
                PushSettingsViewModel.getSettingsId(this.context),
                APSSettingsBodyModel.Service(false, false, false, "MARKETING", this.marketingConsent)
            )
            // For example, subscribe succeeding and marketing failing gives false.
            val success = response.isSuccessful() && response2.isSuccessful()
            val coroutineContext = Dispatchers.Default
            val coroutineContext2 = Dispatchers.Main
            val block = DialogDismissContinuation(this.listener, this.callback, success, null)
            // Set before the call so that a later resume takes the else branch.
            this.label = 1
            if (ContextRunner.runWithContext(
                    this,
                    coroutineContext2,
                    block
                ) === suspended
            ) {
                return suspended
            }
        } else {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Rethrows any failure reported by the main-thread block.
            ResultUtils.throwOnFailure(result)
        }
        return Unit
    }
}
