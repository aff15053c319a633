/*
 * Symptom question binding mapped into six slots. Slots 0 and 1 are LinearLayouts, each holding
 * one include: the toolbar's binding goes to slot 2 and the refresh widget's to slot 3. Slots 4
 * and 5 come from view ids. Both included bindings are linked as children, so the single dirty bit
 * and every invalidate, pending check, lifecycle change and rebind reach the toolbar first and
 * then the refresh widget.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivitySymptomQuestionBindingImpl extends ActivitySymptomQuestionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 and 1 are containers, 2 and 3 are includes, and 4 and 5 are views found by
        // id. The size must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"widget_toolbar"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        // The refresh widget is included under slot 1, separately from the toolbar under slot 0.
        sIncludes.setIncludes(1, 
            new String[] {"widget_refresh_view"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.widget_refresh_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296449, 4);
        // mapBindings places the view with this id at slot 5, which becomes btnSelect.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btnSelect, 5);
    }
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView0;

    public ActivitySymptomQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the root fills all six slots before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySymptomQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the button and slot 3 the refresh binding; they are passed in the parent's
        // parameter order.
        super(bindingComponent, root
            , (android.widget.Button) bindings[5]
            , (jp.co.draratro.swish.databinding.WidgetRefreshViewBinding) bindings[3]
            );
        this.mboundView0 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // The parent stored the refresh binding; linking it here makes it rebind with this
        // binding.
        setContainedBinding(this.widgetRefreshView);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass binds everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so the binding reports pending until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        // Both includes are invalidated so a single rebind refreshes the whole screen.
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
        // Either include with pending work makes the screen report pending; the toolbar is checked
        // first.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (widgetRefreshView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The variable is ignored and true is returned for every id.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        // Both includes share this binding's lifecycle owner.
        widgetRefreshView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar runs before the refresh widget, in the same order as the pending check.
        executeBindingsOn(mboundView0);
        executeBindingsOn(widgetRefreshView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
