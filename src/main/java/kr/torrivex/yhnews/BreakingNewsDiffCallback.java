/*
 * Tells the list differ when two breaking news entries are the same item and when their shown
 * content is equal. Identity is a case-sensitive match of both the contents id and the title.
 * Content equality also compares the bookmark, isNew, padding and lineVisible fields. Neither
 * method compares viewType.
 */
package kr.torrivex.yhnews;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.text.StringsKt;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        BreakingNewsData breakingNewsData = (BreakingNewsData) obj;
        BreakingNewsData breakingNewsData2 = (BreakingNewsData) obj2;
        APSArchiveModel.BreakingNews breakingNews = breakingNewsData2.data;
        String contentsId = breakingNews != null ? breakingNews.getContentsId() : null;
        APSArchiveModel.BreakingNews breakingNews2 = breakingNewsData.data;
        // StringsKt.equals treats two nulls as equal, so entries with no data, or with null ids on
        // both sides, pass this check.
        if (StringsKt.equals(contentsId, breakingNews2 != null ? breakingNews2.getContentsId() : null, false)) {
            String title = breakingNews != null ? breakingNews.getTitle() : null;
            // Example: the same article with only its bookmark toggled is the same item but has
            // different contents, so it is rebound in place rather than removed and inserted
            // again.
            if (StringsKt.equals(title, breakingNews2 != null ? breakingNews2.getTitle() : null, false) && breakingNewsData2.bookmark == breakingNewsData.bookmark && breakingNewsData2.isNew == breakingNewsData.isNew && breakingNewsData2.topPadding == breakingNewsData.topPadding && breakingNewsData2.bottomPadding == breakingNewsData.bottomPadding && breakingNewsData2.lineVisible == breakingNewsData.lineVisible) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        BreakingNewsData breakingNewsData = (BreakingNewsData) obj;
        BreakingNewsData breakingNewsData2 = (BreakingNewsData) obj2;
        APSArchiveModel.BreakingNews breakingNews = breakingNewsData.data;
        String contentsId = breakingNews != null ? breakingNews.getContentsId() : null;
        APSArchiveModel.BreakingNews breakingNews2 = breakingNewsData2.data;
        if (StringsKt.equals(contentsId, breakingNews2 != null ? breakingNews2.getContentsId() : null, false)) {
            String title = breakingNews != null ? breakingNews.getTitle() : null;
            if (StringsKt.equals(title, breakingNews2 != null ? breakingNews2.getTitle() : null, false)) {
                return true;
            }
        }
        return false;
    }
}
