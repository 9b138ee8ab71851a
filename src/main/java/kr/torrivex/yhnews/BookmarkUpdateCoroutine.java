/*
 * Coroutine body that refreshes a BreakNews screen after a bookmark change. It asks the pager and
 * list adapters to redraw the changed item with a bookmark payload, shows a register or unregister
 * toast, and posts true to the view model's bookmarkUpdated value. create copies the news screen,
 * flag and both indices into a new instance for each start.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import app.binding.MagazinePageBaseBinding;
import app.concurrent.CoroutineScope;
import app.coroutines.BaseCoroutine;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.lang.Unit;
import app.recycler.ItemAdapter;

public final class BookmarkUpdateCoroutine extends BaseCoroutine implements Function2 {
    public final BreakNews news;
    public final boolean bookmarked;
    public final int newsIndex;
    public final int breakingIndex;

    public BookmarkUpdateCoroutine(BreakNews breakNews, boolean bookmarked, int newsIndex, int breakingIndex, Continuation continuation) {
        super(2, continuation);
        this.news = breakNews;
        this.bookmarked = bookmarked;
        this.newsIndex = newsIndex;
        this.breakingIndex = breakingIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once, returning Unit instead
        // of the body's result.
        BookmarkUpdateCoroutine coroutine = (BookmarkUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        BreakNews breakNews = this.news;
        MagazinePageBaseBinding magazinePageBaseBinding = breakNews.binding;
        // Without a binding, no list is refreshed, but the toast and the view-model update still
        // happen.
        if (magazinePageBaseBinding != null) {
            int newsPosition = this.newsIndex;
            // An index of -1 means the item is absent from that view. The pager and the list are
            // checked separately, so one item can be refreshed in both, in either one, or in
            // neither.
            if (newsPosition != -1) {
                ItemAdapter adapter = magazinePageBaseBinding.magazinePager.getAdapter();
                if (adapter != null) {
                    // A one-item range change with a payload string lets the bound holder update
                    // only the bookmark state instead of doing a full rebind.
                    adapter.observable.notifyItemRangeChanged(newsPosition, 1, "BREAK_NEWS_LIST_PAYLOAD_BOOKMARK_UPDATE");
                }
            }
            int breakingPosition = this.breakingIndex;
            if (breakingPosition != -1) {
                ItemAdapter adapter2 = magazinePageBaseBinding.listView.getAdapter();
                if (adapter2 != null) {
                    adapter2.observable.notifyItemRangeChanged(breakingPosition, 1, "BREAK_NEWS_LIST_PAYLOAD_BOOKMARK_UPDATE");
                }
            }
        }
        // The bookmarked flag picks the success message: register when true, unregister when
        // false.
        BaseActivity.showToast(breakNews, this.bookmarked ? breakNews.getString(R.string.bookmark_register_success) : breakNews.getString(R.string.bookmark_unregister_success), false, 6);
        ((androidx.lifecycle.d0_2) breakNews.getViewModel().bookmarkUpdated.getValue()).j(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BookmarkUpdateCoroutine(this.news, this.bookmarked, this.newsIndex, this.breakingIndex, continuation);
    }
}
