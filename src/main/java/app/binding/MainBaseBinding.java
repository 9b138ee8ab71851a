/*
 * Abstract base for the main screen layout. It holds a drawer, a menu frame and the included
 * content binding. It takes no variables and reacts to no field changes, so a rebind can only come
 * from the subclass's flags or from the content binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final FrameLayout menuFrame;

    public final DrawerLayout drawerLayout;

    public final ContentBaseBinding contentBinding;

    public MainBaseBinding(Object bindingComponent, View root, ContentBaseBinding contentBinding, FrameLayout menuFrame, DrawerLayout drawerLayout) {
        // One local field slot is reserved in the base binding.
        super(bindingComponent, root, 1);
        this.contentBinding = contentBinding;
        this.menuFrame = menuFrame;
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
}
