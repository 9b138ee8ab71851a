/*
 * Coroutine body that shows the failed-push-setting notice popup with retry and close buttons,
 * then returns unit. The retry action is a RetryAction built from the same setting, view, title,
 * subtitle, two ints and callback this coroutine captured, so retrying calls putEtiquetteTime
 * again with those values. invoke creates a fresh instance and runs it at once with unit.
 */
package kr.torrivex.yhnews;

import android.view.View;

import kotlin.coroutines.Continuation;

public final class SetupPushCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function3 callback;
    public final Setting setting;
    public final String subtitle;
    public final String title;
    public final View view;
    public final int x;
    public final int y;

    public SetupPushCoroutine(Setting setting, View view, String str, String str2, int i,
                               int i2, kotlin.jvm.functions.Function3 callback, Continuation continuation) {

        super(2, continuation);
        this.setting = setting;
        this.view = view;
        this.title = str;
        this.subtitle = str2;
        this.x = i;
        this.y = i2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        SetupPushCoroutine coroutine = (SetupPushCoroutine)
            create((kotlinx.coroutines.CoroutineScope) object, (Continuation) object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        
        Setting setting = this.setting;
        // All strings are read from resources on the setting screen when the body runs.
        // RetryAction is given kind 1, which takes the same path as kind 0.
        setting.showPopup(setting.getString(R.string.popup_title_notice), setting.getString(R.string.error_setting_failed_to_put_push_setting), setting.getString(R.string.label_retry), setting.getString(R.string.popup_button_close), new RetryAction(this.setting, view, title, subtitle, x, y, callback, 1), null, null, true);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured value, so each run shows the same popup with the same
        // retry.
        return new SetupPushCoroutine(setting, view, title, subtitle, x, y, callback, continuation);
    }
}
