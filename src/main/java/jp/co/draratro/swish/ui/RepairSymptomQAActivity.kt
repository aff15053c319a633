/*
 * Shows the repair symptom questions for one question pattern and sends the answers back to the
 * caller. onCreate attaches the injected presenter, sets up the list, reads the pattern from the
 * launching intent and asks the presenter for it. The presenter answers through showQuestion,
 * which fills the adapter, or cancels the screen when it gets no pattern. Each item click checks
 * the required questions again to turn the select button on or off. Pressing the button turns the
 * adapter's question list into JSON and returns it with RESULT_OK. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.databinding.ActivitySymptomQuestionBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.RepairQuestion
import jp.co.draratro.swish.model.config.RepairQuestionPattern
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.RepairQuestionAdapter
import jp.co.draratro.swish.ui.contract.RepairQuestionContract
import jp.co.draratro.swish.ui.presenter.RepairQuestionPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import org.koin.android.ext.android.inject
import kotlin.math.round

/**
 * Name:       RepairSymptomQAActivity
 * Function:   Repair Symptom Question and Answer Activity
 */
class RepairSymptomQAActivity : BaseActivity<ActivitySymptomQuestionBinding>(true),
    RepairQuestionContract.View {
    private val presenter: RepairQuestionPresenter by inject()

    /**
     * The click position, view and item are not used; any click re-runs validation over the whole
     * adapter list, so the button state follows the current selections.
     */
    private val itemClickListener = object : OnItemClickListener<RepairQuestion> {
        override fun onItemClick(position: Int, itemView: View, item: RepairQuestion) {
            validateAllQuestions()
        }
    }

    private val adapter by lazy { RepairQuestionAdapter(itemClickListener) }

    // Question pattern code; "p1" unless one is passed in the launching intent
    private var pattern: String = "p1"

    override fun getLayoutId(): Int = R.layout.activity_symptom_question

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        setupSupportActionBar(R.id.layAction)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.widgetRefreshView.layoutRv.widgetRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@RepairSymptomQAActivity)
            // Converts 8dp to pixels and rounds the result; for example, on a 2.0 density screen 8
            // × 2.0 = 16.0 gives 16 px of spacing between rows.
            val dp8 = round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.displayMetrics
                )
            ).toInt()
            addItemDecoration(ListSpacingItemDecoration(dp8))
            setHasFixedSize(true)
            adapter = this@RepairSymptomQAActivity.adapter
        }

        // Pull-to-refresh and load-more are both turned off, so the list changes only through
        // showQuestion.
        binding.widgetRefreshView.smartRefreshLayout.apply{
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }

        if (intent.hasExtra("EXTRA_REPAIR_PATTERN")) {
            val p = intent.getStringExtra("EXTRA_REPAIR_PATTERN")
            // Only a non-blank value replaces the default, so a missing, null or blank extra keeps
            // p1.
            if (!p.isNullOrBlank()) {
                pattern = intent.getStringExtra("EXTRA_REPAIR_PATTERN")!!
            }
        }

        presenter.showQuestion(pattern)

        binding.btnSelect.setOnClickListener {
            val intent = Intent().apply {
                val data: List<RepairQuestion> = adapter.dataList
                // The answered questions go back as a JSON array of the adapter items, under the
                // same extra key that was used to pass the pattern in.
                putExtra("EXTRA_REPAIR_PATTERN", Gson().toJson(data))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_overflow_menu, menu)
        menu?.findItem(R.id.menu_help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_help -> {
                val help: String = presenter.getRepairTroubleShootingHelp()
                // If the presenter returns an empty help link, nothing is opened.
                if (help.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(help, this, intentConfig = {
                        putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    })
                }
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    override fun showQuestion(question: RepairQuestionPattern?) {
        // With no pattern for the requested code, the screen ends as cancelled and the caller gets
        // no answer data.
        if (question == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        adapter.addItems(question.questions)
    }

    private fun validateAllQuestions() {
        // check all question is selected
        var valid = true
        loop@ for (item in adapter.dataList) {
            if (item.required) {
                // A required question counts as unanswered when selected_value is null, empty or
                // only whitespace. Items that are not required are skipped, and an empty list
                // leaves the button enabled.
                if (item.selected_value.isNullOrBlank()) {
                    valid = false
                    break@loop
                }
            }
        }

        binding.btnSelect.isEnabled = valid
    }
}
