/*
 * Shows an opt-in terms page in a WebView and records the user's agreement. The Optin arrives as
 * an intent extra on first launch, or from saved state after recreation, and is saved again in
 * onSaveInstanceState. Its url drives the header and the WebView load. Its version goes to the
 * presenter when the agree button is tapped, after which the activity returns RESULT_OK and
 * finishes. The presenter is attached in onCreate and detached in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityTermsBinding
import jp.co.draratro.swish.event.ScrollEventListener
import jp.co.draratro.swish.model.config.Optin
import jp.co.draratro.swish.ui.presenter.TermsPresenter

import org.koin.android.ext.android.inject

class TermsActivity : BaseActivity<ActivityTermsBinding>(true) {

    private val presenter: TermsPresenter by inject()

    /**
     * The launching intent must carry an Optin under EXTRA_ITEM; without it this stays unset, and
     * reading it later in onCreate throws.
     */
    private lateinit var optin: Optin

    /**
     * Records whether the scroll listener last collapsed the app bar; it starts false, so the
     * first scrollDown does nothing and the first scrollUp collapses the bar.
     */
    private var textVisible = false

    override fun getLayoutId(): Int
        = R.layout.activity_terms

    override fun applyBottomInsets(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        // On recreation the Optin comes back from the bundle. API 33 and later use the typed
        // getter, and older releases use the untyped getter with a safe cast; the final cast
        // throws if the value is null.
        savedInstanceState?.also {
            optin = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_ITEM, Optin::class.java)
            } else {
                it.getParcelable<Parcelable>(EXTRA_ITEM) as? Optin
            }) as Optin
        }
        // The intent is read only on first launch, so a restored value is never overwritten by the
        // extra.
        if (savedInstanceState == null && this.intent.hasExtra(EXTRA_ITEM)) {
            optin = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getParcelableExtra(EXTRA_ITEM, Optin::class.java)
            } else {
                this.intent.getParcelableExtra<Parcelable>(EXTRA_ITEM) as? Optin
            }) as Optin
        }
        this.binding.apply {
            // The root view gets top padding for the status bar and cutout, and the button layout
            // gets bottom padding; returning CONSUMED keeps these insets from reaching child
            // views.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
                val bars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                v.updatePadding(
                    top = bars.top
                )
                termsAgreeButtonLayout.updatePadding(
                    bottom = bars.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
        }
        // The event is tracked and the version passed to the presenter before the result is set,
        // and finish then delivers RESULT_OK to the caller.
        binding.termsAgreeButton.setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.OptinButton)
            presenter.onLoginAgreeClick(optin.version)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }

        setHeaderUrl(optin.url)

        binding.widgetWebView.widgetWebView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            domStorageEnabled = true
            loadsImagesAutomatically = true;
            blockNetworkImage = false;
            cacheMode = WebSettings.LOAD_DEFAULT;
            userAgentString =
                "Mozilla/5.0 (Linux; Android 6.0.1; SM-A300FU Build/MMB29M; wv)" +
                        " AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/77.0.3865.92" +
                        " Mobile Safari/537.36 MySonyApp/3.6.2"
        }

        binding.widgetWebView.widgetWebView.apply {
            setWebViewClient(webViewClient)
            setWebChromeClient(webChromeClient)
            setWebViewScrollListener(webViewScrollListener)
            loadUrl(optin.url)
        }
        binding.widgetWebView.widgetWebView.loadUrl(optin.url)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenA02)
    }

    /**
     * Stores optin so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(EXTRA_ITEM, optin)
        super.onSaveInstanceState(outState)
    }

    private fun setHeaderUrl(url: String?) {
        this.binding.viewWebviewProgress.webviewUrl.setText("")
        if (!url.isNullOrEmpty()) {
            val parsedUrl = Uri.parse(url)
            binding.viewWebviewProgress.webviewUrl.setText(parsedUrl.run { "$scheme://$host" })
            if (parsedUrl.scheme != null && parsedUrl.scheme!!.startsWith("https")) {
                binding.viewWebviewProgress.webviewSslIcon.visibility = View.VISIBLE
            }
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The header is reset from optin.url rather than the url being loaded, so links
            // followed inside the page don't change the shown address.
            setHeaderUrl(optin.url)
            binding.viewWebviewProgress.webviewProgress.visibility = View.VISIBLE
        }

        // An HTTP error hides the progress bar, as a finished page does.
        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }


    /**
     * setExpanded is called only when textVisible flips, so repeated scroll events in one
     * direction don't call it again.
     */
    private val webViewScrollListener = object: ScrollEventListener{
        override fun scrollDown() {
            if (textVisible){
                textVisible = false
                binding.viewWebviewProgress.webviewAppbar.setExpanded(true)
            }
        }

        override fun scrollUp() {
            if (!textVisible) {
                textVisible = true
                binding.viewWebviewProgress.webviewAppbar.setExpanded(false)
            }
        }
    }

    /**
     * The bar tracks load percentage and hides at 100, in addition to onPageFinished hiding it.
     */
    private val webChromeClient =  object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.viewWebviewProgress.webviewProgress.progress = newProgress
            if (newProgress == 100) {
                binding.viewWebviewProgress.webviewProgress.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        const val EXTRA_ITEM = "EXTRA_ITEM"
    }
}
