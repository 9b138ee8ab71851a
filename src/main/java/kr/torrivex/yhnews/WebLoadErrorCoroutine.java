package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

public final class WebLoadErrorCoroutine extends pb.g_2 implements ub.c_2 {
    public final SubWeb web;

    public WebLoadErrorCoroutine(SubWeb web, Continuation continuation) {
        super(2, continuation);
        this.web = web;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.U(obj);
        SubWeb web = this.web;
        web.getViewModel().active = false;
        MessageUtils.showMessage(web, web.getString(R.string.error_failed_to_load), true, 4);
        return jb.n_2.a;
    }

    @Override
    public final Object i(Object p, Object completion) {
        WebLoadErrorCoroutine coroutine = (WebLoadErrorCoroutine) create(p, (Continuation) completion);
        jb.n_2 result = jb.n_2.a;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new WebLoadErrorCoroutine(this.web, completion);
    }
}
