package metadata;

import java.util.Arrays;

import x8.h_2;

/**
 * Version number made of integer parts; {@link #CURRENT} is 1.0.7.
 */
public final class Version extends fd.a_2 {
    public static final Version CURRENT = new Version(1, 0, 7);

    static {
        new Version();
    }

    /**
     * The array is copied, so the caller may change it afterwards without affecting this version.
     */
    public Version(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
        h_2.i(numbers, "numbers");
    }
}
