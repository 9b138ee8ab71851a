/*
 * Coroutine body that tells the user a push setting could not be saved. It shows a notice popup
 * with retry and close buttons. The popup is wired to a SettingItemAction built from
 * dialogCallback with kind 1 and to two SettingErrorAction handlers with kinds 5 and 6. Afterwards
 * it hides the sub bar.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

public final class PushSettingErrorDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Setting setting;
    public final SettingInfo dialogCallback;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PushSettingErrorDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any popup is built.
        kotlin.ResultKt.throwOnFailure(obj);
        setting.showPopup(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_put_push_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new SettingItemAction(setting, dialogCallback, 1), new SettingErrorAction(setting, 5), new SettingErrorAction(setting, 6), true);
        // Runs right after the popup is requested, on every invocation.
        setting.hideSubBar();
        return kotlin.Unit.INSTANCE;
    }

    public PushSettingErrorDialogCoroutine(Setting setting, SettingInfo settingInfo, Continuation continuation) {
        super(2, continuation);
        this.setting = setting;
        this.dialogCallback = settingInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // dialogCallback is carried into each new instance so the retry action can reach it.
        return new PushSettingErrorDialogCoroutine(setting, dialogCallback, continuation);
    }
}
