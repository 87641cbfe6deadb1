/*
 * Implements GameDatabase for Room at schema version 1. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens topics_table and levels_table, then hands the
 * configuration to the open-helper factory the builder supplied. Open events are forwarded to the
 * callbacks registered on the builder, which is how GameDatabase populates the tables. DAOs are
 * created lazily, and the invalidation tracker watches both tables so observers learn of writes.
 */
package com.zenvovan.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvovan.repository.dao.LevelDao;
import com.zenvovan.repository.dao.LevelDao_Impl;
import com.zenvovan.repository.dao.TopicDao;
import com.zenvovan.repository.dao.TopicDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GameDatabase_Impl extends GameDatabase {
  private volatile TopicDao topicDao;

  private volatile LevelDao levelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries version 1; with fallbackToDestructiveMigration, a stored version that
    // differs leads to dropAllTables followed by createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topics_table` (`id` INTEGER NOT NULL, `themeId` INTEGER NOT NULL, `name` TEXT, `punchLine` TEXT, `iconResId` TEXT, `isUnlocked` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `isLetter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `levels_table` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, `doorNumber` INTEGER NOT NULL, `verticalCellCount` INTEGER NOT NULL, `horizontalCellCount` INTEGER NOT NULL, `currentLevel` INTEGER NOT NULL, `words` TEXT, PRIMARY KEY(`id`))");
        // The single room_master_table row holds the identity hash that is compared with the
        // expected one on open, so a schema change without a new hash is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51c8b7e9313c6969aeb23fe04af54c5e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `topics_table`");
        _db.execSQL("DROP TABLE IF EXISTS `levels_table`");
        // Every registered callback is told about the drop; GameDatabase schedules repopulation
        // from there.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs only when the file is first created, and GameDatabase's callback starts
        // filling the tables from here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so those
        // callbacks can already query and be observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before a migration; neither table here uses
        // full-text search.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, SQL type, NOT NULL flag, position in the primary key (1 for id,
        // 0 otherwise), default value and origin marker.
        _columnsTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTopic.put("themeId", new TableInfo.Column("themeId", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTopic.put("punchLine", new TableInfo.Column("punchLine", "TEXT", false, 0, null, 1));
        _columnsTopic.put("iconResId", new TableInfo.Column("iconResId", "TEXT", false, 0, null, 1));
        _columnsTopic.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("isLetter", new TableInfo.Column("isLetter", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopic = new TableInfo("topics_table", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(_db, "topics_table");
        // Any difference in columns, types, nullability or keys fails validation with both
        // descriptions in the message, and Room then refuses to open the database.
        if (!_infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topics_table(com.zenvovan.model.core.Topic).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsLevel = new HashMap<String, TableInfo.Column>(8);
        _columnsLevel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLevel.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("doorNumber", new TableInfo.Column("doorNumber", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("verticalCellCount", new TableInfo.Column("verticalCellCount", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("horizontalCellCount", new TableInfo.Column("horizontalCellCount", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("currentLevel", new TableInfo.Column("currentLevel", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("words", new TableInfo.Column("words", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevel = new TableInfo("levels_table", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final TableInfo _existingLevel = TableInfo.read(_db, "levels_table");
        if (!_infoLevel.equals(_existingLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "levels_table(com.zenvovan.model.core.Level).\n"
                  + " Expected:\n" + _infoLevel + "\n"
                  + " Found:\n" + _existingLevel);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51c8b7e9313c6969aeb23fe04af54c5e", "8ed07e1de880e919a84899d744ff1013");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The builder's factory decides how the file is opened; in GameDatabase it is the SQLCipher
    // SupportFactory, so the key is applied here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted but the tables are kept; both deletes commit or roll back together.
      _db.execSQL("DELETE FROM `topics_table`");
      _db.execSQL("DELETE FROM `levels_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally rolls back if setTransactionSuccessful was not reached.
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "topics_table","levels_table");
  }

  @Override
  public TopicDao getTopicDao() {
    // Fast path without locking; the volatile field makes a DAO set by another thread visible.
    if (topicDao != null) {
      return topicDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent callers share one TopicDao_Impl.
        if(topicDao == null) {
          topicDao = new TopicDao_Impl(this);
        }
        return topicDao;
      }
    }
  }

  @Override
  public LevelDao getLevelDao() {
    if (levelDao != null) {
      return levelDao;
    } else {
      synchronized(this) {
        // Same double-checked creation as getTopicDao, for levels.
        if(levelDao == null) {
          levelDao = new LevelDao_Impl(this);
        }
        return levelDao;
      }
    }
  }
}
