/*
 * A storage subclass that passes its arguments to BaseStorage and always reports itself as not
 * empty.
 */
package app.storage;

import x8.h_2;

import ub.a_2;

import yd.u_2;

public final class StorageProvider extends BaseStorage {
    public StorageProvider(u_2 storage, a_2 callback) {
        super(storage, callback);
        h_2.i(storage, "storageManager");
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
