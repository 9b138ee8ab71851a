package kr.torrivex.yhnews;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that discards pending setting edits, hides the notice bar and closes the settings
 * screen, in that order.
 */
public final class SettingClearContinuation extends pb.g_2 implements ub.c_2 {
    public final Setting setting;

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((SettingClearContinuation) create((le.y_2) obj, (Continuation) obj2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        
        com.bumptech.glide.c_2.U(result);
        int i2 = Setting.INITIAL_VALUE;
        Setting setting = this.setting;
        HashMap berhash = setting.getViewModel().pendingChanges;
        // Edits still held in pendingChanges are dropped, not kept, so nothing staged here
        // outlives the screen.
        if (!berhash.isEmpty()) {
            berhash.clear();
        }
        setting.hideNoticeBar();
        setting.finish();
        return jb.n_2.a;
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
