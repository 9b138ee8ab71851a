/*
 * Reacts to the break-news load result. A null model reveals the empty content area and may hide
 * the notice bar. A non-null model fills the magazine pager and the list from lists kept in the
 * view model's saved state. Both paths then restore the last selected tab once per view model and
 * call PushNotificationHelper and SharedUtils for type 0. The activity's own binding supplies the
 * pager, list and content views, while the binding given to the constructor supplies only the
 * notice layout, and the second invoke argument is never read.
 */
package kr.torrivex.yhnews;

import app.theme.SharedUtils;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.tasks.ActionRunnable;
import app.binding.MagazinePageBaseBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kr.torrivex.yhnews.model.APSArchiveModel;
import app.support.PushNotificationHelper;

public final class BreakNewsLoadedCallback extends Lambda implements Function2 {
    public final BreakNews breakNews;
    public final MagazinePageBaseBinding binding;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        APSArchiveModel apsarchivemodel = (APSArchiveModel) obj;
        BreakNews breakNews = this.breakNews;
        // Stays null when the preferences lookup returns null, in which case the tab falls back to
        // 0 further down.
        Integer selectedTab = null;
        if (apsarchivemodel == null) {
            // Null model path: the tab colors are set with 1 and the content include is forced
            // visible, which also decides whether the first-load tab restore below runs.
            breakNews.updateTabColors(1);
            MagazinePageBaseBinding pageBinding = breakNews.binding;
            if (pageBinding != null) {
                androidx.databinding.ViewDataBinding contentInclude = pageBinding.contentInclude;
                if (contentInclude != null) {
                    View contentView = contentInclude.getRoot();
                    if (contentView.getVisibility() != View.VISIBLE) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // With false as the second argument, the returned boolean alone decides whether both
            // the notice bar and the constructor binding's noticeLayout are hidden; a false result
            // leaves them as they are.
            if (breakNews.checkNotificationEnabled(R.string.error_break_news_device_notification_off, false,
                    R.string.error_break_news_app_notification_off)) {
                breakNews.hideNoticeBar();
                View noticeLayout = this.binding.noticeLayout;
                if (noticeLayout.getVisibility() == View.VISIBLE) {
                    noticeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Called with true here and its result ignored, so the views are filled whatever it
            // returns.
            breakNews.checkNotificationEnabled(R.string.error_break_news_device_notification_off, true,
                    R.string.error_break_news_app_notification_off);
            // Reuse the pager's adapter if there is one, else create and attach a new one
            MagazinePageBaseBinding pageBinding = breakNews.binding;
            BreakingNewsAdapter pagerAdapter = null;
            if (pageBinding != null) {
                ViewPager2 viewPager2 = pageBinding.magazinePager;
                if (viewPager2 != null) {
                    RecyclerView.Adapter adapter = viewPager2.getAdapter();
                    pagerAdapter = adapter instanceof BreakingNewsAdapter ? (BreakingNewsAdapter) adapter : null;
                }
            }
            if (pagerAdapter == null) {
                // The new adapter is built on the view model's data; if the pager view is missing,
                // this adapter is still filled but never attached, and a fresh one is built on the
                // next call.
                pagerAdapter = new BreakingNewsAdapter(breakNews.getViewModel().data);
                MagazinePageBaseBinding pageBinding2 = breakNews.binding;
                ViewPager2 viewPager22;
                if (pageBinding2 != null) {
                    viewPager22 = pageBinding2.magazinePager;
                } else {
                    viewPager22 = null;
                }
                if (viewPager22 != null) {
                    viewPager22.setAdapter(pagerAdapter);
                }
            }
            // The lists come from the SavedStateHandle, not from the model passed to invoke; a
            // missing key hands null to submitList.
            ArrayList magazineList = (ArrayList) breakNews.getViewModel().savedStateHandle.get("BREAK_NEWS_KEY_DATA_MAGAZINE");
            // This runnable goes to the pager adapter's submitList with the magazine list, while
            // the list view below gets null instead.
            ActionRunnable actionRunnable = new ActionRunnable(21, breakNews);
            pagerAdapter.submitList(magazineList, actionRunnable);
            // Same for the list view
            MagazinePageBaseBinding pageBinding3 = breakNews.binding;
            BreakingNewsAdapter listAdapter = null;
            if (pageBinding3 != null) {
                RecyclerView recyclerView2 = pageBinding3.listView;
                if (recyclerView2 != null) {
                    RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                    listAdapter = adapter2 instanceof BreakingNewsAdapter ? (BreakingNewsAdapter) adapter2 : null;
                }
            }
            if (listAdapter == null) {
                listAdapter = new BreakingNewsAdapter(breakNews.getViewModel().data);
                MagazinePageBaseBinding pageBinding4 = breakNews.binding;
                RecyclerView recyclerView;
                if (pageBinding4 != null) {
                    recyclerView = pageBinding4.listView;
                } else {
                    recyclerView = null;
                }
                if (recyclerView != null) {
                    recyclerView.setAdapter(listAdapter);
                }
            }
            ArrayList newsList = (ArrayList) breakNews.getViewModel().savedStateHandle.get("BREAK_NEWS_KEY_DATA_LIST");
            listAdapter.submitList(newsList, null);
        }
        // Runs once per view model, because loaded is set true at the end whatever happens inside.
        // Example: on a first load with a null model and a present binding, the content view was
        // made visible above, so the tab is not restored, yet loaded still becomes true.
        if (!breakNews.getViewModel().loaded) {
            MagazinePageBaseBinding pageBinding = breakNews.binding;
            androidx.databinding.ViewDataBinding contentInclude;
            View contentView;
            if (pageBinding == null || (contentInclude = pageBinding.contentInclude) == null
                    || (contentView = contentInclude.getRoot()) == null || contentView.getVisibility() != View.VISIBLE) {
                // Restore the last selected tab
                Integer defaultTab = 0;
                // Mode 0 is Context.MODE_PRIVATE; the saved index defaults to 0 when the key is
                // absent.
                SharedPreferences sharedPreferences = breakNews.getSharedPreferences("YHN_APP", 0);
                if (sharedPreferences != null) {
                    selectedTab = sharedPreferences.getInt("BREAK_NEWS_LAST_SELECTED", defaultTab);
                }
                breakNews.selectTab((selectedTab != null ? selectedTab : defaultTab).intValue());
            }
            breakNews.getViewModel().loaded = true;
        }
        // Runs on every call, after either branch: PushNotificationHelper is called for type 0,
        // then listeners are notified with mode 0.
        PushNotificationHelper.updateBadgeCount(breakNews, 0, 8);
        PushNotificationHelper.cancelByType(breakNews, 0);
        SharedUtils.notifyListenersMode(0);
        return Unit.INSTANCE;
    }

    public BreakNewsLoadedCallback(BreakNews breakNews, MagazinePageBaseBinding magazinePageBaseBinding) {
        super(2);
        this.breakNews = breakNews;
        this.binding = magazinePageBaseBinding;
    }
}
