package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.databinding.ActivityMainBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.MainContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.CategoryWebViewFragment
import jp.co.draratro.swish.ui.fragment.content.ContentsFragment
import jp.co.draratro.swish.ui.fragment.home.ChatSupportFragment
import jp.co.draratro.swish.ui.fragment.home.HomeFragment
import jp.co.draratro.swish.ui.fragment.home.ProductsListFragment
import jp.co.draratro.swish.ui.fragment.mysony.MySonyFragment
import jp.co.draratro.swish.ui.presenter.MainPresenter
import org.koin.android.ext.android.inject
import java.util.concurrent.Callable

/**
 * The main screen: a bottom navigation with five tabs (home, products, contents, catalog, account),
 * each tab's fragment kept in the container and shown by [addFragment].
 */
class MainActivity : BaseActivity<ActivityMainBinding>(true), MainContract.View {

    companion object {
        const val CURRENT_FRAGMENT_HOME = 0
        const val CURRENT_FRAGMENT_READER = 1
        const val CURRENT_FRAGMENT_SNAPSHOT = 2
    }

    private val presenter: MainPresenter by inject()
    private val noticeDao: NoticeDao by inject()
    private val rx: RxService by inject()
    private var unreadNotices = 0

    /** The tag of the fragment shown under the support or account tab. */
    var currentFragmentTag: String = ""

    /** Which kind of screen is under the chat sheet; it sets the sheet's bottom margin. */
    var currentFragment = CURRENT_FRAGMENT_HOME

    val navigationSelectedId: Int
        get() = binding.navigation.selectedItemId

    private val events = object : EventListener {
        override fun onEvent(payload: Any?, name: String) {
            // EventCenter keeps listeners weakly, with no removal: a destroyed screen hears events until it is collected.
            if (isDestroyed) return
            when (name) {
                "#start_chat_support" -> payload?.let { startChatSupport(EventCenter.getArgAt(0, it) as? String) }
                // Only a switch: setting the selected tab again would reselect it, which posts this event again.
                "#bototm_tab_prod" -> if (binding.navigation.selectedItemId != R.id.nav_products) binding.navigation.selectedItemId = R.id.nav_products
                "#login_status_change" -> invalidateOptionsMenu()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSupportActionBar(R.id.toolbar)
        presenter.attach(this)
        binding.navigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        binding.navigation.setOnItemReselectedListener { item ->
            tabEvent(item.itemId)?.let { EventCenter.postEvent(null, it) }
        }
        listOf("#start_chat_support", "#bototm_tab_prod", "#login_status_change").forEach {
            EventCenter.addListener(events, it)
        }
        noticeDao.count().observe(this) { count ->
            unreadNotices = count ?: 0
            invalidateOptionsMenu()
        }
        if (savedInstanceState == null) {
            showTab(R.id.home)
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /** The intent extras that notifications and other screens send. */
    private fun handleIntent(intent: Intent) {
        if (intent.hasExtra("EXTRA_NOTICE_ID")) {
            val id = intent.getLongExtra("EXTRA_NOTICE_ID", 0)
            rx.with(Callable { noticeDao.updateRead(id) }).subscribe({}, {})
        }
        if (intent.getBooleanExtra("EXTRA_IS_OPEN_BY_BROWER", false) && intent.data != null) {
            startActivity(Intent(Intent.ACTION_VIEW, intent.data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (intent.getBooleanExtra("EXTRA_IS_OPEN_SONY_STORE", false)) {
            startActivity(Intent(this, SonyStoreCheckInActivity::class.java))
        }
    }

    private fun showTab(itemId: Int) {
        val fragment: BaseFragment<*> = when (itemId) {
            R.id.nav_products -> ProductsListFragment()
            R.id.contentList -> ContentsFragment()
            R.id.navigation_category -> CategoryWebViewFragment()
            R.id.menu_mysony -> MySonyFragment()
            else -> HomeFragment()
        }
        currentFragment = if (itemId == R.id.contentList) CURRENT_FRAGMENT_READER else CURRENT_FRAGMENT_HOME
        addFragment(fragment, fragment.javaClass.name)
    }

    private fun tabEvent(itemId: Int): String? = when (itemId) {
        R.id.home -> "#bototm_tab_home"
        R.id.nav_products -> "#bototm_tab_prod"
        R.id.contentList -> "#bottom_tab_contents"
        R.id.navigation_category -> "#bototm_tab_category"
        R.id.menu_mysony -> "#bototm_tab_my_sony"
        else -> null
    }

    /** Shows the chat sheet over the tabs and loads the chat page in it. */
    private fun startChatSupport(url: String?) {
        val tag = ChatSupportFragment::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().add(R.id.idxContainer, ChatSupportFragment(), tag).commitNow()
        }
        if (!url.isNullOrEmpty()) findViewById<WebView>(R.id.chatWebView)?.loadUrl(url)
    }

    /** Tells the callback whether the user is signed in, as the server answers. */
    fun checkUncuorSignStatus(callback: (Boolean) -> Unit) {
        presenter.getSignStatus(callback)
    }

    /** True while there are unread notices; the menus show their badge icon then. */
    fun badgeCheck(): Boolean = unreadNotices > 0

    override fun progressUpdate(isLoading: Boolean) {
    }

    override fun handleSignStatus(callback: ((Boolean) -> Unit)?, finish: Boolean) {
        callback?.invoke(finish)
    }

    override fun showError(errorCode: Int, callbackUrl: String) {
        showErrorDialog(supportFragmentManager, this, errorCode, callbackUrl)
    }
}
