/*
 * Holds the BottomNavigationView of the activity_main layout and offers DataBindingUtil-based
 * inflate and bind helpers that return this type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigation;

  public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      BottomNavigationView navigation) {
    // No local observable field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.navigation = navigation;
  }

  public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_main, root, attachToRoot);
  }

  public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding bind(View view) {
    // Succeeds only on views inflated from activity_main.
    return (ActivityMainBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_main);
  }
}
