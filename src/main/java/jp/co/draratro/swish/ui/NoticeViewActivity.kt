/*
 * Shows one notice chosen by a numeric id. onCreate sets itself as the view of the injected
 * presenter, gets the id from saved state or the launching intent, asks the presenter for the
 * notice, and marks it read through the app-wide presenter. showNotice, the contract's view
 * callback, fills the title, date and body. The back key and the toolbar up button both bring the
 * parent activity forward and finish this one. The presenter is detached in onDestroy before super
 * runs.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem

import androidx.core.app.NavUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityNoticeViewBinding
import jp.co.draratro.swish.model.Notice
import jp.co.draratro.swish.ui.contract.NoticeViewContract
import jp.co.draratro.swish.ui.presenter.NoticeViewPresenter

import org.koin.android.ext.android.inject

class NoticeViewActivity : BaseActivity<ActivityNoticeViewBinding>(true), NoticeViewContract.View {

    /**
     * Koin resolves the presenter lazily, on first access.
     */
    val presenter: NoticeViewPresenter by inject()

    // ------------------------------------------------------------------------------------
    // Fields

    var noticeId: Long = 0

    // ------------------------------------------------------------------------------------
    // LifeCycles

    override fun getLayoutId(): Int = R.layout.activity_notice_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before getNotice below, so the presenter already has this activity as its view when
        // it loads the notice.
        presenter.view = this
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A restored state takes precedence over the launching intent
        savedInstanceState?.apply {
            // Bundle.getLong returns 0 when the key is absent.
            noticeId = getLong("EXTRA_NOTICE_ID")
        } ?: run {
            if (intent.hasExtra("EXTRA_NOTICE_ID")) {
                noticeId = intent.getLongExtra("EXTRA_NOTICE_ID", 0)
            }
        }

        presenter.getNotice(noticeId)
        // Read status goes through the presenter held by BaseApp, not this screen's presenter.
        BaseApp.instance.presenter.updateRead(noticeId)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing parent instance forward instead of
            // stacking a new copy.
            startActivity(NavUtils.getParentActivityIntent(this)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
            finish()
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            true
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                startActivity(NavUtils.getParentActivityIntent(this)?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                })
                finish()
                return true
            }
        }

        // The home case returns after finish(); other items go to super.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenF03)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads first, so a recreated activity reloads the same
        // notice.
        outState.putLong("EXTRA_NOTICE_ID", noticeId)
    }

    // ------------------------------------------------------------------------------------
    // NoticeViewContract.View Impls

    override fun showNotice(notice: Notice) {
        binding.noticeViewTitle.text = notice.title
        // notice.date is treated as epoch milliseconds; the M and d fields are unpadded, so a
        // single-digit month or day prints without a leading zero.
        binding.noticeViewDate.text = SimpleDateFormat(
            "yyyy年M月d日", Locale.JAPAN
        ).format(Date(notice.date))
        binding.noticeViewContent.text = notice.text
    }
}
