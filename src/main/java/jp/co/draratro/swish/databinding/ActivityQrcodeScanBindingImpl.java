/*
 * Connects the QR-code scan screen's inflated views to typed fields and passes binding work on to
 * its one included toolbar binding. The constructor maps the view tree once into six slots. It
 * hands the layout, the size view and the surface view to the base class, keeps the toolbar
 * binding and then marks itself dirty. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding's own dirty flag and then pass
 * the same call to the toolbar binding, because the layout declares no variables or observed
 * fields of its own.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

public final class ActivityQrcodeScanBindingImpl extends ActivityQrcodeScanBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Six slots: 0 is the root layout, 1 is the included toolbar, and 2 to 5 are views found
        // by id. Slot 0's include list places the toolbar in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.layout_qrcode_scan, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.qr_code_scan_surface_view, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.qr_code_scan_size, 4);
        sViewsWithIds.put(2131296922, 5);
    }
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView0;

    public ActivityQrcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 6 matches the IncludedLayouts size and covers every slot from 0 to 5 used
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.SurfaceView) bindings[3]
            );
        this.mboundView0 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[1];
        // Ties the toolbar binding to this one as its container.
        setContainedBinding(this.mboundView0);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer sets every flag bit; invalidateAll narrows that to one bit and
        // schedules the first rebind. It must run after mboundView0 is assigned, because it calls
        // into it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because nothing in the layout depends on variables.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending here, because executeBindings is what
        // runs it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar's observers use the same lifecycle as this screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
            // Cleared under the same lock that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
