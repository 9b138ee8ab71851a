package kr.torrivex.yhnews;

import android.view.View;

import kotlin.jvm.functions.Function3;

/**
 * Saves the picker's chosen time for the given tag when the view is clicked.
 */
public final class TimeSettingClickListener implements View.OnClickListener {
    public final Setting setting;
    public final String time;
    public final String name;
    public final com.google.android.material.timepicker.MaterialTimePicker picker;
    public final Function3 callback;

    public TimeSettingClickListener(Setting setting, String time, String name,
            com.google.android.material.timepicker.MaterialTimePicker picker, EtiquetteTimeCallback callback) {
        this.setting = setting;
        this.time = time;
        this.name = name;
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function3 callback = this.callback;
        Setting setting = this.setting;
        String time = this.time;
        String name = this.name;
        com.google.android.material.timepicker.MaterialTimePicker picker = this.picker;
        // Picker state is read at click time, not when the listener is built.
        // The first value is reduced modulo 24, so 24 becomes 0 and 25 becomes 1. The second goes
        // through unchanged.
        setting.putEtiquetteTime(view, time, name, picker.getHour() % 24, picker.getMinute(), callback);
    }
}
