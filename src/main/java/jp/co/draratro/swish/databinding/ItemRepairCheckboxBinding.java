package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Same six-view shape as ItemRepairSelectBinding, with a CheckBox where that class holds a
 * Spinner. There are no observable fields.
 */
public abstract class ItemRepairCheckboxBinding extends ViewDataBinding {

  public final CheckBox checker;
  public final TextView description;
  public final TextView index;
  public final TextView link;
  public final TextView require;
  public final TextView title;

  public ItemRepairCheckboxBinding(
          DataBindingComponent bindingComponent, View root,
          CheckBox checker,
          TextView description,
          TextView index,
          TextView link,
          TextView require,
          TextView title) {
    super(0, root, bindingComponent);
    this.checker = checker;
    this.description = description;
    this.index = index;
    this.link = link;
    this.require = require;
    this.title = title;
  }

}
