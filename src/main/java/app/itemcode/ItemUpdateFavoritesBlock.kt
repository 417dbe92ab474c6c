/*
 * Runs the favorite update on a connection it is handed: prepare, bind flag and key, step once.
 */
package app.itemcode

import androidx.sqlite.SQLiteConnection

/**
 * ItemDatabase.updateFavorite: sets the favorite flag of the row with [rawValue].
 */
class ItemUpdateFavoritesBlock(private val favorite: Boolean, private val rawValue: String) :
    (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // use closes the statement even if binding or stepping throws.
        connection.prepare("UPDATE item_codes SET favorite = ? WHERE raw_value = ?").use { statement ->
            statement.bindLong(1, if (favorite) 1L else 0L)
            statement.bindText(2, rawValue)
            // With no matching row, the table stays unchanged.
            statement.step()
        }
    }
}
