/*
 * Declares the typed handles for the fragment_my_sony_info layout: an included content binding, an
 * included recycler widget binding, a swipe-refresh container, a square image view, two text
 * views, a progress wrapper and a button. The constructor stores them as passed. The static
 * inflate and bind helpers get the concrete instance from DataBindingUtil for that layout.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.draratro.swish.custom.ProgressWrapper;
import jp.co.draratro.swish.custom.SquareImageView;

public abstract class FragmentMySonyInfoBinding extends ViewDataBinding {

    /**
     * Binding of an included layout, unlike the plain views below.
     */
    public final FragmentMySonyInfoContentBinding fragmentMySonyInfoContent;
    /**
     * A second included binding, of the recycler widget layout.
     */
    public final WidgetRecyclerViewBinding layoutRv;
    /**
     * A swipe-to-refresh container from the AndroidX library.
     */
    public final SwipeRefreshLayout mySonyInfoContainer;
    public final SquareImageView mySonyInfoIdCode;
    public final TextView mySonyInfoMyPage;
    public final TextView mySonyInfoName;

    public final ProgressWrapper progressWrapper;
    public final Button qrScan;

    public FragmentMySonyInfoBinding(DataBindingComponent bindingComponent, View root, FragmentMySonyInfoContentBinding fragmentMySonyInfoContent, WidgetRecyclerViewBinding layoutRv, SwipeRefreshLayout mySonyInfoContainer, SquareImageView mySonyInfoIdCode, TextView mySonyInfoMyPage, TextView mySonyInfoName, ProgressWrapper progressWrapper, Button qrScan) {
        // Two local observable field slots are reserved in the base class for the concrete
        // subclass to use.
        super(bindingComponent, root, 2);
        this.fragmentMySonyInfoContent = fragmentMySonyInfoContent;
        this.layoutRv = layoutRv;
        this.mySonyInfoContainer = mySonyInfoContainer;
        this.mySonyInfoIdCode = mySonyInfoIdCode;
        this.mySonyInfoMyPage = mySonyInfoMyPage;
        this.mySonyInfoName = mySonyInfoName;
        this.progressWrapper = progressWrapper;
        this.qrScan = qrScan;
    }

    public static FragmentMySonyInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the binding that DataBindingUtil builds for fragment_my_sony_info, typed to this
        // class through the generic return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_my_sony_info, root, attachToRoot);
    }

    public static FragmentMySonyInfoBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand with no parent and without attaching to one.
        return inflate(inflater, null, false);
    }

    public static FragmentMySonyInfoBinding bind(View view) {
        // Binds an already inflated view with the default component and casts the result to this
        // type.
        return (FragmentMySonyInfoBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_my_sony_info);
    }
}
