/*
 * Moves the Room database from schema version 2 to version 3 by adding a nullable uid text column
 * to the notices table.
 */
package jp.co.draratro.swish.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
    public AppDatabase_AutoMigration_2_3_Impl(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(final SupportSQLiteDatabase database) {
        // Rows that already exist in notices get NULL in the new uid column.
        database.execSQL("ALTER TABLE `notices` ADD COLUMN `uid` TEXT DEFAULT NULL");
    }
}
