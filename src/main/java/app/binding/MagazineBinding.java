/*
 * Concrete binding for the magazine layout. The constructor maps its views into a 13-slot array,
 * passes them to MagazineBaseBinding, keeps the root as clRoot2 and requests a full rebind. Each
 * setter stores a listener, sets its dirty bit and requests a rebind. executeBindings later takes
 * and clears the bits under the lock and attaches each changed listener to ivShare, ivBookmark or
 * clRoot2. The bits are 0x1 bookmark, 0x2 root, 0x4 share and 0x8 full rebind.
 */
package app.binding;

import kr.torrivex.yhnews.widget.YNAFlowingImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.widget.YNABlurView;

public final class MagazineBinding extends MagazineBaseBinding  {


    /**
     * Filled once in the static block and shared by every instance.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public MagazineBinding(View rootView) {
        // mapBindings fills a 13-slot array (indices 0 to 12), placing each id listed in
        // viewIdToIndex at its slot.
        this(rootView, mapBindings(null, rootView, 13, null, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private MagazineBinding(View rootView, Object[] bindings) {
        // The clSub passed here is slot 6, magazine_cl_sub. The layout root at slot 0 is kept
        // separately as clRoot2.
        super((Object) null, rootView, (ConstraintLayout) bindings[6], (YNAFlowingImageView) bindings[4],
                (FrameLayout) bindings[5], (YNABlurView) bindings[3], (ImageView) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[7]);
        // Slots 1 and 2 are not in viewIdToIndex and come from the layout's binding tags, which
        // are cleared once the views are bound.
        this.ivShare.setTag(null);
        this.ivBookmark.setTag(null);
        this.clRoot2 = (ConstraintLayout) bindings[0];
        this.clRoot2.setTag(null);
        // Lets a lookup of the binding from the root view find this instance.
        rootView.setTag(kr.torrivex.yhnews.R.id.dataBinding, this);
        invalidateAll();

    }

    static {

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_iv_blur, 3);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_fcv_content, 4);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_fl_gradient, 5);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_cl_sub, 6);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_tv_type, 7);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_tv_title, 8);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_push_new, 9);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_push_time, 10);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_share_prefix, 11);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.magazine_share_count, 12);

    }
    // views
    public final ConstraintLayout clRoot2;

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Applies the listeners whose dirty flags are set.
     */
    @Override
    public final void executeBindings() {
        // The bits are copied and cleared inside the lock, and listeners are applied outside it; a
        // setter that runs during this pass sets a fresh bit, so its change is picked up on the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener bookmarkClickListener = this.bookmarkClickListener;
        View.OnClickListener rootClickListener = this.rootClickListener;
        View.OnClickListener shareClickListener = this.shareClickListener;
        // Example: after setShareListener only 0x4 is set; 0x4 & 0xc is nonzero while 0x4 & 0x9
        // and 0x4 & 0xa are zero, so only ivShare is updated. After invalidateAll (0x8), all three
        // masks match.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivShare.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivBookmark.setOnClickListener(bookmarkClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.clRoot2.setOnClickListener(rootClickListener);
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
            // Assigns instead of ORing, dropping earlier setter bits; nothing is lost because 0x8
            // is in all three masks.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final void setShareListener(android.view.View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // notifyChange informs observers of this binding, and requestRebind schedules a later
        // executeBindings pass.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBookmarkListener(android.view.View.OnClickListener bookmarkClickListener) {
        this.bookmarkClickListener = bookmarkClickListener;
        synchronized(this) {
            // 0x1 is matched only by mask 0x9, which applies the listener to ivBookmark.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
