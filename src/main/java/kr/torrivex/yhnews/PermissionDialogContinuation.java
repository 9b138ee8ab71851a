/*
 * Coroutine body that shows the app-permissions dialog on the splash screen and returns true as
 * soon as the dialog is shown, before the user responds. The dialog's next button is tied to a
 * SplashClickAction of kind 1, which opens the personal-information dialog, so the two dialogs
 * appear in that order.
 */
package kr.torrivex.yhnews;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.consent.AlertDialogs;
import app.consent.DialogDismissClickListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Splash splash;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PermissionDialogContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        
        ResultKt.throwOnFailure(result);
        Splash splash = this.splash;
        SplashClickAction permissionDialogHandler = new SplashClickAction(splash, 1);
        
        Dialog dialog = new Dialog(splash);
        dialog.setContentView(R.layout.dialog_app_permissions);

        // Dialog options are applied after the layout is set, since the button lookup and show
        // both depend on that layout being in place.
        AlertDialogs.setupDialog(dialog, false, false, null);
        View viewById = (TextView) dialog.findViewById(R.id.tv_button_next);
        // If the layout lacks this button, the dialog gets no handler leading on to the
        // personal-information step.
        if (viewById != null) {
            viewById.setOnClickListener(new DialogDismissClickListener(dialog, permissionDialogHandler, 0));
        }
        dialog.show();
        return Boolean.TRUE;
    }

    public PermissionDialogContinuation(Splash splash, Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PermissionDialogContinuation(splash, continuation);
    }
}
