/*
 * Posts the model it was built with, wrapped in a new SingleUseEvent, to the given LiveData on
 * each click, so every click produces a fresh event.
 */
package app.menu;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.SingleUseEvent;

import kr.torrivex.yhnews.model.AppMenuItemModel;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Every value of kind, 0, 1 or any other, leads to the same action in onClick.
     */
    public final int kind;
    public final MutableLiveData events;
    public final AppMenuItemModel item;

    public MenuItemClickListener(int kind, MutableLiveData events, AppMenuItemModel item) {
        this.kind = kind;
        this.events = events;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // With null events the click does nothing; setValue is LiveData's main-thread
                // setter, and onClick runs there.
                if (events != null) {
                    events.setValue(new SingleUseEvent(item));
                }
                break;
            }
            case 1: {
                if (events != null) {
                    events.setValue(new SingleUseEvent(item));
                }
                break;
            }
            default: {
                if (events != null) {
                    events.setValue(new SingleUseEvent(item));
                }
                break;
            }
        }
    }
}
