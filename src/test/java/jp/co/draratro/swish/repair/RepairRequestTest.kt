package jp.co.draratro.swish.repair

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.signedIn
import jp.co.draratro.swish.detail.ProductDetailTest.Companion.until
import jp.co.draratro.swish.host.Host
import jp.co.draratro.swish.model.products.ProductReg
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.RepairActivity
import jp.co.draratro.swish.ui.RepairProductTabActivity
import jp.co.draratro.swish.ui.RepairRequestServiceActivity
import jp.co.draratro.swish.ui.RepairSelectComponentActivity
import jp.co.draratro.swish.ui.RepairSelectServiceActivity
import jp.co.draratro.swish.ui.RepairSelectSymptomActivity
import jp.co.draratro.swish.ui.RepairSymptomQAActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The repair request (J16): from the repair menu to the repair web form, signed in. */
@RunWith(RobolectricTestRunner::class)
class RepairRequestTest {
    init {
        Host.backend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun registeredProductComponentSymptomAndAnswersReachTheWebForm() {
        val host = signedIn()
        // A registered TV (the stand-in's user has none yet).
        GlobalContext.get().get<ApiService>().productsAdd(ProductReg("1001")).blockingGet()

        // The registered-products tab lists the TV; choosing it asks the backend for its repair answer.
        registeredProductsTab(host)
        host.tapRow("TV-55Q1")
        host.until { host.foreground is RepairSelectComponentActivity }

        // Components of the representative TV: the one chosen has none, so "select" goes on to the request.
        val group = host.view("component_container") as RadioGroup
        assertEquals(listOf("TV-43Q1 (テレビ)"), group.children().map { (it as TextView).text.toString() })
        (group.getChildAt(0) as RadioButton).performClick()
        host.tap("select")
        host.until { host.foreground is RepairRequestServiceActivity }
        assertTrue(host.texts().contains("TV-43Q1"))

        // Symptom: the only one is also the free-text entry, so it takes a text.
        host.tap("selected_symptom")
        assertTrue(host.foreground is RepairSelectSymptomActivity)
        ((host.view("component_container") as RadioGroup).getChildAt(0) as RadioButton).performClick()
        host.type("edit_text_other_symptom", "電源ボタンを押しても反応しない")
        host.tap("select_symptom")
        assertTrue(host.foreground is RepairSymptomQAActivity)

        // Questions of pattern Q1: the required select left empty keeps the answers from being sent.
        (host.inList("checker") as CheckBox).performClick()
        (host.inList("edit_text") as TextView).text = "昨日から"
        host.settle()
        assertFalse(host.view("btnSelect").isEnabled)
        (host.inList("selector") as Spinner).setSelection(1)
        host.settle()
        assertTrue(host.view("btnSelect").isEnabled)
        host.tap("btnSelect")
        assertTrue(host.foreground is RepairRequestServiceActivity)
        assertTrue(host.texts().containsAll(listOf("電源ボタンを押しても反応しない", "・電源ランプの状態", "点灯している")))

        // Service: only the ones the answer allows can be chosen.
        host.tap("selected_services")
        assertTrue(host.foreground is RepairSelectServiceActivity)
        val services = (host.view("componentContainer") as ViewGroup).children().filterIsInstance<RadioButton>()
        assertEquals(listOf("訪問"), services.filter { it.isEnabled }.map { it.text.toString() })
        services.first { it.isEnabled }.performClick()
        host.tap("btnSelect")
        assertTrue(host.foreground is RepairRequestServiceActivity)

        // Next shows the estimate; the request opens the repair web form with the answers in its script.
        host.tap("btn_next")
        assertEquals("25000円〜", (host.view("tv_total") as TextView).text.toString())
        host.until { BaseApp.instance.presenter.sharedPref.get("", "KEY_ENC_CCID").isNotEmpty() }
        host.tap("btn_request")
        val web = host.foreground as CommonWebViewActivity
        val script = web.intent.getStringExtra(CommonWebViewActivity.EXTRA_JAVASCRIPT)!!
        listOf(
            "var modelName = 'TV-43Q1';",
            "var symptom = '電源ボタンを押しても反応しない';",
            "var service = 'visit';",
            "var qa1 = '点灯している';",
            "var qa4 = '1';",
            "var detailSituation = '昨日から';",
            "var estimatedAmount = '25000円〜';",
            "var ccid = 'ENC-7Q2M9X';",
            "javascript:submit();",
        ).forEach { assertTrue(it, script.contains(it)) }
    }

    @Test
    fun theProductTabsStillChooseAfterTheScreenIsRecreated() {
        val host = signedIn()
        GlobalContext.get().get<ApiService>().productsAdd(ProductReg("1001")).blockingGet()
        registeredProductsTab(host)

        // The restored tab pages take the callbacks of the pager that is set up again.
        host.recreate()
        host.until { host.findText("TV-55Q1") != null }
        host.tapRow("TV-55Q1")
        host.until { host.foreground is RepairSelectComponentActivity }
    }

    // ---- driving the app

    /** The repair menu, as the support menu opens it; its signed-in entry leads to the product tabs, here the registered products. */
    private fun registeredProductsTab(host: Host) {
        host.foreground!!.startActivity(Intent(host.foreground, RepairActivity::class.java))
        host.settle()
        host.tapRow(BaseApp.instance.getString(R.string.repair_info_about_diy_service))
        assertTrue(host.foreground is RepairProductTabActivity)
        (host.view("widget_tab_layout") as TabLayout).getTabAt(1)!!.select()
        host.until { host.findText("TV-55Q1") != null }
    }

    /** From the launcher through the terms and the sign-in page (the stand-in's first user) to the home screen. */

    private fun Host.all(): List<View> = allViews(foreground!!.window.decorView)

    private fun allViews(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + v.children().flatMap { allViews(it) } else listOf(v)

    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun Host.findText(text: String): View? = all().firstOrNull { it is TextView && it.text.toString() == text }

    /** Scrolls the shown list, as the user would, until [found] gives a view. */
    private fun Host.scrollTo(found: () -> View?): View? {
        val list = all().filterIsInstance<RecyclerView>().firstOrNull { it.isShown }
        var at = 0
        while (found() == null && list != null && at < list.adapter!!.itemCount) {
            list.scrollToPosition(at++)
            settle()
        }
        return found()
    }

    private fun Host.inList(idName: String): View {
        val id = foreground!!.resources.getIdentifier(idName, "id", foreground!!.packageName)
        return scrollTo { all().firstOrNull { it.id == id } } ?: error("no $idName on ${describe()}")
    }

    /** Taps the list row that shows this text. */
    private fun Host.tapRow(text: String) {
        var v: View = scrollTo { findText(text) } ?: error("no row '$text' on ${describe()}")
        while (v.parent !is RecyclerView || (v.parent as View).id == R.id.rv_info) v = v.parent as View
        v.performClick()
        settle()
    }
}
