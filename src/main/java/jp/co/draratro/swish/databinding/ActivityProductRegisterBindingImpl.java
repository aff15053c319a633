/*
 * Wires the product registration screen. mapBindings walks the tree once and fills a 24-slot
 * array. Slot 0 is the ProgressWrapper root, and slots 1 and 2 are LinearLayouts that host the
 * toolbar and product-row includes, whose bindings land in slots 3 and 4. Slots 5 to 23 hold views
 * found by id. The constructor passes twenty of these entries to the base class, keeps the toolbar
 * binding itself and registers both child bindings. With no variables, the lifecycle, invalidation
 * and execution methods update this binding's flag and forward to the toolbar, then the product
 * row.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ActivityProductRegisterBindingImpl extends ActivityProductRegisterBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Include entries are keyed by the containing view's slot: slot 1 hosts widget_toolbar in
        // slot 3, and slot 2 hosts fragment_products_row in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"widget_toolbar"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"fragment_products_row"},
            new int[] {4},
            new int[] {jp.co.draratro.swish.R.layout.fragment_products_row});
        // Trace: edit_text_serial_number maps to slot 6, which the constructor casts to EditText
        // and passes sixth, as editTextSerialNumber; btn_register maps to slot 22 and becomes
        // btnRegister, the first argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_description, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.edit_text_serial_number, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.serial_number_help_url, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.image_picker, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.image_container, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.image_holder, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.edit_picker, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_image_desc, 12);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_image_remark, 13);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_store_category_title, 14);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.et_store_category, 15);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.edit_text_purchase_store, 16);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.edit_text_purchase_date, 17);
        sViewsWithIds.put(2131296414, 18);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_free_repair_policy, 19);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_free_repair_policy_desc, 20);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_free_repair_policy_remark, 21);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_register, 22);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_unregister, 23);
    }
    /**
     * Holds the toolbar binding from slot 3; productRow, by contrast, is stored by the base class.
     */
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView11;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityProductRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityProductRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (jp.co.draratro.swish.databinding.FragmentProductsRowBinding) bindings[4]
            , (jp.co.draratro.swish.custom.ProgressWrapper) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        ((LinearLayout) bindings[1]).setTag(null);
        // Taken from slot 3 after the base constructor has already received slot 4 as productRow.
        this.mboundView11 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[3];
        if (this.mboundView11 != null) {
            setContainedBinding(this.mboundView11);
        }
        ((LinearLayout) bindings[2]).setTag(null);
        // The product row comes from the base-class field, so it is registered only after super
        // has stored it.
        if (this.productRow != null) {
            setContainedBinding(this.productRow);
        }
        // Clears the root's own tag before setRootTag marks the root with this binding.
        this.progressWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a full rebind with bit 0x2, then invalidates both child bindings before
                // scheduling the pass.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        productRow.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only once this binding's flag is clear, with the toolbar first and
        // then the product row.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (productRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        // The product row gets the same owner as this binding and the toolbar.
        productRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so an invalidation raised during their passes stays
            // recorded.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
        executeBindingsOn(productRow);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is accepted as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The reserved field slot is never reported as changed, so field changes never trigger a
        // rebind here.
        return false;
    }
}
