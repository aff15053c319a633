/*
 * Base type for the terms screen binding. It exposes the root constraint layout, an agree button
 * with its frame, and the included bindings for a web-view progress bar and a web view. The static
 * helpers inflate the terms layout or bind an existing view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTermsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button termsAgreeButton;

  @NonNull
  public final FrameLayout termsAgreeButtonLayout;

  @NonNull
  public final ViewWebviewProgressBinding viewWebviewProgress;

  @NonNull
  public final WidgetWebViewBinding widgetWebView;

  public ActivityTermsBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, Button termsAgreeButton,
      FrameLayout termsAgreeButtonLayout, ViewWebviewProgressBinding viewWebviewProgress,
      WidgetWebViewBinding widgetWebView) {
    // The 2 is the number of observable field slots reserved in ViewDataBinding.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.termsAgreeButton = termsAgreeButton;
    this.termsAgreeButtonLayout = termsAgreeButtonLayout;
    // viewWebviewProgress and widgetWebView are bindings of included layouts, not views.
    this.viewWebviewProgress = viewWebviewProgress;
    this.widgetWebView = widgetWebView;
  }

  public static ActivityTermsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_terms, root, attachToRoot);
  }

  public static ActivityTermsBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  public static ActivityTermsBinding bind(View view) {
    // The cast holds only for a view inflated from the terms layout.
    return (ActivityTermsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_terms);
  }
}
