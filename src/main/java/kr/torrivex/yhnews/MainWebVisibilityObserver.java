/*
 * Observer for a Boolean LiveData on the main web screen, with kind choosing what a change does.
 * Kind 0 opens or closes the viewer. It sets the lt container's visibility and swaps which of two
 * viewer buttons is visible and animating. It also applies an accessibility mode to the web view
 * and bottom navigation lines. Every other kind runs JavaScript in the web view to pause the
 * page's audio.
 */
package kr.torrivex.yhnews;

import android.view.View;

import app.weburl.AccessibilityUtil;
import app.web.WebBridge;
import kr.torrivex.yhnews.webkit.YNAWebView;
import kr.torrivex.yhnews.widget.YNAYViewerButtonView;
import app.binding.ContentBaseBinding;
import app.binding.ItemSettingsBaseBinding;

public final class MainWebVisibilityObserver implements androidx.lifecycle.Observer<Boolean> {
    public final int kind;
    public final MainWeb mainWeb;

    public MainWebVisibilityObserver(MainWeb mainWeb, int kind) {
        this.kind = kind;
        this.mainWeb = mainWeb;
    }

    @Override
    public final void onChanged(Boolean obj) {
        switch (kind) {
            case 0: {
                // An unset state counts as closed.
                boolean isVisible = obj != null && obj.booleanValue();
                ContentBaseBinding binding = mainWeb.getBinding();
                View ltContainer = binding.ltContainer;
                int visibility = ltContainer.getVisibility();
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a closed container keeps its
                // space. Visibility is only written when it changes.
                int i2 = isVisible ? 0 : 4;
                if (i2 != visibility) {
                    ltContainer.setVisibility(i2);
                }
                // Button one shows and animates while open and button two does the reverse, so
                // exactly one of them animates at a time.
                YNAYViewerButtonView viewerButtonOne = binding.viewerButtonOne;
                if (isVisible) {
                    viewerButtonOne.setVisibility(View.VISIBLE);
                    viewerButtonOne.startAnimation();
                } else {
                    viewerButtonOne.setVisibility(View.GONE);
                    viewerButtonOne.pauseAnimation();
                }
                // Accessibility importance applied to the web view and bottom navigation
                int mode = isVisible ? 2 : 0;
                WebBridge webBridge = mainWeb.getWebViewModel().webView;
                // With no web view yet, only the nav lines get the mode.
                if (webBridge != null) {
                    // The cast assumes the bridge held by the view model is a YNAWebView.
                    YNAWebView yNAWebView = (YNAWebView) webBridge;
                    AccessibilityUtil.applyWebViewAccessibility(yNAWebView, mode, null, false);
                }
                ItemSettingsBaseBinding bottomNavBinding = mainWeb.getNavBinding();
                // With no nav binding, the nav lines are skipped.
                if (bottomNavBinding != null) {
                    ItemSettingsBaseBinding itemSettingsBaseBinding = bottomNavBinding;
                    View[] viewArr = new View[]{itemSettingsBaseBinding.lineTwo, itemSettingsBaseBinding.lineFour, itemSettingsBaseBinding.lineThree, itemSettingsBaseBinding.lineOne};
                    AccessibilityUtil.makeAccessible(viewArr, mode);
                }
                YNAYViewerButtonView viewerButtonTwo = binding.viewerButtonTwo;
                if (isVisible) {
                    viewerButtonTwo.setVisibility(View.GONE);
                    viewerButtonTwo.pauseAnimation();
                } else {
                    viewerButtonTwo.setVisibility(View.VISIBLE);
                    viewerButtonTwo.startAnimation();
                }
                if (isVisible) {
                    // The viewer's card is laid out anew each time it opens.
                    binding.viewerCard.updateLayoutSize();
                }
                return;
            }
            // Any kind other than 0 lands here. The script catches its own errors, and null means
            // no callback for its result.
            default: {
                // Audio is paused whatever the value.
                // Pauses every audio element on the page
                mainWeb.getWebViewModel().evaluateJavascript("(function() {\n    try {\n        document.querySelectorAll('audio').forEach(audio => audio.pause());\n    } catch (e) {}\n})();", null);
                return;
            }
        }
    }
}
