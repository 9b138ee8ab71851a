/*
 * Item decoration for the settings list that adds 8 dp above the first row and draws a 1 dp line
 * in the setting_line_content color under each visible row except the last.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable is reused for every divider, with its bounds reset before each draw.
     */
    public final ColorDrawable divider;

    public SettingItemDecoration(Context context) {
        this.divider = new ColorDrawable(androidx.core.content.res.ResourcesCompat.getColor(context.getResources(), R.color.setting_line_content, null));
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state) {
        // Top spacing above the first item only
        if (recyclerview.getChildViewHolder(view).getBindingAdapterPosition() == 0) {
            // Other rows leave the rect as RecyclerView passes it in.
            rect.set(0, app.util.ContextRunner.dpToPx(view.getResources(), 8.0f), 0, 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerview, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerview.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        // Divider line under every item except the last
        for (int i2 = 0; i2 < recyclerview.getChildCount(); i2++) {
            View childAt = recyclerview.getChildAt(i2);
            // With 5 items, positions 0 to 3 get a line and 4 does not; with no adapter the count
            // is 0, so no position passes the check.
            if (childAt != null && recyclerview.getChildAdapterPosition(childAt) < count - 1) {
                int left = childAt.getLeft();
                int right = childAt.getRight();
                int top = childAt.getBottom();
                int bottom = app.util.ContextRunner.dpToPx(childAt.getResources(), 1.0f) + top;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }
    }
}
