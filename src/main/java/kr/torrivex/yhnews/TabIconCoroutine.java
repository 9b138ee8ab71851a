/*
 * Coroutine body that updates one navigation tab icon on the main web screen: a positive badge
 * count swaps in the given state-list drawable, and the icon is marked selected only when its
 * index equals the screen's selected navigation index. create copies all five captured values into
 * a new instance and invoke runs it once.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Ref;

public final class TabIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared IntRef, so the count is read when the coroutine runs, not when it is built; a change
     * made in between is seen.
     */
    public final Ref.IntRef badgeCount;
    public final ImageView iconView;
    public final StateListDrawable drawable;
    public final MainWeb mainWeb;
    public final int index;

    public TabIconCoroutine(Ref.IntRef badgeCount, ImageView iconView, StateListDrawable drawable, MainWeb mainWeb,
            int index, Continuation continuation) {
        super(2, continuation);
        this.badgeCount = badgeCount;
        this.iconView = iconView;
        this.drawable = drawable;
        this.mainWeb = mainWeb;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        TabIconCoroutine coroutine = (TabIconCoroutine) create(o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        int count = badgeCount.element;
        ImageView iconView = this.iconView;
        // A count of zero or less keeps whatever drawable the view already has; it is never reset
        // here.
        if (count > 0) {
            iconView.setImageDrawable(drawable);
        }
        iconView.setSelected(mainWeb.selectedNavIndex == index);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new TabIconCoroutine(badgeCount, iconView, drawable, mainWeb, index, continuation);
    }
}
