/*
 * Gives typed access to the six TextViews of the custom_coupon layout: title, discount, least
 * amount, remarks, count and date. Static helpers either inflate that layout or attach to an
 * existing coupon view, and each returns this binding type so callers can fill the text fields
 * directly.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomCouponBinding extends ViewDataBinding {
    public final TextView customCouponCount;
    public final TextView customCouponDate;
    public final TextView customCouponDiscount;
    public final TextView customCouponLeastAmount;
    public final TextView customCouponRemarks;
    public final TextView customCouponTitle;

    public CustomCouponBinding(DataBindingComponent _bindingComponent, View _root,
            TextView customCouponCount, TextView customCouponDate, TextView customCouponDiscount, TextView customCouponLeastAmount, TextView customCouponRemarks, TextView customCouponTitle
    ) {
        // A local field count of 0 means the coupon text is never driven by observables and must
        // be set by code that holds this binding.
        super(_bindingComponent, _root, 0);
        this.customCouponCount = customCouponCount;
        this.customCouponDate = customCouponDate;
        this.customCouponDiscount = customCouponDiscount;
        this.customCouponLeastAmount = customCouponLeastAmount;
        this.customCouponRemarks = customCouponRemarks;
        this.customCouponTitle = customCouponTitle;
    }

    public static CustomCouponBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.custom_coupon, root, attachToRoot);
    }

    public static CustomCouponBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, returning a root view that is not yet in
        // any hierarchy.
        return inflate(inflater, null, false);
    }

    public static CustomCouponBinding bind(View view) {
        // The view must have been inflated from custom_coupon, or the result is not this binding
        // type.
        return (CustomCouponBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.custom_coupon);
    }
}
