/*
 * Abstract binding for a container layout whose one exposed view is a FrameLayout, meant to host a
 * support menu fragment. It offers two inflate overloads that call DataBindingUtil with the
 * support_chat_container layout id, and bind for an existing root.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SupportChatContainerBinding extends ViewDataBinding {
    public final FrameLayout supportMenuFragmentContainer;

    public SupportChatContainerBinding(DataBindingComponent bindingComponent, View root_
        ,FrameLayout supportMenuFragmentContainer
        ) {
        // The zero count means nothing observable is tracked.
        super(bindingComponent, root_, 0);
        this.supportMenuFragmentContainer = supportMenuFragmentContainer;
    }

    public static SupportChatContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.support_chat_container, root, attachToRoot);
    }

    public static SupportChatContainerBinding inflate(android.view.LayoutInflater inflater) {
        // Builds the view with no parent and leaves attachment to the caller.
        return inflate(inflater, null, false);
    }

    public static SupportChatContainerBinding bind(View view) {
        // The view must be a root inflated from support_chat_container.
        return (SupportChatContainerBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.support_chat_container);
    }
}
