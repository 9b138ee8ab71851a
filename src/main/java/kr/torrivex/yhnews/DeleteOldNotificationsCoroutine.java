package kr.torrivex.yhnews;

import java.util.Date;

import kotlin.coroutines.Continuation;

import callback.CoroutineBody;
import core.UnitValue;
import coroutine.SuspendBlock;
import kr.torrivex.yhnews.data.PushRepository;

/**
 * Deletes push notifications older than a cutoff from the push repository.
 */
public final class DeleteOldNotificationsCoroutine extends SuspendBlock implements CoroutineBody {
    public final MainWeb web;

    @Override
    public final Object invoke(Object o, Object o1) {
        // Returns Unit whether or not the delete succeeded.
        DeleteOldNotificationsCoroutine coroutine = (DeleteOldNotificationsCoroutine) create(o, (Continuation) o1);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        com.bumptech.glide.c_2.U(o);
        PushRepository repository = this.web.getPushSettingsViewModel().getPushRepository();
        try {
            // remove notifications older than 30 days; failures are ignored
            repository.deleteOldNotifications(com.bumptech.glide.c_2.W(new Date(System.currentTimeMillis() - 2592000000L),
                    "yyyyMMddHHmmss", null, null, 6));
        } catch (Throwable e) {}
        return UnitValue.INSTANCE;
    }

    public DeleteOldNotificationsCoroutine(MainWeb web, Continuation continuation) {
        super(2, continuation);
        this.web = web;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new DeleteOldNotificationsCoroutine(web, continuation);
    }
}
