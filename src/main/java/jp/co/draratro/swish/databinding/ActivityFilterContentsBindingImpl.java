/*
 * Maps the 13 view slots of the filter screen in one tree walk and hands the six public views to
 * the base class. The toolbar include is kept as the only nested binding. Some id entries use
 * literal numbers instead of resource references. Invalidation, pending checks, the lifecycle
 * owner and binding execution each combine this binding's dirty flag with the toolbar binding's
 * own state.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityFilterContentsBindingImpl extends ActivityFilterContentsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final WidgetToolbarBinding mboundView0;
    static {
        // The thirteen slots are the root at 0, the toolbar binding at 1, and id-mapped views at 2
        // to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {1},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new SparseIntArray();
        // A literal id fills its slot the same way a resource reference does; if no view in the
        // tree carries that id, the slot stays null.
        sViewsWithIds.put(2131296458, 2);
        sViewsWithIds.put(2131296555, 3);
        sViewsWithIds.put(2131296613, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.close_btn, 5);
        sViewsWithIds.put(2131296377, 6);
        sViewsWithIds.put(2131296888, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.product_category_view, 8);
        sViewsWithIds.put(2131297068, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.sony_store_view, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.clear_btn, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.filtering_btn, 12);
    }

    public ActivityFilterContentsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFilterContentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as filterLayout; the other arguments follow the id table,
        // for example 11 for the clear button and 12 for the filtering button.
        super(bindingComponent, root
            , (Button) bindings[11]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (Button) bindings[12]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[10]
            );
        // Clears the plain tag the root carried after mapBindings has used it.
        this.filterLayout.setTag(null);
        this.mboundView0 = (WidgetToolbarBinding) bindings[1];
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        // Tagging the root with this binding lets a later bind on the same view find it.
        setRootTag(root);
        // The first invalidation schedules the initial pass that also binds the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the toolbar as well means the next pass refreshes it too.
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
        // A pending toolbar rebind counts as pending for this binding.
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
            mDirtyFlags = 0;
        }
        // The toolbar binding runs after this binding's flag has been cleared.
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
        // Nothing is observed, so no change marks this binding dirty.
        return false;
    }
}
