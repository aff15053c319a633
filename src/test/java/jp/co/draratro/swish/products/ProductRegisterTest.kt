package jp.co.draratro.swish.products

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.model.products.ProductReg
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.ui.ProductRegisterActivity
import jp.co.draratro.swish.ui.adapter.ProductsAdapter
import jp.co.draratro.swish.ui.fragment.home.ProductsListFragment
import jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterManualFragment
import jp.co.draratro.swish.ui.fragment.home.register.ProductSearchFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The products tab: register by label photo or model search, unregister (jobs J8–J10, J13). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductRegisterTest {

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

    /** Starts the app, signs in as the first seeded user and opens the products tab. */
    private fun productsTab(before: () -> Unit = {}): Host {
        val host = Host().launch().tap("termsAgreeButton").tap("sign_in_button").follow()
        before()
        return host.tap("nav_products")
    }

    private fun <T : Fragment> Host.fragment(cls: Class<T>): T =
        cls.cast(fragments().first { cls.isInstance(it) })

    /** The registration entry, reached as the user does: the empty list's add button. */
    private fun registerEntry(host: Host): ProductRegisterManualFragment {
        // the empty list's add button, or the register row above the products
        val binding = host.fragment(ProductsListFragment::class.java).binding
        if (binding.productsEmpty.productsEmpty.visibility == View.VISIBLE) {
            binding.productsEmpty.addProductView.button.performClick()
        } else {
            binding.widgetRefreshView.layoutRv.widgetRecyclerView.findViewWithTag<View>("TOP").findViewById<View>(R.id.button).performClick()
        }
        host.settle()
        return host.fragment(ProductRegisterManualFragment::class.java)
    }

    /** The custom view of the dialog the fragment shows. */
    private fun dialogView(fragment: Fragment): View =
        fragment.childFragmentManager.fragments.filterIsInstance<CommonDialog<*>>().last().customView!!

    /** Takes a photo of a label (with the EAN-13 barcode of code, if given) with the camera. */
    private fun takePhoto(host: Host, code: String?) {
        host.tap("product_register_manual_barcode_button").tap("tv_pick_from_camera").photo(Host.label(code)).wait(500)
    }

    /** The toolbar's up button. */
    private fun up(host: Host) {
        shadowOf(host.foreground!!).clickMenuItem(android.R.id.home)
        host.settle()
    }

    /** The models of the products the list holds. */
    private fun listedModels(host: Host): List<String> {
        val list = host.fragment(ProductsListFragment::class.java).binding.widgetRefreshView.layoutRv.widgetRecyclerView
        return (list.adapter as ProductsAdapter).dataList.map { it.openFormName }.filter { it.isNotEmpty() }
    }

    @Test
    fun registersFromLabelPhotoAndListsIt() {
        val host = productsTab()
        val before = listedModels(host).count { it == "TV-55Q1" }
        val entry = registerEntry(host)
        takePhoto(host, "4999990001011")

        val confirm = dialogView(entry)
        assertTrue(confirm.findViewById<TextView>(R.id.tv_form_name).text.contains("TV-55Q1"))
        confirm.findViewById<View>(R.id.btn).performClick()
        host.settle()
        assertTrue(host.foreground is ProductRegisterActivity)
        assertTrue(host.texts().contains("TV-55Q1"))

        host.tap("btn_register")
        // registered: the app shows the product's detail; up from there is the list with it
        up(host)
        assertEquals(before + 1, listedModels(host).count { it == "TV-55Q1" })
    }

    @Test
    fun photoWithoutCodeShowsTheManualDialog() {
        val host = productsTab()
        val entry = registerEntry(host)
        takePhoto(host, null)

        val dialog = dialogView(entry)
        assertEquals(
            app.getString(R.string.product_register_manual_message),
            dialog.findViewById<TextView>(R.id.tv_title).text.toString()
        )
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_info).visibility)
    }

    @Test
    fun registersByModelSearch() {
        val host = productsTab()
        val before = listedModels(host).count { it == "EB-200" }
        registerEntry(host)
        host.tap("product_register_manual_search_button")
        host.type("custom_edit_text", "EB-2")
        host.wait(300)
        val list = host.fragment(ProductSearchFragment::class.java).binding.layoutRv.widgetRecyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.row_product_search_model)?.text == "EB-200" }
        row.performClick()
        host.settle()
        assertTrue(host.foreground is ProductRegisterActivity)

        host.tap("btn_register")
        // up from the search, then from the register entry, to the list
        up(host)
        up(host)
        assertEquals(before + 1, listedModels(host).count { it == "EB-200" })
    }

    @Test
    fun unregistersFromTheProductForm() {
        // a product registered earlier (here through the app's API service, signed in)
        var own = ""
        val host = productsTab {
            val api = GlobalContext.get().get<ApiService>()
            own = api.productsAdd(ProductReg("1002", "SH0001", "")).blockingGet().body()!!.ownProductMgtCd
        }
        val list = host.fragment(ProductsListFragment::class.java).binding.widgetRefreshView.layoutRv.widgetRecyclerView
        val position = (list.adapter as ProductsAdapter).dataList.indexOfFirst { it.ownProductMgtCd == own }
        list.scrollToPosition(position)
        host.settle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.settle()

        // the detail's purchase information entry opens the product's form
        host.tap("product_purchase_info_btn")
        val form = host.foreground as ProductRegisterActivity
        assertEquals(View.GONE, form.binding.btnRegister.visibility)
        host.tap("btn_unregister")
        (form.commonDialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()

        // the form closes, the detail closes with it, and the list no longer holds the product
        assertTrue(host.foreground !is ProductRegisterActivity)
        val left = (list.adapter as ProductsAdapter).dataList.map { it.ownProductMgtCd }
        assertTrue(left.isNotEmpty() && own !in left)
    }
}
