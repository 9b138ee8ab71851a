/*
 * Gives span 2 to view types 16 and 19 and span 1 to every other position, reading models through
 * the adapter field.
 */
package app.menu;

import kr.torrivex.yhnews.model.AppMenuItemModel;

import androidx.recyclerview.widget.GridLayoutManager;

public final class MenuSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Must be set before layout; while it is null, every position gets span 1.
     */
    public MenuAdapter adapter;

    @Override
    public int getSpanSize(int position) {
        AppMenuItemModel item = adapter != null ? adapter.getItem(position) : null;
        Integer viewType = item != null ? item.getViewType() : null;
        if ((viewType != null && viewType.equals(16))
                || (viewType != null && viewType.equals(19))) {
            return 2;
        }
        return 1;
    }
}
