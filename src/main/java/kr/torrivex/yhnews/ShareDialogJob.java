/*
 * Coroutine body that shows a message over a WebFragment's activity through SharedUtils.showToast,
 * passing the text, both flags and the fragment's navigation height. invoke creates a copy bound
 * to the continuation and returns whatever that copy's invokeSuspend returns.
 */
package kr.torrivex.yhnews;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.theme.SharedUtils;

public final class ShareDialogJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WebFragment fragment;
    public final String text;
    public final boolean useTitle;
    public final boolean useLink;

    public ShareDialogJob(WebFragment webPopupFragment, String str, boolean z, boolean z2, Continuation continuation) {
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
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ShareDialogJob) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A fragment that is no longer added is skipped, because requireActivity throws
        // IllegalStateException when the fragment has no activity. The job then ends with Unit and
        // shows nothing.
        if (!this.fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        Activity requireActivity = this.fragment.requireActivity();
        // getNavHeight is read when the job runs, not when it was created.
        SharedUtils.showToast(requireActivity, requireActivity.getWindow().getDecorView(), this.text, this.useTitle, this.useLink, this.fragment.getNavHeight());
        return Unit.INSTANCE;
    }
}
