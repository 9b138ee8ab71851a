package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import x8.h_2;

/**
 * SavedStateHandle을 사용하는 ViewModel
 */
public final class StatefulViewModel extends ViewModel {

    public final d0_2 data;

    public final SavedStateHandle savedStateHandle;
    /**
     * count and loaded are not kept in savedStateHandle, so every new instance starts at 0 and
     * false.
     */
    public int count;
    public boolean loaded;


    public StatefulViewModel(SavedStateHandle savedStateHandle) {
        h_2.i(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        data = new d0_2();
    }


}
