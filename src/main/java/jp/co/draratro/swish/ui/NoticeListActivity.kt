/*
 * Shows notices from the database as a paged list fed through LiveData, opens a notice's own
 * screen on tap, and offers one menu action that marks every notice read through the presenter.
 * The list comes only from dao.selectList(), so what it shows after read-all depends on that data
 * source noticing the change. The screen is tracked on each resume.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.databinding.ActivityNoticeListBinding
import jp.co.draratro.swish.model.Notice
import jp.co.draratro.swish.ui.adapter.NoticeListAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.presenter.NoticeListPresenter
import org.koin.android.ext.android.inject

/**
 * The notices inbox, newest first. Tapping a notice opens it; the menu marks all of them read.
 */
class NoticeListActivity : BaseActivity<ActivityNoticeListBinding>(true) {

    val presenter: NoticeListPresenter by inject()
    private val dao: NoticeDao by inject()
    private lateinit var notices: LiveData<PagedList<Notice>>

    /**
     * Built with the activity, so it exists before onCreate attaches it to the recycler view.
     */
    private val adapter = NoticeListAdapter(object : OnItemClickListener<Notice> {
        override fun onItemClick(position: Int, itemView: View, item: Notice) {
            // The notice id goes under EXTRA_NOTICE_ID, the same extra name MainActivity reads to
            // mark a notice read.
            startActivity(Intent(this@NoticeListActivity, NoticeViewActivity::class.java).putExtra("EXTRA_NOTICE_ID", item.id))
        }
    })

    override fun getLayoutId(): Int = R.layout.activity_notice_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.layoutRv.widgetRecyclerView.adapter = adapter
        // Pages hold 20 notices; PagedList's default first load asks for three pages, 60 rows.
        notices = LivePagedListBuilder(dao.selectList(), 20).build()
        // Observed against this activity's lifecycle, so updates stop once it is destroyed;
        // submitList diffs each new list against the shown one.
        notices.observe(this) { adapter.submitList(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu item is added in code; returning true makes the menu show.
        menu.add(Menu.NONE, R.id.menu_read_all, Menu.NONE, R.string.notice_read_all)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The update itself is left to the presenter; nothing in the list is changed here.
            R.id.menu_read_all -> presenter.updateReadAll()
        }
        // super still receives both handled ids.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including a return from a notice.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF02)
    }
}
