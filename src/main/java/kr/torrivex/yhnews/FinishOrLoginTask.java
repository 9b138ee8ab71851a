/*
 * Zero-argument callback that either closes the break-news screen or sends it to the login deep
 * link, chosen by the kind given at construction. invoke hands every kind to run and returns unit,
 * so its own switch only repeats the same call.
 */
package kr.torrivex.yhnews;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 and 1 both finish the activity. Any other kind sends the login deep link through
 * openLink.
 */
public final class FinishOrLoginTask extends Lambda implements Function0 {
    public final int kind;
    public final BreakNews news;

    /**
     * The screen comes first and the kind second. The kind only picks the branch in run.
     */
    public FinishOrLoginTask(BreakNews news, int i) {
        super(0);
        this.kind = i;
        this.news = news;
    }

    public final void run() {
        switch (kind) {
            case 0:
                news.finish();
                break;
            case 1:
                news.finish();
                break;
            default:
                Uri uri = Uri.parse("yhapp://login");
                // Falling back to Uri.EMPTY keeps openLink from receiving null.
                if (uri == null) {
                    uri = Uri.EMPTY;
                    Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
                }
                // openLink receives the parsed login URI, or Uri.EMPTY in the fallback case.
                news.openLink(uri);
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                run();
                return unit;
            case 1:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}
