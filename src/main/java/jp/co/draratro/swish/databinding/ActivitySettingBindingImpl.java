/*
 * Concrete settings binding. mapBindings fills eleven slots: slot 0 is the ProgressWrapper root,
 * slots 1 and 2 are LinearLayouts, slot 3 is the toolbar include, and slots 4 to 10 are views
 * found by id. Six of these views go to the parent's fields, and the toolbar binding is kept
 * locally. A single dirty bit drives rebinds, and every invalidate, pending check, lifecycle
 * change and rebind is also forwarded to the toolbar binding.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivitySettingBindingImpl extends ActivitySettingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 11 must match the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar include sits under the LinearLayout in slot 1, and its binding goes to slot
        // 3.
        sIncludes.setIncludes(1, 
            new String[] {"widget_toolbar"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. While walking the tree, mapBindings stores a view
        // with a listed id at that index.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.setting_notification_layout, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.setting_notification_status, 5);
        sViewsWithIds.put(2131297031, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.setting_sign_text, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.setting_sign_layout, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.setting_sign_status, 9);
        sViewsWithIds.put(2131297034, 10);
    }
    @Nullable
    public final jp.co.draratro.swish.databinding.WidgetToolbarBinding mboundView11;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is always the root, and in this layout the root is the ProgressWrapper itself.
        super(bindingComponent, root
            , (jp.co.draratro.swish.custom.ProgressWrapper) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Slot 3 holds the toolbar's binding object; linking it makes the toolbar follow this
        // binding's rebinds.
        this.mboundView11 = (jp.co.draratro.swish.databinding.WidgetToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        // progressWrapper is the root, so its mapping tag is cleared before setRootTag stores this
        // binding on it. Reversing the two would erase the binding tag.
        this.progressWrapper.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        // Keeps the toolbar in step with this binding's full refresh.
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
        // Pending work in the toolbar makes the whole screen report pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; true is returned for any variable id.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The dirty flag is reset first, then the toolbar's own bindings run.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
