/*
 * Supplies a new NoticeRepository on every invoke, built on the notice DAO of the database given
 * at construction.
 */
package app.viewmodel;

import kr.torrivex.yhnews.data.NoticeRepository;
import kr.torrivex.yhnews.data.YNARoom;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoticeRepositoryFactory extends Lambda<NoticeRepository> implements Function0<NoticeRepository> {

    public final YNARoom.YNADatabase database;
    public NoticeRepositoryFactory(YNARoom.YNADatabase database) {
        super(0);
        this.database = database;
    }

    @Override
    public final NoticeRepository invoke() {
        // database must be non-null by now, and getNoticeDao is called again on each invoke.
        return new NoticeRepository(database.getNoticeDao());
    }
}
