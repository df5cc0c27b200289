/*
 * Maps FavoriteImage objects to and from the FavoriteImage table of a RoomDatabase, implementing
 * the FavoriteImageDao operations with plain SQL. The constructor builds an insertion adapter and
 * a deletion adapter over the shared database handle. The write methods wrap those adapters in a
 * transaction. The read methods bind arguments to a pooled RoomSQLiteQuery, walk the resulting
 * Cursor and copy each column into a new FavoriteImage. Every method blocks on the caller's
 * thread, and each read closes its cursor and releases its statement before returning or throwing.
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

import com.valroria.coolwallpaper.models.FavoriteImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavoriteImageDao_Impl implements FavoriteImageDao {
  /**
   * Shared by every method and by both adapters, so the adapter statements run inside the
   * transactions the write methods open on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertAll and insert; its SQL and bind order are
   * defined there.
   */
  private final EntityInsertionAdapter<FavoriteImage> __insertionAdapterOfFavoriteImage;

  /**
   * Used only by delete, and matches rows on uid alone.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteImage> __deletionAdapterOfFavoriteImage;

  public FavoriteImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteImage = new EntityInsertionAdapter<FavoriteImage>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the same order as the bind indices below, from uid at 1 to
        // wallpaperId at 6. nullif(?, 0) turns a uid of 0 into NULL, so an unsaved object is not
        // written with key 0; if uid is the table's INTEGER PRIMARY KEY, SQLite then assigns the
        // next rowid. OR ABORT makes a conflicting row, such as a duplicate uid, fail with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `FavoriteImage` (`uid`,`collectionName`,`docId`,`thumbPath`,`imgPath`,`wallpaperId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteImage value) {
        // uid is bound even when it is 0; the nullif in the SQL, not this code, handles the
        // unsaved case.
        stmt.bindLong(1, value.uid);
        // Each nullable string gets an explicit NULL when its getter returns null, and the readers
        // below turn that NULL back into null.
        if (value.getCollectionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollectionName());
        }
        if (value.getDocId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocId());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbPath());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgPath());
        }
        if (value.getWallpaperId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWallpaperId());
        }
      }
    };
    this.__deletionAdapterOfFavoriteImage = new EntityDeletionOrUpdateAdapter<FavoriteImage>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound, so the other fields of the passed object play no part. An object
        // whose uid matches no row deletes nothing and raises no error.
        return "DELETE FROM `FavoriteImage` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteImage value) {
        stmt.bindLong(1, value.uid);
      }
    };
  }

  @Override
  public void insertAll(final FavoriteImage... favoriteImages) {
    // Throws if called inside a suspending (coroutine) transaction; these blocking methods must
    // run outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in one transaction. If the second of three conflicts under OR ABORT, the
      // exception skips setTransactionSuccessful, and endTransaction also rolls back the first
      // insert, so the table ends up unchanged.
      __insertionAdapterOfFavoriteImage.insert(favoriteImages);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; when setTransactionSuccessful has not run, this rolls the
      // transaction back.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final FavoriteImage favoriteImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the rowid of the new row, so for an object passed with uid 0 the caller learns the
      // key SQLite chose. The object's own uid field is not updated here.
      long _result = __insertionAdapterOfFavoriteImage.insertAndReturnId(favoriteImage);
      __db.setTransactionSuccessful();
      // The finally block still ends the transaction before this id reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteImage favoriteImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's uid and runs the DELETE once inside this transaction.
      __deletionAdapterOfFavoriteImage.handle(favoriteImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteImage> getAll() {
    // The lowercase table name still reaches the FavoriteImage table because SQLite matches table
    // names regardless of case.
    final String _sql = "SELECT * FROM favoriteimage";
    // Taken from Room's statement pool with zero arguments; the finally block must release it so
    // it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal and without copying the cursor, so the cursor stays open
    // until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the table's column order
      // does not matter; a missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperId");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<FavoriteImage> _result = new ArrayList<FavoriteImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteImage _item;
        _item = new FavoriteImage();
        // uid is read without a null check, unlike the string columns below.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpCollectionName;
        // Checking isNull first keeps SQL NULL as Java null for every string column, mirroring how
        // the insert adapter binds null.
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        _item.setCollectionName(_tmpCollectionName);
        final String _tmpDocId;
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _tmpDocId = null;
        } else {
          _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        }
        _item.setDocId(_tmpDocId);
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        _item.setThumbPath(_tmpThumbPath);
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _item.setImgPath(_tmpImgPath);
        final String _tmpWallpaperId;
        if (_cursor.isNull(_cursorIndexOfWallpaperId)) {
          _tmpWallpaperId = null;
        } else {
          _tmpWallpaperId = _cursor.getString(_cursorIndexOfWallpaperId);
        }
        _item.setWallpaperId(_tmpWallpaperId);
        _result.add(_item);
      }
      // Rows come in whatever order SQLite returns them, since the query has no ORDER BY.
      return _result;
    } finally {
      // Runs even if mapping throws, so neither the cursor nor the pooled statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteImage> loadAllByIds(final int[] uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is written per id. For uids {3, 7, 9} the SQL becomes WHERE uid IN (?,?,?),
    // and the loop binds 3, 7 and 9 to indices 1, 2 and 3.
    _stringBuilder.append("SELECT * FROM favoriteimage WHERE uid IN (");
    // A null array throws NullPointerException here, before any statement is acquired.
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the id count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A duplicate id only repeats a value in the IN list; it does not return that row twice.
    for (int _item : uids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperId");
      final List<FavoriteImage> _result = new ArrayList<FavoriteImage>(_cursor.getCount());
      // Same mapping as getAll; the result order need not follow the order of uids.
      while(_cursor.moveToNext()) {
        final FavoriteImage _item_1;
        _item_1 = new FavoriteImage();
        _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        _item_1.setCollectionName(_tmpCollectionName);
        final String _tmpDocId;
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _tmpDocId = null;
        } else {
          _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        }
        _item_1.setDocId(_tmpDocId);
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        _item_1.setThumbPath(_tmpThumbPath);
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _item_1.setImgPath(_tmpImgPath);
        final String _tmpWallpaperId;
        if (_cursor.isNull(_cursorIndexOfWallpaperId)) {
          _tmpWallpaperId = null;
        } else {
          _tmpWallpaperId = _cursor.getString(_cursorIndexOfWallpaperId);
        }
        _item_1.setWallpaperId(_tmpWallpaperId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavoriteImage findById(final int id) {
    final String _sql = "SELECT * FROM favoriteimage WHERE uid = ?";
    // One argument: the id, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperId");
      final FavoriteImage _result;
      // moveToFirst is false when no row has this uid, and the method then returns null. Only the
      // first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new FavoriteImage();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        _result.setCollectionName(_tmpCollectionName);
        final String _tmpDocId;
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _tmpDocId = null;
        } else {
          _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        }
        _result.setDocId(_tmpDocId);
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        _result.setThumbPath(_tmpThumbPath);
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _result.setImgPath(_tmpImgPath);
        final String _tmpWallpaperId;
        if (_cursor.isNull(_cursorIndexOfWallpaperId)) {
          _tmpWallpaperId = null;
        } else {
          _tmpWallpaperId = _cursor.getString(_cursorIndexOfWallpaperId);
        }
        _result.setWallpaperId(_tmpWallpaperId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavoriteImage findByDocId(final String docId) {
    final String _sql = "SELECT * FROM favoriteimage WHERE docId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null docId is bound as SQL NULL, but docId = NULL is never true in SQL. Such a call
    // therefore returns null even when rows with a NULL docId exist.
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperId");
      final FavoriteImage _result;
      // If several rows share the docId, only the first one SQLite returns is mapped; nothing here
      // requires docId to be unique.
      if(_cursor.moveToFirst()) {
        _result = new FavoriteImage();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        _result.setCollectionName(_tmpCollectionName);
        final String _tmpDocId;
        if (_cursor.isNull(_cursorIndexOfDocId)) {
          _tmpDocId = null;
        } else {
          _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        }
        _result.setDocId(_tmpDocId);
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        _result.setThumbPath(_tmpThumbPath);
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _result.setImgPath(_tmpImgPath);
        final String _tmpWallpaperId;
        if (_cursor.isNull(_cursorIndexOfWallpaperId)) {
          _tmpWallpaperId = null;
        } else {
          _tmpWallpaperId = _cursor.getString(_cursorIndexOfWallpaperId);
        }
        _result.setWallpaperId(_tmpWallpaperId);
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
   * Empty because every mapped column is an int or a String, and those need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
