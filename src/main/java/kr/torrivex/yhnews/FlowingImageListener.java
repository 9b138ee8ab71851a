/*
 * Implements SetCoverListener and keeps the YNAFlowingImageView it was created with. The class
 * declares no methods of its own.
 */
package kr.torrivex.yhnews;

import listener.SetCoverListener;
import kr.torrivex.yhnews.widget.YNAFlowingImageView;

public final class FlowingImageListener implements SetCoverListener {
    public final YNAFlowingImageView imageView;

    public FlowingImageListener(YNAFlowingImageView imageView) {
        this.imageView = imageView;
    }
}
