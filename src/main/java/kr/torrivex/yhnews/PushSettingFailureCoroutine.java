package kr.torrivex.yhnews;

import coroutines.BaseCoroutine;
import failures.ErrorInfo;
import functions.TwoArgFunction;
import kotlin.coroutines.Continuation;
import results.UnitValue;
import retrofit2.Response;
import scopes.TaskScope;
import suspension.SuspendState;

/**
 * Runs after saving a push setting got a non-successful response. It reports the failure to the
 * callback right away, then shows a dialog with retry and close buttons.
 */
public final class PushSettingFailureCoroutine extends BaseCoroutine implements TwoArgFunction {
    public final TwoArgFunction callback;
    public final Response<?> response;
    public final Setting setting;

    public PushSettingFailureCoroutine(TwoArgFunction function2, Response response, Setting setting, Continuation continuation) {
        super(2, continuation);
        this.callback = function2;
        this.response = response;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PushSettingFailureCoroutine) create((TaskScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        Response<?> response = this.response;
        TwoArgFunction function2 = this.callback;
        if (function2 != null) {
            function2.invoke(Boolean.TRUE, new ErrorInfo("Not successful: " + response, 4));
        }
        Setting setting = this.setting;
        // The retry button's action sends the same failure to the callback again. One response can
        // therefore reach the callback twice.
        setting.showDialog(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_put_push_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new NotSuccessfulAction(function2, response, 0), SingletonFactory.FACTORY_ELEVEN, SingletonFactory.FACTORY_TWELVE, true);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Response<?> response = this.response;
        return new PushSettingFailureCoroutine(this.callback, response, this.setting, continuation);
    }
}
