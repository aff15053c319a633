/*
 * Declares the typed handles for the home screen layout and passes them to the concrete binding
 * through one long constructor. The fields mix plain views, such as the banner pager, text labels,
 * scroll view and containers, with five bindings of included layouts: the support chat button, the
 * support chat container, the circle indicator and two recycler view widgets. The static inflate
 * and bind helpers get the concrete instance from DataBindingUtil for fragment_home and return it
 * as this type.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.draratro.swish.custom.ProgressWrapper;
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final ViewPager bannerViewPager;
    public final TextView btnContentList;
    /**
     * Binding of an included layout; the concrete class forwards invalidation, pending checks, the
     * lifecycle owner and execution to it.
     */
    public final ButtonSupportChatBinding buttonSupportChat;
    public final FrameLayout childFragmentViewContainer;
    public final FrameLayout homeContainer;
    public final ImageView ivSingleBanner;
    public final LinearLayout layoutRecommendedInfo;
    /**
     * Same binding type as layoutRvUsefulInfo; the two are told apart only by field.
     */
    public final WidgetRecyclerViewBinding layoutRvRecommendedInfo;
    public final WidgetRecyclerViewBinding layoutRvUsefulInfo;
    public final LinearLayout layoutUsefulInfo;
    public final ConstraintLayout mainBanner;

    public final ProgressWrapper progressWrapper;

    public final ScrollView scrollView;
    /**
     * Another included binding that the concrete class drives along with the other four.
     */
    public final SupportChatContainerBinding supportChatContainer;
    public final TextView tvName;
    public final TextView tvStageTitle;
    public final WidgetCircleIndicatorBinding widgetCircleIndicator;
    /**
     * A plain view rather than an included binding, so the concrete class does not forward
     * anything to it.
     */
    public final SmartRefreshLayout widgetRefreshView;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root, ViewPager bannerViewPager, TextView btnContentList, ButtonSupportChatBinding buttonSupportChat, FrameLayout childFragmentViewContainer, FrameLayout homeContainer, ImageView ivSingleBanner, LinearLayout layoutRecommendedInfo, WidgetRecyclerViewBinding layoutRvRecommendedInfo, WidgetRecyclerViewBinding layoutRvUsefulInfo, LinearLayout layoutUsefulInfo, ConstraintLayout mainBanner, ProgressWrapper progressWrapper, ScrollView scrollView, SupportChatContainerBinding supportChatContainer, TextView tvName, TextView tvStageTitle, WidgetCircleIndicatorBinding widgetCircleIndicator, SmartRefreshLayout widgetRefreshView) {
        // Five local observable field slots are reserved; the concrete class's full-rebind bit,
        // 0x20, is 1 << 5, just above them.
        super(bindingComponent, root, 5);
        this.bannerViewPager = bannerViewPager;
        this.btnContentList = btnContentList;
        // The five included bindings must be non-null, because the concrete class calls them
        // without checks.
        this.buttonSupportChat = buttonSupportChat;
        this.childFragmentViewContainer = childFragmentViewContainer;
        this.homeContainer = homeContainer;
        this.ivSingleBanner = ivSingleBanner;
        this.layoutRecommendedInfo = layoutRecommendedInfo;
        this.layoutRvRecommendedInfo = layoutRvRecommendedInfo;
        this.layoutRvUsefulInfo = layoutRvUsefulInfo;
        this.layoutUsefulInfo = layoutUsefulInfo;
        this.mainBanner = mainBanner;
        this.progressWrapper = progressWrapper;
        this.scrollView = scrollView;
        this.supportChatContainer = supportChatContainer;
        this.tvName = tvName;
        this.tvStageTitle = tvStageTitle;
        this.widgetCircleIndicator = widgetCircleIndicator;
        this.widgetRefreshView = widgetRefreshView;
    }

    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_home and returns the binding that DataBindingUtil creates for it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.fragment_home, root, attachToRoot);
    }

    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand with no parent and without attaching to one.
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding bind(View view) {
        // Binds an already inflated view using the default component.
        return (FragmentHomeBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.fragment_home);
    }
}
