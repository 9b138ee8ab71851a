/*
 * Action on an ArticleWebFragment chosen by kind: kind 0 reloads the page through
 * WebFragment.reloadPage, and any other kind calls finish. b runs the action and returns jb.n_2.a
 * in every branch.
 */
package kr.torrivex.yhnews;

public final class ResultFinishAction extends vb.k_2 implements ub.a_2 {
    public final int kind;
    public final ArticleWebFragment activity;

    public final void run() {
        int kind = this.kind;
        ArticleWebFragment articleWebFragment = this.activity;
        switch (kind) {
            case 0:
                // The reload goes through the static WebFragment.reloadPage, with the fragment
                // passed as its argument.
                WebFragment.reloadPage(articleWebFragment);
                break;
            case 1:
                articleWebFragment.finish();
                break;
            default:
                articleWebFragment.finish();
                break;
        }
    }

    @Override
    public final Object b() {
        jb.n_2 unit = jb.n_2.a;
        switch (this.kind) {
            case 0:
                run();
                return unit;
            case 1:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }

    public ResultFinishAction(ArticleWebFragment articleWebFragment, int kind) {
        super(0);
        this.kind = kind;
        this.activity = articleWebFragment;
    }
}
