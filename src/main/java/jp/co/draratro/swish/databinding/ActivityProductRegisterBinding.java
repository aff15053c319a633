/*
 * Declares the binding type for the product registration layout, activity_product_register. It
 * exposes edit texts for serial number, purchase store, purchase date and store category, plus
 * image-picking views and description and policy text views. It also exposes the register and
 * unregister controls, the included product-row binding and the ProgressWrapper. Static helpers
 * inflate the layout or bind a view already inflated from it. The subclass supplies every view
 * through the constructor, in its parameter order.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class ActivityProductRegisterBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRegister;

    /**
     * Typed as a TextView rather than a Button, so only TextView members are reachable through it.
     */
    @NonNull
    public final TextView btnUnregister;

    @NonNull
    public final TextView editPicker;

    @NonNull
    public final EditText editTextPurchaseDate;

    @NonNull
    public final EditText editTextPurchaseStore;

    @NonNull
    public final EditText editTextSerialNumber;

    @NonNull
    public final EditText etStoreCategory;

    @NonNull
    public final LinearLayout imageContainer;

    @NonNull
    public final ImageView imageHolder;

    @NonNull
    public final TextView imagePicker;

    /**
     * A nested binding for the fragment_products_row layout rather than a view; its own views are
     * reached through that binding's fields.
     */
    @NonNull
    public final FragmentProductsRowBinding productRow;

    /**
     * Holds the layout's root view; ActivityProductRegisterBindingImpl passes slot 0 here.
     */
    @NonNull
    public final ProgressWrapper progressWrapper;

    @NonNull
    public final TextView serialNumberHelpUrl;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvFreeRepairPolicy;

    @NonNull
    public final TextView tvFreeRepairPolicyDesc;

    @NonNull
    public final TextView tvFreeRepairPolicyRemark;

    @NonNull
    public final TextView tvImageDesc;

    @NonNull
    public final TextView tvImageRemark;

    @NonNull
    public final TextView tvStoreCategoryTitle;


    /**
     * The subclass must pass arguments in exactly this order. Many parameters share the TextView
     * or EditText type, so a swapped pair would still compile yet bind the wrong widgets.
     */
    public ActivityProductRegisterBinding(DataBindingComponent _bindingComponent, View _root
        , Button btnRegister
        , TextView btnUnregister
        , TextView editPicker
        , EditText editTextPurchaseDate
        , EditText editTextPurchaseStore
        , EditText editTextSerialNumber
        , EditText etStoreCategory
        , LinearLayout imageContainer
        , ImageView imageHolder
        , TextView imagePicker
        , FragmentProductsRowBinding productRow
        , ProgressWrapper progressWrapper
        , TextView serialNumberHelpUrl
        , TextView tvDescription
        , TextView tvFreeRepairPolicy
        , TextView tvFreeRepairPolicyDesc
        , TextView tvFreeRepairPolicyRemark
        , TextView tvImageDesc
        , TextView tvImageRemark
        , TextView tvStoreCategoryTitle
        ) {
        // The 1 reserves one observable-field slot in the base class, unlike the other layouts
        // here, which pass 0.
        super(_bindingComponent, _root, 1);
        this.btnRegister = btnRegister;
        this.btnUnregister = btnUnregister;
        this.editPicker = editPicker;
        this.editTextPurchaseDate = editTextPurchaseDate;
        this.editTextPurchaseStore = editTextPurchaseStore;
        this.editTextSerialNumber = editTextSerialNumber;
        this.etStoreCategory = etStoreCategory;
        this.imageContainer = imageContainer;
        this.imageHolder = imageHolder;
        this.imagePicker = imagePicker;
        this.productRow = productRow;
        this.progressWrapper = progressWrapper;
        this.serialNumberHelpUrl = serialNumberHelpUrl;
        this.tvDescription = tvDescription;
        this.tvFreeRepairPolicy = tvFreeRepairPolicy;
        this.tvFreeRepairPolicyDesc = tvFreeRepairPolicyDesc;
        this.tvFreeRepairPolicyRemark = tvFreeRepairPolicyRemark;
        this.tvImageDesc = tvImageDesc;
        this.tvImageRemark = tvImageRemark;
        this.tvStoreCategoryTitle = tvStoreCategoryTitle;
    }

    public static ActivityProductRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_product_register, root, attachToRoot);
    }

    public static ActivityProductRegisterBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates detached: no parent, and attachToRoot is false.
        return inflate(inflater, null, false);
    }

    public static ActivityProductRegisterBinding bind(View view) {
        // Binds with the default component; the view must come from activity_product_register.
        return (ActivityProductRegisterBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_product_register);
    }
}
