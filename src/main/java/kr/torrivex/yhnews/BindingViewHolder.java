/*
 * Base RecyclerView holder for AlarmData rows. It keeps its data binding and takes the binding's
 * root as the item view, and a null root throws IllegalArgumentException before the ViewHolder is
 * built.
 */
package kr.torrivex.yhnews;

import android.view.View;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding viewBinding) {
        super(requireItemView(viewBinding));
        this.binding = viewBinding;
    }

    private static View requireItemView(ViewDataBinding viewBinding) {
        View itemView = viewBinding.getRoot();
        if (itemView != null) {
            return itemView;
        }
        throw new IllegalArgumentException("Item view is null. View binding is :" + viewBinding);
    }

    /**
     * Does nothing by default; it is not abstract, so a subclass overrides it only when the row
     * needs filling.
     */
    public void bind(AlarmData alarmData, int position, List payloads, long time, androidx.lifecycle.MutableLiveData liveData) {
    }
}
