package com.google.android.gms.internal.ads;

/**
 * The app's string concatenation, which R8 moved into this package (the data-binding mapper's
 * tag errors call it).
 */
public final class ne0 {
    public static String n(String prefix, Object value) {
        return prefix + value;
    }
}
