/*
 * As a no-argument function, shows the camera-permission-denied toast through the application
 * context and then finishes the activity.
 */
package jp.co.draratro.swish.ui

import jp.co.draratro.swish.R
import jp.co.draratro.swish.util.ToastUtil
import kotlin.jvm.internal.Lambda

internal class CameraPermissionDeniedCallback(val activity: PurchasedInformationRegisterActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ToastUtil.show(this.activity.applicationContext, R.string.camera_permission_denied_toast)
        this.activity.finish()
    }
}
