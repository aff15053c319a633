/*
 * Binding for the item_notice_row layout, holding its two text views rowNoticeDate and
 * rowNoticeTitle as final fields set once in the constructor. Static methods inflate or bind it
 * through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNoticeRowBinding extends ViewDataBinding {

  public final TextView rowNoticeDate;
  public final TextView rowNoticeTitle;

  public ItemNoticeRowBinding(
          DataBindingComponent bindingComponent, View root,
          TextView rowNoticeDate,
          TextView rowNoticeTitle) {
    // No observable field slots are needed.
    super(bindingComponent, root, 0);
    this.rowNoticeDate = rowNoticeDate;
    this.rowNoticeTitle = rowNoticeTitle;
  }

  public static ItemNoticeRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_notice_row, root, attachToRoot);
  }

  /**
   * Inflates without a parent, for when the caller adds the row itself.
   */
  public static ItemNoticeRowBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast requires a view inflated from item_notice_row.
   */
  public static ItemNoticeRowBinding bind(View view) {
    return (ItemNoticeRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_notice_row);
  }
}
