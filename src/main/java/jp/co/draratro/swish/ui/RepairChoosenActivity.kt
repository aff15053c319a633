/*
 * Shows a fixed two-entry repair menu and sends a tap to either a product list screen or a support
 * screen. The choice is made by comparing the entry's link title with string resources. The menu
 * is built in onCreate and handed straight to the adapter, so the presenter here only supplies the
 * help URL and is cleared in onDestroy. A help action in the options menu opens that URL in
 * CommonWebViewActivity. Analytics lifecycle collection resumes and pauses with the screen.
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
import com.adobe.mobile.Config
import com.google.android.material.appbar.MaterialToolbar
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.ui.presenter.RepairChoosenPresenter
import tracking.AnalyticsConstants
import tracking.AnalyticsTracker
import decorations.SpacingItemDecoration
import org.koin.android.ext.android.inject
import items.RepairListItem
import adapters.ItemClickListener
import adapters.RepairChoosenAdapter
import java.util.Hashtable
import kotlin.math.round

class RepairChoosenActivity : BaseActivity() {
    /**
     * Injected lazily and resolved on first access through presenter, which first happens in
     * onCreate.
     */
    private val presenterLazy = inject<RepairChoosenPresenter>()
    /**
     * Lazy, so itemClickListener, which is initialized after this line, is already set when
     * onCreate first builds the adapter.
     */
    private val adapterLazy = lazy {
        RepairChoosenAdapter(itemClickListener)
    }
    val presenter: RepairChoosenPresenter get() = presenterLazy.value
    override fun getLayoutId(): Int
        = R.layout.activity_repair_selection
    private val itemClickListener = object : ItemClickListener<RepairListItem> {
        override fun onItemClick(itemView: View, item: RepairListItem, position: Int) {
            item.run {
                // Routing matches the displayed title text, so it relies on onCreate using the
                // same string resources for the titles; a null link or any other title does
                // nothing.
                when (link?.title) {
                    getString(R.string.repair_sony_store) -> {
                        startActivity(Intent(this@RepairChoosenActivity, RepairProductListActivity::class.java))
                    }
                    getString(R.string.repair_support_product) -> {
                        startActivity(Intent(this@RepairChoosenActivity, RepairProductSupportActivity::class.java))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.view = this
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Item spacing of 8dp converted to whole pixels for the screen density; for example, 8dp
        // at density 3.0 gives 24px.
        findViewById<RecyclerView>(R.id.repair_recyclerView).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@RepairChoosenActivity)
            this.adapter = adapterLazy.value
            this.addItemDecoration(
                SpacingItemDecoration(
                    round(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            this@RepairChoosenActivity.resources.displayMetrics
                        )
                    ).toInt()
                )
            )
        }
        // The entries are built here rather than loaded. Both entries pass the same flags and the
        // value 3 and differ only in their Link2 title, which is the one field the click listener
        // matches on.
        val menu = mutableListOf<RepairListItem>()

        menu.add(
            RepairListItem(
                false,
                null,
                Link2(getString(R.string.repair_sony_store), "", ""), false, 3
            )
        )
        menu.add(
            RepairListItem(
                false,
                null,
                Link2(getString(R.string.repair_support_product), "", ""), false, 3
            )
        )
        // toList hands the adapter a new read-only list, so later changes to menu would not reach
        // it.
        adapterLazy.value.setItems(menu.toList())
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_help -> {
                val url = presenter.getUrl()
                // The web view opens only for a non-null, non-empty URL; otherwise the help tap
                // goes straight on to super.
                if (url.isNullOrEmpty().not()) {
                    // The clear-top and clear-task flags ask the system to clear existing
                    // activities before the web view opens. The URL and a LINK page type travel as
                    // extras.
                    Intent(this, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", url)
                        .apply {
                            putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                        }
                        .run {
                            startActivity(this)
                        }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        // The help item is made visible explicitly after inflation, whatever its default in the
        // menu resource.
        menu?.findItem(R.id.action_help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this, Hashtable())
        // Screen tracking runs on every resume, including a return from either repair screen or
        // the help page.
        AnalyticsTracker.trackScreen(AnalyticsConstants.RepairChoosenScreen)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }
}
