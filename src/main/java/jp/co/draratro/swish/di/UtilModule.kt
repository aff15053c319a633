/*
 * Koin module for the preference, Rx and TreasureDataHelper singletons; its RxService binding
 * supplies NetworkModule's token authenticator.
 */
package jp.co.draratro.swish.di

import jp.co.draratro.swish.rx.RxProvider
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.treasuredata.TreasureDataHelper
import jp.co.draratro.swish.util.SharedPreferenceProvider
import org.koin.dsl.module

val utilModule = module {

    single { SharedPreferenceProvider(get()) }

    single<RxService> { RxProvider() }

    single { TreasureDataHelper(get()) }

}
