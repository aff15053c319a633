package jp.co.draratro.swish.custom

import android.app.Activity
import android.webkit.WebView

/**
 * The object that the chat page reaches as `window.Android`. It holds the hosting activity and the
 * chat web view; it offers the page no methods yet.
 */
class JSInterface(val activity: Activity, val webView: WebView)
