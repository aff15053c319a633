/*
 * Drives the signed-in app through a registered product's detail screen against the test backend.
 * The first test gives the product purchase information through the API and then checks the
 * warranty row, the shop text and the help-guide link. The second test checks the register entry
 * on a product that has none. The companion's helpers are also imported by other test classes.
 * signedIn builds and waits on a Host, call and register go through the app's own ApiService
 * resolved from Koin, and openDetail reaches the detail through the products list. Host.backend
 * runs once before the class, and Koin is stopped after each test.
 */
package jp.co.draratro.swish.detail

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.model.ImagePurchaseInformation
import jp.co.draratro.swish.model.OwnProductID
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.products.ProductReg
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.ProductRegisterActivity
import jp.co.draratro.swish.ui.adapter.BaseBindingAdapter
import jp.co.draratro.swish.ui.fragment.home.ProductsListFragment
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import retrofit2.Response

/** A registered product's detail (job J12) and the purchase information it starts (J14). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductDetailTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Host.backend()
        }

        /** Starts the app, agrees to the terms and signs in as the first seeded user, as the user does. */
        fun signedIn(): Host {
            val host = Host().launch().tap("termsAgreeButton").tap("sign_in_button").follow()
            // Both conditions must hold: the main screen is in front, and the KEY_HASH_CCID
            // preference is non-empty. The preference is read with "" as its fallback, so an
            // absent key keeps the loop waiting.
            host.until { host.foreground is MainActivity && BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID").isNotEmpty() }
            return host
        }

        /**
         * done is checked before any wait, so a condition that already holds returns at once.
         * Otherwise it is polled with wait(100) between checks until it holds or the deadline
         * passes. With the default of 10 seconds the deadline is 10000 ms ahead.
         */
        fun Host.until(seconds: Int = 10, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done()) {
                // Once the clock is past the deadline, check throws IllegalStateException carrying
                // the host's describe() text, which fails the calling test.
                check(System.currentTimeMillis() < end) { "timed out on ${describe()}" }
                wait(100)
            }
        }

        /** A call through the app's own API service, as the signed-in app makes it. */
        fun <T> call(single: Single<Response<T>>): T = single.blockingGet().let { it.body() ?: error("${it.code()} ${it.errorBody()?.string()}") }

        /**
         * Each read asks the global Koin container afresh, so it always uses whichever container
         * is running. Reading it while Koin is not started throws.
         */
        val api: ApiService get() = GlobalContext.get().get()

        /** A photo as the camera writes it. */
        fun jpeg(): ByteArray {
            // A uniform 200 by 100 light grey bitmap is enough to give the backend real JPEG
            // bytes. 90 is the quality passed to compress.
            val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        }

        /** Registers a product of the master by its product id; returns its management code. */
        fun register(productId: String): String = call(api.productsAdd(ProductReg(productId, "ST0002", ""))).ownProductMgtCd

        /**
         * When several fragments of the class are present, the last one in fragments() is
         * returned. last throws NoSuchElementException if none match.
         */
        fun <T : Fragment> Host.fragment(cls: Class<T>): T = cls.cast(fragments().last { cls.isInstance(it) })

        /** Opens the products tab and taps the product's row, as the user does. */
        fun openDetail(host: Host, own: String): ProductDetailFragment {
            host.tap("nav_products")
            val list = host.fragment(ProductsListFragment::class.java).binding.widgetRefreshView.layoutRv.widgetRecyclerView
            // If the product is not in the list, position is -1 and no view holder is found, so
            // the !! below fails the test.
            val position = (list.adapter as BaseBindingAdapter<*>).dataList.indexOfFirst { (it as? Product)?.ownProductMgtCd == own }
            list.scrollToPosition(position)
            // RecyclerView only returns a view holder for a row that has been laid out, so the
            // scroll has to settle before the lookup.
            host.settle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Settling after the click lets the detail fragment be added before fragment()
            // searches for it.
            host.settle()
            return host.fragment(ProductDetailFragment::class.java)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun productWithPurchaseInformationShowsWarrantyEndAndHelpGuide() {
        val host = signedIn()
        val own = register("1001")
        val pop = call(api.registerPurchaseInformation(OwnProductID(own))).pop_id
        // The purchase is dated one month back, so its 12-month end lies about eleven months ahead
        // of today.
        val bought = LocalDate.now().minusMonths(1)
        call(api.updatePurchaseInformation(pop, PurchaseInformation(own, "TV-55Q1", "", bought.toString(), purchase_shop = "駅前電気", pop_status = 2)))
        // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flags
        // insert.
        call(api.updateImagePurchaseInformation(pop, ImagePurchaseInformation(2, Base64.encodeToString(jpeg(), Base64.NO_WRAP), "receipt.jpg")))

        val detail = openDetail(host, own)
        // The pattern does not pad the month or day, so it must match the text the detail shows
        // exactly.
        val end = bought.plusMonths(12).format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
        val rows = detail.binding.viewProductDetail.rvWarranty
        // Each row contributes its label and then its end text. One row therefore gives a two-item
        // list, and any extra row makes the equality below fail.
        val warranty = (0 until rows.childCount).flatMap { i ->
            listOf(R.id.tv_warranty, R.id.tv_warranty_end_date).map { rows.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(app.getString(R.string.warranty_manufacturer), app.getString(R.string.ended_at, end)), warranty)
        assertTrue(host.texts().contains(app.getString(R.string.product_detail_purchase_info_shop, "駅前電気")))

        // the help guide entry opens the stand-in's help guide content for this model (in the app's web view: no browser here)
        val help = (0 until detail.binding.llSupportMenus1.childCount).map { detail.binding.llSupportMenus1.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_support).text == app.getString(R.string.t_my_sony_product_support_menu_option_help_guide) }
        help.performClick()
        host.settle()
        assertTrue(host.foreground is CommonWebViewActivity)
        // first throws if no support menu row carries the help-guide text, which fails the test
        // before the click.
        assertEquals("https://contents.example/c003/", host.foreground!!.intent.getStringExtra("EXTRA_URL"))
    }

    @Test
    fun productWithoutPurchaseInformationOffersToRegisterIt() {
        val host = signedIn()
        val own = register("2001")
        val detail = openDetail(host, own)
        // the helpful contents of the model, in the default config's content categories
        val contents = detail.binding.widgetRefreshView.layoutRv.widgetRecyclerView.adapter as BaseBindingAdapter<*>
        // Exactly one title is expected. The cast fails if the adapter holds items that are not
        // Records.
        assertEquals(listOf("ノイズキャンセリングを使いこなす"), contents.dataList.map { (it as Records).title })

        val button = detail.binding.viewProductDetail.productPurchaseInfoBtn
        assertEquals(View.VISIBLE, button.visibility)
        // No purchase record exists before the tap, so the record counted after it can only come
        // from the tap.
        assertTrue(call(api.getPopIDByOwnID(own)).pops.isEmpty())

        // the entry registers a purchase information record, then opens the product's form
        button.performClick()
        host.settle()
        // single-record count: a second tap or an earlier record would make this 2.
        assertEquals(1, call(api.getPopIDByOwnID(own)).pops.size)
        assertTrue(host.foreground is ProductRegisterActivity)
    }
}
