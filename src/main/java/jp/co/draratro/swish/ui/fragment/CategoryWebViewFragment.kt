/*
 * Shows one configured web page in an embedded WebView, with its own back, forward, share and
 * reload buttons, and decides for each navigation whether the WebView, an external app or the app
 * itself handles it. onViewCreated loads the URL prefix list, attaches the presenter and sets up
 * the WebView before it loads the first page, because the navigation filter and the auth callback
 * depend on both. Page events tint the back and forward buttons from the WebView's history and
 * show or hide the progress bar. A "portalapp" scheme URL with an OTID query value is passed to
 * the presenter, which calls this view's authSuccess to restart MainActivity.
 */
package jp.co.draratro.swish.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone

import com.google.android.material.appbar.AppBarLayout

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentCategoryWebviewBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.contract.CommonWebViewContract
import jp.co.draratro.swish.ui.presenter.CommonWebViewPresenter

import org.koin.android.ext.android.inject

/**
 * Implements the presenter contract's view side, so the presenter can call back into
 * progressUpdate, showError and authSuccess.
 */
class CategoryWebViewFragment : BaseFragment<FragmentCategoryWebviewBinding>(true), CommonWebViewContract.View {

    /**
     * Resolved lazily through Koin, so the presenter is created when onViewCreated first attaches
     * it.
     */
    private val presenter by inject<CommonWebViewPresenter>()
    /**
     * URL prefixes that must open outside the WebView. onViewCreated assigns this before loadUrl,
     * so it is already set when shouldOverrideUrlLoading first reads it.
     */
    private lateinit var mOpenByWebViewUrls: List<String>
    /**
     * When true, onPageStarted paints both arrows disabled and onPageFinished resets the flag and
     * wipes the WebView history, so the loaded page becomes the first entry.
     */
    private var clearHistory = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_webview
    }

    /*
       -----------------------------------------
           Method calling to launch the external app
       -----------------------------------------
    */
    private fun launchBrowser(uri: Uri) {
        // ACTION_VIEW lets the system pick a browser or another app for the URI. startActivity
        // throws ActivityNotFoundException when nothing can handle it.
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The host activity must be a BaseActivity for the cast to succeed. If the fragment is
            // detached, no dialog is shown.
            activity?.let {
                // アプリが存在しない場合はダイアログを表示
                (it as BaseActivity<*>).showCommonDialog(
                    parentFragmentManager,
                    it,
                    getString(R.string.dialog_node_title_app_none),
                    getString(R.string.dialog_node_message_app_none),
                    getString(R.string.dialog_action_ok)
                )
            }
        }
    }

    /*
        -----------------------------------------
            Lifecycle
        -----------------------------------------
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // AppBarLayoutを非表示
        activity?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.isGone = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 戻るキーでWebViewの履歴を戻る
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // A system back press first steps back through the WebView history, and finishes the
            // whole activity once there is none. Because the callback is bound to
            // viewLifecycleOwner, it is removed when the view is destroyed.
            override fun handleOnBackPressed() {
                // WebViewのバック制御
                if (binding.widgetWebView.widgetWebView.canGoBack()) {
                    binding.widgetWebView.widgetWebView.goBack()
                } else {
                    requireActivity().finish()
                }
            }
        })

        // The listener replaces the layout's own inset handling and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.webviewLayout) { view, windowInsets ->
            windowInsets
        }
        // authSuccess reports back to this view
        presenter.attach(this)
        // Read from the stored config, which shouldOverrideUrlLoading checks with startsWith on
        // the full URL string.
        mOpenByWebViewUrls =
            ConfigHelper.getOpenByWebviewUrls(BaseApp.instance.presenter.sharedPref)
        // WebViewの SSL通信エラー表示エリア
        binding.viewWebviewProgress.webviewSslLayout.visibility = View.GONE
        showBackMenu(false)
        // バックボタンのリスナー登録
        binding.webviewBackward.setOnClickListener(clickListener)
        // 進むボタンのリスナー登録
        binding.webviewForward.setOnClickListener(clickListener)
        // シェアボタンのリスナー登録
        binding.webviewShare.setOnClickListener(clickListener)
        // リロードボタンのリスナー登録
        binding.webviewRefresh.setOnClickListener(clickListener)
        // サードパーティCookieを許可
        val cookieManager = CookieManager.getInstance()
        // The third-party cookie setting applies per WebView, so it is set on this instance before
        // any page loads.
        cookieManager.setAcceptThirdPartyCookies(binding.widgetWebView.widgetWebView, true)
        binding.widgetWebView.widgetWebView.run {
            settings.run {
                javaScriptEnabled = true
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                allowFileAccess = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                // LOAD_DEFAULT uses cached responses only as the HTTP cache headers allow.
                cacheMode = WebSettings.LOAD_DEFAULT
                // WebViewのUser-agentに専用情報を追加させる
                userAgentString = userAgentString + " PortalApp/3.6.2"
            }

            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            }
            // WebViewのリスナーをセット
            webViewClient = this@CategoryWebViewFragment.webViewClient
            // WebViewChromeのリスナーをセット
            webChromeClient = this@CategoryWebViewFragment.webChromeClient
        }

        // 関連リンク１のロード
        binding.widgetWebView.widgetWebView.loadUrl(
            ConfigHelper.getLink(
                BaseApp.instance.presenter.sharedPref,
                "KEY_CONFIG_RELATED_LINK1"
            )
                .url
        )

    }

    // WebViewClientクライアント
    private val webViewClient: WebViewClient =
        object : WebViewClient() {
            // 画面描画完了
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hides the progress bar even if the progress callback never reached 100.
                super.onPageFinished(view, url)
                // プログレス非表示
                binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
                // Clearing only after the page finishes keeps the newly loaded page and drops
                // everything before it.
                if (clearHistory) {
                    clearHistory = false
                    view?.clearHistory()
                }
                // Skipped after the fragment is detached, when there is no context for looking up
                // the tint colours.
                if(isAdded) {
                    context?.let {
                        // The `true ===` comparison treats a null view like a false answer, so the
                        // disabled tint is used.
                        binding.webviewBackward.imageTintList = if (true === view?.canGoBack()) {
                            ContextCompat.getColorStateList(it, R.color.bg_webview_color_anable)
                        } else {
                            ContextCompat.getColorStateList(it, R.color.bg_webview_color_disable)
                        }

                        binding.webviewForward.imageTintList =
                            if (true === view?.canGoForward()) {
                                ContextCompat.getColorStateList(it, R.color.bg_webview_color_anable)
                            } else {
                                ContextCompat.getColorStateList(it, R.color.bg_webview_color_disable)
                            }

                    }
                }
            }

            // 画面描画開始
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Runs before loading begins, so the arrows reflect the history before this page
                // is added to it.
                super.onPageStarted(view, url, favicon)
                // プログレス表示
                binding.viewWebviewProgress.webviewProgress.visibility = View.VISIBLE
                if (clearHistory) {
                    // A null view makes checkBack paint both arrows disabled, matching the empty
                    // history the flag will leave.
                    checkBack(null)
                } else {
                    if(isAdded){
                        context?.let {
                            binding.webviewBackward.imageTintList = if (true === view?.canGoBack()) {
                                ContextCompat.getColorStateList(it, R.color.bg_webview_color_anable)
                            } else {
                                ContextCompat.getColorStateList(it, R.color.bg_webview_color_disable)
                            }

                            binding.webviewForward.imageTintList =
                                if (true === view?.canGoForward()) {
                                    ContextCompat.getColorStateList(it, R.color.bg_webview_color_anable)
                                } else {
                                    ContextCompat.getColorStateList(it, R.color.bg_webview_color_disable)
                                }

                        }
                    }
                }
            }

            // ページエラー発生
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // プログレス非表示
                binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
                // WebView reports HTTP errors for any resource on the page, so an error on a
                // subresource also hides the progress bar.
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // URLスキーム処理
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true cancels the load, so a request without a request object goes
                // nowhere.
                val uri = request?.url ?: return true
                // UrlはBrowserで開く
                if (uri.toString().startsWith("https://events.example/Academy/pageAcademyEventDetail")
                    || uri.toString().contains("openExternalBrowser=1")
                    || mOpenByWebViewUrls.any { uri.toString().startsWith(it) }
                ) {
                    launchBrowser(uri)
                    return true
                }

                // The host must equal one of the two store hosts exactly, so a subdomain of either
                // stays in the WebView.
                val host = uri.host
                // ストア系のURLは外部ブラウザで開く
                if (host != null && (host.contentEquals("shop.example") || host.contentEquals(
                        "play.google.com"
                    ))
                ) {
                    launchBrowser(uri)
                    return true
                }

                // Only the "portalapp" scheme is intercepted here. Every other scheme that passes
                // the earlier tests returns false and loads in the WebView.
                val scheme = uri.scheme
                when (scheme) {
                    "portalapp" -> {
                        // Cookieを保存する
                        CookieManager.getInstance().flush()
                        // URL parsing from backend server
                        when (uri.host) {
                            "user" -> {
                                // Only "0000" continues to the path checks. Any other value, or a
                                // missing stcd, goes to close(false) and the load is cancelled.
                                val stcd = uri.getQueryParameter("stcd")
                                when (stcd) {
                                    "0000" -> {
                                        // A path other than the two callbacks does nothing, and
                                        // the load is still cancelled by the return true below.
                                        when (uri.path) {
                                            "/auth/callback" -> {
                                                // The OTID is handed to the presenter, which later
                                                // calls authSuccess on this fragment. An empty or
                                                // missing OTID is ignored.
                                                val otid = uri.getQueryParameter("OTID")
                                                // 認証処理
                                                if (!otid.isNullOrEmpty() && otid.isNotEmpty()) {
                                                    presenter.authSuccess(otid)
                                                }
                                            }

                                            "/signup/callback" -> {
                                                // Passes the same portalapp URI to ACTION_VIEW, so
                                                // another app must register that scheme, or the "app
                                                // none" dialog appears.
                                                launchBrowser(uri)
                                            }
                                        }
                                    }
                                    else -> {
                                        close(false)
                                        return true
                                    }
                                }
                            }
                            else -> return false

                        }
                        // Every "user" host case ends here, so the WebView never tries to load a
                        // portalapp URL itself.
                        return true
                    }
                }
                return false
            }
        }

    // WebViewChromeClientクライアント
    private val webChromeClient: WebChromeClient =
        object : WebChromeClient() {
            // The bar's progress follows the page's progress value of 0–100, and at exactly 100
            // the bar is hidden.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // プログレスステータス
                binding.viewWebviewProgress.webviewProgress.progress = newProgress
                // プログレスが100かチェックして非表示
                if (newProgress == 100) {
                    binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
                }
            }
        }

    /*
       -----------------------------------------
           CommonWebView Contract
       -----------------------------------------
    */
    override fun progressUpdate(isShow: Boolean) {
        // Shows or hides the progress overlay when the presenter calls this view method.
        binding.progressWrapper.progressUpdate(isShow)
    }

    override fun showError(statusCode: Int, message: String?) {
        // The dialog is posted to the UI thread, and is dropped when the fragment has no activity
        // at the time of the call.
        activity?.runOnUiThread {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                statusCode,
                message,
                null
            )
        }
    }

    /**
     * ページのタイトル
     */
    override fun pageTitle(): String {
        // This view has no page title, so it returns an empty string.
        return ""
    }

    /**
     * click listener インスタンス化
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            // 戻る
            R.id.webview_backward -> {
                // The toolbar back button only moves within the WebView history and never closes
                // the screen, unlike the system back press.
                if (binding.widgetWebView.widgetWebView.canGoBack()) {
                    binding.widgetWebView.widgetWebView.goBack()
                }
            }

            // 進む
            R.id.webview_forward -> {
                if (binding.widgetWebView.widgetWebView.canGoForward()) {
                    binding.widgetWebView.widgetWebView.goForward()
                }
            }

            // 共有
            R.id.webview_share -> {
                // Shares the current page URL as plain text. If nothing has loaded yet, the URL
                // extra is null.
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        binding.widgetWebView.widgetWebView.url
                    )

                // 共有先の選択画面を起動
                val chooserIntent = Intent.createChooser(
                    intent, ""
                ).apply {
                    // NEW_TASK lets the chooser start whatever task the activity context is in.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                startActivity(chooserIntent)
            }

            // リロード
            R.id.webview_refresh -> {
                // Reloads the current page, which fires onPageStarted and onPageFinished again and
                // re-tints the arrows.
                binding.widgetWebView.widgetWebView.reload()
            }
        }
    }

    override fun authSuccess() {
        // Acts only once the presenter holds a non-empty ccid after authentication, and returns
        // early if the fragment has already been detached.
        if (presenter.ccid.isNotEmpty()) {
            if (!isAdded) return
            // CLEAR_TASK together with NEW_TASK empties the task, so MainActivity becomes its only
            // activity.
            val intent =
                Intent(requireActivity(), MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // Finishing the host explicitly ends it right away, in addition to the cleared task.
            requireActivity().finish()
        }
    }

    /**
     * 戻る・進むボタンの色を更新する
     *
     * @param webview 履歴を確認するWebView（nullの場合は両方無効色）
     */
    private fun checkBack(webview: WebView?) {
        // For example, checkBack(null) evaluates `true === null` as false for both arrows, so both
        // get the disabled tint.
        if(isAdded){
            context?.let {
                binding.webviewBackward.imageTintList = if (true === webview?.canGoBack()) {
                    ContextCompat.getColorStateList(it, R.color.bg_webview_color_anable)
                } else {
                    ContextCompat.getColorStateList(it, R.color.bg_webview_color_disable)
                }

                binding.webviewForward.imageTintList =
                    if (true === webview?.canGoForward()) {
                        ContextCompat.getColorStateList(it, R.color.bg_webview_color_anable)
                    } else {
                        ContextCompat.getColorStateList(it, R.color.bg_webview_color_disable)
                    }

            }
        }
    }

}
