package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import kr.torrivex.yhnews.model.APSSettingsModel;

public final class SettingsSaveCoroutine2 extends pb.g_2
          implements ub.c_2 {

    public final ub.c_2 next;
    public final APSSettingsModel settingsModel;

    public SettingsSaveCoroutine2(ub.c_2 next, APSSettingsModel settingsModel, Continuation continuation) {
        super(2, continuation);
        this.next = next;
        this.settingsModel = settingsModel;
    }

    @Override
    public final Object i(Object p1, Object obj) {
        SettingsSaveCoroutine2 coroutine = (SettingsSaveCoroutine2) create(p1, (Continuation) obj);
        jb.n_2 result = jb.n_2.a;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.U(obj);
        ub.c_2 next = this.next;
        // Forwards the settings model with a null second argument. With no next step, nothing
        // happens.
        if (next != null) {
            next.i(this.settingsModel, null);
        }
        return jb.n_2.a;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        return new SettingsSaveCoroutine2(this.next, this.settingsModel, continuation);
    }
}
