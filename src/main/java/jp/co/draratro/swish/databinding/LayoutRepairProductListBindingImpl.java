/*
 * Binds a layout whose root holds an included refresh view and an empty-state text view, and
 * declares no variables of its own. Each lifecycle step is passed on to the included binding, so
 * the two are handled as one unit. invalidateAll marks both dirty, hasPendingBindings reports work
 * in either, setLifecycleOwner reaches both, and executeBindings clears this binding's flag and
 * then runs the child. mDirtyFlags is guarded by this object's monitor and records whether a pass
 * is due.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class LayoutRepairProductListBindingImpl extends LayoutRepairProductListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: 0 is the root, 1 is the widget_refresh_view include, and 2 is
        // text_empty from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"widget_refresh_view"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_refresh_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.text_empty, 2);
    }

    public LayoutRepairProductListBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView,
            WidgetRefreshViewBinding widgetRefreshView) {
        super(bindingComponent, root, textView, widgetRefreshView);
        // Registers the include as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.widgetRefreshView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the single rebind request, so one pass covers both.
        widgetRefreshView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only the include is dirty, even if this binding's own flags are zero.
        if (widgetRefreshView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the include observes the same lifecycle as its parent.
        widgetRefreshView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the child runs, so an invalidateAll that lands after
            // this point leaves a fresh flag for the next pass.
            mDirtyFlags = 0;
        }
        // the included refresh view binds itself
        executeBindingsOn(widgetRefreshView);
    }

    /**
     * Pending-work flag. It starts at zero, and these methods read and write it only under this
     * object's monitor.
     */
    public long mDirtyFlags;
}
