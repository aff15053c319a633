/*
 * Wires the main screen's binding. mapBindings fills four slots, the navigation view at slot 3
 * goes to the base class, and the toolbar binding at slot 1 becomes the single nested binding. The
 * container at slot 2 is mapped but not kept in a field. The constructor and invalidateAll set a
 * dirty flag and request a rebind, and executeBindings clears the flag and runs the toolbar
 * binding.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBindingImpl extends ActivityMainBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final WidgetToolbarBinding mboundView0;
    static {
        // The four slots are the root LinearLayout at 0, the toolbar binding at 1, the container
        // at 2 and the navigation view at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.idxContainer, 2);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.navigation, 3);
    }

    public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // All four slots are resolved in one pass before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 3 is passed to the base class.
        super(bindingComponent, root
            , (BottomNavigationView) bindings[3]
            );
        this.mboundView0 = (WidgetToolbarBinding) bindings[1];
        // The toolbar binding is registered as contained only when mapBindings found it.
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later bind on the same view return it.
        setRootTag(root);
        // Invalidating here schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar binding is invalidated so the pass covers it too.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the toolbar runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change marks this binding dirty.
        return false;
    }
}
