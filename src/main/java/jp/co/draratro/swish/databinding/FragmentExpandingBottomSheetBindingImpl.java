/*
 * Builds the expanding bottom sheet binding from the inflated view tree. mapBindings fills a
 * seven-slot array from the include and id tables, and the private constructor takes the expand
 * image, the sheet layout and the included recycler view binding out of it by slot. Construction
 * ends by tagging the root and invalidating everything, so the first pass is scheduled at once.
 * After that the class only forwards invalidation, the pending check, the lifecycle owner and
 * execution to the recycler child.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentExpandingBottomSheetBindingImpl extends FragmentExpandingBottomSheetBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the coordinator layout and slot 1 the linear layout that holds the recycler
        // include, whose binding lands in slot 2; slots 3 to 6 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"widget_recycler_view"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_recycler_view});
        sViewsWithIds = new SparseIntArray();
        // The sheet layout takes slot 3 and the expand image slot 4, which are the slots the
        // private constructor reads; the literal keys fill slots 5 and 6.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sheet_layout, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.expand, 4);
        sViewsWithIds.put(2131297040, 5);
        sViewsWithIds.put(2131296534, 6);
    }
    /**
     * Binding of the recycler widget included under slot 1, taken from slot 2.
     */
    public final WidgetRecyclerViewBinding mboundView11;

    /**
     * Starts with every bit set, but the constructor's final invalidateAll overwrites it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentExpandingBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of seven matches the slot count given to sIncludes, so every slot index in
        // both tables fits the mapped array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExpandingBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot to match the id table; the two setTag(null) calls after this
        // clear the binding tags on the slot 0 and slot 1 views.
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.mboundView11 = (WidgetRecyclerViewBinding) bindings[2];
        // The child is registered only when slot 2 was filled.
        if (this.mboundView11 != null) {
            setContainedBinding(this.mboundView11);
        }
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, after every field is assigned, because it uses mboundView11 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is 1 << 0; with zero local field slots, bit 0 is the only bit this class
                // sets.
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock, after the own flag.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child pass, so a change that arrives meanwhile is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the recycler child's pending bindings; this layout writes no views directly.
        executeBindingsOn(mboundView11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
}
