package kr.torrivex.yhnews;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ne0;

import app.binding.RadioItemBaseBinding;
import app.binding.RadioTextBaseBinding;
import app.binding.ToggleItemBaseBinding;

/**
 * Adapter for setting rows. Each row comes from a SettingInfo, and its type field picks one of
 * three row layouts.
 */
public final class SettingItemAdapter extends d2.m0_2 {
    public androidx.lifecycle.d0_2 lifecycleOwner;

    /**
     * Returns the item's type field as is. f accepts only 0, 1 and 2 and throws for any other
     * value, so SettingInfo.type must stay in that range.
     */
    @Override
    public final int c(int position) {
        return ((SettingInfo) i(position)).type;
    }

    @Override
    public final void d(d2.v1_2 viewholder, int position) {
        BreakingNewsViewHolder2 breakingnewsviewholder2 = (BreakingNewsViewHolder2) viewholder;
        int i2 = breakingnewsviewholder2.c();
        SettingInfo settinginfo = (SettingInfo) i(i2);
        x8.h_2.f(settinginfo);
        breakingnewsviewholder2.bind(i2, this.lifecycleOwner, settinginfo);
    }

    @Override
    public final d2.v1_2 f(RecyclerView recyclerview, int viewType) {
        d2.v1_2 holder = null;
        // Each type has its own layout and binding class, but all three end in a
        // SettingViewHolder.
        switch (viewType) {
            case 0:
                LayoutInflater layoutinflater = s8.a_2.W(recyclerview);
                RadioItemBaseBinding rb = (RadioItemBaseBinding) b1.e_2.i(layoutinflater, R.layout.item_setting_item_radio, recyclerview, false, null);
                holder = new SettingViewHolder(rb);
                break;
            case 1:
                LayoutInflater layoutinflater2 = s8.a_2.W(recyclerview);
                ToggleItemBaseBinding tb = (ToggleItemBaseBinding) b1.e_2.i(layoutinflater2, R.layout.item_setting_item_toggle, recyclerview, false, null);
                holder = new SettingViewHolder(tb);
                break;
            case 2:
                LayoutInflater layoutinflater3 = s8.a_2.W(recyclerview);
                RadioTextBaseBinding rtb = (RadioTextBaseBinding) b1.e_2.i(layoutinflater3, R.layout.item_setting_item_radio_button, recyclerview, false, null);
                holder = new SettingViewHolder(rtb);
                break;
            // An unknown type fails at once with an exception instead of returning the null
            // holder.
            default:
                String message = ne0.k("Wrong viewType: ", viewType);
                throw new IllegalArgumentException(message);
        }
        return holder;
    }

    public SettingItemAdapter(d2.u_2 observer) {
        super(observer);
    }
}
