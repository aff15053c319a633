/*
 * Holds typed references to the views of the activity_common_web_view layout, and offers static
 * helpers that inflate that layout or bind an existing view of it. A subclass constructor receives
 * every view already looked up and stores each one in a final field. Callers then reach the back,
 * forward, refresh, share and close buttons, the progress wrapper and the two nested bindings
 * directly. All three helpers go through DataBindingUtil with the same layout resource, which
 * returns the binding registered for that layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class ActivityCommonWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final ViewWebviewProgressBinding viewWebviewProgress;

  @NonNull
  public final ConstraintLayout webviewActionLayout;

  @NonNull
  public final ImageButton webviewBackward;

  @NonNull
  public final ImageButton webviewClose;

  @NonNull
  public final ImageButton webviewForward;

  @NonNull
  public final CoordinatorLayout webviewLayout;

  @NonNull
  public final ImageButton webviewRefresh;

  @NonNull
  public final ImageButton webviewShare;

  @NonNull
  public final WidgetWebViewBinding widgetWebView;

  public ActivityCommonWebViewBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressWrapper progressWrapper, ViewWebviewProgressBinding viewWebviewProgress,
      ConstraintLayout webviewActionLayout, ImageButton webviewBackward, ImageButton webviewClose,
      ImageButton webviewForward, CoordinatorLayout webviewLayout, ImageButton webviewRefresh,
      ImageButton webviewShare, WidgetWebViewBinding widgetWebView) {
    // The last argument tells the base class how many local observable field slots to reserve;
    // this binding has two nested binding fields and reserves two.
    super(_bindingComponent, _root, 2);
    this.progressWrapper = progressWrapper;
    // viewWebviewProgress and widgetWebView are bindings of included layouts, not plain views, so
    // their own views are reached through them.
    this.viewWebviewProgress = viewWebviewProgress;
    this.webviewActionLayout = webviewActionLayout;
    this.webviewBackward = webviewBackward;
    this.webviewClose = webviewClose;
    this.webviewForward = webviewForward;
    this.webviewLayout = webviewLayout;
    this.webviewRefresh = webviewRefresh;
    this.webviewShare = webviewShare;
    this.widgetWebView = widgetWebView;
  }

  public static ActivityCommonWebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_common_web_view, root, attachToRoot);
  }

  public static ActivityCommonWebViewBinding inflate(android.view.LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root that the caller must place,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityCommonWebViewBinding bind(View view) {
    // The cast holds only when the view was inflated from activity_common_web_view, since the
    // binding class is chosen from that layout id.
    return (ActivityCommonWebViewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_common_web_view);
  }
}
