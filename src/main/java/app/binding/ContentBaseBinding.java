/*
 * Declares the abstract binding for a screen layout whose constructor stores its widgets and three
 * nested bindings of included layouts (error, loading and closable title). It also exposes three
 * public click-listener fields. A concrete subclass supplies the views and implements
 * setItemClickListener. This class observes nothing, so onFieldChange and setVariable report false
 * for every id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.torrivex.yhnews.webkit.YNAWebCustomView;
import kr.torrivex.yhnews.widget.YNAYViewerButtonView;
import kr.torrivex.yhnews.widget.YNAYViewerCardView;

public abstract class ContentBaseBinding extends androidx.databinding.ViewDataBinding {


    // views

    public final ContentLoadingProgressBar progressBar;
    public final EditText searchEdit;
    /**
     * A nested binding for an included layout; its own views and listeners are reached through it,
     * not through fields of this class.
     */
    public final ErrorBaseBinding includedLayout;
    public final FrameLayout flContentFive;
    public final FrameLayout flContentFour;
    public final FrameLayout flContentOne;
    public final FrameLayout flContentSix;
    public final FrameLayout flContentThree;
    public final FrameLayout flContentTwo;
    public final LinearLayout ltContainer;
    public final LoadingBindingBase includedTitle;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView errorText;
    public final TitleClosableBinding titleBinding;
    public final YNAWebCustomView webView;
    public final YNAYViewerButtonView viewerButtonOne;
    public final YNAYViewerButtonView viewerButtonTwo;
    public final YNAYViewerCardView viewerCard;

    /**
     * Arguments are positional and many share a type. The six FrameLayouts arrive in order One to
     * Six, unlike the order of their field declarations, so a subclass that swaps two still
     * compiles but stores the wrong container.
     */
    public ContentBaseBinding(Object bindingComponent, View root, ErrorBaseBinding includedLayout, ContentLoadingProgressBar progressBar,
                                 EditText searchEdit, FrameLayout flContentOne, FrameLayout flContentTwo, FrameLayout flContentThree, FrameLayout flContentFour,
                                 FrameLayout flContentFive, FrameLayout flContentSix, LoadingBindingBase includedTitle, SwipeRefreshLayout swipeRefresh,
                                 TitleClosableBinding titleBinding, TextView errorText, YNAWebCustomView webView, LinearLayout ltContainer,
                                 YNAYViewerCardView viewerCard, YNAYViewerButtonView viewerButtonOne, YNAYViewerButtonView viewerButtonTwo) {
        // 3 is the local-field count given to ViewDataBinding; because onFieldChange returns
        // false, no change in any of those slots is reported as needing a rebind.
        super(bindingComponent, root, 3);
        this.includedLayout = includedLayout;
        this.progressBar = progressBar;
        this.searchEdit = searchEdit;
        this.flContentOne = flContentOne;
        this.flContentTwo = flContentTwo;
        this.flContentThree = flContentThree;
        this.flContentFour = flContentFour;
        this.flContentFive = flContentFive;
        this.flContentSix = flContentSix;
        this.includedTitle = includedTitle;
        this.swipeRefresh = swipeRefresh;
        this.titleBinding = titleBinding;
        this.errorText = errorText;
        this.webView = webView;
        this.ltContainer = ltContainer;
        this.viewerCard = viewerCard;
        this.viewerButtonOne = viewerButtonOne;
        this.viewerButtonTwo = viewerButtonTwo;
    }
    /**
     * Takes any View.OnClickListener (the screens pass a BottomMenuClickListener).
     * backClickListener and retryClickListener have no setter in this class.
     */
    public abstract void setItemClickListener(android.view.View.OnClickListener itemClickListener);
    /**
     * Public and mutable: assigning it directly bypasses setItemClickListener, so whatever rebind
     * work the implementing setter does is not triggered.
     */
    public View.OnClickListener itemClickListener;

    public View.OnClickListener backClickListener;

    public View.OnClickListener retryClickListener;

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A generic setVariable call is ignored for any id and reports false, so listeners must go
        // through the typed setter or the fields.
        return false;
    }
}
