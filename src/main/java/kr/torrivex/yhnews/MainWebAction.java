package kr.torrivex.yhnews;

import android.content.Intent;

public final class MainWebAction extends vb.k_2 implements ub.a_2 {
    public final int kind;
    public final MainWeb mainWeb;

    public MainWebAction(MainWeb mainWeb, int kind) {
        super(0);
        this.kind = kind;
        this.mainWeb = mainWeb;
    }

    /**
     * Kind 0 refreshes the page, and 1 and 2 handle the current intent again. Any other value
     * launches MainWebLoadSuspend on le.h0_2.b in the view model scope.
     */
    public final void run() {
        int kind = this.kind;
        MainWeb mainWeb = this.mainWeb;
        switch (kind) {
            case 0: {
                int initialValue = MainWeb.INITIAL_VALUE;
                mainWeb.refreshPage();
                return;
            }
            case 1: {
                Intent intent = mainWeb.getIntent();
                mainWeb.handleIntent(intent);
                return;
            }
            case 2: {
                Intent intent = mainWeb.getIntent();
                mainWeb.handleIntent(intent);
                return;
            }
            default:
                s8.a_2.q0(androidx.lifecycle.t0_2.e(mainWeb.getViewModel()), le.h0_2.b, new MainWebLoadSuspend(mainWeb, null), 2);
                return;
        }
    }

    /**
     * Every branch calls run, which does the per-kind switch.
     */
    @Override
    public final Object b() {
        jb.n_2 unit = jb.n_2.a;
        switch (kind) {
            case 0:
                run();
                return unit;
            case 1:
                run();
                return unit;
            case 2:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}
