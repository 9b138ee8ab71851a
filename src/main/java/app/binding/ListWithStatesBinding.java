package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b1.e_2;

import h.c_2;

import kr.torrivex.yhnews.R;

public final class ListWithStatesBinding extends ListBaseBinding {

    public static final c_2 INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Six slots: 0 root layout, 1–4 the includes in the order of the names below, 5 the
        // RecyclerView. The constructor's casts depend on this numbering.
        INCLUDES = new c_2(6);
        String[] _includes0 = new String[]{"item_title_back", "item_empty", "item_error", "item_loading"};
        INCLUDES.P(
                0,
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.item_title_back, R.layout.item_empty, R.layout.item_error, R.layout.item_loading},
                _includes0
        );
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rv_list, 5);
    }

    public long dirtyFlags = -1L;

    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        titleInclude.f();
        emptyInclude.f();
        errorInclude.f();
        loadingInclude.f();
    }

    @Override
    public final void j() {
        synchronized (this) {
            // 16 is the only bit this class sets; any nonzero value counts as pending.
            dirtyFlags = 16L;
        }
        titleInclude.j();
        emptyInclude.j();
        errorInclude.j();
        loadingInclude.j();
        m();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (titleInclude.h()) {
            return true;
        }
        if (emptyInclude.h()) {
            return true;
        }
        if (errorInclude.h()) {
            return true;
        }
        if (loadingInclude.h()) {
            return true;
        }
        return false;
    }

    public ListWithStatesBinding(@NonNull View _root) {
        this(_root, e_2.l(_root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListWithStatesBinding(View _root, Object[] bindings) {
        // Slot 1 is the title include even though it is the last constructor argument.
        super(null, _root, (EmptyStateBaseBinding) bindings[2], (ErrorBaseBinding) bindings[3],
                (LoadingBindingBase) bindings[4], (RecyclerView) bindings[5], (TitleBarBindingBase) bindings[1]);
        // Each include gets this binding in its j field before j() cascades into them.
        e_2 emptyBinding = this.emptyInclude;
        if (emptyBinding != null) {
            emptyBinding.j = this;
        }
        e_2 errorBinding = this.errorInclude;
        if (errorBinding != null) {
            errorBinding.j = this;
        }
        e_2 loadingBinding = this.loadingInclude;
        if (loadingBinding != null) {
            loadingBinding.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        e_2 titleBinding = this.titleInclude;
        if (titleBinding != null) {
            titleBinding.j = this;
        }
        _root.setTag(R.id.dataBinding, this);
        j();
    }

}
