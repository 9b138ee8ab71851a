package kr.torrivex.yhnews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MagazinePageBaseBinding;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsScrollListener extends d2.j1_2 {
    public final MagazinePageBaseBinding header;

    public BreakingNewsScrollListener(MagazinePageBaseBinding magazinePageBaseBinding) {
        this.header = magazinePageBaseBinding;
    }

    // Updates the section indexer from the first visible item; hidden while the list header is on top.
    @Override
    public final void b(RecyclerView recyclerView, int i, int i1) {
        d2.f1_2 layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // -1 covers both no visible item and a layout manager that is not linear. Nothing changes
        // then.
        int iFindFirstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.M0() : -1;
        if (iFindFirstVisibleItemPosition == -1) {
            return;
        }
        d2.v0_2 adapter = recyclerView.getAdapter();
        BreakingNewsAdapter breakingNewsAdapter = (BreakingNewsAdapter) (adapter instanceof BreakingNewsAdapter ? adapter : null);
        if (breakingNewsAdapter != null) {
            BreakingNewsData breakingNewsData = (BreakingNewsData) breakingNewsAdapter.i(iFindFirstVisibleItemPosition);
            if (breakingNewsData != null) {
                MagazinePageBaseBinding magazinePageBaseBinding = this.header;
                TextView textView = magazinePageBaseBinding.sectionIndexerText;
                MagazinePageBaseBinding magazinePageBaseBinding2 = this.header;
                int i2 = breakingNewsData.viewType;
                View view = magazinePageBaseBinding2.sectionIndexerLayout;
                // Type 16 is the list header, so the indexer is hidden while it is the first
                // visible row.
                if (i2 == 16) {
                    if (view.getVisibility() == 0) {
                        view.setVisibility(8);
                    }
                } else {
                    if (view.getVisibility() != 0) {
                        view.setVisibility(0);
                    }
                    APSArchiveModel.BreakingNews breakingNews = breakingNewsData.data;
                    // Indexer title rows show their own title.
                    if (i2 == 17) {
                        textView.setText(breakingNews != null ? breakingNews.getTitle() : null);
                    } else if (i2 == 18) {
                        String sendAt;
                        // sendAt is read with an ISO-style pattern ending in a literal Z. Missing
                        // data or sendAt gives a null date.
                        Date date = (breakingNews != null && (sendAt = breakingNews.getSendAt()) != null) ? s8.a_2.S0(sendAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", 14) : null;
                        String strW = com.bumptech.glide.c_2.W(date, "yyyy.M.d(E\uc694\uc77c)", null, null, 6);
                        // Keeps only the part before "(", so a text in the form y.M.d(...) becomes
                        // y.M.d.
                        String strSubstring = strW.substring(0, je.k_2.H(strW, "(", 0, false, 6));
                        CharSequence text = textView.getText();
                        // The label is rewritten only when its text is null or fails the check
                        // against that day part.
                        if (text == null || !je.k_2.b0(text, strSubstring)) {
                            // Now and the item date are compared as yyyyMMdd strings. The same day
                            // gets the today suffix in the Korean locale, and other days get the
                            // weekday form in Seoul time.
                            String strW2 = x8.h_2.d(com.bumptech.glide.c_2.W(new Date(), "yyyyMMdd", null, null, 6), com.bumptech.glide.c_2.W(date, "yyyyMMdd", null, null, 6)) ? com.bumptech.glide.c_2.W(date, "yyyy.M.d(오늘)", Locale.KOREA, null, 4) : com.bumptech.glide.c_2.V(date, "yyyy.M.d(E요일)", Locale.KOREA, TimeZone.getTimeZone("Asia/Seoul"));
                            textView.setText(strW2);
                        }
                    }
                }
            }
        }
    }
}
