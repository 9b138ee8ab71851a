/*
 * Coroutine body that makes a bookmark icon's selected state match the selected flag and, when the
 * flag is set, announces an accessibility message on the bookmark view. create copies the icon,
 * binding, SubWeb and flag into a fresh instance for each continuation. i builds such an instance
 * and runs invokeSuspend straight through.
 */
package kr.torrivex.yhnews;

import android.view.View;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;

import app.binding.ItemSettingsBaseBinding;
import compat.CompatUtils;

public final class BookmarkIconCoroutine extends pb.g_2 implements ub.c_2 {
    public final boolean selected;
    public final ImageView icon;
    public final ItemSettingsBaseBinding binding;
    public final SubWeb subWeb;

    public BookmarkIconCoroutine(boolean selected, ImageView icon, ItemSettingsBaseBinding binding, SubWeb subWeb, Continuation continuation) {
        super(2, continuation);
        this.selected = selected;
        this.icon = icon;
        this.binding = binding;
        this.subWeb = subWeb;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        BookmarkIconCoroutine coroutine = (BookmarkIconCoroutine) create(scope, (Continuation) continuation);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BookmarkIconCoroutine(this.selected, this.icon, this.binding, this.subWeb, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c_2.U(result);
        View icon = this.icon;
        boolean wasSelected = icon.isSelected();
        boolean selected = this.selected;
        // Comparing first avoids posting a change that would not alter the icon, and post defers
        // setSelected to the view's message queue.
        if (selected != wasSelected) {
            icon.post(() -> icon.setSelected(selected));
        }
        // The announcement depends only on the flag, so it is made even when the icon was already
        // selected.
        if (selected) {
            CompatUtils.announce(this.binding.bookmarkView, this.subWeb.getString(R.string.accessibility_nav_sub_bookmark_off));
        }
        return jb.n_2.a;
    }
}
