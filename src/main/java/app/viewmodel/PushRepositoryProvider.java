package app.viewmodel;

import kr.torrivex.yhnews.data.PushRepository;
import kr.torrivex.yhnews.data.YNARoom;

import ub.a_2;
import vb.k_2;

// Creates the push repository from the database's push DAO.
public final class PushRepositoryProvider extends k_2 implements a_2 {

    public final YNARoom.YNADatabase database;

    public PushRepositoryProvider(YNARoom.YNADatabase database) {
        super(0);
        this.database = database;
    }

    @Override
    public final Object b() {
        // Each call builds a new PushRepository around the database's push DAO; no instance is
        // cached here.
        return new PushRepository(database.getPushDao());
    }
}
