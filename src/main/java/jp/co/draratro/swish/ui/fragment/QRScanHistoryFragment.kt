/*
 * Inflates an expanding bottom-sheet layout and, once the sheet view has been laid out, attaches a
 * QRScanBottomSheetCallback to its BottomSheetBehavior. onCreateView decides whether setup can run
 * at once or must wait for the next layout pass, and both paths end in the companion's
 * setupBottomSheet.
 */
package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.draratro.swish.databinding.FragmentExpandingBottomSheetBinding

class QRScanHistoryFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentExpandingBottomSheetBinding.inflate(inflater, container, false)

        // Attach the callback now if the sheet is already laid out, otherwise after its next layout
        if (binding.sheetLayout.isLaidOut && !binding.sheetLayout.isLayoutRequested) {
            setupBottomSheet(this, binding)
        } else {
            // The listener removes itself before running setup, so this path attaches the callback
            // once even though layout passes can repeat.
            binding.sheetLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    setupBottomSheet(this@QRScanHistoryFragment, binding)
                }
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun setupBottomSheet(
            fragment: QRScanHistoryFragment,
            binding: FragmentExpandingBottomSheetBinding
        ) {
            // BottomSheetBehavior.from needs sheetLayout to sit in a CoordinatorLayout with a
            // BottomSheetBehavior set, and throws otherwise; each call registers a new callback
            // instance, so two calls register two.
            val bottomSheetBehavior = BottomSheetBehavior.from(binding.sheetLayout)
            val callback = QRScanBottomSheetCallback()
            bottomSheetBehavior.addBottomSheetCallback(callback)
        }
    }
}
