/*
 * Hides the sub bar on Setting and shows a notice popup for the push-setting load error, with
 * retry and close buttons. create copies the Setting and retry callback into a new instance for
 * each continuation. invoke runs invokeSuspend at once.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import app.dispatch.SwitchTask;

public final class LoadFailedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Setting setting;
    public final kotlin.jvm.functions.Function2 retryCallback;

    public LoadFailedCoroutine(Continuation continuation, kotlin.jvm.functions.Function2 retryCallback, Setting setting) {
        super(2, continuation);
        this.setting = setting;
        this.retryCallback = retryCallback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadFailedCoroutine coroutine = (LoadFailedCoroutine) create(scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Setting setting = this.setting;
        return new LoadFailedCoroutine(continuation, this.retryCallback, setting);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Setting setting = this.setting;
        setting.hideSubBar();
        // Retry hands retryCallback to a SwitchTask of type 24. The two SettingErrorAction
        // entries, types 0 and 1, both call setting.finish(), so either of those actions ends the
        // screen.
        setting.showPopup(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_load_push_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new SwitchTask(setting, 24, this.retryCallback), new SettingErrorAction(setting, 0), new SettingErrorAction(setting, 1), true);
        return kotlin.Unit.INSTANCE;
    }
}
