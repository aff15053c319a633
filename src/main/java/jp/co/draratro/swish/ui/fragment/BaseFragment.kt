package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import jp.co.draratro.swish.R
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.fragment.home.ChatSupportFragment
import jp.co.draratro.swish.ui.fragment.home.SignInProductFragment

/**
 * Base for screens that inflates layoutId and manages child fragments by tag. When useDataBinding
 * is false, binding is never initialized, so reading it throws.
 */
abstract class BaseFragment<T : ViewDataBinding>(
    private val useDataBinding: Boolean = true
) : Fragment() {

    /// Binding for inflated view.
    lateinit var binding: T

    /// Interface for sending a notification when the user closes this Fragment.
    var previousScreenCallback: Listener? = null

    interface Listener {

        /**
         * Called when this Fragment is closed.
         *
         * @param reload the value passed to close.
         */
        fun onBack(reload: Boolean)
    }

    /// Layout resource ID for the view.
    abstract fun getLayoutId(): Int

    /// Returns the title of this view.
    abstract fun pageTitle(): String

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is wrapped in a new FrameLayout, so the returned root is never binding.root
        // itself.
        val surfaceContainer = FrameLayout(requireContext())

        val contentView: View
        if (useDataBinding) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            // Lets LiveData expressions in the layout observe this fragment's lifecycle.
            binding.lifecycleOwner = this
            contentView = binding.root
        } else {
            contentView = inflater.inflate(getLayoutId(), container, false)
        }

        surfaceContainer.addView(contentView)

        return surfaceContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (pageTitle().isNotEmpty()) {
            activity?.title = pageTitle()
        }
    }

    override fun onDestroyView() {
        // binding stays uninitialized when data binding is off, so unbind only if it was set.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    /*
     * 現在のナビゲーションバーの選択位置を取得
     */
    fun getCurrentNavigationSelectedId(): Int {
        // -1 means the host is not MainActivity, so there is no navigation selection.
        return if (activity is MainActivity) {
            (activity as MainActivity).navigationSelectedId
        } else {
            -1
        }
    }

    /** The property form of getCurrentNavigationSelectedId, which most screens read. */
    val currentNavigationSelectedId: Int
        @JvmName("currentNavigationSelectedId") get() = getCurrentNavigationSelectedId()

    /** The property form of isChildFragmentHidden(). */
    val isChildFragmentHidden: Boolean
        @JvmName("childFragmentHidden") get() = isChildFragmentHidden()

    /** The property form of setHomeCurrentFragmentTag; reads back MainActivity's current tag. */
    var homeCurrentFragmentTag: String
        @JvmName("homeCurrentFragmentTag") get() = (activity as? MainActivity)?.currentFragmentTag ?: ""
        @JvmName("homeCurrentFragmentTag") set(value) = setHomeCurrentFragmentTag(value)

    /*
     * ホーム >商品詳細,Myソニーのときは内部にfragmentが追加される
     * fragmentコンテナが存在しない、または非表示のときtrue
     */
    fun isChildFragmentHidden(): Boolean {
        val fragmentContainer = view?.findViewById<FrameLayout>(R.id.child_fragment_view_container)
        return when {
            fragmentContainer == null -> {
                true
            }
            fragmentContainer.visibility == View.GONE -> {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     *
     * @param containerId 追加するブランドの（サポート/Myソニー）のfragmentコンテナ
     * @param fragment 追加するフラグメント
     * @param tag 　FragmentをマネージャーへのID
     * @return fragment 作成または表示された画面
     * ＜概要＞
     * フラグメント内にfragmentを重ねる
     * 現在生存しているfragment全てをhide
     */

    fun addFragment(containerId: Int, fragment: BaseFragment<*>, tag: String): Fragment {
        val result: Fragment = fragment

        //選択中のメインタグバーを保存
        setHomeCurrentFragmentTag(tag)

        //タグで既存のfragmentを検索
        val myFragment = childFragmentManager.findFragmentByTag(tag)

        //生存しているfragmentを全てhide
        for (f in childFragmentManager.fragments) {
            //チャットフラグメントは hideしない
            if (f !is ChatSupportFragment) {
                // Each hide is its own commit; allowing state loss lets this run after state is
                // saved, but such changes can be lost on restore.
                childFragmentManager.commit(allowStateLoss = true) {
                    setCustomAnimations(0, 0)
                    hide(f)
                }
            }
        }

        //fragmentが存在しないとき新規作成する。
        if (myFragment == null) {
            //新しい画面を追加
            childFragmentManager.commit(allowStateLoss = true) {
                // No back stack entry is recorded, so popBackStack will not remove this fragment.
                add(containerId, fragment, tag)
                setCustomAnimations(0, 0)
                show(fragment)
                disallowAddToBackStack()
            }
        } else {
            //存在すればshow
            childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(0, 0)
                show(myFragment)
            }

            //存在したフラグメント
            return myFragment
        }
        // The passed fragment is returned only when newly added; if the tag already existed, the
        // argument is discarded and the existing fragment returned.
        return result
    }

    /** addFragment with the arguments the new child receives. */
    fun addFragment(containerId: Int, arguments: Bundle, fragment: BaseFragment<*>, tag: String): Fragment {
        fragment.arguments = arguments
        return addFragment(containerId, fragment, tag)
    }

    fun close(reload: Boolean = false) {
        // The removal is committed before the listener is notified, though the commit itself runs
        // asynchronously.
        parentFragmentManager.commit(allowStateLoss = true) {
            remove(this@BaseFragment)
        }
        previousScreenCallback?.onBack(reload)
    }



    /*
     * 1．内部にfragmentが追加されていない場合（トップ層のとき）
     *     reloadがtrue、またはSignInProductFragmentのときはActivityを終了する。
     *     それ以外は自身を閉じる。
     * 2．内部にfragmentが追加されている場合
     *     内部のfragmentをpopする。
     */
    fun pop(reload: Boolean) {

        // Recurses into the last visible child in the list; a last visible child that is not a
        // BaseFragment makes this call do nothing.
        if (!isChildFragmentHidden()) {
            //スタックトップのfragmentを取得
            val topChild = childFragmentManager.fragments.lastOrNull { !it.isHidden }
            if (topChild != null) {
                if (topChild is BaseFragment<*>) {
                    //再帰的にpopする
                    topChild.pop(false)
                }
            }
        } else {
            if (reload || this is SignInProductFragment) {
                // finishAffinity closes this activity and those below it in the same task.
                this.activity?.finishAffinity()
            } else {
                close(false)
            }
        }
    }

    //ホーム画面のサポート・Myソニーメインタグをタップした時のfragmentのタグを保存
    fun setHomeCurrentFragmentTag(currentFragmentTag: String) {
        if (activity is MainActivity) {
            val activity = activity as MainActivity
            // Only the support and My tabs record the tag; other tabs leave currentFragmentTag
            // unchanged.
            if (activity.navigationSelectedId == R.id.supportFragment || activity.navigationSelectedId == R.id.myFragment) {
                activity.currentFragmentTag = currentFragmentTag
            }
        }
    }

    /** Shows or hides the host's bottom navigation (the footer); no-op outside MainActivity. */
    fun showFooter(show: Boolean) {
        activity?.findViewById<View>(R.id.navigation)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Menu's up buttonの表示をする
     * @param enabled true表示、false非表示
     */
    fun showBackMenu(enabled: Boolean) {
        if (activity is AppCompatActivity) {
            val compatActivity: AppCompatActivity? = activity as AppCompatActivity?
            compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Titles are only updated when the fragment becomes visible.
        if (hidden) return

        // pageTitle may throw here; that falls back to an empty title, which leaves the activity
        // title unchanged.
        val title = try {
            pageTitle()
        } catch (exception: Exception) {
            ""
        }
        if (title.isNotEmpty()) {
            activity?.title = title
        }

    }
}
