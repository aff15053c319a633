/*
 * Binding for the item_repair_desc layout, holding descBtn, descText and descTextLayout as final
 * fields. The static inflate and bind helpers create it through DataBindingUtil with the default
 * component.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRepairDescBinding extends ViewDataBinding {

  public final Button descBtn;
  public final TextView descText;
  public final LinearLayout descTextLayout;

  public ItemRepairDescBinding(
          DataBindingComponent bindingComponent, View root,
          Button descBtn,
          TextView descText,
          LinearLayout descTextLayout) {
    // No local observable field slots are reserved.
    super(bindingComponent, root, 0);
    this.descBtn = descBtn;
    this.descText = descText;
    this.descTextLayout = descTextLayout;
  }

  /**
   * Inflates into a parent, attaching the view only when attachToRoot is true.
   */
  public static ItemRepairDescBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_desc, root, attachToRoot);
  }

  public static ItemRepairDescBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a view whose root came from item_repair_desc.
   */
  public static ItemRepairDescBinding bind(View view) {
    return (ItemRepairDescBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_desc);
  }
}
