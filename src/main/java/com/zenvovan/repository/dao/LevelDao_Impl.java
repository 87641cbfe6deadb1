/*
 * Runs the level statements through Room's helpers. An insertion adapter binds each Level's eight
 * fields into one compiled INSERT OR REPLACE, and all inserts share a single transaction. Both
 * reads pass their SELECT * through query, which maps every cursor row onto a new Level by column
 * name. getById and getByTopic differ only in their SQL and in getById taking the first row or
 * null.
 */
package com.zenvovan.repository.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvovan.model.core.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for levels_table, with the columns GameDatabase_Impl creates; words holds
 * Level.wordsString.
 */
public final class LevelDao_Impl implements LevelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the statement once and rebinds it for each level, so the column list in
    // createQuery must match bind indexes 1 to 8 in that order.
    this.__insertionAdapterOfLevel = new EntityInsertionAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `levels_table` (`id`,`topicId`,`statusId`,`doorNumber`,`verticalCellCount`,`horizontalCellCount`,`currentLevel`,`words`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTopicId());
        stmt.bindLong(3, value.getStatusId());
        stmt.bindLong(4, value.getDoorNumber());
        stmt.bindLong(5, value.getVerticalCellCount());
        stmt.bindLong(6, value.getHorizontalCellCount());
        // Stored as 1 or 0; query reads any nonzero value back as true.
        stmt.bindLong(7, value.isCurrentLevel() ? 1 : 0);
        // A null words string is stored as SQL NULL, which getString returns as null when the row
        // is read back.
        if (value.getWordsString() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWordsString());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Level> levels) {
    __db.assertNotSuspendingTransaction();
    // All levels go in under one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLevel.insert(levels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Level getById(int id) {
    // acquire hands out a pooled statement with one argument slot; query gives it back through
    // release in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM levels_table WHERE id = ?", 1);
    _statement.bindLong(1, id);
    List<Level> _result = query(_statement);
    // Takes the first row if there is one; an unknown id gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Level> getByTopic(int topicId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM levels_table WHERE topicId = ? ORDER BY id", 1);
    _statement.bindLong(1, topicId);
    return query(_statement);
  }

  private List<Level> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so the table's column order
      // does not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
      final int _cursorIndexOfDoorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "doorNumber");
      final int _cursorIndexOfVerticalCellCount = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalCellCount");
      final int _cursorIndexOfHorizontalCellCount = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalCellCount");
      final int _cursorIndexOfCurrentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLevel");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      // Sized from the row count so the list need not grow; no rows give an empty list, never
      // null.
      final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once.
      while (_cursor.moveToNext()) {
        final Level _item = new Level();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTopicId(_cursor.getInt(_cursorIndexOfTopicId));
        _item.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
        _item.setDoorNumber(_cursor.getInt(_cursorIndexOfDoorNumber));
        _item.setVerticalCellCount(_cursor.getInt(_cursorIndexOfVerticalCellCount));
        _item.setHorizontalCellCount(_cursor.getInt(_cursorIndexOfHorizontalCellCount));
        _item.setCurrentLevel(_cursor.getInt(_cursorIndexOfCurrentLevel) != 0);
        _item.setWordsString(_cursor.getString(_cursorIndexOfWords));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
