/*
 * Five database lifecycle stages; DatabaseException records one of them next to the failure it
 * wraps.
 */
package database;

public enum DatabaseEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}
