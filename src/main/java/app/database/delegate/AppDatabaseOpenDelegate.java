package app.database.delegate;

import base.OpenDelegate;

import migration.MigrationHelper;

import persistence.LocalDatabase;
import persistence.StatementUtils;

import com.elnetra.base.localdatabase.AppLocalDatabase_Impl;
import com.elnetra.featuremain.local.ItemCodeLocalDatabase_Impl;

import tableinfo.ColumnInfo;
import tableinfo.TableInfoReader;
import tableinfo.TableInfo;

import connection.Database;

import java.util.HashMap;
import java.util.HashSet;

import sql.SqlUtils;

public final class AppDatabaseOpenDelegate extends OpenDelegate {

    public final int variant;

    public final LocalDatabase database;

    public AppDatabaseOpenDelegate(AppLocalDatabase_Impl impl) {
        // Variant 1 selects the AppPackageEntity schema; every switch sends it through the default
        // branch.
        super(1, "e980942be9a6e7074b4f099462af44a8", "400d3acd30dcd7ca4c00f0063de169f7");
        this.variant = 1;
        this.database = impl;
    }

    public AppDatabaseOpenDelegate(ItemCodeLocalDatabase_Impl impl) {
        // Variant 0 selects the item_codes schema; the identity hash reappears in the master table
        // insert in createAllTables.
        super(1, "3fa3b95a7b6fa590ab95cd182a7365b7", "5c9e781b2f775a9bdf8da044ecf12acc");
        this.variant = 0;
        this.database = impl;
    }

    @Override
    public final void createAllTables(Database connection) {
        switch (this.variant) {
            case 0:
                // The table shape here must match the columns listed for this variant in
                // validateMigration, or validation fails after a migration.
                SqlUtils.execute(connection, "CREATE TABLE IF NOT EXISTS `item_codes` (`raw_value` TEXT NOT NULL, `type` TEXT NOT NULL, `scan_code` INTEGER NOT NULL, `note_value` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `date` INTEGER NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`raw_value`))");
                SqlUtils.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds this schema's identity hash; it must equal the first hash passed
                // to the constructor for this variant.
                SqlUtils.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fa3b95a7b6fa590ab95cd182a7365b7')");
                return;
            default:
                SqlUtils.execute(connection, "CREATE TABLE IF NOT EXISTS `AppPackageEntity` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                SqlUtils.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash passed by the AppLocalDatabase_Impl
                // constructor.
                SqlUtils.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e980942be9a6e7074b4f099462af44a8')");
                return;
        }
    }

    @Override
    public final void dropAllTables(Database connection) {
        switch (this.variant) {
            case 0:
                SqlUtils.execute(connection, "DROP TABLE IF EXISTS `item_codes`");
                return;
            default:
                SqlUtils.execute(connection, "DROP TABLE IF EXISTS `AppPackageEntity`");
                return;
        }
    }

    @Override
    public final void onCreate(Database connection) {
    }

    @Override
    public final void onOpen(Database connection) {
        switch (this.variant) {
            case 0:
                int itemCodeDatabaseVersion = ItemCodeLocalDatabase_Impl.DATABASE_VERSION;
                ((ItemCodeLocalDatabase_Impl) this.database).internalOnOpen(connection);
                return;
            default:
                int appDatabaseVersion = AppLocalDatabase_Impl.DATABASE_VERSION;
                ((AppLocalDatabase_Impl) this.database).internalOnOpen(connection);
                return;
        }
    }

    @Override
    public final void onPreMigrate(Database connection) {
    }

    @Override
    public final void onPostMigrate(Database connection) {
        switch (this.variant) {
            case 0:
                MigrationHelper.cleanUp(connection);
                return;
            default:
                MigrationHelper.cleanUp(connection);
                return;
        }
    }

    @Override
    public final StatementUtils validateMigration(Database connection) {
        switch (this.variant) {
            case 0:
                HashMap hashMap = new HashMap(7);
                // The third argument marks primary key position: 1 for the key column, 0
                // otherwise, matching the PRIMARY KEY clause.
                hashMap.put("raw_value", new ColumnInfo("raw_value", true, 1, "TEXT", 1, null));
                hashMap.put("type", new ColumnInfo("type", true, 0, "TEXT", 1, null));
                hashMap.put("scan_code", new ColumnInfo("scan_code", true, 0, "INTEGER", 1, null));
                hashMap.put("note_value", new ColumnInfo("note_value", true, 0, "TEXT", 1, null));
                hashMap.put("favorite", new ColumnInfo("favorite", true, 0, "INTEGER", 1, null));
                hashMap.put("date", new ColumnInfo("date", true, 0, "INTEGER", 1, null));
                hashMap.put("json_data", new ColumnInfo("json_data", true, 0, "TEXT", 1, null));
                // Both sets are empty because the table is created without foreign keys or
                // indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedTable = new TableInfo("item_codes", hashMap, hashSet, hashSet2);
                TableInfo existingTable = TableInfoReader.read(connection, "item_codes");
                // Any column difference between the declared and the on-disk table yields a failed
                // result carrying both descriptions.
                if (expectedTable.equals(existingTable)) {
                    return new StatementUtils(true, null);
                }
                return new StatementUtils(false, "item_codes(com.elnetra.featuremain.local.data.ItemCodeEntity).\n Expected:\n" + expectedTable + "\n Found:\n" + existingTable);
            default:
                HashMap hashMap2 = new HashMap(1);
                hashMap2.put("packageName", new ColumnInfo("packageName", true, 1, "TEXT", 1, null));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo expectedTable2 = new TableInfo("AppPackageEntity", hashMap2, hashSet3, hashSet4);
                TableInfo existingTable2 = TableInfoReader.read(connection, "AppPackageEntity");
                if (expectedTable2.equals(existingTable2)) {
                    return new StatementUtils(true, null);
                }
                return new StatementUtils(false, "AppPackageEntity(com.elnetra.base.localdatabase.AppPackageEntity).\n Expected:\n" + expectedTable2 + "\n Found:\n" + existingTable2);
        }
    }

    private final void onPreDowngrade(Database connection) {
    }

    private final void onPostDowngrade(Database connection) {
    }

    private final void onPostMigrateCleanup(Database database) {
    }

    private final void onPrePopulate(Database database) {
    }
}
