/*
 * Coroutine body that refreshes a BaseWebActivity. It publishes the push config's enabled state to
 * the view model's topic state, calls isMenuEnabled and refreshContent, and reloads when
 * urlLoadBlocked is set. create copies the activity into a new instance for each continuation, and
 * i runs invokeSuspend at once.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import app.viewmodel.PushSettingsViewModel;

public final class RefreshCoroutine extends pb.g_2 implements ub.c_2 {
    public final BaseWebActivity fragment;

    public RefreshCoroutine(BaseWebActivity fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create(scope, (Continuation) continuation);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c_2.U(result);
        BaseWebActivity baseWebActivity = this.fragment;
        PushSettingsViewModel viewModel = baseWebActivity.getPushSettingsViewModel();
        boolean enabled = baseWebActivity.getPushConfig().isEnabled();
        viewModel.getTopicState().setValue(enabled);
        // The return value of isMenuEnabled is discarded.
        baseWebActivity.isMenuEnabled();
        baseWebActivity.refreshContent();
        // The reload runs only after refreshContent, and only while urlLoadBlocked is true.
        if (baseWebActivity.urlLoadBlocked) {
            baseWebActivity.reload();
        }
        return jb.n_2.a;
    }
}
