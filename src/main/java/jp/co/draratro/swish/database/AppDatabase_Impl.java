/*
 * Implements the app's Room database over the file my_sony.db at schema version 3, with the tables
 * master, notices, clips and beacon. Room calls createOpenHelper to open the file. The delegate
 * creates the tables when the file is new, checks the columns found on disk against the expected
 * schema, and on open keeps the connection and starts invalidation tracking on the same four
 * tables. Each DAO accessor builds its object on first use and caches it in a volatile field
 * shared by later callers. A version 2 file is brought up to date by the one auto-migration
 * returned from getAutoMigrations.
 */
package jp.co.draratro.swish.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances stay null until first requested. They are volatile so that a reference
     * written inside the synchronized block is seen by threads taking the unlocked fast path in
     * the accessors.
     */
    public volatile BeaconDao_Impl _beaconDao;
    public volatile ClipDao_Impl _clipDao;
    public volatile MasterDao_Impl _masterDao;
    public volatile NoticeDao_Impl _noticeDao;

    /**
     * Returns the single MasterDao for this database and builds it on the first call. The unlocked
     * null check serves every call after the first. The second check under the lock stops two
     * racing threads from each building an instance, so both receive the same object.
     */
    @Override // jp.co.draratro.swish.database.AppDatabase
    public final MasterDao masterDao() {
        MasterDao masterDao;
        if (this._masterDao != null) {
            return this._masterDao;
        }
        synchronized (this) {
            if (this._masterDao == null) {
                this._masterDao = new MasterDao_Impl(this);
            }
            masterDao = this._masterDao;
        }
        return masterDao;
    }

    /**
     * Uses the same double-checked lazy construction as masterDao, here for the notices DAO.
     */
    @Override // jp.co.draratro.swish.database.AppDatabase
    public final NoticeDao noticeDao() {
        NoticeDao noticeDao;
        if (this._noticeDao != null) {
            return this._noticeDao;
        }
        synchronized (this) {
            if (this._noticeDao == null) {
                this._noticeDao = new NoticeDao_Impl(this);
            }
            noticeDao = this._noticeDao;
        }
        return noticeDao;
    }

    /**
     * Builds and caches the BeaconDao with the same double-checked locking. The instance stored
     * and returned is the BeaconDao_Impl created inside the lock.
     */
    @Override // jp.co.draratro.swish.database.AppDatabase
    public final BeaconDao beaconDao() {
        BeaconDao beaconDao;
        if (this._beaconDao != null) {
            return this._beaconDao;
        }
        synchronized (this) {
            if (this._beaconDao == null) {
                BeaconDao_Impl impl = new BeaconDao_Impl();
                new BeaconInsertionAdapter(this);
                new BeaconDeletionAdapter(this);
                new BeaconUpdateAdapter(this);
                this._beaconDao = impl;
            }
            beaconDao = this._beaconDao;
        }
        return beaconDao;
    }

    /**
     * Builds and caches the ClipDao with double-checked locking. The cached instance is the
     * ClipDao_Impl created inside the lock.
     */
    @Override // jp.co.draratro.swish.database.AppDatabase
    public final ClipDao clipDao() {
        ClipDao clipDao;
        if (this._clipDao != null) {
            return this._clipDao;
        }
        synchronized (this) {
            if (this._clipDao == null) {
                ClipDao_Impl impl = new ClipDao_Impl();
                new ClipInsertionAdapter(this);
                new ClipDeletionAdapter(this);
                new ClipUpdateAdapter(this);
                new DeleteAllClipsStatement(this);
                new DeleteClipStatement(this);
                this._clipDao = impl;
            }
            clipDao = this._clipDao;
        }
        return clipDao;
    }

    /**
     * Room calls this to get the helper that opens the database file. The schema callbacks live in
     * the anonymous RoomOpenHelper.Delegate.
     */
    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 3. RoomOpenHelper uses it to create, validate
        // and open the schema.
        RoomOpenHelper helper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // RoomOpenHelper calls this when the file is new, and IF NOT EXISTS keeps a
                // repeated call from failing. Notices already includes uid here, so a fresh
                // install starts at version 3 without running the 2-to-3 migration.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `master` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER NOT NULL, `middle_category_name` TEXT, `form_name` TEXT, `jan_code` TEXT, `series_name` TEXT, `sale_plan_date` TEXT, `rep_product_flg` INTEGER NOT NULL, `chat_link` TEXT, `support_link` TEXT, `image_path` TEXT, `sub_brand_name_en` TEXT, `sub_brand_name_jp` TEXT, `note_kit_name` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `url` TEXT NOT NULL, `read` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `clips` (`clip` TEXT NOT NULL, PRIMARY KEY(`clip`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `beacon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isIn` INTEGER NOT NULL, `regionId` TEXT NOT NULL, `inTime` INTEGER NOT NULL)");
                // room_master_table stores the identity hash that RoomOpenHelper reads back on
                // later opens. INSERT OR REPLACE on a fixed id keeps it to a single row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd403e8286aca4cbfa2bc8e6de94fd87')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `master`");
                db.execSQL("DROP TABLE IF EXISTS `notices`");
                db.execSQL("DROP TABLE IF EXISTS `clips`");
                db.execSQL("DROP TABLE IF EXISTS `beacon`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection in RoomDatabase's mDatabase field. The invalidation
                // tracker is then set up on that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Checks the tables in the order master, notices, clips, beacon. It returns a failure
            // at the first table whose live structure differs, with the expected and found
            // descriptions in the message. Success comes only after all four match.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(14);
                // Column arguments are name, declared type, not-null flag, primary-key position (1
                // for the key, 0 otherwise), default value and origin flag. For example, id is
                // INTEGER, NOT NULL and first in the primary key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, 1));
                hashMap.put("middle_category_name", new TableInfo.Column("middle_category_name", "TEXT", false, 0, null, 1));
                hashMap.put("form_name", new TableInfo.Column("form_name", "TEXT", false, 0, null, 1));
                hashMap.put("jan_code", new TableInfo.Column("jan_code", "TEXT", false, 0, null, 1));
                hashMap.put("series_name", new TableInfo.Column("series_name", "TEXT", false, 0, null, 1));
                hashMap.put("sale_plan_date", new TableInfo.Column("sale_plan_date", "TEXT", false, 0, null, 1));
                hashMap.put("rep_product_flg", new TableInfo.Column("rep_product_flg", "INTEGER", true, 0, null, 1));
                hashMap.put("chat_link", new TableInfo.Column("chat_link", "TEXT", false, 0, null, 1));
                hashMap.put("support_link", new TableInfo.Column("support_link", "TEXT", false, 0, null, 1));
                hashMap.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
                hashMap.put("sub_brand_name_en", new TableInfo.Column("sub_brand_name_en", "TEXT", false, 0, null, 1));
                hashMap.put("sub_brand_name_jp", new TableInfo.Column("sub_brand_name_jp", "TEXT", false, 0, null, 1));
                hashMap.put("note_kit_name", new TableInfo.Column("note_kit_name", "TEXT", false, 0, null, 1));
                // The foreign-key and index sets are empty, so the table read from disk must have
                // neither for the equality check to pass.
                TableInfo tableInfo = new TableInfo("master", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "master");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "master(jp.co.draratro.swish.model.products.Master).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(7);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Uid is nullable, which matches the column added by the 2-to-3 migration.
                hashMap2.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                hashMap2.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap2.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap2.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("notices", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "notices");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "notices(jp.co.draratro.swish.model.Notice).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(1);
                hashMap3.put("clip", new TableInfo.Column("clip", "TEXT", true, 1, null, 1));
                TableInfo tableInfo3 = new TableInfo("clips", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "clips");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "clips(jp.co.draratro.swish.model.content.Clip).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(4);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("isIn", new TableInfo.Column("isIn", "INTEGER", true, 0, null, 1));
                hashMap4.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 0, null, 1));
                hashMap4.put("inTime", new TableInfo.Column("inTime", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("beacon", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "beacon");
                // Beacon is the last table checked, so here a match returns success directly
                // instead of falling through.
                if (tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "beacon(jp.co.draratro.swish.beacon.BeaconState).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
            }
        }, "bd403e8286aca4cbfa2bc8e6de94fd87", "bd403e8286aca4cbfa2bc8e6de94fd87");
        Context context = databaseConfiguration.context;
        // Opens my_sony.db through the platform SQLite helper, with the Room helper above as its
        // callback.
        return new FrameworkSQLiteOpenHelper(context, "my_sony.db", helper, false, false);
    }

    /**
     * Deletes every row from the four tables but keeps the tables themselves. The assertion
     * rejects calls from the main thread.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs run in one transaction. setTransactionSuccessful is reached only
            // after the last one, and endTransaction in finally commits or rolls back, so a
            // failure part-way leaves every table unchanged.
            beginTransaction();
            db.execSQL("DELETE FROM `master`");
            db.execSQL("DELETE FROM `notices`");
            db.execSQL("DELETE FROM `clips`");
            db.execSQL("DELETE FROM `beacon`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Observers are notified when any of the four tables changes. The two empty maps mean no
        // shadow tables and no views are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "master", "notices", "clips", "beacon");
    }

    /**
     * Each DAO maps to an empty list, so none of them needs a type converter supplied when the
     * database is built.
     */
    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(MasterDao.class, Collections.emptyList());
        hashMap.put(NoticeDao.class, Collections.emptyList());
        hashMap.put(BeaconDao.class, Collections.emptyList());
        hashMap.put(ClipDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration needs a spec instance, which matches the 2-to-3 migration taking none.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The arguments are start and end version. A file at version 2 moves to version 3 by
        // gaining notices.uid. The spec map is not consulted.
        return Arrays.asList(new Migration[]{new AppDatabase_AutoMigration_2_3_Impl(2, 3)});
    }
}
