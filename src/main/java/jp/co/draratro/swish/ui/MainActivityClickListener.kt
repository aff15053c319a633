/*
 * Routes clicks by view id for the product register screen: the shop type field opens a
 * single-choice dialog of the configured shop types, and the register button sends the
 * registration through the fragment's presenter. It reads indicesNumber, item and shopCode from
 * the fragment at click time, so those must be set before the user taps. Any other view id does
 * nothing.
 */
package jp.co.draratro.swish.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterCancelListener
import jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterFragment
import jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterShopTypeListener

/**
 * The one click listener of ProductRegisterFragment's shop type field and register button, which
 * it tells apart by view id.
 */
class MainActivityClickListener(private val rootFragment: ProductRegisterFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // 店舗種別選択: the configured shop types, the current choice checked
            R.id.product_register_select -> {
                // Shop types come from the app-wide presenter's shared preferences, so the dialog
                // lists whatever config was last saved.
                val shopTypeCodes = ConfigHelper.getShopTypeCodes(BaseApp.instance.presenter.sharedPref)
                // items keeps the order of shopTypeCodes, so choice i in the dialog is
                // shopTypeCodes[i]; both lists go to the listener for that lookup.
                val items = shopTypeCodes.map { it.name }
                // indicesNumber is the pre-checked row; AlertDialog checks none when it is -1.
                AlertDialog.Builder(rootFragment.requireContext())
                    .setSingleChoiceItems(
                        items.toTypedArray(),
                        rootFragment.indicesNumber,
                        ProductRegisterShopTypeListener(rootFragment, items, shopTypeCodes)
                    )
                    .setNegativeButton(R.string.cancel, ProductRegisterCancelListener())
                    .show()
            }
            // 登録
            R.id.product_register_button -> {
                // productId is sent as its string form, with the shop code the dialog last chose.
                rootFragment.presenter.register(rootFragment.item.productId.toString(), rootFragment.shopCode)
            }
        }
    }
}
