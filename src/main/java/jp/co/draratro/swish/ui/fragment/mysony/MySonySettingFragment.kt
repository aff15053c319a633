/*
 * Builds an account settings screen that lists five account links in a vertical RecyclerView. The
 * links are read from the app's shared preferences through ConfigHelper and passed to the adapter
 * once, when the view is created. The presenter is given this fragment as its view in
 * onViewCreated and detached in onDestroyView, and the screen view is tracked on every resume.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.FragmentMySonySettingBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.ui.adapter.MySonySettingListAdapter
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.MySonySettingPresenter

import org.koin.android.ext.android.inject

class MySonySettingFragment : BaseFragment<FragmentMySonySettingBinding>(true){
    /**
     * Koin resolves this lazily, so the presenter is created on its first access, which happens in
     * onViewCreated.
     */
    private val presenter: MySonySettingPresenter by inject()
    private val adapter: MySonySettingListAdapter by lazy { MySonySettingListAdapter() }
    
    override fun getLayoutId(): Int = R.layout.fragment_my_sony_setting

    override fun onDestroyView() {
        // Pairs with the presenter.view assignment in onViewCreated and runs before the base class
        // tears down the view.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        requireActivity()
        TrackingManager.trackingScreen(TrackingEvent.ScreenE03)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init presenter
        presenter.javaClass
        // The fragment itself acts as the presenter's view for as long as this view exists.
        presenter.view = this
        
        binding.layoutRv.widgetRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The list's own size does not depend on how many items the adapter holds, so adapter
            // updates don't force the RecyclerView to re-measure.
            setHasFixedSize(true)
            adapter = this@MySonySettingFragment.adapter
        }
        
        // Load data
        adapter.apply {
            presenter.javaClass
            val sharedPref = BaseApp.getInstance().presenter.sharedPref
            // The order of these adds is the order the adapter receives the links: LINK7 first,
            // then LINK3, LINK5, LINK6 and LINK8 last.
            val urls = mutableListOf<jp.co.draratro.swish.model.config.Link>()
            urls.add(ConfigHelper.getLink(sharedPref, "KEY_CONFIG_ACCOUNT_LINK7"))
            urls.add(ConfigHelper.getLink(sharedPref, "KEY_CONFIG_ACCOUNT_LINK3"))
            urls.add(ConfigHelper.getLink(sharedPref, "KEY_CONFIG_ACCOUNT_LINK5"))
            urls.add(ConfigHelper.getLink(sharedPref, "KEY_CONFIG_ACCOUNT_LINK6"))
            urls.add(ConfigHelper.getLink(sharedPref, "KEY_CONFIG_ACCOUNT_LINK8"))
            addItems(urls)
        }
    }
    
    override fun pageTitle(): String {
        // The screen has no page title.
        return ""
    }
}
