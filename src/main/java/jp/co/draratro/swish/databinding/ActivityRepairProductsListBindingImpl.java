/*
 * Builds the repair product list binding around a ProgressWrapper root that contains a
 * LinearLayout with two included layouts, a toolbar and a repair text item. The constructor maps
 * five slots, clears the tags on the root and on the inner layout, and registers both included
 * bindings as children. Refresh, pending checks, lifecycle changes and execution then act on this
 * binding first, then on the toolbar, then on the text binding.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

public final class ActivityRepairProductsListBindingImpl extends ActivityRepairProductsListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The includes belong to slot 1, the inner LinearLayout, not to the root. The toolbar
        // lands in slot 2 and the text item in slot 3, so the casts in the constructor must use
        // those same indices.
        sIncludes.setIncludes(1, 
            new String[] {"widget_toolbar", "item_repair_text"},
            new int[] {2, 3},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar, jp.co.draratro.swish.R.layout.item_repair_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is the one extra view reached by id.
        sViewsWithIds.put(2131296914, 4);
    }
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView11;
    public final jp.co.draratro.swish.databinding.ItemRepairTextBinding mboundView12;

    public ActivityRepairProductsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 to 4 as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRepairProductsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (jp.co.draratro.swish.custom.ProgressWrapper) bindings[0]
            );
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.mboundView11 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (jp.co.draratro.swish.databinding.ItemRepairTextBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        // progressWrapper is bindings[0], the root, so this clears the root's tag in the same way
        // the inner layout's tag was cleared.
        this.progressWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        // The rebind is requested only after both children are invalidated, so the next pass finds
        // all three dirty.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child having pending work makes the whole screen pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
        // The toolbar runs before the text item, in the same order the two were registered.
        executeBindingsOn(mboundView12);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
