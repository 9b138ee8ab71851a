package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import x8.h_2;

/**
 * SavedStateHandle을 보관하는 ViewModel
 */
public final class SavedStateViewModel extends ViewModel {

    public final d0_2 data;

    public final SavedStateHandle savedStateHandle;


    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        h_2.i(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        // Each instance gets a new d0_2, and nothing in it is read from savedStateHandle.
        data = new d0_2();
    }


}
