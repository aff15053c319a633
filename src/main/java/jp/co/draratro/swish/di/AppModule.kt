/*
 * Registers the app's presenters and a few use cases with Koin so screens can get them by type
 * instead of constructing them. Every entry is a factory, so each request for a type builds a new
 * object rather than reusing a shared one. All constructors here take no arguments, so no
 * definition depends on another and their order in the block does not matter. Nothing is
 * registered until this module is loaded into a Koin context.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.ui.presenter.BarcodeScanPresenter
import jp.co.draratro.swish.ui.presenter.BaseActivityPresenter
import jp.co.draratro.swish.ui.presenter.BaseAppPresenter
import jp.co.draratro.swish.ui.presenter.CategoryPresenter
import jp.co.draratro.swish.ui.presenter.CommonWebViewPresenter
import jp.co.draratro.swish.ui.presenter.ContentsFilterPresenter
import jp.co.draratro.swish.ui.presenter.ContentsListPresenter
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
import jp.co.draratro.swish.ui.presenter.SplashPresenter
import jp.co.draratro.swish.ui.presenter.TermsPresenter
import jp.co.draratro.swish.ui.usecase.FindOrderDetailByProductUseCase
import jp.co.draratro.swish.ui.usecase.FindRepairProductByProductUseCase
import jp.co.draratro.swish.ui.usecase.GetUsefulInfoContentsUseCase

import org.koin.dsl.module

/**
 * The block only describes definitions, and Koin runs each lambda lazily when its type is
 * requested, not when the module is created or loaded.
 */
val appModule = module {
    // A factory gives a new instance on every injection, so two holders of the same presenter type
    // never share its fields; changing this to single would make one instance shared app-wide.
    factory { BaseAppPresenter() }

    factory { BaseActivityPresenter() }

    // Screens that need a presenter resolve it by its class, so each class must appear at most
    // once here to map to a single definition.
    factory { BarcodeScanPresenter() }

    factory { CommonWebViewPresenter() }

    factory { ContentsFilterPresenter() }

    factory { ContentsListPresenter() }

    factory { HelpPresenter() }

    factory { HomePresenter() }

    factory { MainPresenter() }

    factory { MySonyInfoPresenter() }

    factory { MySonyOrderPresenter() }

    factory { MySonySettingPresenter() }

    factory { NoticeListPresenter() }

    factory { NoticeViewPresenter() }

    factory { ProductOptionPresenter() }

    factory { ProductRegisterPresenter() }

    factory { ProductRegisterManualPresenter() }

    factory { ProductSearchPresenter() }

    factory { ProductsPresenter() }

    factory { ProductViewPresenter() }

    factory { SettingPresenter() }

    factory { SignInPresenter() }

    factory { SplashPresenter() }

    factory { TermsPresenter() }

    factory { RepairProductListPresenter() }

    factory { RepairPresenter() }

    factory { CategoryPresenter() }

    factory { SeriesListPresenter() }

    factory { ProductListPresenter() }

    factory { QRCodeScanPresenter() }

    factory { PurchaseInformationRegisterPresenter() }

    factory { PurchaseInformationPresenter() }

    factory { RepairQuestionPresenter() }

    // A new presenter becomes injectable only after a line like these is added; resolving an
    // unregistered type fails at runtime in Koin, not at compile time.
    factory { ProductViewContentsPresenter() }

    /* usecase */
    factory { FindRepairProductByProductUseCase() }

    // Use cases follow the same factory rule as presenters, so whatever resolves one gets its own
    // fresh instance with no state carried over from earlier resolutions.
    factory { FindOrderDetailByProductUseCase() }

    // The last definition closes the module; the fresh-instance rule applies here too, so any data
    // this use case holds lasts only as long as the object that resolved it.
    factory { GetUsefulInfoContentsUseCase() }
}
