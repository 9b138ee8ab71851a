/*
 * Holds each view of the developer-mode layout in a final field that the constructor sets once.
 * Next to them sit nine listener fields, and eight of those have abstract setters for a subclass
 * to implement. onFieldChange and setVariable both return false, so the binding observes nothing
 * and accepts no variable by id. Listeners reach it only through the setters or by assigning the
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.widget.YNAToggleButton;

/**
 * Base of the developer-mode screen's binding (activity_dev_mode): the included title bar, the
 * web-mode webModeSpinner, the three switches, the nine rows and the three divider lines.
 */
public abstract class DevSettingsBaseBinding extends ViewDataBinding {

    /**
     * The title bar's own binding object, so its views are reached through it rather than as
     * fields here.
     */
    public final TitleBarBindingBase header;
    public final Spinner webModeSpinner;
    public final YNAToggleButton mawQaSwitch;
    public final YNAToggleButton backgroundFreshTimeSwitch;
    public final YNAToggleButton showWebUrlSwitch;
    public final TextView viewOne;
    public final TextView viewTwo;
    public final TextView viewThree;
    public final TextView viewFour;
    public final TextView viewFive;
    public final TextView viewSix;
    public final TextView viewSeven;
    /**
     * versionText sits between viewSeven and viewEight, here and in the constructor's parameters,
     * so the numbered rows are not contiguous.
     */
    public final TextView versionText;
    public final TextView viewEight;
    public final TextView viewNine;
    public final View lineOne;
    public final View lineTwo;
    public final View lineThree;

    /** Set directly: it has no setter. */
    public View.OnClickListener versionClickListener;
    public View.OnClickListener pushTokenClickListener;
    public View.OnClickListener appInfoClickListener;
    public View.OnClickListener cacheClearClickListener;
    public View.OnClickListener tutorialResetClickListener;
    public View.OnClickListener pushTestClickListener;
    public View.OnClickListener webTestClickListener;
    public View.OnClickListener logClickListener;
    public View.OnClickListener applyClickListener;

    /**
     * Stores each argument in the field of the same name. The TextView parameters share one type,
     * so swapping two still compiles and binds the wrong row.
     */
    public DevSettingsBaseBinding(Object bindingComponent, View root, TitleBarBindingBase header,
            Spinner webModeSpinner, YNAToggleButton mawQaSwitch, YNAToggleButton backgroundFreshTimeSwitch,
            YNAToggleButton showWebUrlSwitch, TextView viewOne, TextView viewTwo, TextView viewThree,
            TextView viewFour, TextView viewFive, TextView viewSix, TextView viewSeven, TextView versionText,
            TextView viewEight, TextView viewNine, View lineOne, View lineTwo, View lineThree) {
        // ViewDataBinding takes this third argument as its count of observed local fields. Because
        // onFieldChange returns false, no field change triggers a rebind.
        super(bindingComponent, root, 1);
        this.header = header;
        this.webModeSpinner = webModeSpinner;
        this.mawQaSwitch = mawQaSwitch;
        this.backgroundFreshTimeSwitch = backgroundFreshTimeSwitch;
        this.showWebUrlSwitch = showWebUrlSwitch;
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

    public abstract void setPushTokenClickListener(View.OnClickListener pushTokenClickListener);

    public abstract void setAppInfoClickListener(View.OnClickListener appInfoClickListener);

    public abstract void setCacheClearClickListener(View.OnClickListener cacheClearClickListener);

    public abstract void setTutorialResetClickListener(View.OnClickListener tutorialResetClickListener);

    public abstract void setPushTestClickListener(View.OnClickListener pushTestClickListener);

    public abstract void setWebTestClickListener(View.OnClickListener webTestClickListener);

    public abstract void setLogClickListener(View.OnClickListener logClickListener);

    public abstract void setApplyClickListener(View.OnClickListener applyClickListener);

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells ViewDataBinding that the change touched no expression, so no rebind is
        // scheduled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False marks any variable id as unused by this layout.
        return false;
    }
}
