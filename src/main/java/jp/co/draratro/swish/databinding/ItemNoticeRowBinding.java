package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Row layout with two text views and no observable fields, hence the local field count of 0.
 */
public abstract class ItemNoticeRowBinding extends ViewDataBinding {

  public final TextView rowNoticeDate;
  public final TextView rowNoticeTitle;

  public ItemNoticeRowBinding(
          DataBindingComponent bindingComponent, View root,
          TextView rowNoticeDate,
          TextView rowNoticeTitle) {
    super(0, root, bindingComponent);
    this.rowNoticeDate = rowNoticeDate;
    this.rowNoticeTitle = rowNoticeTitle;
  }

}
