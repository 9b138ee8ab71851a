/*
 * RecyclerView ListAdapter for the settings list. Each SettingInfo's type picks one of three row
 * layouts (radio item, toggle, radio button), each wrapped in a SettingViewHolder. Every bind
 * passes the row position, the lifecycleOwner field and the item to the holder. Item diffing
 * follows the DiffUtil callback given to the constructor.
 */
package kr.torrivex.yhnews;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.binding.RadioItemBaseBinding;
import app.binding.RadioTextBaseBinding;
import app.binding.ToggleItemBaseBinding;

public final class SettingItemAdapter extends androidx.recyclerview.widget.ListAdapter<SettingInfo, SettingBaseViewHolder> {
    /**
     * Public and never set in this class, so it stays null until a caller assigns it; each bind
     * hands it to the holder as is.
     */
    public androidx.lifecycle.MutableLiveData lifecycleOwner;

    /**
     * Returns the item's type field as is. onCreateViewHolder accepts only 0, 1 and 2 and throws
     * for any other value, so SettingInfo.type must stay in that range.
     */
    @Override
    public final int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public final void onBindViewHolder(SettingBaseViewHolder holder, int position) {
        // Uses the holder's binding adapter position, not the position argument, for both the item
        // lookup and the index passed to bind.
        int i2 = holder.getBindingAdapterPosition();
        SettingInfo settinginfo = getItem(i2);
        // A null item stops binding with an exception instead of reaching the holder.
        kotlin.jvm.internal.Intrinsics.checkNotNull(settinginfo);
        holder.bind(i2, this.lifecycleOwner, settinginfo);
    }

    @Override
    public final SettingBaseViewHolder onCreateViewHolder(android.view.ViewGroup recyclerview, int viewType) {
        SettingBaseViewHolder holder = null;
        // Types 0, 1 and 2 inflate different layouts through data binding without attaching them
        // to the parent; any other type throws.
        switch (viewType) {
            case 0:
                LayoutInflater layoutinflater = LayoutInflater.from(recyclerview.getContext());
                RadioItemBaseBinding rb = DataBindingUtil.inflate(layoutinflater, R.layout.item_setting_item_radio, recyclerview, false);
                holder = new SettingViewHolder(rb);
                break;
            case 1:
                LayoutInflater layoutinflater2 = LayoutInflater.from(recyclerview.getContext());
                ToggleItemBaseBinding tb = DataBindingUtil.inflate(layoutinflater2, R.layout.item_setting_item_toggle, recyclerview, false);
                holder = new SettingViewHolder(tb);
                break;
            case 2:
                LayoutInflater layoutinflater3 = LayoutInflater.from(recyclerview.getContext());
                RadioTextBaseBinding rtb = DataBindingUtil.inflate(layoutinflater3, R.layout.item_setting_item_radio_button, recyclerview, false);
                holder = new SettingViewHolder(rtb);
                break;
            default:
                String message = "Wrong viewType: " + viewType;
                throw new IllegalArgumentException(message);
        }
        return holder;
    }

    public SettingItemAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback<SettingInfo> observer) {
        super(observer);
    }
}
