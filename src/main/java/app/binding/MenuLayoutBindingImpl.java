/*
 * Binds the side menu layout. mapBindings fills 19 slots, the base class receives fifteen of them
 * as typed fields, and three more layouts are only type-checked. Five setters each store a
 * listener, mark its bit, notify observers and request a rebind. executeBindings() snapshots and
 * clears the flags under the lock, then attaches six listener fields to their views: footer to the
 * arrow and home icons, logo to the news icon, top to the share and scrap icons, content to the
 * setting icon, user to the logout icon and the version and name texts, and close to the title
 * text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.menu.YNAMenuFooterView;
import kr.torrivex.yhnews.menu.YNAMenuListView;

/**
 * Each listener setter records one dirty bit, and executeBindings() later applies only the listeners whose bit,
 * or the invalidate-all bit, is set.
 */
public final class MenuLayoutBindingImpl extends MenuLayoutBinding {

    /**
     * Holds ids for slots 11 to 18 only; slots 0 to 10 are not looked up by id here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so everything counts as pending until invalidateAll() replaces it with the
     * invalidate-all bit alone.
     */
    public long dirtyFlags = -1L;
    
    public MenuLayoutBindingImpl(View view) {
        // Nineteen slots, 0 to 18; the highest is the footer view at slot 18.
        this(view, mapBindings(null, view, 19, null, viewIdMap));
    }

    private MenuLayoutBindingImpl(View view, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: for example the root layout
        // field takes slot 12 and the footer view slot 18, while bindings[0] is a separate
        // LinearLayout.
        super(null, view, 
               (ConstraintLayout)bindings[12],
               (YNAMenuFooterView)bindings[18],
               (ImageView)bindings[3],
               (ImageView)bindings[4],
               (ImageView)bindings[6],
               (ImageView)bindings[2],
               (ImageView)bindings[1],
               (ImageView)bindings[5],
               (ImageView)bindings[8],
               (YNAMenuListView)bindings[17],
               (NestedScrollView)bindings[13],
               (TextView)bindings[9],
               (TextView)bindings[7],
               (ImageView)bindings[16],
               (TextView)bindings[10]);
        // Views without a field in the binding are still type-checked.
        ConstraintLayout topLayout = (ConstraintLayout)bindings[11];
        ConstraintLayout userLayout = (ConstraintLayout)bindings[15];
        LinearLayout contentLayout = (LinearLayout)bindings[14];
       ((LinearLayout)bindings[0]).setTag(null);
        // Clears the tag of each view that later receives a listener in executeBindings().
        this.arrowIcon.setTag(null);
        this.homeIcon.setTag(null);
        this.newsIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.scrapIcon.setTag(null);
        this.settingIcon.setTag(null);
        this.logoutIcon.setTag(null);
        this.versionText.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        // Tags the root with this binding under the data binding id, so it can be recovered from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Sets the invalidate-all bit, so the first executeBindings() applies every listener, null ones
        // included.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; a setter that runs after this sets its
        // bit again and requests another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies the fields into locals once, so every view in a group gets the same listener even
        // if a setter runs during this pass.
        android.view.View.OnClickListener logoClickListener = this.logoClickListener;
        android.view.View.OnClickListener contentClickListener = this.contentClickListener;
        android.view.View.OnClickListener closeClickListener = this.closeClickListener;
        android.view.View.OnClickListener topClickListener = this.topClickListener;
        android.view.View.OnClickListener userClickListener = this.userClickListener;
        android.view.View.OnClickListener footerClickListener = this.footerClickListener;
        
        // Each listener is rebound when its own flag or the invalidate-all flag is set.
        long flag0 = dirtyFlags & (FLAG_LOGO_LISTENER | FLAG_INVALIDATE_ALL);
        long flag1 = dirtyFlags & (FLAG_CONTENT_LISTENER | FLAG_INVALIDATE_ALL);
        long flag2 = dirtyFlags & (FLAG_CLOSE_LISTENER | FLAG_INVALIDATE_ALL);
        long flag3 = dirtyFlags & (FLAG_TOP_LISTENER | FLAG_INVALIDATE_ALL);
        long flag4 = dirtyFlags & (FLAG_USER_LISTENER | FLAG_INVALIDATE_ALL);
        long flag5 = dirtyFlags & (FLAG_FOOTER_LISTENER | FLAG_INVALIDATE_ALL);
        // After construction the flags are 64, and 64 matches every mask, so all six branches run
        // on the first pass.
        if (flag5 != 0) {
            this.arrowIcon.setOnClickListener(footerClickListener);
            this.homeIcon.setOnClickListener(footerClickListener);
        }
        if (flag0 != 0) {
            this.newsIcon.setOnClickListener(logoClickListener);
        }
        if (flag3 != 0) {
            this.shareIcon.setOnClickListener(topClickListener);
            this.scrapIcon.setOnClickListener(topClickListener);
        }
        if (flag1 != 0) {
            this.settingIcon.setOnClickListener(contentClickListener);
        }
        // For example, after setUserListener() alone the flags are 16, so only flag4 is nonzero
        // and only the logout icon and the version and name texts are rebound.
        if (flag4 != 0) {
            this.logoutIcon.setOnClickListener(userClickListener);
            this.versionText.setOnClickListener(userClickListener);
            this.nameText.setOnClickListener(userClickListener);
        }
        if (flag2 != 0) {
            this.titleText.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
            // Any set bit counts as pending, including the all-bits value present before the
            // constructor's invalidateAll().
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
            // Replacing the flags drops individual listener bits, which loses nothing because the
            // invalidate-all bit already selects every listener.
            this.dirtyFlags = FLAG_INVALIDATE_ALL;
                }
            requestRebind();
    }

    @Override
    public final void setLogoListener(View.OnClickListener clickListener) {
      // The listener is stored before its bit is set under the lock, so a pass that picks up the
      // bit also reads this listener.
      this.logoClickListener = clickListener;
          synchronized(this) {
            dirtyFlags |= FLAG_LOGO_LISTENER;
          }
          // notifyChange() tells any registered property callbacks; requestRebind() asks for a
          // later binding pass instead of applying the listener now, so several setters in a row
          // can share one pass.
          notifyChange();
          requestRebind();
    }

    @Override
    public final void setUserListener(View.OnClickListener clickListener) {
      this.userClickListener = clickListener;
          synchronized(this) {
            dirtyFlags |= FLAG_USER_LISTENER;
          }
          notifyChange();
          requestRebind();
    }

    @Override
    public final void setCloseListener(View.OnClickListener clickListener) {
      this.closeClickListener = clickListener;
          synchronized(this) {
            dirtyFlags |= FLAG_CLOSE_LISTENER;
          }
          notifyChange();
          requestRebind();
    }

    @Override
    public final void setContentHandler(android.view.View.OnClickListener handler) {
      // The screens pass a SideMenuClickListener.
      this.contentClickListener = handler;
          synchronized(this) {
            dirtyFlags |= FLAG_CONTENT_LISTENER;
          }
          notifyChange();
          requestRebind();
    }

    @Override
    public final void setFooterHandler(android.view.View.OnClickListener handler) {
      // With no other bits pending this gives flags 32, which selects only the arrow and home
      // icons.
      this.footerClickListener = handler;
          synchronized(this) {
            dirtyFlags |= FLAG_FOOTER_LISTENER;
          }
          notifyChange();
          requestRebind();
    }

    /**
     * Bit 6 is invalidate-all, and bits 0 to 5 each mark one listener. Setting the user and close
     * listeners gives 16 | 4 = 20. A new listener needs its own free bit and its own mask in executeBindings().
     */
    private final static long FLAG_INVALIDATE_ALL = 1 << 6;
    private final static long FLAG_FOOTER_LISTENER = 1 << 5;
    private final static long FLAG_USER_LISTENER = 1 << 4;
    private final static long FLAG_TOP_LISTENER = 1 << 3;
    private final static long FLAG_CLOSE_LISTENER = 1 << 2;
    private final static long FLAG_CONTENT_LISTENER = 1 << 1;
    private final static long FLAG_LOGO_LISTENER = 1 << 0;

    static {
        // Slot numbers must stay unique and below 19, the count passed to mapBindings.
        viewIdMap.put(R.id.menu_cl_top, 11);
        viewIdMap.put(R.id.menu_cl_logo, 12);
        viewIdMap.put(R.id.menu_sv_root, 13);
        viewIdMap.put(R.id.menu_ll_content, 14);
        viewIdMap.put(R.id.menu_cl_user, 15);
        viewIdMap.put(R.id.menu_tv_user_info_thumb, 16);
        viewIdMap.put(R.id.menu_rv_menu_list, 17);
        viewIdMap.put(R.id.menu_fl_menu_footer, 18);
    }

}
