package kr.torrivex.yhnews;

import android.net.Uri;

/**
 * Kinds 0 and 1 both finish the activity. Any other kind sends the login deep link through
 * handleUri.
 */
public final class FinishOrLoginTask extends vb.k_2 implements ub.a_2 {
    public final int kind;
    public final BreakNews news;

    public FinishOrLoginTask(BreakNews news, int i) {
        super(0);
        this.kind = i;
        this.news = news;
    }

    public final void a() {
        switch (kind) {
            case 0:
                news.finish();
                break;
            case 1:
                news.finish();
                break;
            default:
                Uri uri = Uri.parse("yhapp://login");
                // Falling back to Uri.EMPTY keeps handleUri from receiving null.
                if (uri == null) {
                    uri = Uri.EMPTY;
                    x8.h_2.h(uri, "EMPTY");
                }
                news.handleUri(uri);
                break;
        }
    }

    @Override
    public final Object b() {
        jb.n_2 unit = jb.n_2.a;
        switch (kind) {
            case 0:
                a();
                return unit;
            case 1:
                a();
                return unit;
            default:
                a();
                return unit;
        }
    }
}
