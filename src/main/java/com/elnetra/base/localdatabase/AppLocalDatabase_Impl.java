/*
 * Room database implementation over a single table, AppPackageEntity. It supplies the open
 * delegate, an invalidation tracker watching that table, empty auto-migration data and the DAO's
 * type-converter needs. Once the delegate has an open connection, internalOnOpen starts the
 * tracker on it.
 */
package com.elnetra.base.localdatabase;

import app.database.delegate.AppDatabaseOpenDelegate;

import dao.AppPackageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import androidx.room.InvalidationTracker;

public final class AppLocalDatabase_Impl extends AppLocalDatabase {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate openDelegate = new AppDatabaseOpenDelegate(this);
    return openDelegate;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so no shadow tables or views are mapped and only AppPackageEntity
    // itself is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppPackageEntity");
  }

  @Override
  public final List getAutoMigrations(
      final Map autoMigrationSpecs) {
    // No automatic migrations are supplied, so the given specs map is ignored.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(AppPackageDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // The false flag means no foreign-key handling while emptying, and only AppPackageEntity is
    // cleared.
    performClear(false, "AppPackageEntity");
  }

  /** Called by the open delegate once the database is open. */
  public final void internalOnOpen(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
