/*
 * Binds the developer settings layout. The constructor maps its 29 views into slots, hands the
 * kept ones to the base class, clears their lookup tags and schedules a first pass. Each setter
 * stores a click listener, raises its own dirty bit and asks for a rebind. executeBindings() then
 * takes and clears the bits under the lock and reattaches only the listeners whose masks match.
 * After that it runs the included title bar's pending bindings. The flag word is shared by the
 * setters and the pass, so every read or write of it is under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.widget.YNAToggleButton;

public final class DevSettingsBinding extends DevSettingsBaseBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll() overwrites it with 0x400
     * before any pass can run.
     */
    public long mDirtyFlags = -1;

    /**
     * 29 slots cover indices 0 to 28: 0 is the root, 1 to 9 are tagged views, 10 is the included
     * title bar and 11 to 28 are views found by id.
     */
    public static final IncludedLayouts INCLUDES =
            new IncludedLayouts(
                    29);

    /**
     * Maps a view id to its slot so mapBindings can place views that carry an id but no binding
     * tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        final String[] includes0 = new String[] { "item_title_back" };

        // The item_title_back include sits under the view in slot 0 and its binding lands in slot
        // 10.
        INCLUDES.setIncludes(0, includes0, new int[] { 10 }, new int[] { R.layout.item_title_back });

        VIEWS_WITH_IDS = new SparseIntArray();

        // Slots 11 to 28 follow the order of the puts; the super call reads slots 12, 14, 15, 17,
        // 19, 20, 24 and 28 by these numbers, so renumbering here must be matched there.
        VIEWS_WITH_IDS.put(R.id.tv_dev_web_mode, 11);
        VIEWS_WITH_IDS.put(R.id.sp_dev_web_mode, 12);
        VIEWS_WITH_IDS.put(R.id.tv_dev_api_mode, 13);
        VIEWS_WITH_IDS.put(R.id.tb_dev_api_mode, 14);
        VIEWS_WITH_IDS.put(R.id.v_dev_line_1, 15);
        VIEWS_WITH_IDS.put(R.id.tv_dev_url_indicator, 16);
        VIEWS_WITH_IDS.put(R.id.tb_dev_url_indicator, 17);
        VIEWS_WITH_IDS.put(R.id.tv_dev_refresh_time, 18);
        VIEWS_WITH_IDS.put(R.id.tb_dev_refresh_time, 19);
        VIEWS_WITH_IDS.put(R.id.v_dev_line_2, 20);
        VIEWS_WITH_IDS.put(R.id.tv_dev_privacy, 21);
        VIEWS_WITH_IDS.put(R.id.tv_dev_first_execution, 22);
        VIEWS_WITH_IDS.put(R.id.tv_dev_clear_notice, 23);
        VIEWS_WITH_IDS.put(R.id.v_dev_line_3, 24);
        VIEWS_WITH_IDS.put(R.id.tv_dev_device_id, 25);
        VIEWS_WITH_IDS.put(R.id.tv_dev_user_id, 26);
        VIEWS_WITH_IDS.put(R.id.tv_dev_push_token, 27);
        VIEWS_WITH_IDS.put(R.id.tv_dev_test_version, 28);
    }

    /**
     * mapBindings fills the 29-slot array once, and the private constructor reads it.
     */
    public DevSettingsBinding(View view) {
        this(view, mapBindings(null, view, 29, INCLUDES, VIEWS_WITH_IDS));
    }

    // The layout's views are mapped once and shared by the super call and the field setup.
    private DevSettingsBinding(View view, Object[] bindings) {
        // The argument order must follow the base constructor's parameters. Many are TextView or
        // YNAToggleButton, so swapped slots still compile but bind the wrong view. For example,
        // slot 19 comes before slot 17 among the toggles. Slots 11, 13, 16, 18, 21 to 23 and 25 to
        // 27 are mapped but not kept.
        super(null, view, (TitleBarBindingBase)
                        bindings[10]
                , (Spinner)
                        bindings[12]
                , (YNAToggleButton)
                        bindings[14]
                , (YNAToggleButton)
                        bindings[19]
                , (YNAToggleButton)
                        bindings[17]
                , (TextView)
                        bindings[5]
                , (TextView)
                        bindings[4]
                , (TextView)
                        bindings[2]
                , (TextView)
                        bindings[3]
                , (TextView)
                        bindings[1]
                , (TextView)
                        bindings[9]
                , (TextView)
                        bindings[8]
                , (TextView)
                        bindings[28]
                , (TextView)
                        bindings[7]
                , (TextView)
                        bindings[6]
                , (View)
                        bindings[15]
                , (View)
                        bindings[20]
                , (View)
                        bindings[24]);

        // The included title bar is tied back to this binding.
        if (header != null) {
            setContainedBinding(header);
        }

        ConstraintLayout root = (ConstraintLayout) bindings[0];
        // The mapping step uses view tags to locate bound views, so the tags are cleared once the
        // views are held in fields.
        root.setTag(null);

        viewSix.setTag(null);
        viewSeven.setTag(null);
        viewEight.setTag(null);
        viewNine.setTag(null);
        viewFour.setTag(null);
        viewFive.setTag(null);
        viewTwo.setTag(null);
        viewThree.setTag(null);
        viewOne.setTag(null);
        // Under this keyed tag, DataBindingUtil.getBinding(view) returns this binding for the root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The setters and executeBindings() lock on this same object, so a flag change is never
        // lost between a read and a clear.
        synchronized (this) {
            // 0x400 is in every mask in executeBindings(), so a full rebind reattaches all nine listeners; the
            // title bar is marked too.
            mDirtyFlags = 0x400L;
        }
        header.invalidateAll();
        // requestRebind() schedules a pass rather than running one now, so several setter calls
        // made together share a single executeBindings().
        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending means either this binding has unconsumed bits or the title bar has its own
        // pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void setTutorialResetClickListener(android.view.View.OnClickListener tutorialResetClickListener) {
        // The field is written before the bit is raised, so a pass that consumes 0x4 reads this
        // listener.
        this.tutorialResetClickListener = tutorialResetClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its values changed; the rebind request then applies
        // the listener to its view.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setWebTestClickListener(android.view.View.OnClickListener webTestClickListener) {
        this.webTestClickListener = webTestClickListener;
        synchronized (this) {
            // Bit 0x2 matches mask 0x402, which puts the listener on viewThree.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setLogClickListener(android.view.View.OnClickListener logClickListener) {
        this.logClickListener = logClickListener;
        synchronized (this) {
            // Bit 0x40 matches mask 0x440, which puts the listener on viewTwo.
            mDirtyFlags |= 0x40L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPushTestClickListener(android.view.View.OnClickListener pushTestClickListener) {
        this.pushTestClickListener = pushTestClickListener;
        synchronized (this) {
            // Bit 0x10 matches mask 0x410, which puts the listener on viewOne.
            mDirtyFlags |= 0x10L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setCacheClearClickListener(android.view.View.OnClickListener cacheClearClickListener) {
        this.cacheClearClickListener = cacheClearClickListener;
        synchronized (this) {
            // Bit 0x8 matches mask 0x408, which puts the listener on viewEight.
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setApplyClickListener(android.view.View.OnClickListener applyClickListener) {
        this.applyClickListener = applyClickListener;
        synchronized (this) {
            // Bit 0x100 matches mask 0x500, which puts the listener on viewFive.
            mDirtyFlags |= 0x100L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setAppInfoClickListener(android.view.View.OnClickListener appInfoClickListener) {
        this.appInfoClickListener = appInfoClickListener;
        synchronized (this) {
            // Bit 0x80 matches mask 0x480, which puts the listener on viewSeven.
            mDirtyFlags |= 0x80L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPushTokenClickListener(android.view.View.OnClickListener pushTokenClickListener) {
        this.pushTokenClickListener = pushTokenClickListener;
        synchronized (this) {
            // Bit 0x200 matches mask 0x600, which puts the listener on viewSix.
            mDirtyFlags |= 0x200L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and zeroed in one locked step. A setter that runs during this pass
        // raises fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are copied to locals once, so every view in this pass gets the same set.
        android.view.View.OnClickListener webTestClickListener = this.webTestClickListener;
        android.view.View.OnClickListener tutorialResetClickListener = this.tutorialResetClickListener;
        android.view.View.OnClickListener cacheClearClickListener = this.cacheClearClickListener;
        android.view.View.OnClickListener pushTestClickListener = this.pushTestClickListener;
        android.view.View.OnClickListener versionClickListener = this.versionClickListener;
        android.view.View.OnClickListener logClickListener = this.logClickListener;
        android.view.View.OnClickListener appInfoClickListener = this.appInfoClickListener;
        android.view.View.OnClickListener applyClickListener = this.applyClickListener;
        android.view.View.OnClickListener pushTokenClickListener = this.pushTokenClickListener;

        // Each mask is 0x400 plus one listener bit. For example, 0x404 rebinds the ninth row on a
        // full rebind or after setTutorialResetClickListener. Every listener goes to one of the nine
        // tagged rows (the spinner, an AdapterView, takes no click listener).
        if ((dirtyFlags & 0x404L) != 0) {
            this.viewNine.setOnClickListener(tutorialResetClickListener);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.viewEight.setOnClickListener(cacheClearClickListener);
        }
        // 0x600 is 0x400 plus pushToken's 0x200, so it follows the same rule as the other masks.
        if ((dirtyFlags & 0x600L) != 0) {
            this.viewSix.setOnClickListener(pushTokenClickListener);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.viewSeven.setOnClickListener(appInfoClickListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // No setter in this class raises 0x20, so viewFour receives versionClickListener here
            // through the 0x400 bit of a full rebind.
            this.viewFour.setOnClickListener(versionClickListener);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.viewFive.setOnClickListener(applyClickListener);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.viewTwo.setOnClickListener(logClickListener);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.viewThree.setOnClickListener(webTestClickListener);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.viewOne.setOnClickListener(pushTestClickListener);
        }
        // batch finished
        executeBindingsOn(header);
    }

    public static DevSettingsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates activity_dev_mode with no parent. The generic return is inferred as
        // DevSettingsBinding, so a layout mapped to another binding class would fail with a cast
        // error at this call.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.activity_dev_mode, null, false);
    }
}
