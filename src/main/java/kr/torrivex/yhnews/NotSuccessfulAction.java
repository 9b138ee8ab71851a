/*
 * Wraps a failed HTTP response and a two-argument callback as a no-argument function. Running it
 * reports the failure to the callback with a true flag and a SettingsException whose message
 * embeds the response and whose code argument is 4. PushSettingFailureCoroutine builds one with
 * mode 0 and hands it to a popup.
 */
package kr.torrivex.yhnews;

import app.errors.SettingsException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import retrofit2.Response;

public final class NotSuccessfulAction extends Lambda implements Function0 {
    public final int mode;
    public final Function2 callback;
    public final Response<?> response;

    /**
     * super(0) declares the lambda's arity. The callback may be null, and then running the action
     * does nothing.
     */
    public NotSuccessfulAction(Function2 function2, Response response, int mode) {
        super(0);
        this.mode = mode;
        this.callback = function2;
        this.response = response;
    }

    public final void notifyFailure() {
        int i = this.mode;
        Response<?> response = this.response;
        Function2 function2 = this.callback;
        switch (i) {
            case 0:
                if (function2 != null) {
                    // In either branch the same report is made, so the mode does not change the
                    // outcome.
                    function2.invoke(Boolean.TRUE, new SettingsException("Not successful: " + response, 4));
                    break;
                }
                break;
            default:
                if (function2 != null) {
                    function2.invoke(Boolean.TRUE, new SettingsException("Not successful: " + response, 4));
                    break;
                }
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                notifyFailure();
                return unit;
            default:
                notifyFailure();
                return unit;
        }
    }
}
