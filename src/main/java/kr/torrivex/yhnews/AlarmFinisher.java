/*
 * Kotlin Function0 that finishes the stored Alarm activity when invoked and returns Unit; mode is
 * stored, but every value of it finishes the activity the same way.
 */
package kr.torrivex.yhnews;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlarmFinisher extends Lambda implements Function0 {
    public final int mode;
    public final Alarm alarm;

    public AlarmFinisher(Alarm alarm, int mode) {
        super(0);
        this.mode = mode;
        this.alarm = alarm;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Assigning alarm to an Activity variable relies on Alarm being an Activity subclass.
        Activity activity = alarm;
        switch (mode) {
            case 0:
                activity.finish();
                return unit;
            default:
                activity.finish();
                return unit;
        }
    }
}
