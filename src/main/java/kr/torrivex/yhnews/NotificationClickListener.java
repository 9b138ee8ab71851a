/*
 * Click handler for breaking-news rows that posts a SingleUseEvent with a BreakNewsClickData to
 * the shared LiveData. Type picks the click code: 0 and 3 post 32, 1 and 4 post 33, 2 and 5 post
 * 34, and any other type posts 32. Each event carries the row's BreakingNewsData and id. With no
 * LiveData, a click does nothing.
 */
package kr.torrivex.yhnews;

import android.view.View;

import app.viewmodel.SingleUseEvent;

public final class NotificationClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final BreakingNewsData data;
    public final int id;

    public NotificationClickListener(androidx.lifecycle.MutableLiveData liveData, BreakingNewsData data, int id, int type) {
        this.type = type;
        this.liveData = liveData;
        this.data = data;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int id = this.id;
        BreakingNewsData breakingNewsData = this.data;
        androidx.lifecycle.MutableLiveData liveData = this.liveData;
        // Types 3 to 5 post the same codes as 0 to 2, so events from types 0, 3 and any unlisted
        // type are equal under BreakNewsClickData.equals when data and id match.
        switch (type) {
            case 0:
                if (liveData != null) {
                    // postValue hands the event to the main thread, so it can be called from any
                    // thread; if several posts arrive before delivery, only the last is kept.
                    liveData.postValue(new SingleUseEvent(new BreakNewsClickData(32, breakingNewsData, id)));
                }
                return;
            case 1:
                if (liveData != null) {
                    liveData.postValue(new SingleUseEvent(new BreakNewsClickData(33, breakingNewsData, id)));
                }
                return;
            case 2:
                if (liveData != null) {
                    liveData.postValue(new SingleUseEvent(new BreakNewsClickData(34, breakingNewsData, id)));
                }
                return;
            case 3:
                {
                    int viewType = BreakingNewsViewHolder.defaultViewType;
                    if (liveData != null) {
                        liveData.postValue(new SingleUseEvent(new BreakNewsClickData(32, breakingNewsData, id)));
                    }
                    return;
                }
            case 4:
                {
                    int viewType = BreakingNewsViewHolder.defaultViewType;
                    if (liveData != null) {
                        liveData.postValue(new SingleUseEvent(new BreakNewsClickData(33, breakingNewsData, id)));
                    }
                    return;
                }
            case 5:
                {
                    int viewType = BreakingNewsViewHolder.defaultViewType;
                    if (liveData != null) {
                        liveData.postValue(new SingleUseEvent(new BreakNewsClickData(34, breakingNewsData, id)));
                    }
                    return;
                }
            // Any type outside 0 to 5, including negatives, lands here.
            default:
                {
                    int viewType = SelectedViewBinder.DEFAULT_TYPE;
                    if (liveData != null) {
                        liveData.postValue(new SingleUseEvent(new BreakNewsClickData(32, breakingNewsData, id)));
                    }
                    return;
                }
        }
    }
}
