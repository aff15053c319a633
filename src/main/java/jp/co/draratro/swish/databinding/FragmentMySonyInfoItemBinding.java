package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding that holds the single link view of an info item row, set once in the constructor.
 */
public abstract class FragmentMySonyInfoItemBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final jp.co.draratro.swish.custom.CustomRepairLink rowMySonyInfoLink;
  

  public FragmentMySonyInfoItemBinding(DataBindingComponent _bindingComponent, View _root
        , jp.co.draratro.swish.custom.CustomRepairLink rowMySonyInfoLink) {
        super(0, _root, _bindingComponent);
        this.rowMySonyInfoLink = rowMySonyInfoLink;
  }
}
