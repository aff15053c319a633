/*
 * Supplies a new WarrantyAdapter each time it is invoked, for lazy creation.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import jp.co.draratro.swish.ui.adapter.WarrantyAdapter

/**
 * Lazy保証アダプタクリエータ
 */
internal object WarrantyAdapterCreator : Function0<WarrantyAdapter> {
    override fun invoke() = WarrantyAdapter()
}
