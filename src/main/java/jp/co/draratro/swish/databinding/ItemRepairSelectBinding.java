package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Six views, one of them a Spinner. Matches ItemRepairCheckboxBinding field for field except for
 * the selector.
 */
public abstract class ItemRepairSelectBinding extends ViewDataBinding {

  public final TextView description;
  public final TextView index;
  public final TextView link;
  public final TextView require;
  public final Spinner selector;
  public final TextView title;

  public ItemRepairSelectBinding(
          DataBindingComponent bindingComponent, View root,
          TextView description,
          TextView index,
          TextView link,
          TextView require,
          Spinner selector,
          TextView title) {
    super(0, root, bindingComponent);
    this.description = description;
    this.index = index;
    this.link = link;
    this.require = require;
    this.selector = selector;
    this.title = title;
  }

}
