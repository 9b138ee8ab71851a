package app.viewmodel;

import kr.torrivex.yhnews.data.NoticeRepository;
import kr.torrivex.yhnews.data.YNARoom;

import ub.a_2;

import vb.k_2;

public final class NoticeRepositoryFactory extends k_2 implements a_2 {

    public final YNARoom.YNADatabase database;
    public NoticeRepositoryFactory(YNARoom.YNADatabase database) {
        super(0);
        this.database = database;
    }

    /**
     * Creates a new NoticeRepository on every call. A null database throws NullPointerException
     * here, not in the constructor.
     */
    @Override
    public final Object b() {
        return new NoticeRepository(database.getNoticeDao());
    }
}
