/*
 * Carries out splash-screen steps chosen by kind: finishing the splash, loading the notice or
 * menu, routing a CLOSE action, or showing the personal-information consent dialog. Kind 1 builds
 * that dialog and wires its buttons to further actions, including a new instance of this class
 * with kind 0 for the disagree button, so disagreeing ends in finishSplash.
 * PermissionDialogContinuation creates kind 1, chaining the permissions dialog to this one.
 */
package kr.torrivex.yhnews;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import app.consent.AlertDialogs;
import app.consent.DialogDismissClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves several splash actions. kind picks the action, and invoke runs handleAction whatever
 * the kind.
 */
public final class SplashClickAction extends Lambda implements Function0 {
    public final int kind;
    public final Splash splash;

    public final void handleAction() {
        int kind = this.kind;
        Splash splash = this.splash;
        // Kinds 0, 3 and 5 call finishSplash, kinds 2 and 4 call loadNoticeOrMenu, and any value
        // above 5 or below 0 routes CLOSE.
        switch (kind) {
            case 0:
                splash.finishSplash();
                break;
            case 1:
                // Agree runs SplashAgreeAction and disagree runs kind 0 of this class; each is
                // wrapped with the dialog in a DialogDismissClickListener.
                SplashAgreeAction accept = new SplashAgreeAction(splash);
                SplashClickAction reject = new SplashClickAction(splash, 0);

                Dialog dialog = new Dialog(splash);
                dialog.setContentView(R.layout.dialog_personal_info_usage);

                View viewById = (TextView) dialog.findViewById(R.id.tv_button_disagree);
                View viewById2 = (TextView) dialog.findViewById(R.id.tv_button_agree);
                
                // A button missing from the layout is skipped, leaving that choice without a
                // handler.
                if (viewById != null) {
                    viewById.setOnClickListener(new DialogDismissClickListener(dialog, reject, 3));
                }
                
                if (viewById2 != null) {
                    viewById2.setOnClickListener(new DialogDismissClickListener(dialog, accept, 4));
                }
     
                View textViewById = (TextView) dialog.findViewById(R.id.tv_view_privacy_info_usage_all);
                if(textViewById != null) {
                    TextView textView = (TextView) textViewById;
                    // The view-all text opens the privacy details through
                    // PrivacyInfoClickListener.
                    textViewById.setOnClickListener(new PrivacyInfoClickListener(splash));

                    // Underline the whole "view all" text
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(textView.getText());
                    UnderlineSpan span = new UnderlineSpan();
                    CharSequence text = textView.getText();
                    // The span covers every character, from 0 to the text length; for text of 12
                    // characters it spans 0 to 12.
                    spanStr.setSpan(span, 0, text != null ? text.length() : 0, 33);
                    textView.setText(spanStr);
                }
                // Options are applied after all listeners are in place and just before show.
                AlertDialogs.setupDialog(dialog, false, false, null);
                dialog.show();
                break;
            case 2:
                splash.loadNoticeOrMenu();
                break;
            case 3:
                splash.finishSplash();
                break;
            case 4:
                splash.loadNoticeOrMenu();
                break;
            case 5:
                splash.finishSplash();
                break;
            default:
                Splash.routeByAction(splash, "CLOSE", null);
                break;
        }
    }

    public SplashClickAction(Splash splash, int kind) {
        super(0);
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final Object invoke() {
        // Every kind takes the same path: run handleAction, then return Unit.
        switch (this.kind) {
            case 0:
                handleAction();
                return Unit.INSTANCE;
            case 1:
                handleAction();
                return Unit.INSTANCE;
            case 2:
                handleAction();
                return Unit.INSTANCE;
            case 3:
                handleAction();
                return Unit.INSTANCE;
            case 4:
                handleAction();
                return Unit.INSTANCE;
            case 5:
                handleAction();
                return Unit.INSTANCE;
            default:
                handleAction();
                return Unit.INSTANCE;
        }
    }
}
