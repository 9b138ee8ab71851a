package app.binding;

import kr.torrivex.yhnews.widget.YNAFlowingImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.widget.YNABlurView;

public abstract class MagazineBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int defaultVersion;

    static {
        defaultVersion = 0;
    }
    // views
    public final FrameLayout flGradient;
    public final YNABlurView blurView;
    public final ImageView ivBookmark;
    public final ImageView pushNew;
    public final ImageView ivShare;
    public final YNAFlowingImageView flowingImageView;
    public final ConstraintLayout clSub;
    public final TextView tvCount;
    public final TextView tvTitle;
    public final TextView pushTime;
    public final TextView tvType;

    /**
     * Arguments are positional and several share a type: ivShare, ivBookmark and pushNew are all
     * ImageView, and four TextViews follow. A swap in MagazineBinding still compiles but binds the
     * wrong view.
     */
    public MagazineBaseBinding(Object bindingComponent, View root, ConstraintLayout clSub, YNAFlowingImageView flowingImageView,
                                  FrameLayout flGradient, YNABlurView blurView, ImageView ivShare, ImageView ivBookmark,
                                  ImageView pushNew, TextView pushTime, TextView tvCount, TextView tvTitle, TextView tvType) {
        super(bindingComponent, root, defaultVersion);
        this.clSub = clSub;
        this.flowingImageView = flowingImageView;
        this.flGradient = flGradient;
        this.blurView = blurView;
        this.ivShare = ivShare;
        this.ivBookmark = ivBookmark;
        this.pushNew = pushNew;
        this.pushTime = pushTime;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }
    /**
     * Take any View.OnClickListener (the screens pass NotificationClickListener).
     */
    public abstract void setShareListener(android.view.View.OnClickListener shareClickListener);
    public abstract void setBookmarkListener(android.view.View.OnClickListener bookmarkClickListener);

    public View.OnClickListener shareClickListener;
    public View.OnClickListener bookmarkClickListener;
    /**
     * rootClickListener has no setter here; MagazineBinding applies it to clRoot2, not to clSub.
     */
    public View.OnClickListener rootClickListener;

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
