/*
 * Coroutine body that empties the setting screen's pending-topic map, hides its sub bar and
 * finishes the activity, in that order, then returns Unit.
 */
package kr.torrivex.yhnews;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public final class SettingClearContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Setting setting;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingClearContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        
        kotlin.ResultKt.throwOnFailure(result);
        Setting setting = this.setting;
        HashMap berhash = setting.getPendingTopics();
        // The isEmpty check only skips a clear that would change nothing; the map is emptied in
        // place rather than replaced.
        if (!berhash.isEmpty()) {
            berhash.clear();
        }
        setting.hideSubBar();
        setting.finish();
        return kotlin.Unit.INSTANCE;
    }

    public SettingClearContinuation(Setting setting, Continuation continuation) {
        super(2, continuation);
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingClearContinuation(setting, continuation);
    }
}
