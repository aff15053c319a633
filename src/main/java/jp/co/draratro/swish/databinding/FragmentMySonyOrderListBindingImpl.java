/*
 * Concrete binding for the order list layout whose only work is tracking its own dirty flag and
 * driving the included refresh widget binding. invalidateAll marks both and requests a rebind,
 * executeBindings clears the flag and then binds the child, and hasPendingBindings checks the flag
 * before the child. setLifecycleOwner passes the same owner down to the child.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentMySonyOrderListBindingImpl extends FragmentMySonyOrderListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: view index 1 hosts the refresh widget include at slot 2, and the ids
        // fill slots 3 to 5, so slots 0 and 1 are not in the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"widget_refresh_view"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_refresh_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view's id here is ordersNestedScrollView, not a name that matches its field.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.ordersNestedScrollView, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.mySonyOrderOfficialPage, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.orders_empty, 5);
    }
    
    /**
     * Pending-work mask under this object's monitor; invalidateAll writes 0x2 and only a zero test
     * reads it.
     */
    public long mDirtyFlags;

    public FragmentMySonyOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , androidx.core.widget.NestedScrollView mySonyOrderLayout
            , android.widget.TextView mySonyOrderOfficialPage
            , android.widget.TextView ordersEmpty
            , jp.co.draratro.swish.custom.ProgressWrapper progressWrapper
            , WidgetRefreshViewBinding widgetRefreshView) {
        super(bindingComponent, root, mySonyOrderLayout, mySonyOrderOfficialPage, ordersEmpty, progressWrapper, widgetRefreshView);
        // Makes this binding the child's parent, so the child's rebind requests go through it.
        setContainedBinding(this.widgetRefreshView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the included widget and not just
        // this layout.
        widgetRefreshView.invalidateAll();
        // Requested last, after both flags are set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flag first under the lock; the child is asked only when it is clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetRefreshView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation during the child pass is kept.
            mDirtyFlags = 0;
        }
        // The child is bound here because this layout has nothing of its own to bind.
        executeBindingsOn(widgetRefreshView);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Super takes the owner first, then the child gets the same one so its observers share the
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        widgetRefreshView.setLifecycleOwner(lifecycleOwner);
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
