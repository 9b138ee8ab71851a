package kr.torrivex.yhnews;

import kr.torrivex.yhnews.data.YNARoom;

/**
 * Returns the YNARoom database on each call to b, using devMode as the context.
 */
public final class DatabaseProvider extends vb.k_2 implements ub.a_2 {
    public final DevMode devMode;

    public DatabaseProvider(DevMode devMode) {
        super(0);
        this.devMode = devMode;
    }

    @Override
    public final Object b() {
        return YNARoom.YNADatabase.Companion.getDatabase(devMode);
    }
}
