/*
 * Builds a dialog that cannot be cancelled, whose layout depends on which constructor values are
 * given. A warranty period shows the product header. An onDisagree callback turns the dialog into
 * an agree-or-decline step: declining runs the callback, and agreeing after ticking the checkbox
 * opens WarrantyCardPolicyDialog for the same product. Without the callback, only a plain close
 * link is shown. The policy text comes from the stored repair policy config, and a
 * product-specific term is preferred over the default terms.
 */
package jp.co.draratro.swish.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.databinding.LayoutFreeRepairPolicyDialogBinding
import jp.co.draratro.swish.helper.ConfigHelper
import kotlin.math.round

class FreeRepairPolicyDialog(
    val productName: String = "",
    val warrantyPeriod: String? = null,
    val freeService: String? = null,
    val onDisagree: (() -> Unit)? = null,
) : CommonDialog<FreeRepairPolicyDialog>() {
    init {
        mCancelable = false
        mCancelOutside = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LayoutFreeRepairPolicyDialogBinding.inflate(layoutInflater, null, false)

        val context = context
        binding.apply {
            if (warrantyPeriod != null) {
                tvProductName.text = productName
                tvWarrantyPeriod.text = warrantyPeriod
                if (freeService != null) {
                    tvLabelFreeService.visibility = View.VISIBLE
                    tvFreeService.visibility = View.VISIBLE
                    tvFreeService.text = freeService
                }
            } else {
                // With no warranty period, the header block is removed and the policy area's
                // padding is rebuilt from dp values. At density 2.0, 24dp becomes 48px on top and
                // 4dp becomes 8px below, each rounded to whole pixels.
                flTop.visibility = View.GONE
                if (context != null) {
                    val topPadding = round(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F,
                            context.resources.displayMetrics)).toInt()
                    val bottomPadding = round(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F,
                            context.resources.displayMetrics)).toInt()
                    llPolicy.setPadding(0, topPadding, 0, bottomPadding)
                }
            }

            if (onDisagree != null) {

                // The next button tracks the checkbox state, so proceeding requires a ticked box.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    btnNext.isEnabled = isChecked
                }

                // The follow-up dialog is shown on the parent fragment manager before this one is
                // dismissed.
                btnNext.setOnClickListener {
                    WarrantyCardPolicyDialog(productName = productName).also {
                        it.show(parentFragmentManager, WarrantyCardPolicyDialog.TAG)
                    }
                    dismiss()
                }

                btnClose.setOnClickListener {
                    onDisagree.invoke()
                    dismiss()
                }
            } else {

                btnClose.visibility = View.GONE
                llAgree.visibility = View.GONE
                tvClose.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dismiss()
                    }
                }
            }
        }

        val repairPolicyConfig =
            ConfigHelper.getRepairPolicy(BaseApp.getInstance().presenter.sharedPref, productName)

        // A term matches only when its productIds list is non-null, non-empty and contains
        // productName exactly. For ids ["A", "B"] and productName "B", the first such term wins;
        // if none match, the result is null and the default terms are used.
        val repairTermMatchProductName =
            repairPolicyConfig.productTerms.firstOrNull { repairTerm ->
                if (repairTerm.productIds?.isEmpty() == true) {
                    return@firstOrNull false
                }
                return@firstOrNull repairTerm.productIds?.contains(productName) ?: false
            }

        // A product-specific term always shows the default terms' annotation
        val repairTermToUse = repairTermMatchProductName?.apply {
            // apply writes into the matched term object itself, not into a copy.
            annotation = repairPolicyConfig.defaultTerms.annotation
        } ?: repairPolicyConfig.defaultTerms

        binding.tvPolicyTitle.text = repairTermToUse.title
        binding.tvPolicyContent.text = repairTermToUse.content
        binding.tvRemark.text = repairTermToUse.annotation

        // The inflated view is handed to the base class before dialog creation is delegated to it.
        customView = binding.root
        return super.onCreateDialog(savedInstanceState)
    }
}
