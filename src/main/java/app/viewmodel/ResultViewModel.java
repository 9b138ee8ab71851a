package app.viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.z0_2;

public final class ResultViewModel extends z0_2 {

    public boolean loading;

    public boolean pending;

    
    public final d0_2 primaryResult;

    
    public final ResultCallback primaryCallback;

    
    public final ResultCallback secondaryCallback;

    
    public final d0_2 secondaryResult;

    public final d0_2 tertiaryResult;
    
    public ResultViewModel() {
        super();
        this.primaryResult = new d0_2();
        this.secondaryResult = new d0_2();
        new d0_2();
        this.tertiaryResult = new d0_2();
        // Both callbacks hold this view model, and both result fields are assigned above, so they
        // already exist when a callback fires.
        this.primaryCallback = new ResultCallback(1, this);
        this.secondaryCallback = new ResultCallback(2, this);
    }
}
