package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.widget.YNARadioButton;

public final class RadioItemBinding extends RadioItemBaseBinding  {


    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public RadioItemBinding(View rootView) {
        // Three slots: 0 is the root, 1 is tv_title and 2 is rb_radio.
        this(rootView, mapBindings(null, rootView, 3, null, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private RadioItemBinding(View rootView, Object[] bindings) {
        super((Object) null, rootView, (YNARadioButton) bindings[2], (TextView) bindings[1]);
        // The click listener goes on this root layout, not on the radio button.
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        rootView.setTag(kr.torrivex.yhnews.R.id.dataBinding, this);
        invalidateAll();

    }

    static {

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.tv_title, 1);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.rb_radio, 2);
    }
    // views
    public final ConstraintLayout clRoot;

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Applies the click listener when its dirty flag is set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 is bit 0x1 plus the full-rebind bit 0x2 set by invalidateAll(), so a pass after invalidateAll() always
        // reapplies clickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clRoot.setOnClickListener(clickListener);
        }
    }
    /*
     * 이 함수는 대기 가능한 데이터 업데이트가 있는 경우에만 true를 반환합니다.
      */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the -1 from the field initializer with only the full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
