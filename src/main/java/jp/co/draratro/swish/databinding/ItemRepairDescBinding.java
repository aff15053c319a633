package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A button, its text, and the layout around that text. There are no observable fields, so the
 * local field count is 0.
 */
public abstract class ItemRepairDescBinding extends ViewDataBinding {

  public final Button descBtn;
  public final TextView descText;
  public final LinearLayout descTextLayout;

  public ItemRepairDescBinding(
          DataBindingComponent bindingComponent, View root,
          Button descBtn,
          TextView descText,
          LinearLayout descTextLayout) {
    super(0, root, bindingComponent);
    this.descBtn = descBtn;
    this.descText = descText;
    this.descTextLayout = descTextLayout;
  }

}
