/*
 * Holds typed references to the views of the item_repair_support_product layout: an image, a
 * button and a nested list. The static inflate and bind methods create or attach an instance
 * through DataBindingUtil, which yields the concrete subclass. Callers then reach the three views
 * through the public final fields.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemRepairSupportProductBinding extends ViewDataBinding {

    public final ImageView productsImage;

    public final Button registerInfor;

    public final RecyclerView rvInfo;

    public ItemRepairSupportProductBinding(DataBindingComponent localizer, View localRoot, ImageView productsImage, Button registerInfor, RecyclerView rvInfo) {
        // Zero tells the base class that this binding observes no local fields.
        super(localizer, localRoot, 0);
        this.productsImage = productsImage;
        this.registerInfor = registerInfor;
        this.rvInfo = rvInfo;
    }

    public static ItemRepairSupportProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_support_product, root, attachToRoot);
    }

    public static ItemRepairSupportProductBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated view unattached.
        return inflate(inflater, null, false);
    }

    public static ItemRepairSupportProductBinding bind(View view) {
        return (ItemRepairSupportProductBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_support_product);
    }
}
