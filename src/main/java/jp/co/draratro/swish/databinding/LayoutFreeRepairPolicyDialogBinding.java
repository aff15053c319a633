/*
 * Holds typed references to fourteen views of the layout_free_repair_policy_dialog layout: a close
 * image, a next button, a checkbox, a frame, two linear layouts and eight text views. The static
 * inflate overloads create instances, and bind attaches one to an existing view, both through
 * DataBindingUtil, which returns the concrete subclass. The constructor stores each reference
 * once, and callers read and wire the views through the public final fields.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFreeRepairPolicyDialogBinding extends ViewDataBinding {

    public final ImageView btnClose;

    public final Button btnNext;

    public final CheckBox checkbox;

    public final FrameLayout flTop;

    public final LinearLayout llAgree;

    public final LinearLayout llPolicy;

    public final TextView tvClose;

    public final TextView tvFreeService;

    public final TextView tvLabelFreeService;

    public final TextView tvPolicyContent;

    public final TextView tvPolicyTitle;

    public final TextView tvProductName;

    public final TextView tvRemark;

    public final TextView tvWarrantyPeriod;

    /**
     * Arguments are in alphabetical order of field name, which the subclass constructor mirrors.
     * Swapping two text view arguments would still compile but would store the wrong views.
     */
    public LayoutFreeRepairPolicyDialogBinding(DataBindingComponent localizer, View localRoot, ImageView btnClose, Button btnNext, CheckBox checkbox, FrameLayout flTop, LinearLayout llAgree, LinearLayout llPolicy, TextView tvClose, TextView tvFreeService, TextView tvLabelFreeService, TextView tvPolicyContent, TextView tvPolicyTitle, TextView tvProductName, TextView tvRemark, TextView tvWarrantyPeriod) {
        // Zero means the base class registers no observable local fields for this dialog.
        super(localizer, localRoot, 0);
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.checkbox = checkbox;
        this.flTop = flTop;
        this.llAgree = llAgree;
        this.llPolicy = llPolicy;
        this.tvClose = tvClose;
        this.tvFreeService = tvFreeService;
        this.tvLabelFreeService = tvLabelFreeService;
        this.tvPolicyContent = tvPolicyContent;
        this.tvPolicyTitle = tvPolicyTitle;
        this.tvProductName = tvProductName;
        this.tvRemark = tvRemark;
        this.tvWarrantyPeriod = tvWarrantyPeriod;
    }

    public static LayoutFreeRepairPolicyDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.layout_free_repair_policy_dialog, root, attachToRoot);
    }

    public static LayoutFreeRepairPolicyDialogBinding inflate(android.view.LayoutInflater inflater) {
        // This convenience form passes no parent, so the returned binding's root is unattached.
        return inflate(inflater, null, false);
    }

    public static LayoutFreeRepairPolicyDialogBinding bind(View view) {
        return (LayoutFreeRepairPolicyDialogBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.layout_free_repair_policy_dialog);
    }
}
