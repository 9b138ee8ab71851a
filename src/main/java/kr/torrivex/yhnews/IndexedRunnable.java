/*
 * Runnable that passes a stored index to host.onPageProgress when run, so the call can be queued
 * as a Runnable; mode is kept, but every value takes the same path.
 */
package kr.torrivex.yhnews;

public final class IndexedRunnable implements Runnable {
    public final int mode;
    public final BaseWebActivity host;
    public final int index;

    public IndexedRunnable(BaseWebActivity host, int index, int mode) {
        this.mode = mode;
        this.host = host;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                host.onPageProgress(index);
                return;
            default:
                host.onPageProgress(index);
                return;
        }
    }
}
