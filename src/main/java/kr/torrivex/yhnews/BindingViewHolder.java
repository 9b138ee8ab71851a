package kr.torrivex.yhnews;

import android.view.View;

import java.util.List;

import app.databinding.ViewBindingBase;
import app.recycler.ItemViewHolder;

public abstract class BindingViewHolder extends ItemViewHolder {
    public final ViewBindingBase binding;

    public BindingViewHolder(ViewBindingBase viewBinding) {
        super(requireItemView(viewBinding));
        this.binding = viewBinding;
    }

    /**
     * Runs before the super constructor so that a binding without a root view fails here, with the
     * binding named in the message.
     */
    private static View requireItemView(ViewBindingBase viewBinding) {
        View itemView = viewBinding.root;
        if (itemView != null) {
            return itemView;
        }
        throw new IllegalArgumentException("Item view is null. View binding is :" + viewBinding);
    }

    /**
     * Does nothing by default, and subclasses override it to fill the row.
     */
    public void bind(AlarmData alarmData, int position, List payloads, long time, androidx.lifecycle.d0_2 liveData) {
    }
}
