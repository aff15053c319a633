/*
 * Shows a product's support options and opens each one's web page or the repair screen. On view
 * creation it links itself to the injected presenter and reads the chat link from stored config.
 * It then takes the product and its id from the arguments and asks the presenter for the use-guide
 * records of the product's form name. The presenter answers through showUseGuide, which reveals
 * the guide, update and inquiry options and binds their clicks. Every option except guide and
 * update logs a tracking action before starting its target activity.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.RepairActivity
import jp.co.draratro.swish.ui.contract.ProductOptionContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter

import org.koin.android.ext.android.inject

class ProductDetailSupportTagFragment : BaseFragment<androidx.databinding.ViewDataBinding>(false), ProductOptionContract.View {

    override fun getLayoutId(): Int = R.layout.fragment_product_detail_support_tag

    /**
     * Injected by Koin; its view must be set before getUseGuide is called so the result can come
     * back to showUseGuide.
     */
    val presenter: ProductOptionPresenter by inject()
    /**
     * Stays empty when no chat link is configured, which keeps the chat option hidden.
     */
    var chatLink: String = ""
    /**
     * Both are assigned in onViewCreated before any click listener that reads them is bound.
     */
    lateinit var product: Product
    lateinit var productId: String

    override fun onDestroy() {
        // Clears the link set in onViewCreated before the fragment is torn down.
        presenter.detach()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Screen tracking fires on each resume, so returning from an opened web page or the repair
        // screen logs the screen again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenC07)
    }

    override fun pageTitle() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // Must run before showChatOption, which decides the chat option's visibility from this
        // value alone.
        chatLink = ConfigHelper.getLink(BaseApp.instance.preference, "KEY_CHAT_LINK").url

        showChatOption()

        // API 33 added the typed getParcelable overload
        product = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("EXTRA_ITEM", Product::class.java)
        } else {
            // Both branches yield null when the extra is missing, and on older APIs also when it
            // is not a Product; the outer cast to Product then throws, so callers must supply it.
            arguments?.getParcelable<Parcelable>("EXTRA_ITEM") as? Product
        }) as Product
        // When the arguments hold no id, the default gives an empty string, which is then sent in
        // every tracking action.
        productId = arguments?.getString("EXTRA_PRODUCT_ID", "").toString()

        // The form name selects which guide records the presenter loads; the reply arrives in
        // showUseGuide.
        presenter.getUseGuide(product.openFormName)

        // The line option always opens a fixed support url rather than a configured one.
        requireView().findViewById<LinearLayout>(R.id.line_option).setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.ProductRegSupportLink(productId, product.openFormName, getString(R.string.help_line_talk)))
            Intent(context, CommonWebViewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("EXTRA_URL", "https://support.example/line/")
                .let(::startActivity)
        }

        // The listener is bound even when the option is hidden, and it sends chatLink as it stands
        // at click time.
        requireView().findViewById<LinearLayout>(R.id.chat_option).setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.ProductRegSupportLink(productId, product.openFormName, getString(R.string.help_online_chat)))
            Intent(context, CommonWebViewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("EXTRA_URL", chatLink)
                .let(::startActivity)
        }

        requireView().findViewById<LinearLayout>(R.id.repair_option).setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.ProductRegSupportLink(productId, product.openFormName, getString(R.string.help_repair)))
            // Unlike the web options, the repair screen is started with no flags or extras.
            startActivity(Intent(activity, RepairActivity::class.java))
        }
    }

    fun showChatOption() {
        // Only an empty link hides the chat option; any other value, even whitespace, shows it.
        requireView().findViewById<LinearLayout>(R.id.chat_option).visibility = if (chatLink.isEmpty()) View.GONE else View.VISIBLE
    }

    // A repeated record of an already shown category is skipped, and later records are still processed
    override fun showUseGuide(records: List<Records>) {
        // The listeners read the link when clicked, so they open the url assigned last, not the one
        // present when they were bound.
        var guideLink: String? = null
        var updateLink: String? = null
        var questionLink: String? = null
        // Categories are matched exactly; records of any other category, or with a null category,
        // fall through the when and are ignored, and options never reached here keep their layout
        // visibility.
        records.forEach {
            when {
                // Example: with records [guide with blank url, guide with url A], the first shows
                // the option but leaves guideLink blank, so the second still passes the check,
                // takes A and rebinds the listener, and a click opens A.
                it.contentCategory?.contentEquals("help_guide") == true -> {
                    if (guideLink.isNullOrBlank()) {
                        guideLink = it.url
                        requireView().findViewById<LinearLayout>(R.id.guideline_option).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.guideline_option).setOnClickListener {
                            Intent(context, CommonWebViewActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("EXTRA_URL", guideLink)
                                .let(::startActivity)
                        }
                    } else {
                        // Only this record is skipped. The option already shown stays visible,
                        // and records after the duplicate are still read.
                        return@forEach
                    }
                }
                // Same first-non-blank-wins rule as the guide branch, applied to update records.
                it.contentCategory?.contentEquals("update_module") == true -> {
                    if (updateLink.isNullOrBlank()) {
                        updateLink = it.url
                        requireView().findViewById<LinearLayout>(R.id.update_option).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.update_option).setOnClickListener {
                            Intent(context, CommonWebViewActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("EXTRA_URL", updateLink)
                                .let(::startActivity)
                        }
                    } else {
                        return@forEach
                    }
                }
                it.contentCategory?.contentEquals("inquiry") == true -> {
                    if (questionLink.isNullOrBlank()) {
                        questionLink = it.url
                        requireView().findViewById<LinearLayout>(R.id.question_option).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.question_option).setOnClickListener {
                            // Of the three options driven by guide records, only inquiry logs a
                            // tracking action on click.
                            TrackingManager.trackingAction(TrackingEvent.ProductRegSupportLink(productId, product.openFormName, getString(R.string.help_question)))
                            Intent(context, CommonWebViewActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("EXTRA_URL", questionLink)
                                .let(::startActivity)
                        }
                    } else {
                        return@forEach
                    }
                }
            }
        }
    }

}
