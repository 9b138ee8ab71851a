/*
 * Coroutine body that refreshes a BaseWebActivity: it calls isMenuEnabled, then refreshContent,
 * then reloads if urlLoadBlocked is set. It runs the same steps as RefreshCoroutine, minus the
 * push topic-state update. create copies the activity into a new instance for each continuation,
 * and i runs invokeSuspend at once and returns jb.n_2.a.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

public final class SettingsSaveCoroutine extends pb.g_2 implements ub.c_2 {
    public final BaseWebActivity fragment;

    public SettingsSaveCoroutine(BaseWebActivity fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        SettingsSaveCoroutine coroutine = (SettingsSaveCoroutine) create(scope, (Continuation) continuation);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SettingsSaveCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c_2.U(result);
        BaseWebActivity baseWebActivity = this.fragment;
        baseWebActivity.isMenuEnabled();
        baseWebActivity.refreshContent();
        // The reload depends on urlLoadBlocked as it stands after refreshContent has run.
        if (baseWebActivity.urlLoadBlocked) {
            baseWebActivity.reload();
        }
        return jb.n_2.a;
    }
}
