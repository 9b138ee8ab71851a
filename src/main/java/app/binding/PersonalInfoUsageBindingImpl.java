package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import kr.torrivex.yhnews.R;

/**
 * Binding for the personal info usage screen. It has no variables, so e() only resets the pending
 * bits.
 */
public final class PersonalInfoUsageBindingImpl extends SimpleBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    public PersonalInfoUsageBindingImpl(View view) {

        // Five slots: slot 0 is cast to LinearLayout, and slots 1 to 4 are looked up by the ids
        // below.
        Object[] bindings = b1.e_2.l(view, 5, null, viewIdMap);
        // Views without a field in the binding are still type-checked.
        NestedScrollView scrollRoot = (NestedScrollView)bindings[1];
        TextView agreeButton = (TextView)bindings[4];
        TextView disagreeButton = (TextView)bindings[3];
        TextView viewAllText = (TextView)bindings[2];
        super(null, view, 0);
       ((LinearLayout)bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        // After this call the pending value is exactly the invalidate-all bit, down from all ones.
        j();
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean h() {
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }

        return false;
    }

    @Override
    public final void j() {
        synchronized(this) {
            this.dirtyFlags = FLAG_INVALIDATE_ALL;
                }
            m();
    }

    private final static long FLAG_INVALIDATE_ALL = 1 << 0;

    static {
        // Disagree takes slot 3 and agree takes slot 4. The constructor casts rely on these
        // indices.
        viewIdMap.put(R.id.personal_info_usage_sv_root, 1);
        viewIdMap.put(R.id.tv_view_privacy_info_usage_all, 2);
        viewIdMap.put(R.id.tv_button_disagree, 3);
        viewIdMap.put(R.id.tv_button_agree, 4);
    }

}
