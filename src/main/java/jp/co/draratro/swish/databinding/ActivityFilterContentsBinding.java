/*
 * Gives typed access to the views of the activity_filter_contents layout: a clear button, a close
 * image, the filter container, an apply button and two RecyclerViews. A subclass passes the views
 * in through the constructor. The static inflate and bind helpers go through DataBindingUtil for
 * this layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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
    // No local observable field slots are reserved for this layout.
    super(_bindingComponent, _root, 0);
    this.clearBtn = clearBtn;
    this.closeBtn = closeBtn;
    // filterLayout is the layout's root container, which the subclass takes from slot 0.
    this.filterLayout = filterLayout;
    this.filteringBtn = filteringBtn;
    this.productCategoryView = productCategoryView;
    this.sonyStoreView = sonyStoreView;
  }

  public static ActivityFilterContentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_filter_contents, root, attachToRoot);
  }

  public static ActivityFilterContentsBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityFilterContentsBinding bind(View view) {
    // The cast relies on the view having been inflated from activity_filter_contents.
    return (ActivityFilterContentsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_filter_contents);
  }
}
