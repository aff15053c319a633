/*
 * Shows a simpler sign-in screen with only sign-in and sign-up buttons, passing taps to an
 * injected SignInPresenter and recording product-specific analytics actions. The presenter is
 * attached in onViewCreated and detached in onDestroyView, and in between it drives the screen
 * back through setLoading, showMessage and openWebPage.
 */
package jp.co.draratro.swish.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import k8.AnalyticsConstants
import k8.AnalyticsTracker
import org.koin.android.ext.android.inject
import w8.SignInView

class SigninProductFragment : BaseFragment(), SignInView {

    private val presenter: SignInPresenter by inject()

    override fun showMessage(message: String, code: Int) {
        BaseActivity.show(activity, code, message)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_signin_product
    }

    override fun getTitle(): String {
        return ""
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Blocks both buttons while loading; the safe calls make this a no-op once getView returns
     * null, and ContentLoadingProgressBar may delay its show or hide to avoid a brief flash.
     */
    override fun setLoading(isLoading: Boolean) {
        val button = view?.findViewById<Button>(R.id.sign_in)
        button?.isClickable = !isLoading
        val signUp = view?.findViewById<Button>(R.id.sign_up)
        signUp?.isClickable = !isLoading
        when {
            isLoading -> view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
            !isLoading -> view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()
        }
    }

    companion object {

        val TAG = SigninProductFragment::class.java.simpleName
        val instance: SigninProductFragment? = null

    }

    /**
     * Each tap calls the presenter first and then records a fixed analytics action; any other id
     * is ignored.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.sign_in -> {
                presenter.signIn()
                AnalyticsTracker.trackAction(AnalyticsConstants.ProductSignInTap)
            }
            R.id.sign_up -> {
                presenter.signUp()
                AnalyticsTracker.trackAction(AnalyticsConstants.ProductSignUpTap)
            }
        }
    }

    /**
     * Paired with attachView in onViewCreated, and runs before super tears the view down.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        requireView().findViewById<Button>(R.id.sign_in).setOnClickListener(clickListener)
        requireView().findViewById<Button>(R.id.sign_up).setOnClickListener(clickListener)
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
