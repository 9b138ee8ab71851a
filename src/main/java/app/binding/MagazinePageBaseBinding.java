/*
 * Declares the views of a magazine page: a header, a notice bar and a tab bar, a ViewPager2, a
 * RecyclerView list with a section indexer, and four included bindings typed as title bar, empty,
 * error and loading bindings. It also holds three public click listeners that MagazinePageBinding
 * applies to four views in its pass. Assigning a listener marks nothing dirty, so it reaches a
 * view only in a pass whose bits select it. inflate() builds an unattached binding from a layout
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

abstract public class MagazinePageBaseBinding extends ViewDataBinding {

    /**
     * Receives noticeClickListener in the subclass.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout noticeLayout;
    @NonNull
    public final ConstraintLayout tabsLayout;
    /**
     * Filled from the item_empty include in the subclass.
     */
    @NonNull
    public final EmptyStateBaseBinding contentInclude;
    /**
     * Filled from the item_error include.
     */
    @NonNull
    public final ErrorBaseBinding footerInclude;
    /**
     * Receives sectionClickListener in the subclass.
     */
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final LinearLayout sectionIndexerLayout;
    /**
     * Receives tabClickListener, as magazineTabLayout does.
     */
    @NonNull
    public final LinearLayout listTabLayout;
    @NonNull
    public final LinearLayout magazineTabLayout;
    /**
     * Filled from the item_loading include.
     */
    @NonNull
    public final LoadingBindingBase listInclude;
    @NonNull
    public final RecyclerView listView;
    /**
     * Filled from the item_title_back include.
     */
    @NonNull
    public final TitleBarBindingBase statusInclude;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView sectionIndexerText;
    @NonNull
    public final TextView listTabText;
    @NonNull
    public final TextView magazineTabText;
    @NonNull
    public final ViewPager2 magazinePager;

    /**
     * Applied to moreButton.
     */
    public View.OnClickListener sectionClickListener;
    /**
     * Shared by both tab layouts, so a handler that needs to tell the tabs apart has to check the
     * view it receives.
     */
    public View.OnClickListener tabClickListener;
    /**
     * Applied to headerLayout, not to noticeLayout.
     */
    public View.OnClickListener noticeClickListener;

    public MagazinePageBaseBinding(
            Object _bindingComponent,
            View _root,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout noticeLayout,
            @NonNull ConstraintLayout tabsLayout,
            @NonNull EmptyStateBaseBinding contentInclude,
            @NonNull ErrorBaseBinding footerInclude,
            @NonNull ImageView moreButton,
            @NonNull LinearLayout sectionIndexerLayout,
            @NonNull LinearLayout listTabLayout,
            @NonNull LinearLayout magazineTabLayout,
            @NonNull LoadingBindingBase listInclude,
            @NonNull RecyclerView listView,
            @NonNull TitleBarBindingBase statusInclude,
            @NonNull TextView nextButton,
            @NonNull TextView noticeText,
            @NonNull TextView sectionIndexerText,
            @NonNull TextView listTabText,
            @NonNull TextView magazineTabText,
            @NonNull ViewPager2 magazinePager
    ) {
        // Reserves four observed local field slots; onFieldChange() ignores every change.
        super(_bindingComponent, _root, 4);
        this.headerLayout = headerLayout;
        this.noticeLayout = noticeLayout;
        this.tabsLayout = tabsLayout;
        this.contentInclude = contentInclude;
        this.footerInclude = footerInclude;
        this.moreButton = moreButton;
        this.sectionIndexerLayout = sectionIndexerLayout;
        this.listTabLayout = listTabLayout;
        this.magazineTabLayout = magazineTabLayout;
        this.listInclude = listInclude;
        this.listView = listView;
        this.statusInclude = statusInclude;
        this.nextButton = nextButton;
        this.noticeText = noticeText;
        this.sectionIndexerText = sectionIndexerText;
        this.listTabText = listTabText;
        this.magazineTabText = magazineTabText;
        this.magazinePager = magazinePager;
    }

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static MagazinePageBaseBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attach false, the root is returned unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.activity_break_news, null, false);
    }
}
