package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the outbox layout: one link button and one description text, both marked non-null and
 * set once.
 */
public abstract class ActivityOutboxBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonLink;

    @NonNull
    public final TextView tvDescription;


    public ActivityOutboxBinding(DataBindingComponent _bindingComponent, View _root
        , Button buttonLink
        , TextView tvDescription
        ) {
        // The two views are stored in the order given; the implementation supplies them from slots
        // 3 and 2.
        super(0, _root, _bindingComponent);
        this.buttonLink = buttonLink;
        this.tvDescription = tvDescription;
    }

}
