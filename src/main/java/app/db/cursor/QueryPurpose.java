/*
 * Names the purposes for which a query can be run.
 */
package app.db.cursor;

public enum QueryPurpose {
    LISTEN,

    EXISTENCE_FILTER_MISMATCH,

    EXISTENCE_FILTER_MISMATCH_BLOOM,

    LIMBO_RESOLUTION
}
