/*
 * Gives typed access to the fragment_signin_products layout: a progress wrapper, two helper views,
 * and the bindings of the sign-in and sign-up button includes. Instances come from the static
 * inflate and bind methods, which defer to DataBindingUtil and the concrete subclass.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class FragmentSigninProductsBinding extends ViewDataBinding {

  public final ProgressWrapper progressWrapper;
  public final ButtonSignInBinding signInButton;
  public final ButtonSignUpBinding signUpButton;
  /**
   * The two support views are held as plain View, so callers that need a specific widget type must
   * cast.
   */
  public final View supportHelpView1;
  public final View supportHelpView2;

  public FragmentSigninProductsBinding(
          DataBindingComponent bindingComponent, View root,
          ProgressWrapper progressWrapper,
          ButtonSignInBinding signInButton,
          ButtonSignUpBinding signUpButton,
          View supportHelpView1,
          View supportHelpView2) {
    // Reserves 2 local observable field slots in the base class.
    super(bindingComponent, root, 2);
    this.progressWrapper = progressWrapper;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.supportHelpView1 = supportHelpView1;
    this.supportHelpView2 = supportHelpView2;
  }

  /**
   * With attachToRoot false the view is returned unattached, for the caller to add.
   */
  public static FragmentSigninProductsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_signin_products, root, attachToRoot);
  }

  public static FragmentSigninProductsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view already inflated from fragment_signin_products, using the default component; the
   * cast depends on that layout.
   */
  public static FragmentSigninProductsBinding bind(View view) {
    return (FragmentSigninProductsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_signin_products);
  }
}
