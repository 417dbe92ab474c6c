/*
 * Abstract storage backend contract that hands out per-user target, remote document and
 * mutation-queue objects plus shared overlay, index, LRU and transaction components. It also runs
 * operations inside named transactions and reports whether it has started.
 */
package app.db.cursor;

import app.ads.MultiAdapter;
import async.Observer;
import auth.User;
import query.QueryHelper;

public abstract class PersistenceLayer {
    public static final int DEFAULT_VERSION = 0;

    public abstract TargetCache getTargetCache(User user);

    /**
     * Takes a target cache, so callers obtain one for the user first.
     */
    public abstract RemoteDocumentCache getRemoteDocumentCache(User user, TargetCache targetCache);

    public abstract QueryHelper getMutationQueue(User user);

    public abstract OverlayCache getOverlayCache();

    public abstract Object runTransaction(String action, Observer operation);

    public abstract LruDelegate getLruDelegate();

    public abstract void shutdown();

    public abstract MultiAdapter getIndexManager();

    public abstract TransactionRunner getTransactionRunner();

    public abstract void scheduleTask(String taskName, Runnable task);

    public abstract boolean isStarted();
}
