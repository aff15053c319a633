/*
 * Feeds push messages to the app's FCM service as Play services would, then checks the posted
 * notification and the stored notice, and drives the app through Host to open them. push builds
 * the message, delivers it on a worker thread, and returns the notification posted under id 1002.
 * off runs Room work off the main thread, and read and noticeId tie a notification to its stored
 * notice. The tests expect a notice opened from its notification to be marked read, a push with a
 * URL to open the web view with it, and the inbox to list notices newest first.
 */
package jp.co.draratro.swish.notice

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.salesforce.FCMReceiver
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.NoticeListActivity
import jp.co.draratro.swish.ui.NoticeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages become notices and notifications; the inbox lists them. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private val backend = Host.backend()
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = BaseApp.instance.presenter.dao

    @After
    fun tearDown() {
        // Resets Remote Config values and stops Koin, so the next test's app can start its own
        // Koin graph.
        FirebaseRemoteConfig.setServerValues(null)
        stopKoin()
    }

    /** Delivers a notification message to the app's FCM service as Play services would. */
    private fun push(title: String, body: String, url: String? = null): Notification {
        // The gcm.n keys make this a notification message with that title and body. The url entry
        // is added only when one is given.
        val message = RemoteMessage.Builder("1234@fcm.googleapis.com")
            .addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", body)
            .apply { if (url != null) addData("url", url) }
            .build()
        // Built through Robolectric so the service is created as the system would create it.
        val service = Robolectric.buildService(FCMReceiver::class.java).create().get()
        off { service.onMessageReceived(message) } // FCM hands messages over on a worker thread
        Thread.sleep(5) // notices are ordered by their receive time
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(1002)
    }

    /** Runs [work] on a worker thread, as Room wants, and returns its result. */
    private fun <T> off(work: () -> T): T {
        var result: Result<T>? = null
        // join returns only after the worker ends, so result is set by then. getOrThrow rethrows
        // the worker's exception on the test thread.
        Thread { result = runCatching(work) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun read(id: Long) = off { dao.select(id).blockingGet().read }

    /**
     * The content intent carries the notice's id; -1 means the extra is missing.
     */
    private fun noticeId(n: Notification) = shadowOf(n.contentIntent).savedIntent.getLongExtra("EXTRA_NOTICE_ID", -1)

    @Test
    fun pushWithoutUrlIsAnUnreadNoticeWhoseNotificationOpensItAndMarksItRead() {
        val host = Host().launch()

        val notification = push("Sale", "Ten percent off")
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ten percent off", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val id = noticeId(notification)
        // A freshly received notice starts unread.
        assertFalse(read(id))

        // Sending the intent only queues the activity start; settle lets Host start it.
        notification.contentIntent.send()
        host.settle()
        assertTrue(host.foreground is NoticeViewActivity)
        assertTrue(host.texts().containsAll(listOf("Sale", "Ten percent off")))
        assertTrue(read(id))
    }

    @Test
    fun pushWithHttpUrlOpensTheWebViewAndTheInboxListsBothNewestFirst() {
        // Agreeing to the terms and choosing to sign in later reaches MainActivity.
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_later")
        assertTrue(host.foreground is MainActivity)

        push("Sale", "Ten percent off")
        // This push carries an http URL, so its notification opens the web view instead of the
        // notice view.
        val news = push("News", "A new model", "http://127.0.0.1/news")
        news.contentIntent.send()
        host.settle()
        val web = host.foreground as CommonWebViewActivity
        assertEquals("http://127.0.0.1/news", web.intent.getStringExtra("EXTRA_URL"))

        // Back from the web view returns to MainActivity.
        host.back()
        assertTrue(host.foreground is MainActivity)
        host.tap("menu_notice")
        assertTrue(host.foreground is NoticeListActivity)
        val rows = host.view("layout_rv") as RecyclerView
        val titles = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.row_notice_title).text.toString()
        }
        // The row title shows each notice's body. The second push comes first because the notices
        // are ordered newest first.
        assertEquals(listOf("A new model", "Ten percent off"), titles)
    }
}
