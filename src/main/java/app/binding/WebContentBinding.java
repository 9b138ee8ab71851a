/*
 * Binds the web content screen: a ConstraintLayout root with tagged views, id-mapped views and
 * three includes (a closable title, an error view and a loading view). The View constructor maps
 * 21 slots, hands them to ContentBaseBinding, registers each non-null include and schedules a full
 * rebind. executeBindings() tests bits 8, 16 and 32 for the back, retry and item listeners and bit
 * 64 for a full rebind, then runs each include's pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.webkit.YNAWebCustomView;
import kr.torrivex.yhnews.widget.YNAYViewerButtonView;
import kr.torrivex.yhnews.widget.YNAYViewerCardView;

public final class WebContentBinding extends ContentBaseBinding  {

    /**
     * Starts with every bit set, so the first executeBindings() pass treats all three listeners as changed.
     */
    public long dirtyFlags = -1;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        String[] includes = new String[3];
        includes[0] = "item_title_closable";
        includes[1] = "item_error";
        includes[2] = "item_loading";
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The includes sit under slot 0, the root, and land in slots 5, 6 and 7. The private
        // constructor casts these to TitleClosableBinding, ErrorBaseBinding and
        // LoadingBindingBase.
        INCLUDES.setIncludes(0, includes, new int[]{5, 6, 7}, new int[]{R.layout.item_title_closable, R.layout.item_error, R.layout.item_loading});
    }
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Ids start at slot 8 because slot 0 is the root, slots 1 to 4 have no id entry and are
        // filled from view tags, and slots 5 to 7 hold the includes. The last entry, 20, gives the
        // array size of 21.
        VIEWS_WITH_IDS.put(R.id.web_et_test_url, 8);
        VIEWS_WITH_IDS.put(R.id.web_srl_content, 9);
        VIEWS_WITH_IDS.put(R.id.web_cl_ad_banner, 10);
        VIEWS_WITH_IDS.put(R.id.web_fl_ad_banner, 11);
        VIEWS_WITH_IDS.put(R.id.web_tv_ad_banner_button, 12);
        VIEWS_WITH_IDS.put(R.id.web_fl_bottom_bar_gradient, 13);
        VIEWS_WITH_IDS.put(R.id.web_fl_bottom_bar, 14);
        VIEWS_WITH_IDS.put(R.id.web_fl_bottom_fake, 15);
        VIEWS_WITH_IDS.put(R.id.web_wcv_custom, 16);
        VIEWS_WITH_IDS.put(R.id.pb_progress, 17);
        VIEWS_WITH_IDS.put(R.id.web_fl_sub, 18);
        VIEWS_WITH_IDS.put(R.id.web_cl_yviewer, 19);
        VIEWS_WITH_IDS.put(R.id.web_yviewer_cv_content, 20);
    }

    public WebContentBinding(View view) {
        this(view, mapBindings(null, view, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    private WebContentBinding(View view, Object[] bindings) {
        super(null, view, (ErrorBaseBinding) bindings[6], (ContentLoadingProgressBar) bindings[17],
                (EditText) bindings[8], (FrameLayout) bindings[11], (FrameLayout) bindings[14], (FrameLayout) bindings[13],
                (FrameLayout) bindings[15], (FrameLayout) bindings[1], (FrameLayout) bindings[18], (LoadingBindingBase) bindings[7],
                (SwipeRefreshLayout) bindings[9], (TitleClosableBinding) bindings[5], (TextView) bindings[12],
                (YNAWebCustomView) bindings[16], (LinearLayout) bindings[3], (YNAYViewerCardView) bindings[20],
                (YNAYViewerButtonView) bindings[4], (YNAYViewerButtonView) bindings[2]);

        // These null checks let construction finish with an include slot empty. hasPendingBindings(), invalidateAll() and executeBindings()
        // call all three includes without checking.
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags of the views that executeBindings() sets listeners on.
        this.flContentFive.setTag(null);
        if (this.includedTitle != null) {
            setContainedBinding(this.includedTitle);
        }
        if (this.titleBinding != null) {
            setContainedBinding(this.titleBinding);
        }
        this.ltContainer.setTag(null);
        this.viewerButtonOne.setTag(null);
        this.viewerButtonTwo.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, then each include in turn; the first that
        // reports pending work ends the check.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 replaces any pending bits. It is the full-rebind bit that every mask in executeBindings()
            // contains. Each include is then marked too.
            dirtyFlags = 64;
        }
        this.titleBinding.invalidateAll();
        this.includedLayout.invalidateAll();
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the pass keeps its
        // bit for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each listener is read once, so every view that receives it gets the same value.
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        android.view.View.OnClickListener retryClickListener = this.retryClickListener;
        android.view.View.OnClickListener itemClickListener = this.itemClickListener;

        // Bits 3-5 track the three listeners; bit 6 forces a full rebind.
        if ((dirtyFlags & 72L) != 0) {
            this.viewerButtonOne.setOnClickListener(backClickListener);
            this.viewerButtonTwo.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 96L) != 0) {
            this.ltContainer.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 80L) != 0) {
            this.flContentFive.setOnClickListener(retryClickListener);
        }
        // Runs the includes' passes after this binding's own, in the same order as the pending
        // check and invalidation.
        executeBindingsOn(this.titleBinding);
        executeBindingsOn(this.includedLayout);
        executeBindingsOn(this.includedTitle);
    }

    @Override
    public final void setItemClickListener(android.view.View.OnClickListener ItemClickListener) {
        // Bit 32 is the one the 96 mask in executeBindings() tests. It is OR-ed in so a pending full rebind is
        // kept.
        this.itemClickListener = ItemClickListener;
        synchronized(this) {
            dirtyFlags |= 32L;
        }
        // notifyChange() tells registered property callbacks that every property changed, and
        // requestRebind() then schedules the pass that applies the listener.
        notifyChange();
        super.requestRebind();
    }
}
