/*
 * Fills in a product's purchase information through the form reached from its detail, then checks
 * what the backend stored and what the form shows when reopened. One test also checks that saving
 * without a date is refused. The sign-in, registration, detail and API helpers come from
 * ProductDetailTest. Each test registers its own product id, so its purchase record is separate
 * from every other test's. Host.backend runs once before the class, and Koin is stopped after each
 * test.
 */
package jp.co.draratro.swish.detail

import android.view.View
import android.widget.TextView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.api
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.call
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.openDetail
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.register
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.signedIn
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.PurchasedInformationRegisterActivity
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Purchase information: registered from the product's detail, then filled in on its form (job J14). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseInformationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Host.backend()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        stopKoin()
    }

    /** The purchase information screen, reached as the user does: the detail's entry, then the form's purchase date. */
    private fun openForm(host: Host): PurchasedInformationRegisterActivity {
        // The detail's entry must be tapped first; the date field is then tapped on the screen it
        // opens. The cast throws ClassCastException if another activity is in front.
        host.tap("product_purchase_info_btn").tap("edit_text_purchase_date")
        return host.foreground as PurchasedInformationRegisterActivity
    }

    /**
     * single() throws if the product has no purchase record or more than one, so every use also
     * asserts exactly one record.
     */
    private fun popOf(own: String) = call(api.getPopIDByOwnID(own)).pops.single().pop_id

    private fun text(host: Host, id: String) = (host.view(id) as TextView).text.toString()

    @Test
    fun registersDateShopAndReceiptFromTheDetailAndShowsThemThere() {
        val host = signedIn()
        val own = register("3001")
        openDetail(host, own)

        openForm(host)
        // The date is typed in the on-screen year年month月day日 form. The stored check below expects
        // the backend to hold it as year-month-day with dashes.
        host.type("edit_text_purchase_date", "2025年4月1日")
        host.type("edit_text_purchase_store", "駅前カメラ")
        host.tap("purchase_receipt_image_picker").tap("button_take_photo").photo(Host.label(null))
        host.tap("btn_purchase_next")
        // the saved message; its button closes the screen and the form, back to the detail
        assertTrue(host.describe(), host.texts().contains(app.getString(R.string.purchase_info_msg_save_in_progress)))
        // android:id/button1 is the platform id of an alert dialog's positive button.
        host.tap("android:id/button1")
        assertTrue(host.describe(), host.fragments().any { it is ProductDetailFragment })
        assertTrue(host.texts().toString(), host.texts().contains(app.getString(R.string.product_detail_purchase_info_shop, "駅前カメラ")))

        val stored = call(api.getPurchaseDetail(popOf(own)))
        assertEquals("2025-04-01", stored.purchase_date)
        assertEquals("駅前カメラ", stored.purchase_shop)
        assertNotNull(stored.receipt_image?.url)

        // Reopening reads the stored record back, so the receipt preview is shown and its picker
        // is hidden.
        openForm(host)
        assertEquals("2025年4月1日", text(host, "edit_text_purchase_date"))
        assertEquals("駅前カメラ", text(host, "edit_text_purchase_store"))
        assertEquals(View.VISIBLE, host.view("purchase_receipt_image_container").visibility)
        assertEquals(View.GONE, host.view("purchase_receipt_image_picker").visibility)
        assertEquals(View.GONE, host.view("warranty_image_container").visibility)
    }

    @Test
    fun submittingWithoutThePurchaseDateIsRefused() {
        val host = signedIn()
        val own = register("3002")
        openDetail(host, own)

        openForm(host)
        host.type("edit_text_purchase_store", "駅前カメラ")
        // The date is left empty, so saving must show the required error and keep tv_review
        // hidden.
        host.tap("btn_save")
        assertTrue(host.texts().contains(app.getString(R.string.purchase_info_required_error)))
        assertEquals(View.GONE, host.view("tv_review").visibility)
        // A null shop shows that the typed store never reached the backend.
        assertNull(call(api.getPurchaseDetail(popOf(own))).purchase_shop)
    }
}
