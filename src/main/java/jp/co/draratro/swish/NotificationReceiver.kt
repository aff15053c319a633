/*
 * Chooses the activity Intent to open for a notification from its id, notice flag, optional URL
 * and whether it came from the system tray. With no URL outside the system tray, it opens the
 * launcher MainActivity or the notice screen. Otherwise it routes on the URL scheme to
 * MainActivity, CommonWebViewActivity or an external ACTION_VIEW handler.
 */
package jp.co.draratro.swish

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.NoticeViewActivity

object NotificationReceiver {

    @JvmStatic
    fun getNotificationIntent(context: Context, id: Long, hasNotice: Boolean, url: String?, isSystemTray: Boolean): Intent {
        // A null or empty url from the system tray still takes the URL branch, where Uri.parse of
        // an empty string has no scheme and falls to the MainActivity default.
        return if (url.isNullOrEmpty() && !isSystemTray) {
            // When hasNotice is true the app is simply launched; when false the notice screen
            // opens in a fresh task with id as EXTRA_ITEM.
            if (hasNotice) {
                Intent(context, MainActivity::class.java).apply {
                    action = Intent.ACTION_MAIN
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
            } else {
                Intent(context, NoticeViewActivity::class.java).apply {
                    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                    // FLAG_ACTIVITY_NEW_TASK, which is also needed to start an activity from a
                    // non-activity context.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("EXTRA_ITEM", id)
                }
            }
        } else {
            val uri = Uri.parse(url.orEmpty())
            when (uri.scheme) {
                "mysony" -> {
                    if (uri.host == "link") {
                        // Example: type=1 with a url parameter gives MainActivity whose data is
                        // the decoded url parameter; a missing type or any other value goes to the
                        // else branch.
                        when (uri.getQueryParameter("type")) {
                            "1" -> {
                                if (!uri.getQueryParameter("url").isNullOrEmpty()) {
                                    Intent(context, MainActivity::class.java).apply {
                                        data = Uri.parse(uri.getQueryParameter("url"))
                                        action = Intent.ACTION_MAIN
                                        putExtra("EXTRA_IS_OPEN_BY_BROWER", true)
                                        addCategory(Intent.CATEGORY_LAUNCHER)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                } else {
                                    Intent(context, MainActivity::class.java).apply {
                                        action = Intent.ACTION_MAIN
                                        addCategory(Intent.CATEGORY_LAUNCHER)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                }
                            }
                            else -> {
                                if (!uri.getQueryParameter("url").isNullOrEmpty()) {
                                    // Here the whole mysony URI is passed as data, not the inner
                                    // url parameter, so the web view activity receives the link
                                    // with its full query.
                                    Intent(context, CommonWebViewActivity::class.java).apply {
                                        data = uri
                                        putExtra("EXTRA_PARENT_NAME", "MainActivity")
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                } else {
                                    Intent(context, MainActivity::class.java).apply {
                                        action = Intent.ACTION_MAIN
                                        addCategory(Intent.CATEGORY_LAUNCHER)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                }
                            }
                        }
                    } else {
                        // Other mysony hosts are handed to whatever app the system resolves for
                        // the URI.
                        Intent(Intent.ACTION_VIEW).apply {
                            data = uri
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
                }
                "http", "https" -> {
                    // http and https links go to the in-app web view as EXTRA_URL rather than as
                    // Intent data.
                    Intent(context, CommonWebViewActivity::class.java).apply {
                        putExtra("EXTRA_URL", uri.toString())
                        putExtra("EXTRA_PARENT_NAME", "MainActivity")
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                else -> {
                    Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            }
        }.also {
            // This is added after the when, so every branch carries the notice id, including the
            // notice screen that also has it as EXTRA_ITEM.
            it.putExtra("EXTRA_NOTICE_ID", id)
        }
    }
}
