/*
 * Abstract binding for an item layout whose only referenced view is one link view, with inflate
 * and bind entry points routed through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonyInfoItemBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final jp.co.draratro.swish.custom.CustomRepairLink rowMySonyInfoLink;
  

  /**
   * The single link view is stored as a final field and is never replaced.
   */
  public FragmentMySonyInfoItemBinding(DataBindingComponent _bindingComponent, View _root
        , jp.co.draratro.swish.custom.CustomRepairLink rowMySonyInfoLink) {
        // Zero observable field slots are reserved, since nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.rowMySonyInfoLink = rowMySonyInfoLink;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent.
   */
  public static FragmentMySonyInfoItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_info_item, root, attachToRoot);
  }

  /**
   * Inflates without a parent, leaving the root detached.
   */
  public static FragmentMySonyInfoItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view with the default component under the item layout's id.
   */
  public static FragmentMySonyInfoItemBinding bind(View view) {
    return (FragmentMySonyInfoItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_info_item);
  }
}
