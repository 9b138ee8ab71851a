package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b1.e_2;

import h.c_2;

import kr.torrivex.yhnews.R;

public final class ItemContentWebBinding extends ItemContentBaseBinding {

    public static final c_2 INCLUDES;

    static {
        // Three slots: 0 the web FrameLayout, 1 the container, 2 the item_content_web include,
        // which the constructor casts to ContentBaseBinding.
        INCLUDES = new c_2(3);
        String[] _includes0 = new String[]{"item_content_web"};
        INCLUDES.P(
                1,
                new int[]{2},
                new int[]{R.layout.item_content_web},
                _includes0
        );
    }

    @NonNull
    public final FrameLayout webContainer;

    public long dirtyFlags = -1L;

    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        contentInclude.f();
    }

    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        contentInclude.j();
        m();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (contentInclude.h()) {
            return true;
        }
        return false;
    }

    public ItemContentWebBinding(@NonNull View _root) {
        this(_root, e_2.l(_root, 3, INCLUDES, null));
    }

    private ItemContentWebBinding(View _root, Object[] bindings) {
        super(null, _root, (ConstraintLayout) bindings[1], (ContentBaseBinding) bindings[2]);
        this.container.setTag(null);
        e_2 contentBinding = this.contentInclude;
        if (contentBinding != null) {
            // The include gets this binding in its j field before j() below cascades into it.
            contentBinding.j = this;
        }
        this.webContainer = (FrameLayout) bindings[0];
        this.webContainer.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        j();
    }

}
