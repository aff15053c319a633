/*
 * Shows a fixed list of account setting links in a vertical recycler view. The links come from the
 * presenter by key when the view is created. The presenter's view is set before the lookup and
 * released when the view is destroyed. Lifecycle data collection and a screen-state event follow
 * resume and pause.
 */
package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adobe.mobile.Config

import java.util.Hashtable

import jp.co.draratro.swish.R
import jp.co.draratro.swish.ui.presenter.MySonySettingPresenter

import org.koin.android.ext.android.inject

import k8.AnalyticsConstants
import k8.AnalyticsTracker

import v8.SettingAdapter

class MySonySettingFragment : BaseFragment() {

    companion object

    override fun getLayoutResId() = R.layout.fragment_my_sony_setting

    override fun getScreenName() = ""

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    private val presenter: MySonySettingPresenter by inject()

    private val adapter by lazy { SettingAdapter() }

    /**
     * Drops the presenter's hold on this view before it is destroyed, since the presenter is
     * injected once and outlives the view.
     */
    override fun onDestroyView() {
        presenter.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(requireActivity(), Hashtable())
        AnalyticsTracker.trackState(AnalyticsConstants.MY_SONY_SETTING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.view = this
        requireView().findViewById<RecyclerView>(R.id.widget_recycler_view).apply {
            setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false))
            // Qualified so the fragment's lazy SettingAdapter is assigned, not the RecyclerView's
            // own adapter property.
            adapter = this@MySonySettingFragment.adapter
        }

        // Six links are fetched in fixed key order, 1 to 6, on every view creation, and the list
        // shows them in that same order.
        adapter.setItems(
            arrayListOf(
                presenter.getLink("KEY_CONFIG_ACCOUNT_LINK1"),
                presenter.getLink("KEY_CONFIG_ACCOUNT_LINK2"),
                presenter.getLink("KEY_CONFIG_ACCOUNT_LINK3"),
                presenter.getLink("KEY_CONFIG_ACCOUNT_LINK4"),
                presenter.getLink("KEY_CONFIG_ACCOUNT_LINK5"),
                presenter.getLink("KEY_CONFIG_ACCOUNT_LINK6")
            )
        )
    }
}
