/*
 * Shows one DIY repair service passed in through an intent extra. The description and annotation
 * are hidden when empty, the button shows the service's label, and tapping it opens the service's
 * link in a custom tab. The help menu item is made visible here and opens the presenter's help
 * link. The presenter is used only for that link.
 */
package jp.co.draratro.swish.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ActivityDiyServiceBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.config.RepairDIYService
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import org.koin.android.ext.android.inject

class RepairDIYServiceActivity : BaseActivity<ActivityDiyServiceBinding>(useDataBinding = true) {

    private val presenter: RepairProductListPresenter by inject()

    override fun getLayoutId() = R.layout.activity_diy_service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without this extra the views keep their layout defaults and the button gets no click
        // listener.
        if (intent.hasExtra("EXTRA_REPAIR_DIY_SERVICE")) {
            // API 33 and above use the typed getParcelableExtra; older versions read an untyped
            // Parcelable and safe-cast it. The outer cast throws if the result is null or of
            // another type.
            val item = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EXTRA_REPAIR_DIY_SERVICE", RepairDIYService::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("EXTRA_REPAIR_DIY_SERVICE") as? RepairDIYService
            }) as RepairDIYService

            with(item) {

                with(binding) {

                    // TextUtils.isEmpty treats null and "" alike, so either value hides the view.
                    tvDescription.visibility =
                        if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
                    tvDescription.text = description

                    tvAnnotation.visibility =
                        if (TextUtils.isEmpty(annotation)) View.GONE else View.VISIBLE
                    tvAnnotation.text = annotation

                    buttonLink.text = buttonText

                    buttonLink.setOnClickListener {
                        when {
                            // An empty linkUrl makes the tap do nothing.
                            linkUrl.isNotEmpty() ->
                                CustomTabUtil.launchCustomTab(linkUrl, this@RepairDIYServiceActivity) {
                                    putExtra("EXTRA_WEB_PAGE", PageType.LINK)
                                }
                        }
                    }
                }

            }
        }
    }

    /**
     * Inflates the same repair menu that RepairActivity uses, but makes the help item visible
     * here.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.repair, menu)

        menu?.findItem(R.id.action_help)?.run {
            isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_help -> {
                // The help URL comes from the presenter rather than preferences, and an empty
                // value is ignored.
                val url = presenter.helpLink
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
