/*
 * Exposes the link button and the two text views of the activity_diy_service layout as final
 * fields. Static helpers inflate the layout or bind an existing view of it through
 * DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDiyServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLink;

  @NonNull
  public final TextView tvAnnotation;

  @NonNull
  public final TextView tvDescription;

  public ActivityDiyServiceBinding(DataBindingComponent _bindingComponent, View _root,
      Button buttonLink, TextView tvAnnotation, TextView tvDescription) {
    // No local observable field slots are reserved, because this binding keeps no observed data.
    super(_bindingComponent, _root, 0);
    this.buttonLink = buttonLink;
    this.tvAnnotation = tvAnnotation;
    this.tvDescription = tvDescription;
  }

  public static ActivityDiyServiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_diy_service, root, attachToRoot);
  }

  public static ActivityDiyServiceBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  public static ActivityDiyServiceBinding bind(View view) {
    // Expects a view inflated from activity_diy_service; the cast relies on that layout id.
    return (ActivityDiyServiceBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_diy_service);
  }
}
