package kr.torrivex.yhnews;

import functions.Function0;
import kr.torrivex.yhnews.data.NoticeRepository;
import kr.torrivex.yhnews.data.YNARoom;
import lambda.LambdaBase;

/**
 * Each invoke builds a new NoticeRepository on the notice DAO of devMode.noticeDatabase.
 */
public final class NoticeRepositoryFactory extends LambdaBase implements Function0 {
    public final DevMode devMode;

    public NoticeRepositoryFactory(DevMode devMode2) {
        super(0);
        this.devMode = devMode2;
    }

    @Override
    public final Object invoke() {
        return new NoticeRepository(((YNARoom.YNADatabase) this.devMode.noticeDatabase.getValue()).getNoticeDao());
    }
}
