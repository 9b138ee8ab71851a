/*
 * Shared one-argument Kotlin function that unboxes its Boolean argument, ignores it and returns
 * Unit. A null argument throws NullPointerException.
 */
package kr.torrivex.yhnews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanLambda extends Lambda implements Function1 {
    public static final NoOpBooleanLambda INSTANCE = new NoOpBooleanLambda(1);

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public NoOpBooleanLambda(int arity) {
        super(arity);
    }
}
