/*
 * Builds the binding from a 16-slot walk of the view tree and passes the seven links and the
 * version text to the base class in constructor order. The root is a ProgressWrapper, and slot 1
 * is a LinearLayout that holds the toolbar include. The toolbar's binding, held in mboundView11,
 * is the only nested binding. Each lifecycle, invalidation and execution call reaches the toolbar
 * binding after this binding's own dirty flag is handled.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.custom.CustomLink;
import jp.co.draratro.swish.custom.ProgressWrapper;

public final class ActivityHelpBindingImpl extends ActivityHelpBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final WidgetToolbarBinding mboundView11;
    static {
        // Slot 0 is the root, 1 the container of the include, 2 the toolbar binding, and 3 to 15
        // the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The toolbar include sits inside the view at slot 1, not directly in the root.
        sIncludes.setIncludes(1, 
            new String[] {"widget_toolbar"},
            new int[] {2},
            new int[] {jp.co.draratro.swish.R.layout.widget_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Entries with literal ids fill their slots the same way as resource references.
        sViewsWithIds.put(2131296594, 3);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_related_link3, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_related_link4, 5);
        sViewsWithIds.put(2131296593, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_help_link0, 7);
        sViewsWithIds.put(2131296592, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_help_link4, 9);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_help_link5, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_help_link6, 11);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_help_link3, 12);
        sViewsWithIds.put(2131296603, 13);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.help_version_code, 14);
        sViewsWithIds.put(2131296353, 15);
    }

    public ActivityHelpBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, not slot order: link0 is slot 7, link3 is 12,
        // link4 to link6 are 9 to 11, the related links are 4 and 5, and the version text is 14.
        super(bindingComponent, root
            , (CustomLink) bindings[7]
            , (CustomLink) bindings[12]
            , (CustomLink) bindings[9]
            , (CustomLink) bindings[10]
            , (CustomLink) bindings[11]
            , (CustomLink) bindings[4]
            , (CustomLink) bindings[5]
            , (TextView) bindings[14]
            );
        ((ProgressWrapper) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The toolbar binding is read from slot 2 and registered as contained only when present.
        this.mboundView11 = (WidgetToolbarBinding) bindings[2];
        if (this.mboundView11 != null) {
            setContainedBinding(this.mboundView11);
        }
        // Tagging the root with this binding lets a later bind on the same view return it.
        setRootTag(root);
        // The constructor invalidates everything so the first pass binds the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so the scheduled pass refreshes it.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind makes this binding report pending too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding shares this binding's lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar runs after the flag is cleared, so changes made during the pass schedule
        // another one.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }
}
