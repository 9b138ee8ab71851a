/*
 * Handles a click on the Alarm screen, with one listener class serving two buttons by index: index
 * 0 closes the screen, and any other index opens the app's settings deep link through the Alarm's
 * openLink.
 */
package kr.torrivex.yhnews;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmClickListener implements View.OnClickListener {
    public final int index;
    public final Alarm alarm;

    public AlarmClickListener(Alarm alarm, int index) {
        this.index = index;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Alarm alarm = this.alarm;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(alarm, "this$0");
                alarm.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(alarm, "this$0");
                // If parsing yields null, Uri.EMPTY is passed instead, so openLink is never handed
                // null.
                Uri uri = Uri.parse("yhapp://setting");
                if (uri == null) {
                    uri = Uri.EMPTY;
                    Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
                }
                alarm.openLink(uri);
                break;
        }
    }
}
