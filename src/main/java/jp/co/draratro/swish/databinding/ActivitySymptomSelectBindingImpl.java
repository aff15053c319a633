/*
 * Symptom selection binding over ten mapped slots. Slot 0 is the ProgressWrapper root, slot 1 a
 * LinearLayout holding the toolbar include whose binding goes to slot 2, and slots 3 to 9 are
 * views found by id. Seven views go to the parent's fields, and the toolbar binding is kept
 * locally. A single dirty bit drives rebinds, and every invalidate, pending check, lifecycle
 * change and rebind is forwarded to the toolbar binding.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivitySymptomSelectBindingImpl extends ActivitySymptomSelectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 10 must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The toolbar is included under slot 1, and its binding is stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"widget_toolbar"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        // mapBindings uses these id-to-slot entries to place each view found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296449, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.component_container, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.edit_text_other_symptom, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.trouble_shooting, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.trouble_shooting_description, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.trouble_shooting_title, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.select_symptom, 9);
    }
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView11;

    public ActivitySymptomSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the root fills the ten slots that the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySymptomSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the parent's parameter order; for
        // example, slot 0 becomes progressWrapper.
        super(bindingComponent, root
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (jp.co.draratro.swish.custom.ProgressWrapper) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Slot 2 is the toolbar's binding object, linked so it rebinds with this one.
        this.mboundView11 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        // The root's mapping tag is cleared before setRootTag, which then stores this binding on
        // the same view.
        this.progressWrapper.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // The toolbar is refreshed together with this binding.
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
        // Pending work in the toolbar makes the screen report pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; true is returned for every id.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar observes the same lifecycle owner as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change here ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing the flag, only the toolbar has bindings to run.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
