/*
 * Declares the settings list layout's views and click listeners for a concrete subclass, which
 * fills them through the long constructor. inflate asks DataBindingUtil for the binding of
 * item_setting_list, and the androidx.databinding DataBinderMapperImpl hands that lookup to the
 * app's mapper. After construction, a caller passes listeners to the ten abstract setters or
 * writes the nineteen listener fields directly. Nine of those fields have no setter at all. Both
 * onFieldChange and setVariable return false, so the binding neither observes data nor accepts
 * variables by id.
 */
package app.binding;

import android.view.View;

/**
 * Base exposing every view of the settings list (item_setting_list) as a final field, plus
 * mutable listener fields. It binds nothing itself; subclasses implement the setters.
 */
public abstract class SettingsBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds 0, the same value passed as the third super argument in the constructor.
     */
    public static final int NO_ID = 0;

    /**
     * All view fields are final and set once in the constructor. A null argument stays null for
     * the object's life.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout settingClAlarmSound;
    /**
     * With settingClAlarmSound above, these five ConstraintLayouts fill the first five view
     * parameters in this same order, and they are the only parameters of that type.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout settingClAlarmType;
    public final androidx.constraintlayout.widget.ConstraintLayout settingClBreakingNewsType;
    public final androidx.constraintlayout.widget.ConstraintLayout settingClDarkMode;
    public final androidx.constraintlayout.widget.ConstraintLayout clFontSizeType;
    /**
     * This is one of two ImageView parameters, with tvUserInfoThumb further down, so passing them
     * the other way round still compiles.
     */
    public final android.widget.ImageView settingIvUser;
    /**
     * No other parameter is a FrameLayout, so this slot cannot be confused with another of its own
     * type.
     */
    public final android.widget.FrameLayout svFontTypePreview;
    /**
     * Five YNAToggleButtons follow in the order alarm, etiquette, breaking news, marketing,
     * subscription. All five share one type, so the compiler cannot catch a swap.
     */
    public final kr.torrivex.yhnews.widget.YNAToggleButton tbAlarm;
    public final kr.torrivex.yhnews.widget.YNAToggleButton tbAlarmEtiquette;
    public final kr.torrivex.yhnews.widget.YNAToggleButton tbBreakingNews;
    public final kr.torrivex.yhnews.widget.YNAToggleButton tbMarketing;
    public final kr.torrivex.yhnews.widget.YNAToggleButton tbSubscription;
    public final android.widget.TextView tvAlarmEtiquette;
    /**
     * The etiquette views run end time, end prefix, start time, start prefix, tilde, with end
     * before start, and the constructor takes them in that order too.
     */
    public final android.widget.TextView tvAlarmEtiquetteEndTime;
    public final android.widget.TextView tvAlarmEtiquetteEndPrefix;
    public final android.widget.TextView tvAlarmEtiquetteStartTime;
    public final android.widget.TextView tvAlarmEtiquetteStartPrefix;
    public final android.widget.TextView tvAlarmEtiquetteTilde;
    /**
     * tvAlarmSound and tvAlarmSoundMove are adjacent, and so are tvDarkMode and tvDarkModeMove.
     * tvBreakingNewsDescription, however, sits between tvBreakingNews and tvBreakingNewsMove.
     */
    public final android.widget.TextView tvAlarmSound;
    public final android.widget.TextView tvAlarmSoundMove;
    public final android.widget.TextView tvAlarmTitle;
    public final android.widget.TextView tvAlarmTypeDescription;
    public final android.widget.TextView tvAlarmTypeTitle;
    /**
     * settingTvAppUpdate sits between tvAlarmTypeTitle and tvAppVersion, so the setting prefix
     * does not start a separate run of parameters.
     */
    public final android.widget.TextView settingTvAppUpdate;
    public final android.widget.TextView tvAppVersion;
    public final android.widget.TextView tvAppVersionDescription;
    public final android.widget.TextView tvBreakingNews;
    public final android.widget.TextView tvBreakingNewsDescription;
    public final android.widget.TextView tvBreakingNewsMove;
    public final android.widget.TextView tvBreakingNewsType;
    public final android.widget.TextView tvDarkMode;
    public final android.widget.TextView tvDarkModeMove;
    public final android.widget.TextView tvFontSize;
    public final android.widget.TextView tvFontSizeDescription;
    /**
     * The five font-size options run large, largest, medium, small, smallest, which is
     * alphabetical rather than by size.
     */
    public final android.widget.TextView tvFontSizeLarge;
    public final android.widget.TextView tvFontSizeLargest;
    public final android.widget.TextView tvFontSizeMedium;
    public final android.widget.TextView tvFontSizeSmall;
    public final android.widget.TextView tvFontSizeSmallest;
    public final android.widget.TextView tvMarketing;
    public final android.widget.TextView tvMarketingDescription;
    /**
     * Each ForOnlyLoginUser view comes right after the description of its own row, marketing here
     * and subscription below.
     */
    public final android.widget.TextView tvMarketingForOnlyLoginUser;
    /**
     * tvNotification and tvPreferences sit between the marketing and subscription rows.
     */
    public final android.widget.TextView tvNotification;
    public final android.widget.TextView tvPreferences;
    public final android.widget.TextView tvSubscription;
    public final android.widget.TextView tvSubscriptionDescription;
    public final android.widget.TextView tvSubscriptionForOnlyLoginUser;
    /**
     * settingTvUserDesc precedes settingTvUserName, here and in the parameters, and both sit near
     * the end rather than with the other TextViews.
     */
    public final android.widget.TextView settingTvUserDesc;
    public final android.widget.TextView settingTvUserName;
    /**
     * Despite the tv prefix this is an ImageView, the second one after settingIvUser.
     */
    public final android.widget.ImageView tvUserInfoThumb;
    /**
     * settingTvLogout is the last TextView parameter, placed after the ImageView tvUserInfoThumb.
     */
    public final android.widget.TextView settingTvLogout;
    /**
     * Typed as plain View, these five line slots accept any view, so the compiler checks nothing
     * about what is passed.
     */
    public final android.view.View vAlarmLine1;
    public final android.view.View vAlarmLine2;
    public final android.view.View vNotificationLine1;
    public final android.view.View vNotificationLine2;
    public final android.view.View vPreferencesLine1;
    /**
     * This is the last parameter and the only YNAWebView.
     */
    public final kr.torrivex.yhnews.webkit.YNAWebView wvFontTypePreview;
    /**
     * Listener fields are neither final nor synchronized. Whoever assigns them must also mark the
     * binding dirty for a new value to reach a view.
     */
    public android.view.View.OnClickListener shareClickListener;
    /**
     * Fields named ...Model are View.OnClickListener like the ...ClickListener ones. Only the name
     * differs.
     */
    public android.view.View.OnClickListener fontModel;
    /**
     * Of the nineteen listener fields, ten have an abstract setter below. The nine written only
     * directly are shareClickListener, closeClickListener, retryClickListener,
     * footerClickListener, errorClickListener, loadingClickListener, openClickListener,
     * copyClickListener and fontClickListener.
     */
    public android.view.View.OnClickListener bookmarkClickListener;
    public android.view.View.OnClickListener nightModel;
    public android.view.View.OnClickListener alarmModel;
    public android.view.View.OnClickListener reportModel;
    public android.view.View.OnClickListener copyModel;
    public android.view.View.OnClickListener openModel;
    public android.view.View.OnClickListener closeClickListener;
    /**
     * retryClickListener, footerClickListener, errorClickListener and loadingClickListener have
     * neither a Model twin nor a setter.
     */
    public android.view.View.OnClickListener retryClickListener;
    public android.view.View.OnClickListener footerClickListener;
    public android.view.View.OnClickListener menuModel;
    public android.view.View.OnClickListener urlModel;
    public android.view.View.OnClickListener errorClickListener;
    public android.view.View.OnClickListener loadingClickListener;
    /**
     * shareModel and shareClickListener are separate fields, and setShareModel takes only the
     * first.
     */
    public android.view.View.OnClickListener shareModel;
    /**
     * openClickListener and copyClickListener are likewise apart from openModel and copyModel,
     * which are the ones with setters.
     */
    public android.view.View.OnClickListener openClickListener;
    public android.view.View.OnClickListener copyClickListener;
    /**
     * fontClickListener and fontModel are two fields as well, and setFontModel covers only
     * fontModel.
     */
    public android.view.View.OnClickListener fontClickListener;

    /**
     * Takes 57 view parameters, assigned one to one in declaration order. 38 of them are
     * TextViews, 5 are ConstraintLayouts and 5 are toggles. Swapping two of the same type compiles
     * and silently binds the wrong view, so callers must keep this exact order.
     */
    public SettingsBaseBinding(Object bindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout settingClAlarmSound,
                                  androidx.constraintlayout.widget.ConstraintLayout settingClAlarmType, androidx.constraintlayout.widget.ConstraintLayout settingClBreakingNewsType, androidx.constraintlayout.widget.ConstraintLayout settingClDarkMode,
                                  androidx.constraintlayout.widget.ConstraintLayout clFontSizeType, android.widget.ImageView settingIvUser, android.widget.FrameLayout svFontTypePreview, kr.torrivex.yhnews.widget.YNAToggleButton tbAlarm,
                                  kr.torrivex.yhnews.widget.YNAToggleButton tbAlarmEtiquette, kr.torrivex.yhnews.widget.YNAToggleButton tbBreakingNews, kr.torrivex.yhnews.widget.YNAToggleButton tbMarketing,
                                  kr.torrivex.yhnews.widget.YNAToggleButton tbSubscription, android.widget.TextView tvAlarmEtiquette, android.widget.TextView tvAlarmEtiquetteEndTime, android.widget.TextView tvAlarmEtiquetteEndPrefix,
                                  android.widget.TextView tvAlarmEtiquetteStartTime, android.widget.TextView tvAlarmEtiquetteStartPrefix, android.widget.TextView tvAlarmEtiquetteTilde, android.widget.TextView tvAlarmSound,
                                  android.widget.TextView tvAlarmSoundMove, android.widget.TextView tvAlarmTitle, android.widget.TextView tvAlarmTypeDescription, android.widget.TextView tvAlarmTypeTitle,
                                  android.widget.TextView settingTvAppUpdate, android.widget.TextView tvAppVersion, android.widget.TextView tvAppVersionDescription, android.widget.TextView tvBreakingNews,
                                  android.widget.TextView tvBreakingNewsDescription, android.widget.TextView tvBreakingNewsMove, android.widget.TextView tvBreakingNewsType, android.widget.TextView tvDarkMode,
                                  android.widget.TextView tvDarkModeMove, android.widget.TextView tvFontSize, android.widget.TextView tvFontSizeDescription, android.widget.TextView tvFontSizeLarge,
                                  android.widget.TextView tvFontSizeLargest, android.widget.TextView tvFontSizeMedium, android.widget.TextView tvFontSizeSmall, android.widget.TextView tvFontSizeSmallest,
                                  android.widget.TextView tvMarketing, android.widget.TextView tvMarketingDescription, android.widget.TextView tvMarketingForOnlyLoginUser, android.widget.TextView tvNotification, android.widget.TextView tvPreferences,
                                  android.widget.TextView tvSubscription, android.widget.TextView tvSubscriptionDescription, android.widget.TextView tvSubscriptionForOnlyLoginUser, android.widget.TextView settingTvUserDesc, android.widget.TextView settingTvUserName,
                                  android.widget.ImageView tvUserInfoThumb, android.widget.TextView settingTvLogout, android.view.View vAlarmLine1, android.view.View vAlarmLine2, android.view.View vNotificationLine1,
                                  android.view.View vNotificationLine2, android.view.View vPreferencesLine1, kr.torrivex.yhnews.webkit.YNAWebView wvFontTypePreview) {
        // The third argument is 0, as in the other single-layout bases.
        super(bindingComponent, view, 0);
        // Each field takes the parameter of the same name, so any swap happens at the call site,
        // not here.
        this.settingClAlarmSound = settingClAlarmSound;
        this.settingClAlarmType = settingClAlarmType;
        this.settingClBreakingNewsType = settingClBreakingNewsType;
        this.settingClDarkMode = settingClDarkMode;
        this.clFontSizeType = clFontSizeType;
        this.settingIvUser = settingIvUser;
        this.svFontTypePreview = svFontTypePreview;
        this.tbAlarm = tbAlarm;
        this.tbAlarmEtiquette = tbAlarmEtiquette;
        this.tbBreakingNews = tbBreakingNews;
        this.tbMarketing = tbMarketing;
        this.tbSubscription = tbSubscription;
        this.tvAlarmEtiquette = tvAlarmEtiquette;
        this.tvAlarmEtiquetteEndTime = tvAlarmEtiquetteEndTime;
        this.tvAlarmEtiquetteEndPrefix = tvAlarmEtiquetteEndPrefix;
        this.tvAlarmEtiquetteStartTime = tvAlarmEtiquetteStartTime;
        this.tvAlarmEtiquetteStartPrefix = tvAlarmEtiquetteStartPrefix;
        this.tvAlarmEtiquetteTilde = tvAlarmEtiquetteTilde;
        this.tvAlarmSound = tvAlarmSound;
        this.tvAlarmSoundMove = tvAlarmSoundMove;
        this.tvAlarmTitle = tvAlarmTitle;
        this.tvAlarmTypeDescription = tvAlarmTypeDescription;
        this.tvAlarmTypeTitle = tvAlarmTypeTitle;
        this.settingTvAppUpdate = settingTvAppUpdate;
        this.tvAppVersion = tvAppVersion;
        this.tvAppVersionDescription = tvAppVersionDescription;
        this.tvBreakingNews = tvBreakingNews;
        this.tvBreakingNewsDescription = tvBreakingNewsDescription;
        this.tvBreakingNewsMove = tvBreakingNewsMove;
        this.tvBreakingNewsType = tvBreakingNewsType;
        this.tvDarkMode = tvDarkMode;
        this.tvDarkModeMove = tvDarkModeMove;
        this.tvFontSize = tvFontSize;
        this.tvFontSizeDescription = tvFontSizeDescription;
        this.tvFontSizeLarge = tvFontSizeLarge;
        this.tvFontSizeLargest = tvFontSizeLargest;
        this.tvFontSizeMedium = tvFontSizeMedium;
        this.tvFontSizeSmall = tvFontSizeSmall;
        this.tvFontSizeSmallest = tvFontSizeSmallest;
        this.tvMarketing = tvMarketing;
        this.tvMarketingDescription = tvMarketingDescription;
        this.tvMarketingForOnlyLoginUser = tvMarketingForOnlyLoginUser;
        this.tvNotification = tvNotification;
        this.tvPreferences = tvPreferences;
        this.tvSubscription = tvSubscription;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvSubscriptionForOnlyLoginUser = tvSubscriptionForOnlyLoginUser;
        this.settingTvUserDesc = settingTvUserDesc;
        this.settingTvUserName = settingTvUserName;
        this.tvUserInfoThumb = tvUserInfoThumb;
        this.settingTvLogout = settingTvLogout;
        this.vAlarmLine1 = vAlarmLine1;
        this.vAlarmLine2 = vAlarmLine2;
        this.vNotificationLine1 = vNotificationLine1;
        this.vNotificationLine2 = vNotificationLine2;
        this.vPreferencesLine1 = vPreferencesLine1;
        this.wvFontTypePreview = wvFontTypePreview;
    }

    /**
     * These setters take any View.OnClickListener (the settings screen passes
     * SettingClickListener), like the matching fields.
     */
    public abstract void setShareModel(android.view.View.OnClickListener shareModel);
    /**
     * The ten setters serve the ten fields with matching names. setBookmarkClickListener is the
     * only one that sets a ...ClickListener field.
     */
    public abstract void setFontModel(android.view.View.OnClickListener fontModel);
    public abstract void setNightModel(android.view.View.OnClickListener nightModel);
    public abstract void setAlarmModel(android.view.View.OnClickListener alarmModel);
    public abstract void setReportModel(android.view.View.OnClickListener reportModel);
    public abstract void setCopyModel(android.view.View.OnClickListener copyModel);
    /**
     * The bookmark setter is the only one taking a plain View.OnClickListener.
     */
    public abstract void setBookmarkClickListener(android.view.View.OnClickListener bookmarkClickListener);
    public abstract void setOpenModel(android.view.View.OnClickListener openModel);
    /**
     * setMenuModel and setUrlModel have no ...ClickListener counterparts among the fields.
     */
    public abstract void setMenuModel(android.view.View.OnClickListener menuModel);
    public abstract void setUrlModel(android.view.View.OnClickListener urlModel);

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells ViewDataBinding that no expression depends on the change, so no rebind is
        // scheduled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False marks every variable id as unused by this layout, so generic setVariable calls
        // have no effect here.
        return false;
    }

    /**
     * Returns the binding that DataBindingUtil resolves for item_setting_list. The generic result
     * is cast to SettingsBaseBinding at this return, so a mapper yielding another binding type
     * fails there with ClassCastException.
     */
    public static SettingsBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and the root is returned
        // unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.item_setting_list, parent, attachToParent);
    }
}
