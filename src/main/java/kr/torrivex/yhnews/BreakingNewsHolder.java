/*
 * A view holder that hands its data binding to BindingViewHolder.
 */
package kr.torrivex.yhnews;

import androidx.databinding.ViewDataBinding;

public final class BreakingNewsHolder extends BindingViewHolder {

    public BreakingNewsHolder(ViewDataBinding binding) {
        super(binding);
    }
}
