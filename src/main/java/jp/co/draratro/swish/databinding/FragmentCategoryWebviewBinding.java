/*
 * Gives typed access to a web view screen layout: a ProgressWrapper, four ImageButtons for back,
 * forward, refresh and share, the LinearLayout that holds them, and two nested bindings for the
 * included progress and web view layouts. Static factories inflate fragment_category_webview or
 * bind an existing view, and each returns this type. Callers reach the included layouts' views
 * through viewWebviewProgress and widgetWebView.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentCategoryWebviewBinding extends ViewDataBinding {
    public final ProgressWrapper progressWrapper;
    public final ViewWebviewProgressBinding viewWebviewProgress;
    public final ImageButton webviewBackward;
    public final ImageButton webviewForward;
    public final LinearLayout webviewLayout;
    public final ImageButton webviewRefresh;
    public final ImageButton webviewShare;
    public final WidgetWebViewBinding widgetWebView;

    public FragmentCategoryWebviewBinding(DataBindingComponent _bindingComponent, View _root,
            ProgressWrapper progressWrapper, ViewWebviewProgressBinding viewWebviewProgress, ImageButton webviewBackward, ImageButton webviewForward, LinearLayout webviewLayout, ImageButton webviewRefresh, ImageButton webviewShare, WidgetWebViewBinding widgetWebView
    ) {
        // two local fields: the included progress and web view bindings
        super(_bindingComponent, _root, 2);
        // The two nested binding fields below are the objects that the subclass registers as
        // contained bindings.
        this.progressWrapper = progressWrapper;
        this.viewWebviewProgress = viewWebviewProgress;
        this.webviewBackward = webviewBackward;
        this.webviewForward = webviewForward;
        this.webviewLayout = webviewLayout;
        this.webviewRefresh = webviewRefresh;
        this.webviewShare = webviewShare;
        this.widgetWebView = widgetWebView;
    }

    public static FragmentCategoryWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_category_webview, root, attachToRoot);
    }

    public static FragmentCategoryWebviewBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, returning a detached root that the
        // caller must add to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static FragmentCategoryWebviewBinding bind(View view) {
        // The cast holds for a view inflated from fragment_category_webview.
        return (FragmentCategoryWebviewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_category_webview);
    }
}
