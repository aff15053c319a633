/*
 * Gives activities a shared base. On creation it disables the open transition, inflates the layout
 * with or without data binding, pads the views that reach the bottom of the window by the
 * system-bar inset, and sets up Treasure Data while the helper reports it unconfigured. Fragments
 * in idxContainer are switched by hiding every fragment except ChatSupportFragment and then adding
 * or showing the target. All dialogs go through the single commonDialog field: one is built only
 * while the field is null, and each button or dismiss listener clears it. showErrorDialog turns a
 * status code into a message and, for 401, opens a new screen after dismissal.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.treasuredata.android.TreasureData

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.helper.SalesforceHelper
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.home.ChatSupportFragment
import jp.co.draratro.swish.ui.presenter.BaseActivityPresenter

import kotlin.math.abs

import org.koin.android.ext.android.inject

/**
 * T is the binding type; when useDataBinding is false, binding is never assigned, and any access
 * to it throws.
 */
abstract class BaseActivity<T : ViewDataBinding>(
    /**
     * if set true, generate dataBinding and set layout id
     * else only set layout
     */
    val useDataBinding: Boolean = true
) : AppCompatActivity() {

    /**
     * Injected lazily by Koin, so it is resolved the first time onCreate reads treasureDataHelper.
     */
    private val presenter by inject<BaseActivityPresenter>()
    /**
     * Acts as a one-dialog lock: showCommonDialog and showCustomDialog return early while it is
     * non-null, so a second request made while a dialog is up is dropped, not queued.
     */
    var commonDialog: CommonDialog<*>? = null
    lateinit var binding: T

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Subclasses can override this to opt out of the bottom inset padding; CommonWebViewActivity
     * is excluded by default.
     */
    open fun applyBottomInsets(): Boolean = this !is CommonWebViewActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing 0 for both animations makes the activity appear with no transition.
        overridePendingTransition(0, 0)
        // Both status and navigation bars become transparent with a dark style, so content draws
        // behind them; this is why bottom views are padded below.
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        if (useDataBinding) {
            val layoutResId: Int = getLayoutId()
            // DataBindingUtil both inflates the layout and sets it as the content view;
            // lifecycleOwner then lets LiveData-bound expressions update with this activity.
            binding = DataBindingUtil.setContentView(this, layoutResId)
            binding.lifecycleOwner = this
        } else if (getLayoutId() != -1) {
            // A layout id of -1 means the subclass sets its own content, so nothing is inflated
            // here.
            setContentView(getLayoutId())
        }
        // A layout can opt out of the inset logic by holding any view with id
        // notConsiderBottomInsets.
        if (applyBottomInsets() && findViewById<View>(R.id.notConsiderBottomInsets) == null) {
            findViewById<View>(android.R.id.content).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on the first callback, so the search runs
                        // once, after the first layout pass, when view positions and heights are
                        // known.
                        findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val viewGroup = findViewById<View>(android.R.id.content)
                        val bottomViews = findMainContentViews(viewGroup)
                        bottomViews.forEach { view ->
                            val initialPadding = view.paddingBottom
                            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                                val systemBarsInsets = insets.getInsets(
                                    WindowInsetsCompat.Type.systemBars()
                                            or WindowInsetsCompat.Type.displayCutout()
                                )
                                v.updatePadding(bottom = systemBarsInsets.bottom + initialPadding)
                                // Returning the insets unconsumed lets other views in the tree
                                // still receive them.
                                insets
                            }
                            // Asks the framework to dispatch insets again, because the first
                            // dispatch likely happened before this listener existed.
                            ViewCompat.requestApplyInsets(view)
                        }
                    }
                })
        }
        // set up Treasure Data unless it is already configured, then send the tracking event
        val treasureDataHelper = presenter.treasureDataHelper
        if (!treasureDataHelper.mTreasureDataConfigured) {
            TreasureData.initializeEncryptionKey("YOUR_TD_ENCRYPTION_KEY")
            TreasureData.disableLogging()
            TreasureData.initializeSharedInstance(
                treasureDataHelper.context.applicationContext,
                "YOUR_TD_WRITE_API_KEY",
                "https://ap01.records.in.treasuredata.com"
            )
            // The default database and table apply to events that name none, and the auto-append
            // options add device, app and locale fields to each event.
            TreasureData.sharedInstance().apply {
                setDefaultDatabase("b2c_lake")
                setDefaultTable("msa_lifecycle_events")
                enableAutoAppendUniqId()
                enableAutoAppendModelInformation()
                enableAutoAppendAppInformation()
                enableAppLifecycleEvent()
                enableAutoAppendLocaleInformation()
            }
            // The event data is refreshed before tracking, so the first tracked event carries
            // current values.
            treasureDataHelper.updateTreasureDataEventData()
            treasureDataHelper.doTreasureDataTracking()
        }
    }

    override fun onDestroy() {
        // Needed because binding is lateinit and stays unassigned when useDataBinding is false.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroy()
    }

    @Suppress("RestrictedApi")
    fun addFragment(fragment: BaseFragment<*>, tag: String): Fragment {
        // The lookup runs before any hide is committed, so an existing instance is found even
        // though the loop below also hides it.
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        // Each fragment is hidden in its own transaction; ChatSupportFragment is skipped, so it
        // stays visible over whatever is shown.
        supportFragmentManager.fragments.forEach {
            if (it !is ChatSupportFragment) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(0, 0)
                    .hide(it)
                    .commit()
            }
        }
        // The new instance is only used when no fragment has this tag; otherwise the passed
        // fragment is discarded and the old one is shown again, keeping its state.
        if (existingFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.idxContainer, fragment, tag)
                .setCustomAnimations(0, 0)
                .disallowAddToBackStack()
                .commit()
        } else {
            // This show is committed after the hide of the same fragment above, and transactions
            // run in commit order, so the fragment ends up visible.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, 0)
                .show(existingFragment)
                .commit()
        }

        // Callers must use the returned fragment, not the one they passed, since they differ
        // whenever the tag already existed.
        return existingFragment ?: fragment
    }

    /**
     * Unlike addFragment, this always replaces the tagged fragment with the new instance, dropping
     * the old one's state.
     */
    fun removeAndAddFragment(fragment: BaseFragment<*>, tag: String) {
        val fragmentB = supportFragmentManager.findFragmentByTag(tag)
        supportFragmentManager.fragments.forEach {
            if (it !is ChatSupportFragment) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(0, 0)
                    .hide(it)
                    .commit()
            }
        }
        if (fragmentB != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragmentB)
                .setCustomAnimations(0, 0)
                .disallowAddToBackStack()
                .commit()
        }
        // Runs after the removal commit, so when the new fragment is added the tag belongs to it
        // alone.
        supportFragmentManager.beginTransaction()
            .add(R.id.idxContainer, fragment, tag)
            .setCustomAnimations(0, 0)
            .disallowAddToBackStack()
            .commit()
    }

    fun setupSupportActionBar(@IdRes toolbarId: Int) {
        // A missing toolbar id is ignored and no action bar is set.
        findViewById<Toolbar>(toolbarId)?.let {
            setSupportActionBar(it)
        }
    }

    // Show Common Dialog
    fun showCommonDialog(
        fragmentManager: FragmentManager,
        activity: Activity?,
        titleString: String = "",
        messageStr: String,
        mPositiveButton: String,
        negativeBtnString: String = "",
        onPositiveClick: ((CommonDialog<*>?) -> Unit)? = null,
        onNegativeClick: ((CommonDialog<*>?) -> Unit)? = null,
        onDismiss: ((CommonDialog<*>?) -> Unit)? = null
    ) {
        // A dialog is refused when the activity is gone or finishing, when the fragment manager
        // has saved state, or when another dialog is open. Each listener below first passes the
        // current dialog to the caller and then clears the field, so the next dialog can open.
        if (activity == null || activity.isFinishing || fragmentManager.isStateSaved || commonDialog != null) return
        commonDialog = CommonDialog<Nothing>().apply {
            this.mTitle = titleString
            this.mMessage = messageStr
            this.mPositiveButton = mPositiveButton
            this.mOnPositiveClickListener = DialogInterface.OnClickListener { _, _ ->
                onPositiveClick?.invoke(commonDialog)
                commonDialog = null
            }
            this.mNegativeButton = negativeBtnString
            this.mOnNegativeClickListener = DialogInterface.OnClickListener { _, _ ->
                onNegativeClick?.invoke(commonDialog)
                commonDialog = null
            }
            this.mOnDismissListener = DialogInterface.OnDismissListener {
                onDismiss?.invoke(commonDialog)
                commonDialog = null
            }
            // Back presses and outside taps cannot close the dialog, so it ends only through its
            // buttons, whose listeners clear commonDialog.
            this.mCancelable = false
            this.mCancelOutside = false
        }
        commonDialog?.show(fragmentManager)
    }

    /**
     * a new popup can only be shown while the commonDialog is null
     * the commonDialog will be null whenever
     *     - onCreate Activity
     *     - click Positive , Negative or cancel button --> show call onDismiss()
     */
    fun showCustomDialog(
        fragmentManager: FragmentManager,
        activity: BaseActivity<*>?,
        customLayoutId: Int,
        onDismiss: ((CommonDialog<*>?) -> Unit)? = null,
        callback: OnDialogButtonClickCallback? = null
    ) {
        // Unlike showCommonDialog, this does not check whether the fragment manager has saved
        // state.
        if (activity == null || activity.isFinishing || commonDialog != null) return
        // Inflated with no parent, so the root's layout params are not applied; the dialog hosts
        // the view as customView.
        val view = LayoutInflater.from(activity).inflate(customLayoutId, null, false)
        commonDialog = CommonDialog<Nothing>().apply {
            this.customView = view
            this.mOnDismissListener = DialogInterface.OnDismissListener {
                onDismiss?.let { callback -> callback(commonDialog) }
                commonDialog = null
            }
            this.mCancelable = false
            this.mCancelOutside = false
        }
        // Click listeners are attached after show, on the same view instance given to the dialog,
        // so they are active by the time the user can tap.
        commonDialog?.show(fragmentManager)
        // Each known button id is optional: layouts that lack it get no listener. Every handler
        // calls back first, then dismisses and clears the field.
        view.findViewById<View>(R.id.positive_btn)?.setOnClickListener {
            callback?.onClick(it)
            commonDialog?.dismiss()
            commonDialog = null
        }
        view.findViewById<View>(R.id.verifyButton)?.setOnClickListener {
            callback?.onClick(it)
            commonDialog?.dismiss()
            commonDialog = null
        }
        view.findViewById<View>(R.id.positive_btn_premoney)?.setOnClickListener {
            callback?.onClick(it)
            commonDialog?.dismiss()
            commonDialog = null
        }
        view.findViewById<View>(R.id.negative_btn)?.setOnClickListener {
            callback?.onClick(it)
            commonDialog?.dismiss()
            commonDialog = null
        }
        // The two choices of layout_pick_image_dialog (the product label photo).
        listOf(R.id.tv_pick_from_album, R.id.tv_pick_from_camera).forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener {
                callback?.onClick(it)
                commonDialog?.dismiss()
                commonDialog = null
            }
        }
    }

    fun showErrorDialog(
        fragmentManager: FragmentManager,
        activity: Activity?, statusCode: Int,
        details: String?,
        onDismiss: ((CommonDialog<*>?) -> Unit)? = null
    ) {
        // A 403 produces no dialog at all.
        if (statusCode == 403) return
        activity?.let {
            // Examples: 503 gives the service_unavailable text and disables the API, -2 with null
            // details gives "unknown application error", and 500 gives "500".
            val errorDetail = when {
                statusCode == 503 -> {
                    NetworkHelper.disableApi()
                    activity.getString(R.string.service_unavailable)
                }

                statusCode < 0 -> details ?: "unknown application error"
                else -> statusCode.toString()
            }
            // For -1 and 503 the message is errorDetail alone; 500 becomes the error_serversidemsg
            // text plus " / 500". A negative code other than -1 also gets that prefix.
            val title = when (statusCode) {
                -1, 503 -> errorDetail

                401 -> {
                    // A non-empty stored KEY_HASH_CCID value selects the expired-token text; an
                    // empty one selects the invalid-token text.
                    when ((BaseApp.getInstance().presenter.sharedPref.get("", "KEY_HASH_CCID") as String).isNotEmpty()) {
                        true -> it.getString(R.string.error_expired_token_msg)
                        false -> it.getString(R.string.error_invalid_token_msg)
                    }
                }

                else -> activity.getString(R.string.error_serversidemsg) + " / " + errorDetail
            }
            // onDismiss clears commonDialog before running the caller's callback; navigation on
            // 401 happens only after the dialog is dismissed.
            showCommonDialog(fragmentManager = fragmentManager, activity = activity, messageStr = title,
                mPositiveButton = getString(R.string.ok), onDismiss = { fragment ->
                    commonDialog = null
                    onDismiss?.let { it1 -> it1(fragment) }
                    if ((statusCode == 401)) {
                        // The stored value is read again at dismissal, not reused from the title
                        // choice.
                        when ((BaseApp.getInstance().presenter.sharedPref.get("", "KEY_HASH_CCID") as String).isNotEmpty()) {
                            true -> {
                                // With a stored value, both helpers log out and sign-in opens in a
                                // new task; otherwise MainActivity is brought forward with
                                // CLEAR_TOP, closing the activities above it.
                                SalesforceHelper.logout(BaseApp.getInstance().presenter.sharedPref)
                                NetworkHelper.logout()
                                activity.startActivity(
                                    Intent(activity, SignInActivity::class.java)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }

                            false -> activity.startActivity(
                                Intent(activity, MainActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                    }
                })
        }
    }

    fun showSingleButtonCommonDialog(
        supportFragmentManager: FragmentManager,
        activity: FragmentActivity,
        message: String?,
        @StringRes resString: Int,
        onPositiveClickListener: ((CommonDialog<*>?) -> Unit)? = null
    ) {
        // A null message becomes an empty string; the dialog has no title and no negative button.
        showCommonDialog(
            supportFragmentManager,
            activity,
            messageStr = message.orEmpty(),
            mPositiveButton = getString(resString),
            onPositiveClick = onPositiveClickListener
        )
    }

    /**
     * Receives the clicked view, so one callback can tell the buttons of showCustomDialog apart by
     * id.
     */
    interface OnDialogButtonClickCallback {
        fun onClick(v: View)
    }

    /**
     * 画面下部に表示される余白を設定するために、
     * 画面下部に位置するViewを探す。
     */
    private fun findMainContentViews(rootView: View): List<View> {
        // check is navigation bar
        fun isNavigationView(
            viewGroupClasses: Set<Class<out ViewGroup>>,
            view: View
        ) = when (view.id) {
            // A view counts as navigation when its id is nav_view or its class is an AppBarLayout,
            // a Toolbar or a subclass of either.
            R.id.nav_view -> true
            else -> viewGroupClasses.any { it.isAssignableFrom(view.javaClass) }
        }

        // function support findContentInViewGroup(), use to check item has a navigationView or not
        fun hasNavigationDescendant(
            viewGroup: ViewGroup,
            viewGroupClasses: Set<Class<out ViewGroup>>
        ): Boolean {
            // Depth-first search that stops at the first navigation view found at any depth.
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (isNavigationView(viewGroupClasses, child)) {
                    return true
                }
                if (child is ViewGroup && hasNavigationDescendant(child, viewGroupClasses)) {
                    return true
                }
            }
            return false
        }

        // find main content from children
        fun findContentInViewGroup(
            viewGroup: ViewGroup,
            viewGroupClasses: Set<Class<out ViewGroup>>
        ): ArrayList<View> {
            // Collects the visible children that should receive padding. Leaves and RecyclerViews
            // are taken whole, and scroll views give their first child. Groups that hold
            // navigation are split further, so the navigation itself is never padded, while other
            // non-navigation groups are taken whole.
            val viewGroupView = ArrayList<View>()
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                // only process have visible
                if (child.visibility != View.VISIBLE) continue
                // if found view is TextView or ImageView not ViewGroup Class -->> add to viewGroupView
                if (child !is ViewGroup) {
                    viewGroupView.add(child)
                    continue
                }
                // if found view is RecyclerView -->> add to viewGroupView
                if (child is RecyclerView) {
                    viewGroupView.add(child)
                    continue
                }
                // if found view is NestedScrollView or ScrollView -->> add first children to viewGroupView
                if ((child is NestedScrollView || child is ScrollView) && child.childCount > 0) {
                    viewGroupView.add(child.getChildAt(0))
                    continue
                }
                // only process the item isn't navigation
                if (hasNavigationDescendant(child, viewGroupClasses)) {
                    viewGroupView.addAll(findContentInViewGroup(child, viewGroupClasses))
                } else if (!isNavigationView(viewGroupClasses, child)) {
                    viewGroupView.add(child)
                }
            }
            return viewGroupView
        }

        fun findBottomMostViews(
            viewGroupClasses: Set<Class<out ViewGroup>>,
            view: View,
            rootHeight: Int
        ): List<View> {
            if (view.visibility != View.VISIBLE) return emptyList()
            if (isNavigationView(viewGroupClasses, view)) return emptyList()
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Window y plus height gives the bottom edge: at y=1800 with height 120 and root
            // height 1920, the bottom is 1920 and the view touches.
            val viewBottom = location[1] + view.height
            // Check if the view is touching the bottom of the screen (with a 1px tolerance).
            val isTouchingBottom = abs(viewBottom - rootHeight) <= 1
            return if (isTouchingBottom) {
                // A touching group is not padded as a whole; its content children are chosen
                // instead, leaving its navigation views untouched.
                if (view is ViewGroup) findContentInViewGroup(view, viewGroupClasses)
                else listOf(view)
            } else {
                // If not touching the bottom, recursively check the children.
                if (view is ViewGroup) {
                    (0 until view.childCount)
                        .map(view::getChildAt)
                        // Only consider visible child views and exclude the navigation view.
                        .filter { it.visibility == View.VISIBLE && !isNavigationView(viewGroupClasses, it) }
                        .flatMap { bottomView -> findBottomMostViews(viewGroupClasses, bottomView, rootHeight) }
                } else {
                    emptyList()
                }
            }
        }

        // Only AppBarLayout and Toolbar classes count as navigation. rootHeight is the height of
        // the whole view hierarchy's root, the same frame that getLocationInWindow measures
        // against.
        return findBottomMostViews(
            viewGroupClasses = setOf(
                AppBarLayout::class.java,
                Toolbar::class.java
            ), view = rootView, rootHeight = rootView.rootView.height
        )
    }
}
