/*
 * Exposes the included recycler-view layout of activity_notice_list as a nested binding. Static
 * helpers inflate the layout or bind an existing view of it through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final WidgetRecyclerViewBinding layoutRv;

  public ActivityNoticeListBinding(DataBindingComponent _bindingComponent, View _root,
      WidgetRecyclerViewBinding layoutRv) {
    // One local observable field slot is reserved; the web-view binding, which has two nested
    // binding fields, reserves two.
    super(_bindingComponent, _root, 1);
    this.layoutRv = layoutRv;
  }

  public static ActivityNoticeListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_notice_list, root, attachToRoot);
  }

  public static ActivityNoticeListBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityNoticeListBinding bind(View view) {
    // The cast holds only for views inflated from activity_notice_list.
    return (ActivityNoticeListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_notice_list);
  }
}
