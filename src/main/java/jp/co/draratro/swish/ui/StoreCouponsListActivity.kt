/*
 * Shows coupons in swipeable tabs. onCreate attaches itself to the injected presenter as its view,
 * reads a JSON array of coupon ids from the launching intent and asks the presenter for the
 * received coupons. changeData builds a StoreCouponPagerAdapter from the tab title array and both
 * coupon lists, then links it to the tab strip. showError and progressUpdate report failures and
 * loading. The Done item and the adapter's Listener both close the screen, but only the Listener
 * sets result code 1001.
 */
package jp.co.draratro.swish.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.ui.adapter.StoreCouponPagerAdapter
import jp.co.draratro.swish.ui.contract.StoreCouponsListContract
import jp.co.draratro.swish.ui.presenter.StoreCouponsListPresent
import org.koin.android.ext.android.inject

class StoreCouponsListActivity : BaseActivity<androidx.databinding.ViewDataBinding>(false), StoreCouponsListContract.View {

    /**
     * Koin resolves this lazily on first access, which happens in onCreate.
     */
    private val presenter by inject<StoreCouponsListPresent>()

    /**
     * Assigned only in changeData, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StoreCouponPagerAdapter

    override fun getLayoutId(): Int = R.layout.activity_checkin_coupons_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before getReceivedCouponList so that the presenter already holds this view.
        presenter.view = this

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        if (this.intent.hasExtra(EXTRA_COUPONS_ID)) {
            val json = this.intent.getStringExtra(EXTRA_COUPONS_ID)!!
            // Malformed JSON becomes null through the catch, and a result that is not a list fails
            // the as? cast, so in both cases no request is sent; a JSON array of two ids yields a
            // two-element list.
            val ids = try {
                Gson().fromJson(json, List::class.java)
            } catch (e: Exception) {
                null
            } as? List<*>
            if (ids != null) {
                @Suppress("UNCHECKED_CAST")
                presenter.getReceivedCouponList(ids as List<String>)
            }
        }
    }

    override fun showError(errorCode: Int, message: String) {
        showErrorDialog(supportFragmentManager, this, errorCode, message)
    }

    override fun progressUpdate(start: Boolean) {
        when (start) {
            // INVISIBLE rather than GONE, so the bar keeps its layout space while hidden.
            true -> findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.VISIBLE
            false -> findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.INVISIBLE
        }
    }

    override fun changeData(couponList: List<CheckInCoupon>, receivedList: List<CheckInCoupon>) {
        val titles = resources.getStringArray(R.array.tab_titles_coupons_list)
        adapter = StoreCouponPagerAdapter(this, titles, object : StoreCouponsListActivity.Listener {
            override fun onFinish() {
                setResult(1001)
                finish()
            }
        })
        titles.forEach { title ->
            findViewById<TabLayout>(R.id.widget_tab_layout).newTab().also { tab -> tab.text = title }
        }

        adapter.checkInCoupons = couponList
        adapter.receivedCoupons = receivedList

        findViewById<ViewPager2>(R.id.widget_view_pager).adapter = adapter

        // The mediator names each tab from titles by page position, so the tab order follows the
        // title array.
        TabLayoutMediator(
                findViewById<TabLayout>(R.id.widget_tab_layout),
                findViewById<ViewPager2>(R.id.widget_view_pager)
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // A limit equal to the page count keeps every page alive instead of recreating pages on
        // swipe.
        findViewById<ViewPager2>(R.id.widget_view_pager).offscreenPageLimit = adapter.titles.size
        findViewById<ViewPager2>(R.id.widget_view_pager).setCurrentItem(0)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.item_done)?.isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_done -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_COUPONS_ID = "EXTRA_COUPONS_ID"
    }

    interface Listener {
        fun onFinish()
    }
}
