package app.search;

/**
 * Two actions, matching the two single-kind scopes of ScanScope.
 */
public enum ScanAction {
    SCAN,
    CREATE;
}
