/*
 * ArrayList with a caller-chosen initial capacity that also serves as a TypedList; its searches
 * and removals treat any non-ItemHolder argument as absent.
 */
package app.collections;

import java.util.ArrayList;

import types.ItemHolder;

// Lookups and removals only consider ItemHolder elements.
public final class TypedArrayList extends ArrayList implements TypedList {
    public TypedArrayList(int capacity) {
        super(capacity);
    }

    @Override
    public final boolean contains(Object o) {
        // null is not an ItemHolder, so contains(null) is false even if null was added; add itself
        // is not filtered.
        if (o instanceof ItemHolder) {
            return super.contains(o);
        }
        return false;
    }

    @Override
    public final int indexOf(Object o) {
        if (o instanceof ItemHolder) {
            return super.indexOf(o);
        }
        // Returns -1, the usual not-found value, so a foreign argument simply looks missing.
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof ItemHolder) {
            return super.lastIndexOf(o);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object o) {
        // Only remove(Object) is guarded; remove(int) by position is inherited unchanged from
        // ArrayList.
        if (o instanceof ItemHolder) {
            return super.remove(o);
        }
        return false;
    }
}
