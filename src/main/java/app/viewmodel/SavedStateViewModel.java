package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * SavedStateHandle을 보관하는 ViewModel
 */
public final class SavedStateViewModel extends ViewModel {

    public final MutableLiveData data;

    public final SavedStateHandle savedStateHandle;


    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        // Each instance gets a new MutableLiveData, and nothing in it is read from savedStateHandle.
        data = new MutableLiveData();
    }


}
