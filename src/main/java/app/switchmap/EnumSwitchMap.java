/*
 * Holds a table from Variance positions to switch case numbers, built once when the class loads.
 */
package app.switchmap;

import model.Variance;

// Lookup table used by switch statements over Variance.
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$model$Variance;

    static {
        // Sized to Variance's constant count; slots 0 to 2 receive case numbers 1 to 3.
        int[] map = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            // Each slot is filled in its own try, so a NoSuchFieldError leaves only that slot at 0
            // and the rest still load.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$Variance = map;
    }
}
