/*
 * Exercises NoticeDao against a Room AppDatabase, with the Architecture Components task executor
 * replaced so LiveData and disk work run on the calling thread. listed loads the first ten rows of
 * the paged query. The count LiveData is observed forever to follow the unread count as two
 * notices are inserted, one is marked read, and then all are.
 */
package jp.co.draratro.swish.database

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import org.robolectric.RuntimeEnvironment
import jp.co.draratro.swish.model.Notice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notice store that the inbox and push handling rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticeStoreTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Running IO and main-thread posts inline makes the observer fire right after each write,
        // so unread is current when asserted.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "my_sony.db")
            .allowMainThreadQueries().build()
    }

    @After
    fun close() {
        db.close()
        // Restoring the default delegate keeps the inline executor out of other tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun listed(dao: NoticeDao): List<Notice> =
        (dao.selectList().create() as LimitOffsetDataSource<Notice>).loadRange(0, 10)

    @Test
    fun noticesAreStoredListedNewestFirstAndMarkedRead() {
        val dao = db.noticeDao()
        // An id of 0 leaves the key to Room, and the value insert returns is used as the id.
        val older = dao.insert(Notice(0, null, 1_000, "Sale", "Ten percent off", ""))
        val newer = dao.insert(Notice(0, "u1", 2_000, "News", "A new model", "https://example.test/n"))
        var unread: Int? = null
        dao.count().observeForever { unread = it }

        assertEquals(listOf(newer, older), listed(dao).map { it.id })
        assertEquals(2, unread)

        assertEquals(1, dao.updateRead(older))
        assertTrue(dao.select(older).blockingGet().read)
        assertEquals(1, unread)

        // Returns 2 although one notice was already read, so it updates every row.
        assertEquals(2, dao.updateReadAll())
        assertEquals(0, unread)
        assertTrue(listed(dao).all { it.read })
    }
}
