/*
 * Activity hook that only keeps a reference to its target web activity.
 */
package kr.torrivex.yhnews;

import hooks.ActivityHook;

public final class FragmentHolder implements ActivityHook {
    public final BaseWebActivity target;

    public FragmentHolder(BaseWebActivity target) {
        this.target = target;
    }
}
