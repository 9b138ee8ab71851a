package kr.torrivex.yhnews;

import kr.torrivex.yhnews.data.YNARoom;

/**
 * Each call to b asks the YNADatabase companion for the database, using the application.
 */
public final class DatabaseProvider2 extends vb.k_2 implements ub.a_2 {
    public final YonhapApplication application;

    @Override
    public final Object b() {
        return YNARoom.YNADatabase.Companion.getDatabase(this.application);
    }

    public DatabaseProvider2(YonhapApplication yonhapapplication) {
        super(0);
        this.application = yonhapapplication;
    }
}
