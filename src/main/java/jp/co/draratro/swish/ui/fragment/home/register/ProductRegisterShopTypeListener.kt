/*
 * Handles a pick in the shop type dialog. It writes the chosen label into the fragment's select
 * view and stores the position and its matching code on the fragment. Then it dismisses the
 * dialog.
 */
package jp.co.draratro.swish.ui.fragment.home.register

import android.content.DialogInterface
import android.widget.TextView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.config.ShopTypeCode

// ProductRegister > プルダウン選択時処理
internal class ProductRegisterShopTypeListener(
    private val fragment: ProductRegisterFragment,
    private val items: List<String>,
    private val shopTypeCodes: List<ShopTypeCode>
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, position: Int) {
        // 選択Itemをテキストに設定する
        fragment.requireView().findViewById<TextView>(R.id.product_register_select)?.apply {
            text = items[position]
        }
        fragment.indicesNumber = position

        // 選択Itemに紐づく、Codeを退避
        fragment.shopCode = shopTypeCodes[position].code

        // DialogBox - CLOSE
        di.dismiss()
    }
}
