/*
 * Moves Topic objects in and out of topics_table. One compiled INSERT OR REPLACE binds all eight
 * columns per topic, and every topic of a call goes in under a single transaction. Every read goes
 * through query, which maps each cursor row onto a new Topic by column name. Text columns pass
 * through bindText so nulls survive a round trip, and the three flags are stored as 0 or 1.
 */
package com.zenvovan.repository.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvovan.model.core.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for topics_table, with the columns GameDatabase_Impl creates.
 */
public final class TopicDao_Impl implements TopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Topic> __insertionAdapterOfTopic;

  public TopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiled once and rebound per topic; the column list in createQuery must match bind indexes
    // 1 to 8.
    this.__insertionAdapterOfTopic = new EntityInsertionAdapter<Topic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topics_table` (`id`,`themeId`,`name`,`punchLine`,`iconResId`,`isUnlocked`,`isExpanded`,`isLetter`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topic value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getThemeId());
        // name, punchLine and iconResId may each be null; bindText writes SQL NULL for them.
        bindText(stmt, 3, value.getName());
        bindText(stmt, 4, value.getPunchLine());
        bindText(stmt, 5, value.getIconResId());
        // Flags go in as 1 or 0 and come back true for any nonzero value.
        stmt.bindLong(6, value.isUnlocked() ? 1 : 0);
        stmt.bindLong(7, value.isExpanded() ? 1 : 0);
        stmt.bindLong(8, value.isLetter() ? 1 : 0);
      }
    };
  }

  /**
   * bindString does not accept null, so a null value has to go through bindNull instead.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(List<Topic> topics) {
    __db.assertNotSuspendingTransaction();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every topic of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopic.insert(topics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Topic> getAll() {
    // Zero argument slots, since the SQL has no placeholders; query releases the statement when
    // done.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM topics_table ORDER BY id", 0));
  }

  @Override
  public Topic getById(int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topics_table WHERE id = ?", 1);
    _statement.bindLong(1, id);
    List<Topic> _result = query(_statement);
    // Takes the first row if there is one; an unknown id gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<Topic> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "themeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPunchLine = CursorUtil.getColumnIndexOrThrow(_cursor, "punchLine");
      final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResId");
      final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfIsLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "isLetter");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Topic _item = new Topic();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setThemeId(_cursor.getInt(_cursorIndexOfThemeId));
        // getString returns null for a NULL column, so a null written by bindText reads back as
        // null.
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPunchLine(_cursor.getString(_cursorIndexOfPunchLine));
        _item.setIconResId(_cursor.getString(_cursorIndexOfIconResId));
        _item.setUnlocked(_cursor.getInt(_cursorIndexOfIsUnlocked) != 0);
        _item.setExpanded(_cursor.getInt(_cursorIndexOfIsExpanded) != 0);
        _item.setLetter(_cursor.getInt(_cursorIndexOfIsLetter) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are both freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
