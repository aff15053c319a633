/*
 * Scans barcodes with the camera and turns each decoded string into a product lookup. When the
 * SurfaceView's surface exists and camera permission is granted, it opens the camera through
 * CameraManger, widens the scan layout and starts decoding inside decodeSize. Each result is shown
 * on screen and passed to the presenter, which answers through success (stores the Master and
 * enables the confirm button) or failed (shows a help dialog). The confirm button opens
 * ProductRegisterFragment in a child container, and childFragmentListener hides that container
 * again. onDestroy closes the camera and clears CameraManger's shared static fields.
 */
package jp.co.draratro.swish.ui.fragment.home.register

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.contract.BarcodeScanContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.BarcodeScanPresenter
import jp.co.draratro.swish.util.CameraManger
import jp.co.draratro.swish.util.ToastUtil

import org.koin.android.ext.android.inject

class BarcodeScanFragment : BaseFragment<ViewDataBinding>(false), BarcodeScanContract.View {
    override fun getLayoutId(): Int = R.layout.fragment_barcode_scan
    private val presenter by inject<BarcodeScanPresenter>()
    /**
     * The product from the last successful scan. It stays null until success runs, so tapping the
     * confirm button does nothing before a match.
     */
    var item: Master? = null
    /**
     * Starts true and becomes false in onCreate, then follows onHiddenChanged. The menu provider
     * ignores every call while it is true.
     */
    private var isHide = true
    /**
     * True from onStop until the next onResume, so failed shows no dialog on a stopped screen.
     */
    private var isScreenHide = false
    /**
     * Loaded from config in onViewCreated. Its url is opened by the help dialog's positive button.
     */
    private var alertLink: Link? = null
    override fun pageTitle(): String = getString(R.string.title_activity_product)
    /**
     * Given to ProductRegisterFragment as its previousScreenCallback. With closeAll true it closes
     * this fragment as well. With false it restores this screen's title and home tag and hides the
     * child container, so the scanner is visible again.
     */
    private val childFragmentListener = object : BaseFragment.Listener {
        override fun onBack(closeAll: Boolean) {
            when (closeAll) {
                true -> close(true)
                false -> {
                    activity?.setTitle(pageTitle())
                    setHomeCurrentFragmentTag(BarcodeScanFragment::class.java.name)
                    requireView().findViewById<FrameLayout>(R.id.child_fragment_view_container).visibility = View.GONE
                }
            }
        }
    }
    /**
     * Set in surfaceCreated and read both there and in the permission callback. That callback
     * skips the camera if the surface was never set.
     */
    var previewSurface: Surface? = null
    /**
     * Screen width by layoutBarcodeScan height, recomputed on each layout change of that view. It
     * is lateinit, so reading it before the first layout pass throws, and the catch blocks below
     * turn that into a toast and close.
     */
    lateinit var previewSize: Rect
    /**
     * Size of the barcodeScanSize view, the area handed to the decoder.
     */
    lateinit var decodeSize: Rect
    /**
     * Handles the answer to the camera permission request launched from surfaceCreated. A grant
     * runs the same camera start as the granted path there; a denial closes the fragment.
     */
    val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            when (isGranted) {
                true -> requireActivity().runOnUiThread {
                    previewSurface?.let { surface ->
                        try {
                            CameraManger.openCamera(surface, previewSize) {
                                // Example: with a previewSize of 1080 by 1440, x is 360, and
                                // margins of -180 on each side let the layout reach 180 px past
                                // both screen edges. If the height is smaller than the width, x is
                                // negative and the layout narrows instead.
                                val x = previewSize.height() - previewSize.width()
                                val params = requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).layoutParams as MarginLayoutParams
                                params.setMargins(-x / 2, 0, -x / 2, 0)
                                requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).layoutParams = params
                                // The decode callback posts to the UI thread before touching
                                // views. The null view check drops results that arrive after the
                                // view is gone.
                                CameraManger.openPreviewAndDecode(decodeSize) {
                                    activity?.runOnUiThread {
                                        val root = view ?: return@runOnUiThread
                                        root.findViewById<TextView>(R.id.barcode_scanner_result)?.text = it
                                        presenter.scan(it)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure here, including an unset lateinit size, shows the
                            // access-failed toast and closes the screen.
                            e.printStackTrace()
                            ToastUtil.show(requireContext(), R.string.barcode_scan_camera_access_failed)
                            close(false)
                        }
                    }
                }
                false -> close(false)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isHide = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scan results come back through success and failed only once this is set. onDestroy
        // detaches the presenter again.
        presenter.view = this
        requireView().findViewById<SurfaceView>(R.id.barcodeScanSurfaceView)?.holder?.apply {
            addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // The surface is read here because the camera can only draw into it after it
                    // has been created.
                    previewSurface =
                        requireView().findViewById<SurfaceView>(R.id.barcodeScanSurfaceView).holder?.surface
                    // With the permission already granted, the camera starts at once. Otherwise
                    // the launcher asks for it and its callback continues.
                    val permission = requireActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        requireActivity().runOnUiThread {
                            previewSurface?.let { surface ->
                                try {
                                    CameraManger.openCamera(surface, previewSize) {
                                        val x = previewSize.height() - previewSize.width()
                                        val params = requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).layoutParams as MarginLayoutParams
                                        params.setMargins(-x / 2, 0, -x / 2, 0)
                                        requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).layoutParams = params
                                        CameraManger.openPreviewAndDecode(decodeSize) {
                                            activity?.runOnUiThread {
                                                val root = view ?: return@runOnUiThread
                                                root.findViewById<TextView>(R.id.barcode_scanner_result)?.text = it
                                                presenter.scan(it)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.show(requireContext(), R.string.barcode_scan_camera_access_failed)
                                    close(false)
                                }
                            }
                        }
                    } else {
                        // Used only when launching the permission request throws.
                        fun cancel() {
                            ToastUtil.show(requireContext(), R.string.barcode_scan_camera_access_failed)
                            close(false)
                        }
                        try {
                            requestPermissionsLauncher.launch(Manifest.permission.CAMERA)
                        } catch (e: Exception) {
                            cancel()
                        }
                    }
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // Undoes the negative margins set when the camera opened, so the layout
                    // returns to screen width once the surface is gone.
                    val params = requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).layoutParams as MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).layoutParams = params
                }
            })
        }
        requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            previewSize = Rect(0, 0, resources.displayMetrics.widthPixels, requireView().findViewById<ConstraintLayout>(R.id.layoutBarcodeScan).height)
        }
        requireView().findViewById<View>(R.id.barcodeScanSize)?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            decodeSize = Rect(0, 0, requireView().findViewById<View>(R.id.barcodeScanSize).width, requireView().findViewById<View>(R.id.barcodeScanSize).height)
        }

        // Event
        requireView().findViewById<Button>(R.id.barcode_scanner_check).setOnClickListener {
            // Records the tap for tracking, shows the child container and passes the Master under
            // "EXTRA_ITEM" to the register screen.
            item?.let { master ->
                TrackingManager.trackingAction(TrackingEvent.ProductConfirmationButton(master.productId.toString(), master.formName ?:""))
                requireView().findViewById<FrameLayout>(R.id.child_fragment_view_container).visibility = View.VISIBLE
                val args = Bundle()
                args.putParcelable("EXTRA_ITEM", master)
                val fragment = ProductRegisterFragment().also { it.arguments = args }
                fragment.previousScreenCallback = childFragmentListener
                addFragment(R.id.child_fragment_view_container, fragment, ProductRegisterFragment::class.java.name)
            }

        }
        // The provider is only active while the view lifecycle is RESUMED, and it is removed with
        // the view lifecycle.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Get Config data
        alertLink = ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_ALERT_LINK")
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenC03)
        isScreenHide = false
    }

    override fun onStop() {
        super.onStop()
        isScreenHide = true
    }

    override fun onDestroy() {
        // The presenter is detached first so no late result calls back into this fragment. Then
        // the camera is closed, both threads are quit and every CameraManger field is nulled so
        // the next open starts fresh. Any Throwable is swallowed so super.onDestroy still runs.
        presenter.detach()
        try {
            CameraManger.camera?.close()
            CameraManger.cameraThread?.quitSafely()
            CameraManger.imageReaderThread?.quitSafely()
            CameraManger.cameraManager = null
            CameraManger.cameraThread = null
            CameraManger.cameraHandler = null
            CameraManger.camera = null
            CameraManger.cameraSession = null
            CameraManger.cameraId = null
            CameraManger.previewSurface = null
            CameraManger.imageReader = null
            CameraManger.imageReaderThread = null
            CameraManger.imageReaderHandler = null
        } catch (e: Throwable) {

        }
        super.onDestroy()
    }

    override fun success(master: Master) {
        item = master
        // Enabling the button lets the user confirm the product stored in item.
        requireView().findViewById<Button>(R.id.barcode_scanner_check)?.isEnabled = true
    }

    override fun failed() {
        // A failure reported while the screen is stopped is dropped silently.
        if (isScreenHide) {
            return
        }

        // The host activity must be a BaseActivity for this cast to succeed. The positive button
        // opens alertLink's url in CommonWebViewActivity. The negative button sets
        // CameraManger.isDecode to true.
        activity?.let { currentActivity ->
            (activity as BaseActivity<*>).showCommonDialog(
                parentFragmentManager, currentActivity,
                getString(R.string.barcode_alert_help_title),
                getString(R.string.barcode_alert_help_message),
                getString(R.string.barcode_alert_help_btn_title),
                getString(R.string.close)
                , {
                    // For OK click
                    alertLink?.url?.let {
                        // An empty url leaves the positive button with no effect beyond closing
                        // the dialog.
                        if (it.isNotEmpty()) {
                            val intent = Intent(requireContext(), CommonWebViewActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("EXTRA_URL", it)
                            startActivity(intent)
                        }
                    }
                }
                , { CameraManger.isDecode = true }) // For Negative click
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps isHide in step, so the menu is neither built nor handled while this fragment is
        // hidden.
        isHide = hidden
    }

    /**
     * Both methods apply the same three checks. This fragment must be the first in its parent
     * manager, no child fragment (such as the register screen) may be present, and the fragment
     * must not be hidden. If any check fails, the menu is left to others.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // if in childFragment
            if (parentFragmentManager.fragments.isEmpty() || parentFragmentManager.fragments[0] !is BarcodeScanFragment) {
                return
            }
            if (childFragmentManager.fragments.isNotEmpty()) {
                return
            }
            if (isHide) {
                return
            }
            // Clears entries that other providers added, so only this screen's menu shows.
            menu.clear()
            menuInflater.inflate(R.menu.menu_fragment_register, menu)
        }

        override fun onMenuItemSelected(item: MenuItem): Boolean {
            // if in childFragment
            if (parentFragmentManager.fragments.isEmpty() || parentFragmentManager.fragments[0] !is BarcodeScanFragment) {
                return false
            }

            if (childFragmentManager.fragments.isNotEmpty()) {
                return false
            }
            if (isHide) {
                return false
            }
            when (item.itemId) {
                android.R.id.home -> {
                    // The home button closes the scanner without closing its parents.
                    close(false)
                }
            }
            // Once the checks pass, every item counts as handled, including items other than home.
            return true
        }
    }

}
