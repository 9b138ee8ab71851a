package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

/**
 * Coroutine that refreshes the host's user profile once per run.
 */
public final class MainStartCoroutine extends pb.g_2 implements ub.c_2 {
    public final BaseWebActivity host;

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((MainStartCoroutine) create((le.y_2) obj, (Continuation) obj2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        // Unit is returned right after this call; the body never suspends.
        this.host.updateUserProfile(true);
        return jb.n_2.a;
    }

    public MainStartCoroutine(BaseWebActivity baseWebActivity, Continuation continuation) {
        super(2, continuation);
        this.host = baseWebActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainStartCoroutine(this.host, continuation);
    }
}
