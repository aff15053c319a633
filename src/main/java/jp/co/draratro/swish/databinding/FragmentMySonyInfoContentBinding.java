/*
 * Abstract binding for the content layout that holds final references to two expandable groups,
 * two coupon containers, two empty-state texts and two expiry texts. A concrete subclass supplies
 * the views through the constructor. Callers get an instance by inflating the layout or by binding
 * an existing view through DataBindingUtil, which picks the concrete class registered for this
 * layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentMySonyInfoContentBinding extends androidx.databinding.ViewDataBinding {
  
    @NonNull
    public final jp.co.draratro.swish.custom.CustomSonyInfoGroup mySonyInfoCoupon;
    /**
     * The numbered fields come in pairs (containers, empty texts and expiry texts, each 1 and 2),
     * and each one is filled from the constructor argument at its own position.
     */
    @NonNull
    public final android.widget.LinearLayout mySonyInfoCouponContainer1;
    @NonNull
    public final android.widget.LinearLayout mySonyInfoCouponContainer2;
    @NonNull
    public final android.widget.TextView mySonyInfoCouponEmpty1;
    @NonNull
    public final android.widget.TextView mySonyInfoCouponEmpty2;
    @NonNull
    public final jp.co.draratro.swish.custom.ExpandableLayout mySonyInfoCouponExpLayout;
    @NonNull
    public final android.widget.TextView mySonyInfoExpirePoint1;
    @NonNull
    public final android.widget.TextView mySonyInfoExpirePoint2;
    @NonNull
    public final jp.co.draratro.swish.custom.CustomSonyInfoGroup mySonyInfoPoint;
    @NonNull
    public final jp.co.draratro.swish.custom.ExpandableLayout mySonyInfoPointExpLayout;
  

  /**
   * Arguments are assigned by position to same-named fields, so reordering parameters here would
   * silently swap views of the same type, such as the two containers, without a compile error.
   */
  public FragmentMySonyInfoContentBinding(DataBindingComponent _bindingComponent, View _root
        , jp.co.draratro.swish.custom.CustomSonyInfoGroup mySonyInfoCoupon, android.widget.LinearLayout mySonyInfoCouponContainer1, android.widget.LinearLayout mySonyInfoCouponContainer2, android.widget.TextView mySonyInfoCouponEmpty1, android.widget.TextView mySonyInfoCouponEmpty2, jp.co.draratro.swish.custom.ExpandableLayout mySonyInfoCouponExpLayout, android.widget.TextView mySonyInfoExpirePoint1, android.widget.TextView mySonyInfoExpirePoint2, jp.co.draratro.swish.custom.CustomSonyInfoGroup mySonyInfoPoint, jp.co.draratro.swish.custom.ExpandableLayout mySonyInfoPointExpLayout) {
        // Zero reserves no observable field slots in the base binding; this class declares no
        // variables.
        super(_bindingComponent, _root, 0);
        this.mySonyInfoCoupon = mySonyInfoCoupon;
        this.mySonyInfoCouponContainer1 = mySonyInfoCouponContainer1;
        this.mySonyInfoCouponContainer2 = mySonyInfoCouponContainer2;
        this.mySonyInfoCouponEmpty1 = mySonyInfoCouponEmpty1;
        this.mySonyInfoCouponEmpty2 = mySonyInfoCouponEmpty2;
        this.mySonyInfoCouponExpLayout = mySonyInfoCouponExpLayout;
        this.mySonyInfoExpirePoint1 = mySonyInfoExpirePoint1;
        this.mySonyInfoExpirePoint2 = mySonyInfoExpirePoint2;
        this.mySonyInfoPoint = mySonyInfoPoint;
        this.mySonyInfoPointExpLayout = mySonyInfoPointExpLayout;
  }

  /**
   * Inflates the content layout through DataBindingUtil, which returns the binding registered for
   * it; with attachToRoot false the parent only supplies layout parameters.
   */
  public static FragmentMySonyInfoContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_info_content, root, attachToRoot);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout parameters from a
   * parent.
   */
  public static FragmentMySonyInfoContentBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an already inflated view with the default component; passing this layout's id lets the
   * library return the binding for this layout, which the cast relies on.
   */
  public static FragmentMySonyInfoContentBinding bind(View view) {
    return (FragmentMySonyInfoContentBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_info_content);
  }
}
