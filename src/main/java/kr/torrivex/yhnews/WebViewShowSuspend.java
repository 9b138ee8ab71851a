/*
 * Coroutine body that makes an article fragment's web content visible and then calls onPageReset.
 * i builds a fresh instance through create and runs the body at once on the calling thread.
 */
package kr.torrivex.yhnews;

import android.webkit.WebView;

import kotlin.coroutines.Continuation;

public final class WebViewShowSuspend extends pb.g_2 implements ub.c_2 {
    public final ArticleWebFragment activity;

    @Override
    public final Object i(Object obj, Object obj2) {
        le.y_2 coroutineScope = (le.y_2) obj;
        WebViewShowSuspend coroutine = (WebViewShowSuspend) create(coroutineScope, (Continuation) obj2);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        ArticleWebFragment articleWebFragment = this.activity;
        ff.a_2 webContent = articleWebFragment.getWebBinding().webContent;
        // The web content is made visible only when it is a WebView; other content stays as it is,
        // but onPageReset still runs.
        WebView webView = webContent instanceof WebView ? (WebView) webContent : null;
        if (webView != null) {
            // 0 is View.VISIBLE.
            webView.setVisibility(0);
        }
        articleWebFragment.onPageReset();
        return jb.n_2.a;
    }

    public WebViewShowSuspend(ArticleWebFragment articleWebFragment, Continuation continuation) {
        super(2, continuation);
        this.activity = articleWebFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WebViewShowSuspend(this.activity, continuation);
    }
}
