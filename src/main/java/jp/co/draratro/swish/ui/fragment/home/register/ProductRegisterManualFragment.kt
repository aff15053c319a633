/*
 * Runs the manual product registration screen, which offers two ways to register: reading a
 * barcode image or searching by form name. The barcode path goes like this: an image is picked
 * from the album or taken with the camera, encoded to Base64 and handed to the presenter. The
 * contract callbacks onOCRResult and onMaster then carry the flow to a confirmation dialog, which
 * launches ProductRegisterActivity. The search path adds ProductSearchFragment into a child
 * container, and childFragmentListener undoes that on back. The presenter is attached in
 * onViewCreated and detached in onDestroyView, so the presenter callbacks assume a live view
 * binding.
 */
package jp.co.draratro.swish.ui.fragment.home.register

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.databinding.FragmentProductRegisterManualBinding
import jp.co.draratro.swish.databinding.LayoutGetFromBarcodeDialogBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.OCRProductBarcodeResponse
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.ProductRegisterActivity
import jp.co.draratro.swish.ui.contract.ProductRegisterManualContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ProductRegisterManualPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import jp.co.draratro.swish.util.ImageUtil
import jp.co.draratro.swish.util.ToastUtil

import org.koin.android.ext.android.inject

/**
 * Implements the contract View so the presenter can report progress, the OCR result and the master
 * lookup back to this screen.
 */
class ProductRegisterManualFragment :
    BaseFragment<FragmentProductRegisterManualBinding>(true), ProductRegisterManualContract.View {
    private val presenter: ProductRegisterManualPresenter by inject()
    /**
     * Kept so the dialog's own buttons can dismiss it; the dismiss listener resets it to null, so
     * a non-null value means a dialog is currently shown.
     */
    private var readFromBarcodeDialog: CommonDialog<*>? = null
    /**
     * Starts true, becomes false in onCreate and then follows onHiddenChanged; both MenuProvider
     * methods check it so a hidden instance never takes over the action bar.
     */
    private var isScreenHide = true
    /**
     * The master found for the last OCR POS number, or null when none was found; the confirmation
     * button passes it to ProductRegisterActivity.
     */
    private var item: Master? = null
    /**
     * The last OCR response, kept so the confirmation dialog can show and forward its serial
     * number and product code.
     */
    private var ocrResult: OCRProductBarcodeResponse? = null
    /**
     * Absolute path of the temp file the camera writes into; it is set by createImageFile and read
     * back when the capture result arrives.
     */
    private var currentPhotoPath = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_register_manual
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isScreenHide = false
    }

    override fun onDestroyView() {
        // Detaching before super means no presenter callback reaches a binding that is being torn
        // down.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isScreenHide = hidden
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val productRegisterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                // The typed getParcelableExtra overload exists only from API 33; older devices use
                // the deprecated untyped call plus a safe cast, so a wrong type yields null.
                val product: Product? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("EXTRA_PRODUCT", Product::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<android.os.Parcelable>("EXTRA_PRODUCT") as? Product
                    }
                if (product != null) {
                    // Only a non-null product is broadcast; this screen closes after the event is
                    // posted, and a cancelled or empty result leaves it open.
                    EventCenter.postEvent(product, "#bototm_tab_prod")
                    close(true)
                }
            }

        }
    }

    /**
     * Handed to ProductSearchFragment. onBack(true) closes this whole screen; onBack(false)
     * restores this screen's title and home tag and hides the child container, so this fragment is
     * visible again.
     */
    private val childFragmentListener = object : BaseFragment.Listener {
        override fun onBack(isClose: Boolean) {
            if (isClose) {
                close()
            } else {
                activity?.let {
                    it.title = pageTitle()
                }
                setHomeCurrentFragmentTag(TAG)
                binding.childFragmentViewContainer.visibility = View.GONE
            }
        }
    }

    private val menuProvider: MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The back menu replaces the current one only when the parent manager's first fragment
            // is this class, no child fragment is present and the screen is not hidden. While
            // ProductSearchFragment sits in the child manager, it is left alone.
            if (parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0]
                    ?.let { it is ProductRegisterManualFragment } == true
                && childFragmentManager.fragments.isEmpty() && !isScreenHide
            ) {
                menu.clear()
                menuInflater.inflate(R.menu.menu_back, menu)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0]
                    ?.let { it is ProductRegisterManualFragment } == true
                && childFragmentManager.fragments.isEmpty() && !isScreenHide
            ) {
                // Under the same conditions every item is reported as handled, but only the home
                // item closes the screen, and only when isChildFragmentHidden holds.
                if (menuItem.itemId == android.R.id.home && isChildFragmentHidden) {
                    close(false)
                }
                return true
            }
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)

        // The announcement description and remark come from the warranty service config stored in
        // shared preferences, not from string resources.
        val dedicateCounter = ConfigHelper.getWarrantyPeriodManagementService(BaseApp.instance.presenter.sharedPref).supportDedicateCounterProduct.productRegisterAnnounce

        binding.tvProductRegisterManualTopDesc.text = dedicateCounter.description
        binding.tvProductRegisterManualTopRemark.text = dedicateCounter.remark

        val aboutPolicy = getString(R.string.product_register_manual_sub_desc_link)
        // The last character carries the link icon
        val spanText = SpannableString("${getString(R.string.product_register_manual_sub_desc_prefix)}$aboutPolicy  ")
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_common_link_primary)
            ?.let {
                with(it) {
                    setBounds(
                        0,
                        0,
                        intrinsicWidth,
                        intrinsicHeight
                    )
                }
                // If the drawable cannot be loaded, the last space stays plain and the link is
                // still applied.
                spanText.setSpan(
                    ImageSpan(it, ImageSpan.ALIGN_BOTTOM),
                    spanText.length - 1,
                    spanText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                // The URL is read at tap time, so the latest stored config is used; the cast fails
                // if the stored value is not a String.
                val linkUrl = BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_PURCHASE_TERM_URL") as String
                CustomTabUtil.launchCustomTab(
                    requireContext(), linkUrl
                )
            }

            // super is not called, so only the color is applied and the default link underline is
            // not drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.semantic_major)
            }
        }, spanText.length - aboutPolicy.length - 2, spanText.length - 2, 18)

        binding.tvProductRegisterManualSubDesc.text = spanText
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        binding.tvProductRegisterManualSubDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.productRegisterManualBarcodeButton.setOnClickListener(clickListener)
        binding.productRegisterManualSearchButton.setOnClickListener(clickListener)

        // Tied to the view lifecycle and the RESUMED state, so the menu is added only while
        // resumed and removed with the view.
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun pageTitle(): String {
        return getString(R.string.product_register_manual_title)
    }

    override fun onResume() {
        super.onResume()
        showBackMenu(true)
        TrackingManager.trackingScreen(TrackingEvent.ScreenC02)
    }

    override fun progressUpdate(inProgress: Boolean) {
        binding.progressWrapper.progressUpdate(inProgress)
        // Both buttons stop taking taps while a request runs, so a second upload or search cannot
        // start on top of it.
        binding.productRegisterManualBarcodeButton.isClickable = !inProgress
        binding.productRegisterManualSearchButton.isClickable = !inProgress
    }

    override fun onMaster(master: Master?) {
        // A late lookup result arriving after detach is dropped instead of opening a dialog.
        if (isDetached) return
        this.item = master
        showReadBarcodeFromImageDialog(master != null)
    }

    override fun onOCRResult(response: OCRProductBarcodeResponse?) {
        this.ocrResult = response
        // isNullOrEmpty covers both a null response and an empty POS number, so the !! is reached
        // only with a non-empty number. Otherwise item is cleared and the dialog offers
        // registration by form name.
        if (!response?.ocrPosNo.isNullOrEmpty()) {
            presenter.getMasterByPosNo(this.ocrResult!!.ocrPosNo)
        } else {
            this.item = null
            showReadBarcodeFromImageDialog(false)
        }
    }

    /**
     * With true, the dialog shows a confirmation of the looked-up form name and, when present, the
     * OCR serial number; with false, it shows a message and a register button that opens the
     * search screen.
     */
    private fun showReadBarcodeFromImageDialog(isReadFormName: Boolean) {
        val binding =
            LayoutGetFromBarcodeDialogBinding.inflate(layoutInflater)
        with(binding) {

            val linLayoutInfo = llInfo
            val title = tvTitle
            val btn = btn

            if (isReadFormName) {
                val formName = item?.formName
                val serialNo = ocrResult?.ocrSerialNo

                title.text = getString(R.string.common_title_confirmation)
                linLayoutInfo.visibility = View.VISIBLE
                val formName2 = getString(R.string.product_register_manual_form_name, formName)
                tvFormName.text = formName2

                val serialNo2 = tvSerialNumber
                // An empty or missing serial hides its row entirely instead of showing an empty
                // label.
                if (serialNo.isNullOrEmpty()) {
                    serialNo2.visibility = View.GONE
                } else {
                    serialNo2.text =
                        getString(R.string.product_register_manual_serial_number, serialNo)
                    serialNo2.visibility = View.VISIBLE
                }

                btn.text = getString(R.string.common_ok)
            } else {
                title.text = getString(R.string.product_register_manual_message)
                linLayoutInfo.visibility = View.GONE
                btn.text = getString(R.string.product_register_manual_register)
            }

            // In confirmation mode, a null item makes the tap do nothing but dismiss. Either way
            // the dialog is dismissed after the action starts.
            btn.setOnClickListener {
                if (isReadFormName) {
                    item?.run {
                        TrackingManager.trackingAction(
                            TrackingEvent.ProductConfirmationButton(
                                this.productId.toString(),
                                this.formName.orEmpty()
                            )
                        )
                        val intent = Intent(requireContext(), ProductRegisterActivity::class.java)
                            .putExtra("EXTRA_ITEM", this)
                            .putExtra("EXTRA_SERIAL_NO", ocrResult?.ocrSerialNo)
                            .putExtra("EXTRA_PRODUCT_CODE", ocrResult?.ocrProductCode)
                        productRegisterLauncher.launch(intent)
                    }
                } else {
                    manualRegister()
                }
                readFromBarcodeDialog?.dismiss()
            }

            // Lets the user retry with another image; dismissing first clears the reference before
            // the picker opens.
            tvBack.setOnClickListener {
                readFromBarcodeDialog?.dismiss()
                showPickImageDialog()
            }

            val dialog = CommonDialog<Any>().apply {
                customView = binding.root
                setOnDismissListener {
                    readFromBarcodeDialog = null
                }

                // Back presses and outside taps cannot close it, so the user must pick either the
                // main button or tvBack.
                isCancelable = false
                isCancelOutside = false

            }
            readFromBarcodeDialog = dialog
            dialog.show(childFragmentManager)

        }
    }

    /**
     * Shared by both screen buttons and dispatched by view id; other ids are ignored.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.product_register_manual_barcode_button -> {
                TrackingManager.trackingAction(
                    TrackingEvent.BarcodeScanningButton
                )
                showPickImageDialog()
            }
            R.id.product_register_manual_search_button -> {
                TrackingManager.trackingAction(
                    TrackingEvent.RegisterByFormNameButton
                )

                manualRegister()
            }
            else -> {
            }
        }
    }

    private fun showPickImageDialog() {
        // Cleared on each new pick so a capture result can never reuse the file from an earlier
        // attempt.
        currentPhotoPath = ""
        val activity = requireActivity() as BaseActivity<*>
        activity.showCustomDialog(
            childFragmentManager, activity,
            R.layout.layout_pick_image_dialog, callback = object : BaseActivity.OnDialogButtonClickCallback {
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.tv_pick_from_album -> {
                            imagePickIntent.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                        }
                        R.id.tv_pick_from_camera -> {
                            // Without camera permission it is requested first and the grant
                            // callback opens the camera; if the request throws, only a toast is
                            // shown.
                            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                try {
                                    requestPermissionsLauncher.launch(Manifest.permission.CAMERA)
                                } catch (e: Exception) {
                                    context?.apply { ToastUtil.show(this, R.string.camera_permission_required) }
                                }
                            } else {
                                openCamera()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The picked content's MIME type must start with "image/"; anything else leads to a dialog
     * asking for an image, and nothing is uploaded.
     */
    private val imagePickIntent = // image picker
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri ->
                    if (activity?.contentResolver?.getType(uri)?.startsWith("image/") == true) {
                        uploadBarcodeImage(uri)
                    } else {
                        (activity as? BaseActivity<*>)?.apply {
                            this.showCommonDialog(
                                this@ProductRegisterManualFragment.childFragmentManager,
                                this,
                                messageStr = this.getString(R.string.common_choose_image_message),
                                mPositiveButton = this.getString(
                                    R.string.common_choose_image_ok
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * The camera returns no data URI when EXTRA_OUTPUT is set, so the result is read from
     * currentPhotoPath. The authority must match the one used in openCamera.
     */
    private val imageCaptureIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = FileProvider.getUriForFile(
                    requireActivity(),
                    "jp.co.draratro.swish.fileprovider",
                    File(currentPhotoPath)
                )
                uploadBarcodeImage(uri)
            }
        }

    /**
     * Does nothing when no activity is attached or no app handles ACTION_IMAGE_CAPTURE. An
     * IOException while creating the file also ends it without launching.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        activity?.let { context ->
            if (intent.resolveActivity(context.packageManager) != null) {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also { file ->
                    val photoURI: Uri = FileProvider.getUriForFile(context, "jp.co.draratro.swish.fileprovider", file)

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    imageCaptureIntent.launch(intent)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // When activity is null, storageDir is null, and createTempFile then falls back to the
        // default temporary directory.
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        ).apply {
            // Stored here so the capture result callback knows which file the camera filled.
            currentPhotoPath = absolutePath
        }
    }

    private val requestPermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            when {
                isGranted -> {
                    openCamera()
                }
                // On denial, a dialog offers the app's system settings page, where the permission
                // can be granted by hand; the exit button only dismisses it.
                !isGranted -> {
                    (activity as? BaseActivity<*>)?.let { activity ->
                        activity.showCommonDialog(
                            this.childFragmentManager,
                            activity,
                            titleString = activity.getString(R.string.common_error_permission_title),
                            messageStr = activity.getString(R.string.permission_error_message),
                            negativeBtnString = activity.getString(R.string.common_exit),
                            mPositiveButton = activity.getString(R.string.common_user_settings),
                            onPositiveClick = {
                                //  Go to application setting
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activity.packageName)
                                ).apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    // NEW_TASK opens the settings page in its own task.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                startActivity(intent)
                            },
                            onNegativeClick = { dialog ->
                                dialog?.dismiss()
                            }
                        )
                    }
                }
            }
        }

    @SuppressLint("CheckResult")
    private fun uploadBarcodeImage(uri: Uri?) {
        // A null URI is ignored. Otherwise the whole image is read and encoded to Base64 on the
        // calling thread before the presenter uploads it.
        uri?.let {
            Log.d("TEST#ImageFile", "$it")
            val contentResolver = requireActivity().contentResolver
            val imageBase64 = ImageUtil.convertToBase64(it, contentResolver)
            presenter.uploadProductBarcodeImage(imageBase64)
        }
    }

    /**
     * Shows the child container and adds the search fragment, wiring childFragmentListener so its
     * back handling can hide the container again.
     */
    private fun manualRegister() {
        binding.childFragmentViewContainer.visibility = View.VISIBLE
        addFragment(
            R.id.child_fragment_view_container,
            ProductSearchFragment().apply {
                arguments = Bundle()
                previousScreenCallback = childFragmentListener
            },
            "jp.co.draratro.swish.ui.fragment.home.register.ProductSearchFragment"
        )
    }

    companion object {
        /**
         * Passed to setHomeCurrentFragmentTag when control returns from the search fragment.
         */
        const val TAG = "jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterManualFragment"
    }
}
