package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import callback.CoroutineBody;
import core.UnitValue;
import coroutine.SuspendBlock;
import app.support.NotificationHelper;

/**
 * Rebuilds notification channels and refreshes settings, then finishes the Setting activity, in
 * that order.
 */
public final class FinishSettingsCoroutine extends SuspendBlock implements CoroutineBody {
    public final Setting setting;

    @Override
    public final Object invoke(Object o, Object o1) {
        // A fresh copy from create runs the body. invoke returns Unit, not the body's result.
        FinishSettingsCoroutine coroutine = (FinishSettingsCoroutine) create(o, (Continuation) o1);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        com.bumptech.glide.c_2.U(o);
        Setting setting = this.setting;
        NotificationHelper.createNotificationChannels(setting, true);
        setting.refreshSettings();
        setting.finish();
        return UnitValue.INSTANCE;
    }

    public FinishSettingsCoroutine(Setting setting, Continuation continuation) {
        // The 2 matches the two arguments invoke takes.
        super(2, continuation);
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new FinishSettingsCoroutine(setting, continuation);
    }
}
