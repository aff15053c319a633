/*
 * Holds a typed reference to the single link view of a setting row layout, and offers static
 * factories that build the binding either by inflating that layout or by attaching to a view
 * inflated earlier.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.CustomLink;

public abstract class FragmentMySonySettingRowBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it points at the same link view for the
   * binding's whole life.
   */
  @NonNull
  public final CustomLink rowMySonySetting;

  public FragmentMySonySettingRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_
    , @NonNull CustomLink rowMySonySetting
  ) {
    // Zero local fields are observed, so the subclass's dirty word needs only its invalidate bit.
    super(bindingComponent, root_, 0);
    this.rowMySonySetting = rowMySonySetting;
  }

  public static FragmentMySonySettingRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_setting_row, root, attachToRoot);
  }

  public static FragmentMySonySettingRowBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMySonySettingRowBinding bind(View view) {
    return (FragmentMySonySettingRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_setting_row);
  }
}
