package app.viewmodel;

import androidx.lifecycle.e0_2;

public final class GuardedObserver implements e0_2 {

    public e0_2 delegate;

    public boolean dispatched;

    // Opens the guard so that later values reach the delegate.
    public static void enable(GuardedObserver observer) {
        boolean dispatched = observer.dispatched;
        observer.dispatched = true;
    }
    
    @Override  // androidx.lifecycle.e0_2
    public final void e(Object t) {
        // Values that arrive before enable() are dropped, not queued, and are never replayed to
        // the delegate.
        if (!this.dispatched) {
            return;
        }
        this.delegate.e(t);
    }
}
