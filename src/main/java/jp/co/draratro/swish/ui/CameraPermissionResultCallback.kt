/*
 * Handles three independent callbacks through the single target field. It runs a guarded critical
 * section that has a WorkInitializer ensure its contexts are scheduled, reacts to the
 * camera-permission request, and fetches the next product page when the list asks for more. No
 * state is shared between them beyond target.
 */
package jp.co.draratro.swish.ui

import androidx.activity.result.ActivityResultCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.smartrefreshlayout.api.RefreshLayout
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnLoadMoreListener
import jp.co.draratro.swish.ui.fragment.category.CategoryProductListFragment

/**
 * One target serves three interfaces, and each method casts target to the type it needs. Only the
 * method matching the target's real type may be called.
 */
class CameraPermissionResultCallback(val target: Any) : SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback<Boolean?>, OnLoadMoreListener {

    /**
     * The section yields no value, so it returns null after the scheduling side effect.
     */
    override fun execute(): Any? {
        val workInitializer = this.target as WorkInitializer
        workInitializer.ensureContextsScheduled()
        return null
    }

    /**
     * True opens the camera. False shows a dialog built from the camera and settings strings, with
     * RequestPermissionOpenSettings and RequestPermissionDismissDialog as its two actions. Null
     * matches neither branch and does nothing.
     */
    override fun onActivityResult(result: Boolean?) {
        val purchasedInformationRegisterActivity = this.target as PurchasedInformationRegisterActivity
        if (result == true) {
            purchasedInformationRegisterActivity.openCamera()
        } else if (result == false) {
            purchasedInformationRegisterActivity.showCommonDialog(purchasedInformationRegisterActivity.supportFragmentManager, purchasedInformationRegisterActivity, purchasedInformationRegisterActivity.getString(R.string.can_not_use_camera), purchasedInformationRegisterActivity.getString(R.string.go_to_setting_screen), purchasedInformationRegisterActivity.getString(R.string.transfer_setting), purchasedInformationRegisterActivity.getString(R.string.cancel), RequestPermissionOpenSettings(purchasedInformationRegisterActivity), RequestPermissionDismissDialog)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val categoryProductListFragment = this.target as CategoryProductListFragment
        // page is incremented before the call, so after a refresh set it to 1 this requests page
        // 2.
        categoryProductListFragment.getProducts(++categoryProductListFragment.page)
    }
}
