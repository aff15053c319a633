/*
 * Closes the shop type dialog by cancelling it; it does not change the fragment's selection.
 */
package jp.co.draratro.swish.ui.fragment.home.register

import android.content.DialogInterface

// ProductRegister > プルダウン選択 - Cancel時処理
internal class ProductRegisterCancelListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, position: Int) {

        // DialogBox - CLOSE
        di.cancel()
    }
}
