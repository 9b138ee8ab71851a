/*
 * Coroutine body that shows the failure popup for saving subscribed breaking news topics. The
 * popup's retry action is SettingRetryAction mode 1, which puts the same topic map again. Two
 * SettingErrorAction instances, kinds 9 and 10, fill the remaining action slots.
 */
package kr.torrivex.yhnews;

import java.util.Map;

import kotlin.coroutines.Continuation;

public final class SettingTopicSubscribeSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Setting setting;
    public final Map topics;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        // invoke creates a fresh instance and calls its body directly, so the popup is shown on
        // the calling thread and invoke returns Unit.
        SettingTopicSubscribeSuspend coroutine = (SettingTopicSubscribeSuspend) create(coroutineScope, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine is resumed with a failed result, before any popup
        // is built.
        kotlin.ResultKt.throwOnFailure(obj);
        Setting setting = this.setting;
        String string = setting.getString(R.string.popup_title_notice);
        String string2 = setting.getString(R.string.error_setting_failed_to_put_subscribed_breaking_news_topic);
        String string3 = setting.getString(R.string.label_retry);
        String string4 = setting.getString(R.string.popup_button_close);
        setting.showPopup(string, string2, string3, string4, new SettingRetryAction(setting, this.topics, 1), new SettingErrorAction(setting, 9), new SettingErrorAction(setting, 10), true);
        return kotlin.Unit.INSTANCE;
    }

    public SettingTopicSubscribeSuspend(Setting setting, Map map, Continuation continuation) {
        super(2, continuation);
        this.setting = setting;
        this.topics = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingTopicSubscribeSuspend(this.setting, this.topics, continuation);
    }
}
