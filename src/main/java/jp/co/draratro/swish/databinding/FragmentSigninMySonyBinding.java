/*
 * Holds direct references to the views of the fragment_signin_my_sony layout, so callers reach
 * them without lookups by id. Instances come from the static inflate and bind methods, which
 * delegate to DataBindingUtil; the concrete subclass then supplies the views and wires the two
 * nested button bindings. The sign-in and sign-up fields hold the bindings of included layouts
 * rather than plain views.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentSigninMySonyBinding extends ViewDataBinding {

  public final LinearLayout fragmentSignInFooter;
  public final TextView fragmentSignInHeader1;
  public final LinearLayout fragmentSignInHeader2;
  public final ImageView fragmentSignInIdCode;
  public final ProgressWrapper progressWrapper;
  /**
   * Included layouts are exposed as their own binding objects, and their views are reached through
   * members of these fields.
   */
  public final ButtonSignInBinding signInButton;
  public final ButtonSignUpBinding signUpButton;
  public final Button sonyCodeButton;

  public FragmentSigninMySonyBinding(
          DataBindingComponent bindingComponent, View root,
          LinearLayout fragmentSignInFooter,
          TextView fragmentSignInHeader1,
          LinearLayout fragmentSignInHeader2,
          ImageView fragmentSignInIdCode,
          ProgressWrapper progressWrapper,
          ButtonSignInBinding signInButton,
          ButtonSignUpBinding signUpButton,
          Button sonyCodeButton) {
    // The 2 tells the base class how many local observable field slots to allocate.
    super(bindingComponent, root, 2);
    this.fragmentSignInFooter = fragmentSignInFooter;
    this.fragmentSignInHeader1 = fragmentSignInHeader1;
    this.fragmentSignInHeader2 = fragmentSignInHeader2;
    this.fragmentSignInIdCode = fragmentSignInIdCode;
    this.progressWrapper = progressWrapper;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.sonyCodeButton = sonyCodeButton;
  }

  /**
   * With attachToRoot false the view comes back detached; with a null root the inflated root's
   * layout parameters are not resolved against any parent.
   */
  public static FragmentSigninMySonyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_signin_my_sony, root, attachToRoot);
  }

  /**
   * Shortcut for a detached inflate with no parent, for when the caller adds the view itself.
   */
  public static FragmentSigninMySonyBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an already inflated view using the default binding component; the cast assumes the view
   * was inflated from this same layout.
   */
  public static FragmentSigninMySonyBinding bind(View view) {
    return (FragmentSigninMySonyBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_signin_my_sony);
  }
}
