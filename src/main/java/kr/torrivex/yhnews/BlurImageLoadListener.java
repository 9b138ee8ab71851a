package kr.torrivex.yhnews;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;

import kr.torrivex.yhnews.widget.YNABlurView;
import kr.torrivex.yhnews.widget.YNAFlowingImageView;
import p4.ImageLoadListener;

/**
 * Glide load listener that feeds one loaded bitmap to both a blur view and a flowing image view.
 */
public final class BlurImageLoadListener implements ImageLoadListener {
    public final YNABlurView blurView;
    public final YNAFlowingImageView flowingImageView;

    public BlurImageLoadListener(YNABlurView blurView, YNAFlowingImageView flowingImageView) {
        this.blurView = blurView;
        this.flowingImageView = flowingImageView;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        YNABlurView blur = blurView;
        YNAFlowingImageView flowingImageView = this.flowingImageView;
        // The updater is installed on every successful load, whatever the orientation; only the
        // immediate blur below depends on landscape.
        flowingImageView.setCenterInsideListener(new BlurViewUpdater(blur, flowingImageView));
        // Blur is only applied in landscape orientation
        if (flowingImageView.getResources().getConfiguration().orientation == 2) {
            x8.h_2.h(blur, "$blur");
            YNABlurView.applyBlur(blur, bitmap);
        }
    }

    @Override
    public final void onLoadFailed(GlideException exception) {
        // A failed load clears the blur; the flowing image view is left as it was.
        blurView.clearBlur();
    }
}
