/*
 * Shows a two-entry list of repair options and opens the matching follow-up screen when an entry
 * is tapped. onCreate attaches the injected RepairPresenter, sets the toolbar with an up arrow and
 * fills the RecyclerView through RepairAdapter. onDestroy detaches the presenter. Here the
 * presenter only supplies the help URL, which the help menu item opens in CommonWebViewActivity.
 * Row taps come back through itemClickListener, which picks the target activity by comparing the
 * row title with string resources.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.model.repair.RepairDisplayModel
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.RepairAdapter
import jp.co.draratro.swish.ui.presenter.RepairPresenter
import kotlinx.android.synthetic.main.activity_repair.*
import org.koin.android.ext.android.inject
import kotlin.math.round

class RepairChooseActivity : BaseActivity() {

    private val presenter: RepairPresenter by inject()

    /**
     * itemClickListener is declared further down, but this lazy block first runs in setupView
     * during onCreate. By then construction has initialised the listener, so the adapter never
     * receives null.
     */
    private val adapter by lazy { RepairAdapter(itemClickListener) }

    override fun getLayoutId() = R.layout.activity_repair

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is attached before any view or menu work that may call it, and it stays
        // attached until onDestroy.
        presenter.attach(this)
        // toolbar setting
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        setupView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Detach runs before super.onDestroy so the presenter drops this activity while it is
        // still valid.
        presenter.detach()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.main, menu)
        // Only the help item is forced visible; other items of the shared main menu keep their XML
        // visibility.
        menu?.findItem(R.id.help)?.isVisible = true

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
            // screen.
            android.R.id.home -> finish()

            R.id.help -> {
                val url = presenter.getHelpUrl()
                // If getHelpUrl returns an empty string, tapping help does nothing.
                if (url.isNotEmpty()) {
                    val intent = Intent(this, CommonWebViewActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", url)
                    intent.putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    startActivity(intent)
                }
            }
        }
        // Super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so returning from a child screen logs this screen again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    private fun setupView() {
        repair_recyclerView.layoutManager = LinearLayoutManager(this)
        // 8dp spacing between list items
        val itemDecoration = ListSpacingItemDecoration(
                round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)).toInt(),
                Color.WHITE)
        repair_recyclerView.addItemDecoration(itemDecoration)
        // Safe here because the list content is fixed to the two rows added below.
        repair_recyclerView.setHasFixedSize(true)
        repair_recyclerView.adapter = adapter
        // Both rows carry empty link and mp values. Their titles are the only data the click
        // listener uses to tell them apart.
        adapter.addItems(mutableListOf<RepairDisplayModel>().apply {
            add(RepairDisplayModel(
                    false,
                    null,
                    Link2(title = getString(R.string.repair_sony_store), link = "", mp = ""),
                    3))
            add(RepairDisplayModel(
                    false,
                    null,
                    Link2(title = getString(R.string.repair_support_product), link = "", mp = ""),
                    3))
        }.toList())
    }

    private val itemClickListener = object : OnItemClickListener<RepairDisplayModel> {
        override fun onItemClick(id: Int, itemView: View, item: RepairDisplayModel) {
            val title = item.link?.title
            // The title is matched against the same string resources used to build the rows. For
            // example, tapping the row titled repair_support_product opens
            // RepairProductSupportActivity. A null or unmatched title does nothing.
            when (title) {
                getString(R.string.repair_sony_store) -> {
                    val intent = Intent(this@RepairChooseActivity, RepairProductListActivity::class.java)
                            .putExtra("EXTRA_IS_FROM_STORE_HISTORY", true)
                    startActivity(intent)
                }
                getString(R.string.repair_support_product) -> {
                    val intent = Intent(this@RepairChooseActivity, RepairProductSupportActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }
}
