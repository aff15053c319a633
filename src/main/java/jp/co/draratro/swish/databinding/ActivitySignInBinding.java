/*
 * Base type for the sign-in screen binding. It exposes the app bar, the progress overlay, a
 * "later" text and two included bindings for the sign-in and sign-up buttons. The static helpers
 * inflate the sign-in layout or bind an existing view to it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final ButtonSignInBinding signInButton;

  @NonNull
  public final TextView signInLater;

  @NonNull
  public final ButtonSignUpBinding signUpButton;

  public ActivitySignInBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appbar, ProgressWrapper progressWrapper, ButtonSignInBinding signInButton,
      TextView signInLater, ButtonSignUpBinding signUpButton) {
    // The 2 is the number of observable field slots reserved in ViewDataBinding.
    super(_bindingComponent, _root, 2);
    this.appbar = appbar;
    this.progressWrapper = progressWrapper;
    // signInButton and signUpButton are bindings of included layouts, not views, and expose the
    // views inside them.
    this.signInButton = signInButton;
    this.signInLater = signInLater;
    this.signUpButton = signUpButton;
  }

  public static ActivitySignInBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_sign_in, root, attachToRoot);
  }

  public static ActivitySignInBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller attaches the view.
    return inflate(inflater, null, false);
  }

  public static ActivitySignInBinding bind(View view) {
    // Binds an already inflated view, using the sign-in layout id and the default component.
    return (ActivitySignInBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_sign_in);
  }
}
