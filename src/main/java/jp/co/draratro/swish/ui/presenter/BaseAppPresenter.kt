/*
 * Turns an incoming notice into a stored row plus a tappable PendingIntent, and marks stored
 * notices as read. getPendingIntent writes the notice through NoticeDao first so the generated id
 * can travel in the intent extras, then picks the target activity from the URL. updateRead runs
 * its DAO update as a Single kept in the presenter's disposables, so detach cancels it.
 */
package jp.co.draratro.swish.ui.presenter

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.internal.operators.single.SingleFromCallable
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.model.Notice
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.NoticeViewActivity
import jp.co.draratro.swish.util.SharedPreferenceProvider
import java.text.SimpleDateFormat
import java.util.Locale

class BaseAppPresenter constructor(
        val rx: RxService, val sharedPref: SharedPreferenceProvider, val dao: NoticeDao)
    : BasePresenter<Any>() {

    fun getPendingIntent(context: Context,
                         target: String,
                         content: String,
                         url: String,
                         title: String?,
                         sent_date: String?): PendingIntent {
        // A missing sent date falls back to the current time; otherwise the string must match the
        // year-month-day 'T' hour:minute:second pattern from its start, or parse throws
        // ParseException, and it is read in the device's default time zone.
        val sent_time = if (sent_date == null) {
            System.currentTimeMillis()
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.JAPAN).parse(sent_date).time
        }
        // The insert happens before any intent is built, so the notice is stored even if the user
        // never taps it.
        val id = dao.insert(Notice(0, title, sent_time, target, content, url))
        // A titled notice without a URL counts as an image notice. Example: title "Sale" with url
        // "" gives is_image true, so it skips NoticeViewActivity; Uri.parse("") has no scheme and
        // it falls through to the MainActivity launcher branch.
        val is_image = title != null && title.isNotEmpty() && url.isEmpty()
        // The target activity depends on the notice URL's scheme and host
        val intent = if (url.isEmpty() && !is_image) {
            // Only notices with neither a URL nor a title open the in-app notice viewer, which
            // finds the row by the EXTRA_ITEM id.
            Intent(context, NoticeViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("EXTRA_ITEM", id)
            }
        } else {
            val uri = Uri.parse(url)
            when (uri.scheme) {
                "https", "http" -> Intent(context, CommonWebViewActivity::class.java).apply {
                    // Web links open in CommonWebViewActivity, which is told MainActivity is its
                    // parent.
                    putExtra("EXTRA_URL", uri.toString())
                    putExtra("EXTRA_PARENT_NAME", "MainActivity");
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                "mysony" -> when (uri.host) {
                    "link" -> {
                        val type = uri.getQueryParameter("type")
                        val tool_url: String? = uri.getQueryParameter("url")
                        // For the link host the url query parameter decides the destination;
                        // without it the app just starts as if from the launcher.
                        if (tool_url.isNullOrEmpty()) {
                            Intent(context, MainActivity::class.java).apply {
                                action = Intent.ACTION_MAIN
                                addCategory(Intent.CATEGORY_LAUNCHER)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        } else {
                            // Type "1" hands the url to MainActivity as a launcher-style start
                            // flagged as opened from a browser; any other or missing type opens it
                            // in a cleared task instead.
                            if (type == "1") {
                                Intent(context, MainActivity::class.java).apply {
                                    data = Uri.parse(tool_url)
                                    action = Intent.ACTION_MAIN
                                    putExtra("EXTRA_IS_OPEN_BY_BROWER", true)
                                    addCategory(Intent.CATEGORY_LAUNCHER)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            } else {
                                Intent(context, MainActivity::class.java).apply {
                                    data = Uri.parse(tool_url)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            }
                        }
                    }
                    else -> Intent(Intent.ACTION_VIEW).apply {
                        // Other hosts of this scheme go to whatever app handles the URI through
                        // ACTION_VIEW.
                        data = uri
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                else -> Intent(context, MainActivity::class.java).apply {
                    // Any other scheme, including none, just starts the app.
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
        // Every branch carries the notice id, so the opened screen can find the stored row.
        intent.putExtra("EXTRA_NOTICE_ID", id)
        // The request code is the current time cut to its low 32 bits, so each notice gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras unless
        // both land on the same value; FLAG_IMMUTABLE keeps the extras fixed once created.
        return PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Both handlers are empty, so success and failure of the update are ignored; the subscription
     * is only kept so detach can cancel it.
     */
    fun updateRead(item: Long) = launch {
        SingleFromCallable { dao.updateRead(item) }.with(rx).subscribe({
        }, {
        })
    }
}
