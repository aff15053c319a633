/*
 * Concrete binding for the settings layout that only forwards to its included recycler widget
 * binding. invalidateAll marks both and requests a rebind, executeBindings clears its flag and
 * binds the child, hasPendingBindings checks the flag and then the child, and setLifecycleOwner
 * passes the owner down.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentMySonySettingBindingImpl extends FragmentMySonySettingBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: view index 1 hosts the recycler include at slot 2; there is no id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"widget_recycler_view"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_recycler_view});
    }
    
    /**
     * Pending-work mask under this object's monitor; invalidateAll writes 0x2 and only a zero test
     * reads it.
     */
    public long mDirtyFlags;

    public FragmentMySonySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
            , WidgetRecyclerViewBinding layoutRv) {
        super(bindingComponent, root, layoutRv);
        // Makes this binding the child's parent, so rebind requests from the child go through it.
        setContainedBinding(this.layoutRv);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the included list widget.
        layoutRv.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only after the own flag is found clear.
        if (layoutRv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation that arrives meanwhile is kept.
            mDirtyFlags = 0;
        }
        // Binding the child is the whole pass here.
        executeBindingsOn(layoutRv);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Super takes the owner first, then the child gets the same owner.
        layoutRv.setLifecycleOwner(lifecycleOwner);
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
