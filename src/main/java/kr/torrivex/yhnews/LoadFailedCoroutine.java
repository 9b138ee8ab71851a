package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import app.dispatch.SwitchTask;

/**
 * Coroutine body that runs when push settings fail to load. It resets the views and shows a
 * retry/close dialog.
 */
public final class LoadFailedCoroutine extends pb.g_2 implements ub.c_2 {
    public final Setting setting;
    public final ub.c_2 retryCallback;

    public LoadFailedCoroutine(Continuation continuation, ub.c_2 retryCallback, Setting setting) {
        super(2, continuation);
        this.setting = setting;
        this.retryCallback = retryCallback;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        LoadFailedCoroutine coroutine = (LoadFailedCoroutine) create(scope, (Continuation) continuation);
        jb.n_2 unit = jb.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Setting setting = this.setting;
        return new LoadFailedCoroutine(continuation, this.retryCallback, setting);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c_2.U(result);
        Setting setting = this.setting;
        // resetViews runs first, so the dialog appears over the reset screen.
        setting.resetViews();
        // Retry runs retryCallback through SwitchTask. The other two actions are
        // SettingErrorAction types 0 and 1, and both finish the Setting screen.
        setting.showConfirmDialog(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_load_push_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new SwitchTask(setting, 24, this.retryCallback), new SettingErrorAction(setting, 0), new SettingErrorAction(setting, 1), true);
        return jb.n_2.a;
    }
}
