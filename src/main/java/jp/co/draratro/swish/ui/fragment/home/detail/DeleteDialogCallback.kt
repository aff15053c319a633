/*
 * Dialog callback that logs a deletion tracking event with the product's openFormName, then asks
 * the presenter to delete that product by its ownProductMgtCd, in that order.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.ui.ProductRegisterActivity

internal class DeleteDialogCallback(private val fragment: ProductRegisterActivity) : (CommonDialog<*>) -> Unit {

    override fun invoke(dialog: CommonDialog<*>) {
        val item = fragment.product

        TrackingManager.trackingAction(TrackingEvent.ProductDeletionButton(item.openFormName))

        fragment.presenter.delete(item.ownProductMgtCd)
    }
}
