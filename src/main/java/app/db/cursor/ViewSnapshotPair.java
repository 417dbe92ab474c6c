/*
 * Mutable holder pairing a document entry with a view state.
 */
package app.db.cursor;

import model.DocumentEntry;
import view.ViewState;

public final class ViewSnapshotPair {
    public DocumentEntry query;
    public ViewState view;

    public ViewSnapshotPair() {
    }
}
