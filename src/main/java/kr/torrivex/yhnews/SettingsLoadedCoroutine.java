/*
 * Runs one coroutine step that hands the stored settings model, with a null error, to the next
 * function and then ends with Unit. invoke builds a fresh copy through create and runs its body at
 * once.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import kr.torrivex.yhnews.model.APSSettingsModel;

public final class SettingsLoadedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
          implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function2 next;
    public final APSSettingsModel settingsModel;

    public SettingsLoadedCoroutine(kotlin.jvm.functions.Function2 next, APSSettingsModel settingsModel, Continuation continuation) {
        super(2, continuation);
        this.next = next;
        this.settingsModel = settingsModel;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // The first argument reaches create but is not kept; the copy carries the same next and
        // model.
        SettingsLoadedCoroutine coroutine = (SettingsLoadedCoroutine) create(p1, (Continuation) obj);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, before next is called.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.jvm.functions.Function2 next = this.next;
        // Forwards the settings model with a null second argument. With no next step, nothing
        // happens.
        if (next != null) {
            next.invoke(this.settingsModel, null);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        return new SettingsLoadedCoroutine(this.next, this.settingsModel, continuation);
    }
}
