/*
 * Registers the app's presenters and use cases with Koin so that screens can inject them. Every
 * entry is a factory, so each injection builds a fresh instance, and no presenter state is shared
 * between screens or between two openings of the same screen. Constructor arguments come from
 * get() calls, which Koin resolves by the type each argument is assigned to. Each needed type,
 * such as the API, Rx and database services, must therefore be defined in some loaded module, or
 * resolution throws when the presenter is first requested.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.BaseActivityPresenter
import jp.co.draratro.swish.ui.presenter.BaseAppPresenter
import jp.co.draratro.swish.ui.presenter.CheckInHistoryPresenter
import jp.co.draratro.swish.ui.presenter.CouponListPresent
import jp.co.draratro.swish.ui.presenter.MySonyInfoPresenter
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter
import jp.co.draratro.swish.ui.presenter.MySonySettingPresenter
import jp.co.draratro.swish.ui.presenter.NoticeListPresenter
import jp.co.draratro.swish.ui.presenter.NoticeViewPresenter
import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter
import jp.co.draratro.swish.ui.presenter.ProductRegisterManualPresenter
import jp.co.draratro.swish.ui.presenter.ProductRegisterPresenter
import jp.co.draratro.swish.ui.presenter.ProductSearchPresenter
import jp.co.draratro.swish.ui.presenter.ProductViewPresenter
import jp.co.draratro.swish.ui.presenter.ProductsPresenter
import jp.co.draratro.swish.ui.presenter.SettingPresenter
import jp.co.draratro.swish.ui.presenter.SonyStoreCheckInPresenter
import jp.co.draratro.swish.ui.presenter.StoreCouponsListPresent
import org.koin.dsl.module

val appModule = module {
    factory { BaseAppPresenter(get(), get(), get()) }
    factory { BaseActivityPresenter(get()) }

    factory {
        // Dependencies are resolved in this order before construction
        val apiService: ApiService = get()
        val rxService: RxService = get()
        val masterDao: MasterDao = get()
        // The typed locals fix which type each get() resolves to. That lets the constructor take
        // them in its own order, database first, without depending on the order of resolution.
        ProductsPresenter(masterDao, apiService, rxService)
    }
    // Uses the same resolve-then-construct pattern as the entry above, with the same three
    // dependencies.
    factory {
        val apiService: ApiService = get()
        val rxService: RxService = get()
        val masterDao: MasterDao = get()
        ProductViewPresenter(masterDao, apiService, rxService)
    }
    factory { ProductSearchPresenter(get(), get()) }
    factory { ProductOptionPresenter(get(), get()) }
    factory { ProductRegisterPresenter(get(), get()) }
    factory { ProductRegisterManualPresenter(get(), get(), get()) }
    factory { MySonyInfoPresenter(get(), get(), get()) }
    // Takes no dependencies, so this factory only constructs it.
    factory { MySonySettingPresenter() }
    factory { MySonyOrderPresenter(get(), get(), get()) }
    factory { SettingPresenter(get(), get()) }
    factory { NoticeListPresenter(get(), get()) }
    factory { NoticeViewPresenter(get(), get()) }

    // The presenters and use cases whose definitions stand as objects of their own.
    factory(definition = BarcodeScanPresenterFactory)
    // Each referenced object is handed to Koin as the definition function itself and is invoked on
    // every resolution, just as an inline lambda would be.
    factory(definition = CategoryPresenterFactory)
    factory(definition = CommonWebViewPresenterFactory)
    factory(definition = ContentsFilterPresenterFactory)
    factory(definition = ContentsListPresenterFactory)
    factory(definition = HelpPresenterFactory)
    factory(definition = HomePresenterFactory)
    factory(definition = MainPresenterFactory)
    factory(definition = ProductListPresenterFactory)
    factory(definition = ProductViewContentsPresenterFactory)
    factory(definition = PurchaseInformationPresenterFactory)
    factory(definition = PurchaseInformationRegisterPresenterFactory)
    factory(definition = QRCodeScanPresenterFactory)
    factory(definition = RepairPresenterFactory)
    factory(definition = RepairProductListPresenterFactory)
    factory(definition = RepairQuestionPresenterFactory)
    factory(definition = SeriesListPresenterFactory)
    factory(definition = SignInPresenterFactory)
    factory(definition = SplashPresenterFactory)
    factory(definition = TermsPresenterFactory)
    // Use cases are factories too, so each presenter that injects one gets its own instance.
    factory(definition = FindRepairProductByProductUseCaseFactory)
    factory(definition = FindOrderDetailByProductUseCaseFactory)
    factory(definition = GetUsefulInfoContentsUseCaseFactory)

    // The check-in and coupon screens' presenters.
    factory { CheckInHistoryPresenter(get(), get()) }
    factory { SonyStoreCheckInPresenter(get(), get()) }
    factory { StoreCouponsListPresent(get(), get()) }
    // These are registered under their own class names, so injection sites must request these
    // exact types.
    factory { CouponListPresent(get(), get()) }
}
