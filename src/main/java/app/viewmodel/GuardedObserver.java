/*
 * Wraps a LiveData Observer and drops every value until enable sets the dispatched flag, after
 * which each value passes straight to the delegate.
 */
package app.viewmodel;

import androidx.lifecycle.Observer;

public final class GuardedObserver<T> implements Observer<T> {

    public Observer<T> delegate;

    public boolean dispatched;

    public GuardedObserver(Observer<T> delegate) {
        this.delegate = delegate;
    }

    // Opens the guard so that later values reach the delegate.
    public static void enable(GuardedObserver observer) {
        observer.dispatched = true;
    }
    
    @Override
    public final void onChanged(T t) {
        // Values dropped here are not stored or replayed later.
        if (!this.dispatched) {
            return;
        }
        this.delegate.onChanged(t);
    }
}
