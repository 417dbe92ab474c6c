package app.search;

/**
 * SCAN and CREATE match the two single-kind scopes of ScanScope; the others go to the history tabs.
 */
public enum ScanAction {
    SCAN,
    CREATE,
    // what a history tab is told: filter again (NONE for the scanned tab, FILTER for the created
    // tab), or nothing to do
    NONE,
    DELETED,
    FILTER,
    SCAN_IMAGE;
}
