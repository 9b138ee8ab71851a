/*
 * Abstract binding for a drawer layout that holds the nested content binding and left and right
 * frame containers. inflate creates the concrete binding for activity_web_base through
 * DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int defaultVersion;

    static {
        defaultVersion = 0;
    }
    // views

    public final ContentBaseBinding contentBinding;
    public final DrawerLayout drawerLayout;
    public final FrameLayout flLeft;
    public final FrameLayout flRight;

    public DrawerBaseBinding(Object bindingComponent, View root, FrameLayout flLeft, ContentBaseBinding contentBinding, FrameLayout flRight, DrawerLayout drawerLayout) {
        // 1 is the local-field count; onFieldChange reports no change for it.
        super(bindingComponent, root, 1);
        this.flLeft = flLeft;
        this.contentBinding = contentBinding;
        this.flRight = flRight;
        this.drawerLayout = drawerLayout;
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

    /**
     * The generic result of DataBindingUtil.inflate is inferred as DrawerBaseBinding; with
     * attachToParent true the inflated root is added to parent.
     */
    public static DrawerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.activity_web_base, parent, attachToParent);
    }
}
