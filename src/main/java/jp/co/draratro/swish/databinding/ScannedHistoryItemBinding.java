package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScannedHistoryItemBinding extends ViewDataBinding {
    public final ImageView btnDelete;
    public final TextView productCd;
    public final ImageView productImage;
    public final TextView productModel;

    public ScannedHistoryItemBinding(DataBindingComponent bindingComponent, View root_
        ,ImageView btnDelete
        ,TextView productCd
        ,ImageView productImage
        ,TextView productModel
        ) {
        // Zero observed fields. The four views are final, so they are assigned once here and never
        // replaced.
        super(bindingComponent, root_, 0);
        this.btnDelete = btnDelete;
        this.productCd = productCd;
        this.productImage = productImage;
        this.productModel = productModel;
    }
}
