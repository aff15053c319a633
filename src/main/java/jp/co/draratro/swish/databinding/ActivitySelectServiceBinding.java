package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the select service screen's button, radio group and link text. The 0 passed up means no
 * fields are observed.
 */
public abstract class ActivitySelectServiceBinding extends ViewDataBinding {

    public final android.widget.Button btnSelect;
    public final android.widget.RadioGroup componentContainer;
    public final TextView link;

    public ActivitySelectServiceBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.Button btnSelect
        , android.widget.RadioGroup componentContainer
        , android.widget.TextView link
        ) {
        // The three views are stored as passed in, and never reassigned.
        super(_bindingComponent, _root, 0);
        this.btnSelect = btnSelect;
        this.componentContainer = componentContainer;
        this.link = link;
    }
}
