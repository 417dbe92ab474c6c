/*
 * Names four choices of which kinds to include: none, only scanned, only created, or both.
 */
package app.search;

public enum ScanScope {
    NONE,
    ONLY_SCANNED,
    ONLY_CREATED,
    BOTH;
}
