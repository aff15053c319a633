/*
 * Concrete home screen binding that evaluates no expressions of its own and acts as a hub for five
 * included bindings: the circle indicator, the useful and recommended recycler widgets, the
 * support chat button and the support chat container. Every forwarding method visits the children
 * in that same order, after it handles its own dirty flag or calls the base class. The static
 * tables describe a nineteen-slot map of includes and id-tagged views. The constructor here
 * receives views and bindings that are already built and only registers the five children.
 */
package jp.co.draratro.swish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import jp.co.draratro.swish.custom.ProgressWrapper;
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout;

public final class FragmentHomeBindingImpl extends FragmentHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: includes fill slots 5 to 9, and id-mapped views fill slots 10 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 0 holds the support chat container include, which is bound into slot 9.
        sIncludes.setIncludes(0, 
            new String[] {"support_chat_container"},
            new int[] {9},
            new int[] {jp.co.draratro.swish.R.layout.support_chat_container});
        // The chat button include under slot 1 lands in slot 8, so include slots do not follow the
        // order of their parent views.
        sIncludes.setIncludes(1, 
            new String[] {"button_support_chat"},
            new int[] {8},
            new int[] {jp.co.draratro.swish.R.layout.button_support_chat});
        sIncludes.setIncludes(2, 
            new String[] {"widget_circle_indicator"},
            new int[] {5},
            new int[] {jp.co.draratro.swish.R.layout.widget_circle_indicator});
        // Slots 3 and 4 each include the same recycler layout, which yields two bindings in slots
        // 6 and 7.
        sIncludes.setIncludes(3, 
            new String[] {"widget_recycler_view"},
            new int[] {6},
            new int[] {jp.co.draratro.swish.R.layout.widget_recycler_view});
        sIncludes.setIncludes(4, 
            new String[] {"widget_recycler_view"},
            new int[] {7},
            new int[] {jp.co.draratro.swish.R.layout.widget_recycler_view});
        // Keys map to slots 10 to 18 in the order listed; the one literal key takes slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.swish.R.id.widget_refresh_view, 10);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.scroll_view, 11);
        sViewsWithIds.put(2131296662, 12);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_name, 13);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.tv_stage_title, 14);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.iv_single_banner, 15);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.banner_view_pager, 16);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.btn_content_list, 17);
        sViewsWithIds.put(jp.co.draratro.swish.R.id.child_fragment_view_container, 18);
    }

    /**
     * Pending-change bits, read and written under this object's lock.
     */
    public long mDirtyFlags;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, ViewPager bannerViewPager,
            TextView btnContentList, ButtonSupportChatBinding buttonSupportChat,
            FrameLayout childFragmentViewContainer, FrameLayout homeContainer, ImageView ivSingleBanner,
            LinearLayout layoutRecommendedInfo, WidgetRecyclerViewBinding layoutRvRecommendedInfo,
            WidgetRecyclerViewBinding layoutRvUsefulInfo, LinearLayout layoutUsefulInfo, ConstraintLayout mainBanner,
            ProgressWrapper progressWrapper, ScrollView scrollView, SupportChatContainerBinding supportChatContainer,
            TextView tvName, TextView tvStageTitle, WidgetCircleIndicatorBinding widgetCircleIndicator,
            SmartRefreshLayout widgetRefreshView) {
        // Every argument passes straight to the base class, which stores it in its public final
        // field.
        super(bindingComponent, root, bannerViewPager, btnContentList, buttonSupportChat, childFragmentViewContainer,
                homeContainer, ivSingleBanner, layoutRecommendedInfo, layoutRvRecommendedInfo, layoutRvUsefulInfo,
                layoutUsefulInfo, mainBanner, progressWrapper, scrollView, supportChatContainer, tvName, tvStageTitle,
                widgetCircleIndicator, widgetRefreshView);
        // Each included binding is registered as a child of this one; plain views such as the
        // refresh layout need no registration.
        setContainedBinding(this.buttonSupportChat);
        setContainedBinding(this.layoutRvRecommendedInfo);
        setContainedBinding(this.layoutRvUsefulInfo);
        setContainedBinding(this.supportChatContainer);
        setContainedBinding(this.widgetCircleIndicator);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is 1 << 5, above the five local field slots the base class reserves; it is
                // the only bit this class sets.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated before requestRebind, so the one scheduled pass covers all
        // five.
        widgetCircleIndicator.invalidateAll();
        layoutRvUsefulInfo.invalidateAll();
        layoutRvRecommendedInfo.invalidateAll();
        buttonSupportChat.invalidateAll();
        supportChatContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only the read of the own flag is locked; the children are then checked in turn, and the
        // first pending one ends the scan with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetCircleIndicator.hasPendingBindings()) {
            return true;
        }
        if (layoutRvUsefulInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutRvRecommendedInfo.hasPendingBindings()) {
            return true;
        }
        if (buttonSupportChat.hasPendingBindings()) {
            return true;
        }
        if (supportChatContainer.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all five children have no pending work.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base call comes first, then every child gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        widgetCircleIndicator.setLifecycleOwner(lifecycleOwner);
        layoutRvUsefulInfo.setLifecycleOwner(lifecycleOwner);
        layoutRvRecommendedInfo.setLifecycleOwner(lifecycleOwner);
        buttonSupportChat.setLifecycleOwner(lifecycleOwner);
        supportChatContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so an invalidation that arrives
            // mid-pass sets the bit again for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the fixed order; no view of this layout is written
        // directly.
        executeBindingsOn(widgetCircleIndicator);
        executeBindingsOn(layoutRvUsefulInfo);
        executeBindingsOn(layoutRvRecommendedInfo);
        executeBindingsOn(buttonSupportChat);
        executeBindingsOn(supportChatContainer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so this never asks for a rebind.
        return false;
    }
}
