/*
 * Fills the repair request binding from a 28-slot map of the inflated tree. Slot 0 is the
 * ProgressWrapper root, slot 1 is a LinearLayout holding the included toolbar in slot 2, and slots
 * 3 to 27 are views found by id. The constructor passes the root and the views found by id to the
 * base class, reordered to fit its parameters. It keeps the toolbar as a contained child, clears
 * the tags on the root and the inner layout, and schedules the first rebind. Later calls act on
 * this binding's one dirty bit and then on the toolbar.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

public final class ActivityRepairRequestBindingImpl extends ActivityRepairRequestBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The include list is attached to slot 1, the inner layout, so the toolbar sits inside it
        // rather than directly under the root.
        sIncludes.setIncludes(1, 
            new String[] {"widget_toolbar"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot, and the super call reads those same slots, so changing one
        // number here means changing the matching cast as well.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.container, 3);
        sViewsWithIds.put(2131297203, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.form_name, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.order_number_label, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.order_number, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.purchase_date_label, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.purchase_date, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.serial_number_label, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.serial_number, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.warrantyPeriodLabel, 12);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.warranty_period, 13);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.rv_warranty, 14);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_label_free_repair_policy, 15);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_state_free_repair_policy, 16);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.selected_symptom, 17);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.symptom_container, 18);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.selected_services, 19);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.fee_section, 20);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_shipping_fee, 21);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_fee, 22);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_total, 23);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.feeDescription, 24);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.term, 25);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_next, 26);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_request, 27);
    }
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView11;

    public ActivityRepairRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 28 covers slots 0 through 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityRepairRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // btnNext is slot 26 and btnRequest is slot 27, yet both come first, while the root in
        // slot 0 goes ninth as progressWrapper.
        super(bindingComponent, root
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (jp.co.draratro.swish.custom.ProgressWrapper) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.mboundView11 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        // progressWrapper is the root here, so its layout tag is cleared just as the inner
        // layout's was above.
        this.progressWrapper.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, because invalidateAll calls into mboundView11.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole screen, because no expression depends on variables.
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flag is already clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id is accepted and its value ignored.
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's lifecycle in step with this screen's lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are observed, so a change never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Once the flag is reset, only the toolbar has bindings left to run.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
