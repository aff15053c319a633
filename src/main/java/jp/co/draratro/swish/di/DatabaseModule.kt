package jp.co.draratro.swish.di

import androidx.room.Room
import jp.co.draratro.swish.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's Room database, one for the process, and its DAOs. The DAOs are singles too: each one
 * belongs to the database instance that made it.
 */
val databaseModule = module {

    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "my_sony.db").build() }

    single { get<AppDatabase>().masterDao() }

    single { get<AppDatabase>().noticeDao() }

    single { get<AppDatabase>().clipDao() }

    single { get<AppDatabase>().beaconDao() }
}
