package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base binding for the main screen. Only the bottom navigation view is exposed.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigation;

  public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      BottomNavigationView navigation) {
    super(0, _root, _bindingComponent);
    this.navigation = navigation;
  }
}
