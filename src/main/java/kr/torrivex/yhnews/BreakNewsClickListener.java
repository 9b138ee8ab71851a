/*
 * Routes clicks from several BreakNews buttons by a fixed index: 0 switches to tab 1, 1 closes the
 * screen, and any other value opens the settings deep link through openLink.
 */
package kr.torrivex.yhnews;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BreakNewsClickListener implements View.OnClickListener {
    public final int index;
    public final BreakNews news;

    /**
     * The index is fixed per listener, so each button gets its own instance.
     */
    public BreakNewsClickListener(BreakNews breakNews, int index) {
        this.index = index;
        this.news = breakNews;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BreakNews breakNews = this.news;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(breakNews, "this$0");
                breakNews.selectTab(1);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(breakNews, "this$0");
                breakNews.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(breakNews, "this$0");
                // A null parse result is replaced with Uri.EMPTY before openLink is called.
                Uri uri = Uri.parse("yhapp://setting");
                if (uri == null) {
                    uri = Uri.EMPTY;
                    Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
                }
                breakNews.openLink(uri);
                break;
        }
    }
}
