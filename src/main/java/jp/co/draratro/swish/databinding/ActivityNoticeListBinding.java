package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the notice list. It wraps the included recycler view layout's binding.
 */
public abstract class ActivityNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final WidgetRecyclerViewBinding layoutRv;

  public ActivityNoticeListBinding(DataBindingComponent _bindingComponent, View _root,
      WidgetRecyclerViewBinding layoutRv) {
    // The 1 is the local field count for ViewDataBinding.
    super(1, _root, _bindingComponent);
    this.layoutRv = layoutRv;
  }
}
