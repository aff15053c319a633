package jp.co.draratro.swish.custom

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The app's dialog: an alert built from [mTitle], [mMessage], [customView] and the two buttons, each
 * part left out when empty. A button closes the dialog after its listener has run, and
 * [mOnDismissListener] runs whenever the dialog goes away. [T] is the subclass itself.
 */
open class CommonDialog<T> : DialogFragment() {

    var mTitle: String = ""
    var mMessage: String = ""
    var mPositiveButton: String = ""
    var mNegativeButton: String = ""
    var mOnPositiveClickListener: DialogInterface.OnClickListener? = null
    var mOnNegativeClickListener: DialogInterface.OnClickListener? = null
    var mOnDismissListener: DialogInterface.OnDismissListener? = null

    /** Shown under the message; a subclass may set it in onCreateDialog before calling super. */
    var customView: View? = null

    /** Whether back closes the dialog; the same flag as isCancelable. */
    var mCancelable: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    /** Whether a touch outside closes the dialog (only while it is cancelable). */
    var mCancelOutside: Boolean = true
        set(value) {
            field = value
            dialog?.setCanceledOnTouchOutside(value)
        }

    var isCancelOutside: Boolean
        get() = mCancelOutside
        set(value) {
            mCancelOutside = value
        }

    /** Drops the window's frame, so only the custom view shows. */
    var isTransparentBackground: Boolean = false

    fun isCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.name)
    }

    /**
     * Closes the dialog and removes the fragment; with [allowStateLoss] this also works after the
     * state is saved. [fromOnDismiss] tells that the dialog itself is already gone.
     */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (fromOnDismiss && !isAdded) return
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        if (mTitle.isNotEmpty()) builder.setTitle(mTitle)
        if (mMessage.isNotEmpty()) builder.setMessage(mMessage)
        customView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            builder.setView(view)
        }
        if (mPositiveButton.isNotEmpty()) builder.setPositiveButton(mPositiveButton, mOnPositiveClickListener)
        if (mNegativeButton.isNotEmpty()) builder.setNegativeButton(mNegativeButton, mOnNegativeClickListener)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(mCancelOutside)
        if (isTransparentBackground) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }
}
