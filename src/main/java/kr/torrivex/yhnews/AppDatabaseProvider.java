package kr.torrivex.yhnews;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kr.torrivex.yhnews.data.YNARoom;

/**
 * Each call to invoke asks the YNADatabase companion for the database, using the application.
 */
public final class AppDatabaseProvider extends Lambda implements Function0 {
    public final YonhapApplication application;

    @Override
    public final Object invoke() {
        return YNARoom.YNADatabase.Companion.getDatabase(this.application);
    }

    public AppDatabaseProvider(YonhapApplication yonhapapplication) {
        super(0);
        this.application = yonhapapplication;
    }
}
