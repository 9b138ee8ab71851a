/*
 * Feeds a list of AppMenuItemModel into a RecyclerView, where each model's own view type picks one
 * of four layouts and holder classes. Every holder gets its adapter position, the shared events
 * LiveData and its model through bind. Partial binds carrying a selection payload only toggle
 * selection on holders for type 17, and every other payload leads to a full rebind. The span
 * lookup and the spacing decoration read models through the public getItem.
 */
package app.menu;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.binding.ItemRetryBinding;
import app.binding.MenuLineBinding;
import app.binding.MenuMoveIconBinding;
import app.binding.MenuMoveTextBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kr.torrivex.yhnews.ItemDiffCallback;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.model.AppMenuItemModel;

public final class MenuAdapter extends ListAdapter<AppMenuItemModel, ViewHolder> {

    /**
     * Handed to every holder's bind; MenuItemClickListener posts SingleUseEvent values into a
     * LiveData of this kind.
     */
    public final MutableLiveData events;

    public MenuAdapter(MutableLiveData events) {
        super(new ItemDiffCallback(2));
        this.events = events;
    }

    // Public for the span lookup, the spacing decoration and the menu's owner, which read items by
    // position.
    @Override
    public AppMenuItemModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The model chooses its own type, and onCreateViewHolder accepts only 16 to 19, so a model
        // returning any other value makes holder creation throw.
        AppMenuItemModel item = getItem(position);
        return item.getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 16, 18 and 19 all get StaticMenuViewHolder; only 17 gets SelectableMenuViewHolder,
        // the one class the selection payloads below can update.
        switch (viewType) {
            case 16:
                return new StaticMenuViewHolder((ItemRetryBinding) DataBindingUtil.inflate(inflater, R.layout.item_menu_header, parent, false));
            case 17:
                return new SelectableMenuViewHolder((MenuMoveTextBinding) DataBindingUtil.inflate(inflater, R.layout.item_menu_move_text, parent, false));
            case 18:
                return new StaticMenuViewHolder((MenuMoveIconBinding) DataBindingUtil.inflate(inflater, R.layout.item_menu_move_icon, parent, false));
            case 19:
                return new StaticMenuViewHolder((MenuLineBinding) DataBindingUtil.inflate(inflater, R.layout.item_menu_line, parent, false));
            default:
                throw new IllegalArgumentException("Wrong viewType: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        // The item and the index passed to bind both come from viewHolder.getAdapterPosition(), not from the
        // position argument.
        int adapterPos = viewHolder.getAdapterPosition();
        AppMenuItemModel item = getItem(adapterPos);
        // Fails at once rather than handing a null model to bind.
        Intrinsics.checkNotNull(item);

        viewHolder.bind(adapterPos, MenuAdapter.this.events, item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        String payload = null;

        // Only the first payload is read, and only if it is a String; later entries and non-String
        // objects are ignored, and an empty list leaves payload null.
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof String) {
                payload = (String) payloads.get(0);
            }
        }

        AppMenuItemModel item = getItem(viewHolder.getAdapterPosition());

        // Matching is case-sensitive and accepts a null payload. Example: a type 17 holder given
        // "MENU_LIST_PAYLOAD_UPDATE_SELECTED" runs updateSelected(item, true) with no full bind,
        // while a type 16 holder given the same payload is neither updated nor rebound.
        if (StringsKt.equals(payload, "MENU_LIST_PAYLOAD_UPDATE_SELECTED", false)) {
            if (viewHolder instanceof SelectableMenuViewHolder) {
                Intrinsics.checkNotNull(item);
                ((SelectableMenuViewHolder) viewHolder).updateSelected(item, true);
            }
        } else if (StringsKt.equals(payload, "MENU_LIST_PAYLOAD_UPDATE_UNSELECTED", false)) {
            if (viewHolder instanceof SelectableMenuViewHolder) {
                Intrinsics.checkNotNull(item);
                ((SelectableMenuViewHolder) viewHolder).updateSelected(item, false);
            }
        } else {
            // Null or any unrecognised payload falls back to the full bind.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Only the field is cleared; itemView, inflated from this binding, stays with the holder
        // when it is reused.
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;
        // 바인딩을 해제한다.
        if (viewHolder.binding != null) {
            viewHolder.binding = null;
        }
    }
}
