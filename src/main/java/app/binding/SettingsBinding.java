/*
 * Binds the settings screen. mapBindings fills 64 slots; fifty-seven views go to
 * SettingsBaseBinding in its constructor's parameter order, and one LinearLayout is kept here.
 * Each of the ten setters stores a click listener, sets that listener's own bit in mDirtyFlags,
 * notifies observers and requests a pass, while invalidateAll() sets only 0x8000.
 * executeBindings() snapshots and clears the flags, then attaches each listener only to views
 * whose bit or the full-rebind bit is set. Bits 0x0001 to 0x4000 each guard exactly one listener,
 * fifteen in all, spread over seventeen views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;

/**
 * Binds the settings screen. Views are looked up by slot in one array of 64 entries, and most are
 * handed to the SettingsBaseBinding constructor.
 */
public final class SettingsBinding extends SettingsBaseBinding {

    /**
     * Maps view ids to array slots 18..63. Slots 0..17 are not listed here. A new id needs a free
     * slot below the size passed to mapBindings.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        // ll_content takes slot 18, the first slot after the range the constructor reads without
        // an id entry.
        sViewsById.put(R.id.ll_content, 18);
        sViewsById.put(R.id.tv_user_info_thumb, 19);
        sViewsById.put(R.id.tv_alarm_title, 20);
        sViewsById.put(R.id.tb_alarm, 21);
        sViewsById.put(R.id.tv_alarm_etiquette, 22);
        sViewsById.put(R.id.tb_alarm_etiquette, 23);
        sViewsById.put(R.id.ll_alarm_etiquette_time_range, 24);
        sViewsById.put(R.id.tv_alarm_etiquette_start_prefix, 25);
        sViewsById.put(R.id.tv_alarm_etiquette_tilde, 26);
        sViewsById.put(R.id.tv_alarm_etiquette_end_prefix, 27);
        sViewsById.put(R.id.v_alarm_line_1, 28);
        sViewsById.put(R.id.tv_alarm_sound, 29);
        sViewsById.put(R.id.tv_alarm_sound_move, 30);
        sViewsById.put(R.id.iv_alarm_sound_move, 31);
        sViewsById.put(R.id.v_alarm_line_2, 32);
        sViewsById.put(R.id.tv_alarm_type_title, 33);
        sViewsById.put(R.id.tv_alarm_type_description, 34);
        sViewsById.put(R.id.iv_alarm_type_move, 35);
        sViewsById.put(R.id.tv_notification, 36);
        sViewsById.put(R.id.tv_breaking_news, 37);
        sViewsById.put(R.id.tv_breaking_news_description, 38);
        sViewsById.put(R.id.tb_breaking_news, 39);
        sViewsById.put(R.id.tv_breaking_news_type, 40);
        sViewsById.put(R.id.tv_breaking_news_move, 41);
        sViewsById.put(R.id.v_notification_line_1, 42);
        sViewsById.put(R.id.tv_subscription, 43);
        sViewsById.put(R.id.tv_subscription_for_only_login_user, 44);
        sViewsById.put(R.id.tv_subscription_description, 45);
        sViewsById.put(R.id.tb_subscription, 46);
        sViewsById.put(R.id.v_notification_line_2, 47);
        sViewsById.put(R.id.tv_marketing, 48);
        sViewsById.put(R.id.tv_marketing_for_only_login_user, 49);
        sViewsById.put(R.id.tv_marketing_description, 50);
        sViewsById.put(R.id.tb_marketing, 51);
        sViewsById.put(R.id.tv_preferences, 52);
        sViewsById.put(R.id.tv_dark_mode, 53);
        sViewsById.put(R.id.tv_dark_mode_move, 54);
        sViewsById.put(R.id.iv_dark_mode_move, 55);
        sViewsById.put(R.id.v_preferences_line_1, 56);
        sViewsById.put(R.id.tv_font_size, 57);
        sViewsById.put(R.id.tv_font_size_description, 58);
        sViewsById.put(R.id.cl_font_size_type, 59);
        sViewsById.put(R.id.sv_font_type_preview, 60);
        sViewsById.put(R.id.wv_font_type_preview, 61);
        sViewsById.put(R.id.tv_app_version, 62);
        sViewsById.put(R.id.tv_app_version_description, 63);
    }
    /**
     * The one view kept in this class rather than in SettingsBaseBinding. It is slot 16, set after
     * the super call, and receives fontModel in executeBindings().
     */
    public final LinearLayout settingLlFontSize;

    public SettingsBinding(View root) {
        // 64 is the highest slot, 63 for tv_app_version_description, plus one.
        this(root, mapBindings(null, root, 64, null, sViewsById));
    }
    private SettingsBinding(View root, Object[] bindings) {
        // Arguments are positional, so each slot must line up with the matching
        // SettingsBaseBinding parameter and type. Swapping two TextView slots still compiles but
        // attaches listeners to other views. A cast throws at construction if the layout holds a
        // different view type in that slot.
        super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[60]
            , (kr.torrivex.yhnews.widget.YNAToggleButton) bindings[21]
            , (kr.torrivex.yhnews.widget.YNAToggleButton) bindings[23]
            , (kr.torrivex.yhnews.widget.YNAToggleButton) bindings[39]
            , (kr.torrivex.yhnews.widget.YNAToggleButton) bindings[51]
            , (kr.torrivex.yhnews.widget.YNAToggleButton) bindings[46]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[56]
            , (kr.torrivex.yhnews.webkit.YNAWebView) bindings[61]
            );
        // Every view that executeBindings() later touches has its tag cleared in this block, once
        // mapBindings has located it.
        this.settingClAlarmSound.setTag(null);
        this.settingClAlarmType.setTag(null);
        this.settingClBreakingNewsType.setTag(null);
        this.settingClDarkMode.setTag(null);
        this.settingIvUser.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Assigned after super() because the field belongs to this class. It must be set before
        // its setTag call and before the first executeBindings(), which calls setOnClickListener
        // on it.
        this.settingLlFontSize = (LinearLayout) bindings[16];
        this.settingLlFontSize.setTag(null);
        this.tvAlarmEtiquetteEndTime.setTag(null);
        this.tvAlarmEtiquetteStartTime.setTag(null);
        this.settingTvAppUpdate.setTag(null);
        this.tvFontSizeLarge.setTag(null);
        this.tvFontSizeLargest.setTag(null);
        this.tvFontSizeMedium.setTag(null);
        this.tvFontSizeSmall.setTag(null);
        this.tvFontSizeSmallest.setTag(null);
        this.tvAlarmTitle.setTag(null);
        this.settingTvUserDesc.setTag(null);
        this.settingTvLogout.setTag(null);
        // Registers this binding on the root under R.id.dataBinding, the tag the library reads to
        // find a view's binding.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with the full-rebind bit 0x8000, so the first executeBindings()
        // sets every listener.
        invalidateAll();
    }

    /**
     * Runs on the pass requested by a setter or invalidateAll(). Example: after setNightModel(l)
     * alone, dirtyFlags is 0x0800, and of all the tests only 0x0800 & 0x8800 is nonzero. So only
     * tvAlarmEtiquetteEndTime gets l, and every other view keeps its current listener. After
     * invalidateAll(), 0x8000 makes all fifteen tests true.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock. A setter that runs after this sets its bit on
        // the cleared field, so its change waits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener shareClickListener = this.shareClickListener;
        android.view.View.OnClickListener menuModel = this.menuModel;
        android.view.View.OnClickListener openClickListener = this.openClickListener;
        android.view.View.OnClickListener errorClickListener = this.errorClickListener;
        android.view.View.OnClickListener openModel = this.openModel;
        android.view.View.OnClickListener alarmModel = this.alarmModel;
        android.view.View.OnClickListener urlModel = this.urlModel;
        android.view.View.OnClickListener copyModel = this.copyModel;
        android.view.View.OnClickListener copyClickListener = this.copyClickListener;
        android.view.View.OnClickListener bookmarkClickListener = this.bookmarkClickListener;
        android.view.View.OnClickListener reportModel = this.reportModel;
        android.view.View.OnClickListener nightModel = this.nightModel;
        android.view.View.OnClickListener shareModel = this.shareModel;
        android.view.View.OnClickListener fontModel = this.fontModel;
        android.view.View.OnClickListener fontClickListener = this.fontClickListener;

        // each listener's own bit, combined with the full-rebind bit 0x8000
        long especialF0001LFlag = dirtyFlags & 0x8001L;
        long especialF0002LFlag = dirtyFlags & 0x8002L;
        long especialF0004LFlag = dirtyFlags & 0x8004L;
        long especialF0008LFlag = dirtyFlags & 0x8008L;
        long especialF0010LFlag = dirtyFlags & 0x8010L;
        long especialF0020LFlag = dirtyFlags & 0x8020L;
        long especialF0040LFlag = dirtyFlags & 0x8040L;
        long especialF0080LFlag = dirtyFlags & 0x8080L;
        long especialF0100LFlag = dirtyFlags & 0x8100L;
        long especialF0200LFlag = dirtyFlags & 0x8200L;
        long especialF0400LFlag = dirtyFlags & 0x8400L;
        long especialF0800LFlag = dirtyFlags & 0x8800L;
        long especialF1000LFlag = dirtyFlags & 0x9000L;
        long especialF2000LFlag = dirtyFlags & 0xA000L;

        // No setter in this class sets 0x4000, so settingClAlarmSound is bound only on a full
        // rebind. The same holds for bits 0x0001, 0x0004, 0x0008 and 0x0100.
        if ((dirtyFlags & 0xC000L) != 0) {
            // 0xC000 is fontClickListener's bit 0x4000 plus the full-rebind bit, tested inline
            // rather than through a local.
            this.settingClAlarmSound.setOnClickListener(fontClickListener);
        }
        if (especialF1000LFlag != 0) {
            // Which listener a view gets is fixed only by the bit that guards the call:
            // settingClAlarmType takes shareModel under 0x1000, set by setShareModel.
            this.settingClAlarmType.setOnClickListener(shareModel);
        }
        if (especialF0100LFlag != 0) {
            this.settingClBreakingNewsType.setOnClickListener(copyClickListener);
        }
        if (especialF0004LFlag != 0) {
            this.settingClDarkMode.setOnClickListener(openClickListener);
        }
        // One listener serves the user image, the alarm title and the user description, so they
        // always change together.
        if (especialF0001LFlag != 0) {
            this.settingIvUser.setOnClickListener(shareClickListener);
            this.tvAlarmTitle.setOnClickListener(shareClickListener);
            this.settingTvUserDesc.setOnClickListener(shareClickListener);
        }
        if (especialF2000LFlag != 0) {
            // setFontModel sets 0x2000, and 0x2000 & 0xA000 = 0x2000, so the slot-16 LinearLayout
            // is rebound with fontModel.
            this.settingLlFontSize.setOnClickListener(fontModel);
        }
        if (especialF0800LFlag != 0) {
            // Rebound when setNightModel sets 0x0800.
            this.tvAlarmEtiquetteEndTime.setOnClickListener(nightModel);
        }
        if (especialF0020LFlag != 0) {
            // Rebound when setAlarmModel sets 0x0020.
            this.tvAlarmEtiquetteStartTime.setOnClickListener(alarmModel);
        }
        if (especialF0008LFlag != 0) {
            this.settingTvAppUpdate.setOnClickListener(errorClickListener);
        }
        if (especialF0400LFlag != 0) {
            // Rebound when setReportModel sets 0x0400.
            this.tvFontSizeLarge.setOnClickListener(reportModel);
        }
        if (especialF0080LFlag != 0) {
            // Rebound when setCopyModel sets 0x0080.
            this.tvFontSizeLargest.setOnClickListener(copyModel);
        }
        if (especialF0010LFlag != 0) {
            // Rebound when setOpenModel sets 0x0010.
            this.tvFontSizeMedium.setOnClickListener(openModel);
        }
        if (especialF0002LFlag != 0) {
            // Worked case: setMenuModel sets 0x0002, so 0x0002 & 0x8002 = 0x0002 and this is the
            // only call made in that pass.
            this.tvFontSizeSmall.setOnClickListener(menuModel);
        }
        if (especialF0040LFlag != 0) {
            // Rebound when setUrlModel sets 0x0040.
            this.tvFontSizeSmallest.setOnClickListener(urlModel);
        }
        if (especialF0200LFlag != 0) {
            // Rebound when setBookmarkClickListener sets 0x0200.
            this.settingTvLogout.setOnClickListener(bookmarkClickListener);
        }
    }
    /**
     * True from construction, since invalidateAll() leaves 0x8000, until a pass clears the flags.
     * Any setter makes it true again.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Assigns rather than ORs, so pending single bits are dropped. Nothing is lost, because 0x8000
     * alone passes every mask in executeBindings().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }


    /**
     * @param shareModel the shareModel to set
     */
    @Override
    public final void setShareModel(android.view.View.OnClickListener shareModel) {
        // The field is written before the bit is set under the lock, so a pass whose snapshot
        // includes 0x1000 also reads the new listener. notifyChange() then informs observers, and
        // requestRebind() schedules executeBindings(). Passing null still sets the bit, and the
        // pass calls setOnClickListener(null) on settingClAlarmType.
        this.shareModel = shareModel;
        synchronized(this) {
            // Calling the setter twice before a pass sets the same bit twice, so only the last
            // listener is attached.
            mDirtyFlags |= 0x1000L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param fontModel the fontModel to set
     */
    @Override
    public final void setFontModel(android.view.View.OnClickListener fontModel) {
        // 0x2000 reaches only settingLlFontSize, through mask 0xA000.
        this.fontModel = fontModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param nightModel the nightModel to set
     */
    @Override
    public final void setNightModel(android.view.View.OnClickListener nightModel) {
        // 0x0800 reaches only tvAlarmEtiquetteEndTime, through mask 0x8800.
        this.nightModel = nightModel;
        synchronized(this) {
            mDirtyFlags |= 0x0800L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param alarmModel the alarmModel to set
     */
    @Override
    public final void setAlarmModel(android.view.View.OnClickListener alarmModel) {
        // 0x0020 reaches only tvAlarmEtiquetteStartTime.
        this.alarmModel = alarmModel;
        synchronized(this) {
            mDirtyFlags |= 0x0020L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param reportModel the reportModel to set
     */
    @Override
    public final void setReportModel(android.view.View.OnClickListener reportModel) {
        // 0x0400 reaches only tvFontSizeLarge.
        this.reportModel = reportModel;
        synchronized(this) {
            mDirtyFlags |= 0x0400L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param copyModel the copyModel to set
     */
    @Override
    public final void setCopyModel(android.view.View.OnClickListener copyModel) {
        // 0x0080 reaches only tvFontSizeLargest.
        this.copyModel = copyModel;
        synchronized(this) {
            mDirtyFlags |= 0x0080L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param bookmarkClickListener the bookmarkClickListener to set
     */
    @Override
    public final void setBookmarkClickListener(android.view.View.OnClickListener bookmarkClickListener) {
        // 0x0200 reaches only settingTvLogout.
        this.bookmarkClickListener = bookmarkClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x0200L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param openModel the openModel to set
     */
    @Override
    public final void setOpenModel(android.view.View.OnClickListener openModel) {
        // 0x0010 reaches only tvFontSizeMedium.
        this.openModel = openModel;
        synchronized(this) {
            mDirtyFlags |= 0x0010L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param menuModel the menuModel to set
     */
    @Override
    public final void setMenuModel(android.view.View.OnClickListener menuModel) {
        // 0x0002 reaches only tvFontSizeSmall.
        this.menuModel = menuModel;
        synchronized(this) {
            mDirtyFlags |= 0x0002L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param urlModel the urlModel to set
     */
    @Override
    public final void setUrlModel(android.view.View.OnClickListener urlModel) {
        // 0x0040 reaches only tvFontSizeSmallest; like the other setters it ORs, so bits set
        // earlier stay pending.
        this.urlModel = urlModel;
        synchronized(this) {
            mDirtyFlags |= 0x0040L;
        }
        notifyChange();
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
