package jp.co.draratro.swish.ui.contract

interface ProductListContract {
    interface View {
        /**
         * Every callback here takes no arguments, so no data flows through this contract.
         */
        fun progressUpdate()
        fun showProducts()
        fun showError()
    }
}
