/*
 * Binding base for item_repair_desc_no_button that exposes no view fields, only inflate and bind
 * helpers that go through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRepairDescNoButtonBinding extends ViewDataBinding {

  /**
   * Parameter order differs from the base: the field count comes first here but last in the super
   * call, and the component is taken as a plain Object.
   */
  public ItemRepairDescNoButtonBinding(int localFieldCount, View root, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }

  public static ItemRepairDescNoButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_desc_no_button, root, attachToRoot);
  }

  public static ItemRepairDescNoButtonBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRepairDescNoButtonBinding bind(View view) {
    // The cast assumes the view came from item_repair_desc_no_button.
    return (ItemRepairDescNoButtonBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_desc_no_button);
  }
}
