/*
 * Declares the repair screen's binding type, which exposes its RecyclerView and offers static ways
 * to inflate or attach the activity_repair layout. Both inflate methods go through
 * DataBindingUtil, which creates the concrete binding for the layout; bind wraps a view that was
 * already inflated from it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRepairBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView repairRecyclerView;

    public ActivityRepairBinding(DataBindingComponent _bindingComponent, View _root
        , androidx.recyclerview.widget.RecyclerView repairRecyclerView
        ) {
        // Zero observed local fields, because the layout watches no data.
        super(_bindingComponent, _root, 0);
        this.repairRecyclerView = repairRecyclerView;
    }

    public static ActivityRepairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_repair, root, attachToRoot);
    }

    public static ActivityRepairBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityRepairBinding bind(View view) {
        // The cast relies on the view having come from this same layout.
        return (ActivityRepairBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_repair);
    }
}
