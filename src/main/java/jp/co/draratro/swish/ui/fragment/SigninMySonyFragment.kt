/*
 * Shows a sign-in screen that draws a QR code from a stored preference string and routes the
 * sign-in, sign-up and code buttons to a SignInPresenter injected through Koin. onViewCreated
 * attaches this fragment to the presenter, builds the QR bitmap sized to a third of the screen
 * width, and registers one shared click listener, while onDestroyView detaches it again. Tapping
 * the code button swaps the header layouts, and the first header's visibility then decides which
 * analytics action sign-in and sign-up report. Lifecycle data collection starts in onResume and
 * pauses in onPause.
 */
package jp.co.draratro.swish.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.adobe.mobile.Config
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.util.Hashtable
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import k8.AnalyticsConstants
import k8.AnalyticsTracker
import org.koin.android.ext.android.inject
import w8.SignInView

class SigninMySonyFragment : BaseFragment(), SignInView {

    private val presenter: SignInPresenter by inject()

    override fun showMessage(message: String, code: Int) {
        BaseActivity.show(activity, code, message)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_signin_mysony
    }

    override fun getTitle(): String {
        return ""
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Blocks the three buttons while a request runs and toggles the progress bar; the safe calls
     * make this a no-op once getView returns null, and ContentLoadingProgressBar may delay its
     * show or hide to avoid a brief flash.
     */
    override fun setLoading(isLoading: Boolean) {
        val button = view?.findViewById<Button>(R.id.sign_in)
        button?.isClickable = !isLoading
        val signUp = view?.findViewById<Button>(R.id.sign_up)
        signUp?.isClickable = !isLoading
        val sonyCodeButton = view?.findViewById<Button>(R.id.sony_code_button)
        sonyCodeButton?.isClickable = !isLoading
        when {
            isLoading -> view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
            !isLoading -> view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()
        }
    }

    companion object {

        val TAG = SigninMySonyFragment::class.java.simpleName
        val instance: SigninMySonyFragment? = null

    }

    /**
     * One listener serves all three buttons and dispatches on view id; any other id falls through
     * with no effect.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.sign_in -> {
                presenter.signIn()
                // header1 is only hidden by the code-button branch below, so a non-visible header
                // means the code layout is showing; tapping the code button and then sign-in
                // therefore reports SignInTapWithCode.
                val header1 = requireView().findViewById<TextView>(R.id.fragment_sign_in_header1)
                AnalyticsTracker.trackAction(if (header1.visibility != View.VISIBLE) AnalyticsConstants.SignInTapWithCode else AnalyticsConstants.SignInTap)
            }
            R.id.sign_up -> {
                presenter.signUp()
                val header1 = requireView().findViewById<TextView>(R.id.fragment_sign_in_header1)
                AnalyticsTracker.trackAction(if (header1.visibility != View.VISIBLE) AnalyticsConstants.SignUpTapWithCode else AnalyticsConstants.SignUpTap)
            }
            R.id.sony_code_button -> {
                // Swap the default header for the code header
                requireView().findViewById<TextView>(R.id.fragment_sign_in_header1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.fragment_sign_in_header2).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.fragment_sign_in_footer).visibility = View.GONE
                AnalyticsTracker.trackState(AnalyticsConstants.CodeScreen)
            }
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the pause in onPause so lifecycle data is gathered only while the fragment
        // is resumed; the empty Hashtable adds no context data.
        Config.collectLifecycleData(requireActivity(), Hashtable<String, Any>())
        AnalyticsTracker.trackState(AnalyticsConstants.SignInScreen)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Any failure while reading the preference or building the QR image is caught and printed,
        // so the button listeners below are still registered and the screen stays usable without a
        // code.
        try {
            val preferenceHelper = BaseApp.get().preferceHelper()
            val signInUrl = preferenceHelper.getString("KEY_DEVICE_ID", "")

            // The QR code is a square a third of the screen width wide
            val activity = requireActivity()
            val displaymetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
            // For example, a 1080-pixel-wide display gives a 360x360 image view and a QR request
            // of the same size.
            val thirdWidth = displaymetrics.widthPixels / 3
            val imageView = requireView().findViewById<ImageView>(R.id.fragment_sign_in_id_code)
            val layoutParams = imageView.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = thirdWidth
            layoutParams.height = thirdWidth
            imageView.layoutParams = layoutParams

            val requestManager = Glide.with(requireContext())
            val multiFormatWriter = MultiFormatWriter()
            // Encoder failures that are not WriterException are wrapped as one; either way they
            // end in the outer catch.
            val bitMatrix = try {
                multiFormatWriter.encode(signInUrl, BarcodeFormat.QR_CODE, thirdWidth, thirdWidth, null)
            } catch (e: WriterException) {
                throw e
            } catch (e: Exception) {
                throw WriterException(e)
            }
            val w = bitMatrix.width
            val h = bitMatrix.height

            // Row-major buffer where the pixel at (x, y) sits at y * w + x, so with w = 360 row 2
            // starts at index 720; set matrix bits become black and clear ones white.
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                val offset = y * w
                (0 until w).forEach { x ->
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val srcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            srcBitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            // Glide fits the bitmap inside the same thirdWidth square and shows the placeholder
            // drawable until the load completes; this request skips the memory cache.
            requestManager
                .load(srcBitmap)
                .placeholder(R.drawable.quicknav_tutorial)
                .skipMemoryCache(true)
                .override(thirdWidth, thirdWidth)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(requireView().findViewById<ImageView>(R.id.fragment_sign_in_id_code))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<Button>(R.id.sign_in).setOnClickListener(clickListener)
        requireView().findViewById<Button>(R.id.sign_up).setOnClickListener(clickListener)
        requireView().findViewById<Button>(R.id.sony_code_button).setOnClickListener(clickListener)
    }

    /**
     * Launches CommonWebViewActivity with the URL and page type under the EXTRA_URL and
     * EXTRA_WEB_PAGE keys, and sets the clear-top and clear-task flags.
     */
    override fun openWebPage(url: String, webPageType: PageType) {
        val intent = Intent(requireContext(), CommonWebViewActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("EXTRA_URL", url)
            .putExtra("EXTRA_WEB_PAGE", webPageType)
        startActivity(intent)
    }
}
