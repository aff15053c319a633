package jp.co.draratro.swish.ui.contract

/**
 * Both scan outcome callbacks take no arguments, so no scan data flows through here.
 */
interface BarcodeScanContract {
    interface View {
        fun success()
        fun failed()
    }
}
