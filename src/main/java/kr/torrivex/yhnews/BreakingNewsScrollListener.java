/*
 * Keeps a floating section header in step with the scroll position of the breaking news list. On
 * every scroll it reads the item at the first visible position from the adapter's current list.
 * Based on that item's viewType it hides the header (16), shows a section title (17) or shows the
 * item's send date (18). Other view types only make the header visible and keep its previous text.
 */
package kr.torrivex.yhnews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MagazinePageBaseBinding;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.dates.DatesKt;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Held for the listener's lifetime; it supplies both the indexer layout and the text view
     * inside it.
     */
    public final MagazinePageBaseBinding header;

    public BreakingNewsScrollListener(MagazinePageBaseBinding magazinePageBaseBinding) {
        this.header = magazinePageBaseBinding;
    }

    // Updates the section indexer from the first visible item; hidden while the list header is on top.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i1) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // -1 when the layout manager is not linear or nothing is visible, and the method then does
        // nothing.
        int iFindFirstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1;
        if (iFindFirstVisibleItemPosition == -1) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Any adapter other than BreakingNewsAdapter also skips the update.
        BreakingNewsAdapter breakingNewsAdapter = (BreakingNewsAdapter) (adapter instanceof BreakingNewsAdapter ? adapter : null);
        if (breakingNewsAdapter != null) {
            BreakingNewsData breakingNewsData = (BreakingNewsData) breakingNewsAdapter.getCurrentList().get(iFindFirstVisibleItemPosition);
            if (breakingNewsData != null) {
                MagazinePageBaseBinding magazinePageBaseBinding = this.header;
                TextView textView = magazinePageBaseBinding.sectionIndexerText;
                MagazinePageBaseBinding magazinePageBaseBinding2 = this.header;
                int i2 = breakingNewsData.viewType;
                View view = magazinePageBaseBinding2.sectionIndexerLayout;
                if (i2 == 16) {
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                    APSArchiveModel.BreakingNews breakingNews = breakingNewsData.data;
                    if (i2 == 17) {
                        textView.setText(breakingNews != null ? breakingNews.getTitle() : null);
                    } else if (i2 == 18) {
                        String sendAt;
                        // The trailing Z is matched as a literal character, not read as a zone; a
                        // missing item or sendAt gives a null date.
                        Date date = (breakingNews != null && (sendAt = breakingNews.getSendAt()) != null) ? DatesKt.parseDate(sendAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : null;
                        String strW = DatesKt.formatDate(date, "yyyy.M.d(E\uc694\uc77c)", Locale.getDefault(), TimeZone.getDefault());
                        // The text before the opening parenthesis is the year.month.day prefix;
                        // when the shown text already starts with it, the header is not rewritten,
                        // so scrolling within one day keeps its text.
                        String strSubstring = strW.substring(0, strW.indexOf("("));
                        CharSequence text = textView.getText();
                        if (text == null || !text.toString().startsWith(strSubstring)) {
                            // The (오늘) pattern is chosen when the item's yyyyMMdd equals today's;
                            // otherwise the day-of-week pattern is used with the Korean locale and
                            // the Asia/Seoul zone.
                            String strW2 = DatesKt.formatDate(new Date(), "yyyyMMdd", Locale.getDefault(), TimeZone.getDefault()).equals(DatesKt.formatDate(date, "yyyyMMdd", Locale.getDefault(), TimeZone.getDefault())) ? DatesKt.formatDate(date, "yyyy.M.d(오늘)", Locale.KOREA, TimeZone.getDefault()) : DatesKt.formatDate(date, "yyyy.M.d(E요일)", Locale.KOREA, TimeZone.getTimeZone("Asia/Seoul"));
                            textView.setText(strW2);
                        }
                    }
                }
            }
        }
    }
}
