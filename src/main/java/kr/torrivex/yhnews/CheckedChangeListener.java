/*
 * Turns a radio button becoming checked into a one-shot SingleUseEvent carrying the setting row,
 * posted to the shared LiveData. Both kinds run the same steps. Unchecking never posts, and
 * checking a row whose checked field is already true posts nothing either.
 */
package kr.torrivex.yhnews;

import android.widget.CompoundButton;

import app.viewmodel.SingleUseEvent;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingInfo item;
    public final androidx.lifecycle.MutableLiveData liveData;

    public CheckedChangeListener(int kind, androidx.lifecycle.MutableLiveData liveData, SettingInfo item) {
        this.kind = kind;
        this.item = item;
        this.liveData = liveData;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                if (isChecked) {
                    // A null liveData drops the event. postValue hands the value over to the main
                    // thread, so observers see it there even if this runs elsewhere.
                    if (!item.checked && liveData != null) {
                        liveData.postValue(new SingleUseEvent(item));
                    }
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                if (isChecked) {
                    if (!item.checked && liveData != null) {
                        liveData.postValue(new SingleUseEvent(item));
                    }
                }
                break;
        }
        return;
    }
}
