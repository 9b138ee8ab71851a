/*
 * Holds a database and turns it into a Kotlin zero-argument function, so the PushRepository is
 * built only when invoke is called.
 */
package app.viewmodel;

import kr.torrivex.yhnews.data.PushRepository;
import kr.torrivex.yhnews.data.YNARoom;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the push repository from the database's push DAO.
public final class PushRepositoryProvider extends Lambda<PushRepository> implements Function0<PushRepository> {

    public final YNARoom.YNADatabase database;

    public PushRepositoryProvider(YNARoom.YNADatabase database) {
        // Arity 0 matches Function0's parameterless invoke.
        super(0);
        this.database = database;
    }

    @Override
    public final PushRepository invoke() {
        // Each invoke builds a new repository; nothing is cached.
        return new PushRepository(database.getPushDao());
    }
}
