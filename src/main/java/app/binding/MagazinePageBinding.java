/*
 * Binds the magazine page: mapBindings() fills twenty view slots, and the constructor hands them
 * to MagazinePageBaseBinding, registers the four includes as contained bindings and calls
 * invalidateAll(). executeBindings() takes and clears dirtyFlags under the lock, sets the three
 * click listeners on four views according to the snapshot, then runs each include's pass.
 * invalidateAll() and hasPendingBindings() walk the same four includes in the same order, so one
 * pending include keeps the whole page pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;


import kr.torrivex.yhnews.R;

public final class MagazinePageBinding extends MagazinePageBaseBinding {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Twenty slots: the root at 0, views found by layout tag at 1 to 4, includes at 5 to 8 and
        // id-mapped views at 9 to 19.
        INCLUDES = new IncludedLayouts(20);
        String[] _includes0 = new String[]{"item_title_back", "item_empty", "item_error", "item_loading"};
        // The include tags sit in the root's slot 0 and map, in order, to slots 5 to 8.
        INCLUDES.setIncludes(0, _includes0, new int[]{5, 6, 7, 8}, new int[]{R.layout.item_title_back, R.layout.item_empty, R.layout.item_error, R.layout.item_loading});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.vp_magazine, 9);
        VIEWS_WITH_IDS.put(R.id.tv_magazine_next, 10);
        VIEWS_WITH_IDS.put(R.id.iv_magazine_more, 11);
        VIEWS_WITH_IDS.put(R.id.rv_list, 12);
        VIEWS_WITH_IDS.put(R.id.ll_section_indexer, 13);
        VIEWS_WITH_IDS.put(R.id.tv_section_indexer, 14);
        VIEWS_WITH_IDS.put(R.id.cl_tabs, 15);
        VIEWS_WITH_IDS.put(R.id.tv_tab_magazine, 16);
        VIEWS_WITH_IDS.put(R.id.tv_tab_list, 17);
        VIEWS_WITH_IDS.put(R.id.cl_notice, 18);
        VIEWS_WITH_IDS.put(R.id.tv_notice, 19);
    }

    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock, so a bit set during the pass waits for the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener sectionClickListener = this.sectionClickListener;
        View.OnClickListener tabClickListener = this.tabClickListener;
        View.OnClickListener noticeClickListener = this.noticeClickListener;
        // invalidateAll() sets 0x100, which every mask here contains, so the first pass applies all four; the
        // low bits 0x10, 0x20, 0x40 and 0x80 each select one view.
        if ((dirtyFlags & 0x110) != 0) {
            // A snapshot of 0x10 alone gives 0x10 & 0x110 = 0x10 here but 0 against 0x120, 0x180
            // and 0x140, so only magazineTabLayout changes.
            this.magazineTabLayout.setOnClickListener(tabClickListener);
        }
        if ((dirtyFlags & 0x120) != 0) {
            this.moreButton.setOnClickListener(sectionClickListener);
        }
        if ((dirtyFlags & 0x180) != 0) {
            this.headerLayout.setOnClickListener(noticeClickListener);
        }
        if ((dirtyFlags & 0x140) != 0) {
            // tabClickListener is set here too, so both tab layouts share one handler.
            this.listTabLayout.setOnClickListener(tabClickListener);
        }
        // Includes are handled after this binding's own views, in the same order invalidateAll() and hasPendingBindings() use.
        executeBindingsOn(statusInclude);
        executeBindingsOn(this.contentInclude);
        executeBindingsOn(this.footerInclude);
        executeBindingsOn(this.listInclude);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 is set alone; hasPendingBindings() treats any nonzero value as pending.
            dirtyFlags = 256L;
        }
        // Each include is invalidated before requestRebind(), so the scheduled pass finds work in
        // all of them.
        statusInclude.invalidateAll();
        this.contentInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        this.listInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own flags are checked first; the includes follow, and the first pending
        // one ends the scan.
        if (statusInclude.hasPendingBindings()) {
            return true;
        }
        if (this.contentInclude.hasPendingBindings()) {
            return true;
        }
        if (this.footerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.listInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public MagazinePageBinding(@NonNull View _root) {
        // The same slot count as INCLUDES, twenty.
        this(_root, mapBindings(null, _root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    private MagazinePageBinding(View _root, Object[] bindings) {
        // Slot order into the base: header 1, notice 18, tabs 15, includes 6, 7, 8 and 5,
        // moreButton 4, indexer 13, list tab 3, magazine tab 2, list 12, texts 10, 19, 14, 17 and
        // 16, pager 9.
        super(null, _root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[15], (EmptyStateBaseBinding) bindings[6], (ErrorBaseBinding) bindings[7],
                (ImageView) bindings[4], (LinearLayout) bindings[13], (LinearLayout) bindings[3],
                (LinearLayout) bindings[2], (LoadingBindingBase) bindings[8], (RecyclerView) bindings[12],
                (TitleBarBindingBase) bindings[5], (TextView) bindings[10], (TextView) bindings[19],
                (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[16],
                (ViewPager2) bindings[9]);
        final ImageView magazineMoreView = (ImageView) bindings[11];
        // Views 1 to 4 were found by their layout tags, which are cleared here and below once the
        // array is filled.
        this.headerLayout.setTag(null);
        // Each include is tied to this binding before invalidateAll() cascades into them.
        ViewDataBinding contentBinding = this.contentInclude;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }
        ViewDataBinding footerBinding = this.footerInclude;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        this.moreButton.setTag(null);
        this.listTabLayout.setTag(null);
        this.magazineTabLayout.setTag(null);
        ViewDataBinding listBinding = this.listInclude;
        if (listBinding != null) {
            setContainedBinding(listBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The title include is registered last, after the root tag is cleared; all four includes
        // are registered before invalidateAll() cascades into them.
        ViewDataBinding statusBinding = this.statusInclude;
        if (statusBinding != null) {
            setContainedBinding(statusBinding);
        }
        // Lets DataBindingUtil.getBinding() on the root return this instance.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
