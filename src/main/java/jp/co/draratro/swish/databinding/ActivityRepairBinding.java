package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the repair list screen's RecyclerView. The 0 passed up means no fields are observed.
 */
public abstract class ActivityRepairBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView repairRecyclerView;

    public ActivityRepairBinding(DataBindingComponent _bindingComponent, View _root
        , androidx.recyclerview.widget.RecyclerView repairRecyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.repairRecyclerView = repairRecyclerView;
    }
}
