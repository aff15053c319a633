/*
 * Runs the home tab screen: a welcome line, customer stage, a banner area, two three-column grids
 * of content boxes and a toolbar menu with notice and help entries. onViewCreated attaches itself
 * to the injected presenter, wires the lists, pull-to-refresh and buttons, registers the menu
 * provider, then calls requestHomeData; the presenter answers through the HomeContract.View
 * overrides below, which fill the views and log impressions. Content clicks log a tracking event
 * and open the record URL in a custom tab. pageTitle is saved when the fragment is hidden and
 * restored when it is shown while the child container is visible, and the menu only acts while
 * isMenuEnable holds.
 */
package jp.co.draratro.swish.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.GridSpacingItemDecoration
import jp.co.draratro.swish.databinding.FragmentHomeBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.helper.SupportMenuHelper
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.HelpActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.NoticeListActivity
import jp.co.draratro.swish.ui.adapter.BannerPageTransformer
import jp.co.draratro.swish.ui.adapter.BannerViewAdapter
import jp.co.draratro.swish.ui.adapter.ContentBoxAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.contract.HomeContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.HomePresenter
import jp.co.draratro.swish.util.CustomTabUtil

import kotlin.math.round

import org.koin.android.ext.android.inject

/**
 * Acts as the View half of HomeContract, so every override below is a callback the presenter uses
 * to push loaded data or state into the layout.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(useDataBinding = true), HomeContract.View {

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * The presenter gets this fragment as its view in onViewCreated and is detached in
     * onDestroyView, so callbacks are only expected between those two points.
     */
    val presenter by inject<HomePresenter>()

    /**
     * Kept lazy because the click listener it receives is a property declared further down; an
     * eager initializer would run first and read that listener before it is set.
     */
    private val contentsUsefulInfoAdapter by lazy {
        ContentBoxAdapter(
            contentsUsefulInfoItemClickListener
        )
    }

    private val contentsRecommendedInfoAdapter by lazy {
        ContentBoxAdapter(
            contentsItemClickListener
        )
    }

    /**
     * Holds the activity title captured when the fragment is hidden, restores it in
     * onHiddenChanged and is also what pageTitle() reports.
     */
    private var pageTitle: String = " "
    /**
     * Filled on each onPrepareMenu call so the notice icon can be swapped between the badge and
     * plain drawables.
     */
    private var noticeMenuItem: MenuItem? = null

    /**
     * Registered in onViewCreated with the view lifecycle at RESUMED, so the host adds these items
     * only while the view is resumed.
     */
    private val menuProvider: MenuProvider =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                // When a child fragment is present or another tab is selected, the menu is left as
                // it is rather than replaced with home items.
                if (!isMenuEnable()) {
                    return
                }
                // Clearing first keeps items from piling up if the menu is rebuilt more than once.
                menu.clear()
                menuInflater.inflate(R.menu.home_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (!isMenuEnable()) {
                    // Returning false lets another handler process the selection while home is not
                    // in charge of the menu.
                    return false
                }
                when (menuItem.itemId) {
                    R.id.menu_notice -> {
                        startActivity(Intent(requireContext(), NoticeListActivity::class.java))
                    }
                    R.id.help -> {
                        startActivity(Intent(requireContext(), HelpActivity::class.java))
                    }
                }
                // Once enabled, every item id is reported as handled, including ids other than
                // notice and help.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                if (!isMenuEnable()) {
                    return
                }
                noticeMenuItem = menu.findItem(R.id.menu_notice)
                // If the host is not MainActivity the icon is left unchanged; otherwise badgeCheck
                // picks the badge or plain bell.
                val parentActivity: MainActivity? = activity as? MainActivity
                parentActivity?.also {
                    if (it.badgeCheck()) {
                        noticeMenuItem?.setIcon(R.drawable.ic_notice_badge_24)
                    } else {
                        noticeMenuItem?.setIcon(R.drawable.ic_notice_24)
                    }
                }
            }
        }

    /**
     * Both must hold: no fragments in childFragmentManager and the tracked navigation id equal to
     * R.id.home.
     */
    private fun isMenuEnable(): Boolean =
        childFragmentManager.fragments.isEmpty() && currentNavigationSelectedId == R.id.home

    /**
     * Logs the caller's event and then ContentOpen for the same content id; an empty URL or a
     * detached fragment (null context) stops after tracking without opening anything.
     */
    private fun onContentClick(event: TrackingEvent, records: Records) {
        TrackingManager.trackingAction(event)
        TrackingManager.trackingAction(TrackingEvent.ContentOpen(records.contentId))
        if (records.url.isNotEmpty()) {
            context?.let {
                CustomTabUtil.launchCustomTab(records.url, it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the logo and app bar as soon as the fragment is created, before its view exists.
        activity?.findViewById<ImageView>(R.id.logo)?.visibility = View.VISIBLE
        activity?.findViewById<AppBarLayout>(R.id.mainAppBar)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // The same event name is checked in eventsListener, so both strings must stay identical
        // for scroll-to-top to fire.
        EventCenter.addListener(eventsListener, "#bototm_tab_home")
        binding.layoutRvUsefulInfo.widgetRecyclerView.apply {
            setupRecyclerView(this, contentsUsefulInfoAdapter)
        }

        binding.layoutRvRecommendedInfo.widgetRecyclerView.apply {
            setupRecyclerView(this, contentsRecommendedInfoAdapter)
        }

        binding.widgetRefreshView.apply {
            // A pull repeats the full home data request; load-more is switched off since the
            // screen has no paging.
            setOnRefreshListener {
                requestHomeData()
            }
            setEnableLoadMore(false)
        }

        // Opens the support menu into the child container through childFragmentManager, the same
        // manager isMenuEnable checks.
        binding.buttonSupportChat.productViewFabLayout.setOnClickListener {
            SupportMenuHelper.open(
                binding.supportChatContainer.supportMenuFragmentContainer,
                childFragmentManager
            )
        }

        // Changes the bottom navigation selection to the content list; nothing happens if the host
        // is not MainActivity or has no navigation view.
        binding.btnContentList.setOnClickListener {
            (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.navigation)
                ?.selectedItemId =
                R.id.contentList
        }

        // The menu provider is registered before the first data request, and is tied to
        // viewLifecycleOwner rather than the fragment.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        requestHomeData()
    }

    override fun onDestroyView() {
        // Counterpart of the view assignment in onViewCreated, run before the base class tears
        // down the view.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The current title is saved on hide so it can be put back when the fragment returns
            // with a child screen open.
            pageTitle = activity?.title.toString()
            showBackMenu(false)
            activity?.findViewById<ImageView>(R.id.logo)?.visibility = View.GONE
        } else {
            // Forces the menu to be prepared again so the notice badge reflects any change made
            // while hidden.
            requireActivity().invalidateOptionsMenu()
            // A visible child container means a sub-screen is showing, so the back arrow and saved
            // title return and the logo stays hidden; otherwise the plain home look with an empty
            // title and the logo is restored.
            if (binding.childFragmentViewContainer.isVisible) {
                showBackMenu(true)
                activity?.title = pageTitle
                activity?.findViewById<ImageView>(R.id.logo)?.visibility = View.GONE
            } else {
                showBackMenu(false)
                activity?.title = ""
                activity?.findViewById<ImageView>(R.id.logo)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenC01)
    }

    override fun pageTitle() = pageTitle

    override fun postTrackingParameter(productId: String, productName: String) {
        TrackingManager.trackingAction(
            TrackingEvent.HomeProductRegDetail(productId, productName)
        )
    }

    override fun showError(code: Int, message: String) {
        // Requires the host to be a BaseActivity; with no activity attached the error is dropped.
        activity?.let {
            (requireActivity() as BaseActivity<*>).showErrorDialog(parentFragmentManager, it, code, message)
        }
    }

    override fun showProfile(lastName: String) {
        // An empty name hides the welcome line instead of showing the template with a blank name.
        if (lastName.isNotEmpty()) {
            binding.tvName.visibility = View.VISIBLE
            val welcomeText = getString(R.string.welcome_text, lastName)
            binding.tvName.text = welcomeText
        } else {
            binding.tvName.visibility = View.GONE
        }
    }

    override fun progressUpdate(progress: Boolean) {
        binding.progressWrapper.progressUpdate(progress)
    }

    override fun hideBanner() {
        binding.mainBanner.visibility = View.GONE
    }

    override fun showCustomerStage(stage: String) {
        binding.tvStageTitle.text = stage
        // Blank includes whitespace-only text, so "  " hides the stage label as well.
        binding.tvStageTitle.visibility = if (stage.isBlank()) View.GONE else View.VISIBLE
    }

    override fun showBanner(banners: List<Records>) {
        binding.mainBanner.visibility = View.VISIBLE
        // Zero or one banner uses the single image view; with zero, the banner area is still made
        // visible but singleOrNull yields null, so no image or click handler is set.
        if (banners.size <= 1) {
            binding.ivSingleBanner.visibility = View.VISIBLE
            binding.bannerViewPager.visibility = View.GONE
            binding.widgetCircleIndicator.circleIndicator.visibility =
                View.GONE

            banners.singleOrNull()?.let { banner ->
                Glide.with(requireContext())
                    .load(banner.imageUrl)
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(
                                round(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        8f,
                                        requireContext().resources.displayMetrics
                                    )
                                ).toInt()
                            )
                        )
                    )
                    .into(binding.ivSingleBanner)

                binding.ivSingleBanner.setOnClickListener {
                    CustomTabUtil.launchCustomTab(requireContext(), banner.url)
                }
            }
        } else {
            binding.ivSingleBanner.visibility = View.GONE
            binding.bannerViewPager.visibility = View.VISIBLE
            binding.widgetCircleIndicator.circleIndicator.visibility = View.VISIBLE

            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width()

            val pageTransformer = BannerPageTransformer()

            val bannerViewPagerAdapter = BannerViewAdapter(requireActivity(), banners)

            binding.bannerViewPager.apply {
                // A 2dp gap between pages, e.g. density 3 gives 6px.
                pageMargin =
                    round(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            requireContext().resources.displayMetrics
                        )
                    ).toInt()
                adapter = bannerViewPagerAdapter
                setPageTransformer(false, pageTransformer)
                // Setting the limit to the banner count keeps every banner page alive, so swiping
                // never reloads one.
                offscreenPageLimit = banners.size
                currentItem = 0
            }

            // The indicator must be bound to the pager first so its tab views exist before they
            // are looked up below.
            binding.widgetCircleIndicator.circleIndicator.setupWithViewPager(binding.bannerViewPager)
            // Indicator dots swallow touches so they cannot switch pages
            val indicatorClickAbortListener = View.OnTouchListener { _, _ -> true }
            // Assumes the indicator's first child is the LinearLayout strip holding one view per
            // tab; each gets the consuming touch listener.
            val tabStrip = binding.widgetCircleIndicator.circleIndicator.getChildAt(0) as LinearLayout
            for (i in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(i).setOnTouchListener(indicatorClickAbortListener)
            }
        }
    }

    override fun showUsefulInfo(contents: List<Records>) {
        // Impressions are logged on the calling thread for every item, even when the list is empty
        // and the section is then hidden.
        for (content in contents) {
            TrackingManager.trackingAction(
                TrackingEvent.HomeSuggestImp(
                    cid = content.contentId,
                    title = content.title ?: "",
                    url = content.url,
                    contentCategoryId = content.contentCategory ?: ""
                )
            )
        }
        // Layout changes are posted to the UI thread; with no activity attached, the tracking
        // above still happens but the views are not touched.
        activity?.runOnUiThread {
            if (contents.isEmpty()) {
                binding.layoutUsefulInfo.visibility = View.GONE
            } else {
                binding.layoutUsefulInfo.visibility = View.VISIBLE
                // An empty list only hides this section, so the adapter keeps whatever items it
                // had before.
                contentsUsefulInfoAdapter.setItems(contents)
            }
        }
    }

    override fun addContents(contents: List<Records>) {
        for (content in contents) {
            TrackingManager.trackingAction(
                TrackingEvent.HomeContentImp(
                    cid = content.contentId,
                    title = content.title ?: "",
                    url = content.url,
                    contentCategoryId = content.contentCategory ?: ""
                )
            )
        }
        activity?.runOnUiThread {
            if (contents.isEmpty()) {
                binding.layoutRecommendedInfo.visibility = View.GONE
            } else {
                binding.layoutRecommendedInfo.visibility = View.VISIBLE
            }
            // Unlike the useful info list, this adapter is always cleared and refilled, so an
            // empty result also empties it.
            contentsRecommendedInfoAdapter.apply {
                clear()
                addItems(contents)
            }
        }
    }

    /**
     * Shows the stored user name immediately, then starts three presenter requests whose results
     * come back through the view callbacks.
     */
    fun requestHomeData() {
        presenter.apply {
            val sharedPref = BaseApp.baseApp.presenter.sharedPref
            (view as HomeContract.View).showProfile((sharedPref.get("", "KEY_USER_NAME") as String))
            getMasterIfSigned()
            getBanner()
            getCustomerStage()
        }
    }

    private fun setupRecyclerView(rv: RecyclerView, adapter: ContentBoxAdapter) {
        rv.apply {
            // Three columns to match the column count given to GridSpacingItemDecoration below.
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Nested scrolling is off so the enclosing scroll view handles scrolling, which also
            // lets the scroll-to-top event move the whole screen.
            isNestedScrollingEnabled = false
            // 9dp between items and 20dp below each row, e.g. at density 2 these become 18px and
            // 40px.
            val itemSpacing =
                round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        9f,
                        requireContext().resources.displayMetrics
                    )
                ).toInt()
            val itemBottomSpacing =
                round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        requireContext().resources.displayMetrics
                    )
                ).toInt()
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    itemSpacing,
                    itemBottomSpacing
                )
            )
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    /**
     * Useful info taps send SelectSuggest; the recommended grid below sends SelectContent with a
     * screen name, and both then go through onContentClick.
     */
    private val contentsUsefulInfoItemClickListener = object : OnItemClickListener<Records> {
        override fun onItemClick(
            position: Int,
            itemView: View,
            item: Records
        ) {
            val trackingContentUsefulEvent =
                TrackingEvent.SelectSuggest(
                    cid = item.contentId,
                    title = item.title ?: "",
                    url = item.url,
                    contentCategoryId = item.contentCategory ?: ""
                )
            onContentClick(trackingContentUsefulEvent, item)
        }
    }

    private val contentsItemClickListener = object : OnItemClickListener<Records> {
        override fun onItemClick(
            position: Int,
            itemView: View,
            item: Records
        ) {
            val trackingContentEvent = TrackingEvent.SelectContent(
                cid = item.contentId,
                title = item.title ?: "",
                url = item.url,
                contentCategoryId = item.contentCategory ?: "",
                screenName = "ホーム/B-01.ホーム"
            )
            onContentClick(trackingContentEvent, item)
        }
    }

    private val eventsListener = object : EventListener {
        override fun onEvent(data: Any?, eventName: String) {
            // Events can arrive while the fragment has no view, and binding must not be read then.
            if (view == null) return
            if (eventName == "#bototm_tab_home") {
                // Returns the home scroll view to the top when the registered home-tab event is
                // received.
                binding.scrollView.scrollTo(0, 0)
            }
        }
    }
}
