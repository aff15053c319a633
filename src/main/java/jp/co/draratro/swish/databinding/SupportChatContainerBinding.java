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
        // Zero observed fields are tracked. The frame layout is the only exposed view.
        super(bindingComponent, root_, 0);
        this.supportMenuFragmentContainer = supportMenuFragmentContainer;
    }
}
