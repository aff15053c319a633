/*
 * Hosts the repair product list and rebuilds it after a product is registered. The first onCreate
 * adds the list fragment with its flag false. launchProductRegister opens ProductRegisterActivity
 * with the chosen product, and a RESULT_OK return replaces the list with a new fragment flagged
 * true.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ActivityRepairProductsListBinding
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.fragment.support.RepairProductListFragment

class RepairProductTabActivity : BaseActivity<ActivityRepairProductsListBinding>(true) {
    override fun applyBottomInsets() = false

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the result API requires.
     */
    private val productRegisterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                addFragment(true)
            }
        }

    fun launchProductRegister(product: Product) {
        productRegisterLauncher.launch(
            Intent(this, ProductRegisterActivity::class.java)
                .putExtra("EXTRA_PRODUCT", product)
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_repair_products_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            addFragment(false)
        }
    }

    private fun addFragment(isNotFromNotif: Boolean) {
        // replace rather than add, so the container holds only one list fragment after each
        // registration.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frame_container,
                RepairProductListFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("EXTRA_ITEM", isNotFromNotif)
                    }
                }
            )
            .commit()
    }
}
