/*
 * Shows the user's check-in history as a vertical list, driven by a presenter that answers through
 * the CheckInHistoryContract.View methods. onCreate assigns this activity as the presenter's view,
 * sets up the toolbar and RecyclerView, and only then asks for histories. The presenter reports
 * loading through progressUpdate, failures through showError and results through showHistory.
 * onDestroy detaches the presenter before the base teardown runs.
 */
package jp.co.draratro.swish.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.adobe.mobile.Config

import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.ui.adapter.CheckInHistoryAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.contract.CheckInHistoryContract
import jp.co.draratro.swish.model.CheckInInfor
import jp.co.draratro.swish.ui.presenter.CheckInHistoryPresenter

import org.koin.android.ext.android.inject

class CheckInHistoryActivity: BaseActivity<androidx.databinding.ViewDataBinding>(false), CheckInHistoryContract.View {

    override fun getLayoutId(): Int
        = R.layout.activity_check_in_history

    private val presenter: CheckInHistoryPresenter by inject()

    /**
     * Lazy because property initializers run in declaration order: itemListener is declared below
     * and would still be null if the adapter were built here eagerly. The first real use is in
     * onCreate, after both properties are initialized.
     */
    private val adapter: CheckInHistoryAdapter by lazy {
        CheckInHistoryAdapter(itemListener)
    }

    private val itemListener = object : OnItemClickListener<CheckInInfor> {
        override fun onItemClick(position: Int, itemView: View, itemModel: CheckInInfor) {
        }
    }

    override fun showError(errorCode: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, errorCode, message)
    }

    /**
     * INVISIBLE keeps the bar's layout space, so content does not shift when loading ends. The
     * safe call lets a layout without the bar pass quietly.
     */
    override fun progressUpdate(isVisible: Boolean) {
        when {
            isVisible -> {
                findViewById<View>(R.id.widget_progress_bar)?.visibility = View.VISIBLE
            }
            !isVisible -> {
                findViewById<View>(R.id.widget_progress_bar)?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * An empty result only reveals the placeholder and leaves the adapter's current items as they
     * are. A non-empty result hides the placeholder and hands the whole list to the adapter.
     */
    override fun showHistory(histories: List<CheckInInfor>) {
        if (histories.isEmpty()) {
            findViewById<View>(R.id.check_in_history_empty).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.check_in_history_empty).visibility = View.GONE
            adapter.setItems(histories)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view must be set before getCheckInHistories is called at the end of onCreate, so the
        // presenter has a target for its callbacks.
        presenter.view = this
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(R.id.widget_recycler_view)?.let {
            // Converts 8dp to whole pixels using rint, which rounds halves to even. At density
            // 2.75 it gives 22.0, so 22 px; at 1.3125 it gives 10.5, which rounds to 10.
            val verticalSpacingInPixels = Math.rint(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8.0f,
                    resources.displayMetrics
                ).toDouble()
            ).toInt()

            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.addItemDecoration(ListSpacingItemDecoration(verticalSpacingInPixels))
            it.isNestedScrollingEnabled = false
            // A null animator turns off item change animations, so rows set by showHistory appear
            // without animating.
            it.itemAnimator = null
            it.adapter = adapter
        }

        presenter.getCheckInHistories()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Up finishes the activity, but the item is still passed to super and super's result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Config's lifecycle data collection pauses each time this screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }
}
