package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the settings screen whose only member is the included recycler layout's binding.
 */
public abstract class FragmentMySonySettingBinding extends androidx.databinding.ViewDataBinding {
  
  @NonNull
  public final WidgetRecyclerViewBinding layoutRv;
  public FragmentMySonySettingBinding(DataBindingComponent _bindingComponent, View _root
        , WidgetRecyclerViewBinding layoutRv) {
        // This is 1 for the single include, and the Impl's invalidateAll uses 0x2L to match.
        super(1, _root, _bindingComponent);
        this.layoutRv = layoutRv;
  }
}
