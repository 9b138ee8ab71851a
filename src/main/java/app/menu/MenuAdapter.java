package app.menu;

import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemMenuHeaderBinding;
import bindings.ItemMenuLineBinding;
import bindings.ItemMenuMoveIconBinding;
import bindings.ItemMenuMoveTextBinding;

import com.google.android.gms.internal.ads.ne0;

import databinding.ViewDataBinding;

import java.util.List;

import jvm.Intrinsics;

import kr.torrivex.yhnews.ItemDiffCallback;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.model.AppMenuItemModel;

import recyclerview.ListAdapter;
import recyclerview.ViewHolder;

import text.StringsKt;

import util.ContextRunner;

public final class MenuAdapter extends ListAdapter {

    public final d0_2 events;

    public MenuAdapter(d0_2 events) {
        super(new ItemDiffCallback(2));
        this.events = events;
    }

    @Override
    public int getItemViewType(int position) {
        AppMenuItemModel item = (AppMenuItemModel) getItem(position);
        return item.getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // View types 16 to 19 each map to one layout, and only 17 gets a SelectableMenuViewHolder.
        // MenuSpanSizeLookup and MenuItemSpacingDecoration branch on the same numbers, so change
        // them together.
        switch (viewType) {
            case 16:
                return new StaticMenuViewHolder((ItemMenuHeaderBinding) ViewDataBinding.inflateInternal(ContextRunner.layoutInflater(parent), R.layout.item_menu_header, parent, false, null));
            case 17:
                return new SelectableMenuViewHolder((ItemMenuMoveTextBinding) ViewDataBinding.inflateInternal(ContextRunner.layoutInflater(parent), R.layout.item_menu_move_text, parent, false, null));
            case 18:
                return new StaticMenuViewHolder((ItemMenuMoveIconBinding) ViewDataBinding.inflateInternal(ContextRunner.layoutInflater(parent), R.layout.item_menu_move_icon, parent, false, null));
            case 19:
                return new StaticMenuViewHolder((ItemMenuLineBinding) ViewDataBinding.inflateInternal(ContextRunner.layoutInflater(parent), R.layout.item_menu_line, parent, false, null));
            // Any other view type from the model throws, so getViewType must return only these
            // four values.
            default:
                throw new IllegalArgumentException(ne0.k("Wrong viewType: ", viewType));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        // The item and the index passed to bind both come from viewHolder.c(), not from the
        // position argument.
        int adapterPos = viewHolder.c();
        AppMenuItemModel item = (AppMenuItemModel) getItem(adapterPos);
        Intrinsics.f(item);

        viewHolder.bind(adapterPos, MenuAdapter.this.events, item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        String payload = null;

        // Only the first payload is read, and only when it is a String. Anything else leaves
        // payload null.
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof String) {
                payload = (String) payloads.get(0);
            }
        }

        AppMenuItemModel item = (AppMenuItemModel) getItem(viewHolder.c());

        // The two selection payloads only update SelectableMenuViewHolder instances. Other holders
        // are left as they are.
        if (StringsKt.C(payload, "MENU_LIST_PAYLOAD_UPDATE_SELECTED", false)) {
            if (viewHolder instanceof SelectableMenuViewHolder) {
                Intrinsics.f(item);
                ((SelectableMenuViewHolder) viewHolder).updateSelected(item, true);
            }
        } else if (StringsKt.C(payload, "MENU_LIST_PAYLOAD_UPDATE_UNSELECTED", false)) {
            if (viewHolder instanceof SelectableMenuViewHolder) {
                Intrinsics.f(item);
                ((SelectableMenuViewHolder) viewHolder).updateSelected(item, false);
            }
        } else {
            // Any other payload, or none, falls back to a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void g(ViewHolder holder) {
        MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;
        // 바인딩을 해제한다.
        if (viewHolder.binding != null) {
            viewHolder.binding = null;
        }
    }
}
