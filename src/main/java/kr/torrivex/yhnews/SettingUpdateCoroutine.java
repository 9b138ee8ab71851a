/*
 * Coroutine body that reports a settings result to an optional three-argument callback and then
 * hides the setting screen's sub bar. The callback receives the row type and id, with null as its
 * third argument. invoke creates a new instance through create, runs it at once with unit and
 * returns unit.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

public final class SettingUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function3 callback;
    public final int type;
    public final int id;
    public final Setting setting;

    public SettingUpdateCoroutine(kotlin.jvm.functions.Function3 callback, int i, int i2, Setting setting, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.type = i;
        this.id = i2;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        SettingUpdateCoroutine coroutine = (SettingUpdateCoroutine)
            create((kotlinx.coroutines.CoroutineScope) object, (Continuation) object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        kotlin.jvm.functions.Function3 onEtiquetteResult = callback;
        // A null callback skips the report, but the sub bar is still hidden.
        if (onEtiquetteResult != null) {
            // type and id are boxed because Function3 takes objects.
            onEtiquetteResult.invoke(new Integer(type), new Integer(id), null);
        }
        // Hiding comes after the callback, so the callback runs while the bar is still shown.
        setting.hideSubBar();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value is copied, so the new instance reports the same type and id.
        return new SettingUpdateCoroutine(
            callback, type, id, setting, continuation);
    }
}
