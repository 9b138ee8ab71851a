/*
 * A no-argument Kotlin function object that, when invoked, either reloads the page of the
 * WebFragment it holds or finishes it, depending on the mode fixed at construction.
 */
package kr.torrivex.yhnews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityActionCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final WebFragment owner;

    public ActivityActionCallback(WebFragment owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    public final void runAction() {
        // Modes 0 and 1 reload the page, and mode 2 or any other value finishes the fragment.
        switch (mode) {
            case 0:
                owner.reloadPage();
                break;
            case 1:
                owner.reloadPage();
                break;
            case 2:
                owner.finish();
                break;
            default:
                owner.finish();
                break;
        }
    }

    @Override
    public final Unit invoke() {
        Unit result = Unit.INSTANCE;
        // The action runs first, and then the shared unit value is returned.
        runAction();
        return result;
    }
}
