package dao

import androidx.room.Dao

/**
 * DAO of AppLocalDatabase's AppPackageEntity table; the app runs no query on it.
 */
@Dao
interface AppPackageDao
