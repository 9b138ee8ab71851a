/*
 * Coroutine body that hands the activity's common view model, the activity and a stored key to
 * ef.p_2.n. i builds a fresh instance through create and runs its body at once on the calling
 * thread.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

public final class BreakingNewsSaveSuspend extends pb.g_2 implements ub.c_2 {
    public final BaseWebActivity owner;
    public final String key;

    @Override
    public final Object i(Object obj, Object obj2) {
        le.y_2 coroutineScope = (le.y_2) obj;
        BreakingNewsSaveSuspend coroutine = (BreakingNewsSaveSuspend) create(coroutineScope, (Continuation) obj2);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        BaseWebActivity baseWebActivity = this.owner;
        ef.p_2.n(baseWebActivity.getCommonViewModel(), baseWebActivity, this.key);
        return jb.n_2.a;
    }

    public BreakingNewsSaveSuspend(BaseWebActivity baseWebActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = baseWebActivity;
        this.key = str;
    }

    /**
     * Each start gets a new instance with the same owner and key, so one object can be launched
     * more than once.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BreakingNewsSaveSuspend(this.owner, this.key, continuation);
    }
}
