/*
 * Coroutine body that handles a push-setting request whose response was not successful. On each
 * run it first tells the callback about the failure with a false flag. It then shows a notice
 * popup on the Setting screen with retry and close labels, passing a NotSuccessfulAction built
 * from the same callback and response, which repeats the report with a true flag when run.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.SettingsException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import retrofit2.Response;
import kotlinx.coroutines.CoroutineScope;

public final class PushSettingFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public final Response<?> response;
    public final Setting setting;

    public PushSettingFailureCoroutine(Function2 function2, Response response, Setting setting, Continuation continuation) {
        super(2, continuation);
        this.callback = function2;
        this.response = response;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create, so the body runs with the given
        // continuation; the scope argument is not kept.
        return ((PushSettingFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed result, so nothing below runs in
        // that case.
        kotlin.ResultKt.throwOnFailure(obj);
        Response<?> response = this.response;
        Function2 function2 = this.callback;
        if (function2 != null) {
            function2.invoke(Boolean.FALSE, new SettingsException("Not successful: " + response, 4));
        }
        Setting setting = this.setting;
        setting.showPopup(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_put_push_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new NotSuccessfulAction(function2, response, 0), SingletonFactory.FACTORY_ELEVEN, SingletonFactory.FACTORY_TWELVE, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Response<?> response = this.response;
        return new PushSettingFailureCoroutine(this.callback, response, this.setting, continuation);
    }
}
