/*
 * Shows a support menu whose three action buttons each record a tracking action, then open the
 * link stored under KEY_LINE_LINK, post the link stored under KEY_CHAT_LINK as an event, or start
 * RepairActivity, and then close the menu. Tapping the background layout or the close button only
 * closes it. The injected presenter gets this fragment as its view in onViewCreated and is
 * detached in onDestroy. showUseGuide, which the contract requires, does nothing here.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.FragmentSupportMenuBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.ui.contract.ProductOptionContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter
import org.koin.android.ext.android.inject

class SupportMenuFragment : BaseFragment<FragmentSupportMenuBinding>(true), ProductOptionContract.View {

    private val presenter: ProductOptionPresenter by inject()

    override fun getLayoutId(): Int = R.layout.fragment_support_menu

    override fun onDestroy() {
        presenter.detach()

        super.onDestroy()
    }

    override fun pageTitle() = ""

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen records it again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenC07)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with presenter.detach() in onDestroy.
        presenter.view = this

        binding.optionLayout.setOnClickListener {
            close(false)
        }

        binding.optionCloseButton.setOnClickListener {
            close(false)
        }

        binding.optionLineButton.setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.LineButton(
                "", "", "ホーム/B-01.ホーム"
            ))
            // Reads the saved link from the app's shared preferences through ConfigHelper. An
            // empty URL starts nothing, but the menu still closes below.
            val link = ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_LINE_LINK")
            if (link.url.isNotEmpty()) {
                // FLAG_ACTIVITY_NEW_TASK opens the viewer in a task of its own.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            close(false)
        }

        binding.optionChatButton.setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.ChatButton(
                "", "", "ホーム/B-01.ホーム"
            ))
            // Hand the chat link to whoever listens for the chat support event.
            EventCenter.postEvent(
                arrayOf(ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CHAT_LINK").url, ""),
                "#start_chat_support"
            )

            close(false)
        }

        binding.optionRepairButton.setOnClickListener {
            TrackingManager.trackingAction(TrackingEvent.SupportRepair(
                "", "", "ホーム/B-01.ホーム"
            ))
            // Starts the repair screen from the host activity before the menu is closed.
            startActivity(Intent(requireActivity(), RepairActivity::class.java))

            close(false)
        }
    }

    override fun showUseGuide(urls: List<Records>) {
        // EMPTY
    }
}
