package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

/**
 * Reports the finished update to the callback as (type, id, null), then hides the loading
 * indicator.
 */
public final class SettingUpdateCoroutine extends pb.g_2 implements ub.c_2 {
    public final ub.d_2 callback;
    public final int type;
    public final int id;
    public final Setting setting;

    public SettingUpdateCoroutine(ub.d_2 callback, int i, int i2, Setting setting, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.type = i;
        this.id = i2;
        this.setting = setting;
    }

    @Override
    public final Object i(Object object, Object object2) {
        SettingUpdateCoroutine coroutine = (SettingUpdateCoroutine)
            create((le.y_2) object, (Continuation) object2);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);

        // The callback runs before hideLoading, so it still sees loading shown. A null callback
        // goes straight to hiding it.
        ub.d_2 onEtiquetteResult = callback;
        if (onEtiquetteResult != null) {
            onEtiquetteResult.h(new Integer(type), new Integer(id), null);
        }
        setting.hideLoading();
        return jb.n_2.a;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingUpdateCoroutine(
            callback, type, id, setting, continuation);
    }
}
