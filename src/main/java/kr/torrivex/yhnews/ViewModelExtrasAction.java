/*
 * Supplies default view model creation extras from a stored owner. kind is kept, but kinds 0 to 4
 * and the default all return owner.getDefaultViewModelCreationExtras(), so the result depends only
 * on owner.
 */
package kr.torrivex.yhnews;

public final class ViewModelExtrasAction extends vb.k_2 implements ub.a_2 {
    public final int kind;
    public final c.t_2 owner;

    /**
     * Every branch makes the same call.
     */
    public final q1.c_2 createExtras() {
        switch (kind) {
            case 0:
                return owner.getDefaultViewModelCreationExtras();
            case 1:
                return owner.getDefaultViewModelCreationExtras();
            case 2:
                return owner.getDefaultViewModelCreationExtras();
            case 3:
                return owner.getDefaultViewModelCreationExtras();
            case 4:
                return owner.getDefaultViewModelCreationExtras();
            default:
                return owner.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                return createExtras();
            case 1:
                return createExtras();
            case 2:
                return createExtras();
            case 3:
                return createExtras();
            case 4:
                return createExtras();
            default:
                return createExtras();
        }
    }

    public ViewModelExtrasAction(c.t_2 componentActivity, int kind) {
        super(0);
        this.kind = kind;
        this.owner = componentActivity;
    }
}
