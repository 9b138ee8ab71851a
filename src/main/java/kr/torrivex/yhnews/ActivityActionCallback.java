package kr.torrivex.yhnews;

public final class ActivityActionCallback extends vb.k_2 implements ub.a_2 {
    public final int mode;
    public final WebPopupFragment owner;

    public ActivityActionCallback(WebPopupFragment owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Modes 0 and 1 reload the page. Mode 2 and any other value finish the owner.
     */
    public final void runAction() {
        switch (mode) {
            case 0:
                WebPopupFragment.reloadPage(owner);
                break;
            case 1:
                WebPopupFragment.reloadPage(owner);
                break;
            case 2:
                owner.finish();
                break;
            default:
                owner.finish();
                break;
        }
    }

    @Override
    public final Object b() {
        jb.n_2 result = jb.n_2.a;
        runAction();
        return result;
    }
}
