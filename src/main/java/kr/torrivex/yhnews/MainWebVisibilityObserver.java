package kr.torrivex.yhnews;

import android.view.View;

import app.weburl.AccessibilityUtil;
import app.web.WebBridge;
import kr.torrivex.yhnews.webkit.YNAWebView;
import kr.torrivex.yhnews.widget.YNAYViewerButtonView;
import vd.DateFormatter;
import app.binding.ContentBaseBinding;
import app.binding.ItemSettingsBaseBinding;

/**
 * Observer serving two jobs by kind: 0 syncs the overlay views with a visibility flag, any other
 * kind pauses page audio on every change.
 */
public final class MainWebVisibilityObserver implements androidx.lifecycle.e0_2 {
    public final int kind;
    public final MainWeb mainWeb;

    public MainWebVisibilityObserver(MainWeb mainWeb, int kind) {
        this.kind = kind;
        this.mainWeb = mainWeb;
    }

    @Override
    public final void e(Object obj) {
        switch (kind) {
            case 0: {
                boolean isVisible = ((Boolean) obj).booleanValue();
                int i = MainWeb.DEFAULT_NAV_INDEX;
                x8.h_2.i(mainWeb, "this$0");
                ContentBaseBinding binding = mainWeb.getBinding();
                View ltContainer = binding.ltContainer;
                int visibility = ltContainer.getVisibility();
                // 0 is VISIBLE and 4 INVISIBLE, so ltContainer keeps its layout space when hidden,
                // unlike the viewer buttons, which use GONE (8).
                int i2 = isVisible ? 0 : 4;
                // setVisibility is skipped when the value would not change.
                if (i2 != visibility) {
                    ltContainer.setVisibility(i2);
                }
                // The two viewer buttons are mutually exclusive: the first shows while visible,
                // the second while hidden, and each animation runs only while its button is shown.
                YNAYViewerButtonView viewerButtonOne = binding.viewerButtonOne;
                if (isVisible) {
                    viewerButtonOne.setVisibility(0);
                    viewerButtonOne.startAnimation();
                } else {
                    viewerButtonOne.setVisibility(8);
                    viewerButtonOne.stopAnimation();
                }
                // Accessibility importance applied to the web view and bottom navigation
                int mode = isVisible ? 2 : 0;
                WebBridge webBridge = mainWeb.getWebHelper().webView;
                // The web view may not exist yet; then only the bottom nav is updated.
                if (webBridge != null) {
                    YNAWebView yNAWebView = (YNAWebView) webBridge;
                    int accessibilityMode = AccessibilityUtil.DEFAULT_MODE;
                    DateFormatter.setImportance(yNAWebView, mode, null, false, 4);
                }
                ItemSettingsBaseBinding bottomNavBinding = mainWeb.bottomNavBinding;
                if (bottomNavBinding != null) {
                    int accessibilityMode2 = AccessibilityUtil.DEFAULT_MODE;
                    ItemSettingsBaseBinding itemSettingsBaseBinding = bottomNavBinding;
                    // All four nav click targets always receive the same mode.
                    View[] viewArr = new View[]{itemSettingsBaseBinding.navMainVClickOne, itemSettingsBaseBinding.navMainVClickTwo, itemSettingsBaseBinding.navMainVClickThree, itemSettingsBaseBinding.navMainVClickFour};
                    DateFormatter.setImportanceAll(viewArr, mode);
                }
                YNAYViewerButtonView viewerButtonTwo = binding.viewerButtonTwo;
                if (isVisible) {
                    viewerButtonTwo.setVisibility(8);
                    viewerButtonTwo.stopAnimation();
                } else {
                    viewerButtonTwo.setVisibility(0);
                    viewerButtonTwo.startAnimation();
                }
                if (isVisible) {
                    // The animation view is only started here; a hidden state does not stop it.
                    binding.viewerAnimationView.startAnimation();
                }
                return;
            }
            default: {
                ((Boolean) obj).booleanValue();
                // Audio is paused whatever the Boolean value; a null value throws
                // NullPointerException on unboxing.
                int i3 = MainWeb.DEFAULT_NAV_INDEX;
                x8.h_2.i(mainWeb, "this$0");
                // Pauses every audio element on the page
                mainWeb.getWebHelper().evaluateScript("(function() {\n    try {\n        document.querySelectorAll('audio').forEach(audio => audio.pause());\n    } catch (e) {}\n})();", null);
                return;
            }
        }
    }
}
