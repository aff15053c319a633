/*
 * Concrete binding for the contents list layout that owns no variables and drives only the
 * included refresh-view binding. Invalidation, the pending check and execution each act on its own
 * dirty flag and then forward to that single child. Setting the lifecycle owner calls the base
 * class and then passes the owner to that child.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.abt.R;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentContentsListBindingImpl extends FragmentContentsListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the include under the view in slot 0 lands in slot 1, and the id-mapped
        // views fill slots 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"widget_refresh_view"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_refresh_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.empty_view, 2);
        // Keys are taken as written, and each maps to the slot shown.
        sViewsWithIds.put(2131297132, 3);
        sViewsWithIds.put(R.id.text2, 4);
    }

    public long mDirtyFlags;

    public FragmentContentsListBindingImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout emptyView, ProgressWrapper progressWrapper, WidgetRefreshViewBinding widgetRefreshView) {
        super(bindingComponent, root, emptyView, progressWrapper, widgetRefreshView);
        setContainedBinding(this.widgetRefreshView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is 1 << 1, the bit just above the single local field slot passed to the base
                // constructor, and it is the only bit this class sets.
                mDirtyFlags = 0x2L;
        }
        // The child is marked dirty before the rebind is requested, so the next pass runs its
        // bindings too.
        widgetRefreshView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The own flag is read under the lock, and the child check runs outside it.
        synchronized(this) {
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
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner as this binding.
        widgetRefreshView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child runs, so an invalidation during the pass sets
            // the bit again for the next pass.
            mDirtyFlags = 0;
        }
        // This layout writes no views of its own; the pass only runs the child's pending bindings.
        executeBindingsOn(widgetRefreshView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }
}
