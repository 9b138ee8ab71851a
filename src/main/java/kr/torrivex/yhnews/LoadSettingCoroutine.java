package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

/**
 * Returns the settings held by the splash view model. The body does not suspend or load anything
 * itself.
 */
public final class LoadSettingCoroutine extends pb.g_2 implements ub.c_2 {
    public final Splash splash;

    public LoadSettingCoroutine(Splash splash,
                                 Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    @Override
    public final Object i(Object object, Object object2) {
        return ((LoadSettingCoroutine) create((le.y_2) object, (Continuation) object2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        int i = Splash.countTimes;
        return splash.getSplashViewModel().settings;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSettingCoroutine(splash, continuation);
    }
}
