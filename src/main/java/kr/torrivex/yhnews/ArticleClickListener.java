/*
 * Click handler for an alarm row: it posts a SingleUseEvent wrapping ClickData with type 64, the
 * AlarmData and the row id to the LiveData. Without a LiveData the click does nothing.
 */
package kr.torrivex.yhnews;

import android.view.View;

import app.viewmodel.SingleUseEvent;

public final class ArticleClickListener implements View.OnClickListener {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final AlarmData data;
    public final int id;

    public ArticleClickListener(androidx.lifecycle.MutableLiveData liveData, AlarmData data, int id) {
        this.liveData = liveData;
        this.data = data;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        androidx.lifecycle.MutableLiveData liveData = this.liveData;
        if (liveData != null) {
            liveData.postValue(new SingleUseEvent(new ClickData(64, data, id)));
        }
    }
}
