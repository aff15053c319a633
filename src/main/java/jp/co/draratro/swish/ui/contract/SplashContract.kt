/*
 * Splash screen callbacks for the device registration result and the opt-in check; registerError's
 * callbackURL is non-null, and checkOptin delivers the Optin data.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.config.Optin

interface SplashContract {
    interface View {
        /*
         * デバイス登録が正常に行われたことを示す
         */
        fun deviceRegistered()

        /*
         * デバイス登録が正常に行われなかったことを示す
         */
        fun registerError(errorCode: Int, callbackURL: String)

        /*
         * オプトイン確認がされたことを示す
         */
        fun checkOptin(optin: Optin)
    }
}
