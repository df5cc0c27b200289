/*
 * Room's implementation of the app database over two entity tables. createOpenHelper hands SQLite
 * a RoomOpenHelper whose delegate, at schema version 1, creates and drops the tables, forwards
 * lifecycle events to the builder's callbacks, and checks on open that the stored table shapes
 * match the ones expected here. The invalidation tracker watches both tables, so observers can
 * learn of changes. Each DAO getter builds its DAO once, under a lock on this database, and
 * returns that same instance after that. clearAllTables empties both tables in one transaction and
 * must run off the main thread.
 */
package com.valroria.coolwallpaper.models;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valroria.coolwallpaper.models.daos.FavoriteImageDao;
import com.valroria.coolwallpaper.models.daos.FavoriteImageDao_Impl;
import com.valroria.coolwallpaper.models.daos.SentenceDbModelDao;
import com.valroria.coolwallpaper.models.daos.SentenceDbModelDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database that Room.databaseBuilder(..., AppDatabase.class, ...) builds, in Room's generated
 * form: it creates the FavoriteImage and SentenceDbModel tables with the columns that the DAO
 * _Impl classes read and write, and hands out those DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Set lazily by favoriteImageDao; volatile, so the unlocked null check in that getter sees a DAO
  // fully built by another thread.
  private volatile FavoriteImageDao _favoriteImageDao;

  private volatile SentenceDbModelDao _sentenceDbModelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Both identity hash arguments are compared with the hash stored in room_master_table when an
    // existing database opens; if the stored one matches neither, Room refuses to open it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names and types must stay in step with onValidateSchema below and with the entity
        // fields; uid is the only NOT NULL column, every other one is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteImage` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT, `docId` TEXT, `thumbPath` TEXT, `imgPath` TEXT, `wallpaperId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SentenceDbModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title1` TEXT, `title2` TEXT, `title3` TEXT, `title4` TEXT, `title5` TEXT, `imagePath` TEXT)");
        // Stores the schema identity hash on creation so that later opens have a value to compare
        // against.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd75f4501358e4fa8765cedb793d763bd')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used by destructive migration: both entity tables are dropped, then every registered
        // callback is told, so it can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `FavoriteImage`");
        db.execSQL("DROP TABLE IF EXISTS `SentenceDbModel`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once on a fresh database, after createAllTables, and only forwards the event to the
        // builder's callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored and change tracking is set up on it before any callback sees
        // the database, so queries made from onOpen already work through Room.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of FavoriteImage: uid is NOT NULL with primary key position 1, every
        // other column is nullable with position 0, meaning not part of the key, and there are no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFavoriteImage = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoriteImage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteImage.put("collectionName", new TableInfo.Column("collectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteImage.put("docId", new TableInfo.Column("docId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteImage.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteImage.put("imgPath", new TableInfo.Column("imgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteImage.put("wallpaperId", new TableInfo.Column("wallpaperId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteImage = new TableInfo("FavoriteImage", _columnsFavoriteImage, _foreignKeysFavoriteImage, _indicesFavoriteImage);
        // Reads the live table's columns, keys and indices from SQLite; any difference from the
        // expected shape fails validation, and the message lists both shapes side by side.
        final TableInfo _existingFavoriteImage = TableInfo.read(db, "FavoriteImage");
        if (!_infoFavoriteImage.equals(_existingFavoriteImage)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteImage(com.valroria.coolwallpaper.models.FavoriteImage).\n"
                  + " Expected:\n" + _infoFavoriteImage + "\n"
                  + " Found:\n" + _existingFavoriteImage);
        }
        // Same check for SentenceDbModel, with seven columns: the uid key, five titles and
        // imagePath.
        final HashMap<String, TableInfo.Column> _columnsSentenceDbModel = new HashMap<String, TableInfo.Column>(7);
        _columnsSentenceDbModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceDbModel.put("title1", new TableInfo.Column("title1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceDbModel.put("title2", new TableInfo.Column("title2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceDbModel.put("title3", new TableInfo.Column("title3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceDbModel.put("title4", new TableInfo.Column("title4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceDbModel.put("title5", new TableInfo.Column("title5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceDbModel.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentenceDbModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentenceDbModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentenceDbModel = new TableInfo("SentenceDbModel", _columnsSentenceDbModel, _foreignKeysSentenceDbModel, _indicesSentenceDbModel);
        final TableInfo _existingSentenceDbModel = TableInfo.read(db, "SentenceDbModel");
        if (!_infoSentenceDbModel.equals(_existingSentenceDbModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SentenceDbModel(com.valroria.coolwallpaper.models.SentenceDbModel).\n"
                  + " Expected:\n" + _infoSentenceDbModel + "\n"
                  + " Found:\n" + _existingSentenceDbModel);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d75f4501358e4fa8765cedb793d763bd", "d75f4501358e4fa8765cedb793d763bd");
    // The helper receives the database name from Room's configuration together with the callback
    // above, so every create, open and migrate step goes through that delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views here, so only the two named entity tables are
    // tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteImage","SentenceDbModel");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteImage`");
      _db.execSQL("DELETE FROM `SentenceDbModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each DAO, the type converters it needs, so Room can check them against the
    // converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteImageDao.class, FavoriteImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SentenceDbModelDao.class, SentenceDbModelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FavoriteImageDao favoriteImageDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock; the second null
    // check inside the lock keeps two racing threads from building two instances.
    if (_favoriteImageDao != null) {
      return _favoriteImageDao;
    } else {
      synchronized(this) {
        if(_favoriteImageDao == null) {
          _favoriteImageDao = new FavoriteImageDao_Impl(this);
        }
        return _favoriteImageDao;
      }
    }
  }

  @Override
  public SentenceDbModelDao sentenceDbModelDao() {
    // Same double-checked lazy build as favoriteImageDao, with its own volatile field.
    if (_sentenceDbModelDao != null) {
      return _sentenceDbModelDao;
    } else {
      synchronized(this) {
        if(_sentenceDbModelDao == null) {
          _sentenceDbModelDao = new SentenceDbModelDao_Impl(this);
        }
        return _sentenceDbModelDao;
      }
    }
  }
}
