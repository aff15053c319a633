/*
 * Fills the service selection binding from seven slots: the root LinearLayout in slot 0, the
 * included toolbar in slot 1, and views found by id in slots 2 to 6, of which the button, radio
 * group and link go to the base class. The toolbar binding is kept as a contained child. Every
 * refresh, pending check, lifecycle change and execution acts on this binding's single dirty bit
 * and then on the toolbar.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import com.google.firebase.abt.R;

public final class ActivitySelectServiceBindingImpl extends ActivitySelectServiceBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.container, 2);
        // This entry takes its id from the R class imported at the top of the file, while the
        // other entries use the app's own R.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.link, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.componentContainer, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btnSelect, 6);
    }
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView0;

    public ActivitySelectServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots match the IncludedLayouts size and indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order: button from slot 6, radio group from slot 5, link
        // from slot 4.
        super(bindingComponent, root
            , (android.widget.Button) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after mboundView0 is assigned, because invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit marks the screen stale, because no variables feed the layout.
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        // Returns false only when both this binding and the toolbar are clean.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ignores the variable and reports success for any id.
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
