package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import app.binding.ItemSettingsBaseBinding;

/**
 * Applies the outcome of a bookmark register or unregister request to the screen; it never
 * suspends.
 */
public final class BookmarkResultCoroutine extends pb.g_2 implements ub.c_2 {
    public final SubWeb subWeb;
    public final Response response;
    public final boolean isRegistering;

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((BookmarkResultCoroutine) create((le.y_2) obj, (Continuation) obj2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        // Cleared first, on success and failure alike, so a new request is allowed whatever the
        // outcome.
        subWeb.getWebHelper().isRequesting = false;
        // Four messages, picked by success times isRegistering; the third argument is true only on
        // failure.
        ToastHelper.showToast(subWeb, subWeb.getString(response.isSuccessful() ? isRegistering ? R.string.bookmark_register_success : R.string.bookmark_unregister_success : isRegistering ? R.string.bookmark_register_failed : R.string.bookmark_unregister_failed), !response.isSuccessful(), 4);
        // On success the button selection follows isRegistering, and bookmarkState receives TRUE
        // for both register and unregister.
        if (response.isSuccessful()) {
            ItemSettingsBaseBinding itemSettingsBaseBinding = subWeb.bottomNavBinding;
            // Without a bottom nav binding only the bookmark state is updated.
            if (itemSettingsBaseBinding != null) {
                itemSettingsBaseBinding.bookmarkButton.setSelected(isRegistering);
            }
            ((androidx.lifecycle.d0_2) subWeb.getViewModel().bookmarkState.getValue()).j(Boolean.TRUE);
        }
        return jb.n_2.a;
    }

    public BookmarkResultCoroutine(SubWeb subWeb, Response response, boolean isRegistering, Continuation continuation) {
        super(2, continuation);
        this.subWeb = subWeb;
        this.response = response;
        this.isRegistering = isRegistering;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BookmarkResultCoroutine(subWeb, response, isRegistering, continuation);
    }
}
