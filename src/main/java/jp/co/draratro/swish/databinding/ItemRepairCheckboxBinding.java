/*
 * Keeps the views of the item_repair_checkbox layout: a CheckBox named checker and five TextView
 * fields. Instances are built through the static inflate and bind methods, which go through
 * DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRepairCheckboxBinding extends ViewDataBinding {

  /**
   * Each field is final and fixed once the constructor has run.
   */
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
    // Reserves no observable field slots.
    super(bindingComponent, root, 0);
    this.checker = checker;
    this.description = description;
    this.index = index;
    this.link = link;
    this.require = require;
    this.title = title;
  }

  /**
   * Passing a parent with attachToRoot false applies the parent's layout parameters but leaves
   * attaching to the caller.
   */
  public static ItemRepairCheckboxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_checkbox, root, attachToRoot);
  }

  public static ItemRepairCheckboxBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Valid only for a view inflated from item_repair_checkbox.
   */
  public static ItemRepairCheckboxBinding bind(View view) {
    return (ItemRepairCheckboxBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_checkbox);
  }
}
