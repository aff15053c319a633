/*
 * Abstract binding for a product detail view, exposing eleven final fields. These are the purchase
 * info button, the category and model text views, the product image, the warranty RecyclerView,
 * and text views for buy date, purchase date, store, receipt, serial number and warning. Instances
 * come from the two inflate overloads, which pass the view_product_detail layout id to
 * DataBindingUtil, or from bind on an existing root. The subclass handles the pending flag and the
 * binding pass.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewProductDetailBinding extends ViewDataBinding {
    public final Button productPurchaseInfoBtn;
    public final TextView productViewCategory;
    public final ImageView productViewImage;
    public final TextView productViewModel;
    public final RecyclerView rvWarranty;
    public final TextView tvBuyDate;
    public final TextView tvPurchaseDate;
    public final TextView tvPurchaseStore;
    public final TextView tvReceipt;
    public final TextView tvSerialNumber;
    public final TextView tvWarning;

    public ViewProductDetailBinding(DataBindingComponent bindingComponent, View root_
        ,Button productPurchaseInfoBtn
        ,TextView productViewCategory
        ,ImageView productViewImage
        ,TextView productViewModel
        ,RecyclerView rvWarranty
        ,TextView tvBuyDate
        ,TextView tvPurchaseDate
        ,TextView tvPurchaseStore
        ,TextView tvReceipt
        ,TextView tvSerialNumber
        ,TextView tvWarning
        ) {
        // Zero local fields are observed, so no data changes are watched by this binding.
        super(bindingComponent, root_, 0);
        this.productPurchaseInfoBtn = productPurchaseInfoBtn;
        // Each field is assigned once here and cannot be reassigned, so every reference stays the
        // view that was passed in.
        this.productViewCategory = productViewCategory;
        this.productViewImage = productViewImage;
        this.productViewModel = productViewModel;
        this.rvWarranty = rvWarranty;
        this.tvBuyDate = tvBuyDate;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvPurchaseStore = tvPurchaseStore;
        this.tvReceipt = tvReceipt;
        this.tvSerialNumber = tvSerialNumber;
        this.tvWarning = tvWarning;
    }

    public static ViewProductDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.view_product_detail, root, attachToRoot);
    }

    public static ViewProductDetailBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the detail view comes back detached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    public static ViewProductDetailBinding bind(View view) {
        // Expects the root of a view_product_detail inflation; the result is cast to this type.
        return (ViewProductDetailBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.view_product_detail);
    }
}
