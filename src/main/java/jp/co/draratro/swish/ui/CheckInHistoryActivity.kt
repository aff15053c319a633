package jp.co.draratro.swish.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.adobe.mobile.Config

import adapters.CheckInHistoryAdapter
import adapters.ItemClickListener
import contract.CheckInHistoryView
import decoration.SpacingItemDecoration
import jp.co.draratro.swish.model.CheckInInfor
import jp.co.draratro.swish.ui.presenter.CheckInHistoryPresenter

import kotlinx.android.synthetic.main.activity_check_in_history.*
import org.koin.android.ext.android.inject

/**
 * Lists check-in histories fetched by the presenter. Item taps are received, but only cast to
 * CheckInInfor.
 */
class CheckInHistoryActivity: BaseActivity(), CheckInHistoryView {

    override fun getLayoutId(): Int
        = 2131492893

    private val presenter: CheckInHistoryPresenter by inject()

    private val adapter: CheckInHistoryAdapter by lazy {
        CheckInHistoryAdapter(itemListener)
    }

    private val itemListener = object : ItemClickListener {
        override fun onItemClick(itemView: View, itemModel: Any, position: Int) {
            val item = itemModel as CheckInInfor
        }
    }

    override fun showError(message: String, errorCode: Int) {
        BaseActivity.showErrorDialog(this, errorCode, message)
    }

    override fun showProgress(isVisible: Boolean) {
        when {
            isVisible -> {
                widget_progress_bar?.visibility = View.VISIBLE
            }
            !isVisible -> {
                widget_progress_bar?.visibility = View.INVISIBLE
            }
        }
    }

    override fun showHistories(histories: MutableList<CheckInInfor>) {
        // An empty result shows the placeholder and leaves the adapter untouched, so it keeps
        // whatever rows it held before.
        if (histories.isEmpty()) {
            check_in_history_empty.visibility = View.VISIBLE
        } else {
            check_in_history_empty.visibility = View.GONE
            adapter.setItems(histories)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is set before anything else so presenter callbacks, including the fetch at the
        // end of onCreate, have a target.
        presenter.view = this
        setSupportActionBar(toolbar)
        supportActionBar?.m(true)

        widget_recycler_view?.let {
            // 8 dp converted to pixels and rounded to the nearest whole pixel; at density 3.0 this
            // is 24 px.
            val verticalSpacingInPixels = Math.rint(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8.0f,
                    resources.displayMetrics
                ).toDouble()
            ).toInt()

            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.addItemDecoration(SpacingItemDecoration(verticalSpacingInPixels))
            it.isNestedScrollingEnabled = false
            it.itemAnimator = null
            it.adapter = adapter
        }

        // Fetching runs only after the adapter is attached, so the first showHistories call has a
        // list to fill.
        presenter.getCheckInHistories()
    }

    override fun onDestroy() {
        // Detach runs before super.onDestroy so the presenter drops this activity before it is
        // destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }
}
