/*
 * Declares the binding type for the repair request screen. It holds typed references to the form's
 * order, purchase, serial and warranty rows, the warranty list, the free repair policy texts, the
 * symptom and service selections, the fee lines with a description field, the terms button, and
 * the next and request buttons. The constructor only stores the views it is given, and the inflate
 * and bind methods get the concrete binding for the activity_repair_request layout through
 * DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRepairRequestBinding extends ViewDataBinding {

    /**
     * Every view field is public and final; it is set once by the constructor and never
     * reassigned.
     */
    public final android.widget.Button btnNext;
    public final android.widget.Button btnRequest;
    public final androidx.core.widget.NestedScrollView container;
    public final android.widget.EditText feeDescription;
    public final android.widget.LinearLayout feeSection;
    public final android.widget.TextView formName;
    public final android.widget.TextView orderNumber;
    public final android.widget.TextView orderNumberLabel;
    public final jp.co.draratro.swish.custom.ProgressWrapper progressWrapper;
    public final android.widget.TextView purchaseDate;
    public final android.widget.TextView purchaseDateLabel;
    /**
     * RecyclerView for the warranty rows; nothing in this class sets its adapter.
     */
    public final androidx.recyclerview.widget.RecyclerView rvWarranty;
    public final TextView selectedServices;
    public final TextView selectedSymptom;
    public final TextView serialNumber;
    public final TextView serialNumberLabel;
    /**
     * A container separate from the selectedSymptom text view.
     */
    public final LinearLayout symptomContainer;
    public final Button term;
    public final TextView tvFee;
    public final TextView tvLabelFreeRepairPolicy;
    public final TextView tvShippingFee;
    public final TextView tvStateFreeRepairPolicy;
    public final TextView tvTotal;
    public final TextView warrantyPeriod;
    public final TextView warrantyPeriodLabel;

    /**
     * Argument order must match the field list exactly. Most parameters share the TextView type,
     * so two swapped positions still compile but bind the wrong views.
     */
    public ActivityRepairRequestBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.Button btnNext
        , android.widget.Button btnRequest
        , androidx.core.widget.NestedScrollView container
        , android.widget.EditText feeDescription
        , android.widget.LinearLayout feeSection
        , android.widget.TextView formName
        , android.widget.TextView orderNumber
        , android.widget.TextView orderNumberLabel
        , jp.co.draratro.swish.custom.ProgressWrapper progressWrapper
        , android.widget.TextView purchaseDate
        , android.widget.TextView purchaseDateLabel
        , androidx.recyclerview.widget.RecyclerView rvWarranty
        , TextView selectedServices, TextView selectedSymptom, TextView serialNumber, TextView serialNumberLabel, LinearLayout symptomContainer, Button term, TextView tvFee, TextView tvLabelFreeRepairPolicy, TextView tvShippingFee, TextView tvStateFreeRepairPolicy, TextView tvTotal, TextView warrantyPeriod, TextView warrantyPeriodLabel) {
        // Zero observed local fields.
        super(_bindingComponent, _root, 0);
        this.btnNext = btnNext;
        this.btnRequest = btnRequest;
        this.container = container;
        this.feeDescription = feeDescription;
        this.feeSection = feeSection;
        this.formName = formName;
        this.orderNumber = orderNumber;
        this.orderNumberLabel = orderNumberLabel;
        this.progressWrapper = progressWrapper;
        this.purchaseDate = purchaseDate;
        this.purchaseDateLabel = purchaseDateLabel;
        this.rvWarranty = rvWarranty;
        this.selectedServices = selectedServices;
        this.selectedSymptom = selectedSymptom;
        this.serialNumber = serialNumber;
        this.serialNumberLabel = serialNumberLabel;
        this.symptomContainer = symptomContainer;
        this.term = term;
        this.tvFee = tvFee;
        this.tvLabelFreeRepairPolicy = tvLabelFreeRepairPolicy;
        this.tvShippingFee = tvShippingFee;
        this.tvStateFreeRepairPolicy = tvStateFreeRepairPolicy;
        this.tvTotal = tvTotal;
        this.warrantyPeriod = warrantyPeriod;
        this.warrantyPeriodLabel = warrantyPeriodLabel;
    }

    public static ActivityRepairRequestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the given root only supplies layout parameters and the view is
        // not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_repair_request, root, attachToRoot);
    }

    public static ActivityRepairRequestBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and not attached; the caller adds the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivityRepairRequestBinding bind(View view) {
        // Only valid for a view inflated from this layout, or the cast fails.
        return (ActivityRepairRequestBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_repair_request);
    }
}
