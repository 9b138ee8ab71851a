/*
 * Holds a raw item list next to a static fair read-write lock and a volatile shared instance
 * field.
 */
package app.support;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SyncQueue {
	public final static ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
	public static volatile SyncQueue instance;

	public final ArrayList items = new ArrayList<>();

}
