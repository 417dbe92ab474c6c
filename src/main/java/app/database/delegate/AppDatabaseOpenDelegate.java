/*
 * Tells Room how to create, drop, open and check the schema of one of two single-table databases,
 * picked by which constructor ran. The variant field drives every switch. 0 selects the item_codes
 * database, and any other value falls to the AppPackageEntity branch. createAllTables builds the
 * entity table and records the identity hash in room_master_table. onValidateSchema compares the
 * live table against a hand-built expected TableInfo. onOpen hands the connection back to the
 * owning database implementation.
 */
package app.database.delegate;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;

import com.elnetra.base.localdatabase.AppLocalDatabase_Impl;
import com.elnetra.featuremain.local.ItemCodeLocalDatabase_Impl;

import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {

    /**
     * Set only by the constructors and never changed afterwards: 0 for the item-code database, 1
     * for the app-package database.
     */
    public final int variant;

    /**
     * Owning database; onOpen casts it back to the concrete type that matches variant, so these
     * two fields must always be set together.
     */
    public final RoomDatabase database;

    public AppDatabaseOpenDelegate(AppLocalDatabase_Impl impl) {
        // Schema version 1, then the identity hash and legacy hash; the identity hash must equal
        // the string createAllTables writes into room_master_table for this variant.
        super(1, "e980942be9a6e7074b4f099462af44a8", "404b707b2f4c63b16d5fdd1199ceec8e");
        this.variant = 1;
        this.database = impl;
    }

    public AppDatabaseOpenDelegate(ItemCodeLocalDatabase_Impl impl) {
        // Same contract as the other constructor; its identity hash appears again in the
        // item_codes branch of createAllTables.
        super(1, "3fa3b95a7b6fa590ab95cd182a7365b7", "5c9d6d5dd786b69999b2bce27cd7930c");
        this.variant = 0;
        this.database = impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        switch (this.variant) {
            case 0:
                // raw_value is the primary key, so two codes with the same raw text occupy one
                // row.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `item_codes` (`raw_value` TEXT NOT NULL, `type` TEXT NOT NULL, `scan_code` INTEGER NOT NULL, `note_value` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `date` INTEGER NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`raw_value`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; INSERT OR REPLACE keeps exactly one such row
                // however often this runs.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fa3b95a7b6fa590ab95cd182a7365b7')");
                return;
            default:
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AppPackageEntity` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e980942be9a6e7074b4f099462af44a8')");
                return;
        }
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table and its hash row stay in place.
        switch (this.variant) {
            case 0:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `item_codes`");
                return;
            default:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AppPackageEntity`");
                return;
        }
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // The cast must match the constructor used, or it throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((ItemCodeLocalDatabase_Impl) this.database).internalOnOpen(connection);
                return;
            default:
                ((AppLocalDatabase_Impl) this.database).internalOnOpen(connection);
                return;
        }
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        // Both branches do the same thing, removing full-text-search sync triggers after
        // migration.
        switch (this.variant) {
            case 0:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        switch (this.variant) {
            case 0:
                // Expected columns mirror the CREATE TABLE above: every column is NOT NULL (true),
                // and raw_value sits at primary-key position 1 while the rest are 0.
                HashMap hashMap = new HashMap(7);
                hashMap.put("raw_value", new TableInfo.Column("raw_value", "TEXT", true, 1, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("scan_code", new TableInfo.Column("scan_code", "INTEGER", true, 0, null, 1));
                hashMap.put("note_value", new TableInfo.Column("note_value", "TEXT", true, 0, null, 1));
                hashMap.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                hashMap.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, 1));
                // Neither foreign keys nor indices are expected, so both sets stay empty.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedTable = new TableInfo("item_codes", hashMap, hashSet, hashSet2);
                TableInfo existingTable = TableInfo.read(connection, "item_codes");
                // Any difference between expected and live table, including a missing table, fails
                // validation.
                if (expectedTable.equals(existingTable)) {
                    return new RoomOpenDelegate.ValidationResult(true, null);
                }
                // The failure message names the table and entity class, then prints both table
                // descriptions for comparison.
                return new RoomOpenDelegate.ValidationResult(false, "item_codes(com.elnetra.featuremain.local.data.ItemCodeEntity).\n Expected:\n" + expectedTable + "\n Found:\n" + existingTable);
            default:
                HashMap hashMap2 = new HashMap(1);
                // One NOT NULL TEXT column, which is also the primary key.
                hashMap2.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo expectedTable2 = new TableInfo("AppPackageEntity", hashMap2, hashSet3, hashSet4);
                TableInfo existingTable2 = TableInfo.read(connection, "AppPackageEntity");
                // Same check as the item_codes branch, applied to AppPackageEntity.
                if (expectedTable2.equals(existingTable2)) {
                    return new RoomOpenDelegate.ValidationResult(true, null);
                }
                return new RoomOpenDelegate.ValidationResult(false, "AppPackageEntity(com.elnetra.base.localdatabase.AppPackageEntity).\n Expected:\n" + expectedTable2 + "\n Found:\n" + existingTable2);
        }
    }

    private final void onPreDowngrade(SQLiteConnection connection) {
    }

    private final void onPostDowngrade(SQLiteConnection connection) {
    }

    private final void onPostMigrateCleanup(SQLiteConnection database) {
    }

    private final void onPrePopulate(SQLiteConnection database) {
    }
}
