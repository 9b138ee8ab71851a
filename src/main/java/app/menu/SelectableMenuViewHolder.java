package app.menu;

import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.binding.MenuMoveTextBinding;

import kr.torrivex.yhnews.model.AppMenuItemModel;

/**
 * Holder of a side menu link (view type 17): its name, a "new" mark, and a selected state that
 * the adapter's selection payloads change without a full rebind.
 */
public final class SelectableMenuViewHolder extends MenuItemViewHolder {

    public SelectableMenuViewHolder(MenuMoveTextBinding binding) {
        super(binding);
    }

    @Override
    public void bind(int position, MutableLiveData events, AppMenuItemModel item) {
        MenuMoveTextBinding binding = (MenuMoveTextBinding) this.binding;
        binding.titleText.setText(item.getName());
        binding.titleText.setTypeface(null, item.getBold() ? Typeface.BOLD : Typeface.NORMAL);
        binding.menuIcon.setVisibility(item.getNew() ? View.VISIBLE : View.GONE);
        binding.mCallback = new MenuItemClickListener(1, events, item);
        binding.invalidateAll();
        binding.executePendingBindings();
        updateSelected(item, item.isSelected());
    }

    public void updateSelected(AppMenuItemModel item, boolean selected) {
        item.setSelected(selected);
        MenuMoveTextBinding binding = (MenuMoveTextBinding) this.binding;
        binding.titleText.setSelected(selected);
    }
}
