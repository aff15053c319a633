/*
 * Declares the typed handles for the expanding bottom sheet layout, which are the expand image and
 * the sheet container. The static inflate and bind helpers get the concrete binding from
 * DataBindingUtil for fragment_expanding_bottom_sheet.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentExpandingBottomSheetBinding extends ViewDataBinding {

    public final ImageView expand;
    public final ConstraintLayout sheetLayout;

    public FragmentExpandingBottomSheetBinding(DataBindingComponent bindingComponent, View root, ImageView expand, ConstraintLayout sheetLayout) {
        // Zero local observable field slots are reserved, so the concrete class uses bit 0 as its
        // only dirty bit.
        super(bindingComponent, root, 0);
        this.expand = expand;
        this.sheetLayout = sheetLayout;
    }

    public static FragmentExpandingBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_expanding_bottom_sheet, root, attachToRoot);
    }

    public static FragmentExpandingBottomSheetBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand with no parent and without attaching to one.
        return inflate(inflater, null, false);
    }

    public static FragmentExpandingBottomSheetBinding bind(View view) {
        // Binds an already inflated view with the default component and casts the result to this
        // type.
        return (FragmentExpandingBottomSheetBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_expanding_bottom_sheet);
    }
}
