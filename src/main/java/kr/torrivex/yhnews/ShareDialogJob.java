package kr.torrivex.yhnews;

import android.app.Activity;

import com.bumptech.glide.c_2;
import common.Unit;
import concurrency.CoroutineScope;
import continuation.BaseCoroutine;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.theme.SharedUtilsKt;

/**
 * Coroutine body that shows a toast over the fragment's activity, passing its text, title and link
 * flags.
 */
public final class ShareDialogJob extends BaseCoroutine implements Function2 {
    public final WebPopupFragment fragment;
    public final String text;
    public final boolean useTitle;
    public final boolean useLink;

    public ShareDialogJob(WebPopupFragment webPopupFragment, String str, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.fragment = webPopupFragment;
        this.text = str;
        this.useTitle = z;
        this.useLink = z2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareDialogJob(this.fragment, this.text, this.useTitle, this.useLink, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the similar jobs, invoke returns the result of invokeSuspend directly.
        return ((ShareDialogJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.U(obj);
        // A detached fragment gets no toast. This check must come before requireActivity, which
        // throws when the fragment is not added.
        if (!this.fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        Activity requireActivity = this.fragment.requireActivity();
        SharedUtilsKt.showToast(requireActivity, requireActivity.getWindow().getDecorView(), this.text, this.useTitle, this.useLink, this.fragment.getNavHeight());
        return Unit.INSTANCE;
    }
}
