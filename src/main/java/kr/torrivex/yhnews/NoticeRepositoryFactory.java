/*
 * Function0 that builds a new NoticeRepository on each invoke, backed by the notice DAO of the
 * database returned from devMode.getNoticeDatabase().getValue(). The database is read when invoke
 * runs, not at construction.
 */
package kr.torrivex.yhnews;

import kotlin.jvm.functions.Function0;
import kr.torrivex.yhnews.data.NoticeRepository;
import kr.torrivex.yhnews.data.YNARoom;
import kotlin.jvm.internal.Lambda;

public final class NoticeRepositoryFactory extends Lambda<NoticeRepository> implements Function0<NoticeRepository> {
    public final DevMode devMode;

    public NoticeRepositoryFactory(DevMode devMode2) {
        super(0);
        this.devMode = devMode2;
    }

    @Override
    public final NoticeRepository invoke() {
        return new NoticeRepository(((YNARoom.YNADatabase) this.devMode.getNoticeDatabase().getValue()).getNoticeDao());
    }
}
