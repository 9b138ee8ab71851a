package app.menu;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;

import app.binding.ItemRetryBinding;
import app.binding.MenuMoveIconBinding;

import kr.torrivex.yhnews.model.AppMenuItemModel;

/**
 * Holder of the side menu's fixed rows: a section header (16), an icon link (18) and a divider
 * line (19). Headers and icon links post their item to the menu's events when tapped.
 */
public final class StaticMenuViewHolder extends MenuItemViewHolder {

    public StaticMenuViewHolder(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(int position, MutableLiveData events, AppMenuItemModel item) {
        ViewDataBinding binding = this.binding;
        if (binding instanceof ItemRetryBinding) {
            ItemRetryBinding header = (ItemRetryBinding) binding;
            header.titleView.setText(item.getName());
            header.getRoot().setVisibility(item.getHeaderVisible() ? View.VISIBLE : View.GONE);
            header.clickListener = new MenuItemClickListener(0, events, item);
        } else if (binding instanceof MenuMoveIconBinding) {
            MenuMoveIconBinding icon = (MenuMoveIconBinding) binding;
            ImageView imageView = icon.imageView;
            imageView.setContentDescription(item.getName());
            String iconUrl = item.getIconUrl();
            // A URL is loaded; any other value names a drawable of the app (menuToGnbItemList's
            // ic_gnb_icon_<name> fallback).
            if (iconUrl != null && iconUrl.startsWith("http")) {
                Glide.with(imageView).load(iconUrl).into(imageView);
            } else {
                Glide.with(imageView).clear(imageView);
                int resId = iconUrl == null ? 0 : imageView.getResources().getIdentifier(iconUrl, "drawable",
                        imageView.getContext().getPackageName());
                imageView.setImageResource(resId);
            }
            icon.clickListener = new MenuItemClickListener(2, events, item);
        } else {
            return;
        }
        binding.invalidateAll();
        binding.executePendingBindings();
    }
}
