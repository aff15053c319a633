/*
 * Gives typed access to six views of the item_repair_textbox layout: five text views and one
 * editable field. Instances come from the static inflate or bind methods, which go through
 * DataBindingUtil and return the concrete subclass. The constructor only stores the references it
 * is given.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRepairTextboxBinding extends ViewDataBinding {

    public final TextView description;

    public final EditText editText;

    public final TextView index;

    public final TextView link;

    public final TextView require;

    public final TextView title;

    /**
     * Parameters follow the alphabetical order of the fields, and the subclass passes them in this
     * same sequence.
     */
    public ItemRepairTextboxBinding(DataBindingComponent localizer, View localRoot, TextView description, EditText editText, TextView index, TextView link, TextView require, TextView title) {
        super(localizer, localRoot, 0);
        this.description = description;
        this.editText = editText;
        this.index = index;
        this.link = link;
        this.require = require;
        this.title = title;
    }

    public static ItemRepairTextboxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.item_repair_textbox, root, attachToRoot);
    }

    public static ItemRepairTextboxBinding inflate(android.view.LayoutInflater inflater) {
        // The resulting root view has no parent until the caller adds it to one.
        return inflate(inflater, null, false);
    }

    public static ItemRepairTextboxBinding bind(View view) {
        return (ItemRepairTextboxBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.item_repair_textbox);
    }
}
