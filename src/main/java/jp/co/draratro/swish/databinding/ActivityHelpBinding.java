/*
 * Exposes the views of the activity_help layout as final fields set from constructor arguments:
 * seven CustomLink views and a TextView for the version. The static helpers inflate the layout or
 * bind an existing view of it through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.CustomLink;

public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final CustomLink helpHelpLink0;

  @NonNull
  public final CustomLink helpHelpLink3;

  @NonNull
  public final CustomLink helpHelpLink4;

  @NonNull
  public final CustomLink helpHelpLink5;

  @NonNull
  public final CustomLink helpHelpLink6;

  @NonNull
  public final CustomLink helpRelatedLink3;

  @NonNull
  public final CustomLink helpRelatedLink4;

  @NonNull
  public final TextView helpVersionCode;

  public ActivityHelpBinding(DataBindingComponent _bindingComponent, View _root,
      CustomLink helpHelpLink0, CustomLink helpHelpLink3, CustomLink helpHelpLink4,
      CustomLink helpHelpLink5, CustomLink helpHelpLink6, CustomLink helpRelatedLink3,
      CustomLink helpRelatedLink4, TextView helpVersionCode) {
    // No local observable field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.helpHelpLink0 = helpHelpLink0;
    this.helpHelpLink3 = helpHelpLink3;
    this.helpHelpLink4 = helpHelpLink4;
    this.helpHelpLink5 = helpHelpLink5;
    this.helpHelpLink6 = helpHelpLink6;
    this.helpRelatedLink3 = helpRelatedLink3;
    this.helpRelatedLink4 = helpRelatedLink4;
    this.helpVersionCode = helpVersionCode;
  }

  public static ActivityHelpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_help, root, attachToRoot);
  }

  public static ActivityHelpBinding inflate(android.view.LayoutInflater inflater) {
    // Returns a root with no parent that the caller must attach.
    return inflate(inflater, null, false);
  }

  public static ActivityHelpBinding bind(View view) {
    // Works only for views inflated from activity_help; the cast depends on that layout id.
    return (ActivityHelpBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_help);
  }
}
