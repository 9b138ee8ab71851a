/*
 * Binds the personal info usage layout through five slots: the root LinearLayout in slot 0 and
 * four id-mapped views in slots 1 to 4. The constructor only type-checks the mapped views, clears
 * the root tag, tags the root with this binding and calls invalidateAll(). The single flag is then
 * cleared by the first executeBindings().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import kr.torrivex.yhnews.R;

/**
 * Binding for the personal info usage screen. It has no variables, so executeBindings() only resets the pending
 * bits.
 */
public final class PersonalInfoUsageBindingImpl extends SimpleBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll() replaces it with 1, and
     * executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1L;

    public PersonalInfoUsageBindingImpl(View view) {
        // Five slots, the root plus four ids; there are no includes, so the include table is null.
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    private PersonalInfoUsageBindingImpl(View view, Object[] bindings) {
        super(null, view, 0);
        // Views without a field in the binding are still type-checked.
        NestedScrollView scrollRoot = (NestedScrollView)bindings[1];
        TextView agreeButton = (TextView)bindings[4];
        TextView disagreeButton = (TextView)bindings[3];
        TextView viewAllText = (TextView)bindings[2];
       ((LinearLayout)bindings[0]).setTag(null);

        // Tags the root with this binding under the data binding id, so the binding can be
        // recovered from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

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
            this.dirtyFlags = FLAG_INVALIDATE_ALL;
                }
            requestRebind();
    }

    /**
     * Bit 0, value 1, is the only flag; executeBindings() clears it and binds nothing.
     */
    private final static long FLAG_INVALIDATE_ALL = 1 << 0;

    static {
        // Slot numbers must stay unique and below 5, the count passed to mapBindings.
        viewIdMap.put(R.id.personal_info_usage_sv_root, 1);
        viewIdMap.put(R.id.tv_view_privacy_info_usage_all, 2);
        viewIdMap.put(R.id.tv_button_disagree, 3);
        viewIdMap.put(R.id.tv_button_agree, 4);
    }

}
