/*
 * Forwards each observed value to one of three BaseActivity handlers chosen by kind, so one class
 * serves several observers.
 */
package kr.torrivex.yhnews;

public final class LiveDataObserver implements androidx.lifecycle.e0_2 {
    public final int kind;
    public final BaseActivity owner;

    @Override
    public final void e(Object obj) {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        // Kind 1 expects an Integer and every other kind a Boolean; a value of another type throws
        // ClassCastException, and a null one throws NullPointerException when unboxed.
        switch (kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                owner.onStateChanged(booleanValue);
                return;
            case 1:
                int intValue = ((Integer) obj).intValue();
                owner.onCountChanged(intValue);
                return;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                owner.onModeChanged(booleanValue2);
                return;
        }
    }

    public LiveDataObserver(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }
}
