/*
 * Room database that exposes the item code DAO. getDatabase builds it from the application
 * context, so no activity is held, in item_code.db, with queries allowed on the main thread.
 */
package com.elnetra.featuremain.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.itemcode.ItemDao

abstract class ItemCodeLocalDatabase : RoomDatabase() {
    abstract fun itemCodeDao(): ItemDao

    companion object {
        fun getDatabase(context: Context): ItemCodeLocalDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                ItemCodeLocalDatabase::class.java,
                "item_code.db"
            )
                .allowMainThreadQueries()
                .build()
    }
}
