/*
 * Base type for the settings screen binding. It holds final references to a progress overlay, the
 * notification and sign rows, and their status and label texts, which a subclass constructor fills
 * from the mapped views. The static helpers either inflate the settings layout or attach to an
 * already inflated view through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final ConstraintLayout settingNotificationLayout;

  @NonNull
  public final TextView settingNotificationStatus;

  @NonNull
  public final ConstraintLayout settingSignLayout;

  @NonNull
  public final TextView settingSignStatus;

  @NonNull
  public final TextView settingSignText;

  public ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressWrapper progressWrapper, ConstraintLayout settingNotificationLayout,
      TextView settingNotificationStatus, ConstraintLayout settingSignLayout,
      TextView settingSignStatus, TextView settingSignText) {
    // The 0 tells ViewDataBinding this layout has no observable field slots.
    super(_bindingComponent, _root, 0);
    this.progressWrapper = progressWrapper;
    this.settingNotificationLayout = settingNotificationLayout;
    this.settingNotificationStatus = settingNotificationStatus;
    this.settingSignLayout = settingSignLayout;
    this.settingSignStatus = settingSignStatus;
    this.settingSignText = settingSignText;
  }

  public static ActivitySettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters, and the caller must add
    // the view itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_setting, root, attachToRoot);
  }

  public static ActivitySettingBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets default layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding bind(View view) {
    // Looks up the binding for an existing view using the default component and the settings
    // layout id. The cast holds only if the view came from that layout.
    return (ActivitySettingBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_setting);
  }
}
