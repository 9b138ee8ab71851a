/*
 * Applies one BaseWebActivity toggle as a Runnable, with kind choosing which setter receives the
 * stored boolean: 0 refresh, 1 zoom, 2 navigation buttons, and any other value the login-state
 * callback.
 */
package kr.torrivex.yhnews;

public final class BreakNewsRunnable implements Runnable {
    public final int kind;
    public final boolean value;
    public final BaseWebActivity owner;

    public BreakNewsRunnable(BaseWebActivity baseWebActivity, boolean visible, int kind) {
        this.kind = kind;
        this.owner = baseWebActivity;
        this.value = visible;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean visible = this.value;
        BaseWebActivity owner = this.owner;
        // Every branch passes the same stored flag; an unknown kind never fails but falls through
        // to onLoginStateChanged.
        switch (kind) {
            case 0:
                owner.setRefreshEnabled(visible);
                return;
            case 1:
                owner.setZoomEnabled(visible);
                return;
            case 2:
                owner.setNavButtonsEnabled(visible);
                return;
            default:
                owner.onLoginStateChanged(visible);
                return;
        }
    }
}
