/*
 * Unchecked wrapper that ties a failure to the DatabaseEvent stage in which it happened.
 */
package database;

public final class DatabaseException extends RuntimeException {
    public final DatabaseEvent event;
    public final Throwable cause;

    public DatabaseException(DatabaseEvent event, Throwable cause) {
        super(cause);
        this.event = event;
        this.cause = cause;
    }

    /**
     * Returns the stored field, which is the same Throwable that was given to super.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
