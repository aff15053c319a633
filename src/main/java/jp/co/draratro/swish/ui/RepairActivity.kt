/*
 * Builds the repair screen as one list: a description header, a product section and an added-info
 * section. The products come from config links stored under one preferences key. The added-info
 * section holds an optional non-web entry and then store links from a second key. onCreate builds
 * the whole list once and hands it to the adapter. Tapping a web entry opens its URL in a custom
 * tab, and tapping the non-web entry opens RepairProductTabActivity. The presenter gets this
 * activity as its view in onCreate and is detached in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.databinding.ActivityRepairBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.model.repair.RepairDisplayModel
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.RepairAdapter
import jp.co.draratro.swish.ui.presenter.RepairPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import kotlin.math.round
import org.koin.android.ext.android.inject

class RepairActivity : BaseActivity<ActivityRepairBinding>(useDataBinding = true) {

    private val presenter: RepairPresenter by inject()

    /**
     * Lazy because itemClickListener is declared further down. Property initializers run in
     * declaration order, so an eager adapter would be built before the listener is set. The first
     * access happens in onCreate, by which point both are ready.
     */
    private val adapter: RepairAdapter by lazy {
        RepairAdapter(itemClickListener)
    }

    override fun getLayoutId() = R.layout.activity_repair

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the presenter's view, and onDestroy undoes it.
        presenter.view = this
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        with(binding) {
            val layoutManager = LinearLayoutManager(this@RepairActivity, RecyclerView.VERTICAL, false)
            repairRecyclerView.layoutManager = layoutManager
            // 8dp spacing between list items
            val spaceDecoration =
                ListSpacingItemDecoration(
                    round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)).toInt()
                )
            // applyDimension converts 8dp to pixels for the current density and rounds to a whole
            // pixel. For example, at density 2.75 it gives 8 × 2.75 = 22 px.
            repairRecyclerView.addItemDecoration(spaceDecoration)
            // Tells the RecyclerView that its own size does not change when the adapter contents
            // change.
            repairRecyclerView.setHasFixedSize(true)
            repairRecyclerView.adapter = adapter
        }

        // Create RepairModel list
        val list: MutableList<RepairDisplayModel> = mutableListOf()

        // Add header
        list.add(RepairDisplayModel(desc = true))

        // Add data for section 1
        val header1 =
            binding.root.context.getString(R.string.repair_category_product)
        list.add(RepairDisplayModel(text = header1))
        // Each configured product link becomes a row with only its link set. The click listener
        // then decides how a tap on it is handled from the row's webLink value.
        val repairProductList = ConfigHelper.getRepairLinks(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_REPAIR_PRODUCTS")
        repairProductList.map {
            RepairDisplayModel(link = it)
        }.let {
            list.addAll(it)
        }

        // Add data for section 2
        val header2 =
            binding.root.context.getString(R.string.repair_category_add_info)
        list.add(RepairDisplayModel(text = header2))

        // Item AboutDIYService
        if (BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID").isNotEmpty()) {
            // This entry is added only when the value read for KEY_HASH_CCID is non-empty. Its
            // Link2 carries just the label with two empty strings. webLink = false sends taps to
            // RepairProductTabActivity instead of a custom tab.
            val link = Link2(binding.root.context.getString(R.string.repair_info_about_diy_service), "", "")
            list.add(RepairDisplayModel(link = link, webLink = false))
        }

        // Store links come after the optional entry. The final order is: description, product
        // header, products, info header, optional entry, stores.
        val repairStoreList = ConfigHelper.getRepairLinks(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_REPAIR_STORES")
        repairStoreList.map {
            RepairDisplayModel(link = it)
        }.let {
            list.addAll(it)
        }

        // Add all items to adapter list
        adapter.addItems(list.toList())
    }

    /**
     * Inflates the repair menu and hides the help item on this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.repair, menu)

        menu?.findItem(R.id.action_help)?.run {
            isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Records the screen view on every resume, so returning from a custom tab or another
        // activity counts again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so the presenter releases its reference to this
        // activity.
        presenter.detach()
        super.onDestroy()
    }

    /**
     * A true webLink opens the link's URL in a custom tab only when the URL is non-null and
     * non-empty; otherwise the tap does nothing. Any other webLink value opens
     * RepairProductTabActivity, whatever the link holds.
     */
    private val itemClickListener = object : OnItemClickListener<RepairDisplayModel> {
        override fun onItemClick(position: Int, itemView: View, item: RepairDisplayModel) {
            when (item.webLink) {
                true -> {
                    item.link?.url?.let {
                        if (it.isNotEmpty()) {
                            CustomTabUtil.launchCustomTab(it, this@RepairActivity) {
                                putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                            }
                        }
                    }
                }
                else -> {
                    val intent = Intent(this@RepairActivity, RepairProductTabActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Home closes the screen. Help opens the URL stored under KEY_CONFIG_REPAIR_HELP_LINK when it
     * is non-empty. The super result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_help -> {
                val url =
                    BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_HELP_LINK")
                if (url.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(url, this) {
                        putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
