/*
 * Drives the home screen by starting banner, customer-stage, master and stage-contents requests
 * and receiving their results through callback and request objects. handleStage stores cdpProfile
 * and stage, and getStageContents reads them afterwards, so the stage must be resolved before
 * contents are fetched. resultContents is cleared by getStageContents and filled by
 * setManualContents and setUtilizeContents. Signed-in state comes only from shared preferences.
 */
package jp.co.draratro.swish.ui.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.model.auth.CdpProfile
import jp.co.draratro.swish.model.config.Stage
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.HomeContract
import jp.co.draratro.swish.ui.usecase.GetUsefulInfoContentsUseCase

class HomePresenter(val api: ApiService, val rx: RxService, val dao: MasterDao,
                    val getUsefulInfoContentsUseCase: GetUsefulInfoContentsUseCase) :
        BasePresenter<HomeContract.View>() {

    var cdpProfile: CdpProfile? = null
    /**
     * Replaced only when a stage entry matches, so with no match it keeps its previous value.
     */
    var stage: Stage? = null
    var resultContents = arrayListOf<Records>()

    companion object {
        // Flags are always in the order Ginza, Sapporo, Nagoya, Osaka, Fukuoka.
        fun getStoreFlags(records: Records): List<Boolean> = listOf(
            records.isStoreGinza,
            records.isStoreSapporo,
            records.isStoreNagoya,
            records.isStoreOsaka,
            records.isStoreFukuoka
        )

        // Returns true only when all five flags are false, and one true flag is enough to make it
        // false.
        fun isExcludedFromDirectStores(records: Records): Boolean =
            getStoreFlags(records).all { !it }
    }

    fun getBanner() {
        val bannerItems = arrayListOf<Records>()
        view.progressUpdate(true)
        launch {
            api.banner().with(rx).response(BannerCallback(this@HomePresenter, bannerItems))
        }
    }

    fun getCustomerStage() {
        view.progressUpdate(true)

        // A signed-out user gets empty contents and is treated as the "default" status.
        if (!isSigned()) {
            view.addContents(listOf())
            handleStage(null, false)
        } else {
            launch {
                api.customerStage().with(rx)
                    .response(CustomerStageCallback(this@HomePresenter))
            }
        }
    }

        /**
         * Resolves the stage from a JSON stage list in shared preferences: an exact status match
         * is tried first (ignoring case), then the "default" entry. With waitAsync it only clears
         * the contents; otherwise it loads either products or stage contents.
         */
        fun handleStage(cdpProfile: CdpProfile?, waitAsync: Boolean) {

            view.progressUpdate(false)
            this.cdpProfile = cdpProfile

            val customerStatus = cdpProfile?.status ?: "default"
            BaseApp.instance.presenter.sharedPref.setValue(customerStatus, "KEY_CUSTOMER_STATUS")

            // size holds the parsed list, or null when the stored string is empty or Gson throws.
            val size = (BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_HOME_STAGE_TITLE") as String).let {
                if (it.isEmpty()) {
                    null
                } else {
                    try {
                        Gson().fromJson<List<Stage>>(it, object : TypeToken<List<Stage>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            val stageList = size ?: emptyList<Stage>()
            // only a single unambiguous match counts
            val maybeStage = stageList.singleOrNull { it.customerStatus.equals(customerStatus, true) }
            if (maybeStage == null) {
                val defaultStage = stageList.singleOrNull { it.customerStatus.equals("default", true) } // default
                if (defaultStage != null) {
                    stage = defaultStage
                }
            } else {
                stage = maybeStage
            }
            view.showCustomerStage(stage?.text ?: "")

            if (waitAsync) {
                view.addContents(listOf())
            } else {
                // The elvis operator binds tighter than &&, so a null stage counts as false and
                // leads to getStageContents.
                if (isSigned() && stage?.needShowUsefulInfo ?: false) {
                    view.progressUpdate(true)
                    launch(ProductsRequest(this@HomePresenter))
                } else {
                    getStageContents()
                }
            }
        }

    fun getMasterIfSigned() {
        if (isSigned()) {
            // An absent saved time defaults to 0, so the first signed-in call always requests the
            // master.
            val lastMasterTime = BaseApp.instance.presenter.sharedPref.get(0L, "KEY_SAVED_MASTER_TIME") as Long
            // 12 hours
            if (System.currentTimeMillis() - lastMasterTime > 43200000L) {
                launch(MasterRequest(this))
            }
        }

    }

    fun getStageContents() {
        // This reset comes before the request, so the later set calls append to a fresh list.
        resultContents = arrayListOf()

        val interestCategory = cdpProfile?.category ?: emptyList()
        view.progressUpdate(true)
        val categoryId = stage?.category_ids ?: emptyList()
        launch {
            // Going through a set drops duplicate category ids while keeping first-seen order; for
            // example, [a, b, a] is sent as "a,b".
            val segments = categoryId.toMutableSet().toList()
            api.contentsForHome(segments.joinToString(","), interestCategory.joinToString(separator = ";"))
                .with(rx).response(StageContentsCallback(this@HomePresenter))
        }
    }

    /** Shows up to five banners, or hides the banner area when there are none. */
    fun showBanner(banners: List<Records>) {
        view.progressUpdate(false)
        if (banners.isEmpty()) view.hideBanner() else view.showBanner(banners.take(5))
    }

    /** Adds the manual contents, newest first, to [resultContents]. */
    fun setManualContents(contents: List<Records>) {
        resultContents.addAll(contents.sortedWith(ManualContentsByPublishedAt()).reversed())
    }

    /** Adds the utilize contents, newest first, to [resultContents]. */
    fun setUtilizeContents(contents: List<Records>) {
        // reversed() flips the combined order, so ties under the first comparator are reversed
        // under the second as well.
        resultContents.addAll(contents.sortedWith(UtilizeContentsByPublishedAt().then(UtilizeContentsThenByPublishedAt())).reversed())
    }

    fun isSigned(): Boolean {
        // Signed in means the value stored under KEY_HASH_CCID is non-empty, and an absent value
        // reads as an empty string.
        return (BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID") as String).isNotEmpty()
    }

}
