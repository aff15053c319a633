/*
 * Order-history screen callbacks: loading, errors, addOrders with a mutable list, onGetAllOrders
 * with a read-only list, and a parameterless service-info signal.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.order.OrderPaymentList

interface MySonyOrderContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun addOrders(orders: MutableList<OrderPaymentList>)
        fun onGetAllOrders(orders: List<OrderPaymentList>)
        fun onGetServiceInfo()
    }
}
