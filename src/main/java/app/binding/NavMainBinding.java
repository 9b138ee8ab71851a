package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.ActionClickListener;
import kr.torrivex.yhnews.BottomMenuClickListener;
import kr.torrivex.yhnews.SubWebClickListener;

/**
 * Binds the main navigation layout. Each clickable item has one dirty bit, and bit 0x400 is a
 * full-rebind bit included in every mask.
 */
public final class NavMainBinding extends ItemSettingsBaseBinding  {

    /**
     * Maps layout view ids to slots in the bindings array. Only slots 17 to 31 are listed; slots 0
     * to 16 have no entry here.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public NavMainBinding(View rootView) {
        // 32 is the size of the bindings array; the highest slot used below is 31.
        this(rootView, b1.e_2.l(rootView, 32, null, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private NavMainBinding(View rootView, Object[] bindings) {
        // Arguments are positional and many share a type, so a swapped index still compiles but
        // wires the wrong view. Slots 19, 26 and 29 are mapped but not passed on.
        super((Object) null, rootView, (View) bindings[24], (ConstraintLayout) bindings[17], (ImageView) bindings[22],
                (ImageView) bindings[28], (ImageView) bindings[18], (ImageView) bindings[25], (ImageView) bindings[21],
                (TextView) bindings[30], (TextView) bindings[20], (TextView) bindings[27], (TextView) bindings[23],
                (View) bindings[4], (View) bindings[1], (View) bindings[3], (View) bindings[2],
                (ConstraintLayout) bindings[31], (ImageView) bindings[6], (ImageView) bindings[9],
                (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[10],
                (View) bindings[12], (View) bindings[15], (View) bindings[13], (View) bindings[11],
                (View) bindings[14], (View) bindings[16]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Clears the plain tags on the clickable items; the dataBinding tag set on rootView below
        // is a separate keyed tag.
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.itemFour.setTag(null);
        this.itemFiveA.setTag(null);
        this.itemSixA.setTag(null);
        this.itemSevenA.setTag(null);
        this.itemEightA.setTag(null);
        this.itemNineA.setTag(null);
        this.itemTenA.setTag(null);
        this.itemFiveB.setTag(null);
        this.itemSixB.setTag(null);
        this.itemSevenB.setTag(null);
        this.itemEightB.setTag(null);
        this.itemNineB.setTag(null);
        this.itemTenB.setTag(null);
        // Registered before j() so that the root already maps to this binding when the first full
        // rebind is requested.
        rootView.setTag(kr.torrivex.yhnews.R.id_2.dataBinding, this);
        // Field initializers run after super() returns, so dirtyFlags holds -1 until this call
        // replaces it with 0x400.
        j();

    }

    static {
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main, 17);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_one, 18);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_dot_one, 19);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_tv_one, 20);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_two, 21);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_dot_two, 22);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_tv_two, 23);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.mav_main_v_center_base, 24);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_three, 25);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_dot_three, 26);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_tv_three, 27);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_four, 28);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_iv_dot_four, 29);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_main_tv_four, 30);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.nav_sub, 31);

    }

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Applies the listeners whose dirty flags are set.
     */
    @Override
    public final void e() {
        // The flags are copied and cleared under the lock, and listeners are applied outside it. A
        // setter that runs after the snapshot sets its bit again, so its listener is applied on
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listenerA = this.listenerA;
        View.OnClickListener clickListenerC = this.clickListenerC;
        View.OnClickListener listenerC = this.listenerC;
        View.OnClickListener listenerB = this.listenerB;
        View.OnClickListener clickListenerD = this.clickListenerD;
        View.OnClickListener listenerD = this.listenerD;
        View.OnClickListener clickListenerA = this.clickListenerA;
        View.OnClickListener clickListenerB = this.clickListenerB;
        View.OnClickListener clickListenerE = this.clickListenerE;
        View.OnClickListener itemHandler = this.itemHandler;
        // Each mask pairs one listener's own bit with 0x400, e.g. 0x401 is listenerA's 0x1 plus
        // the full-rebind bit, so a pass after j() reapplies every listener.
        if ((dirtyFlags & 0x401L) != 0) {
            this.itemOne.setOnClickListener(listenerA);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.itemTwo.setOnClickListener(clickListenerE);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.itemThree.setOnClickListener(listenerB);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.itemFour.setOnClickListener(listenerC);
        }
        // The A and B variants of items five to ten always receive the same listener.
        if ((dirtyFlags & 0x440L) != 0) {
            this.itemFiveA.setOnClickListener(clickListenerA);
            this.itemFiveB.setOnClickListener(clickListenerA);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.itemSixA.setOnClickListener(clickListenerD);
            this.itemSixB.setOnClickListener(clickListenerD);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.itemSevenA.setOnClickListener(itemHandler);
            this.itemSevenB.setOnClickListener(itemHandler);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.itemEightA.setOnClickListener(clickListenerB);
            this.itemEightB.setOnClickListener(clickListenerB);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.itemNineA.setOnClickListener(clickListenerC);
            this.itemNineB.setOnClickListener(clickListenerC);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.itemTenA.setOnClickListener(listenerD);
            this.itemTenB.setOnClickListener(listenerD);
        }
    }
    /*
     * 이 함수는 대기 가능한 데이터 업데이트가 있는 경우에만 true를 반환합니다.
      */
    @Override
    public final boolean h() {
        synchronized(this) {
            // Any nonzero bit counts, including the 0x400 left by j() before e() has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces rather than ORs the flags, leaving only 0x400. Because every mask in e() contains
     * that bit, the next pass reapplies all listeners.
     */
    @Override
    public final void j() {
        synchronized(this) {
            dirtyFlags = 0x400L;
        }
        m();
    }
    /**
     * BottomMenuClickListener is stored in a View.OnClickListener field, so it must be a subtype
     * of it. The field is written before the bit is set, so a pass that sees the bit under the
     * lock also reads the new listener.
     */
    @Override
    public final void setListenerA(BottomMenuClickListener listenerA) {
        this.listenerA = listenerA;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        d();
        m();
    }

    @Override
    public final void setListenerB(BottomMenuClickListener listenerB) {
        this.listenerB = listenerB;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        d();
        m();
    }

    @Override
    public final void setClickListenerA(View.OnClickListener clickListenerA) {
        this.clickListenerA = clickListenerA;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        d();
        m();
    }

    @Override
    public final void setClickListenerB(View.OnClickListener clickListenerB) {
        this.clickListenerB = clickListenerB;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        d();
        m();
    }

    @Override
    public final void setItemHandler(ActionClickListener itemHandler) {
        this.itemHandler = itemHandler;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        d();
        m();
    }

    @Override
    public final void setClickListenerC(View.OnClickListener clickListenerC) {
        this.clickListenerC = clickListenerC;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        d();
        m();
    }

    @Override
    public final void setListenerC(BottomMenuClickListener listenerC) {
        this.listenerC = listenerC;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        d();
        m();
    }

    @Override
    public final void setListenerD(SubWebClickListener listenerD) {
        this.listenerD = listenerD;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        d();
        m();
    }
}
