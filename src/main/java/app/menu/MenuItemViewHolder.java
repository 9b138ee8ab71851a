/*
 * Base holder for menu rows: it uses the binding's root as the item view and keeps the binding in
 * a public field, which the adapter clears on recycle; subclasses fill the row in bind.
 */
package app.menu;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kr.torrivex.yhnews.model.AppMenuItemModel;

public abstract class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding binding;

    public MenuItemViewHolder(ViewDataBinding binding) {
        super(rootView(binding));
        this.binding = binding;
    }

    // The root view of the binding becomes the item view.
    private static View rootView(ViewDataBinding binding) {
        // Static because it runs inside the super call, before fields exist; a null binding or
        // root throws here.
        if (binding == null || binding.getRoot() == null) {
            String msg = String.format("Item view is null. View binding is :%s", binding);
            throw new IllegalArgumentException(msg);
        }
        return binding.getRoot();
    }

    public abstract void bind(int position, MutableLiveData events, AppMenuItemModel item);
}
