/*
 * Coroutine body for a push-setting request whose response was not successful. It reports the
 * failure to the optional callback with a SettingsException built from the response, then shows a
 * notice popup on the Setting screen with retry and close buttons. create copies the callback,
 * response and screen into a new instance, and invoke runs that copy at once.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.SettingsException;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PushSettingErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public final Response response;
    public final Setting setting;

    public PushSettingErrorCoroutine(Function2 function2, Response response, Setting setting, Continuation continuation) {
        super(2, continuation);
        this.callback = function2;
        this.response = response;
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PushSettingErrorCoroutine(this.callback, this.response, this.setting, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance's body directly with Unit and returns Unit rather than the body's
        // result.
        PushSettingErrorCoroutine coroutine = (PushSettingErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result; the Unit passed by invoke lets the
        // body continue.
        kotlin.ResultKt.throwOnFailure(obj);
        // The message is "Not successful: " followed by the response's toString. The callback
        // receives false first and then the exception, built with 4 as its second argument.
        StringBuilder sb = new StringBuilder("Not successful: ");
        sb.append(this.response);
        Function2 function2 = this.callback;
        if (function2 != null) {
            function2.invoke(Boolean.FALSE, new SettingsException(sb.toString(), 4));
        }
        Setting setting = this.setting;
        // The popup is shown even when no callback was given. The retry action is built from the
        // same callback and response, with 1 as its third argument.
        setting.showPopup(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_put_push_service_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new NotSuccessfulAction(function2, this.response, 1), SingletonFactory.FACTORY_FIFTEEN, SingletonFactory.FACTORY_SIXTEEN, true);
        return Unit.INSTANCE;
    }
}
