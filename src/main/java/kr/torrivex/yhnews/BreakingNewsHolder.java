package kr.torrivex.yhnews;

/**
 * Adds nothing of its own; the binding goes straight to BindingViewHolder.
 */
public final class BreakingNewsHolder extends BindingViewHolder {

    public BreakingNewsHolder(b1.e_2 binding) {
        super(binding);
    }
}
