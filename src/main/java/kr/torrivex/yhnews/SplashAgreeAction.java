package kr.torrivex.yhnews;

import android.content.SharedPreferences;

import kr.torrivex.yhnews.data.SharedData;

public final class SplashAgreeAction extends vb.k_2 implements ub.a_2 {
    public final Splash splash;

    @Override
    public final Object b() {
        SharedData.Companion companion = SharedData.Companion;
        Splash splash = this.splash;
        // Remember the personal info consent, then continue the launch flow
        SharedPreferences.Editor editor = splash.getSharedPreferences("YHN_APP", 0).edit();
        editor.putBoolean("isAgree_personalInfo", true);
        // apply writes in the background, and the route coroutine below starts without waiting for
        // it.
        editor.apply();
        int initialValue = Splash.INITIAL_VALUE;
        // The route coroutine runs in the view model's scope.
        s8.a_2.q0(androidx.lifecycle.t0_2.e(splash.getViewModel()), null, new SplashRouteCoroutine(splash, null), 3);
        return jb.n_2.a;
    }

    public SplashAgreeAction(Splash splash) {
        super(0);
        this.splash = splash;
    }
}
