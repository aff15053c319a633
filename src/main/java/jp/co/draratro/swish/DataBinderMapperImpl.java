/*
 * Turns an inflated layout's root view into its typed binding object for the Android data binding
 * library. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into an
 * internal id from 1 to 89. getDataBinder then requires the root view to carry a plain tag and
 * picks one of two switch methods by whether that id is at most 50. The chosen case checks the tag
 * against the single name it expects before building anything. Most cases call mapBindings to
 * gather the layout's views into an indexed array, pass chosen slots to the binding's constructor,
 * clear the plain tag of some views, store the binding on the root under the dataBinding key and
 * call invalidateAll. getLayoutId runs the other way, from a root tag string back to a layout id,
 * and collectDependencies returns the library's base adapters mapper for use beside this one.
 */
package jp.co.draratro.swish;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.swish.custom.CustomEditText;
import jp.co.draratro.swish.custom.CustomLink;
import jp.co.draratro.swish.custom.CustomRepairLink;
import jp.co.draratro.swish.custom.CustomSonyInfoGroup;
import jp.co.draratro.swish.custom.CustomWebView;
import jp.co.draratro.swish.custom.ExpandableLayout;
import jp.co.draratro.swish.custom.ProgressWrapper;
import jp.co.draratro.swish.custom.SquareImageView;
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout;
import jp.co.draratro.swish.databinding.ActivityCommonWebViewBindingImpl;
import jp.co.draratro.swish.databinding.ActivityDiyServiceBindingImpl;
import jp.co.draratro.swish.databinding.ActivityFilterContentsBindingImpl;
import jp.co.draratro.swish.databinding.ActivityHelpBindingImpl;
import jp.co.draratro.swish.databinding.ActivityMainBindingImpl;
import jp.co.draratro.swish.databinding.ActivityNoticeListBindingImpl;
import jp.co.draratro.swish.databinding.ActivityNoticeViewBindingImpl;
import jp.co.draratro.swish.databinding.ActivityOpenSourceBindingImpl;
import jp.co.draratro.swish.databinding.ActivityOutboxBindingImpl;
import jp.co.draratro.swish.databinding.ActivityProductRegisterBindingImpl;
import jp.co.draratro.swish.databinding.ActivityProductSearchRowBindingImpl;
import jp.co.draratro.swish.databinding.ActivityQrcodeScanBindingImpl;
import jp.co.draratro.swish.databinding.ActivityRepairBindingImpl;
import jp.co.draratro.swish.databinding.ActivityRepairProductsListBindingImpl;
import jp.co.draratro.swish.databinding.ActivityRepairRequestBindingImpl;
import jp.co.draratro.swish.databinding.ActivitySelectServiceBindingImpl;
import jp.co.draratro.swish.databinding.ActivityServiceRepairBindingImpl;
import jp.co.draratro.swish.databinding.ActivitySettingBindingImpl;
import jp.co.draratro.swish.databinding.ActivitySignInBindingImpl;
import jp.co.draratro.swish.databinding.ActivitySymptomQuestionBindingImpl;
import jp.co.draratro.swish.databinding.ActivitySymptomSelectBindingImpl;
import jp.co.draratro.swish.databinding.ActivityTermsBindingImpl;
import jp.co.draratro.swish.databinding.BannerViewRowBindingImpl;
import jp.co.draratro.swish.databinding.ButtonContentsFilterBindingImpl;
import jp.co.draratro.swish.databinding.ButtonSignInBinding;
import jp.co.draratro.swish.databinding.ButtonSignInBindingImpl;
import jp.co.draratro.swish.databinding.ButtonSignUpBinding;
import jp.co.draratro.swish.databinding.ButtonSignUpBindingImpl;
import jp.co.draratro.swish.databinding.ButtonSupportChatBinding;
import jp.co.draratro.swish.databinding.ButtonSupportChatBindingImpl;
import jp.co.draratro.swish.databinding.CustomCouponBindingImpl;
import jp.co.draratro.swish.databinding.CustomEditTextBindingImpl;
import jp.co.draratro.swish.databinding.CustomLinkBindingImpl;
import jp.co.draratro.swish.databinding.CustomRepairLinkBindingImpl;
import jp.co.draratro.swish.databinding.FragmentCategoryWebviewBindingImpl;
import jp.co.draratro.swish.databinding.FragmentChatSupportBindingImpl;
import jp.co.draratro.swish.databinding.FragmentContentsBindingImpl;
import jp.co.draratro.swish.databinding.FragmentContentsListBindingImpl;
import jp.co.draratro.swish.databinding.FragmentExpandingBottomSheetBindingImpl;
import jp.co.draratro.swish.databinding.FragmentHomeBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyInfoBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyInfoContentBinding;
import jp.co.draratro.swish.databinding.FragmentMySonyInfoContentBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyInfoGroupBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyInfoItemBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyOrderHeaderBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyOrderListBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonyOrderRowBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonySettingBindingImpl;
import jp.co.draratro.swish.databinding.FragmentMySonySettingRowBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductDetailBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductRegisterButtonBinding;
import jp.co.draratro.swish.databinding.FragmentProductRegisterButtonBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductRegisterManualBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductSearchBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductsBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductsEmptyBinding;
import jp.co.draratro.swish.databinding.FragmentProductsEmptyBindingImpl;
import jp.co.draratro.swish.databinding.FragmentProductsRowBindingImpl;
import jp.co.draratro.swish.databinding.FragmentSigninMySonyBindingImpl;
import jp.co.draratro.swish.databinding.FragmentSigninProductsBindingImpl;
import jp.co.draratro.swish.databinding.FragmentSupportMenuBindingImpl;
import jp.co.draratro.swish.databinding.ItemNoticeRowBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairCheckboxBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairDescBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairDescNoButtonBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairProductBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairSelectBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairSupportProductBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairTextBindingImpl;
import jp.co.draratro.swish.databinding.ItemRepairTextboxBindingImpl;
import jp.co.draratro.swish.databinding.LayoutContentItemBindingImpl;
import jp.co.draratro.swish.databinding.LayoutFreeRepairPolicyDialogBindingImpl;
import jp.co.draratro.swish.databinding.LayoutGetFromBarcodeDialogBindingImpl;
import jp.co.draratro.swish.databinding.LayoutItemContentBindingImpl;
import jp.co.draratro.swish.databinding.LayoutItemOrderSerialWithServiceBindingImpl;
import jp.co.draratro.swish.databinding.LayoutItemRepairProductRowBindingImpl;
import jp.co.draratro.swish.databinding.LayoutRepairProductListBindingImpl;
import jp.co.draratro.swish.databinding.LayoutRepairWarrantyItemBindingImpl;
import jp.co.draratro.swish.databinding.LayoutSupportMenuItemBindingImpl;
import jp.co.draratro.swish.databinding.LayoutWarrantyItemBindingImpl;
import jp.co.draratro.swish.databinding.ScannedHistoryItemBindingImpl;
import jp.co.draratro.swish.databinding.SupportChatContainerBinding;
import jp.co.draratro.swish.databinding.SupportChatContainerBindingImpl;
import jp.co.draratro.swish.databinding.ViewProductDetailBinding;
import jp.co.draratro.swish.databinding.ViewProductDetailBindingImpl;
import jp.co.draratro.swish.databinding.ViewWebviewProgressBinding;
import jp.co.draratro.swish.databinding.ViewWebviewProgressBindingImpl;
import jp.co.draratro.swish.databinding.WidgetCircleIndicatorBinding;
import jp.co.draratro.swish.databinding.WidgetCircleIndicatorBindingImpl;
import jp.co.draratro.swish.databinding.WidgetContentsTabBinding;
import jp.co.draratro.swish.databinding.WidgetContentsTabBindingImpl;
import jp.co.draratro.swish.databinding.WidgetProgressBarBindingImpl;
import jp.co.draratro.swish.databinding.WidgetRecyclerViewBinding;
import jp.co.draratro.swish.databinding.WidgetRecyclerViewBindingImpl;
import jp.co.draratro.swish.databinding.WidgetRefreshViewBinding;
import jp.co.draratro.swish.databinding.WidgetRefreshViewBindingImpl;
import jp.co.draratro.swish.databinding.WidgetTabLayoutBinding;
import jp.co.draratro.swish.databinding.WidgetTabLayoutBindingImpl;
import jp.co.draratro.swish.databinding.WidgetToolbarBindingImpl;
import jp.co.draratro.swish.databinding.WidgetViewPagerBinding;
import jp.co.draratro.swish.databinding.WidgetViewPagerBindingImpl;
import jp.co.draratro.swish.databinding.WidgetWebViewBinding;
import jp.co.draratro.swish.databinding.WidgetWebViewBindingImpl;

/**
 * Holds no instance state: every method reads only the static table filled in the static
 * initializer below. The two getDataBinder overloads are where bindings get built, one for a
 * single root view and one for layouts bound from an array of root views. getLayoutId,
 * convertBrIdToString and collectDependencies answer the library's other questions about this
 * mapper and never build a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal ids used by the switches below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Internal ids run from 1 to 89 with no gaps, in alphabetical order of the layout names, and
    // the initial capacity of 89 given to the SparseIntArray equals the number of entries. Id 0 is
    // never assigned because SparseIntArray.get returns 0 for a missing key, and both
    // getDataBinder overloads and getLayoutId treat 0 as a layout this mapper does not know.
    // Inserting a layout in the middle of this list shifts every later id by one, and each case
    // label below must shift with it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web_view, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diy_service, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_contents, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_list, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_view, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_source, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outbox, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_register, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_search_row, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair_products_list, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair_request, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_service, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_repair, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symptom_question, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symptom_select, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_view_row, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_contents_filter, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_sign_in, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_sign_up, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_support_chat, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_coupon, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_edit_text, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_link, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_repair_link, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_webview, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_support, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_list, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expanding_bottom_sheet, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_info, 39);
    // Ids 39 and 40 are tied: case 39 casts its slot 3 to the binding type that case 40 builds, so
    // the two entries and their switch cases must keep matching numbers if this table is
    // renumbered.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_info_content, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_info_group, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_info_item, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_order_header, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_order_list, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_order_row, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_setting, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_sony_setting_row, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_detail, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_register_button, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_register_manual, 50);
    // Id 51 is the first id handled by internalGetViewDataBinding1, and id 50 the last one handled
    // by internalGetViewDataBinding0; an id moved across this boundary must also have its case
    // moved to the other switch method, or it reaches a switch with no matching case and the call
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_search, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_empty, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_row, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin_my_sony, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin_products, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_menu, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_row, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_checkbox, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_desc, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_desc_no_button, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_product, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_select, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_support_product, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_text, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_textbox, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_item, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_free_repair_policy_dialog, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_get_from_barcode_dialog, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_content, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_order_serial_with_service, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_repair_product_row, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_repair_product_list, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_repair_warranty_item, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_support_menu_item, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_warranty_item, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scanned_history_item, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_chat_container, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_webview_progress, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_circle_indicator, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_contents_tab, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_progress_bar, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_recycler_view, 84);
    // Id 85 is the one layout both included and including here: its own slot 1 holds the binding
    // type of id 84, and cases 35, 44, 48, 52 and 73 cast one of their slots to the binding type
    // of id 85, so a single root view of those layouts yields three nested bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_refresh_view, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tab_layout, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_toolbar, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_view_pager, 88);
    // Id 89 is the last entry. A new layout at id 90 would still route to group (90 - 1) / 50 = 1
    // in getDataBinder, but ids from 101 up give group 2, which the dispatch switch has no case
    // for, so those would return null until a third switch method and case are added.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_web_view, 89);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag, the layout
   * name wrapped as "layout/<name>_0", and any other tag, including one ending in "_1" or a null
   * passed by a caller that skipped getDataBinder's null check, raises IllegalArgumentException
   * naming the layout and the tag received. An id outside 1 to 50 matches no case and falls
   * through to the null at the end. Unlike internalGetViewDataBinding1 this method is public, so
   * it can be called without going through the lookup table.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch (internalId) {
      case 1: {
        if ("layout/activity_common_web_view_0".equals(tag)) {
          // Eleven slots. mapBindings places the root in slot 0 because its tag ends in "_0",
          // builds the included bindings in slots 3 and 4 from the sIncludes table, and fills the
          // other slots from binding tags or from the ids listed in sViewsWithIds. The constructor
          // takes slots 1 to 10 in its own parameter order, not in slot order, so an index that no
          // longer matches the layout only shows up at runtime as a ClassCastException or as the
          // wrong view in a field.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 11,
              ActivityCommonWebViewBindingImpl.sIncludes, ActivityCommonWebViewBindingImpl.sViewsWithIds);
          ActivityCommonWebViewBindingImpl binding = new ActivityCommonWebViewBindingImpl(component, view,
              (ProgressWrapper) bindings[2], (ViewWebviewProgressBinding) bindings[3],
              (ConstraintLayout) bindings[5], (ImageButton) bindings[6], (ImageButton) bindings[10],
              (ImageButton) bindings[7], (CoordinatorLayout) bindings[1], (ImageButton) bindings[9],
              (ImageButton) bindings[8], (WidgetWebViewBinding) bindings[4]);
          // -1L has all 64 bits set, so any bit of the flag word that is tested after this reads
          // as set. The same assignment precedes the tag clearing and invalidateAll in every case
          // that maps its own views.
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Clearing plain tags removes the markers mapBindings read to place views, such as the
          // root's "layout/activity_common_web_view_0", so View.getTag on these views starts empty
          // for app code. Views that are only handed to the constructor keep whatever tag they
          // had. The keyed dataBinding tag set next is held apart from the plain tag by View, so
          // the two steps do not interfere.
          binding.progressWrapper.setTag(null);
          // The included bindings are tied to this one as their container by the binding's
          // constructor (setContainedBinding, which skips a null slot); a mapper outside the
          // binding class cannot reach that link.
          binding.webviewLayout.setTag(null);
          // Storing the binding under the library's dataBinding id lets DataBindingUtil.getBinding
          // find it later from the root view. Since slot 0, the root, had its plain tag cleared
          // above, a second getDataBinder call on this same root fails with "view must have a tag"
          // rather than building a second binding.
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          // invalidateAll runs last, after every field is set and the root already points at the
          // binding, so whatever it triggers works on a fully wired object.
          binding.invalidateAll();
          return binding;
        }
        // Reached when the layout id matched but the root tag names another layout or another
        // variant. Because equals returns false for a null argument, a null tag passed straight
        // into this public method lands here with "Received: null" in the message.
        throw new IllegalArgumentException("The tag for activity_common_web_view is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_diy_service_0".equals(tag)) {
          // Ids 2 to 10, 12 to 18, 20, 21 and 36 take this short form: the binding is made by its
          // two-argument constructor alone, and any view mapping, tag clearing and dirty marking
          // is left to that constructor, so none of those steps appear here.
          return new ActivityDiyServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diy_service is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_filter_contents_0".equals(tag)) {
          return new ActivityFilterContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_contents is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_notice_list_0".equals(tag)) {
          return new ActivityNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_notice_view_0".equals(tag)) {
          return new ActivityNoticeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_view is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_open_source_0".equals(tag)) {
          return new ActivityOpenSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_source is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_outbox_0".equals(tag)) {
          return new ActivityOutboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_outbox is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_product_register_0".equals(tag)) {
          return new ActivityProductRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_register is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_product_search_row_0".equals(tag)) {
          // Six slots and no included layouts, so null goes in place of an sIncludes table. The
          // root is cast to ConstraintLayout; if the layout's root type ever changed, this cast
          // would throw before any binding exists. Slots 1 to 5, one ImageView and four TextViews,
          // reach the constructor in the order 4, 3, 1, 5, 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6, null,
              ActivityProductSearchRowBindingImpl.sViewsWithIds);
          ActivityProductSearchRowBindingImpl binding = new ActivityProductSearchRowBindingImpl(component, view,
              (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1],
              (TextView) bindings[5], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_product_search_row is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_qrcode_scan_0".equals(tag)) {
          return new ActivityQrcodeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_repair_0".equals(tag)) {
          return new ActivityRepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_repair_products_list_0".equals(tag)) {
          return new ActivityRepairProductsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_products_list is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_repair_request_0".equals(tag)) {
          return new ActivityRepairRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_request is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_select_service_0".equals(tag)) {
          return new ActivitySelectServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_service_repair_0".equals(tag)) {
          return new ActivityServiceRepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_repair is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          // Six slots, all of them used. The root in slot 0 is cast to ProgressWrapper and is the
          // constructor's only ProgressWrapper argument. Slots 3 and 4 hold included bindings cast
          // to ButtonSignInBinding and ButtonSignUpBinding, the types whose implementations cases
          // 25 and 26 build; slot 1 is an AppBarLayout and slot 5 a TextView.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6,
              ActivitySignInBindingImpl.sIncludes, ActivitySignInBindingImpl.sViewsWithIds);
          ActivitySignInBindingImpl binding = new ActivitySignInBindingImpl(component, view,
              (AppBarLayout) bindings[1], (ProgressWrapper) bindings[0], (ButtonSignInBinding) bindings[3],
              (TextView) bindings[5], (ButtonSignUpBinding) bindings[4]);
          binding.mDirtyFlags = -1L;
          // Three tags are cleared here: appbar's, the LinearLayout in slot 2, cleared through a
          // cast because the constructor takes no argument from that slot, and progressWrapper's.
          // The TextView from slot 5 keeps its tag.
          binding.appbar.setTag(null);
          ((LinearLayout) bindings[2]).setTag(null);
          binding.progressWrapper.setTag(null);
          // Both buttons are included layouts with their own bindings. Each one gets this binding
          // as its container in the binding's constructor.
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_symptom_question_0".equals(tag)) {
          return new ActivitySymptomQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_symptom_question is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_symptom_select_0".equals(tag)) {
          return new ActivitySymptomSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_symptom_select is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_terms_0".equals(tag)) {
          // Six slots with all of them read. Slot 0, the root, is the constructor's
          // ConstraintLayout argument; slots 2 and 3 are included bindings of the types cases 80
          // and 89 build; slot 4, a FrameLayout, and slot 5, a Button, are passed on with their
          // tags left as they are. Slot 1, a CoordinatorLayout, is only reached through the cast
          // that clears its tag.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6,
              ActivityTermsBindingImpl.sIncludes, ActivityTermsBindingImpl.sViewsWithIds);
          ActivityTermsBindingImpl binding = new ActivityTermsBindingImpl(component, view,
              (ConstraintLayout) bindings[0], (Button) bindings[5], (FrameLayout) bindings[4],
              (ViewWebviewProgressBinding) bindings[2], (WidgetWebViewBinding) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((CoordinatorLayout) bindings[1]).setTag(null);
          // rootLayout's tag is cleared through the field instead of through bindings[0]; either
          // way the view being cleared is one the constructor received.
          binding.rootLayout.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/banner_view_row_0".equals(tag)) {
          // A one-slot layout with neither includes nor an id table: mapBindings returns an array
          // of length 1 whose entry at index 0 is the root, cast here to ImageView. Ids 23, 25,
          // 26, 27, 42, 47, 78, 81, 82, 84, 86, 88 and 89 all take this shape, differing only in
          // the root's type and the field whose tag is cleared.
          ImageView imageBanner = (ImageView) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          BannerViewRowBindingImpl binding = new BannerViewRowBindingImpl(component, view, imageBanner);
          binding.mDirtyFlags = -1L;
          // imageBanner is the only view passed to the constructor, so this is the one tag cleared
          // for this layout.
          binding.imageBanner.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for banner_view_row is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/button_contents_filter_0".equals(tag)) {
          // Two slots: the root ConstraintLayout in slot 0, whose tag is cleared, and a
          // ToggleButton in slot 1, the constructor's only view argument.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 2, null,
              ButtonContentsFilterBindingImpl.sViewsWithIds);
          ButtonContentsFilterBindingImpl binding = new ButtonContentsFilterBindingImpl(component, view,
              (ToggleButton) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for button_contents_filter is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/button_sign_in_0".equals(tag)) {
          // The root is a Button and the constructor's only view. Cases 19, 55 and 56 cast one of
          // their include slots (3, 2 and 4 in that order) to ButtonSignInBinding, so the layout
          // of this case appears inside three other layouts.
          Button signIn = (Button) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          ButtonSignInBindingImpl binding = new ButtonSignInBindingImpl(component, view, signIn);
          binding.mDirtyFlags = -1L;
          binding.signIn.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for button_sign_in is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/button_sign_up_0".equals(tag)) {
          // Same shape as case 25 with a Button root. Cases 19, 55 and 56 cast their slots 4, 3
          // and 5 to ButtonSignUpBinding.
          Button signUp = (Button) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          ButtonSignUpBindingImpl binding = new ButtonSignUpBindingImpl(component, view, signUp);
          binding.mDirtyFlags = -1L;
          binding.signUp.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for button_sign_up is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/button_support_chat_0".equals(tag)) {
          // The local is named fabLayout but the field cleared below is productViewFabLayout; both
          // names appear in the shown code, so a rename has to touch both. Case 37 casts its slot
          // 8 to ButtonSupportChatBinding.
          ImageView fabLayout = (ImageView) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          ButtonSupportChatBindingImpl binding = new ButtonSupportChatBindingImpl(component, view, fabLayout);
          binding.mDirtyFlags = -1L;
          binding.productViewFabLayout.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for button_support_chat is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/custom_coupon_0".equals(tag)) {
          // Nine slots, of which the constructor takes six TextViews from slots 5, 6, 2, 8, 7 and
          // 1. Slots 3 and 4 are not read here at all, and slot 0, the root, is only reached to
          // clear its tag.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 9, null,
              CustomCouponBindingImpl.sViewsWithIds);
          CustomCouponBindingImpl binding = new CustomCouponBindingImpl(component, view,
              (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2],
              (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for custom_coupon is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/custom_edit_text_0".equals(tag)) {
          // Three slots, all read: the root LinearLayout in slot 0, an EditText in slot 1 and an
          // ImageButton in slot 2, taken by the constructor in that order.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              CustomEditTextBindingImpl.sViewsWithIds);
          CustomEditTextBindingImpl binding = new CustomEditTextBindingImpl(component, view,
              (EditText) bindings[1], (ImageButton) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for custom_edit_text is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/custom_link_0".equals(tag)) {
          // Five slots, all read. The constructor takes slot 4 (ImageView), slot 1
          // (SquareImageView), then the TextViews in slots 3 and 2; the root in slot 0 only has
          // its tag cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null,
              CustomLinkBindingImpl.sViewsWithIds);
          CustomLinkBindingImpl binding = new CustomLinkBindingImpl(component, view,
              (ImageView) bindings[4], (SquareImageView) bindings[1], (TextView) bindings[3],
              (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for custom_link is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/custom_repair_link_0".equals(tag)) {
          // Three slots, all read; the constructor takes the ImageView from slot 2 before the
          // TextView from slot 1.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              CustomRepairLinkBindingImpl.sViewsWithIds);
          CustomRepairLinkBindingImpl binding = new CustomRepairLinkBindingImpl(component, view,
              (ImageView) bindings[2], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for custom_repair_link is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_category_webview_0".equals(tag)) {
          // Ten slots, close in shape to case 1 but with a LinearLayout root. Slots 3 and 4 are
          // included bindings of the types cases 80 and 89 build; slots 1, 2 and 6 to 9 are views;
          // slot 5 is not read here.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 10,
              FragmentCategoryWebviewBindingImpl.sIncludes, FragmentCategoryWebviewBindingImpl.sViewsWithIds);
          FragmentCategoryWebviewBindingImpl binding = new FragmentCategoryWebviewBindingImpl(component, view,
              (ProgressWrapper) bindings[2], (ViewWebviewProgressBinding) bindings[3],
              (ImageButton) bindings[6], (ImageButton) bindings[7], (LinearLayout) bindings[1],
              (ImageButton) bindings[9], (ImageButton) bindings[8], (WidgetWebViewBinding) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          // Three tags are cleared in this case: the root's, through the bindings[0] cast above,
          // then progressWrapper's and webviewLayout's through their fields.
          binding.progressWrapper.setTag(null);
          binding.webviewLayout.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_category_webview is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_chat_support_0".equals(tag)) {
          // Ten slots, but only three are read: the root CoordinatorLayout in slot 0, the
          // ConstraintLayout in slot 2 and the LinearLayout in slot 3, which the constructor takes
          // in the order 0, 3, 2. Slots 1 and 4 to 9 are left unread.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 10, null,
              FragmentChatSupportBindingImpl.sViewsWithIds);
          FragmentChatSupportBindingImpl binding = new FragmentChatSupportBindingImpl(component, view,
              (CoordinatorLayout) bindings[0], (LinearLayout) bindings[3], (ConstraintLayout) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.chatSupportContainer.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_chat_support is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_contents_0".equals(tag)) {
          // Ten slots. Slots 3 and 4 hold included bindings of the types cases 82 and 88 build,
          // and slots 6 and 7 are ImageViews; slots 5, 8 and 9 are not read. The three containers
          // in slots 0, 1 and 2 go to no constructor parameter, so their tags are cleared through
          // casts on the array.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 10,
              FragmentContentsBindingImpl.sIncludes, FragmentContentsBindingImpl.sViewsWithIds);
          FragmentContentsBindingImpl binding = new FragmentContentsBindingImpl(component, view,
              (ImageView) bindings[6], (ImageView) bindings[7], (WidgetContentsTabBinding) bindings[3],
              (WidgetViewPagerBinding) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          ((ConstraintLayout) bindings[1]).setTag(null);
          ((FrameLayout) bindings[2]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_contents is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_contents_list_0".equals(tag)) {
          // Five slots. Slot 0, the root, is the constructor's ProgressWrapper; slot 1 is an
          // included binding of the type case 85 builds; slot 2 is a ConstraintLayout. Slots 3 and
          // 4 are not read here.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5,
              FragmentContentsListBindingImpl.sIncludes, FragmentContentsListBindingImpl.sViewsWithIds);
          FragmentContentsListBindingImpl binding = new FragmentContentsListBindingImpl(component, view,
              (ConstraintLayout) bindings[2], (ProgressWrapper) bindings[0],
              (WidgetRefreshViewBinding) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_contents_list is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_expanding_bottom_sheet_0".equals(tag)) {
          // Built by its two-argument constructor alone, like ids 2 to 10; no mapping or tag
          // clearing happens in this mapper for it.
          return new FragmentExpandingBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expanding_bottom_sheet is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_home_0".equals(tag)) {
          // Nineteen slots, the most of any layout in this mapper. Slot 0, the root FrameLayout,
          // becomes homeContainer. The five included bindings, at slots 5 to 9, each get a
          // container link in the binding's constructor.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 19,
              FragmentHomeBindingImpl.sIncludes, FragmentHomeBindingImpl.sViewsWithIds);
          // Eighteen of the nineteen slots reach the constructor; slot 12 is not read here. The
          // two WidgetRecyclerViewBinding arguments come from slots 7 and 6, two separate includes
          // of the layout case 84 builds, and their order in the call decides which field gets
          // which list.
          FragmentHomeBindingImpl binding = new FragmentHomeBindingImpl(component, view,
              (ViewPager) bindings[16], (TextView) bindings[17], (ButtonSupportChatBinding) bindings[8],
              (FrameLayout) bindings[18], (FrameLayout) bindings[0], (ImageView) bindings[15],
              (LinearLayout) bindings[4], (WidgetRecyclerViewBinding) bindings[7],
              (WidgetRecyclerViewBinding) bindings[6], (LinearLayout) bindings[3],
              (ConstraintLayout) bindings[2], (ProgressWrapper) bindings[1], (ScrollView) bindings[11],
              (SupportChatContainerBinding) bindings[9], (TextView) bindings[13], (TextView) bindings[14],
              (WidgetCircleIndicatorBinding) bindings[5], (SmartRefreshLayout) bindings[10]);
          binding.mDirtyFlags = -1L;
          // Five tags are cleared through fields; the ViewPager, the ScrollView, the
          // SmartRefreshLayout and the other views passed to the constructor keep theirs.
          binding.homeContainer.setTag(null);
          binding.layoutRecommendedInfo.setTag(null);
          binding.layoutUsefulInfo.setTag(null);
          binding.mainBanner.setTag(null);
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_my_sony_0".equals(tag)) {
          // Three slots and no id table, so only the root and the includes are mapped: slot 1
          // holds the binding type case 86 builds and slot 2 the type case 88 builds. The root
          // LinearLayout in slot 0 has its tag cleared but is not a constructor argument.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3,
              FragmentMySonyBindingImpl.sIncludes, null);
          FragmentMySonyBindingImpl binding = new FragmentMySonyBindingImpl(component, view,
              (WidgetTabLayoutBinding) bindings[1], (WidgetViewPagerBinding) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_my_sony_info_0".equals(tag)) {
          // Ten slots, all read. Slot 0, the root, is the ProgressWrapper; slot 3 is an included
          // binding of the type case 40 builds and slot 4 one of the type case 84 builds; slot 5
          // is a SwipeRefreshLayout. The LinearLayout in slot 1 and the FrameLayout in slot 2 are
          // only reached to clear their tags.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 10,
              FragmentMySonyInfoBindingImpl.sIncludes, FragmentMySonyInfoBindingImpl.sViewsWithIds);
          FragmentMySonyInfoBindingImpl binding = new FragmentMySonyInfoBindingImpl(component, view,
              (FragmentMySonyInfoContentBinding) bindings[3], (WidgetRecyclerViewBinding) bindings[4],
              (SwipeRefreshLayout) bindings[5], (SquareImageView) bindings[8], (TextView) bindings[7],
              (TextView) bindings[6], (ProgressWrapper) bindings[0], (Button) bindings[9]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[1]).setTag(null);
          ((FrameLayout) bindings[2]).setTag(null);
          // Root-tag clearing here goes through progressWrapper, the one ProgressWrapper the
          // constructor received, rather than through bindings[0].
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_info is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_my_sony_info_content_0".equals(tag)) {
          // Fourteen slots with no includes. The constructor takes ten views, from slots 5, 10,
          // 13, 9, 12, 6, 3, 4, 1 and 2; slots 7, 8 and 11 are not read. The pairs at slots 5 and
          // 1 share a type, as do those at slots 6 and 2, so swapping two indices of the same type
          // compiles and runs without error but binds the wrong view.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 14, null,
              FragmentMySonyInfoContentBindingImpl.sViewsWithIds);
          FragmentMySonyInfoContentBindingImpl binding = new FragmentMySonyInfoContentBindingImpl(component, view,
              (CustomSonyInfoGroup) bindings[5], (LinearLayout) bindings[10], (LinearLayout) bindings[13],
              (TextView) bindings[9], (TextView) bindings[12], (ExpandableLayout) bindings[6],
              (TextView) bindings[3], (TextView) bindings[4], (CustomSonyInfoGroup) bindings[1],
              (ExpandableLayout) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_info_content is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_my_sony_info_group_0".equals(tag)) {
          // Five slots, all read; the constructor takes them in the order 4, 3, 1, 2, alternating
          // ImageView and TextView.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null,
              FragmentMySonyInfoGroupBindingImpl.sViewsWithIds);
          FragmentMySonyInfoGroupBindingImpl binding = new FragmentMySonyInfoGroupBindingImpl(component, view,
              (ImageView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_info_group is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_my_sony_info_item_0".equals(tag)) {
          // One-slot shape with a CustomRepairLink root; the constructor's single argument is the
          // whole layout.
          CustomRepairLink link = (CustomRepairLink) ViewDataBindingAccess.mapBindings(component, view, 1, null,
              null)[0];
          FragmentMySonyInfoItemBindingImpl binding = new FragmentMySonyInfoItemBindingImpl(component, view, link);
          binding.mDirtyFlags = -1L;
          binding.rowMySonyInfoLink.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_info_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_my_sony_order_header_0".equals(tag)) {
          // Four slots, all read: three TextViews taken in the order 3, 1, 2, and the root
          // LinearLayout in slot 0 whose tag is cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null,
              FragmentMySonyOrderHeaderBindingImpl.sViewsWithIds);
          FragmentMySonyOrderHeaderBindingImpl binding = new FragmentMySonyOrderHeaderBindingImpl(component, view,
              (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_order_header is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_my_sony_order_list_0".equals(tag)) {
          // Six slots, all read. Unlike cases 35 and 39, the ProgressWrapper sits in slot 1 and
          // the root in slot 0 is a FrameLayout; slot 2 is an included binding of the type case 85
          // builds.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6,
              FragmentMySonyOrderListBindingImpl.sIncludes, FragmentMySonyOrderListBindingImpl.sViewsWithIds);
          FragmentMySonyOrderListBindingImpl binding = new FragmentMySonyOrderListBindingImpl(component, view,
              (NestedScrollView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
              (ProgressWrapper) bindings[1], (WidgetRefreshViewBinding) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          // progressWrapper is not the root in this layout, so two separate tags are cleared here,
          // the root's through the cast above and this one.
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_order_list is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_my_sony_order_row_0".equals(tag)) {
          // Ten slots; slot 1 is not read. The constructor receives six views, then the Button
          // from slot 9 and the RecyclerView from slot 8, in that order.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 10, null,
              FragmentMySonyOrderRowBindingImpl.sViewsWithIds);
          FragmentMySonyOrderRowBindingImpl binding = new FragmentMySonyOrderRowBindingImpl(component, view,
              (TextView) bindings[7], (TextView) bindings[5], (SquareImageView) bindings[4],
              (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (Button) bindings[9],
              (RecyclerView) bindings[8]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_order_row is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_my_sony_setting_0".equals(tag)) {
          // Three slots and no id table. The root ScrollView in slot 0 and the LinearLayout in
          // slot 1 only have their tags cleared; the constructor takes just slot 2, an included
          // binding of the type case 84 builds.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3,
              FragmentMySonySettingBindingImpl.sIncludes, null);
          FragmentMySonySettingBindingImpl binding = new FragmentMySonySettingBindingImpl(component, view,
              (WidgetRecyclerViewBinding) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ScrollView) bindings[0]).setTag(null);
          ((LinearLayout) bindings[1]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_setting is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_my_sony_setting_row_0".equals(tag)) {
          // One-slot shape with a CustomLink root passed as the constructor's only view.
          CustomLink link = (CustomLink) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          FragmentMySonySettingRowBindingImpl binding = new FragmentMySonySettingRowBindingImpl(component, view,
              link);
          binding.mDirtyFlags = -1L;
          binding.rowMySonySetting.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_sony_setting_row is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_product_detail_0".equals(tag)) {
          // Twelve slots. Slot 0, the root, is the ProgressWrapper; slot 3 is an included binding
          // of the type case 79 builds and slot 4 one of the type case 85 builds; slot 9 is passed
          // as a plain View. Slots 1 and 2 are only reached to clear their tags, and slot 7 is not
          // read.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 12,
              FragmentProductDetailBindingImpl.sIncludes, FragmentProductDetailBindingImpl.sViewsWithIds);
          FragmentProductDetailBindingImpl binding = new FragmentProductDetailBindingImpl(component, view,
              (AppBarLayout) bindings[5], (CollapsingToolbarLayout) bindings[6], (LinearLayout) bindings[8],
              (LinearLayout) bindings[10], (View) bindings[9], (ProgressWrapper) bindings[0],
              (TextView) bindings[11], (ViewProductDetailBinding) bindings[3],
              (WidgetRefreshViewBinding) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[1]).setTag(null);
          ((LinearLayout) bindings[2]).setTag(null);
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_product_register_button_0".equals(tag)) {
          // Three slots; the constructor takes only the Button in slot 2, and slot 1 is not read.
          // Case 53 casts its slot 3 to this binding's type, so this layout is included inside
          // case 53's, which in turn sits inside case 52's.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              FragmentProductRegisterButtonBindingImpl.sViewsWithIds);
          FragmentProductRegisterButtonBindingImpl binding = new FragmentProductRegisterButtonBindingImpl(
              component, view, (Button) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_product_register_button is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_product_register_manual_0".equals(tag)) {
          // Seven slots, all read. Slot 0, the root, is the ProgressWrapper; the other six are a
          // FrameLayout, two Buttons and three TextViews, taken in the order 6, 3, 4, 0, 5, 1, 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7, null,
              FragmentProductRegisterManualBindingImpl.sViewsWithIds);
          FragmentProductRegisterManualBindingImpl binding = new FragmentProductRegisterManualBindingImpl(
              component, view, (FrameLayout) bindings[6], (Button) bindings[3], (Button) bindings[4],
              (ProgressWrapper) bindings[0], (TextView) bindings[5], (TextView) bindings[1],
              (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_product_register_manual is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. Through getDataBinder that does not happen, because
    // ids above 50 go to internalGetViewDataBinding1.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 89, with the same tag rule as
   * internalGetViewDataBinding0. It is private, so it is only reached through getDataBinder, after
   * the id lookup and the null-tag check; for example id 51 gives (51 - 1) / 50 = 1 and lands
   * here.
   */
  private static ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch (internalId) {
      case 51: {
        if ("layout/fragment_product_search_0".equals(tag)) {
          // Ten slots. Slot 2 is an included binding of the type case 84 builds, slot 5 a
          // CustomEditText, slots 7 and 8 Buttons and slot 9 a FrameLayout; slots 3, 4 and 6 are
          // not read. The root in slot 0 and the FrameLayout in slot 1 only have their tags
          // cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 10,
              FragmentProductSearchBindingImpl.sIncludes, FragmentProductSearchBindingImpl.sViewsWithIds);
          FragmentProductSearchBindingImpl binding = new FragmentProductSearchBindingImpl(component, view,
              (FrameLayout) bindings[9], (WidgetRecyclerViewBinding) bindings[2], (CustomEditText) bindings[5],
              (Button) bindings[7], (Button) bindings[8]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          ((FrameLayout) bindings[1]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_product_search is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_products_0".equals(tag)) {
          // Five slots, all read. Slot 0, the root, is the ProgressWrapper; slot 2 is an included
          // binding of the type case 85 builds and slot 3 one of the type case 53 builds, which
          // itself includes case 49's layout.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5,
              FragmentProductsBindingImpl.sIncludes, FragmentProductsBindingImpl.sViewsWithIds);
          FragmentProductsBindingImpl binding = new FragmentProductsBindingImpl(component, view,
              (FrameLayout) bindings[4], (FragmentProductsEmptyBinding) bindings[3], (FrameLayout) bindings[1],
              (ProgressWrapper) bindings[0], (WidgetRefreshViewBinding) bindings[2]);
          binding.mDirtyFlags = -1L;
          // Two field tags are cleared here, productsLayout's and progressWrapper's; the included
          // bindings' roots are left to those bindings.
          binding.productsLayout.setTag(null);
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_products_empty_0".equals(tag)) {
          // Four slots, all read: the included binding in slot 3, of the type case 49 builds, the
          // root LinearLayout in slot 0 and two plain Views in slots 1 and 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4,
              FragmentProductsEmptyBindingImpl.sIncludes, FragmentProductsEmptyBindingImpl.sViewsWithIds);
          FragmentProductsEmptyBindingImpl binding = new FragmentProductsEmptyBindingImpl(component, view,
              (FragmentProductRegisterButtonBinding) bindings[3], (LinearLayout) bindings[0],
              (View) bindings[1], (View) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.productsEmpty.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_products_empty is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_products_row_0".equals(tag)) {
          // Five slots, all read: an ImageView in slot 1 and three TextViews, taken by the
          // constructor in the order 2, 4, 1, 3.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null,
              FragmentProductsRowBindingImpl.sViewsWithIds);
          FragmentProductsRowBindingImpl binding = new FragmentProductsRowBindingImpl(component, view,
              (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_products_row is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_signin_my_sony_0".equals(tag)) {
          // Nine slots, all touched. Slot 0, the root, is the ProgressWrapper; slots 2 and 3 hold
          // the sign-in and sign-up includes built as in cases 25 and 26; slot 1, a LinearLayout,
          // only has its tag cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 9,
              FragmentSigninMySonyBindingImpl.sIncludes, FragmentSigninMySonyBindingImpl.sViewsWithIds);
          FragmentSigninMySonyBindingImpl binding = new FragmentSigninMySonyBindingImpl(component, view,
              (LinearLayout) bindings[7], (TextView) bindings[4], (LinearLayout) bindings[5],
              (ImageView) bindings[6], (ProgressWrapper) bindings[0], (ButtonSignInBinding) bindings[2],
              (ButtonSignUpBinding) bindings[3], (Button) bindings[8]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[1]).setTag(null);
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_signin_my_sony is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_signin_products_0".equals(tag)) {
          // Seven slots; slot 6 is not read. Slot 0, the root, is the ProgressWrapper, slots 4 and
          // 5 hold the sign-in and sign-up includes, and slots 2 and 3 are plain Views; slot 1 is
          // only reached to clear its tag.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7,
              FragmentSigninProductsBindingImpl.sIncludes, FragmentSigninProductsBindingImpl.sViewsWithIds);
          FragmentSigninProductsBindingImpl binding = new FragmentSigninProductsBindingImpl(component, view,
              (ProgressWrapper) bindings[0], (ButtonSignInBinding) bindings[4], (ButtonSignUpBinding) bindings[5],
              (View) bindings[2], (View) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[1]).setTag(null);
          binding.progressWrapper.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_signin_products is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_support_menu_0".equals(tag)) {
          // Six slots; slot 2 is not read. The root ConstraintLayout in slot 0 is passed to the
          // constructor between an ImageView and three FloatingActionButtons taken from slots 3, 4
          // and 1.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6, null,
              FragmentSupportMenuBindingImpl.sViewsWithIds);
          FragmentSupportMenuBindingImpl binding = new FragmentSupportMenuBindingImpl(component, view,
              (FloatingActionButton) bindings[3], (ImageView) bindings[5], (ConstraintLayout) bindings[0],
              (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.optionLayout.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_support_menu is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_notice_row_0".equals(tag)) {
          // Three slots, all read: two TextViews in slots 1 and 2, and the root LinearLayout whose
          // tag is cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              ItemNoticeRowBindingImpl.sViewsWithIds);
          ItemNoticeRowBindingImpl binding = new ItemNoticeRowBindingImpl(component, view,
              (TextView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_notice_row is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_repair_checkbox_0".equals(tag)) {
          // Seven slots, all read: a CheckBox in slot 6 first, then five TextViews in the order 4,
          // 1, 5, 3, 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7, null,
              ItemRepairCheckboxBindingImpl.sViewsWithIds);
          ItemRepairCheckboxBindingImpl binding = new ItemRepairCheckboxBindingImpl(component, view,
              (CheckBox) bindings[6], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5],
              (TextView) bindings[3], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_checkbox is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_repair_desc_0".equals(tag)) {
          // Four slots, all read: a Button from slot 3, a TextView from slot 1 and a LinearLayout
          // from slot 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null,
              ItemRepairDescBindingImpl.sViewsWithIds);
          ItemRepairDescBindingImpl binding = new ItemRepairDescBindingImpl(component, view,
              (Button) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_desc is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_repair_desc_no_button_0".equals(tag)) {
          // Two slots, of which only slot 0, the root LinearLayout, is read, and only to clear its
          // tag; the constructor here takes no view from the array and receives its arguments in a
          // different order from the other cases.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 2, null,
              ItemRepairDescNoButtonBindingImpl.sViewsWithIds);
          ItemRepairDescNoButtonBindingImpl binding = new ItemRepairDescNoButtonBindingImpl(0, view, component);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_desc_no_button is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_repair_product_0".equals(tag)) {
          // Four slots, all read: an ImageView, a RecyclerView and a TextView from slots 1, 2 and
          // 3, in slot order.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null,
              ItemRepairProductBindingImpl.sViewsWithIds);
          ItemRepairProductBindingImpl binding = new ItemRepairProductBindingImpl(component, view,
              (ImageView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_product is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_repair_select_0".equals(tag)) {
          // Seven slots, all read: a Spinner in slot 6 and five TextViews, taken in the order 4,
          // 1, 5, 3, 6, 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7, null,
              ItemRepairSelectBindingImpl.sViewsWithIds);
          ItemRepairSelectBindingImpl binding = new ItemRepairSelectBindingImpl(component, view,
              (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[3],
              (Spinner) bindings[6], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_select is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/item_repair_support_product_0".equals(tag)) {
          // Four slots, all read: the ImageView from slot 1, then the Button from slot 3 before
          // the RecyclerView from slot 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null,
              ItemRepairSupportProductBindingImpl.sViewsWithIds);
          ItemRepairSupportProductBindingImpl binding = new ItemRepairSupportProductBindingImpl(component, view,
              (ImageView) bindings[1], (Button) bindings[3], (RecyclerView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_support_product is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_repair_text_0".equals(tag)) {
          // Two slots: the root LinearLayout and one TextView, the constructor's only view
          // argument.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 2, null,
              ItemRepairTextBindingImpl.sViewsWithIds);
          ItemRepairTextBindingImpl binding = new ItemRepairTextBindingImpl(component, view,
              (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_text is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_repair_textbox_0".equals(tag)) {
          // Seven slots, all read; an EditText from slot 6 sits second in the constructor's list
          // among five TextViews.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7, null,
              ItemRepairTextboxBindingImpl.sViewsWithIds);
          ItemRepairTextboxBindingImpl binding = new ItemRepairTextboxBindingImpl(component, view,
              (TextView) bindings[4], (EditText) bindings[6], (TextView) bindings[1], (TextView) bindings[5],
              (TextView) bindings[3], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_repair_textbox is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_content_item_0".equals(tag)) {
          // Five slots, all read; the root in slot 0 is a MaterialCardView, and the constructor
          // takes a SquareImageView and three TextViews in slot order 1 to 4.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null,
              LayoutContentItemBindingImpl.sViewsWithIds);
          LayoutContentItemBindingImpl binding = new LayoutContentItemBindingImpl(component, view,
              (SquareImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
              (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((MaterialCardView) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_content_item is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/layout_free_repair_policy_dialog_0".equals(tag)) {
          // Fifteen slots with every slot from 1 to 14 passed to the constructor, the longest
          // argument list of views among the layouts that map no includes. Slot 0, the root, only
          // has its tag cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 15, null,
              LayoutFreeRepairPolicyDialogBindingImpl.sViewsWithIds);
          LayoutFreeRepairPolicyDialogBindingImpl binding = new LayoutFreeRepairPolicyDialogBindingImpl(
              component, view, (ImageView) bindings[2], (Button) bindings[14], (CheckBox) bindings[13],
              (FrameLayout) bindings[1], (LinearLayout) bindings[11], (LinearLayout) bindings[7],
              (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[9],
              (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_free_repair_policy_dialog is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/layout_get_from_barcode_dialog_0".equals(tag)) {
          // Seven slots, all read: a Button, a LinearLayout and four TextViews taken in the order
          // 5, 2, 6, 3, 4, 1.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7, null,
              LayoutGetFromBarcodeDialogBindingImpl.sViewsWithIds);
          LayoutGetFromBarcodeDialogBindingImpl binding = new LayoutGetFromBarcodeDialogBindingImpl(component,
              view, (Button) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[6],
              (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_get_from_barcode_dialog is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/layout_item_content_0".equals(tag)) {
          // Nine slots; slot 5 is not read. The root in slot 0 is a CardView, and the constructor
          // takes a SquareImageView from slot 1 among six TextViews.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 9, null,
              LayoutItemContentBindingImpl.sViewsWithIds);
          LayoutItemContentBindingImpl binding = new LayoutItemContentBindingImpl(component, view,
              (TextView) bindings[7], (TextView) bindings[4], (SquareImageView) bindings[1],
              (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[6]);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_item_content is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/layout_item_order_serial_with_service_0".equals(tag)) {
          // Three slots, all read: two TextViews in slots 1 and 2 and the root LinearLayout.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              LayoutItemOrderSerialWithServiceBindingImpl.sViewsWithIds);
          LayoutItemOrderSerialWithServiceBindingImpl binding = new LayoutItemOrderSerialWithServiceBindingImpl(
              component, view, (TextView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_item_order_serial_with_service is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/layout_item_repair_product_row_0".equals(tag)) {
          // Four slots, all read: a plain View from slot 3 and two TextViews taken from slots 2
          // and 1.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null,
              LayoutItemRepairProductRowBindingImpl.sViewsWithIds);
          LayoutItemRepairProductRowBindingImpl binding = new LayoutItemRepairProductRowBindingImpl(component,
              view, (View) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_item_repair_product_row is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/layout_repair_product_list_0".equals(tag)) {
          // Three slots, all read: slot 1 holds an included binding of the type case 85 builds and
          // slot 2 a TextView, which the constructor takes first.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3,
              LayoutRepairProductListBindingImpl.sIncludes, LayoutRepairProductListBindingImpl.sViewsWithIds);
          LayoutRepairProductListBindingImpl binding = new LayoutRepairProductListBindingImpl(component, view,
              (TextView) bindings[2], (WidgetRefreshViewBinding) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_repair_product_list is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_repair_warranty_item_0".equals(tag)) {
          // Four slots; slot 1 is not read. The constructor takes TextViews from slots 2 and 3,
          // and the root ConstraintLayout only has its tag cleared.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null,
              LayoutRepairWarrantyItemBindingImpl.sViewsWithIds);
          LayoutRepairWarrantyItemBindingImpl binding = new LayoutRepairWarrantyItemBindingImpl(component, view,
              (TextView) bindings[2], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_repair_warranty_item is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/layout_support_menu_item_0".equals(tag)) {
          // Three slots, all read: an ImageView in slot 1 and a TextView in slot 2.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              LayoutSupportMenuItemBindingImpl.sViewsWithIds);
          LayoutSupportMenuItemBindingImpl binding = new LayoutSupportMenuItemBindingImpl(component, view,
              (ImageView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_support_menu_item is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_warranty_item_0".equals(tag)) {
          // Three slots, all read: two TextViews in slots 1 and 2 under a ConstraintLayout root.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              LayoutWarrantyItemBindingImpl.sViewsWithIds);
          LayoutWarrantyItemBindingImpl binding = new LayoutWarrantyItemBindingImpl(component, view,
              (TextView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_warranty_item is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/scanned_history_item_0".equals(tag)) {
          // Five slots, all read: two ImageViews and two TextViews taken in the order 4, 2, 1, 3,
          // under a FrameLayout root.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null,
              ScannedHistoryItemBindingImpl.sViewsWithIds);
          ScannedHistoryItemBindingImpl binding = new ScannedHistoryItemBindingImpl(component, view,
              (ImageView) bindings[4], (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for scanned_history_item is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/support_chat_container_0".equals(tag)) {
          // One-slot shape with a FrameLayout root. Case 37 casts its slot 9 to
          // SupportChatContainerBinding.
          FrameLayout container = (FrameLayout) ViewDataBindingAccess.mapBindings(component, view, 1, null,
              null)[0];
          SupportChatContainerBindingImpl binding = new SupportChatContainerBindingImpl(component, view,
              container);
          binding.mDirtyFlags = -1L;
          binding.supportMenuFragmentContainer.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for support_chat_container is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/view_product_detail_0".equals(tag)) {
          // Fourteen slots; slots 2 and 5 are not read. The constructor takes eleven views, among
          // them a Button from slot 13, an ImageView from slot 6 and a RecyclerView from slot 11.
          // Case 48 casts its slot 3 to ViewProductDetailBinding.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 14, null,
              ViewProductDetailBindingImpl.sViewsWithIds);
          ViewProductDetailBindingImpl binding = new ViewProductDetailBindingImpl(component, view,
              (Button) bindings[13], (TextView) bindings[1], (ImageView) bindings[6], (TextView) bindings[3],
              (RecyclerView) bindings[11], (TextView) bindings[4], (TextView) bindings[10],
              (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[12]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for view_product_detail is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/view_webview_progress_0".equals(tag)) {
          // Five slots, all read. The root in slot 0 is an AppBarLayout and comes first in the
          // constructor's list. Cases 1, 22 and 32 cast one of their include slots to
          // ViewWebviewProgressBinding.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null,
              ViewWebviewProgressBindingImpl.sViewsWithIds);
          ViewWebviewProgressBindingImpl binding = new ViewWebviewProgressBindingImpl(component, view,
              (AppBarLayout) bindings[0], (ProgressBar) bindings[4], (ImageView) bindings[2],
              (ConstraintLayout) bindings[1], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          binding.webviewAppbar.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for view_webview_progress is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/widget_circle_indicator_0".equals(tag)) {
          // One-slot shape with a TabLayout root. Case 37 casts its slot 5 to
          // WidgetCircleIndicatorBinding.
          TabLayout indicator = (TabLayout) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          WidgetCircleIndicatorBindingImpl binding = new WidgetCircleIndicatorBindingImpl(component, view,
              indicator);
          binding.mDirtyFlags = -1L;
          binding.circleIndicator.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_circle_indicator is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/widget_contents_tab_0".equals(tag)) {
          // One-slot shape with a TabLayout root. Case 34 casts its slot 3 to
          // WidgetContentsTabBinding.
          TabLayout tabs = (TabLayout) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          WidgetContentsTabBindingImpl binding = new WidgetContentsTabBindingImpl(component, view, tabs);
          binding.mDirtyFlags = -1L;
          binding.widgetContentsTab.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_contents_tab is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/widget_progress_bar_0".equals(tag)) {
          // The single root view is wrapped in a one-element array so that this case reaches the
          // same constructor as the View[] overload of getDataBinder; no mapping or tag clearing
          // happens in this mapper for it.
          return new WidgetProgressBarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for widget_progress_bar is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/widget_recycler_view_0".equals(tag)) {
          // One-slot shape with a RecyclerView root. Its binding type is the most included one
          // here: cases 37 (slots 6 and 7), 39 (slot 4), 46 (slot 2), 51 (slot 2) and 85 (slot 1)
          // cast a slot to WidgetRecyclerViewBinding.
          RecyclerView recyclerView = (RecyclerView) ViewDataBindingAccess.mapBindings(component, view, 1, null,
              null)[0];
          WidgetRecyclerViewBindingImpl binding = new WidgetRecyclerViewBindingImpl(component, view,
              recyclerView);
          binding.mDirtyFlags = -1L;
          binding.widgetRecyclerView.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_recycler_view is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/widget_refresh_view_0".equals(tag)) {
          // Two slots and no id table: the root SmartRefreshLayout in slot 0 and, in slot 1, an
          // included binding of the type case 84 builds. Both are passed to the constructor,
          // include first.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 2,
              WidgetRefreshViewBindingImpl.sIncludes, null);
          WidgetRefreshViewBindingImpl binding = new WidgetRefreshViewBindingImpl(component, view,
              (WidgetRecyclerViewBinding) bindings[1], (SmartRefreshLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.smartRefreshLayout.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_refresh_view is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/widget_tab_layout_0".equals(tag)) {
          // One-slot shape with a TabLayout root. Case 38 casts its slot 1 to
          // WidgetTabLayoutBinding.
          TabLayout tabs = (TabLayout) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          WidgetTabLayoutBindingImpl binding = new WidgetTabLayoutBindingImpl(component, view, tabs);
          binding.mDirtyFlags = -1L;
          binding.widgetTabLayout.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_tab_layout is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/widget_toolbar_0".equals(tag)) {
          // Three slots, but only slot 0, the root AppBarLayout, is read; slots 1 and 2 are filled
          // by the mapping and not used here.
          Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 3, null,
              WidgetToolbarBindingImpl.sViewsWithIds);
          WidgetToolbarBindingImpl binding = new WidgetToolbarBindingImpl(component, view,
              (AppBarLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.appbar.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_toolbar is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/widget_view_pager_0".equals(tag)) {
          // One-slot shape with a ViewPager2 root. Cases 34 (slot 4) and 38 (slot 2) cast a slot
          // to WidgetViewPagerBinding.
          ViewPager2 pager = (ViewPager2) ViewDataBindingAccess.mapBindings(component, view, 1, null, null)[0];
          WidgetViewPagerBindingImpl binding = new WidgetViewPagerBindingImpl(component, view, pager);
          binding.mDirtyFlags = -1L;
          binding.widgetViewPager.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_view_pager is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/widget_web_view_0".equals(tag)) {
          // One-slot shape with a CustomWebView root. Cases 1 (slot 4), 22 (slot 3) and 32 (slot
          // 4) cast a slot to WidgetWebViewBinding.
          CustomWebView webView = (CustomWebView) ViewDataBindingAccess.mapBindings(component, view, 1, null,
              null)[0];
          WidgetWebViewBindingImpl binding = new WidgetWebViewBindingImpl(component, view, webView);
          binding.mDirtyFlags = -1L;
          binding.widgetWebView.setTag(null);
          view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for widget_web_view is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 89; through getDataBinder that does not happen, because
    // only ids whose group is 1 are sent here.
    return null;
  }

  /**
   * Entry point for one root view. Worked path: fragment_home's layout id reads 37 from the table;
   * the root's tag is fetched; (37 - 1) / 50 = 0 routes to internalGetViewDataBinding0, whose case
   * 37 requires "layout/fragment_home_0". A layout id absent from the table reads 0 from
   * SparseIntArray.get, fails the > 0 test and returns null before the view's tag is even read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes after the id lookup, so views of unknown layouts never hit this
      // exception. For a known layout a null tag throws a RuntimeException, while a wrong non-null
      // tag gets the switch cases' IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Integer division truncates: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives
        // 50 / 50 = 1 and id 89 gives 88 / 50 = 1. Subtracting 1 first is what keeps id 50 in
        // group 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from the table; a group other than 0 or 1 cannot occur while
    // ids end at 89.
    return null;
  }

  /**
   * Binds a layout from an array of root views; only internal id 83 is handled here, and every
   * other known id falls through to null, those ids being handled by the single-view overload.
   * Only views[0] is checked, both for a null tag and against "layout/widget_progress_bar_0".
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 83: {
          if ("layout/widget_progress_bar_0".equals(tag)) {
            // The whole array, not just views[0], goes to the constructor. Case 83 of the
            // single-view path reaches this same constructor by wrapping its one view in a
            // one-element array.
            return new WidgetProgressBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for widget_progress_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Gives the layout id for a root tag such as "layout/activity_main_0" (DataBindingUtil.bind on a
   * bare view), or 0 when the tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag not shaped "layout/..._0" before any reflection. "layout/" ends in
    // a slash and "_0" starts with an underscore, so the two cannot overlap: any tag passing both
    // tests is at least 9 characters long, and the substring below never gets an end index before
    // its start.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Worked: "layout/activity_main_0" is 22 characters long; substring(7, 20) drops the
      // 7-character prefix and the 2-character suffix, leaving "activity_main", which is read as
      // the static int field R.layout.activity_main (getInt takes null because the field is
      // static). The shortest passing tag, "layout/_0", yields the empty name, for which getField
      // throws.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // Only ids present in this mapper's table are returned. Any id returned here, given back to
      // getDataBinder, always reaches a switch case that either builds a binding or throws, never
      // the null fall-through.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for a name with no R.layout field and IllegalAccessException are both
      // ReflectiveOperationException, so either lookup failure comes back as 0 rather than as an
      // exception.
      return 0;
    }
  }

  /** The layouts declare no variables, so there is no BR id to name. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is sized for the single mapper it holds. A new base adapters mapper is created on
    // each call, and this mapper adds no other dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
