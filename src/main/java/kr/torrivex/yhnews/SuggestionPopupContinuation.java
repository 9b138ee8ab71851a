/*
 * Coroutine body that shows MainWeb's suggestion-answer alert with confirm and close buttons and
 * returns at once. The answer string reaches only the SwitchTask of kind 21, while the two
 * MainWebAction objects carry kinds 1 and 2.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.consent.AlertDialogs;
import app.consent.NoticeDialogHolder;
import app.dispatch.SwitchTask;
import kotlin.coroutines.Continuation;

public final class SuggestionPopupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String answer;
    public final MainWeb web;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs a fresh copy made by create, which copies both web and answer, so the string
        // survives into the running instance.
        return ((SuggestionPopupContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // All four texts are read from resources at display time; the three trailing false values
        // are passed through to showAlertDialog unchanged.
        AlertDialogs.INSTANCE.showAlertDialog(
                web,
                web.getString(R.string.popup_title_suggestion_answer),
                web.getString(R.string.popup_description_suggestion_answer),
                web.getString(R.string.popup_button_confirm),
                web.getString(R.string.popup_button_close),
                new SwitchTask(web, 21, answer),
                new MainWebAction(web,1),
                new MainWebAction(web,2),
                false, false, false);
        
        return Unit.INSTANCE;
    }

    public SuggestionPopupContinuation(MainWeb mainweb, String passiveLoginValue, Continuation continuation) {
        super(2, continuation);
        this.web = mainweb;
        this.answer = passiveLoginValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuggestionPopupContinuation(web, answer, continuation);
    }
}
