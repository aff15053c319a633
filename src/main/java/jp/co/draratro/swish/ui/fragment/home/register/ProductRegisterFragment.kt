/*
 * Shows one product, passed in arguments as a Master, so the user can pick a shop type and
 * register it. It also reacts to the presenter through the ProductRegisterContract.View callbacks.
 * Clicks on the select view and the register button both go to one MainActivityClickListener. The
 * shop type dialog listener writes its choice back into the public shopCode and indicesNumber. The
 * presenter is attached in onViewCreated and detached in onDestroy. The menu provider is tied to
 * the view lifecycle at RESUMED, so it is removed with the view and active only while resumed.
 */
package jp.co.draratro.swish.ui.fragment.home.register

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.picasso.PicassoProvider
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.MainActivityClickListener
import jp.co.draratro.swish.ui.PurchasedInformationRegisterActivity
import jp.co.draratro.swish.ui.contract.ProductRegisterContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ProductRegisterPresenter
import org.koin.android.ext.android.inject

// 商品登録画面
class ProductRegisterFragment :
    BaseFragment<ViewDataBinding>(false),
    ProductRegisterContract.View {

    // 画面が非表示かどうか
    private var isScreenHide = true

    // 選択した店舗種別コード
    var shopCode: String? = null

    // ダイアログで選択した位置
    var indicesNumber = -1

    // 登録対象の商品
    lateinit var item: Master

    // 商品登録通信用
    val presenter: ProductRegisterPresenter by inject()

    // Toolbar - MenuProviderを利用
    private val menuProvider = object : MenuProvider {
        // The menu is rebuilt only when the first fragment in the parent manager is a
        // ProductRegisterFragment, there are no child fragments and this one is not hidden.
        // Otherwise the menu is left as other providers made it.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

            // 最前面に表示中の場合のみメニューを設定
            if (parentFragmentManager.fragments.isNotEmpty() &&
                parentFragmentManager.fragments[0] is ProductRegisterFragment &&
                childFragmentManager.fragments.isEmpty() &&
                !isScreenHide
            ) {
                // Clearing first drops items already in the menu, so after inflating only this
                // screen's items remain.
                menu.clear()
                menuInflater.inflate(R.menu.fragment_product_register_menu, menu)
            }
        }

        // The same visibility check decides ownership: true consumes the click here, false lets
        // other menu providers handle it.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

            // 最前面に表示中の場合のみメニュー操作を処理
            if (parentFragmentManager.fragments.isNotEmpty() &&
                parentFragmentManager.fragments[0] is ProductRegisterFragment &&
                childFragmentManager.fragments.isEmpty() &&
                !isScreenHide
            ) {
                when (menuItem.itemId) {
                    // ----- ホームToolbar押下 -----
                    android.R.id.home -> {
                        // The up arrow closes with false, unlike the two exits after a successful
                        // registration, which pass true.
                        close(false)
                    }
                }
                // Once the check passes, every item id returns true, so ids other than home are
                // consumed without any action.
                return true
            }
            return false
        }
    }

    // Listener 各種
    private val clickListener = MainActivityClickListener(rootFragment = this)

    /**
     * One key serves both the incoming arguments read in onViewCreated and the saved state written
     * in onSaveInstanceState.
     */
    companion object {
        // argument
        const val EXTRA_ITEM = "EXTRA_ITEM"
    }

    override fun getLayoutId() = R.layout.fragment_product_register

    /**
     * isScreenHide starts as true, so until this runs the menu checks always fail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragemnt表示制御
        isScreenHide = false
    }

    override fun onDestroy() {
        // Detaching before super pairs with the attach in onViewCreated, so the presenter drops
        // its reference to this view.
        presenter.detach()
        super.onDestroy()
    }

    // Fragmentの表示制御
    override fun onHiddenChanged(hidden: Boolean) {
        // Keeps isScreenHide in step with show and hide transactions, so a hidden instance neither
        // builds nor handles the toolbar menu.
        super.onHiddenChanged(hidden)

        // これはshow/hideタイミングで発火する
        isScreenHide = hidden
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * item is lateinit and set in onViewCreated, which runs before onResume, so janCode can be
     * read here.
     */
    override fun onResume() {
        super.onResume()

        // 計測処理
        TrackingManager.trackingScreen(
            TrackingEvent.ScreenC05(item.janCode.toString())
        )
    }

    // 画面状態の保存
    override fun onSaveInstanceState(outState: Bundle) {
        // item must already be set here. onViewCreated reads the product only from arguments,
        // never from savedInstanceState.
        outState.putParcelable(EXTRA_ITEM, item)
        super.onSaveInstanceState(outState)
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first lets presenter callbacks such as progressUpdate reach this view.
        presenter.attach(this)

        // The outer cast throws if arguments are null or hold no Master under EXTRA_ITEM, so the
        // fragment must be created with that argument.
        item = arguments?.let {
            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // untyped call with a safe cast to Master.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_ITEM, Master::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_ITEM) as? Master
            }
        } as Master

        // ----- 各ViewLinking -----
        // カテゴリ
        requireView().findViewById<TextView>(R.id.row_products_category).apply {
            text = item.middleCategoryName
        }
        // モデル
        requireView().findViewById<TextView>(R.id.row_products_model).apply {
            text = item.formName
        }

        // ----- プロダクトイメージの差し替え -----
        PicassoProvider.get()
            .load(item.imagePath)
            .centerCrop()
            .fit()
            .noPlaceholder()
            .into(requireView().findViewById<ImageView>(R.id.row_products_image))

        // 店舗種別選択
        requireView().findViewById<TextView>(R.id.product_register_select).setOnClickListener(clickListener)

        // 登録ボタン
        requireView().findViewById<Button>(R.id.product_register_button).apply {
            // The register button and the select view share clickListener, which was built with
            // this fragment as rootFragment.
            setOnClickListener(clickListener)
        }

        // ----- Toolbar設定 -----
        requireActivity().addMenuProvider(
            menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    // ----- ProductRegisterContract.View -----
    override fun pageTitle(): String = getString(R.string.title_activity_product)

    // 進捗表示
    @Suppress("MaximumLineLength")
    override fun progressUpdate(inProgress: Boolean) {
        // While a request runs, the progress bar shows and both the register button and the select
        // view are disabled, so no second registration or shop change can start. false reverses
        // all three.
        when {
            inProgress -> {
                // 表示
                requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
                // 登録ボタン 無効化
                requireView().findViewById<Button>(R.id.product_register_button)?.isEnabled = false
                // プルダウン選択 無効化
                requireView().findViewById<TextView>(R.id.product_register_select)?.isEnabled = false
            }
            !inProgress -> {
                // 非表示
                requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()
                // 登録ボタン 有効化
                requireView().findViewById<Button>(R.id.product_register_button)?.isEnabled = true
                // プルダウン選択 有効化
                requireView().findViewById<TextView>(R.id.product_register_select)?.isEnabled = true
            }
        }
    }

    /**
     * The dialog appears only while attached to an activity, and that activity is cast to
     * BaseActivity. Next opens PurchasedInformationRegisterActivity with ownProductID and
     * item.formName, then closes this screen 300 ms later on the main looper. Close posts the
     * event string "#bototm_tab_prod" with a null payload, then closes immediately.
     */
    override fun registered(productName: String, ownProductID: String) {

        // 登録完了 - CommonDialog CALL
        if (activity != null) {
            (activity as BaseActivity<*>).showCommonDialog(
                fragmentManager = parentFragmentManager,
                activity = activity,
                titleString = getString(R.string.product_register_dialog_title),
                messageStr = getString(R.string.product_register_dialog_content),
                mPositiveButton = getString(R.string.next),
                negativeBtnString = getString(R.string.close),
                onPositiveClick = { common ->
                    // 購入情報画面へ遷移
                    startActivity(
                        Intent(requireContext(), PurchasedInformationRegisterActivity::class.java)
                            // OwnProductID - 選択ProductのID
                            .putExtra(
                                "EXTRA_OWN_PRODUCT_ID",
                                ownProductID
                            ) // 製品名
                            .putExtra("EXTRA_PRODUCT_NAME", item.formName.toString())
                    )

                    // MainThreadで遅延して画面を閉じる
                    Handler(Looper.getMainLooper()).postDelayed({
                        // 画面離脱
                        close(true)
                    }, 300)
                },
                onNegativeClick = { common ->
                    // 画面離脱
                    // Eventで製品タブへ通知
                    EventCenter.postEvent(
                        null,
                        "#bototm_tab_prod"
                    )
                    close(true)
                }
            )
        }
    }

    // 画面Error
    override fun showError(code: Int, message: String?) {
        // Nothing is shown when detached. Otherwise the host must be a BaseActivity, and code and
        // message are passed through unchanged to its error dialog.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                fragmentManager = parentFragmentManager,
                activity = activity,
                statusCode = code,
                details = message
            )
        }
    }
}
