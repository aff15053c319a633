/*
 * Abstract binding for a settings layout whose only member is an included recycler widget binding,
 * with inflate and bind entry points through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonySettingBinding extends androidx.databinding.ViewDataBinding {
  
  /**
   * The included recycler widget is held as its own binding, not as a view.
   */
  @NonNull
  public final WidgetRecyclerViewBinding layoutRv;
  public FragmentMySonySettingBinding(DataBindingComponent _bindingComponent, View _root
        , WidgetRecyclerViewBinding layoutRv) {
        // Reserves one observable field slot in the base binding.
        super(_bindingComponent, _root, 1);
        this.layoutRv = layoutRv;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent.
   */
  public static FragmentMySonySettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_setting, root, attachToRoot);
  }

  /**
   * Inflates without a parent, unattached.
   */
  public static FragmentMySonySettingBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view with the default component under the settings layout's id.
   */
  public static FragmentMySonySettingBinding bind(View view) {
    return (FragmentMySonySettingBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_setting);
  }
}
