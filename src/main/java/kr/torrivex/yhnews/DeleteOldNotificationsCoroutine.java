/*
 * Coroutine body that, when launched from the main web screen, removes stored push notifications
 * older than a fixed cutoff through the push repository of the settings view model. invoke makes a
 * fresh instance with create and runs invokeSuspend once, returning Unit.
 */
package kr.torrivex.yhnews;

import java.util.Date;

import kotlin.coroutines.Continuation;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kr.torrivex.yhnews.data.PushRepository;

public final class DeleteOldNotificationsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainWeb web;

    @Override
    public final Object invoke(Object o, Object o1) {
        DeleteOldNotificationsCoroutine coroutine = (DeleteOldNotificationsCoroutine) create(o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed resume result is rethrown before any repository work.
        ResultKt.throwOnFailure(o);
        PushRepository repository = this.web.getSettingsViewModel().getPushRepository();
        // The cutoff goes to the repository as a yyyyMMddHHmmss string in the default locale, not
        // as a Date or millisecond value.
        try {
            // remove notifications older than 30 days; failures are ignored
            repository.deleteOldNotifications(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                    .format(new Date(System.currentTimeMillis() - 2592000000L)));
        } catch (Throwable e) {}
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public DeleteOldNotificationsCoroutine(MainWeb web, Continuation continuation) {
        super(2, continuation);
        this.web = web;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new DeleteOldNotificationsCoroutine(web, continuation);
    }
}
