package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for one support product row: image, register button and info list. The subclass only
 * tracks a dirty flag.
 */
public abstract class ItemRepairSupportProductBinding extends ViewDataBinding {

    public final ImageView productsImage;

    public final Button registerInfor;

    public final RecyclerView rvInfo;

    public ItemRepairSupportProductBinding(DataBindingComponent localizer, View localRoot, ImageView productsImage, Button registerInfor, RecyclerView rvInfo) {
        // 0 observable local fields, because no view here is driven by observed data.
        super(0, localRoot, localizer);
        this.productsImage = productsImage;
        this.registerInfor = registerInfor;
        this.rvInfo = rvInfo;
    }
}
