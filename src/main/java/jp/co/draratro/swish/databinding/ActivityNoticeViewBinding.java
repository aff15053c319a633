/*
 * Declares the binding type for the notice-detail layout, activity_notice_view, holding its title,
 * date and content TextViews. Static helpers either inflate that layout or bind a view already
 * inflated from it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoticeViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView noticeViewContent;

    @NonNull
    public final TextView noticeViewDate;

    @NonNull
    public final TextView noticeViewTitle;


    public ActivityNoticeViewBinding(DataBindingComponent _bindingComponent, View _root
        , TextView noticeViewContent
        , TextView noticeViewDate
        , TextView noticeViewTitle
        ) {
        // The 0 tells the base class that this layout watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.noticeViewContent = noticeViewContent;
        this.noticeViewDate = noticeViewDate;
        this.noticeViewTitle = noticeViewTitle;
    }

    public static ActivityNoticeViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_notice_view, root, attachToRoot);
    }

    public static ActivityNoticeViewBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached tree, and the root's layout
        // params from XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityNoticeViewBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent and casts the result to this type.
        return (ActivityNoticeViewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_notice_view);
    }
}
