package kr.torrivex.yhnews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingItemDecoration extends d2.c1_2 {
    public final ColorDrawable divider;

    public SettingItemDecoration(Context context) {
        // The divider colour is resolved once, from the context given at construction.
        this.divider = new ColorDrawable(h0.q_2.b(context.getResources(), R.color.setting_line_content));
    }

    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerview, d2.s1_2 state) {
        // Top spacing above the first item only
        if (recyclerview.I(view).c() == 0) {
            rect.set(0, s8.a_2.B(view.getResources(), 8.0f), 0, 0);
        }
    }

    @Override
    public final void c(Canvas canvas, RecyclerView recyclerview, d2.s1_2 state) {
        d2.v0_2 adapter = recyclerview.getAdapter();
        int count = adapter != null ? adapter.a() : 0;
        // Divider line under every item except the last
        for (int i2 = 0; i2 < count - 1; i2++) {
            View childAt = recyclerview.getChildAt(i2);
            if (childAt != null) {
                int left = childAt.getLeft();
                int right = childAt.getRight();
                int top = childAt.getBottom();
                int bottom = s8.a_2.B(childAt.getResources(), 1.0f) + top;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }
    }
}
