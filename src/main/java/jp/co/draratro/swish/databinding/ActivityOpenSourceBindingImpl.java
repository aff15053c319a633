/*
 * Wires the open-source screen. mapBindings fills a three-slot array: slot 0 is the root
 * LinearLayout, slot 1 the included toolbar binding and slot 2 the license text view, found by id.
 * The constructor hands the text view to the base class, keeps the toolbar as a contained binding
 * and flags everything dirty. With no variables of its own, the remaining methods only reset or
 * read this binding's flag and forward to the toolbar child.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ActivityOpenSourceBindingImpl extends ActivityOpenSourceBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root, the toolbar include hosted by the root, and the license text.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // license_text goes to slot 2, which the constructor casts to TextView and passes as
        // licenseText.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.license_text, 2);
    }
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityOpenSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityOpenSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child of this one.
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on, so the included toolbar observes the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation raised during the toolbar's pass
            // keeps its flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
