package kr.torrivex.yhnews;

import android.webkit.WebView;

import kotlin.coroutines.Continuation;

/**
 * Clears the splash WebView's cache. Passing true to clearCache also removes the disk files.
 */
public final class ClearCacheCoroutine extends pb.g_2 implements ub.c_2 {
    public final Splash splash;

    public ClearCacheCoroutine(Splash splash,
                                Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    @Override
    public final Object i(Object object, Object object2) {
        ClearCacheCoroutine coroutine = (ClearCacheCoroutine)
            create((le.y_2) object, (Continuation) object2);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        
        BaseActivity activity = this.splash;
        // Any throwable from clearing is caught so the coroutine still finishes with unit. A null
        // webView is skipped.
        try {
            WebView webView = activity.webView;
            if (webView != null) {
                webView.clearCache(true);
            }
        } catch (Throwable unused) {
        }
        return jb.n_2.a;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheCoroutine(splash, continuation);
    }
}
