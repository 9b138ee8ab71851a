/*
 * Broadcast receiver that calls finish on the Splash kept by its splash holder when it receives
 * the finish-splash action.
 */
package kr.torrivex.yhnews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.text.StringsKt;

public final class SplashFinishReceiver extends BroadcastReceiver {
    public SplashHolder splash;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, and the match is case-sensitive. Nothing
        // happens while the splash field is still null.
        if (StringsKt.equals(intent != null ? intent.getAction() : null, "kr.pshnet.yhnews.intent.action.FINISH_SPLASH", false)) {
            SplashHolder splashHolder = this.splash;
            if (splashHolder != null) {
                splashHolder.splash.finish();
            }
        }
    }
}
