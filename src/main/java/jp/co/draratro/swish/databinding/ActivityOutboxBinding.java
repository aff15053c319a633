/*
 * Declares the binding type for the activity_outbox layout, holding a description text view and a
 * link button. Static helpers inflate the layout or bind an already inflated view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOutboxBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonLink;

    @NonNull
    public final TextView tvDescription;


    public ActivityOutboxBinding(DataBindingComponent _bindingComponent, View _root
        , Button buttonLink
        , TextView tvDescription
        ) {
        // This layout tracks no observable fields, so the count is 0.
        super(_bindingComponent, _root, 0);
        this.buttonLink = buttonLink;
        this.tvDescription = tvDescription;
    }

    public static ActivityOutboxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to DataBindingUtil with activity_outbox; attachToRoot decides whether the new
        // tree is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_outbox, root, attachToRoot);
    }

    public static ActivityOutboxBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOutboxBinding bind(View view) {
        // Uses the default component; the view must come from activity_outbox for the cast to
        // hold.
        return (ActivityOutboxBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_outbox);
    }
}
