/*
 * Binds the notice-list screen's views. The constructor walks the inflated root once through
 * mapBindings, which fills a four-slot array from the include table. It hands the recycler-view
 * child binding to the base class and keeps the toolbar child binding itself. The layout declares
 * no variables, so the dirty flag only marks that a pass is due. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the toolbar and then
 * the list child.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ActivityNoticeListBindingImpl extends ActivityNoticeListBinding {

    /**
     * Slot plan for mapBindings: slot 0 (the root LinearLayout) includes widget_toolbar into slot
     * 2, and slot 1 (the FrameLayout) includes widget_recycler_view into slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"widget_recycler_view"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.widget_recycler_view});
    }
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView0;

    /**
     * All bits are set when the field initializer runs; the constructor's invalidateAll then
     * replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityNoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ActivityNoticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (jp.co.draratro.swish.databinding.WidgetRecyclerViewBinding) bindings[3]
            );
        // Registers the recycler-view binding, which the base constructor stored from slot 3, as a
        // child of this binding.
        if (this.layoutRv != null) {
            setContainedBinding(this.layoutRv);
        }
        this.mboundView0 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[2];
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Marks everything dirty right away, so the first pass also covers both child bindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        layoutRv.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is read under the lock; each child checks its own state
            // afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutRv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutRv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so an invalidation raised during their
            // passes sets it again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutRv);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id is reported as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
