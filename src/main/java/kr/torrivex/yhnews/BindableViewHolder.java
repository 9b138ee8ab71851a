/*
 * Base RecyclerView holder that keeps the data binding it was built from and uses that binding's
 * root as the item view. Subclasses must implement bind for BreakingNewsData rows, while
 * attachHolder only null-checks its argument.
 */
package kr.torrivex.yhnews;

import android.view.View;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindableViewHolder(ViewDataBinding viewBinding) {
        super(requireItemView(viewBinding));
        this.binding = viewBinding;
    }

    /**
     * Runs inside the super call, so a binding with a null root fails here with
     * IllegalArgumentException instead of handing null to ViewHolder.
     */
    private static View requireItemView(ViewDataBinding viewBinding) {
        View itemView = viewBinding.getRoot();
        if (itemView != null) {
            return itemView;
        }
        throw new IllegalArgumentException("Item view is null. View binding is :" + viewBinding);
    }

    public abstract void bind(BreakingNewsData breakingNewsData, int position, List payloads, androidx.lifecycle.MutableLiveData liveData);

    public void attachHolder(BindableViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }
}
