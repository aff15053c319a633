/*
 * Exposes the views of the fragment_support_menu layout: a close image, a ConstraintLayout
 * container, and three floating action buttons, optionChatButton, optionLineButton and
 * optionRepairButton. It holds no observable fields and no nested bindings, so the fields are
 * fixed once the constructor runs. Static inflate and bind methods produce instances through
 * DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentSupportMenuBinding extends ViewDataBinding {

  public final FloatingActionButton optionChatButton;
  public final ImageView optionCloseButton;
  public final ConstraintLayout optionLayout;
  public final FloatingActionButton optionLineButton;
  public final FloatingActionButton optionRepairButton;

  public FragmentSupportMenuBinding(
          DataBindingComponent bindingComponent, View root,
          FloatingActionButton optionChatButton,
          ImageView optionCloseButton,
          ConstraintLayout optionLayout,
          FloatingActionButton optionLineButton,
          FloatingActionButton optionRepairButton) {
    // Zero local observable field slots are reserved.
    super(bindingComponent, root, 0);
    this.optionChatButton = optionChatButton;
    this.optionCloseButton = optionCloseButton;
    this.optionLayout = optionLayout;
    this.optionLineButton = optionLineButton;
    this.optionRepairButton = optionRepairButton;
  }

  /**
   * With attachToRoot true, the inflated view is added to root and the binding is still returned.
   */
  public static FragmentSupportMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_support_menu, root, attachToRoot);
  }

  public static FragmentSupportMenuBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from fragment_support_menu and uses the default binding component.
   */
  public static FragmentSupportMenuBinding bind(View view) {
    return (FragmentSupportMenuBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_support_menu);
  }
}
