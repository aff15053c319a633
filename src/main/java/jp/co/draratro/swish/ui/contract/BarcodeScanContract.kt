/*
 * Barcode-scan view callbacks: success delivers the matched Master, and failed carries no details.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.products.Master

interface BarcodeScanContract {
    interface View {
        fun success(master: Master)
        fun failed()
    }
}
