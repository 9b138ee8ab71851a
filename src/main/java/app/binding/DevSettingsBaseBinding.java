package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.widget.YNAToggleButton;

/**
 * Base of the developer-mode screen's binding (activity_dev_mode): the included title bar, the
 * web-mode spinner, the three switches, the nine rows and the three divider lines.
 */
public abstract class DevSettingsBaseBinding extends ViewDataBinding {

    public final TitleBarBindingBase mChildBinding;
    public final Spinner spinner;
    public final YNAToggleButton apiModeToggle;
    public final YNAToggleButton refreshTimeToggle;
    public final YNAToggleButton urlIndicatorToggle;
    public final TextView viewOne;
    public final TextView viewTwo;
    public final TextView viewThree;
    public final TextView viewFour;
    public final TextView viewFive;
    public final TextView viewSix;
    public final TextView viewSeven;
    public final TextView versionText;
    public final TextView viewEight;
    public final TextView viewNine;
    public final View lineOne;
    public final View lineTwo;
    public final View lineThree;

    public View.OnClickListener mHandlerF;
    public View.OnClickListener mHandlerG;
    public View.OnClickListener mHandlerH;
    public View.OnClickListener mHandlerI;
    public View.OnClickListener mHandlerJ;
    public View.OnClickListener mHandlerK;
    public View.OnClickListener mHandlerL;
    public View.OnClickListener mHandlerM;
    public View.OnClickListener mHandlerN;

    public DevSettingsBaseBinding(Object bindingComponent, View root, TitleBarBindingBase mChildBinding,
            Spinner spinner, YNAToggleButton apiModeToggle, YNAToggleButton refreshTimeToggle,
            YNAToggleButton urlIndicatorToggle, TextView viewOne, TextView viewTwo, TextView viewThree,
            TextView viewFour, TextView viewFive, TextView viewSix, TextView viewSeven, TextView versionText,
            TextView viewEight, TextView viewNine, View lineOne, View lineTwo, View lineThree) {
        super(bindingComponent, root, 1);
        this.mChildBinding = mChildBinding;
        this.spinner = spinner;
        this.apiModeToggle = apiModeToggle;
        this.refreshTimeToggle = refreshTimeToggle;
        this.urlIndicatorToggle = urlIndicatorToggle;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.viewSix = viewSix;
        this.viewSeven = viewSeven;
        this.versionText = versionText;
        this.viewEight = viewEight;
        this.viewNine = viewNine;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
    }

    public abstract void setHandlerG(View.OnClickListener handlerG);

    public abstract void setHandlerH(View.OnClickListener handlerH);

    public abstract void setHandlerI(View.OnClickListener handlerI);

    public abstract void setHandlerJ(View.OnClickListener handlerJ);

    public abstract void setHandlerK(View.OnClickListener handlerK);

    public abstract void setHandlerL(View.OnClickListener handlerL);

    public abstract void setHandlerM(View.OnClickListener handlerM);

    public abstract void setHandlerN(View.OnClickListener handlerN);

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
