/*
 * Holds LiveData for two API results, which two ResultCallback instances fill with ApiResponse
 * values from Retrofit.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ResultViewModel extends ViewModel {

    public boolean loading;

    public boolean pending;

    
    public final MutableLiveData primaryResult;

    
    public final ResultCallback primaryCallback;

    
    public final ResultCallback secondaryCallback;

    
    public final MutableLiveData secondaryResult;

    public final MutableLiveData tertiaryResult;
    
    public ResultViewModel() {
        super();
        this.primaryResult = new MutableLiveData();
        this.secondaryResult = new MutableLiveData();
        new MutableLiveData();
        this.tertiaryResult = new MutableLiveData();
        // Type 1 posts to primaryResult and type 2 to secondaryResult, both via postValue, so
        // callbacks may arrive on any thread.
        this.primaryCallback = new ResultCallback(1, this);
        this.secondaryCallback = new ResultCallback(2, this);
    }
}
