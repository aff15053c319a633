package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the filter screen. It holds the clear and filter buttons, the close icon, the
 * filter layout and two recycler lists.
 */
public abstract class ActivityFilterContentsBinding extends ViewDataBinding {
  @NonNull
  public final Button clearBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final Button filteringBtn;

  @NonNull
  public final RecyclerView productCategoryView;

  @NonNull
  public final RecyclerView sonyStoreView;

  public ActivityFilterContentsBinding(DataBindingComponent _bindingComponent, View _root,
      Button clearBtn, ImageView closeBtn, LinearLayout filterLayout,
      Button filteringBtn, RecyclerView productCategoryView, RecyclerView sonyStoreView) {
    // Local field count is 0, so no variables are observed.
    super(0, _root, _bindingComponent);
    this.clearBtn = clearBtn;
    this.closeBtn = closeBtn;
    this.filterLayout = filterLayout;
    this.filteringBtn = filteringBtn;
    this.productCategoryView = productCategoryView;
    this.sonyStoreView = sonyStoreView;
  }
}
