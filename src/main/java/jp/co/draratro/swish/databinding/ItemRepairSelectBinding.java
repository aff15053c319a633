/*
 * Holds the views of the item_repair_select layout: a Spinner named selector plus five TextView
 * fields. Its fields match the checkbox row's, except that a Spinner takes the CheckBox's place.
 * Instances come from the static inflate and bind helpers.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
    // No observable field slots are reserved.
    super(bindingComponent, root, 0);
    this.description = description;
    this.index = index;
    this.link = link;
    this.require = require;
    this.selector = selector;
    this.title = title;
  }

  /**
   * The parent supplies layout parameters, and attachToRoot decides whether the view is added to
   * it.
   */
  public static ItemRepairSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_select, root, attachToRoot);
  }

  public static ItemRepairSelectBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from item_repair_select.
   */
  public static ItemRepairSelectBinding bind(View view) {
    return (ItemRepairSelectBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_select);
  }
}
