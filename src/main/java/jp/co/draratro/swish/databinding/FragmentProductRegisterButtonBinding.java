package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProductRegisterButtonBinding extends ViewDataBinding {
  public static final int $r8$clinit;
  static {
    $r8$clinit = 0;
  }

  @NonNull
  public final Button button;

  public FragmentProductRegisterButtonBinding(DataBindingComponent _bindingComponent,
      View _root, Button button) {
    // No local fields to observe. The button is a plain view and is not bound to any variable.
    super(0, _root, _bindingComponent);
    this.button = button;
  }
}
