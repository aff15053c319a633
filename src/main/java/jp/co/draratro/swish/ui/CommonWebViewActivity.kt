/*
 * Shows web content full-screen inside the app: a remote URL or a local HTML path arrives through
 * intent extras, saved state, or a "link" deep link, and handleView loads it into the embedded
 * WebView. Every navigation passes through handleUrl. Some URLs go to an external app, some close
 * the screen, and custom-scheme sign-in callbacks go to the injected presenter, which answers
 * through the contract's View methods. The fields mUrl, localHtmlPath, javascriptString and page
 * are shared state. handleIntent or the saved Bundle fills them before handleView reads them, and
 * onSaveInstanceState writes them back under the same keys. A toolbar, a collapsing header showing
 * scheme and host, screen tracking by page type, and a bridge from the page's file input to the
 * system content picker complete the screen.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.updatePadding

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityCommonWebViewBinding
import jp.co.draratro.swish.event.ScrollEventListener
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.contract.CommonWebViewContract
import jp.co.draratro.swish.ui.presenter.CommonWebViewPresenter

import org.koin.android.ext.android.inject

/**
 * The presenter is attached in onCreate and detached in onDestroy, so the View callbacks below
 * (showError, progressUpdate, authSuccess) only matter between those two calls.
 */
class CommonWebViewActivity : BaseActivity<ActivityCommonWebViewBinding>(true), CommonWebViewContract.View {
    override fun getLayoutId(): Int = R.layout.activity_common_web_view

    override fun showError(code: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, code, message, null)
    }

    /**
     * Koin resolves this lazily on first access, and the next initializer reads it during
     * construction, so resolution happens when the instance is created, before attach.
     */
    private val presenter: CommonWebViewPresenter by inject()
    /**
     * Read once, at construction, from the presenter's preferences, so a config change made later
     * does not affect an open screen; handleUrl treats each entry as a URL prefix.
     */
    private val mOpenByWebViewUrls: List<String> = ConfigHelper.getOpenByWebviewUrls(presenter.sharedPref)
    /**
     * Holds at most one pending file-input request from the page; it is answered with a result or
     * null and then cleared, so the page's input can open again.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * An empty value means no web URL; it also decides how onJsConfirm behaves.
     */
    private var mUrl: String = ""
    /**
     * When non-empty this takes precedence over mUrl in handleView.
     */
    private var localHtmlPath: String? = null
    /**
     * Loaded once after a page finishes and then cleared, so it never runs again on later pages.
     */
    private var javascriptString: String? = null
    /**
     * Selects the tracking event in onResume and the toolbar layout in handleView; LINK is the
     * value a deep link forces.
     */
    private var page: PageType = PageType.LINK
    private var product: String = ""
    /**
     * Only the exact value "MainActivity" changes what close does.
     */
    private var parentName: String = ""
    /**
     * True while the app bar is collapsed; scroll callbacks change the app bar only when this
     * flips.
     */
    private var textVisible: Boolean = false

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * STARTED, as the Activity Result API requires.
     */
    private val chooserIntent =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                // Only the single data URI is read, so a multi-selection in clipData is not passed
                // on; any result other than OK, including a cancel, sends null.
                if (it?.resultCode == Activity.RESULT_OK) {
                    val uri = it.data?.data
                    // An OK result without a data URI also yields null, so the page sees the same
                    // outcome as a cancel.
                    val uris = if (uri != null) {
                        arrayOf(uri)
                    } else {
                        null
                    }
                    mFilePathCallback?.onReceiveValue(uris)
                    mFilePathCallback = null
                } else {
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                }
            },
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super so the slide-up enter animation applies; the finish override plays the
        // matching slide-down.
        overridePendingTransition(R.anim.slide_up, R.anim.stay)
        super.onCreate(savedInstanceState)
        // Attached before the load, because handleView can reach handleUrl, which calls the
        // presenter.
        presenter.attach(this)
        // On recreation the Bundle wins and the intent is ignored, so a notice is not marked read
        // again and a deep link is not re-parsed after rotation.
        savedInstanceState?.let {
            mUrl = it.getString(EXTRA_URL, "")
            localHtmlPath = it.getString(EXTRA_HTML_PATH, null)
            javascriptString = it.getString(EXTRA_JAVASCRIPT, null)
            // API 33 and above use the typed getSerializable; older levels use the deprecated
            // untyped call with a safe cast.
            page = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_WEB_PAGE, PageType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(EXTRA_WEB_PAGE) as? PageType
                }
            ) as PageType
            parentName = it.getString(EXTRA_PARENT_NAME, "")
            product = it.getString(EXTRA_ITEM, "")
        } ?: run {
            handleIntent(intent)
        }
        // All five buttons share one listener that branches on the view id.
        binding.webviewBackward.setOnClickListener(clickListener)
        binding.webviewForward.setOnClickListener(clickListener)
        binding.webviewShare.setOnClickListener(clickListener)
        binding.webviewRefresh.setOnClickListener(clickListener)
        binding.webviewClose.setOnClickListener(clickListener)
        // Third-party cookies are enabled on this WebView instance only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.widgetWebView.widgetWebView, true)
        binding.widgetWebView.widgetWebView.apply {
            val settings = this.settings
            // JavaScriptを許可する
            settings.javaScriptEnabled = true
            // ファイルアクセスを許可する
            settings.allowFileAccess = true
            // WebViewで表示するWebページの読み込みモードを設定するためのメソッド
            settings.loadWithOverviewMode = true
            // WebView に WebView コントロールをロードする HTML のレイアウトが含まれている場合に wide viewport（十分な幅）をサポートする
            settings.useWideViewPort = true
            // DOM Storageを有効にする
            settings.domStorageEnabled = true
            // ファイルアクセスを許可する
            settings.allowFileAccess = true
            // WebView に自動的に表示されるように画像ロードをセットする
            settings.loadsImagesAutomatically = true
            // ネットワーク上のイメージリソースをロードするかどうかを設定する
            settings.blockNetworkImage = false
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // 既存のユーザーエージェントの末尾にアプリ名とバージョンを追加する
            val userAgent = settings.userAgentString
            settings.userAgentString = "$userAgent MySonyApp/3.6.2"

            // A download URL is handed to whichever app handles ACTION_VIEW for it; the WebView
            // itself does not download.
            this.setDownloadListener { url, _, _, _, _ ->
                val downloadIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(downloadIntent)
            }

            // The labelled this is needed because, inside apply, a bare webViewClient would refer
            // to the WebView's own property.
            this.webViewClient = this@CommonWebViewActivity.webViewClient
            this.webChromeClient = this@CommonWebViewActivity.webChromeClient
            this.setWebViewScrollListener(webViewScrollListener)
        }
        // Runs after the clients are installed, so the first load already goes through
        // shouldOverrideUrlLoading and the progress callbacks.
        handleView()
    }

    /**
     * A new intent delivered to this instance overwrites only the fields whose extras are present,
     * then reloads through handleView.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        handleView()
    }

    private fun handleIntent(intent: Intent) {
        // hasExtra guards the read, so 0 is returned only when the extra exists but is not a long.
        if (intent.hasExtra(EXTRA_NOTICE_ID)) {
            val noticeId = intent.getLongExtra(EXTRA_NOTICE_ID, 0)
            BaseApp.getInstance().presenter.updateRead(noticeId)
        }

        // Each field below changes only if its extra is present, so values from an earlier intent
        // survive an onNewIntent without them.
        if (intent.hasExtra(EXTRA_URL)) {
            mUrl = intent.getStringExtra(EXTRA_URL) ?: ""
        }

        if (intent.hasExtra(EXTRA_HTML_PATH)) {
            localHtmlPath = intent.getStringExtra(EXTRA_HTML_PATH)
        }

        if (intent.hasExtra(EXTRA_JAVASCRIPT)) {
            javascriptString = intent.getStringExtra(EXTRA_JAVASCRIPT)
        }

        if (intent.hasExtra(EXTRA_WEB_PAGE)) {
            page = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(EXTRA_WEB_PAGE, PageType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(EXTRA_WEB_PAGE) as? PageType
                }
            ) as PageType
        }

        if (intent.hasExtra(EXTRA_ITEM)) {
            product = intent.getStringExtra(EXTRA_ITEM) ?: ""
        }

        if (intent.hasExtra(EXTRA_PARENT_NAME)) {
            parentName = intent.getStringExtra(EXTRA_PARENT_NAME) ?: ""
        }

        // アプリ間リンク
        intent.data?.let {
            mUrl =
                if (it.host == HOST_LINK) {
                    val linkUrl = it.getQueryParameter(PARAM_URL)
                    if (linkUrl != null && isWebUrl(linkUrl)) linkUrl else ""
                } else {
                    ""
                }
            // A deep link always resets page, so no sign-in toolbar rules or page-specific
            // tracking apply to it.
            page = PageType.LINK
        }
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme ?: return false
        return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
    }

    /**
     * Runs on every resume, including a return from the file picker or an external app, so the
     * screen event repeats each time; page types without a branch send nothing.
     */
    override fun onResume() {
        super.onResume()
        when (page) {
            PageType.SIGN_IN -> {
                TrackingEvent.ScreenAW01
            }
            PageType.SIGN_UP -> {
                TrackingEvent.ScreenAW02
            }
            PageType.HELP_GUIDE -> {
                TrackingEvent.ScreenCW01(product)
            }
            PageType.USE_GUIDE -> {
                TrackingEvent.ScreenCW02(product)
            }
            PageType.MY_PAGE -> {
                TrackingEvent.ScreenEW01
            }
            PageType.AC_SET -> {
                TrackingEvent.ScreenEW02
            }
            PageType.AC_EMAIL -> {
                TrackingEvent.ScreenEW03
            }
            PageType.AC_RECEIVE -> {
                TrackingEvent.ScreenEW04
            }
            PageType.AC_PASS -> {
                TrackingEvent.ScreenEW05
            }
            PageType.AC_HISTORY -> {
                TrackingEvent.ScreenEW06
            }
            PageType.AC_LINE -> {
                TrackingEvent.ScreenEW07
            }
            else -> null
        }?.let {
            TrackingManager.trackingScreen(it)
        }
    }

    /**
     * Uses the same keys that onCreate restores from; page is stored as a Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_URL, mUrl)
        outState.putString(EXTRA_HTML_PATH, localHtmlPath)
        outState.putString(EXTRA_JAVASCRIPT, javascriptString)
        outState.putSerializable(EXTRA_WEB_PAGE, page)
        outState.putString(EXTRA_ITEM, product)
        outState.putString(EXTRA_PARENT_NAME, parentName)
        super.onSaveInstanceState(outState)
    }

    /**
     * Also runs from onNewIntent; each call replaces the inset listeners rather than adding more.
     */
    private fun handleView() {
        binding.webviewLayout.apply {
            // Pads the header by the status bar height and returns the insets unconsumed, so child
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                view.updatePadding(top = insets.getInsets(Type.statusBars()).top)
                insets
            }
        }
        binding.webviewActionLayout.apply {
            // Pads the bottom toolbar by the navigation bar height.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                view.updatePadding(bottom = insets.getInsets(Type.navigationBars()).bottom)
                insets
            }
        }
        // Fills the header before loading starts; onPageStarted refreshes it for each later page.
        setHeaderUrl(mUrl)
        when (page) {
            PageType.SIGN_IN -> {
                // INVISIBLE keeps the space the buttons take, so the close button does not shift;
                // only close stays usable on sign-in and sign-up.
                binding.webviewBackward.visibility = View.INVISIBLE
                binding.webviewForward.visibility = View.INVISIBLE
                binding.webviewShare.visibility = View.INVISIBLE
                binding.webviewRefresh.visibility = View.INVISIBLE
            }
            PageType.SIGN_UP -> {
                binding.webviewBackward.visibility = View.INVISIBLE
                binding.webviewForward.visibility = View.INVISIBLE
                binding.webviewShare.visibility = View.INVISIBLE
                binding.webviewRefresh.visibility = View.INVISIBLE
            }
            else -> {
                Unit
            }
        }
        // ローカルHTMLの指定有無で表示方法を切り替える
        if (localHtmlPath.isNullOrEmpty()) {
            // Web表示の場合
            val uri = Uri.parse(mUrl)

            // アプリ内で開かないURLの場合は画面を閉じる
            if (handleUrl(uri)) {
                finish()
            } else {
                binding.widgetWebView.widgetWebView.loadUrl(mUrl)
            }
        } else {
            // The local path is passed to loadUrl as-is.
            binding.widgetWebView.widgetWebView.loadUrl(localHtmlPath ?: return)
        }
    }

    /**
     * Called by the presenter to show or hide the progress overlay.
     */
    override fun progressUpdate(isUpdating: Boolean) {
        binding.progressWrapper.progressUpdate(isUpdating)
    }

    private val clickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.webview_backward -> {
                    val list = binding.widgetWebView.widgetWebView.copyBackForwardList()
                    val index = list.currentIndex
                    if (index > 0) {
                        val backUrl = list.getItemAtIndex(index - 1).url
                        if (backUrl!!.startsWith("file://")) {
                            finish()
                        }
                    }
                    // At the first history entry canGoBack is false, so the button does nothing.
                    if (binding.widgetWebView.widgetWebView.canGoBack()) {
                        binding.widgetWebView.widgetWebView.goBack()
                    }
                }
                R.id.webview_forward -> {
                    if (binding.widgetWebView.widgetWebView.canGoForward()) {
                        binding.widgetWebView.widgetWebView.goForward()
                    }
                }
                R.id.webview_share -> {
                    // Shares the WebView's current URL, not mUrl, so redirects and in-page
                    // navigation are reflected.
                    val intent =
                        Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .putExtra(
                                Intent.EXTRA_TEXT,
                                binding.widgetWebView.widgetWebView.url,
                            )
                    // The chooser title is empty.
                    val dialog = Intent.createChooser(intent, "")
                    dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(dialog)
                }
                R.id.webview_refresh -> {
                    binding.widgetWebView.widgetWebView.reload()
                }
                R.id.webview_close -> {
                    close()
                }
            }
        }

    /**
     * Scrolling up collapses the app bar and scrolling down expands it; the flag keeps repeated
     * scroll events from calling setExpanded again.
     */
    private val webViewScrollListener: ScrollEventListener =
        object : ScrollEventListener {
            override fun scrollUp() {
                if (!textVisible) {
                    textVisible = true
                    binding.viewWebviewProgress.webviewAppbar.setExpanded(false)
                }
            }

            override fun scrollDown() {
                if (textVisible) {
                    textVisible = false
                    binding.viewWebviewProgress.webviewAppbar.setExpanded(true)
                }
            }
        }

    private fun setHeaderUrl(urlString: String?) {
        // Resets the header first, so a URL that fails the checks below leaves a blank header
        // rather than the previous site.
        binding.viewWebviewProgress.webviewSslIcon.visibility = View.GONE
        binding.viewWebviewProgress.webviewUrl.text = ""

        if (urlString.isNullOrEmpty()) {
            return
        }

        val uri = Uri.parse(urlString)
        val scheme: String? = uri.scheme
        val host: String? = uri.host

        if (scheme == null || host == null) {
            return
        }

        binding.viewWebviewProgress.webviewUrl.text = "$scheme://$host"

        if (scheme.startsWith("https")) {
            binding.viewWebviewProgress.webviewSslIcon.visibility = View.VISIBLE
        }
    }

    private val webViewClient: WebViewClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: WebResourceRequest?,
            ): Boolean {
                // Returning true cancels the WebView's own load. A null request is blocked, and
                // false lets the WebView load the URL normally.
                return handleUrl(url?.url ?: return true)
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?,
            ) {
                super.onPageStarted(view, url, favicon)
                setHeaderUrl(url)
                binding.viewWebviewProgress.webviewProgress.visibility = View.VISIBLE
                // The tint reflects the history at page start, showing whether each arrow can act;
                // the color resource names are used as they stand.
                val backwardColor =
                    if (view?.canGoBack() == true) {
                        ContextCompat.getColorStateList(applicationContext, R.color.bg_webview_color_anable)
                    } else {
                        ContextCompat.getColorStateList(applicationContext, R.color.bg_webview_color_disable)
                    }
                binding.webviewBackward.imageTintList = backwardColor
                val forwardColor =
                    if (view?.canGoForward() == true) {
                        ContextCompat.getColorStateList(applicationContext, R.color.bg_webview_color_anable)
                    } else {
                        ContextCompat.getColorStateList(applicationContext, R.color.bg_webview_color_disable)
                    }
                binding.webviewForward.imageTintList = forwardColor
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)
                binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
                // Passed to loadUrl after the first finished page, so it acts as a script only in
                // javascript: URL form; clearing it keeps it from running on later pages.
                javascriptString?.let {
                    binding.widgetWebView.widgetWebView.loadUrl(it)
                    javascriptString = null
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                // Only hides the progress bar; WebView also reports HTTP errors for subresources,
                // so the bar can hide before the page finishes.
                binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

    /**
     * Returns true when the URL was handled outside the WebView: the client then cancels the load,
     * and handleView finishes the screen. The first matching rule wins, in this order: event
     * prefix or external-browser key, configured prefixes, store hosts, custom scheme.
     */
    private fun handleUrl(uri: Uri): Boolean {
        val stringUrl = uri.toString()
        // The key is matched anywhere in the URL, query string included.
        if (stringUrl.startsWith(MACADEMY_EVENT_DETAIL_URL) || stringUrl.contains(MACADEMY_EXTERNAL_BROWSER_KEY)) {
            launchBrowser(uri)
            return true
        }

        // 設定で指定されたURLは外部ブラウザで開く
        if (mOpenByWebViewUrls.isNotEmpty()) {
            for (item in mOpenByWebViewUrls) {
                if (stringUrl.startsWith(item)) {
                    launchBrowser(uri)
                    return true
                }
            }
        }

        val host: String? = uri.host
        // Hosts are compared exactly, so subdomains of these hosts do not match.
        if (host != null && (host.contentEquals(STORE_DOMAIN) || host.contentEquals(PLAY_DOMAIN))) {
            launchBrowser(uri)
            return true
        }

        val scheme: String? = uri.scheme
        when (scheme) {
            SCHEME_MYSONY -> {
                // Cookies are flushed to storage before the callback is acted on, so the cookies
                // set during sign-in outlast this screen.
                CookieManager.getInstance().flush()
                when (uri.host) {
                    // Other hosts of this scheme fall through to false, and the WebView tries to
                    // load them itself.
                    HOST_USER -> {
                        val stcd: String? = uri.getQueryParameter(QUERY_STCD)
                        // A missing stcd also takes the else branch and closes the screen.
                        if (stcd == "0000") {
                            when (uri.path) {
                                PATH_AUTH_CALLBACK -> {
                                    val otid: String? = uri.getQueryParameter(QUERY_OTID)
                                    // A missing or empty OTID does nothing, yet true is still
                                    // returned, so the callback URL never loads in the page.
                                    if (!otid.isNullOrEmpty()) {
                                        presenter.authSuccess(otid)
                                    }
                                }
                                PATH_SIGN_CALLBACK -> {
                                    // The sign-up callback is re-sent as an ACTION_VIEW intent to
                                    // whatever activity handles that URI.
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    startActivity(intent)
                                }
                            }
                        } else {
                            // 正常終了以外は画面を閉じる
                            close()
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Tracks success only for the sign-in and sign-up pages; the screen moves on only when the
     * presenter holds a non-empty ccid, and otherwise stays open.
     */
    override fun authSuccess() {
        when (page) {
            PageType.SIGN_IN -> {
                TrackingManager.trackingAction(TrackingEvent.SignInOK)
            }
            PageType.SIGN_UP -> {
                TrackingManager.trackingAction(TrackingEvent.SignUpOK)
            }
            else -> {}
        }
        if (presenter.ccid.isNotEmpty()) {
            // NEW_TASK with CLEAR_TASK replaces the whole task, so Back from MainActivity cannot
            // return to this screen.
            val intent =
                Intent(applicationContext, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    private fun launchBrowser(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app able to open the URI, a dialog explains it, and its button closes the
            // screen.
            showCommonDialog(
                supportFragmentManager,
                this,
                getString(R.string.browser_unavailable_title),
                getString(R.string.browser_unavailable_message),
                getString(R.string.browser_unavailable_button),
                onPositiveClick = { dialogClose() },
            )
        }
    }

    private fun dialogClose() {
        close()
    }

    private val webChromeClient =
        object : WebChromeClient() {
            // A non-empty mUrl returns false and leaves the default WebView dialog in place. With
            // no web URL, the app dialog is used instead: OK confirms and closes the screen,
            // Cancel cancels and dismisses the dialog. Returning true tells the WebView the result
            // is handled here.
            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?,
            ): Boolean {
                if (mUrl.isNotEmpty()) {
                    return false
                } else {
                    showCommonDialog(
                        supportFragmentManager,
                        this@CommonWebViewActivity,
                        "",
                        message ?: "",
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel),
                        onPositiveClick = {
                            result?.confirm()
                            close()
                        },
                        onNegativeClick = {
                            result?.cancel()
                            it?.dismiss()
                        },
                    )
                    return true
                }
            }

            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int,
            ) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100; the bar hides at 100 and again in onPageFinished.
                binding.viewWebviewProgress.webviewProgress.progress = newProgress
                if (newProgress == 100) {
                    binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
                }
            }

            //  ＜input[type="file"]＞の呼び出し
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // A still-pending earlier request is answered with null before being replaced, so
                // it is not left open.
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                }
                mFilePathCallback = filePathCallback

                // The page's accept types and multi-select options in fileChooserParams are not
                // applied; any openable file is offered.
                val intent =
                    Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*")

                // The picked file comes back through the chooserIntent callback, which answers
                // mFilePathCallback.
                chooserIntent.launch(intent)
                return true
            }
        }

    fun close() {
        // When opened from MainActivity, the manifest parent is brought to the front instead of
        // being recreated; any other caller simply finishes.
        if (parentName == "MainActivity") {
            val mainIntent = NavUtils.getParentActivityIntent(this)
            mainIntent?.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(mainIntent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Every exit path (close, handleView, authSuccess, the back shortcut) goes through here, so
     * the slide-down exit animation always plays.
     */
    override fun finish() {
        overridePendingTransition(R.anim.stay, R.anim.slide_down)
        super.finish()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        return when (keyCode) {
            // The hardware back key always closes the screen and never steps back in the web
            // history; only the toolbar button does that.
            KeyEvent.KEYCODE_BACK -> {
                close()
                return true
            }
            else -> {
                false
            }
        }
    }

    override fun onDestroy() {
        // Detached before super, so the presenter stops calling into this view while it is torn
        // down.
        presenter.detach()
        super.onDestroy()
    }

    companion object {
        /**
         * These keys serve both as intent extra names and as saved-state keys.
         */
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_HTML_PATH = "EXTRA_HTML_PATH"
        const val EXTRA_JAVASCRIPT = "EXTRA_JAVASCRIPT"
        const val EXTRA_WEB_PAGE = "EXTRA_WEB_PAGE"
        const val EXTRA_ITEM = "EXTRA_ITEM"
        const val EXTRA_PARENT_NAME = "EXTRA_PARENT_NAME"
        const val EXTRA_NOTICE_ID = "EXTRA_NOTICE_ID"

        /**
         * Host and query parameter of the "link" deep link read in handleIntent.
         */
        private const val HOST_LINK = "link"
        private const val PARAM_URL = "url"

        /**
         * Parts of the custom-scheme callback read in handleUrl; getQueryParameter is
         * case-sensitive, so the OTID name must match exactly.
         */
        private const val HOST_USER = "user"
        private const val QUERY_STCD = "stcd"
        private const val PATH_AUTH_CALLBACK = "/auth/callback"
        private const val PATH_SIGN_CALLBACK = "/signup/callback"
        private const val QUERY_OTID = "OTID"
        private const val SCHEME_MYSONY = "mysony"
        /**
         * Compared by exact host equality in handleUrl.
         */
        private const val STORE_DOMAIN = "pur.store.example"
        private const val PLAY_DOMAIN = "play.google.com"
        /**
         * The first is used as a URL prefix and the second as a substring found anywhere in the
         * URL.
         */
        private const val MACADEMY_EVENT_DETAIL_URL = "https://ers.example/Academy/pageAcademyEventDetail"
        private const val MACADEMY_EXTERNAL_BROWSER_KEY = "openExternalBrowser=1"
    }
}
