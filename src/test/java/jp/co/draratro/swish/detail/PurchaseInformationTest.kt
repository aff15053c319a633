package jp.co.draratro.swish.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.api
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.call
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.openDetail
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.register
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.signedIn
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.ui.PurchasedInformationRegisterActivity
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

    /** A registered product whose purchase information record the detail's entry created; returns (own, pop). */
    private fun productWithRecord(host: Host, productId: String): Pair<String, String> {
        val own = register(productId)
        openDetail(host, own).binding.viewProductDetail.productPurchaseInfoBtn.performClick()
        host.settle()
        host.back()
        return own to call(api.getPopIDByOwnID(own)).pops.single().pop_id
    }

    /** Opens the purchase information form with the extras it reads. */
    private fun openForm(host: Host, own: String, pop: String, name: String): PurchasedInformationRegisterActivity {
        host.foreground!!.startActivity(
            Intent(app, PurchasedInformationRegisterActivity::class.java)
                .putExtra("EXTRA_OWN_PRODUCT_ID", own).putExtra("EXTRA_POP_ID", pop).putExtra("EXTRA_PRODUCT_NAME", name)
        )
        host.settle()
        return host.foreground as PurchasedInformationRegisterActivity
    }

    private fun text(host: Host, id: String) = (host.view(id) as TextView).text.toString()

    @Test
    fun registersDateShopAndReceiptAndShowsThemOnReopening() {
        val host = signedIn()
        val (own, pop) = productWithRecord(host, "3001")

        openForm(host, own, pop, "CAM-7M4")
        host.type("edit_text_purchase_date", "2025年4月1日")
        host.type("edit_text_purchase_store", "駅前カメラ")
        host.tap("purchase_receipt_image_picker").tap("button_take_photo").photo(Host.label(null))
        host.tap("btn_purchase_next")
        // the saved message; its button closes the form
        assertTrue(host.describe(), host.texts().contains(app.getString(R.string.purchase_info_msg_save_in_progress)))
        (host.foreground as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CommonDialog<*>>().last()
            .mOnPositiveClickListener!!.onClick(null, 0)
        host.settle()

        val stored = call(api.getPurchaseDetail(pop))
        assertEquals("2025-04-01", stored.purchase_date)
        assertEquals("駅前カメラ", stored.purchase_shop)
        assertNotNull(stored.receipt_image?.url)

        openForm(host, own, pop, "CAM-7M4")
        assertEquals("2025年4月1日", text(host, "edit_text_purchase_date"))
        assertEquals("駅前カメラ", text(host, "edit_text_purchase_store"))
        assertEquals(View.VISIBLE, host.view("purchase_receipt_image_container").visibility)
        assertEquals(View.GONE, host.view("purchase_receipt_image_picker").visibility)
        assertEquals(View.GONE, host.view("warranty_image_container").visibility)
    }

    @Test
    fun submittingWithoutThePurchaseDateIsRefused() {
        val host = signedIn()
        val (own, pop) = productWithRecord(host, "3002")

        openForm(host, own, pop, "LNS-2470")
        host.type("edit_text_purchase_store", "駅前カメラ")
        host.tap("btn_save")
        assertTrue(host.texts().contains(app.getString(R.string.purchase_info_required_error)))
        assertEquals(View.GONE, host.view("tv_review").visibility)
        assertNull(call(api.getPurchaseDetail(pop)).purchase_shop)
    }
}
