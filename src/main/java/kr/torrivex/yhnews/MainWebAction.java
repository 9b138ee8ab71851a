/*
 * Wraps one of several actions on a MainWeb screen as a no-argument function, with the action
 * chosen by kind at construction. invoke runs run for every kind and returns Unit, so callers get
 * the same result whichever action ran.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

public final class MainWebAction extends Lambda implements Function0 {
    /**
     * Read on each call; any value other than 0, 1 or 2 takes the settings refresh path.
     */
    public final int kind;
    public final MainWeb mainWeb;

    public MainWebAction(MainWeb mainWeb, int kind) {
        super(0);
        this.kind = kind;
        this.mainWeb = mainWeb;
    }

    /**
     * Kind 0 refreshes the page, and 1 and 2 handle the current intent again. Any other value
     * launches refreshWebSettings on Dispatchers.IO in the view model scope.
     */
    public final void run() {
        int kind = this.kind;
        MainWeb mainWeb = this.mainWeb;
        switch (kind) {
            case 0: {
                mainWeb.reloadPage(false);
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
                // The launch returns at once; refreshWebSettings runs later on an IO thread and is
                // cancelled with the view model scope when that view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mainWeb.getWebViewModel()), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> MainWebSettingsRefreshKt.refreshWebSettings(mainWeb, (kotlin.coroutines.Continuation<? super Unit>) continuation));
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All four branches call run and return Unit.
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
