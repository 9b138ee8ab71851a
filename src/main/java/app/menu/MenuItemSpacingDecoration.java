/*
 * Sets insets around menu items in one of two modes chosen by kind. Mode 0 spaces a horizontal
 * row, with gaps between neighbours and none at its two ends. Any other kind gives side insets
 * from dpToPx(20), on one side only for type 17 with the side chosen by the model's order, plus a
 * per-item bottom margin. Both modes read models and counts through MenuAdapter: with another
 * adapter, mode 0 leaves outRect unset and the other mode adds no bottom margin.
 */
package app.menu;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.torrivex.yhnews.model.AppMenuItemModel;

import app.util.ContextRunner;

public final class MenuItemSpacingDecoration extends RecyclerView.ItemDecoration {
    // 0: spacing between items of a horizontal list; otherwise: spacing by item order and bottom margin
    public final int kind;

    public MenuItemSpacingDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (kind) {
            case 0: {
                final int position = parent.getChildViewHolder(view).getAdapterPosition();
                Resources resources = parent.getResources();

                // -1 is RecyclerView.NO_POSITION; zero insets keep it from being used as an index
                // below.
                if (position == -1) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                RecyclerView.Adapter adapter = parent.getAdapter();
                MenuAdapter menuAdapter = adapter instanceof MenuAdapter ? (MenuAdapter) adapter : null;

                int itemCount = menuAdapter != null ? menuAdapter.getItemCount() : 0;

                // Example with three items and s = dpToPx(20): position 0 gets (0,0,s,0), 1 gets
                // (s,0,s,0) and 2 gets (s,0,0,0), so each gap between neighbours is 2s and the row
                // ends stay flush. With a count of 0, outRect is not set.
                if (itemCount > 0) {
                    outRect.set(
                            /* left   */ position == 0 ? 0 : ContextRunner.dpToPx(resources, 20.0F),
                            /* top    */ 0,
                            /* right  */ position == itemCount - 1 ? 0 : ContextRunner.dpToPx(resources, 20.0F),
                            /* bottom */ 0
                    );
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                final int position = holder.getAdapterPosition();
                Resources resources = parent.getResources();

                if (position == -1) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                int viewType = holder.getItemViewType();
                int spacing = ContextRunner.dpToPx(resources, 20.0F);

                RecyclerView.Adapter adapter = parent.getAdapter();
                MenuAdapter menuAdapter = adapter instanceof MenuAdapter ? (MenuAdapter) adapter : null;

                AppMenuItemModel item = null;
                if (menuAdapter != null) {
                    item = menuAdapter.getItem(position);
                }
                if (menuAdapter != null) {
                    menuAdapter.getItemCount();
                }

                int bottom;
                // The model's margin goes through the same dpToPx conversion as the spacing; zero
                // or a negative value means no bottom inset.
                if (item != null && item.getExtraBottomMargin() > 0) {
                    bottom = ContextRunner.dpToPx(parent.getResources(), item.getExtraBottomMargin());
                } else {
                    bottom = 0;
                }

                if (viewType == 17) {
                    int order = item != null ? item.getOrder() : -1;
                    // The parity of the model's order, not the adapter position, picks the side:
                    // order 0 or 2 gets left spacing only, 1 or 3 right only, so consecutive
                    // orders are inset on their outer sides and not between each other. An order
                    // of -1, or no model, leaves outRect unset.
                    if (order > -1) {
                        if (order % 2 == 0) {
                            outRect.set(spacing, 0, 0, bottom);
                        } else {
                            outRect.set(0, 0, spacing, bottom);
                        }
                    }
                } else {
                    // Every other type gets spacing on both sides plus the same bottom margin.
                    outRect.set(spacing, 0, spacing, bottom);
                }
                return;
            }
        }
    }
}
