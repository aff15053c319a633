/*
 * Shows the repair services from the app config as radio buttons, enabling only those whose ids
 * appear in the RepairResponse passed in as JSON, and returns the chosen service to the caller.
 * onCreate parses the extra and builds one radio button per config entry, plus a description row
 * when the entry has one. Each button's id is its index in the config list, so the checked-change
 * listener can look up the picked service and store it in selectedFormName. The select button then
 * serializes that service into the result and finishes. The presenter is attached in onCreate and
 * detached in onDestroy, and showQuestion does nothing here.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivitySelectServiceBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.model.config.RepairQuestionPattern
import jp.co.draratro.swish.model.config.RepairSelectableService
import jp.co.draratro.swish.ui.contract.RepairQuestionContract
import jp.co.draratro.swish.ui.presenter.RepairQuestionPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DisplayUtil

import org.koin.android.ext.android.inject

/**
 * This activity will show list repair matching service form
 */
class RepairSelectServiceActivity : BaseActivity<ActivitySelectServiceBinding>(true), RepairQuestionContract.View {

    private val presenter: RepairQuestionPresenter by inject()
    override fun getLayoutId(): Int = R.layout.activity_select_service

    /**
     * Read once when the activity is constructed; when it is null, the link text is null and
     * openLink opens nothing.
     */
    val repairLink: Link? = ConfigHelper.getServiceRepairFlow()

    override fun showQuestion(pattern: RepairQuestionPattern?) {

    }

    /**
     * Assigned only in the checked-change listener and read when the select button is clicked.
     */
    lateinit var selectedFormName: RepairSelectableService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        binding.link.text = repairLink?.title

        // Without this extra, no buttons are built and no checked-change listener is set.
        if (intent.hasExtra("EXTRA_REPAIR_COMPONENT")) {
            val type = object : TypeToken<RepairResponse>() {}.type
            val repairResponse = Gson().fromJson<RepairResponse>(intent.getStringExtra("EXTRA_REPAIR_COMPONENT")!!, type)


            val selectableServices: List<RepairSelectableService> = ConfigHelper.getRepairSelectableServices()
            // When selectable_service is null, the container stays empty. Otherwise every config
            // entry gets a button, and the ids in the response only decide which ones are usable.
            repairResponse.selectable_service?.let { selectableService ->
                selectableServices.forEachIndexed { index, selectableServiceJP ->
                    binding.componentContainer.addView(RadioButton(this).apply {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply {
                                    setMargins(0, DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 8f), 0, 0)
                                }
                        setPadding(DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 0f),
                                DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 10f), DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 0f), DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 10f))
                        textSize = 15f
                        buttonDrawable = getDrawable(R.drawable.selector_radio_button)
                        text = selectableServiceJP.title
                        // The id is the entry's position in selectableServices, so the third entry
                        // gets id 2, and the listener below turns that id straight back into a
                        // list index.
                        id = index
                        // Offered services get the colorBg background and stay enabled. All others
                        // get colorBg8 and are disabled and unchecked, so they cannot be picked.
                        if (selectableService.contains(selectableServiceJP.id)) {
                            setBackgroundColor(ContextCompat.getColor(this@RepairSelectServiceActivity, R.color.colorBg))
                            isEnabled = true
                        } else {
                            setBackgroundColor(ContextCompat.getColor(this@RepairSelectServiceActivity, R.color.colorBg8))
                            isEnabled = false
                            isChecked = false
                        }
                    })
                    // A description row is added right after its button only when the text is not
                    // blank. It uses the same background colour as the button, and its 35dp left
                    // padding indents it.
                    if (selectableServiceJP.description.isNotBlank()) {
                        binding.componentContainer.addView(TextView(this@RepairSelectServiceActivity).apply {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                            if (selectableService.contains(selectableServiceJP.id)) {
                                setBackgroundColor(ContextCompat.getColor(this@RepairSelectServiceActivity, R.color.colorBg))

                            } else {
                                setBackgroundColor(ContextCompat.getColor(this@RepairSelectServiceActivity, R.color.colorBg8))
                            }
                            setPadding(DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 35f),
                                    DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 0f), DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 20f), DisplayUtil.dp2pixel(this@RepairSelectServiceActivity, 10f))
                            textSize = 15f
                            text = selectableServiceJP.description
                        })

                    }
                }

                // Radio button ids are the indexes into the service list
                binding.componentContainer.setOnCheckedChangeListener { _, checkedId ->

                    binding.btnSelect.isEnabled = true
                    // checkedId is used directly as a list index, which works only because each
                    // button's id was set to its index when it was built.
                    selectedFormName = selectableServices[checkedId]
                }
            }
        }
        binding.btnSelect.setOnClickListener {
            // The selected service is sent back as JSON under EXTRA_REPAIR_SERVICE with RESULT_OK,
            // and the caller reads it from the activity result.
            val intent = Intent().putExtra("EXTRA_REPAIR_SERVICE", Gson().toJson(selectedFormName))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_repair, menu)
        // The help action in menu_repair is made visible for this screen.
        menu?.findItem(R.id.action_question)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Pairs with presenter.attach in onCreate.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_question -> {
                // The help URL is read from shared preferences under KEY_CONFIG_REPAIR_HELP_LINK.
                // When it is empty, tapping help does nothing.
                val helpLink: String = BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_HELP_LINK")
                if (helpLink.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(helpLink, this) {
                        putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    }
                }
            }

        }

        // Both handled items still fall through to the superclass, whose return value is passed
        // on.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a custom tab logs screen F05 again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    /**
     * Opens the repair flow link in a custom tab
     */
    fun openLink(view: View) {
                    // Opens only when the configured link has a URL that is non-null and
                    // non-empty, and marks the page as PageType.LINK.
                    repairLink?.url?.takeIf { it.isNotEmpty() }?.let { link ->
                        CustomTabUtil.launchCustomTab(link, this) {
                            putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                        }
                    }
    }
}
