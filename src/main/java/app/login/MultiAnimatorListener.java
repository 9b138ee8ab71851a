/*
 * Lets one animator listener serve many unrelated animations: the type passed at construction
 * picks the branch in each callback and the class that target is cast to. A type paired with a
 * target of another class throws ClassCastException when the callback runs. Some types span
 * several callbacks, so their state changes on start are undone on end or cancel.
 */
package app.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class MultiAnimatorListener extends AnimatorListenerAdapter  {
    public final int type;
    public final Object target;

    public  MultiAnimatorListener(int kind,Object obj){
        this.type=kind;
        this.target=obj;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind=type;
        Object obj=target;

        switch(kind) {
            case 0: {
                ActionBarOverlayLayout layout =  (ActionBarOverlayLayout) this.target;;
                // Clearing W and D on cancel as well as on end means an interrupted animation
                // leaves the layout in the same state as a finished one.
                layout.W = null;
                layout.D = false;
            };break;
            // Type 3 disables the view and its d child at start and enables both again on cancel
            // or end, so input is blocked only while the animation runs.
            case 3: {
                q5.k_2 view = (q5.k_2)obj;
                view.setEnabled(true);
                view.d.setEnabled(true);
            };break;
            default: {
                super.onAnimationCancel(animator);
            };break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind;
        Object obj;
        kind=type;
        obj=target;

        switch(kind) {
            case 0: {
                ActionBarOverlayLayout layout =  (ActionBarOverlayLayout) this.target;;
                layout.W = null;
                layout.D = false;
            };break;
            case 1: {
                ((p2.x_2) obj).m();
                // The listener removes itself after calling m, so a reused animator does not call
                // m again.
                animator.removeListener(this);
            };break;
            case 2: {
                q2.e_2 host = (q2.e_2) obj;
                // Iterates over a copy of host.p. For each entry with a non-null tint list, end
                // passes the whole list to j0.a_2.h, while start applies only the color for state
                // S.
                ArrayList arrayList =new java.util.ArrayList(host.p);
                int size = arrayList.size();
                for(int i = 0; i < size; i++){
                    ColorStateList tint = ((r7.a_2)arrayList.get(i)).b.O;
                    if(tint != null){
                        j0.a_2.h(host, tint);
                    }
                }

            };break;
            case 3: {
                q5.k_2 view = (q5.k_2)obj;
                view.setEnabled(true);
                view.d.setEnabled(true);
            };break;
            case 4: {
                ((HideBottomViewOnScrollBehavior) obj).h = null;
            };break;
            case 6: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                bottomSheetBehavior.I(5);
                Reference reference = bottomSheetBehavior.U;
                // requestLayout runs only while the reference still holds a view; a null reference
                // or an empty one skips it.
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.U.get()).requestLayout();
                }
            };break;
            case 7: {
                a0.h_2.w(obj);
                throw null;
            }
            case 8: {
                x7.g_2 viewAnimator = (x7.g_2) obj;
                // Resets the view's vertical offset to 0 and then calls b(0.0f) on the animator.
                viewAnimator.b.setTranslationY(0.0f);
                viewAnimator.b(0.0f);
            };break;
            case 9: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.w(5);
                Reference sheetReference = sideSheetBehavior.p;
                if (  sheetReference != null && sheetReference.get() != null) {
                    View view = (View) sideSheetBehavior.p.get();
                    view.requestLayout();
                }
            };break;
            case 10: {
                f8.l_2 fadeAnimator = (f8.l_2) obj;
                // The q() call runs before r starts, so r begins after this animation's end
                // handling.
                fadeAnimator.q();
                fadeAnimator.r.start();
            };break;
            default: {
                ((ExpandableTransformationBehavior) obj).getClass();
            };break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int kind=type;
        Object obj=target;

        switch(kind) {
            case 2: {
                q2.e_2 host = (q2.e_2) obj;
                ArrayList arrayList = new ArrayList(host.p);
                int size = arrayList.size();
                for(int i = 0; i < size; i++){
                    r7.c_2 chipState = ((r7.a_2)((java.util.ArrayList)arrayList).get(i)).b;
                    ColorStateList tint = chipState.O;
                    if(tint != null){
                        // Uses the color for the chip's current state S and falls back to the
                        // list's default color when S has no match.
                        int color = tint.getColorForState(chipState.S, tint.getDefaultColor());
                        j0.a_2.g(host, color);
                    }
                }

            };break;
            case 3: {
                q5.k_2 view = (q5.k_2)obj;
                view.setEnabled(false);
                view.d.setEnabled(false);
            };break;
            case 7: {
                a0.h_2.w(obj);
                throw null;
            }
            default: {
                super.onAnimationStart(animator);
            };break;
        }
    }
}
