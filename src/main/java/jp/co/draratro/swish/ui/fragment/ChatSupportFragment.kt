/*
 * Inflates the chat support layout and, once sheetLayout has finished a layout pass, adds a
 * BottomSheetStateListener to the behavior returned for that sheet and sets a TouchDismissListener
 * on the scrim, both bound to this fragment. If the sheet is already laid out with no pending
 * layout request, setup runs at once. Otherwise a layout-change listener defers it until the
 * sheet's next layout.
 */
package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ChatSupportBinding

class ChatSupportFragment : Fragment() {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ChatSupportBinding.inflate(inflater, container, false)
        if (binding.sheetLayout.isLaidOut && !binding.sheetLayout.isLayoutRequested) {
            binding.setupBottomSheet()
            binding.scrim.setOnTouchListener(TouchDismissListener(this))
        } else {
            binding.sheetLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so setup runs only on the first layout
                    // change and later relayouts do not attach the scrim and state listeners
                    // again.
                    v.removeOnLayoutChangeListener(this)
                    binding.setupBottomSheet()
                    binding.scrim.setOnTouchListener(TouchDismissListener(this@ChatSupportFragment))
                }
            })
        }
        return binding.root
    }
    
    /**
     * Builds a new BottomSheetStateListener on every call, so whether the contains check below
     * matches depends on how that listener compares for equality.
     */
    fun ChatSupportBinding.setupBottomSheet() {
        val bottomSheetBehaviour = BottomSheetBehavior.y(this.sheetLayout)
        val stateListener = BottomSheetStateListener(this@ChatSupportFragment, bottomSheetBehaviour)
        // register the state callback on the behavior only once
        if (!bottomSheetBehaviour.D.contains(stateListener)) {
            bottomSheetBehaviour.D.add(stateListener)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    var expanded: Boolean = false
}
