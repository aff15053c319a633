/*
 * Shows one product's detail screen: the product from the fragment arguments as the top row of a
 * RecyclerView, followed by utility and related content records that can be clipped or opened. The
 * fragment serves as the ProductView for an injected ProductViewPresenter. onViewCreated starts
 * the presenter's loads, and the presenter answers through showMaster, onContentsLoaded and
 * applyPopState. Content records wait in pendingItems while adapter.popPosition is 0, and
 * applyPopState releases them. Clip flags are kept in step by presenter results, activity results
 * and the "#sync_contents" event bus channel, while lifecycle hooks toggle the button card,
 * analytics collection and the "#show_detail_product_page" event.
 */
package jp.co.draratro.swish.ui

import adapters.ItemClickListener
import adapters.ProductAdapter
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.mobile.Config
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import config.AppConfig
import decoration.SpacingItemDecoration
import eventbus.EventBus
import eventbus.EventListener
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.content.ContentType
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.ContentsID
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.network.ClipAddObserver
import jp.co.draratro.swish.network.ClipDelObserver
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ClipAddCallback
import jp.co.draratro.swish.ui.presenter.ClipDelCallback
import jp.co.draratro.swish.ui.presenter.ProductViewPresenter
import org.koin.android.ext.android.inject
import reactive.RxUtils
import views.ProductView
import java.util.Hashtable
import kotlin.math.round

class ProductViewFragment : BaseFragment(), ProductView {

    /**
     * Set from the "EXTRA_ITEM" argument in onViewCreated; any method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    private val presenter: ProductViewPresenter by inject()

    /**
     * lazy delays building the adapter until first use, by which time itemListener, declared
     * further down, has been initialized.
     */
    private val adapter by lazy { ProductAdapter(itemListener) }
    private var master: Master? = null
    private var reviewUrl: String? = null
    /**
     * Filled by onContentsLoaded when adapter.popPosition is still 0; only applyPopState moves
     * these records into the adapter.
     */
    private var pendingItems: List<Any>? = null

    override fun showMaster(master: Master) {
        this.master = master
        val janCode = master.janCode
        // A null or blank JAN code leaves reviewUrl null, and applyPopState later hands that null
        // to the adapter.
        if (janCode.isNullOrBlank()) {
            reviewUrl = null
        } else {
            // Fill the JAN code into the configured review URL template
            reviewUrl = BaseApp.instance.preferenceHelper.getString(
                "KEY_CONFIG_PRODUCT_REVIEW_URL",
                AppConfig().defaultValue
            )
                .replace("\${jan_code}", janCode, false)
        }
        // Each call inserts the product as row 0 and pushes existing rows down, so a second call
        // would add another copy.
        adapter.items.add(0, product)
        adapter.notifyItemRangeInserted(0, 1)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.title_activity_product_view)
    }

    private fun loadProductForm() {
        presenter.loadForm(product.openFormName)
    }

    override fun showMessage(message: String, code: Int) {
        BaseActivity.showDialog(requireActivity(), code, message)
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            // INVISIBLE rather than GONE keeps the bar's layout space, so the list does not shift
            // when loading toggles.
            view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility =
                View.INVISIBLE
        }
        if (!loading) {
            view?.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.i(true)
        }
    }

    override fun showToast() {
        val context = requireContext()
        // If the string lookup throws, the exception message is shown instead, which may be null.
        val text: CharSequence? = try {
            context.resources.getText(R.string.product_del)
        } catch (e: Exception) {
            e.message
        }
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast?.run {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            show()
        }
    }

    override fun updateClipStates(clipIds: List<String>) {
        // If the fragment is detached, activity is null and nothing is updated.
        activity?.runOnUiThread {
            // Every record is reset first, so records matching no id end up unclipped. A record is
            // set when any id contains its contentId as a substring, e.g. id "x42" also marks
            // contentId "42".
            adapter.getRecords().forEach {
                it.isClip = false
                clipIds.forEach { id ->
                    if (id.contains(it.contentId)) {
                        it.isClip = true
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Clip flags are reloaded only on RESULT_OK; cancelled results leave them as they are.
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadClipStates(product.ownProductMgtCd)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the host activity's app bar visible as soon as the fragment is created; the
        // null-safe calls skip this when no activity or bar exists.
        activity?.run { findViewById<AppBarLayout>(R.id.appbar)?.visibility = View.VISIBLE }
    }

    override fun onDestroyView() {
        // Releases the presenter before the view is torn down.
        presenter.release()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Closing removes this fragment, posts false on "#show_detail_product_page"
                // (onResume posts true) and then tells the host.
                parentFragmentManager.beginTransaction().remove(this).commit()
                EventBus.instance.post(null, "#show_detail_product_page", false)
                // listener is lateinit, so this guard avoids an exception when the host never
                // assigned one.
                if (this::listener.isInitialized) {
                    listener.onDetailClosed()
                }
            }
            R.id.menu_del_product -> {
                MaterialDialog(this.requireContext()).show {
                    title(R.string.product_delete)
                    // A null or blank popId picks the plain delete text; any other value shows the
                    // pop-specific message.
                    message(
                        if (adapter.popId.isNullOrBlank()) {
                            R.string.product_delete_message
                        } else {
                            R.string.product_pop_logic_del_no_
                        }
                    )
                    negativeButton(R.string.product_condition_input_cancel)
                    positiveButton(R.string.product_delete_button) {
                        AnalyticsTracker.track(
                            AnalyticsConstants.ProductDelete(
                                openFormName =
                                product.openFormName
                            )
                        )
                        // The delete request is sent only from the positive button, after the
                        // analytics event.
                        presenter.deleteProduct(product.ownProductMgtCd)
                    }
                    // Binds the dialog to this fragment's lifecycle so it is dismissed when the
                    // fragment is destroyed.
                    lifecycleOwner(this@ProductViewFragment)
                }
            }
        }
        // The superclass result is returned even when one of the branches above handled the item.
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        // Pauses Adobe lifecycle collection; onResume starts it again.
        Config.pauseCollectingLifecycleData()
        view?.findViewById<CardView>(R.id.product_view_fab_layout)?.run {
            visibility = View.INVISIBLE
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // While this screen is shown, the delete item is visible and the basic search item is
        // hidden.
        menu.findItem(R.id.menu_del_product)?.isVisible = true
        menu.findItem(R.id.menu_basic_search)?.isVisible = false

        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        Config.collectLifecycleData(activity, Hashtable<String, Any>())
        // Runs on every resume, so returning from another activity records another product screen
        // view.
        AnalyticsTracker.trackScreen(AnalyticsConstants.ProductView(product.ownProductMgtCd))

        Log.d("TEST_BACK", "ProductViewFragment#onResume");
        (activity as? AppCompatActivity)?.supportActionBar?.m(true)
        EventBus.instance.post(null, "#show_detail_product_page", true);
        view?.findViewById<CardView>(R.id.product_view_fab_layout)?.run {
            visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // Saved under the same key that onViewCreated reads from the arguments.
            putParcelable("EXTRA_ITEM", product)
            super.onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before any load call so that presenter callbacks reach this
        // fragment.
        presenter.view = this
        // The !! throws if the argument is missing. This must precede loadProduct and
        // loadClipStates, which use product.
        product = arguments?.getParcelable("EXTRA_ITEM")!!
        requireView().findViewById<RecyclerView>(R.id.widget_recycler_view).apply {
            // Dips are converted to pixels and rounded, e.g. at density 1.5 the 8dp and 88dp
            // spacings become 12 and 132 px.
            val spacing8 = round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, requireContext()
                        .resources.displayMetrics
                )
            ).toInt()
            val spacing88 = round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 88f, requireContext()
                        .resources.displayMetrics
                )
            ).toInt()
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(spacing8, spacing88))
            // Qualified because inside apply a bare adapter would refer to the RecyclerView's own
            // property.
            adapter = this@ProductViewFragment.adapter
        }

        presenter.loadProduct(product)
        presenter.loadClipStates(product.ownProductMgtCd)
        (requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)).run {
            J = false
            x(false)
            z {
                loadProductForm()
            }
        }
        // The form is also loaded once here, apart from the lambda set up above.
        loadProductForm()
        requireView().findViewById<Button>(R.id.product_view_fab_button).run {
            setOnClickListener(fabClickListener)
        }

        // syncListener receives clip changes posted on "#sync_contents".
        EventBus.instance.register(syncListener, "#sync_contents")
    }

    /**
     * The host must assign this before the home action if it wants onDetailClosed.
     */
    lateinit var listener: Listener

    interface Listener {
        fun onDetailClosed()
    }

    private val fabClickListener = View.OnClickListener {
        when (it.id) {
            R.id.product_view_fab_button -> {
                val intent = Intent(
                    requireContext(),
                    ProductOptionActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_ITEM", product)
                // An empty string is sent when the master has not arrived yet or has no chat link.
                val chatLink = master?.chatLink ?: ""
                intent.putExtra("EXTRA_URL", chatLink)
                this.startActivity(intent)
            }
        }
    }

    private val syncListener = object : EventListener {
        override fun onEvent(sender: Any?, name: String, data: Any?) {
            if (name == "#sync_contents" && data != null) {
                // The payload is taken from data with get(0, data) and cast, so a non-Records
                // value throws ClassCastException.
                val obj = EventBus.instance.get(0, data) as Records
                for (ele in adapter.getRecords()) {
                    // Exact match on contentId, unlike the substring match in updateClipStates.
                    if (ele.contentId.contentEquals(obj.contentId)) {
                        ele.isClip = obj.isClip
                    }
                }
                // Adapter refresh is posted to the main thread because events may arrive on any
                // thread.
                activity?.runOnUiThread { adapter.notifyDataSetChanged() }
            }
        }
    }

    private val itemListener = object : ItemClickListener<Any> {
        override fun onItemClick(itemView: View, item: Any, position: Int) {
            // Rows that are not Records, such as the product row, are ignored.
            if (item !is Records) {
                return
            }
            when (itemView) {
                is CompoundButton -> {
                    // The record's isClip flag picks the request: true sends clipsAdd, false sends
                    // clipsDel. Loading is shown first, the callback receives the pressed button,
                    // and the analytics event is sent right after subscribing, before any result.
                    if (item.isClip) {
                        presenter.view.setLoading(true)
                        val contentId = item.contentId
                        val callback = ClipAddCallback(presenter, itemView)
                        RxUtils.subscribe(
                            RxUtils.applySchedulers(presenter.api.clipsAdd(ContentsID(contentId)), presenter.rx),
                            ClipAddObserver(presenter.dao, contentId, presenter.rx, callback)
                        )
                        AnalyticsTracker.track(
                            AnalyticsConstants.ClipAdd(
                                contentId = item.contentId,
                                faqSearch = item.title ?: ""
                            )
                        )
                    } else {
                        presenter.view.setLoading(true)
                        val contentId = item.contentId
                        val callback = ClipDelCallback(presenter, itemView)
                        RxUtils.subscribe(
                            RxUtils.applySchedulers(presenter.api.clipsDel(contentId), presenter.rx),
                            ClipDelObserver(presenter.dao, contentId, presenter.rx, callback)
                        )
                        AnalyticsTracker.track(
                            AnalyticsConstants.ClipDel(
                                item.contentId,
                                faqSearch = item.title ?: ""
                            )
                        )
                    }
                }
                else -> {
                    // Records with an empty url do nothing when tapped.
                    if (item.url.isNotEmpty()) {
                        // CLEAR_TOP and CLEAR_TASK are added to the web view intent.
                        val intent = Intent(
                            requireContext(),
                            CommonWebViewActivity::class.java
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", item.url)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onContentsLoaded(contents: Contents) {
        requireActivity().runOnUiThread {
            val utility = mutableListOf<Records>()
            val related = mutableListOf<Records>()
            // Category is checked before display, so guide and help_guide records never enter
            // either list, and a later one overwrites an earlier URL. With a count of 0, the
            // adapter keeps its previous guide URLs.
            if (contents.count > 0) {
                var guideUrl = ""
                var helpGuideUrl = ""
                for (content in contents.contents) {
                    if (content.contentCategory == "guide") {
                        guideUrl = content.url
                    } else if (content.contentCategory == "help_guide") {
                        helpGuideUrl = content.url
                    } else if (content.display == "utility") {
                        utility.add(content)
                    } else if (content.display == "related") {
                        related.add(content)
                    }
                }
                adapter.guideUrl = guideUrl
                adapter.helpGuideUrl = helpGuideUrl
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.run {
                    i(true)
                    x(false)
                }
            }
            // Example: one utility record and no related ones yield [utility header, that record,
            // related header, NO_CONTENT].
            if (utility.isEmpty()) {
                utility.add(Records(type = ContentType.NO_CONTENT))
            }
            if (related.isEmpty()) {
                related.add(Records(type = ContentType.NO_CONTENT))
            }
            utility.add(
                0,
                Records(title = getString(R.string.product_view_utility), type = ContentType.HEADER)
            )
            related.add(
                0,
                Records(
                    title = getString(R.string.product_view_related),
                    type = ContentType.HEADER
                )
            )
            // Show the records now if the pop state is known, otherwise keep them until it arrives
            if (adapter.popPosition != 0) {
                // Same steps as applyPopState, so the presenter always sees the records the
                // adapter holds.
                adapter.setRecords(utility + related)
                presenter.updateRecords(adapter.getRecords())
                setLoading(false)
            } else {
                pendingItems = utility + related
            }
        }
    }

    override fun applyPopState(popId: String, position: Int) {
        // reviewUrl is read at this moment, so it reaches the adapter only if showMaster ran
        // first.
        adapter.pendingReviewUrl = reviewUrl
        adapter.popId = popId
        adapter.popPosition = position
        // pendingItems is not cleared after use, so a later call sets the same records again.
        pendingItems?.let {
            adapter.setRecords(it)
            presenter.updateRecords(adapter.getRecords())
            setLoading(false)
        }
    }

    companion object {
        val TAG: String = ProductViewFragment::class.java.simpleName
    }

    /**
     * Layout inflated for this fragment by BaseFragment.
     */
    override val layoutResId: Int
        get() = R.layout.fragment_product_view
    override val isAppBarEnabled: Boolean
        get() = true
}
