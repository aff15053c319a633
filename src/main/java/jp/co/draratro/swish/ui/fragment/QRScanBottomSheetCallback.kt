package jp.co.draratro.swish.ui.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The scan-history sheet's callback; the sheet needs no reaction to its moves. */
class QRScanBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
