/*
 * Shows one product and its content records in a sectioned list, acting as the view that
 * ProductViewPresenter calls back into. onCreate restores the product from saved state or the
 * launch intent, sets up the list, hands the product to the presenter, and starts a master load
 * and a contents load, whose results come back through onMasterLoaded and onContentsLoaded.
 * onMasterLoaded puts the product row at the top of the list and derives a review URL. The content
 * sections are held in pendingContents until onPopIdSelected sets popSelected and the adapter's
 * pop fields. Once contents are shown, clip states are requested and applied in onClipsLoaded, and
 * later clip changes sent under "#sync_contents" are merged into the same rows.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.mobile.Config
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.appbar.MaterialToolbar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.AnalyticsTracker
import jp.co.draratro.swish.analytics.LifecycleTracker
import jp.co.draratro.swish.analytics.event.ClippedClickEvent
import jp.co.draratro.swish.analytics.event.ProductDeleteEvent
import jp.co.draratro.swish.analytics.event.ProductViewState
import jp.co.draratro.swish.analytics.event.UnclippedClickEvent
import jp.co.draratro.swish.beacon.Beacon
import jp.co.draratro.swish.decoration.SpaceItemDecoration
import jp.co.draratro.swish.event.EventHub
import jp.co.draratro.swish.event.EventObserver
import jp.co.draratro.swish.model.CheckIn
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.model.CheckInStatus
import jp.co.draratro.swish.model.MyStore
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.model.config.LinkUrl
import jp.co.draratro.swish.model.config.Maintenance
import jp.co.draratro.swish.model.config.Optin
import jp.co.draratro.swish.model.config.RepairDesc
import jp.co.draratro.swish.model.config.RepairDisplayText
import jp.co.draratro.swish.model.config.RepairQuestion
import jp.co.draratro.swish.model.config.RepairQuestionPattern
import jp.co.draratro.swish.model.config.RepairService
import jp.co.draratro.swish.model.config.RepairServices
import jp.co.draratro.swish.model.config.ShopTypeCode
import jp.co.draratro.swish.model.config.SonyStore
import jp.co.draratro.swish.model.config.VersionUp
import jp.co.draratro.swish.model.content.ContentType
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.adapter.ItemClickListener
import jp.co.draratro.swish.ui.adapter.ProdViewListAdapter
import jp.co.draratro.swish.ui.contract.ProductViewContract
import jp.co.draratro.swish.ui.presenter.ProductViewPresenter
import org.koin.android.ext.android.inject

/**
 * Implements ProductViewContract, so the presenter attached in onCreate reports its results
 * through the overridden callbacks below. Several callbacks wrap their work in runOnUiThread
 * because they change adapter rows.
 */
class ProductViewActivity : BaseActivity(), ProductViewContract {

    /**
     * Must be assigned in onCreate before presenter.setProduct reads it. If neither the saved
     * bundle nor the intent carries "EXTRA_ITEM", the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    /**
     * Built in onMasterLoaded and handed to the adapter only in onPopIdSelected. It stays null
     * when the master has no JAN code.
     */
    private var reviewUrl: String? = null
    /**
     * Holds the last master passed to onMasterLoaded. The fab listener reads its chatLink and
     * falls back to a fixed URL while this is still null or the link is null.
     */
    private var master: Master? = null
    /**
     * Holds the combined header and record list built by onContentsLoaded while popSelected is
     * false. It stays null until contents arrive, which tells onPopIdSelected there is nothing to
     * show yet.
     */
    private var pendingContents: List<Any>? = null
    /**
     * Set to true in onPopIdSelected and never set back to false in this class. It decides whether
     * onContentsLoaded shows rows at once or parks them in pendingContents.
     */
    private var popSelected = false

    /**
     * Resolved from Koin on first access, which happens in onCreate's attachView call.
     */
    private val presenter: ProductViewPresenter by inject()
    /**
     * Lazy, so the adapter is built on its first read in onCreate. By then itemClickListener,
     * which is declared further down, has already been initialised; an eager initialiser here
     * would capture it while it is still null.
     */
    private val adapter: ProdViewListAdapter by lazy { ProdViewListAdapter(itemClickListener) }

    /**
     * Opens ProductOptionActivity with the product and a chat URL. It uses startActivity rather
     * than startActivityForResult, so returning from that screen does not reach onActivityResult.
     */
    private val fabClickListener = View.OnClickListener {
        if (it.id == R.id.product_view_fab_button) {
            this@ProductViewActivity.startActivity(Intent(this@ProductViewActivity.applicationContext, ProductOptionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA_ITEM", product).putExtra("EXTRA_URL", this@ProductViewActivity.master?.chatLink ?: "https://www.acme.example/support/inquiry_chat/"))
        }
    }

    /**
     * Reacts only to Records items; clicks on any other item type, such as the product row, do
     * nothing. On a Records row, a CompoundButton click changes the clip state, and any other view
     * opens the record's URL.
     */
    private val itemClickListener = object : ItemClickListener<Any>() {

        override fun onItemClick(itemView: View, item: Any, position: Int) {
            when (item) {
                is Records -> when (itemView) {
                    is CompoundButton -> when (item.isClip) {
                        true -> {
                            this@ProductViewActivity.presenter.handleClipped(item, itemView)
                            AnalyticsTracker.trackAction(ClippedClickEvent(item.contentId, item.title ?: ""))
                        }

                        else -> {
                            this@ProductViewActivity.presenter.handleUnclipped(item, itemView)
                            AnalyticsTracker.trackAction(UnclippedClickEvent(item.contentId, item.title ?: ""))
                        }
                    }
                    else -> when (item.url.isNotEmpty()) {
                        true -> this@ProductViewActivity.startActivity(Intent(this@ProductViewActivity.applicationContext, CommonWebViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("EXTRA_URL", item.url))
                    }
                }
            }
        }
    }

    /**
     * Registered in onCreate for "#sync_contents" only. Events with any other name, and events
     * with null data, are ignored.
     */
    private val syncListener = object : EventObserver {
        override fun onEvent(sender: Any?, name: String, data: Any?) {
            when (name) {
                "#sync_contents" -> if (data != null) {
                    // The first argument must be a Records, or the cast throws ClassCastException.
                    // Only isClip changes on rows with the same contentId, and the adapter is then
                    // notified.
                    val newItem = EventHub.argAt(0, data) as Records
                    this@ProductViewActivity.adapter.contentRecords().forEach {
                        if (it.contentId.contentEquals(newItem.contentId)) {
                            it.isClip = newItem.isClip
                        }
                    }
                    // notifyDataSetChanged has to run on the main thread. runOnUiThread runs it at
                    // once when the event already arrives there, and posts it otherwise.
                    this@ProductViewActivity.runOnUiThread { this@ProductViewActivity.adapter.notifyDataSetChanged() }
                }
            }
        }
    }

    /**
     * Shows a centred short toast and then finishes with RESULT_OK and an empty Intent, so the
     * caller sees a normal result.
     */
    override fun showErrorAndFinish() {
        // If the resource lookup throws, the exception's message is shown instead. That message
        // may be null.
        val text: CharSequence? = try {
            applicationContext.resources.getText(2131820703)
        } catch (e: Exception) {
            e.message
        }
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT)?.let {
            it.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            it.show()
        }
        this@ProductViewActivity.setResult(Activity.RESULT_OK, Intent())
        this@ProductViewActivity.finish()
    }

    /**
     * Ignores requestCode, so any child result of RESULT_OK reloads the master. onMasterLoaded
     * then runs again, and its contains check keeps the product row from being added a second
     * time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode == Activity.RESULT_OK) {
            true -> presenter.loadMaster(product.ownProductMgtCd)
        }
    }

    /**
     * attachView comes first so that presenter callbacks have a view to call. The product must be
     * restored before setProduct, loadMaster and loadOpenForm, because all three read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this@ProductViewActivity)

        this@ProductViewActivity.setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        this@ProductViewActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Saved state takes precedence over the intent, so after recreation the product is the one
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            product = savedInstanceState.getParcelable<Parcelable>("EXTRA_ITEM") as Product
        } else if (intent.hasExtra("EXTRA_ITEM")) {
            // The !! throws if the extra is present but does not unparcel into a Product.
            product = intent.getParcelableExtra<Product>("EXTRA_ITEM")!!
        }

        findViewById<RecyclerView>(R.id.widget_recycler_view).also {
            // Converts 8dp and 88dp to pixels and rounds them to the nearest integer. For example,
            // at density 2.0 they become 16 and 176 pixels, and at 1.5 they become 12 and 132.
            // These pixel values are the spacings given to SpaceItemDecoration.
            val hi = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, this.applicationContext.resources.displayMetrics).toDouble()).toFloat().toInt()
            val xi = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88F, this.applicationContext.resources.displayMetrics).toDouble()).toFloat().toInt()
            // Tells RecyclerView that adapter changes do not alter the list's own size, so inserts
            // and data-set changes skip a full re-layout of the parent.
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this.applicationContext, RecyclerView.VERTICAL, false)
            it.addItemDecoration(SpaceItemDecoration(hi, xi))
            it.adapter = adapter
        }

        presenter.setProduct(product)
        // The master is keyed by ownProductMgtCd, while contents are requested by openFormName in
        // loadOpenForm.
        presenter.loadMaster(product.ownProductMgtCd)

        findViewById<SmartRefreshLayout>(R.id.widget_refresh_view).also {
            it.f(false)
            it.e(false)
            // The callback given to the refresh view calls loadOpenForm, so a refresh re-requests
            // only the contents, not the master.
            it.a(f.i.a.b.g.b {
                this@ProductViewActivity.loadOpenForm()
            })
        }

        // Starts the first contents load. Its result reaches onContentsLoaded and is shown or
        // parked depending on popSelected.
        this@ProductViewActivity.loadOpenForm()

        findViewById<Button>(R.id.product_view_fab_button).setOnClickListener(fabClickListener)

        // Registered after the adapter is attached, because the listener iterates the adapter's
        // content records.
        EventHub.register(syncListener, "#sync_contents")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the menu that supplies the delete item handled in onOptionsItemSelected.
        menuInflater.inflate(2131558401, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Clears the presenter's disposables before the activity is torn down by super.onDestroy.
        presenter.disposables.clear()
        super.onDestroy()
    }

    /**
     * Home finishes the screen, and delete opens a confirmation dialog. In every case the
     * superclass result is returned, so these items are not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.delete -> MaterialDialog(this@ProductViewActivity).show {
                title(2131820860)
                // A null or blank popId selects the first message resource, and any other popId
                // selects the second.
                message(when (adapter.popId.isNullOrBlank()) {
                    true -> 2131820859
                    else -> 2131820873
                })
                negativeButton(2131820589)
                // The deletion runs only on the positive button. The analytics event is sent
                // first, labelled with the product's openFormName.
                positiveButton(2131820639, click = {
                    AnalyticsTracker.trackAction(ProductDeleteEvent(product.openFormName))
                    presenter.deleteProduct(product.ownProductMgtCd)
                })
                // Binds the dialog to this activity's lifecycle, so the dialog is dismissed when
                // the activity is destroyed.
                lifecycleOwner(this@ProductViewActivity)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with LifecycleTracker.collect in onResume, so lifecycle data is collected only
        // while this screen is in the foreground.
        Config.pauseCollectingLifecycleData()
        // The fab container is hidden while paused and shown again in onResume. INVISIBLE keeps
        // its layout space.
        findViewById<CardView>(R.id.product_view_fab_layout)?.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        LifecycleTracker.collect(this@ProductViewActivity, null)
        // Sends a view-state event with the product's management code on every resume, not only on
        // the first display.
        AnalyticsTracker.trackState(ProductViewState(product.ownProductMgtCd))
        findViewById<CardView>(R.id.product_view_fab_layout)?.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same "EXTRA_ITEM" key that onCreate reads from the saved bundle.
        outState.putParcelable("EXTRA_ITEM", product)
        super.onSaveInstanceState(outState)
    }

    /**
     * Contents are requested by openFormName. Both onCreate and the refresh callback go through
     * this method.
     */
    private fun loadOpenForm() = presenter.loadContents(product.openFormName)

    /**
     * Stores the master for the fab listener and derives reviewUrl. The adapter only receives that
     * URL later, in onPopIdSelected.
     */
    override fun onMasterLoaded(master: Master) {
        this@ProductViewActivity.master = master
        val janCode = master.janCode
        // A null or blank janCode gives a null reviewUrl. Otherwise the stored
        // KEY_CONFIG_PRODUCT_REVIEW_URL template, or the default when nothing is stored, has every
        // "${jan_code}" replaced by the code. For example, a template ending "?id=${jan_code}"
        // with code "4900000000000" ends "?id=4900000000000". The !! cannot throw here because
        // this branch only runs after the blank check.
        this@ProductViewActivity.reviewUrl = when (janCode.isNullOrBlank()) {
            true -> null
            else -> {
                val preferences = BaseApp.instance().preferences()

                val version = VersionUp(VersionUp.Android(50L, "新しいバージョンが公開されましたので、アップデートを行ってください。", "https://apps.apple.com/jp/app/my-acme/id0000000000", "2020-01-01T15:00:00"))
                val maintenance = Maintenance(true, "メンテナンス中です", "2020-01-01T15:00:00", "2020-01-02T15:00:00")
                val optin = Optin("https://www.acme.example/app/myacme/agreement/", 1)

                val linkUrlCheck = LinkUrl(
                    Link("LINEで相談する", "", "https://line.me/R/ti/p/%40example"),
                    Link("マイページ", "", "https://test1-dev.msc.acme.example/member/account/index.jsp"),
                    Link("公式サイトで確認", "", "https://acc-stg.store.acme.example/acc/at?targetId=2"),
                    Link("ご契約中のサービス", "", "https://msc.acme.example/store/service/index.html"),
                    Link("", "", ""),
                    Link("", "", ""),
                    Link("お客様情報の登録・追加", "住所／電話番号など", "https://id-stg.reg.acme.example/cst/service?i001=CSTUI21"),
                    Link("Eメールアドレスの変更", "", "https://id-stg.reg.acme.example/cst/service?i001=CSTUI41"),
                    Link("受信設定変更", "メール／クーポンなど", "https://id-stg.reg.acme.example/cst/service?i001=CSTUI31"),
                    Link("パスワードの変更", "", "https://id-stg.reg.acme.example/cst/service?i001=CSTUI51"),
                    Link("サインイン履歴", "", "https://test1-dev.msc.acme.example/member/login_history/index.do"),
                    Link("LINE ID 連携設定", "", "https://id-stg.reg.acme.example/cst/service?i001=CSTUIB01&i002=PLACEHOLDER&i003=PLACEHOLDER&i004=PLACEHOLDER"),
                    Link("製品情報・アクメストア", "", "https://www.acme.example/products_menu.html"),
                    Link("お気に入り商品", "", "https://www.acme.example/my-favorites/index.html"),
                    Link("アクメ製品取扱説明書", "", "https://www.acme.example/support/manual.html"),
                    Link("よくある質問", "", "https://www.acme.example/msc/faq/index.html#faqAboutappli"),
                    Link("利用規約", "", "https://www.acme.example/app/myacme/agreement/")
                )

                val shopArray = listOf(
                    ShopTypeCode("SH0001", "家電量販店"),
                    ShopTypeCode("SH0002", "パソコン量販店"),
                    ShopTypeCode("SH0003", "カメラ量販店"),
                    ShopTypeCode("SH0004", "百貨店・スーパー・ホームセンター"),
                    ShopTypeCode("SH0005", "アクメストア（ウェブ）"),
                    ShopTypeCode("SH0006", "アクメストア（店舗）"),
                    ShopTypeCode("SH0007", "アクメショップ"),
                    ShopTypeCode("SH0008", "通販・インターネット通販"),
                    ShopTypeCode("SH0009", "個人売買・オークション"),
                    ShopTypeCode("SH0999", "その他")
                )

                val storesList = listOf(
                    SonyStore("ginza", "アクメストア銀座", "銀座", "https://www.acme.example/share5/images/home/ginza.jpg", "11:00〜19:00", "https://www.acme.example/store/retail/ginza/"),
                    SonyStore("sapporo", "アクメストア札幌", "札幌", "https://www.acme.example/share5/images/home/sapporo.jpg", "11:00〜19:00", "https://www.acme.example/store/retail/sapporo/"),
                    SonyStore("nagoya", "アクメストア名古屋", "名古屋", "https://www.acme.example/share5/images/home/nagoya.jpg", "11:00〜19:00", "https://www.acme.example/store/retail/nagoya/"),
                    SonyStore("osaka", "アクメストア大阪", "大阪", "https://www.acme.example/share5/images/home/osaka.jpg", "11:00〜20:00", "https://www.acme.example/store/retail/osaka/"),
                    SonyStore("fukuoka", "アクメストア福岡天神", "福岡天神", "https://www.acme.example/share5/images/home/fukuoka-tenjin.jpg", "11:00〜19:00", "https://www.acme.example/store/retail/fukuoka-tenjin/")
                )

                val myStore = MyStore(
                    storesList,
                    "アクメストアの豊富なサービスや特典とdumdumy",
                    "アクメストアの特典・ご優待",
                    "https://www.acme.example/store/benefit/",
                    "アクメストア 店舗 公式Youtube",
                    "https://www.youtube.com/channel/CHANNEL_ID"
                )

                val categories = emptyList<Any>()
                val otherRepairLinks = listOf(Link2("その他/分からない", "others", "https://www.acme.example/mado/ryohan.html"))
                val modelsArray = listOf(
                    Link2("aibo", "aibo", "https://www.acme.example/mado/aibo.html"),
                    Link2("VAIO（アクメ株式会社製）", "vaio1", "https://www.acme.example/mado/vaio.html"),
                    Link2("VAIO（VAIO株式会社製）", "vaio2", "https://www.acme.example/mado/vaio.html"),
                    Link2("Xperiaスマートフォン\\nその他の携帯電話", "smartphone", "https://www.acme.example/mado/smartphone.html"),
                    Link2("Playstation", "playstation", "https://www.acme.example/mado/ps.html\"")
                )

                val repairAttention1 = RepairDesc("アクメストアでの購入製品は、この画面から修理のお申し込みができます。この画面から申し込むと、修理品引き渡しの際に本来必要な保証書・購入明細書の添付は必要ありません", "よくある質問", "")
                val repairAttention2 = RepairDesc("【ご注意】\\n・完全ワイヤレス型ヘッドホンお使いの方で「紛失あんしんサービス」ご利用の場合は製品引き渡しの際に購入明細書と紛失あんしサービスチケットの添付が必要です\\n・部品保有期間が終了している場合など、修理できない場合があります\\n・保証期間内であっても、故障状態等により有償となる場合があります\\n・お探しの製品が見つからないときや、修理について詳しく知りたいときは、こちらのページでご確認ください", "修理サービスの確認", "")
                val repairAttention3 = RepairDesc("お探しの製品が見つからないときは、こちらのページで修理サービスをご確認ください", "修理サービスの確認", "")

                val repairInfo = listOf(
                    RepairDisplayText(
                        "0",
                        "選択された製品は修理相談窓口までお問い合わせ下さい",
                        Link("修理相談窓口", url = "https://www.acme.example/support/repair/repair-contact/tel.html#tel-repair")
                    ),
                    RepairDisplayText(
                        "2",
                        "本製品の、補修用性能部品（製品の性能を維持するために必要な部品）は、弊社所定の保有期間を満了しております。そのため、本製品は、故障箇所によっては修理ができない場合がございます。",
                        null
                    ),
                    RepairDisplayText(
                        "3",
                        "弊社の修理対応は、終了しております。本製品については、修理のご依頼を承ることができません。",
                        null
                    )
                )

                val questionArray = listOf(
                    RepairQuestion("qa1", "設置状況", true, "select", listOf("", "テレビ台の上に設置", "床に直置き", "別売テレビスタンドに設置"))
                )

                val simpleArray = listOf(RepairQuestionPattern("1", questionArray))

                val repairFlowLink = Link("修理サービスの流れ", url = "https://www.acme.example/support/repair/flow.html")
                val pickupServices = listOf(
                    RepairService("pickup", "引き取り修理サービス", "お客様がご指定した日時・場所へ当社指定の宅配業者が修理品を引き取りに伺い、修理完了後お届けするサービスです。\\n（対象製品）持ち運びが可能な製品")
                )

                val repairServices = RepairServices(
                    "https://www.acme.example/mado/ryohan.html",
                    "・修理の目安料金は、アクメカスタマーサービス（株）に直接修理依頼を申し込まれた場合の料金です。\\n" +
                        "・修理目安料金には、技術料、部品代が含まれます。\\n" +
                        "・保証書に記載されている保証期間内の場合は、無料保証規定に基づき無償で修理いたします。\\n" +
                        "・メーカー保証期間内でも故障内容によっては、有償の修理となる場合があります。\\n" +
                        "・修理申し込み時は、保証書、購入明細書などを修理品と一緒にお預けください。\\n" +
                        "・お買い上げ店の独自延長保証サービスは適応されません。お買い上げ店に相談してください。\\n" +
                        "・一部の商品は、修理を行わず製品を交換させていただくことがあります。\\n" +
                        "・修理目安料金以下で修理が可能な場合は、見積のご連絡をせずに修理を進めさせていただきます。\\n" +
                        "・保証書に「持込修理」と記載されている製品で、引き取り修理サービスを利用した場合は、メーカー保証期間中でも送料がかかります。\\n" +
                        "・このままお申し込みいただいた場合、請求時に上記出張料（税抜き）から800円値引きいたします（有償修理時）。\\n" +
                        "・製品拝見後、修理料金が上記金額を上回る場合は、お見積もりをご案内いたします。",
                    "https://www.acme.example/support/repair-kiyaku.html",
                    otherRepairLinks,
                    modelsArray,
                    repairInfo,
                    simpleArray,
                    pickupServices,
                    repairFlowLink,
                    repairAttention1,
                    repairAttention2,
                    repairAttention3
                )

                val purStores = listOf("https://pur.store.acme.example")

                val myLinks = listOf(
                    Link2("アクメストアでご利用中の主なサービス", "member_info", "https://msc.acme.example/member/xxx"),
                    Link2("アクメストア直営店イベント", "event_info", "https://events.acme.example/SCancel/pageCancelRedirectEVT"),
                    Link2("αアカデミー", "academy_info", "https://test1-dev.msc.acme.example/member/ichigan/a-academy/mypage/")
                )

                val demoBeacons = listOf(
                    Beacon("100122D3", "アクメストア渋谷店", listOf("20090901", "20090902", "20090903", "20090904", "20090905")),
                    Beacon("100123B6", "アクメストア新宿店", listOf("5678", "91011"))
                )

                val demoCheckIn = CheckIn(
                    demoBeacons,
                    CheckInStatus(
                        "この場所ではチェックインできません",
                        "チェックインできる場所でこの画面が表示される場合は、位置情報利用の許可とBluetooth機能のON設定が必要です。",
                        ""
                    ),
                    CheckInStatus(
                        "チェックインできます",
                        "チェックインいただくと今後お得な情報やクーポンをご案内いたします。",
                        ""
                    ),
                    CheckInStatus(
                        "チェックインしました",
                        "",
                        "",
                        "チェックイン限定のプレゼントがあります！"
                    )
                )
                val coupons = listOf(
                    CheckInCoupon("20090901", "クーポン１", "説明テキスト説明テキスト説明テキスト", "2020-04-01T00:00:00+09:00", "2021-04-01T00:00:00+09:00"),
                    CheckInCoupon("20090902", "クーポン2", "説明テキスト説明テキスト説明テキスト", "2020-04-01T00:00:00+09:00", "2021-04-01T00:00:00+09:00"),
                    CheckInCoupon("20090903", "クーポン3", "説明テキスト説明テキスト説明テキスト", "2020-04-01T00:00:00+09:00", "2021-04-01T00:00:00+09:00"),
                    CheckInCoupon("20090904", "クーポン4", "説明テキスト説明テキスト説明テキスト", "2020-04-01T00:00:00+09:00", "2021-04-01T00:00:00+09:00"),
                    CheckInCoupon("20090905", "クーポン5", "説明テキスト説明テキスト説明テキスト", "2020-04-01T00:00:00+09:00", "2021-04-01T00:00:00+09:00")
                )

                (preferences.get<String>("KEY_CONFIG_PRODUCT_REVIEW_URL", "https://www-te2t.acme.example/owner-review/guide/index.html?product_id") as String).replace("\${jan_code}", janCode!!)
            }
        }

        // The product row goes to index 0, above any contents already set. Only that insertion is
        // announced, so the existing rows are not rebound. The row is added only once, even when
        // the master is reloaded in onActivityResult.
        if (!adapter.items.contains(product)) {
            adapter.items.add(0, product)
            adapter.notifyItemInserted(0)
        }
    }

    /**
     * Copies reviewUrl, popId and popIndex to the adapter before any parked rows are applied. If
     * contents have not arrived yet, nothing else happens here, and onContentsLoaded later sees
     * popSelected set to true and shows them directly.
     */
    override fun onPopIdSelected(popID: String, index: Int) {
        this@ProductViewActivity.adapter.reviewUrl = reviewUrl
        this@ProductViewActivity.adapter.popId = popID
        this@ProductViewActivity.adapter.popIndex = index
        popSelected = true

        pendingContents?.let {
            this@ProductViewActivity.adapter.setData(it)
            // Requests clip states only for the rows now in the adapter. The answer is applied in
            // onClipsLoaded.
            this@ProductViewActivity.presenter.loadClips(adapter.contentRecords())
            showLoading(false)
        }
    }

    /**
     * Runs on the UI thread because it changes row state and notifies the adapter. Each row is
     * compared with every clip, so the work grows with rows times clips.
     */
    override fun onClipsLoaded(clips: List<String>) {
        runOnUiThread {
            // Every row is reset to unclipped first, so clips removed elsewhere are cleared. A row
            // becomes clipped when any clip string equals its contentId. For example, contentId
            // "12" does not match clip "123".
            adapter.contentRecords().forEach { row ->
                row.isClip = false
                clips.forEach { clip ->
                    if (clip == row.contentId) {
                        row.isClip = true
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows or hides the progress bar with VISIBLE or INVISIBLE, so the bar's space in the layout
     * is kept either way.
     */
    override fun showLoading(display: Boolean) {
        when (display) {
            true -> findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.VISIBLE
            else -> findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.visibility = View.INVISIBLE
        }
        // The extra call on the refresh view is made only when loading is being hidden.
        when (display.not()) {
            true -> findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.a()
        }
    }

    /**
     * Splits the records into a utility section and a related section, each led by a header row.
     * It then either shows them or parks them, depending on popSelected.
     */
    override fun onContentsLoaded(content: Contents) {
        runOnUiThread {
            val utility = arrayOf<Records>().toMutableList()
            val related = arrayOf<Records>().toMutableList()

            // When count is 0, the loop is skipped and the adapter's guideUrl and helpGuideUrl
            // keep their previous values. Both sections then end up holding only placeholders.
            when (content.count > 0) {
                true -> {
                    var guideUrl = ""
                    var helpGuideUrl = ""
                    // Category is tested before display, so a record whose category is "guide" or
                    // "help_guide" only sets a URL and never joins a section, whatever its display
                    // value. If several records share a category, the last one's URL wins. Records
                    // that match none of the four tests are dropped.
                    for (r in content.contents) {
                        when {

                            // A null contentCategory or display makes the let yield null, and null
                            // == true is false, so such a record skips that test.
                            r.contentCategory?.let { it.contentEquals("guide") } == true -> {
                                guideUrl = r.url
                            }

                            r.contentCategory?.let { it.contentEquals("help_guide") } == true -> {
                                helpGuideUrl = r.url
                            }

                            r.display?.let { it.contentEquals("utility") } == true -> utility += r

                            r.display?.let { it.contentEquals("related") } == true -> related += r
                        }
                    }
                    adapter.guideUrl = guideUrl
                    adapter.helpGuideUrl = helpGuideUrl
                }
                else -> {
                    findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.also {
                        it.a()
                        it.e(false)
                    }
                }
            }

            // An empty section gets a single NO_CONTENT placeholder row, so it still shows
            // something under its header.
            when (utility.isEmpty()) {
                true -> utility += Records(contentType = ContentType.NO_CONTENT)
            }

            when (related.isEmpty()) {
                true -> related += Records(contentType = ContentType.NO_CONTENT)
            }

            // Headers are inserted at index 0 after the placeholders are added, so each section
            // starts with its header. For example, utility [A, B] becomes [header, A, B], and an
            // empty related section becomes [header, NO_CONTENT].
            utility.add(0, Records(title = getString(2131820864), contentType = ContentType.HEADER))
            related.add(0, Records(title = getString(2131820865), contentType = ContentType.HEADER))

            // Until a pop is selected, the built list is held in pendingContents instead of being
            // shown. onPopIdSelected applies it after setting reviewUrl, popId and popIndex on the
            // adapter, so rows are never bound before those are set.
            when (popSelected) {
                true -> {
                    // The combined list puts the utility section first, then the related section.
                    // Clips are requested for the rows that are now in the adapter.
                    adapter.setData(utility.plus(related))
                    presenter.loadClips(adapter.contentRecords())
                    showLoading(false)
                }
                else -> pendingContents = utility.plus(related)
            }
        }
    }

    override fun showMessage(message: String?, resource: Int) {
        // Delegates to BaseActivity's shared dialog helper, passing both the resource id and the
        // optional message text.
        BaseActivity.showMessageDialog(this, resource, message)
    }

    /**
     * Returns the layout resource that BaseActivity inflates. It must contain the toolbar, list,
     * refresh view, progress bar and fab views looked up in this class.
     */
    override fun getLayoutId() = 2131492911
}
