/*
 * Holds the two garbage collection delays, one and five minutes, together with the LRU delegate
 * and dispatcher that the scheduler uses.
 */
package app.db.cursor;

import java.util.concurrent.TimeUnit;

public final class TimerConfig {
    public static final long SHORT_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public static final long LONG_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(5L);
    public final Object context;
    public final schedule.Dispatcher scheduler;

    public TimerConfig(LruDelegate queueFactory, schedule.Dispatcher localDocument) {
        this.context = queueFactory;
        this.scheduler = localDocument;
    }
}
