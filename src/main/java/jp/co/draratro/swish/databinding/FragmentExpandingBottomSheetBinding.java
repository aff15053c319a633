package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding the expand image and the sheet layout of the expanding bottom sheet.
 */
public abstract class FragmentExpandingBottomSheetBinding extends ViewDataBinding {

    public final ImageView expand;
    public final ConstraintLayout sheetLayout;

    public FragmentExpandingBottomSheetBinding(DataBindingComponent bindingComponent, View root, ImageView expand, ConstraintLayout sheetLayout) {
        // No local fields, so the subclass's invalidate-all flag is 0x1 (1 << 0).
        super(0, root, bindingComponent);
        this.expand = expand;
        this.sheetLayout = sheetLayout;
    }
}
