/*
 * Abstract binding for a group layout with a title text, a content text, an icon image and an
 * action image. It stores the four views as final fields and offers inflate and bind entry points
 * that resolve the concrete class through DataBindingUtil.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonyInfoGroupBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final android.widget.ImageView sonyInfoGroupAction;
    @NonNull
    public final android.widget.TextView sonyInfoGroupContent;
    @NonNull
    public final android.widget.ImageView sonyInfoGroupIcon;
    @NonNull
    public final android.widget.TextView sonyInfoGroupTitle;
  

  /**
   * Two ImageViews and two TextViews arrive by position, so swapping same-typed arguments would
   * swap the icon with the action, or the title with the content, without a compile error.
   */
  public FragmentMySonyInfoGroupBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.ImageView sonyInfoGroupAction, android.widget.TextView sonyInfoGroupContent, android.widget.ImageView sonyInfoGroupIcon, android.widget.TextView sonyInfoGroupTitle) {
        // No observable field slots are reserved.
        super(_bindingComponent, _root, 0);
        this.sonyInfoGroupAction = sonyInfoGroupAction;
        this.sonyInfoGroupContent = sonyInfoGroupContent;
        this.sonyInfoGroupIcon = sonyInfoGroupIcon;
        this.sonyInfoGroupTitle = sonyInfoGroupTitle;
  }

  public static FragmentMySonyInfoGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent.
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_info_group, root, attachToRoot);
  }

  /**
   * Inflates without a parent and leaves the result unattached.
   */
  public static FragmentMySonyInfoGroupBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing view with the default component under this layout's id.
   */
  public static FragmentMySonyInfoGroupBinding bind(View view) {
    return (FragmentMySonyInfoGroupBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_info_group);
  }
}
