/*
 * Shared no-argument function objects whose kind picks the value invoke returns. Fifteen instances
 * are created once in the static block, covering kinds 0 to 3 and 7 to 17. Kinds 4, 5 and 6 have
 * no shared instance, though the public constructor accepts any int.
 */
package kr.torrivex.yhnews;

import app.viewmodel.LoginViewModel;

public final class SingletonFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SingletonFactory FACTORY_EIGHT;
    public static final SingletonFactory FACTORY_ELEVEN;
    public static final SingletonFactory FACTORY_FIFTEEN;
    public static final SingletonFactory FACTORY_FOURTEEN;
    public static final SingletonFactory FACTORY_NINE;
    public static final SingletonFactory FACTORY_ONE;
    public static final SingletonFactory FACTORY_SEVEN;
    public static final SingletonFactory FACTORY_SEVENTEEN;
    public static final SingletonFactory FACTORY_SIXTEEN;
    public static final SingletonFactory FACTORY_TEN;
    public static final SingletonFactory FACTORY_THIRTEEN;
    public static final SingletonFactory FACTORY_THREE;
    public static final SingletonFactory FACTORY_TWELVE;
    public static final SingletonFactory FACTORY_TWO;
    public static final SingletonFactory FACTORY_ZERO;
    /**
     * Fixed at construction; kinds other than 0 and 17 all give the same result, so 13 of the 15
     * shared instances behave alike.
     */
    public final int kind;


    static {
        // Each field is filled once when the class is first loaded, so every read of a field
        // yields the same object and reference comparisons hold.
        FACTORY_ZERO = new SingletonFactory(0);
        FACTORY_ONE = new SingletonFactory(1);
        FACTORY_TWO = new SingletonFactory(2);
        FACTORY_THREE = new SingletonFactory(3);
        FACTORY_SEVEN = new SingletonFactory(7);
        FACTORY_EIGHT = new SingletonFactory(8);
        FACTORY_NINE = new SingletonFactory(9);
        FACTORY_TEN = new SingletonFactory(10);
        FACTORY_ELEVEN = new SingletonFactory(11);
        FACTORY_TWELVE = new SingletonFactory(12);
        FACTORY_THIRTEEN = new SingletonFactory(13);
        FACTORY_FOURTEEN = new SingletonFactory(14);
        FACTORY_FIFTEEN = new SingletonFactory(15);
        FACTORY_SIXTEEN = new SingletonFactory(16);
        FACTORY_SEVENTEEN = new SingletonFactory(17);
    }

    @Override
    public final Object invoke() {
        // Kind 0 hands back the shared LoginViewModel.factory. Kind 17 builds a new object on
        // every call rather than reusing one. All other kinds return kotlin.Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                return LoginViewModel.factory;
            case 17:
                return new androidx.lifecycle.ViewModelStore();
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    public SingletonFactory(int kind) {
        // Arity 0 matches the Function0 interface, since invoke takes no arguments.
        super(0);
        this.kind = kind;
    }
}
