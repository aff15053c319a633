/*
 * Starts Koin with the four modules the app uses and resolves every type in injected. Each type
 * must yield an instance of that type. Failures are collected rather than thrown one by one, so a
 * single run reports every broken definition. A plain Application is used, so only this test's
 * startKoin builds the container, and it is stopped after the test.
 */
package jp.co.draratro.swish.di

import android.app.Application
import jp.co.draratro.swish.database.BeaconDao
import jp.co.draratro.swish.database.ClipDao
import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.database.NoticeDao
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.presenter.BarcodeScanPresenter
import jp.co.draratro.swish.ui.presenter.BaseActivityPresenter
import jp.co.draratro.swish.ui.presenter.BaseAppPresenter
import jp.co.draratro.swish.ui.presenter.CategoryPresenter
import jp.co.draratro.swish.ui.presenter.CheckInHistoryPresenter
import jp.co.draratro.swish.ui.presenter.CommonWebViewPresenter
import jp.co.draratro.swish.ui.presenter.ContentsFilterPresenter
import jp.co.draratro.swish.ui.presenter.ContentsListPresenter
import jp.co.draratro.swish.ui.presenter.CouponListPresent
import jp.co.draratro.swish.ui.presenter.HelpPresenter
import jp.co.draratro.swish.ui.presenter.HomePresenter
import jp.co.draratro.swish.ui.presenter.MainPresenter
import jp.co.draratro.swish.ui.presenter.MySonyInfoPresenter
import jp.co.draratro.swish.ui.presenter.MySonyOrderPresenter
import jp.co.draratro.swish.ui.presenter.MySonySettingPresenter
import jp.co.draratro.swish.ui.presenter.NoticeListPresenter
import jp.co.draratro.swish.ui.presenter.NoticeViewPresenter
import jp.co.draratro.swish.ui.presenter.ProductListPresenter
import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter
import jp.co.draratro.swish.ui.presenter.ProductRegisterManualPresenter
import jp.co.draratro.swish.ui.presenter.ProductRegisterPresenter
import jp.co.draratro.swish.ui.presenter.ProductSearchPresenter
import jp.co.draratro.swish.ui.presenter.ProductViewContentsPresenter
import jp.co.draratro.swish.ui.presenter.ProductViewPresenter
import jp.co.draratro.swish.ui.presenter.ProductsPresenter
import jp.co.draratro.swish.ui.presenter.PurchaseInformationPresenter
import jp.co.draratro.swish.ui.presenter.PurchaseInformationRegisterPresenter
import jp.co.draratro.swish.ui.presenter.QRCodeScanPresenter
import jp.co.draratro.swish.ui.presenter.RepairPresenter
import jp.co.draratro.swish.ui.presenter.RepairProductListPresenter
import jp.co.draratro.swish.ui.presenter.RepairQuestionPresenter
import jp.co.draratro.swish.ui.presenter.SeriesListPresenter
import jp.co.draratro.swish.ui.presenter.SettingPresenter
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import jp.co.draratro.swish.ui.presenter.SonyStoreCheckInPresenter
import jp.co.draratro.swish.ui.presenter.SplashPresenter
import jp.co.draratro.swish.ui.presenter.StoreCouponsListPresent
import jp.co.draratro.swish.ui.presenter.TermsPresenter
import jp.co.draratro.swish.ui.usecase.FindOrderDetailByProductUseCase
import jp.co.draratro.swish.ui.usecase.FindRepairProductByProductUseCase
import jp.co.draratro.swish.ui.usecase.GetUsefulInfoContentsUseCase
import jp.co.draratro.swish.util.SharedPreferenceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * The module set BaseApp starts: every presenter and use case a screen injects, and what they are
 * built from, resolves. A plain Application keeps BaseApp's own start-up out of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinModulesTest {

    /**
     * This list holds the presenters and use cases the screens inject, and the services,
     * preferences and DAOs they are built from. Each type is resolved on its own, so order does
     * not matter. A type added to a screen's injection belongs here too.
     */
    private val injected: List<KClass<*>> = listOf(
        BaseAppPresenter::class, BaseActivityPresenter::class,
        SplashPresenter::class, TermsPresenter::class, MainPresenter::class, SignInPresenter::class,
        CommonWebViewPresenter::class, SettingPresenter::class, HelpPresenter::class,
        NoticeListPresenter::class, NoticeViewPresenter::class,
        HomePresenter::class, GetUsefulInfoContentsUseCase::class,
        ProductsPresenter::class, ProductRegisterManualPresenter::class, ProductSearchPresenter::class,
        ProductRegisterPresenter::class, BarcodeScanPresenter::class,
        ProductViewPresenter::class, PurchaseInformationPresenter::class, ProductOptionPresenter::class,
        ProductViewContentsPresenter::class, RepairProductListPresenter::class, MySonyOrderPresenter::class,
        FindRepairProductByProductUseCase::class, FindOrderDetailByProductUseCase::class,
        PurchaseInformationRegisterPresenter::class,
        RepairPresenter::class, RepairQuestionPresenter::class,
        ContentsListPresenter::class, ContentsFilterPresenter::class,
        CategoryPresenter::class, SeriesListPresenter::class, ProductListPresenter::class,
        MySonyInfoPresenter::class, MySonySettingPresenter::class, QRCodeScanPresenter::class,
        SonyStoreCheckInPresenter::class, StoreCouponsListPresent::class, CouponListPresent::class,
        CheckInHistoryPresenter::class,
        ApiService::class, ConfigApiService::class, RxService::class, SharedPreferenceProvider::class,
        MasterDao::class, NoticeDao::class, ClipDao::class, BeaconDao::class
    )

    /**
     * startKoin throws if a container is already running, so it must be stopped after every test.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun everyInjectedDefinitionResolves() {
        // androidContext hands the Application to any definition that asks for a Context.
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModule, utilModule, networkModule, databaseModule)
        }.koin

        // A success maps to null and is dropped. A wrong type or a thrown exception maps to a
        // message. For example, two broken definitions give two strings.
        val failures = injected.mapNotNull { type ->
            try {
                // Resolution is by class with no qualifier, so only an unqualified definition of
                // that type is found.
                val instance: Any = koin.get(type)
                if (type.isInstance(instance)) null else "${type.simpleName}: got ${instance.javaClass.name}"
            } catch (e: Exception) {
                "${type.simpleName}: $e"
            }
        }
        // Comparing with an empty list makes the failure message print every collected string.
        assertEquals("definitions that do not resolve", emptyList<String>(), failures)

        // Presenters are factories: two screens never share one.
        assertNotSame(koin.get<HomePresenter>(), koin.get<HomePresenter>())
    }
}
