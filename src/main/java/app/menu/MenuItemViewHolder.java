package app.menu;

import android.view.View;

import androidx.lifecycle.d0_2;

import databinding.ViewDataBinding;

import kr.torrivex.yhnews.model.AppMenuItemModel;

import recyclerview.ViewHolder;

public abstract class MenuItemViewHolder extends ViewHolder {
    public ViewDataBinding binding;

    public MenuItemViewHolder(ViewDataBinding binding) {
        super(rootView(binding));
        this.binding = binding;
    }

    // The root view of the binding becomes the item view.
    private static View rootView(ViewDataBinding binding) {
        // Checked in a static helper because it has to run inside the super call. A null binding
        // or a binding with no root throws IllegalArgumentException.
        if (binding == null || binding.mRoot == null) {
            String msg = String.format("Item view is null. View binding is :%s", binding);
            throw new IllegalArgumentException(msg);
        }
        return binding.mRoot;
    }

    public abstract void bind(int position, d0_2 events, AppMenuItemModel item);
}
