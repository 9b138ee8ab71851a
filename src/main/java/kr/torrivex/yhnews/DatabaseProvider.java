package kr.torrivex.yhnews;

import kr.torrivex.yhnews.data.YNARoom;

/**
 * Returns the YNARoom database on each call to invoke, using devMode as the context.
 */
public final class DatabaseProvider extends kotlin.jvm.internal.Lambda<YNARoom.YNADatabase> implements kotlin.jvm.functions.Function0<YNARoom.YNADatabase> {
    public final DevMode devMode;

    public DatabaseProvider(DevMode devMode) {
        super(0);
        this.devMode = devMode;
    }

    @Override
    public final YNARoom.YNADatabase invoke() {
        return YNARoom.YNADatabase.Companion.getDatabase(devMode);
    }
}
