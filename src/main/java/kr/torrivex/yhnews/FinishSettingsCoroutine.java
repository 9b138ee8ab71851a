/*
 * Coroutine body that closes the settings screen: it creates the notification channels, asks the
 * screen to refresh and then finishes it. invoke copies it through create and runs it once,
 * returning Unit.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.support.NotificationHelper;

public final class FinishSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Setting setting;

    @Override
    public final Object invoke(Object o, Object o1) {
        FinishSettingsCoroutine coroutine = (FinishSettingsCoroutine) create(o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed resume result is rethrown before anything on the screen changes.
        kotlin.ResultKt.throwOnFailure(o);
        Setting setting = this.setting;
        NotificationHelper.createNotificationChannels(setting, true);
        setting.requestRefresh();
        // finish comes last, so channel creation and the refresh request are issued before the
        // activity starts finishing.
        setting.finish();
        return Unit.INSTANCE;
    }

    public FinishSettingsCoroutine(Setting setting, Continuation continuation) {
        super(2, continuation);
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new FinishSettingsCoroutine(setting, continuation);
    }
}
