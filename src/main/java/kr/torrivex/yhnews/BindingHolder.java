/*
 * Holds a single BaseWebActivity reference, set once at construction.
 */
package kr.torrivex.yhnews;

public final class BindingHolder {
    public final BaseWebActivity binding;

    public BindingHolder(BaseWebActivity baseWebActivity) {
        this.binding = baseWebActivity;
    }
}
