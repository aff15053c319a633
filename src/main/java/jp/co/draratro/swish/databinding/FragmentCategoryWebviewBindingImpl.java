/*
 * Concrete binding for the web view screen that forwards work to two included bindings. The
 * constructor registers both as contained bindings. executeBindings clears this binding's flag and
 * then runs each child's pending bindings, hasPendingBindings is true if this binding or either
 * child is pending, and invalidateAll and setLifecycleOwner pass on to both children. Own flag
 * first, then the progress child, then the web view child is the order in each.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.draratro.swish.custom.ProgressWrapper;

public final class FragmentCategoryWebviewBindingImpl extends FragmentCategoryWebviewBinding {

    /**
     * Describes which layouts are included and at which view indexes; sized for 10 view slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The setIncludes calls below put view_webview_progress's root at index 3 inside the view
        // at index 1, and widget_web_view's root at index 4 inside the view at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"view_webview_progress"},
            new int[] {3},
            new int[] {jp.co.draratro.swish.R.layout.view_webview_progress});
        sIncludes.setIncludes(2, 
            new String[] {"widget_web_view"},
            new int[] {4},
            new int[] {jp.co.draratro.swish.R.layout.widget_web_view});
        // The action layout and the four buttons take indexes 5 to 9, after the include slots 1 to
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_action_layout, 5);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_backward, 6);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_forward, 7);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_share, 8);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.webview_refresh, 9);
    }

    public long mDirtyFlags;

    public FragmentCategoryWebviewBindingImpl(DataBindingComponent bindingComponent, View root, ProgressWrapper progressWrapper, ViewWebviewProgressBinding viewWebviewProgress, ImageButton webviewBackward, ImageButton webviewForward, LinearLayout webviewLayout, ImageButton webviewRefresh, ImageButton webviewShare, WidgetWebViewBinding widgetWebView) {
        super(bindingComponent, root
              , progressWrapper, viewWebviewProgress, webviewBackward, webviewForward, webviewLayout, webviewRefresh, webviewShare, widgetWebView
        );
        // Registering the children links them to this binding, so that their rebind requests and
        // lifecycle go through it.
        setContainedBinding(this.viewWebviewProgress);
        setContainedBinding(this.widgetWebView);

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag before running the children means an invalidate that arrives
            // during this pass sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child only if it has pending work, so an unchanged child costs
        // nothing.
        executeBindingsOn(viewWebviewProgress);
        executeBindingsOn(widgetWebView);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending children count as pending here, so a caller waiting on this binding also waits
        // on its included layouts.
        if (viewWebviewProgress.hasPendingBindings()) {
            return true;
        }
        if (widgetWebView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks this binding pending; 4 is stored here, rather than the 1
            // used by the other bindings in this package.
            mDirtyFlags = 4;
        }
        // Children are invalidated before requestRebind so the single rebind pass finds them all
        // pending.
        viewWebviewProgress.invalidateAll();
        widgetWebView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so they follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewWebviewProgress.setLifecycleOwner(lifecycleOwner);
        widgetWebView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // True for every id; no variable is kept, and nothing is passed to the children.
        boolean variableSet = true;
        return variableSet;
    }
}
