package kr.torrivex.yhnews;

import app.consent.AlertDialogs;
import app.consent.NoticeDialogHolder;
import app.dispatch.SwitchTask;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body that shows the suggestion answer alert on MainWeb.
 */
public final class SuggestionPopupContinuation extends pb.g_2 implements ub.c_2 {
    public final String answer;
    public final MainWeb web;

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((SuggestionPopupContinuation) create((le.y_2) obj, (Continuation) obj2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(result);
        // Arguments run title, description, confirm label, close label. The SwitchTask kind 21
        // carries the answer; MainWebAction kinds 1 and 2 are the other two callbacks.
        AlertDialogs.showAlertDialog(
                NoticeDialogHolder.instance,
                web,
                web.getString(R.string.popup_title_suggestion_answer),
                web.getString(R.string.popup_description_suggestion_answer),
                web.getString(R.string.popup_button_confirm),
                web.getString(R.string.popup_button_close),
                new SwitchTask(web, 21, answer),
                new MainWebAction(web,1),
                new MainWebAction(web,2),
                false, false, false,
                1792);
        
        return jb.n_2.a;
    }

    /**
     * The passiveLoginValue argument is stored as answer and ends up in the SwitchTask.
     */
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
