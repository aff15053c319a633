package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for one info group row: action and icon images plus title and content text, each final
 * and set once.
 */
public abstract class FragmentMySonyInfoGroupBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final android.widget.ImageView sonyInfoGroupAction;
    @NonNull
    public final android.widget.TextView sonyInfoGroupContent;
    @NonNull
    public final android.widget.ImageView sonyInfoGroupIcon;
    @NonNull
    public final android.widget.TextView sonyInfoGroupTitle;
  

  public FragmentMySonyInfoGroupBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.ImageView sonyInfoGroupAction, android.widget.TextView sonyInfoGroupContent, android.widget.ImageView sonyInfoGroupIcon, android.widget.TextView sonyInfoGroupTitle) {
        super(0, _root, _bindingComponent);
        this.sonyInfoGroupAction = sonyInfoGroupAction;
        this.sonyInfoGroupContent = sonyInfoGroupContent;
        this.sonyInfoGroupIcon = sonyInfoGroupIcon;
        this.sonyInfoGroupTitle = sonyInfoGroupTitle;
  }
}
