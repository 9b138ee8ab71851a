package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import kr.torrivex.yhnews.R;

/**
 * Wraps one include, item_content_web in slot 1, plus two id views in slots 2–3 of a 4-slot array.
 */
public final class DrawerContentBinding extends DrawerBaseBinding  {

    /**
     * Has no initializer, so it starts at 0, and the public constructor does not call j().
     */
    public long dirtyFlags;

    public static final h.c_2 INCLUDES;
    static {
        String[] includes = new String[1];
        includes[0] = "item_content_web";
        INCLUDES = new h.c_2(4);
        INCLUDES.P(0, new int[]{1}, new int[]{R.layout.item_content_web}, includes);
    }
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.fl_tutorial, 2);
        VIEWS_WITH_IDS.put(R.id.web_base_fl_menu, 3);
    }

    public DrawerContentBinding(Object bindingComponent, View view,
                                android.widget.FrameLayout flLeft, ContentBaseBinding contentBinding,
                                android.widget.FrameLayout flRight, androidx.drawerlayout.widget.DrawerLayout root) {
        super(bindingComponent, view, flLeft, contentBinding, flRight, root);
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include makes this binding report dirty as well.
        if (contentBinding.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
                dirtyFlags = 2;
        }
        contentBinding.j();
        m();
    }

    @Override
    public final void e() {
        synchronized(this) {
            // This binding applies nothing of its own; e() only clears the flags and hands off to
            // the include.
            this.dirtyFlags = 0;
        }
        contentBinding.f();
    }
}
