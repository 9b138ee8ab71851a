/*
 * Coroutine body that clears the splash screen's web view cache and returns unit. invoke creates a
 * new instance through create, runs it at once with unit, and returns unit whatever the body
 * returns.
 */
package kr.torrivex.yhnews;

import android.webkit.WebView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Splash splash;

    public ClearCacheCoroutine(Splash splash,
                                Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ClearCacheCoroutine coroutine = (ClearCacheCoroutine)
            create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        
        // The splash screen is used only through its BaseActivity webView field, and a null web
        // view skips the clear.
        BaseActivity activity = this.splash;
        try {
            WebView webView = activity.webView;
            if (webView != null) {
                // Passing true also removes disk-cached files. Any throwable from the call is
                // swallowed, so the coroutine still completes normally.
                webView.clearCache(true);
            }
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheCoroutine(splash, continuation);
    }
}
