package jp.co.draratro.swish.helper

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.draratro.swish.model.config.Config
import kotlin.jvm.internal.Ref

/**
 * SplashPresenter.config: once the defaults are set, fetches and activates Remote Config, saves
 * every value to preferences through ConfigHelper.loadConfigSave and hands the config to
 * onComplete. A failed fetch still saves and completes, with the defaults and the values last
 * activated.
 */
class ConfigHelperListener(
    private val onComplete: (Config) -> Unit,
    private val remoteConfig: Ref.ObjectRef<FirebaseRemoteConfig>,
    private val config: Ref.ObjectRef<Config>
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        remoteConfig.element.fetchAndActivate().addOnCompleteListener {
            ConfigHelper.loadConfigSave(remoteConfig.element, config.element)
            onComplete(config.element)
        }
    }
}
