/*
 * Glide listener for a bitmap load that feeds both a blur view and a flowing image view. On
 * success it installs a center-inside listener that keeps the blur view in step with the image
 * view. In landscape it also blurs the loaded bitmap into the blur view. On failure it clears the
 * blur instead.
 */
package kr.torrivex.yhnews;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.torrivex.yhnews.widget.YNABlurView;
import kr.torrivex.yhnews.widget.YNAFlowingImageView;

public final class BlurImageLoadListener implements RequestListener<Bitmap> {
    public final YNABlurView blurView;
    public final YNAFlowingImageView flowingImageView;

    public BlurImageLoadListener(YNABlurView blurView, YNAFlowingImageView flowingImageView) {
        this.blurView = blurView;
        this.flowingImageView = flowingImageView;
    }

    @Override
    public final boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = obj;
        YNABlurView blur = blurView;
        YNAFlowingImageView flowingImageView = this.flowingImageView;
        // A new BlurViewUpdater is installed on every successful load, before the orientation
        // check, so portrait loads get it too.
        flowingImageView.setCenterInsideListener(new BlurViewUpdater(blur, flowingImageView));
        // Blur is only applied in landscape orientation
        if (flowingImageView.getResources().getConfiguration().orientation == 2) {
            YNABlurView.applyBlur(blur, bitmap);
        }
        // false lets Glide set the bitmap on the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Removes any earlier blur so a failed load leaves no stale one behind. Returning false
        // keeps Glide's own failure handling.
        blurView.clearBlur();
        return false;
    }
}
