/*
 * Abstract Room database root; its empty companion allows companion extensions.
 */
package com.elnetra.base.localdatabase

import androidx.room.RoomDatabase

abstract class AppLocalDatabase : RoomDatabase() {
    companion object
}
