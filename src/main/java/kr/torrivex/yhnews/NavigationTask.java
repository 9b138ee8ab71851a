package kr.torrivex.yhnews;

/**
 * Kind 0 forwards the string as a page title. Any other kind stores it as the web view model's
 * pageType and then reports it as the new URL.
 */
public final class NavigationTask implements Runnable {
    public final BaseWebActivity activity;
    public final int kind;
    public final String style;

    public NavigationTask(BaseWebActivity BaseWebActivity, String str, int i) {
        this.kind = i;
        this.activity = BaseWebActivity;
        this.style = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.style;
        BaseWebActivity BaseWebActivity = this.activity;
        switch (i) {
            case 0:
                BaseWebActivity.onTitleReceived(str);
                return;
            default:
                // The state is stored before onUrlChanged runs, so the handler already sees the
                // new value.
                BaseWebActivity.getWebViewModel().pageType = str;
                BaseWebActivity.onUrlChanged(str);
                return;
        }
    }
}
