package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the open source layout. It exposes the single license text view, which comes from slot
 * 2.
 */
public abstract class ActivityOpenSourceBinding extends ViewDataBinding {

    @NonNull
    public final TextView licenseText;


    public ActivityOpenSourceBinding(DataBindingComponent _bindingComponent, View _root
        , TextView licenseText
        ) {
        super(0, _root, _bindingComponent);
        this.licenseText = licenseText;
    }

}
