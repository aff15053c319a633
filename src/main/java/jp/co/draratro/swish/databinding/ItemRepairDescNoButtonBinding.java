package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRepairDescNoButtonBinding extends ViewDataBinding {

  /**
   * Arguments go straight to the superclass, so the caller chooses the local field count.
   */
  public ItemRepairDescNoButtonBinding(int localFieldCount, View root, Object bindingComponent) {
    super(localFieldCount, root, bindingComponent);
  }

}
