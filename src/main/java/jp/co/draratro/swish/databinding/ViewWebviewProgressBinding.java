/*
 * Abstract binding for a web view header layout that exposes five final views: an AppBarLayout, a
 * ProgressBar, an image for the SSL state, the ConstraintLayout around it, and a text view for the
 * URL. Instances come from the two inflate overloads, which hand the view_webview_progress layout
 * id to DataBindingUtil, or from bind on an already-inflated root. The subclass supplies the flag
 * handling.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ViewWebviewProgressBinding extends ViewDataBinding {
    public final AppBarLayout webviewAppbar;
    public final ProgressBar webviewProgress;
    public final ImageView webviewSslIcon;
    public final ConstraintLayout webviewSslLayout;
    public final TextView webviewUrl;

    public ViewWebviewProgressBinding(DataBindingComponent bindingComponent, View root_
        ,AppBarLayout webviewAppbar
        ,ProgressBar webviewProgress
        ,ImageView webviewSslIcon
        ,ConstraintLayout webviewSslLayout
        ,TextView webviewUrl
        ) {
        // A zero count means no observable fields are tracked.
        super(bindingComponent, root_, 0);
        this.webviewAppbar = webviewAppbar;
        this.webviewProgress = webviewProgress;
        this.webviewSslIcon = webviewSslIcon;
        this.webviewSslLayout = webviewSslLayout;
        // All five fields are final, so callers reach the views through these references for the
        // binding's lifetime.
        this.webviewUrl = webviewUrl;
    }

    public static ViewWebviewProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.view_webview_progress, root, attachToRoot);
    }

    public static ViewWebviewProgressBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    public static ViewWebviewProgressBinding bind(View view) {
        // Valid only for a root built from view_webview_progress; the value is cast to this type.
        return (ViewWebviewProgressBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.view_webview_progress);
    }
}
