/*
 * Gives typed access to three containers of the fragment_chat_support layout: a CoordinatorLayout,
 * a LinearLayout control area and a ConstraintLayout sheet. Static factories inflate the layout or
 * bind an existing chat support view, and each returns this binding type for callers that arrange
 * the chat screen.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChatSupportBinding extends ViewDataBinding {
    public final CoordinatorLayout chatSupportContainer;
    public final LinearLayout controlArea;
    public final ConstraintLayout sheetLayout;

    public FragmentChatSupportBinding(DataBindingComponent _bindingComponent, View _root,
            CoordinatorLayout chatSupportContainer, LinearLayout controlArea, ConstraintLayout sheetLayout
    ) {
        // Zero local fields means no observable data drives these containers.
        super(_bindingComponent, _root, 0);
        this.chatSupportContainer = chatSupportContainer;
        this.controlArea = controlArea;
        this.sheetLayout = sheetLayout;
    }

    public static FragmentChatSupportBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_chat_support, root, attachToRoot);
    }

    public static FragmentChatSupportBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root view is returned detached.
        return inflate(inflater, null, false);
    }

    public static FragmentChatSupportBinding bind(View view) {
        // The cast relies on the view coming from fragment_chat_support.
        return (FragmentChatSupportBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_chat_support);
    }
}
