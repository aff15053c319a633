/*
 * Terms binding that receives its views and included bindings already resolved through a public
 * constructor. It links the progress and web-view bindings as children and sends every invalidate,
 * pending check, lifecycle change and rebind to both, progress first. mDirtyFlags starts at 0 and
 * the constructor does not invalidate, so nothing is pending until invalidateAll is called.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityTermsBindingImpl extends ActivityTermsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: both includes sit under slot 1, in slots 2 and 3, and the agree button's
        // frame and the button itself are at slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The two include names and their layouts line up by position with target slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_webview_progress", "widget_web_view"},
            new int[] {2, 3},
            new int[] {jp.co.draratro.swish.R.layout.view_webview_progress,
                jp.co.draratro.swish.R.layout.widget_web_view});
        sViewsWithIds = new SparseIntArray();
        // The agree button's frame is at slot 4 and the button itself at slot 5.
        sViewsWithIds.put(jp.co.draratro.swish.R.id.termsAgreeButtonLayout, 4);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.termsAgreeButton, 5);
    }

    public ActivityTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            ConstraintLayout rootLayout, Button termsAgreeButton, FrameLayout termsAgreeButtonLayout,
            ViewWebviewProgressBinding viewWebviewProgress, WidgetWebViewBinding widgetWebView) {
        super(bindingComponent, root, rootLayout, termsAgreeButton, termsAgreeButtonLayout, viewWebviewProgress,
                widgetWebView);
        // Linking the two included bindings makes them follow this binding's lifecycle and
        // rebinds.
        setContainedBinding(this.viewWebviewProgress);
        setContainedBinding(this.widgetWebView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is binary 100. It is nonzero, so hasPendingBindings returns true until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated before the single rebind request.
        viewWebviewProgress.invalidateAll();
        widgetWebView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child with pending work makes this binding pending; the progress binding is
        // checked first.
        if (viewWebviewProgress.hasPendingBindings()) {
            return true;
        }
        if (widgetWebView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is ignored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children follow the same lifecycle owner as this binding.
        viewWebviewProgress.setLifecycleOwner(lifecycleOwner);
        widgetWebView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The progress binding runs before the web view binding.
        executeBindingsOn(viewWebviewProgress);
        executeBindingsOn(widgetWebView);
    }
    // dirty flag
    public  long mDirtyFlags;
}
