/*
 * Room database implementation over the single table item_codes. It supplies Room's invalidation
 * tracker and the shared open delegate, and declares no auto-migrations, migration specs or type
 * converters. It also builds one DAO lazily and shares it among all callers. internalOnOpen starts
 * table invalidation tracking on the connection Room hands over.
 */
package com.elnetra.featuremain.local;

import app.database.delegate.AppDatabaseOpenDelegate;

import app.itemcode.ItemDao;
import app.itemcode.ItemDatabase;

import androidx.room.InvalidationTracker;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemCodeLocalDatabase_Impl extends ItemCodeLocalDatabase {
   public static final int STABLE;
   public volatile ItemDatabase itemCodeDao;

   static {
      STABLE = 0;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap tableMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Both maps are empty, so only the item_codes table name itself is tracked, with no other
      // tables or views mapped to it.
      return new InvalidationTracker(this, tableMap, viewTables, "item_codes");
   }

   @Override
   public final RoomOpenDelegate createOpenDelegate() {
      return new AppDatabaseOpenDelegate(this);
   }

   @Override
   public final List getAutoMigrations(Map specs) {
      List autoMigrations = new ArrayList();
      return autoMigrations;
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      Set specs = new HashSet();
      return specs;
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap typeConverters = new HashMap();
      // ItemDao is listed with an empty list, meaning it needs no type converters.
      typeConverters.put(ItemDao.class, Collections.<Class<?>>emptyList());
      return typeConverters;
   }

   @Override
   public final ItemDao itemCodeDao() {
      // Double-checked creation: the volatile field lets the unlocked read see a fully built DAO,
      // and the locked recheck keeps two threads from each creating one.
      if (this.itemCodeDao != null) {
         return this.itemCodeDao;
      } else {
         ItemDatabase dao;
         synchronized(this) {
            if (this.itemCodeDao == null) {
               this.itemCodeDao = new ItemDatabase(this);
            }

            dao = this.itemCodeDao;
         }

         return dao;
      }
   }

   @Override
   public void clearAllTables() {
      // Clears item_codes, the only table named here.
      performClear(false, "item_codes");
   }

   /** Called by the open delegate once the database is open. */
   public final void internalOnOpen(SQLiteConnection connection) {
      internalInitInvalidationTracker(connection);
   }
}
