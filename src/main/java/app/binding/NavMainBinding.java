/*
 * Concrete binding for a navigation layout. The constructor resolves 32 view slots, hands them
 * positionally to ItemSettingsBaseBinding, clears the views' tags, registers itself on the root
 * and requests a full rebind. Each listener setter stores one listener field, ORs its own bit into
 * dirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, then attaches
 * each changed listener either to one line view or to an icon and divider pair. Bit 0x400 is the
 * full-rebind bit that every mask contains.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class NavMainBinding extends ItemSettingsBaseBinding  {

    /**
     * Ids here fill slots 17 to 31. Slots 1 to 16 are not in this map and come from the layout's
     * binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public NavMainBinding(View rootView) {
        // 32 slots, indices 0 to 31, so the highest mapped index, nav_sub at 31, fits.
        this(rootView, mapBindings(null, rootView, 32, null, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private NavMainBinding(View rootView, Object[] bindings) {
        // All 28 view arguments are positional and many share a type (ImageView or View), so a
        // wrong index still compiles. For example, slot 24 is the first view argument, ahead of
        // slot 17.
        super((Object) null, rootView, (View) bindings[24], (ConstraintLayout) bindings[17], (ImageView) bindings[22],
                (ImageView) bindings[28], (ImageView) bindings[18], (ImageView) bindings[25], (ImageView) bindings[21],
                (TextView) bindings[30], (TextView) bindings[20], (TextView) bindings[27], (TextView) bindings[23],
                (View) bindings[4], (View) bindings[1], (View) bindings[3], (View) bindings[2],
                (ConstraintLayout) bindings[31], (ImageView) bindings[6], (ImageView) bindings[9],
                (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[10],
                (View) bindings[12], (View) bindings[15], (View) bindings[13], (View) bindings[11],
                (View) bindings[14], (View) bindings[16]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // All 16 views cleared here receive listeners in executeBindings; clearing removes the
        // binding tags that mapBindings used to find them.
        this.lineTwo.setTag(null);
        this.lineFour.setTag(null);
        this.lineThree.setTag(null);
        this.lineOne.setTag(null);
        this.iconNine.setTag(null);
        this.iconSix.setTag(null);
        this.iconEight.setTag(null);
        this.iconTen.setTag(null);
        this.iconSeven.setTag(null);
        this.iconEleven.setTag(null);
        this.dividerFour.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFive.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerSix.setTag(null);
        // Registered before invalidateAll() so that the root already maps to this binding when the first full
        // rebind is requested.
        rootView.setTag(kr.torrivex.yhnews.R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        // Each group of three ids takes consecutive slots in icon, dot, text order; for example
        // the first group fills 18, 19 and 20.
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main, 17);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_one, 18);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_dot_one, 19);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_tv_one, 20);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_two, 21);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_dot_two, 22);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_tv_two, 23);

        // The id spelled mav_main_v_center_base fills slot 24, which becomes the first view
        // argument of the superclass constructor.
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.mav_main_v_center_base, 24);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_three, 25);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_dot_three, 26);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_tv_three, 27);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_four, 28);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_iv_dot_four, 29);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_main_tv_four, 30);

        viewIdToIndex.put(kr.torrivex.yhnews.R.id.nav_sub, 31);

    }

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Applies the listeners whose dirty flags are set.
     */
    @Override
    public final void executeBindings() {
        // Taking the snapshot and clearing the bits in one locked block means a setter running
        // after it sets a new bit and causes another pass, instead of its change being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals are named after the setters, not the fields. listenerA holds sixthListener,
        // clickListenerE holds ninthListener and itemHandler holds seventhListener; renaming one
        // side without the other still compiles.
        View.OnClickListener listenerA = this.sixthListener;
        View.OnClickListener clickListenerC = this.fourthListener;
        View.OnClickListener listenerC = this.tenthListener;
        View.OnClickListener listenerB = this.eighthListener;
        View.OnClickListener clickListenerD = this.thirdListener;
        View.OnClickListener listenerD = this.fifthListener;
        View.OnClickListener clickListenerA = this.firstListener;
        View.OnClickListener clickListenerB = this.secondListener;
        View.OnClickListener clickListenerE = this.ninthListener;
        View.OnClickListener itemHandler = this.seventhListener;
        // Each mask pairs one listener's own bit with 0x400, e.g. 0x401 is listenerA's 0x1 plus
        // the full-rebind bit, so a pass after invalidateAll() reapplies every listener.
        if ((dirtyFlags & 0x401L) != 0) {
            this.lineTwo.setOnClickListener(listenerA);
        }
        // 0x500 is ninthListener's bit 0x100 plus 0x400.
        if ((dirtyFlags & 0x500L) != 0) {
            this.lineFour.setOnClickListener(clickListenerE);
        }
        // Example: setListenerB sets 0x8. 0x8 & 0x408 is nonzero, so lineThree is rebound, while
        // 0x8 & 0x401 is zero and lineTwo keeps its listener.
        if ((dirtyFlags & 0x408L) != 0) {
            this.lineThree.setOnClickListener(listenerB);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.lineOne.setOnClickListener(listenerC);
        }
        // Icon and divider pairs share one listener, so a tap on either view reaches the same
        // handler.
        if ((dirtyFlags & 0x440L) != 0) {
            this.iconNine.setOnClickListener(clickListenerA);
            this.dividerFour.setOnClickListener(clickListenerA);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.iconSix.setOnClickListener(clickListenerD);
            this.dividerOne.setOnClickListener(clickListenerD);
        }
        // 0x600 is 0x200, set by setBottomMenuListener, plus 0x400.
        if ((dirtyFlags & 0x600L) != 0) {
            this.iconEight.setOnClickListener(itemHandler);
            this.dividerThree.setOnClickListener(itemHandler);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.iconTen.setOnClickListener(clickListenerB);
            this.dividerFive.setOnClickListener(clickListenerB);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.iconSeven.setOnClickListener(clickListenerC);
            this.dividerTwo.setOnClickListener(clickListenerC);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.iconEleven.setOnClickListener(listenerD);
            this.dividerSix.setOnClickListener(listenerD);
        }
    }
    /*
     * 이 함수는 대기 가능한 데이터 업데이트가 있는 경우에만 true를 반환합니다.
      */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the 0x400 left by invalidateAll() before executeBindings() has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces rather than ORs the flags, leaving only 0x400. Because every mask in executeBindings() contains
     * that bit, the next pass reapplies all listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }
    /**
     * The screens pass a BottomMenuClickListener. The field is written before the bit is set, so a pass that sees the bit under the
     * lock also reads the new listener.
     */
    @Override
    public final void setListenerA(android.view.View.OnClickListener listenerA) {
        this.sixthListener = listenerA;
        synchronized(this) {
            // 0x1 matches only mask 0x401, which targets lineTwo.
            dirtyFlags |= 0x1L;
        }
        // notifyChange informs observers of this binding, and requestRebind schedules the
        // executeBindings pass that consumes the new bit.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setListenerB(android.view.View.OnClickListener listenerB) {
        this.eighthListener = listenerB;
        synchronized(this) {
            // 0x8 matches only mask 0x408, which targets lineThree.
            dirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setClickListenerA(View.OnClickListener clickListenerA) {
        this.firstListener = clickListenerA;
        synchronized(this) {
            // 0x40 matches mask 0x440, which targets iconNine and dividerFour.
            dirtyFlags |= 0x40L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setClickListenerB(View.OnClickListener clickListenerB) {
        this.secondListener = clickListenerB;
        synchronized(this) {
            // 0x80 matches mask 0x480, which targets iconTen and dividerFive.
            dirtyFlags |= 0x80L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBottomMenuListener(android.view.View.OnClickListener itemHandler) {
        this.seventhListener = itemHandler;
        synchronized(this) {
            // 0x200 matches mask 0x600, which targets iconEight and dividerThree.
            dirtyFlags |= 0x200L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setClickListenerC(View.OnClickListener clickListenerC) {
        this.fourthListener = clickListenerC;
        synchronized(this) {
            // 0x2 matches mask 0x402, which targets iconSeven and dividerTwo.
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setListenerC(android.view.View.OnClickListener listenerC) {
        this.tenthListener = listenerC;
        synchronized(this) {
            // 0x4 matches mask 0x404, which targets lineOne.
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setListenerD(android.view.View.OnClickListener listenerD) {
        this.fifthListener = listenerD;
        synchronized(this) {
            // 0x20 matches mask 0x420, which targets iconEleven and dividerSix.
            dirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
    }
}
