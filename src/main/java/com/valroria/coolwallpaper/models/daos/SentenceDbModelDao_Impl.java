/*
 * Stores and reads SentenceDbModel rows, each a uid, five title strings and an image path, for the
 * SentenceDbModelDao interface. The constructor prepares an insertion adapter and a uid-based
 * deletion adapter over one RoomDatabase. insertAll, insert and delete run those adapters inside a
 * transaction that rolls back on any exception. getAll, loadAllByIds and findById each acquire a
 * pooled RoomSQLiteQuery and bind its arguments. They then read the Cursor by column name into new
 * SentenceDbModel objects, and close the cursor and release the statement in a finally block.
 */
package com.valroria.coolwallpaper.models.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroria.coolwallpaper.models.SentenceDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SentenceDbModelDao_Impl implements SentenceDbModelDao {
  /**
   * The single database handle behind every query here; both adapters are constructed on it, so
   * their statements join the transactions opened below.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused by insertAll and insert, so the INSERT text is prepared from one
   * place.
   */
  private final EntityInsertionAdapter<SentenceDbModel> __insertionAdapterOfSentenceDbModel;

  /**
   * Serves delete; rows are identified by uid only.
   */
  private final EntityDeletionOrUpdateAdapter<SentenceDbModel> __deletionAdapterOfSentenceDbModel;

  public SentenceDbModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentenceDbModel = new EntityInsertionAdapter<SentenceDbModel>(__db) {
      @Override
      public String createQuery() {
        // Seven columns bound at indices 1 to 7 in the listed order. A uid of 0 becomes NULL
        // through nullif, so a new object is not stored under key 0; with an INTEGER PRIMARY KEY
        // uid, SQLite picks the key instead. Under OR ABORT a clash, such as an existing uid,
        // throws rather than overwriting.
        return "INSERT OR ABORT INTO `SentenceDbModel` (`uid`,`title1`,`title2`,`title3`,`title4`,`title5`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceDbModel value) {
        // uid is bound as is; the zero check happens in the SQL through nullif.
        stmt.bindLong(1, value.uid);
        // The title and image path columns are all optional. A null getter result is written as
        // SQL NULL, which the readers map back to null.
        if (value.getTitle1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle1());
        }
        if (value.getTitle2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle2());
        }
        if (value.getTitle3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle3());
        }
        if (value.getTitle4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle4());
        }
        if (value.getTitle5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle5());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePath());
        }
      }
    };
    this.__deletionAdapterOfSentenceDbModel = new EntityDeletionOrUpdateAdapter<SentenceDbModel>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses uid alone, so two objects with the same uid but different titles
        // delete the same row; a uid with no row deletes nothing.
        return "DELETE FROM `SentenceDbModel` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceDbModel value) {
        stmt.bindLong(1, value.uid);
      }
    };
  }

  @Override
  public void insertAll(final SentenceDbModel... sentenceDbModels) {
    // Throws if a suspending (coroutine) transaction is active, since this blocking method must
    // not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole batch. If the third of four models hits a uid conflict,
      // the exception bypasses setTransactionSuccessful, and the first two rows are rolled back
      // with it.
      __insertionAdapterOfSentenceDbModel.insert(sentenceDbModels);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; otherwise it discards every write made since
      // beginTransaction.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SentenceDbModel sentenceDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row's id comes back here, including the key SQLite chose when uid was 0; the
      // passed model's uid field is left as it was.
      long _result = __insertionAdapterOfSentenceDbModel.insertAndReturnId(sentenceDbModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SentenceDbModel sentenceDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the uid-based DELETE for this one model within the transaction.
      __deletionAdapterOfSentenceDbModel.handle(sentenceDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SentenceDbModel> getAll() {
    // SQLite ignores case in table names, so sentencedbmodel reaches the SentenceDbModel table
    // used by the adapters.
    final String _sql = "SELECT * FROM sentencedbmodel";
    // A pooled statement with no arguments; it is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once; reordering the table's columns leaves the
      // mapping intact, while a renamed or dropped column throws here.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfTitle3 = CursorUtil.getColumnIndexOrThrow(_cursor, "title3");
      final int _cursorIndexOfTitle4 = CursorUtil.getColumnIndexOrThrow(_cursor, "title4");
      final int _cursorIndexOfTitle5 = CursorUtil.getColumnIndexOrThrow(_cursor, "title5");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      // Presized from the cursor's row count; no rows gives an empty list rather than null.
      final List<SentenceDbModel> _result = new ArrayList<SentenceDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SentenceDbModel _item;
        _item = new SentenceDbModel();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpTitle1;
        // An isNull check precedes each string read so that stored NULLs become Java null,
        // matching how insert writes them.
        if (_cursor.isNull(_cursorIndexOfTitle1)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        }
        _item.setTitle1(_tmpTitle1);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _item.setTitle2(_tmpTitle2);
        final String _tmpTitle3;
        if (_cursor.isNull(_cursorIndexOfTitle3)) {
          _tmpTitle3 = null;
        } else {
          _tmpTitle3 = _cursor.getString(_cursorIndexOfTitle3);
        }
        _item.setTitle3(_tmpTitle3);
        final String _tmpTitle4;
        if (_cursor.isNull(_cursorIndexOfTitle4)) {
          _tmpTitle4 = null;
        } else {
          _tmpTitle4 = _cursor.getString(_cursorIndexOfTitle4);
        }
        _item.setTitle4(_tmpTitle4);
        final String _tmpTitle5;
        if (_cursor.isNull(_cursorIndexOfTitle5)) {
          _tmpTitle5 = null;
        } else {
          _tmpTitle5 = _cursor.getString(_cursorIndexOfTitle5);
        }
        _item.setTitle5(_tmpTitle5);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        _result.add(_item);
      }
      // No ORDER BY, so callers get rows in SQLite's own order.
      return _result;
    } finally {
      // Executed on both normal return and exception, so the cursor is closed and the pooled
      // statement returned either way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SentenceDbModel> loadAllByIds(final int[] uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is emitted per id. uids {2, 5} produce WHERE uid IN (?,?), with 2 bound at
    // index 1 and 5 at index 2.
    _stringBuilder.append("SELECT * FROM sentencedbmodel WHERE uid IN (");
    // Passing null for uids fails here with NullPointerException before any query is built.
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to exactly the number of ids, since no other parameter appears in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Repeating an id in uids does not duplicate its row in the result, because IN only tests
    // membership.
    for (int _item : uids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfTitle3 = CursorUtil.getColumnIndexOrThrow(_cursor, "title3");
      final int _cursorIndexOfTitle4 = CursorUtil.getColumnIndexOrThrow(_cursor, "title4");
      final int _cursorIndexOfTitle5 = CursorUtil.getColumnIndexOrThrow(_cursor, "title5");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final List<SentenceDbModel> _result = new ArrayList<SentenceDbModel>(_cursor.getCount());
      // Mapped exactly as in getAll; results are not reordered to follow uids.
      while(_cursor.moveToNext()) {
        final SentenceDbModel _item_1;
        _item_1 = new SentenceDbModel();
        _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpTitle1;
        if (_cursor.isNull(_cursorIndexOfTitle1)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        }
        _item_1.setTitle1(_tmpTitle1);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _item_1.setTitle2(_tmpTitle2);
        final String _tmpTitle3;
        if (_cursor.isNull(_cursorIndexOfTitle3)) {
          _tmpTitle3 = null;
        } else {
          _tmpTitle3 = _cursor.getString(_cursorIndexOfTitle3);
        }
        _item_1.setTitle3(_tmpTitle3);
        final String _tmpTitle4;
        if (_cursor.isNull(_cursorIndexOfTitle4)) {
          _tmpTitle4 = null;
        } else {
          _tmpTitle4 = _cursor.getString(_cursorIndexOfTitle4);
        }
        _item_1.setTitle4(_tmpTitle4);
        final String _tmpTitle5;
        if (_cursor.isNull(_cursorIndexOfTitle5)) {
          _tmpTitle5 = null;
        } else {
          _tmpTitle5 = _cursor.getString(_cursorIndexOfTitle5);
        }
        _item_1.setTitle5(_tmpTitle5);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item_1.setImagePath(_tmpImagePath);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SentenceDbModel findById(final int id) {
    final String _sql = "SELECT * FROM sentencedbmodel WHERE uid = ?";
    // Takes a single argument, the id, bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfTitle3 = CursorUtil.getColumnIndexOrThrow(_cursor, "title3");
      final int _cursorIndexOfTitle4 = CursorUtil.getColumnIndexOrThrow(_cursor, "title4");
      final int _cursorIndexOfTitle5 = CursorUtil.getColumnIndexOrThrow(_cursor, "title5");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final SentenceDbModel _result;
      // No matching row leaves moveToFirst false and the method returns null; only the first row
      // is read when there is a match.
      if(_cursor.moveToFirst()) {
        _result = new SentenceDbModel();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpTitle1;
        if (_cursor.isNull(_cursorIndexOfTitle1)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        }
        _result.setTitle1(_tmpTitle1);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _result.setTitle2(_tmpTitle2);
        final String _tmpTitle3;
        if (_cursor.isNull(_cursorIndexOfTitle3)) {
          _tmpTitle3 = null;
        } else {
          _tmpTitle3 = _cursor.getString(_cursorIndexOfTitle3);
        }
        _result.setTitle3(_tmpTitle3);
        final String _tmpTitle4;
        if (_cursor.isNull(_cursorIndexOfTitle4)) {
          _tmpTitle4 = null;
        } else {
          _tmpTitle4 = _cursor.getString(_cursorIndexOfTitle4);
        }
        _result.setTitle4(_tmpTitle4);
        final String _tmpTitle5;
        if (_cursor.isNull(_cursorIndexOfTitle5)) {
          _tmpTitle5 = null;
        } else {
          _tmpTitle5 = _cursor.getString(_cursorIndexOfTitle5);
        }
        _result.setTitle5(_tmpTitle5);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nothing to list, because every column maps to an int or a String and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
