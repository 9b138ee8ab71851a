package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import kr.torrivex.yhnews.menu.YNAMenuFooterView;
import kr.torrivex.yhnews.menu.YNAMenuListView;

/**
 * Abstract binding for the side menu layout. The view fields are final and keep the views given to
 * the constructor.
 */
public abstract class MenuLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final YNAMenuFooterView footerView;
    public final ImageView arrowIcon;
    public final ImageView homeIcon;
    public final ImageView newsIcon;
    public final ImageView shareIcon;
    public final ImageView scrapIcon;
    public final ImageView settingIcon;
    public final ImageView logoutIcon;
    public final YNAMenuListView menuList;
    public final NestedScrollView scrollRoot;
    public final TextView versionText;
    public final TextView nameText;
    public final ImageView circleIcon;
    public final TextView titleText;
    /**
     * Written by setFooterHandler in the implementation, which also sets that listener's own dirty
     * bit.
     */
    public View.OnClickListener footerClickListener;
    
    /**
     * Each view argument is stored unchanged in its matching final field. The base gets zero as
     * its last argument.
     */
    public MenuLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, YNAMenuFooterView footerView, ImageView arrowIcon, ImageView homeIcon, ImageView newsIcon, ImageView shareIcon, ImageView scrapIcon, ImageView settingIcon, ImageView logoutIcon, YNAMenuListView menuList, NestedScrollView scrollRoot, TextView versionText, TextView nameText, ImageView circleIcon, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.arrowIcon = arrowIcon;
        this.homeIcon = homeIcon;
        this.newsIcon = newsIcon;
        this.shareIcon = shareIcon;
        this.scrapIcon = scrapIcon;
        this.settingIcon = settingIcon;
        this.logoutIcon = logoutIcon;
        this.menuList = menuList;
        this.scrollRoot = scrollRoot;
        this.versionText = versionText;
        this.nameText = nameText;
        this.circleIcon = circleIcon;
        this.titleText = titleText;
    } 

    
    /**
     * The implementation reads these fields on every rebind pass. Assigning one directly, without
     * its setter, sets no dirty bit, so the new value is applied only when another bit triggers
     * that listener.
     */
    public View.OnClickListener logoClickListener;
    public View.OnClickListener topClickListener;
    public View.OnClickListener userClickListener;
    public View.OnClickListener contentClickListener;
    public View.OnClickListener closeClickListener;

    /**
     * Set the listener and inform the binding that it has to update.
     *
     * @param clickListener the listener to set
     */
    public abstract void setLogoListener(View.OnClickListener clickListener);

    /**
     * Set the listener and inform the binding that it has to update.
     *
     * @param clickListener the listener to set
     */
    public abstract void setUserListener(View.OnClickListener clickListener);

    /**
     * Set the listener and inform the binding that it has to update.
     *
     * @param clickListener the listener to set
     */
    public abstract void setCloseListener(View.OnClickListener clickListener);

    /**
     * Set the listener and inform the binding that it has to update.
     *
     * @param handler the handler to set
     */
    public abstract void setContentHandler(android.view.View.OnClickListener handler);

    /**
     * Set the listener and inform the binding that it has to update.
     *
     * @param handler the handler to set
     */
    public abstract void setFooterHandler(android.view.View.OnClickListener handler);

    public static final int NO_FLAG = 0;

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static MenuLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.item_menu, parent, attachToParent);
    }
}
