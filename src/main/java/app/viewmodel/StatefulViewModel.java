/*
 * Holds a SavedStateHandle next to a LiveData, a counter and a loaded flag. This class neither
 * reads these values from the handle nor writes them to it, and count and loaded start at 0 and
 * false.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * SavedStateHandle을 사용하는 ViewModel
 */
public final class StatefulViewModel extends ViewModel {

    public final MutableLiveData data;

    public final SavedStateHandle savedStateHandle;
    public int count;
    public boolean loaded;


    public StatefulViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        data = new MutableLiveData();
    }


}
