/*
 * Runs when the personal info consent is accepted on the splash screen: it records the consent and
 * then starts the splash routing coroutine.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashAgreeAction extends Lambda implements Function0 {
    public final Splash splash;

    @Override
    public final Object invoke() {
        Splash splash = this.splash;
        // Remember the personal info consent, then continue the launch flow
        SharedPreferences.Editor editor = splash.getSharedPreferences("YHN_APP", 0).edit();
        // Mode 0 is private; apply writes to disk in the background, while later reads in this
        // process already see true.
        editor.putBoolean("isAgree_personalInfo", true);
        editor.apply();
        // The routing coroutine runs in the view model's scope, so clearing the splash view model
        // cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(splash.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SplashRouteCoroutineKt.SplashRouteCoroutine(splash, continuation));
        return Unit.INSTANCE;
    }

    public SplashAgreeAction(Splash splash) {
        super(0);
        this.splash = splash;
    }
}
