/*
 * Shows a sign-in screen with a QR code built from the device ID stored in shared preferences,
 * along with sign-in, sign-up and code buttons. The button taps go to SignInPresenter, which
 * reports back through the SignInContract.View methods at the end of the class: progressUpdate,
 * showError and showPage. The code button switches the header and footer, and that visible state
 * picks which tracking event the other buttons send. The presenter is attached in onViewCreated
 * and detached in onDestroyView.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.window.layout.WindowMetricsCalculator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.FragmentSigninMySonyBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.contract.SignInContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.QRCodeManager

import org.koin.android.ext.android.inject

class SigninMySonyFragment : BaseFragment<FragmentSigninMySonyBinding>(true), SignInContract.View {
    private val presenter: SignInPresenter by inject()
    
    override fun getLayoutId(): Int = R.layout.fragment_signin_my_sony


    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        requireActivity()
        TrackingManager.trackingScreen(TrackingEvent.ScreenE05)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init presenter
        presenter.javaClass
        presenter.view = this
        
        // Init view
        try {
            val sharedPref = BaseApp.getInstance().presenter.sharedPref
            // The cast throws if the stored value is not a String, and the catch below then skips
            // the whole QR setup.
            val deviceId = sharedPref.get("", "KEY_DEVICE_ID") as String
            
            //Create QR code
            val barcodeMaxSize = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width() / 3
            binding.fragmentSignInIdCode.apply {
                updateLayoutParams {
                    width = barcodeMaxSize
                    height = barcodeMaxSize
                }
            }
            // The bitmap is sized to barcodeMaxSize, matching the view's layout params, and the
            // error drawable is shown if the load fails.
            Glide.with(requireContext())
                 .asDrawable()
                 .load(QRCodeManager.prepareBarcode(barcodeMaxSize, deviceId))
                 .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                 .error(R.drawable.ic_no_image_placeholder)
                 .skipMemoryCache(true)
                 .override(barcodeMaxSize, barcodeMaxSize)
                 .fitCenter()
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(binding.fragmentSignInIdCode)
        } catch (e: Exception) {
            // Any failure here leaves the QR image unset, but the button listeners below are still
            // registered.
            e.printStackTrace()
        }
        
        // Listener
        binding.signInButton.signIn.setOnClickListener {
            presenter.auth()
            // The header1 check picks the event: E05 while the initial header is showing, and E04
            // after the code button has switched the layout.
            TrackingManager.trackingAction(if (binding.fragmentSignInHeader1.isVisible) TrackingEvent.SignInButtonE05 else TrackingEvent.SignInButtonE04)
        }
        
        binding.signUpButton.signUp.setOnClickListener {
            presenter.signup()
            TrackingManager.trackingAction(if (binding.fragmentSignInHeader1.isVisible) TrackingEvent.SignUpButtonE05 else TrackingEvent.SignUpButtonE04)
        }
        
        binding.sonyCodeButton.setOnClickListener {
            // This switch is one way, because nothing in the class makes header1 or the footer
            // visible again.
            binding.fragmentSignInHeader1.visibility = View.GONE
            binding.fragmentSignInHeader2.visibility = View.VISIBLE
            binding.fragmentSignInFooter.visibility = View.GONE
    
            // The switched layout is tracked as its own screen, E04, as opposed to the ScreenE05
            // sent in onResume.
            TrackingManager.trackingScreen(TrackingEvent.ScreenE04)

        }
    }
    
    override fun pageTitle(): String {
        return ""
    }

    override fun progressUpdate(inProgress: Boolean) {
        // While a request is running, all three buttons ignore taps, so a repeated tap can't start
        // a second auth or signup.
        binding.signInButton.signIn.isClickable = !inProgress
        binding.signUpButton.signUp.isClickable = !inProgress
        binding.sonyCodeButton.isClickable = !inProgress
        binding.progressWrapper.progressUpdate(inProgress)
    }

    override fun showError(errorCode: Int, message: String?) {
        // The activity may already be gone when the presenter reports an error, and in that case
        // the error is dropped. The cast throws if the host activity is not a BaseActivity.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(parentFragmentManager, activity, errorCode, message, null)
        }
    }

    override fun showPage(url: String, pageType: PageType) {
        // The page opens in a Custom Tab, with the page type attached as an intent extra.
        CustomTabUtil.launchCustomTab(url, requireContext()){
            putExtra("EXTRA_WEB_PAGE", pageType)
        }
    }
}
