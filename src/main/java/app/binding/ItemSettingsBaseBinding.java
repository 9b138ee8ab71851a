/*
 * Abstract base for a navigation settings layout holding 28 views: icons, labels, lines and
 * dividers split across two row containers. It also exposes ten public click listener fields and
 * six abstract setters for subclasses to implement. Which field and view each setter updates is
 * left to the subclass. No observable fields or variables exist, so data changes never reach this
 * binding by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSettingsBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public View.OnClickListener thirdListener;

    public final View dividerTop;

    public final ConstraintLayout settingsRow;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final View lineOne;

    public final View lineTwo;

    public final View lineThree;

    public final View lineFour;

    public final ConstraintLayout settingsRowTwo;

    public final ImageView iconSix;

    public final ImageView iconSeven;

    public final ImageView iconEight;

    public final ImageView iconNine;

    public final ImageView iconTen;

    public final ImageView iconEleven;

    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    public final View dividerFour;

    public final View dividerFive;

    public final View dividerSix;

    /**
     * Parameter order is the only thing that links each argument to its field. There are eleven
     * ImageViews, eleven plain Views, four TextViews and two ConstraintLayouts, so arguments
     * swapped within a type still compile but bind the wrong view.
     */
    public ItemSettingsBaseBinding(Object bindingComponent, View root, View dividerTop, ConstraintLayout settingsRow, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, View lineOne, View lineTwo, View lineThree, View lineFour, ConstraintLayout settingsRowTwo, ImageView iconSix, ImageView iconSeven, ImageView iconEight, ImageView iconNine, ImageView iconTen, ImageView iconEleven, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive, View dividerSix) {
        // The 0 is the count of observable local fields to track.
        super(bindingComponent, root, 0);
        this.dividerTop = dividerTop;
        this.settingsRow = settingsRow;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.lineFour = lineFour;
        this.settingsRowTwo = settingsRowTwo;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
    }

    public View.OnClickListener firstListener;

    /**
     * Abstract, so the subclass decides which listener field it stores into and which dirty bit or
     * view it updates.
     */
    public abstract void setClickListenerA(android.view.View.OnClickListener clickListenerA);

    public View.OnClickListener secondListener;

    public abstract void setClickListenerB(android.view.View.OnClickListener clickListenerB);

    public View.OnClickListener fourthListener;

    public abstract void setClickListenerC(android.view.View.OnClickListener clickListenerC);

    public View.OnClickListener fifthListener;

    /**
     * The setters take any View.OnClickListener (the screens pass SubWebClickListener and
     * ActionClickListener), like the fields here.
     */
    public abstract void setListenerD(android.view.View.OnClickListener listenerD);

    public View.OnClickListener sixthListener;

    public abstract void setListenerA(android.view.View.OnClickListener listenerA);

    public View.OnClickListener seventhListener;

    public View.OnClickListener eighthListener;

    public abstract void setListenerB(android.view.View.OnClickListener listenerB);

    public View.OnClickListener ninthListener;

    public View.OnClickListener tenthListener;

    public abstract void setListenerC(android.view.View.OnClickListener listenerC);

    /**
     * The bottom menu setter has no matching field named here, and its effect is left to the
     * subclass.
     */
    public abstract void setBottomMenuListener(android.view.View.OnClickListener bottomMenuListener);

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ItemSettingsBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates item_nav_web. When attachToParent is false, the parent still supplies layout
        // params, but the root is not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.item_nav_web, parent, attachToParent);
    }
}
