/*
 * Shows the repair symptoms parsed from a JSON extra as radio buttons and hands the chosen one
 * back to the caller as an activity result. The last radio button goes with a free-text field.
 * Focusing or clicking that field checks it, and the submit button stays enabled for it only while
 * the text is non-blank. Checking a symptom shows its troubleshooting block and stores the link
 * for openLink. selectedStatus either finishes at once or, when the symptom has a question
 * pattern, opens the QA screen and finishes only after that screen returns OK, reusing the same
 * returnIntent.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.koin.android.ext.android.inject

import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivitySymptomSelectBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.RepairProductSymptom
import jp.co.draratro.swish.model.RepairResponse
import jp.co.draratro.swish.model.ZeusModelInfoResponse
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.ui.contract.RepairProductListContract
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.DisplayUtil

class RepairSelectSymptomActivity : BaseActivity<ActivitySymptomSelectBinding>(true), RepairProductListContract.View {
    private val presenter: RepairProductListPresenter by inject()

    /**
     * Stays null until a radio button is checked. If nothing is checked, selectedStatus returns a
     * null symptom title.
     */
    private var repairSymptom: RepairProductSymptom? = null
    /**
     * Shared by selectedStatus and activityLauncher, so the symptom extras put in before the QA
     * screen opens are still there in the final result.
     */
    private val returnIntent = Intent()

    /**
     * Assigned only when a checked symptom has troubleshooting data, which is also the only time
     * the troubleshooting block is made visible. Reading it before any assignment throws.
     */
    lateinit var troubleShootingUrl: String

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The answered questions go back with the symptom; a cancelled QA screen keeps this one open.
        if (result.resultCode == Activity.RESULT_OK) {
            // Adds only the pattern answer. The symptom and custom-text extras set earlier in
            // selectedStatus are kept.
            returnIntent.putExtra("EXTRA_REPAIR_PATTERN", result.data?.getStringExtra("EXTRA_REPAIR_PATTERN"))
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }
    /**
     * Set only when the extra is present and its symptom list is non-null. Every listener below
     * indexes into it.
     */
    lateinit var list: List<RepairProductSymptom>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.hasExtra("EXTRA_REPAIR_COMPONENT")) {
            val json = intent.getStringExtra("EXTRA_REPAIR_COMPONENT")!!
            // Only the symptom list of the parsed response is used. A missing extra or a null list
            // builds no buttons.
            val symptoms = Gson().fromJson<RepairResponse>(json, object : TypeToken<RepairResponse>() {}.type).symptom
            if (symptoms != null) {
                list = symptoms
                // Each button's id equals its list index, which the checked-change listener and
                // the lastIndex checks rely on. For example, three symptoms get ids 0, 1 and 2,
                // and id 2 is the free-text option.
                list.forEachIndexed { i, symptom ->
                    val radioButton = RadioButton(this)
                    val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    param.setMargins(0, DisplayUtil.dp2pixel(this@RepairSelectSymptomActivity, 8f), 0, 0)
                    radioButton.layoutParams = param
                    radioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white))
                    radioButton.setPadding(
                        DisplayUtil.dp2pixel(this@RepairSelectSymptomActivity, 0f),
                        DisplayUtil.dp2pixel(this@RepairSelectSymptomActivity, 16f),
                        DisplayUtil.dp2pixel(this@RepairSelectSymptomActivity, 0f),
                        DisplayUtil.dp2pixel(this@RepairSelectSymptomActivity, 16f)
                    )
                    radioButton.textSize = 15f
                    radioButton.setButtonDrawable(this.getDrawable(R.drawable.ic_radiobutton_selector))
                    radioButton.text = symptom.title
                    // Plain index ids are used rather than generated view ids, so
                    // checkedRadioButtonId can index list directly.
                    radioButton.id = i

                    // Inserted at position i, so child index, id and list index all match, and
                    // getChildAt(list.lastIndex) finds the free-text option.
                    binding.componentContainer.addView(radioButton, i)
                }

                // Clicking the field while it already has focus fires no focus change, so this
                // listener also checks the last option.
                binding.editTextOtherSymptom.setOnClickListener {
                    (binding.componentContainer.getChildAt(list.lastIndex) as RadioButton).isChecked = true
                }

                binding.editTextOtherSymptom.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) (binding.componentContainer.getChildAt(list.lastIndex) as RadioButton).isChecked = true
                }

                // while the last option is checked, enable the button only if some text was entered
                binding.editTextOtherSymptom.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                        // When another option is checked, typing leaves the button as the
                        // checked-change listener set it.
                        if (binding.componentContainer.checkedRadioButtonId == list.lastIndex) {
                            binding.selectSymptom.isEnabled = !s.isNullOrBlank()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })


                // Fires for every selection change. It updates the stored symptom, the
                // troubleshooting block and the button state together.
                binding.componentContainer.setOnCheckedChangeListener { group, checkedId ->
                    repairSymptom = list[checkedId]

                    // Symptoms without troubleshooting data hide the block. The previous URL stays
                    // in troubleShootingUrl but cannot be reached because the block is gone.
                    repairSymptom?.trouble_shooting?.let {
                        binding.troubleShooting.visibility = View.VISIBLE
                        binding.troubleShootingDescription.text = it.description
                        binding.troubleShootingTitle.text = it.link.title
                        troubleShootingUrl = it.link.url
                    } ?: run {
                        binding.troubleShooting.visibility = View.GONE
                    }

                    // Choosing the free-text option with an empty field disables the button.
                    // Typing then re-enables it through the TextWatcher.
                    if (checkedId == list.lastIndex) {
                        binding.selectSymptom.isEnabled = !binding.editTextOtherSymptom.text.isNullOrBlank()
                    } else {
                        binding.selectSymptom.isEnabled = true
                    }
                }
            }
        }
    }

    override fun goDIYService(service: RepairDIYService) {}

    override fun goOutbox(serialNumber: String?) {
        startActivity(Intent(this, RepairOutboxActivity::class.java)
                .putExtra("EXTRA_REPAIR_DISPLAY", serialNumber)
        )
    }

    override fun goChooseComponent(repairResponse: RepairResponse) {}

    override fun goSelectedRequest(repairResponse: RepairResponse) { }

    override fun onZeusResponse(response: ZeusModelInfoResponse?) {}

    override fun addProducts(response: RepairProductResponse?) {}

    override fun addProducts(products: List<Product>) {}

    override fun progressUpdate(show: Boolean) {
        binding.progressWrapper.progressUpdate(show)
    }

    override fun showError(resource: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, resource, message, null)
    }

    override fun purchaseInfoUpdateSuccess() {}

    override fun onGetServiceInfo() {}

    /**
     * The view parameter is unused. The result depends only on the stored symptom and the current
     * checked id.
     */
    fun selectedStatus(view: View) {
        var pattern = ""
        // With no symptom checked, pattern stays empty and the screen finishes straight away with
        // a null symptom title.
        repairSymptom?.let {
            pattern = it.question_pattern ?: ""

            if (binding.componentContainer.checkedRadioButtonId == list.lastIndex) {
                returnIntent.putExtra("EXTRA_REPAIR_SYMPTOM_CUSTOM", binding.editTextOtherSymptom.text.toString())
            } else {
                // returnIntent lives as long as the activity. A custom text from an earlier try,
                // for example before a cancelled QA screen, must be removed when another option is
                // chosen.
                returnIntent.removeExtra("EXTRA_REPAIR_SYMPTOM_CUSTOM")
            }
        }

        returnIntent.putExtra("EXTRA_REPAIR_SYMPTOM", repairSymptom?.title)
        // A null or blank question pattern needs no QA step, so the result is returned here.
        if (pattern.isBlank()) {
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        } else {
            val intent = Intent(this@RepairSelectSymptomActivity, RepairSymptomQAActivity::class.java)
                    .putExtra("EXTRA_REPAIR_PATTERN", pattern)
            // Finishing waits for activityLauncher, which acts only on RESULT_OK.
            activityLauncher.launch(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_symptom_select
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.repair_menu_main, menu)
        // The help item is forced visible here because this screen handles action_help below.
        menu?.findItem(R.id.action_help)?.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation just closes the screen with whatever result has been set, normally
            // none.
            android.R.id.home -> finish()

            R.id.action_help -> {
                // An empty help link makes the menu item do nothing.
                val link = presenter.getHelpLink()
                if (link.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(link, this) {
                        putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                    }
                }
            }
        }
        // Always defers to the superclass, even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    fun openLink(view: View) {
        when {
            // A blank link shows a single-button error dialog instead of opening a custom tab.
            troubleShootingUrl.isBlank() -> {
                showSingleButtonCommonDialog(supportFragmentManager, this, getString(R.string.common_connection_error5), R.string.common_button_ok) { dialog -> dialog?.dismissInternal(false, false) }
            }
            else -> CustomTabUtil.launchCustomTab(troubleShootingUrl, this)
        }
    }

    override fun onDestroy() {
        // Detaches the presenter before the superclass teardown, pairing the assignment made in
        // onCreate.
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the QA screen or a custom tab logs the screen
        // again.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }
}
