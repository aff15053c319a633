/*
 * Shows and edits the purchase record of one owned product: serial number, shop, purchase date and
 * three photo slots (warranty, receipt, box barcode). onCreate reads the ids from saved state or
 * the intent and asks the presenter for details. loadData then fills the form, marks each slot as
 * registered or verified, and picks review or edit mode from the status. Tapping a slot records it
 * in the current* fields, which the dialog buttons, updateImageInformation and deleteSuccess read
 * later, so a slot must be chosen before any photo action. updateImageInformation shrinks an image
 * to at most 4096 KiB of JPEG and sends it as Base64, callUpdateApi sends the text fields with a
 * status code, and saved state keeps the ids, the chosen slot and the camera file path.
 */
package jp.co.draratro.swish.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.ImagePurchaseInformation
import jp.co.draratro.swish.model.PurchaseImageInformationType
import jp.co.draratro.swish.model.PurchaseInformation
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.picasso.PicassoProvider
import jp.co.draratro.swish.ui.contract.PurchaseInformationRegisterContract
import jp.co.draratro.swish.ui.presenter.PurchaseInformationRegisterPresenter
import jp.co.draratro.swish.util.DateUtil
import jp.co.draratro.swish.util.Utility
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject

class PurchasedInformationRegisterActivity :
    BaseActivity<androidx.databinding.ViewDataBinding>(false),
    PurchaseInformationRegisterContract.View {

    // The layout's views, looked up by id.
    private val toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
    /**
     * Each getter calls findViewById on every read instead of caching the view, so these work only
     * after the content view has been set.
     */
    private val form_name get() = findViewById<TextView>(R.id.form_name)
    private val pop_status get() = findViewById<TextView>(R.id.pop_status)
    private val customer_note get() = findViewById<TextView>(R.id.customer_note)
    private val tv_review get() = findViewById<TextView>(R.id.tv_review)
    private val caution_image get() = findViewById<ImageView>(R.id.caution_image)
    private val edit_text_serial_number get() = findViewById<android.widget.EditText>(R.id.edit_text_serial_number)
    private val serial_number_help_url get() = findViewById<TextView>(R.id.serial_number_help_url)
    private val edit_text_purchase_store get() = findViewById<android.widget.EditText>(R.id.edit_text_purchase_store)
    private val edit_text_purchase_date get() = findViewById<android.widget.EditText>(R.id.edit_text_purchase_date)
    private val warranty_requited get() = findViewById<TextView>(R.id.warranty_requited)
    private val warranty_verified get() = findViewById<TextView>(R.id.warranty_verified)
    private val warranty_image_picker get() = findViewById<TextView>(R.id.warranty_image_picker)
    private val warranty_image_container get() = findViewById<FrameLayout>(R.id.warranty_image_container)
    private val warranty_image_holder get() = findViewById<ImageView>(R.id.warranty_image_holder)
    private val warranty_edit_picker get() = findViewById<TextView>(R.id.warranty_edit_picker)
    private val receipt_require get() = findViewById<TextView>(R.id.receipt_require)
    private val receipt_verified get() = findViewById<TextView>(R.id.receipt_verified)
    private val purchase_receipt_image_picker get() = findViewById<TextView>(R.id.purchase_receipt_image_picker)
    private val purchase_receipt_image_container get() = findViewById<FrameLayout>(R.id.purchase_receipt_image_container)
    private val purchase_receipt_image_holder get() = findViewById<ImageView>(R.id.purchase_receipt_image_holder)
    private val purchase_receipt_edit_picker get() = findViewById<TextView>(R.id.purchase_receipt_edit_picker)
    private val box_verified get() = findViewById<TextView>(R.id.box_verified)
    private val box_barcode_image_picker get() = findViewById<TextView>(R.id.box_barcode_image_picker)
    private val box_barcode_image_container get() = findViewById<FrameLayout>(R.id.box_barcode_image_container)
    private val box_barcode_image_holder get() = findViewById<ImageView>(R.id.box_barcode_image_holder)
    private val box_barcode_edit_picker get() = findViewById<TextView>(R.id.box_barcode_edit_picker)
    private val btn_edit get() = findViewById<android.widget.Button>(R.id.btn_edit)
    private val btn_save get() = findViewById<android.widget.Button>(R.id.btn_save)
    private val btn_purchase_next get() = findViewById<android.widget.Button>(R.id.btn_purchase_next)
    private val progress_layout get() = findViewById<FrameLayout>(R.id.progress_layout)
    private val progress_image get() = findViewById<ImageView>(R.id.progress_image)

    /**
     * popID and ownProductID are lateinit and are set in onCreate from saved state or the intent;
     * reading them before that throws.
     */
    private lateinit var popID: String
    private lateinit var ownProductID: String
    /**
     * True while the inputs are locked; it changes only through setReviewMode and is read by
     * onOptionsItemSelected to decide whether closing needs a confirmation.
     */
    internal var isReviewMode: Boolean = false
    private lateinit var productName: String
    /**
     * The current* fields describe the slot the user last tapped. setCurrentPickers and
     * onRestoreInstanceState fill them, and the dialog actions, updateImageInformation and
     * handleDeleteSuccess read them, so reading the lateinit ones before any tap throws.
     */
    internal lateinit var currentImagePicker: TextView
    internal lateinit var currentImageContainer: FrameLayout
    /**
     * Absolute path of the temp file handed to the camera; it is empty until createImageFile runs
     * and is kept in saved state.
     */
    internal var currentPhotoPath = ""
    private lateinit var currentImageHolder: ImageView

    /**
     * Per-slot state: NONE when there is no server image, REGISTERED once loadData sees an image
     * URL, and VERIFIED once it also sees a non-blank confirmed_at. deleteSuccess puts a slot back
     * to NONE.
     */
    private var isWarrantyImageVerified: PurchaseImageInformationType =
        PurchaseImageInformationType.NONE
    private var isReceiptImageVerified: PurchaseImageInformationType =
        PurchaseImageInformationType.NONE
    private var isBoxImageVerified: PurchaseImageInformationType =
        PurchaseImageInformationType.NONE
    /**
     * Holds the tapped slot's enum value as it was at tap time, so a later change to that slot's
     * is*Verified field is not seen here until the slot is tapped again.
     */
    private lateinit var currentVerifiedField: PurchaseImageInformationType
    /**
     * Slot code used by the delete request: 1 warranty, 2 receipt, 3 box barcode. These are the
     * same codes that updateImageInformation puts in image_type and that deleteSuccess receives.
     */
    private var imageType: Int = 0

    /**
     * Koin's inject() resolves the presenter lazily, on its first use in onCreate.
     */
    private val presenter: PurchaseInformationRegisterPresenter by inject()

    /**
     * The first three keys serve both as intent extra names and as saved-state keys; the last two
     * are used only for saved state.
     */
    companion object {
        private const val EXTRA_OWN_PRODUCT_ID = "EXTRA_OWN_PRODUCT_ID"
        private const val EXTRA_POP_ID = "EXTRA_POP_ID"
        private const val EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME"
        private const val CURRENT_PICKER_IMAGE_ID = "CURRENT_PICKER_IMAGE_ID"
        private const val CURRENT_PHOTO_PATH = "CURRENT_PHOTO_PATH"
    }

    override fun getLayoutId(): Int = R.layout.activity_purchased_information_register

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        // The presenter is attached before getDetail so that it has a view to report to; onDestroy
        // detaches it.
        presenter.attach(this)
        // apply returns the non-null bundle, so the run block executes only on a fresh start. The
        // string templates turn an absent value into the text "null" rather than a Kotlin null.
        savedInstanceState?.apply {
            ownProductID = "${getString(EXTRA_OWN_PRODUCT_ID)}"
            popID = "${getString(EXTRA_POP_ID)}"
            productName = "${getString(EXTRA_PRODUCT_NAME)}"
        } ?: run {
            // Without EXTRA_OWN_PRODUCT_ID none of the three fields is set, so the intent must
            // carry it for the getDetail call below to read popID.
            if (intent.hasExtra(EXTRA_OWN_PRODUCT_ID)) {
                ownProductID = "${intent.getStringExtra(EXTRA_OWN_PRODUCT_ID)}"
                popID = "${intent.getStringExtra(EXTRA_POP_ID)}"
                productName = "${intent.getStringExtra(EXTRA_PRODUCT_NAME)}"
            }
        }
        with(presenter) {
            // The answer comes back through loadData, which fills the form and chooses the mode.
            getDetail(popID)
        }
        form_name.text = productName
        // The URL comes from stored config; DISABLE_ANIMATION makes Glide decode only the first
        // frame of a GIF.
        val cautionImageUrl = ConfigHelper.getCautionImageUrl(BaseApp.getInstance().preference)
        Glide.with(this).load(cautionImageUrl)
            .fitCenter()
            .set(GifOptions.DISABLE_ANIMATION, true)
            .into(caution_image)

        // picker date
        // monthOfYear is zero-based, so index 2 is shown as 3. callUpdateApi reads this
        // text back with the pattern yyyy年M月d日.
        val listener = PurchaseDateSetListener(this)

        // The dialog is built once, starts on the device's current date and is shared by the click
        // listener below.
        val myCalendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this@PurchasedInformationRegisterActivity,
            listener,
            myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )

        edit_text_purchase_date.setOnClickListener(ShowDatePickerClickListener(datePickerDialog))

        // The next button saves a draft (1) outside review mode; the save button checks the
        // required fields, then asks for review, and sends 2 from review mode.
        btn_purchase_next.setOnClickListener(PurchaseNextClickListener(this))

        btn_save.setOnClickListener(PurchaseSaveClickListener(this, 0))

        btn_edit.setOnClickListener(PurchaseEditClickListener(this))

        serial_number_help_url.setOnClickListener(SerialHelpClickListener(this, 0))
    }

    /**
     * These launchers are registered in property initializers, which run during construction; the
     * Activity Result API requires registration before the activity is started.
     */
    private val imagePickIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GalleryPickResultCallback(this))

    private val imageCaptureIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraCaptureResultCallback(this))

    /**
     * Requests the CAMERA permission; its callback receives whether the permission was granted.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CameraPermissionResultCallback(this)
    )

    /**
     * Maps either button of a slot (the empty-slot picker or its edit button) to that slot's
     * views, state and code. An id outside the three groups leaves the previous selection in
     * place. onRestoreInstanceState repeats this mapping, so both must change together.
     */
    private fun setCurrentPickers(view: View) {
        when (view.id) {
            R.id.warranty_image_picker,
            R.id.warranty_edit_picker -> {
                currentImagePicker = warranty_image_picker
                currentImageContainer = warranty_image_container
                currentImageHolder = warranty_image_holder
                currentVerifiedField = isWarrantyImageVerified
                imageType = 1
            }
            R.id.purchase_receipt_image_picker,
            R.id.purchase_receipt_edit_picker -> {
                currentImagePicker = purchase_receipt_image_picker
                currentImageContainer = purchase_receipt_image_container
                currentImageHolder = purchase_receipt_image_holder
                currentVerifiedField = isReceiptImageVerified
                imageType = 2
            }
            R.id.box_barcode_image_picker,
            R.id.box_barcode_edit_picker -> {
                currentImagePicker = box_barcode_image_picker
                currentImageContainer = box_barcode_image_container
                currentImageHolder = box_barcode_image_holder
                currentVerifiedField = isBoxImageVerified
                imageType = 3
            }
        }
    }

    /**
     * Chooses the slot from the tapped view, opens the pick dialog, then wires its photo buttons.
     * The wiring must come after the show call because it reads the dialog's custom view.
     */
    fun imagePickerOnClick(view: View) {
        setCurrentPickers(view)
        showCustomDialog(
            supportFragmentManager, this,
            R.layout.dialog_pick_purchase_related_image,
            null,
            onDialogButtonClickCallback
        )
        wirePhotoButtons()
    }

    /**
     * showCustomDialog wires only its own button ids, so the photo buttons of the two dialogs are
     * passed to onDialogButtonClickCallback here; each closes the dialog like the others.
     */
    private fun wirePhotoButtons() {
        val dialogView = commonDialog?.customView ?: return
        listOf(R.id.button_pick_from_gallery, R.id.button_take_photo, R.id.button_delete_photo).forEach { id ->
            dialogView.findViewById<View>(id)?.setOnClickListener {
                onDialogButtonClickCallback.onClick(it)
                commonDialog?.dismiss()
                commonDialog = null
            }
        }
    }

    /**
     * Opens a zoom dialog that shows the tapped image's current drawable. The isFinishing and
     * commonDialog checks keep it from opening on a closing activity or on top of another dialog.
     */
    fun viewImage(view: View) {
        val imageView = view as ImageView
        val drawable = imageView.drawable
        if (!isFinishing && commonDialog == null) {
            val layoutInflater = LayoutInflater.from(this)
            val customView = layoutInflater.inflate(R.layout.dialog_view_image, null, false)

            val dialog = CommonDialog<Any>()

            dialog.customView = customView
            dialog.isTransparentBackground = true
            // Clearing commonDialog on every dismissal, including back or an outside tap, lets the
            // next tap open a dialog again.
            dialog.setOnDismissListener { commonDialog = null }
            dialog.isCancelable(true)
            dialog.isCancelOutside = true
            commonDialog = dialog
            dialog.show(supportFragmentManager)

            // The views are looked up on the inflated layout that was given to the dialog, so
            // setting the drawable after show still reaches the displayed view.
            val imageViewZoom = customView.findViewById<ImageView?>(R.id.zoom_image_view)
            imageViewZoom?.setImageDrawable(drawable)
            val btnClose = customView.findViewById<View>(R.id.close_zoom)
            btnClose?.setOnClickListener {
                commonDialog?.dismiss()
                commonDialog = null
            }
        }
    }

    /**
     * Same flow as imagePickerOnClick, with the edit dialog layout.
     */
    fun editImage(view: View) {
        setCurrentPickers(view)
        showCustomDialog(
            supportFragmentManager, this,
            R.layout.dialog_edit_purchase_related_image,
            null,
            onDialogButtonClickCallback
        )
        wirePhotoButtons()
    }

    @SuppressLint("InlinedApi")
    private val onDialogButtonClickCallback =
        object : OnDialogButtonClickCallback {
            // Every branch acts on the slot that setCurrentPickers chose before the dialog was
            // shown.
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.button_pick_from_gallery -> {
                        // ACTION_PICK on the external images collection lets the user choose an
                        // existing photo; the result goes to imagePickIntent's callback.
                        imagePickIntent.launch(
                            Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                        )
                    }
                    R.id.button_take_photo -> {
                        // If the permission is already granted the camera opens at once; otherwise
                        // the permission launcher runs and its callback decides what comes next.
                        if (checkSelfPermission(Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            openCamera()
                        } else {
                            // Falls back to the app settings when the permission request can't be launched
                            val onLaunchFailed = {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                )
                            }
                            try {
                                // launch throws if the request cannot be started; the catch then
                                // sends the user to this app's system settings page.
                                requestPermissionsLauncher.launch(Manifest.permission.CAMERA)
                            } catch (e: Exception) {
                                onLaunchFailed()
                            }
                        }
                    }
                    R.id.button_delete_photo -> {
                        // Only a REGISTERED snapshot asks the server to delete, and in that case
                        // the views change later in deleteSuccess. NONE and VERIFIED only show the
                        // empty picker again, locally.
                        when (currentVerifiedField) {
                            PurchaseImageInformationType.REGISTERED -> {
                                presenter.deleteImagePurchaseInformation(imageType, popID)
                            }
                            else -> {
                                handleDeleteSuccess()
                            }
                        }
                    }
                }
            }
        }

    /**
     * Turns an image URI into a JPEG of at most 4096 KiB, shows it in the slot's holder and sends
     * it as Base64 with a generated file name. A null URI does nothing.
     */
    internal fun updateImageInformation(uri: Uri?) {
        uri ?: return
        // The timestamp plus a random UUID keeps file names distinct, even for two images made in
        // the same second.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.JAPAN).format(Date())
        val uuid = UUID.randomUUID().toString()
        val maxFileSize = 4096
        val ratio = 0.7
        // image_type comes from currentImagePicker. Both setCurrentPickers and
        // onRestoreInstanceState set it to the picker view, never the edit button, so the code
        // matches imageType.
        val updateInformation = ImagePurchaseInformation(
            image_type = when (currentImagePicker.id) {
                R.id.purchase_receipt_image_picker -> 2
                R.id.warranty_image_picker -> 1
                else -> 3
            },
            image = run {
                // ImageDecoder needs API level 28 or later. If decoding fails, the image field
                // becomes an empty string and the request below is still sent.
                var bitmap: Bitmap = try {
                    val source = ImageDecoder.createSource(this.contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@run ""
                }
                // Calculate the file size
                val byteCount = ByteArrayOutputStream()
                // Quality 100 yields the largest encoding, and the size test below measures
                // exactly this encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteCount)
                var byteArray = byteCount.toByteArray()
                // The byte length is divided by 1024 with integer division, so the limit below is
                // 4096 KiB. For example, 5,000,000 bytes gives 4882, and the loop runs.
                var fileSizeMB = byteArray.size / 1024
                Log.d("TEST#FileSize", "Size :" + fileSizeMB)
                // Each pass cuts the height to 70 percent, keeps the aspect ratio and re-encodes.
                // For example, 4000 wide by 3000 high gives a height of 2100, a ratio of 0.75 and
                // a width of 2800. The loop stops at the first encoding of 4096 KiB or less.
                while (fileSizeMB > maxFileSize) {
                    val newHeight = (bitmap.height.toFloat() * ratio).roundToInt()
                    val aspectRatio = bitmap.height.toFloat() / bitmap.width.toFloat()
                    Log.d(
                        "TEST#FileSize",
                        "Size :${bitmap.height.toFloat()}#${bitmap.width.toFloat()}"
                    )
                    val newWidth = (newHeight / aspectRatio).roundToInt()
                    Log.d("TEST#FileSize", "Size new  :$newHeight#$newWidth")
                    // With filter set to false, the scaling is done without bilinear filtering.
                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
                    val byteCount = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteCount)
                    byteArray = byteCount.toByteArray()
                    fileSizeMB = byteArray.size / 1024
                    Log.d("TEST#FileSize", "Size :$fileSizeMB")
                }
                // The preview is set here, which is why imageUpdateSuccess has nothing to do.
                currentImageHolder.setImageBitmap(bitmap)
                // NO_WRAP produces a single string with no line breaks.
                Base64.encodeToString(byteArray, Base64.NO_WRAP)
            },
            image_file_name = "JPEG_" + timeStamp + "_" + uuid + ".jpg"
        )
        // popID must already be set from onCreate for this request.
        presenter.updateImages(popID, updateInformation)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // This stamp uses the default locale, while updateImageInformation uses Locale.JAPAN.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Starts the camera with EXTRA_OUTPUT set, so the full-size photo is written into the new file
     * rather than returned as a thumbnail. Nothing happens if no app resolves ACTION_IMAGE_CAPTURE
     * or if the file cannot be created.
     */
    internal fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(packageManager)?.also {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                photoFile?.also {
                    // getUriForFile turns the file into a content URI that the camera app may
                    // write to. The authority must match a FileProvider in the manifest whose
                    // paths cover this directory, or the call throws IllegalArgumentException.
                    FileProvider.getUriForFile(
                        this@PurchasedInformationRegisterActivity,
                        "jp.co.draratro.swish.fileprovider",
                        it
                    )
                        .also { photoUri ->
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            imageCaptureIntent.launch(takePictureIntent)
                        }
                }
            }
        }
    }

    /**
     * Locks or unlocks the form and relabels the two buttons. Leaving review mode shows an edit
     * button again only for slots that are not VERIFIED, so the is*Verified fields must be set
     * first, as loadData does.
     */
    private fun setReviewMode(isReviewMode: Boolean) {
        this.isReviewMode = isReviewMode
        edit_text_serial_number.isEnabled = !isReviewMode
        edit_text_purchase_date.isEnabled = !isReviewMode
        edit_text_purchase_store.isEnabled = !isReviewMode
        warranty_image_picker.isEnabled = !isReviewMode
        purchase_receipt_image_picker.isEnabled = !isReviewMode
        box_barcode_image_picker.isEnabled = !isReviewMode
        if (isReviewMode) {
            warranty_edit_picker.visibility = GONE
            purchase_receipt_edit_picker.visibility = GONE
            box_barcode_edit_picker.visibility = GONE
            btn_save.text = getString(R.string.btn_callback)
            btn_purchase_next.text = getString(R.string.register_form_input_edit_info_btn)
        } else {
            if (isWarrantyImageVerified != PurchaseImageInformationType.VERIFIED) {
                warranty_edit_picker.visibility = VISIBLE
            }
            if (isReceiptImageVerified != PurchaseImageInformationType.VERIFIED) {
                purchase_receipt_edit_picker.visibility = VISIBLE
            }
            if (isBoxImageVerified != PurchaseImageInformationType.VERIFIED) {
                box_barcode_edit_picker.visibility = VISIBLE
            }
            btn_save.text = getString(R.string.btn_commit)
            btn_purchase_next.text = getString(R.string.msc_register_agree_btn)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is reported each time the activity comes to the foreground.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF01)
    }

    /**
     * The picker id is stored only once a slot has been chosen, since currentImagePicker is
     * lateinit. The photo path keeps the camera target across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(EXTRA_OWN_PRODUCT_ID, ownProductID)
            putString(EXTRA_POP_ID, popID)
            putString(EXTRA_PRODUCT_NAME, productName)
            if (this@PurchasedInformationRegisterActivity::currentImagePicker.isInitialized) {
                putInt(CURRENT_PICKER_IMAGE_ID, currentImagePicker.id)
            }
            putString(CURRENT_PHOTO_PATH, currentPhotoPath)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when no slot was saved, and 0 is never a resource id, so no branch runs
        // and the current* fields stay unset. currentVerifiedField takes the is*Verified values as
        // they stand at this moment.
        when (savedInstanceState.getInt(CURRENT_PICKER_IMAGE_ID)) {
            R.id.warranty_image_picker,
            R.id.warranty_edit_picker -> {
                currentImagePicker = warranty_image_picker
                currentImageContainer = warranty_image_container
                currentImageHolder = warranty_image_holder
                currentVerifiedField = isWarrantyImageVerified
                imageType = 1
            }
            R.id.purchase_receipt_image_picker,
            R.id.purchase_receipt_edit_picker -> {
                currentImagePicker = purchase_receipt_image_picker
                currentImageContainer = purchase_receipt_image_container
                currentImageHolder = purchase_receipt_image_holder
                currentVerifiedField = isReceiptImageVerified
                imageType = 2
            }
            R.id.box_barcode_image_picker,
            R.id.box_barcode_edit_picker -> {
                currentImagePicker = box_barcode_image_picker
                currentImageContainer = box_barcode_image_container
                currentImageHolder = box_barcode_image_holder
                currentVerifiedField = isBoxImageVerified
                imageType = 3
            }
        }
        currentPhotoPath = savedInstanceState.getString(CURRENT_PHOTO_PATH) ?: ""
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Detaches the presenter attached in onCreate before the base teardown.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_purchase_help_url -> {
                // Opens the help URL from stored config in CommonWebViewActivity.
                startActivity(
                    Intent(
                        this@PurchasedInformationRegisterActivity,
                        CommonWebViewActivity::class.java
                    )
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra(
                            "EXTRA_URL",
                            ConfigHelper.getPurchaseHelpUrl(BaseApp.getInstance().preference)
                        )
                )
            }
            R.id.action_close -> {
                // A confirmation is asked when the form is editable or tv_review is shown; a
                // review-mode screen with tv_review hidden closes at once. Both paths set
                // RESULT_OK.
                if (!isReviewMode || tv_review.visibility != GONE) {
                    showOkCancelCommonDialog(
                        supportFragmentManager,
                        this, getString(R.string.close_update_purchase_msg),
                        {
                            // A confirmed close also posts the close event before finishing.
                            EventCenter.postEvent(
                                null, "#close_purchase_info_product_page"
                            )
                            setResult(Activity.RESULT_OK)
                            finish()
                        },
                        OptionsItemDismissDialog
                    )
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        // The base result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_purchase_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Both items are forced visible each time the menu is prepared, whatever the menu resource
        // sets.
        menu.findItem(R.id.action_purchase_help_url)?.apply {
            isVisible = true
        }
        menu.findItem(R.id.action_close)?.apply {
            isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun progressUpdate(showProgress: Boolean) {
        // Posted to the UI thread so any thread may call this. The visibility checks make repeated
        // calls with the same flag do nothing, and the loading GIF is loaded only when the overlay
        // goes from hidden to shown.
        runOnUiThread {
            if (showProgress && progress_layout.visibility == GONE) {
                progress_layout.visibility = VISIBLE
                progress_image.bringToFront()
                progress_layout.bringToFront()
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.animation_loading)
                    .into(progress_image)
            } else if (!showProgress && progress_layout.visibility == VISIBLE) {
                progress_layout.visibility = GONE
            }
        }
    }

    override fun loadData(details: UpdatePurchaseInformationResponse) {
        // Status codes 2, 3, 4 and 9 have their own labels; any other value, including 1, shows
        // the in-progress text.
        pop_status.text =
            getString(
                when (details.pop_status) {
                    2 -> R.string.purchase_info_status_awaiting_review
                    3 -> R.string.purchase_info_status_awaiting_revision
                    4 -> R.string.purchase_info_status_verified
                    9 -> R.string.purchase_info_status_rejected
                    else -> R.string.purchase_info_status_in_progress
                }
            )

        // Converts the server's yyyy-MM-dd into the display pattern that callUpdateApi converts
        // back, so the two pattern pairs must stay in step.
        details.purchase_date?.let {
            edit_text_purchase_date.setText(
                DateUtil.parseDate(
                    "yyyy-MM-dd",
                    "yyyy年M月d日",
                    it
                )
            )
        }
        details.purchase_shop?.let { edit_text_purchase_store.setText(it) }
        details.serial_no?.let { edit_text_serial_number.setText(it) }
        // A URL marks the slot REGISTERED and swaps the empty picker for the image container. A
        // non-blank confirmed_at then raises it to VERIFIED and hides its edit button, even when
        // no URL came with it.
        details.warranty_image?.also {
            it.url?.let { imageUrl ->
                isWarrantyImageVerified = PurchaseImageInformationType.REGISTERED
                warranty_image_picker.visibility = GONE
                warranty_image_container.visibility = VISIBLE
                PicassoProvider.get().load(imageUrl)
                    .placeholder(
                        Utility.getCircularProgressDrawable(
                            this@PurchasedInformationRegisterActivity
                        )
                    )
                    .error(R.drawable.ic_no_image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(warranty_image_holder)
            }
            it.confirmed_at?.let { confirmAt ->
                if (confirmAt.isNotBlank()) {
                    isWarrantyImageVerified = PurchaseImageInformationType.VERIFIED
                    warranty_edit_picker.visibility = GONE
                    warranty_requited.visibility = GONE
                    warranty_verified.visibility = VISIBLE
                }
            }
        }

        // The receipt slot gets the same handling as the warranty slot.
        details.receipt_image?.also {
            it.url?.let { imageUrl ->
                isReceiptImageVerified = PurchaseImageInformationType.REGISTERED
                purchase_receipt_image_picker.visibility = GONE
                purchase_receipt_image_container.visibility = VISIBLE
                PicassoProvider.get().load(imageUrl)
                    .placeholder(
                        Utility.getCircularProgressDrawable(
                            this@PurchasedInformationRegisterActivity
                        )
                    )
                    .error(R.drawable.ic_no_image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(purchase_receipt_image_holder)
            }
            it.confirmed_at?.let { confirmAt ->
                if (confirmAt.isNotBlank()) {
                    isReceiptImageVerified = PurchaseImageInformationType.VERIFIED
                    purchase_receipt_edit_picker.visibility = GONE
                    receipt_require.visibility = GONE
                    receipt_verified.visibility = VISIBLE
                }
            }
        }

        // The box barcode slot gets the same handling, but it has no required label to hide.
        details.serial_image?.also {
            it.url?.let { imageUrl ->
                isBoxImageVerified = PurchaseImageInformationType.REGISTERED
                box_barcode_image_picker.visibility = GONE
                box_barcode_image_container.visibility = VISIBLE
                PicassoProvider.get().load(imageUrl)
                    .placeholder(
                        Utility.getCircularProgressDrawable(
                            this@PurchasedInformationRegisterActivity
                        )
                    )
                    .error(R.drawable.ic_no_image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(box_barcode_image_holder)
            }
            it.confirmed_at?.let { confirmAt ->
                if (confirmAt.isNotBlank()) {
                    isBoxImageVerified = PurchaseImageInformationType.VERIFIED
                    box_barcode_edit_picker.visibility = GONE
                    box_verified.visibility = VISIBLE
                }
            }
        }

        // The note is shown only when it has non-blank text; otherwise the view keeps the
        // visibility set by the layout.
        details.customer_note?.let { customerNote ->
            if (customerNote.isNotBlank()) {
                customer_note.visibility = VISIBLE
                customer_note.text = details.customer_note
            }
        }

        // This runs after the image blocks because setReviewMode(false) reads their state. Status
        // 1 is editable with the next and save buttons, 4 is read-only with no buttons, and every
        // other status is review mode with only the edit button.
        when (details.pop_status) {
            1 -> {
                setReviewMode(false)
                btn_purchase_next.visibility = VISIBLE
                btn_save.visibility = VISIBLE
                btn_edit.visibility = GONE
            }
            4 -> {
                setReviewMode(true)
                btn_edit.visibility = GONE
                btn_purchase_next.visibility = GONE
                btn_save.visibility = GONE
            }
            else -> {
                setReviewMode(true)
                btn_purchase_next.visibility = GONE
                btn_save.visibility = GONE
                btn_edit.visibility = VISIBLE
            }
        }
    }

    override fun updateSuccess(status: Int) {
        runOnUiThread {
            with(this@PurchasedInformationRegisterActivity) {
                // Once commonSuccessDialog is set, later calls return without stacking another
                // message.
                commonSuccessDialog?.let { return@runOnUiThread }
                showUpdatePurchaseInfoSuccessMessage(
                    with(
                        if (status == 2) {
                            R.string.purchase_info_msg_save_awaiting
                        } else {
                            R.string.purchase_info_msg_save_in_progress
                        }
                    ) {
                        getString(this)
                    }
                )
            }
        }
    }

    /**
     * Shows the empty picker again for the selected slot and hides its container, together with
     * the last bitmap in the holder.
     */
    private fun handleDeleteSuccess() {
        currentImagePicker.visibility = VISIBLE
        currentImageContainer.visibility = GONE
    }

    override fun deleteSuccess(type: Int) {
        // type resets the state of the matching slot, but the views changed below are those of the
        // currently selected slot, not ones chosen by type. Any other type changes only the views.
        when (type) {
            1 -> isWarrantyImageVerified =
                PurchaseImageInformationType.NONE
            2 -> isReceiptImageVerified =
                PurchaseImageInformationType.NONE
            3 -> isBoxImageVerified =
                PurchaseImageInformationType.NONE
        }
        handleDeleteSuccess()
    }

    override fun showError(errorCode: Int, message: String?) {
        showErrorDialog(supportFragmentManager, this, errorCode, message)
    }

    /** The success dialog on screen, so that a second one is not stacked on it. */
    private var commonSuccessDialog: CommonDialog<*>? = null

    private fun showUpdatePurchaseInfoSuccessMessage(message: String) {
        showSingleButtonCommonDialog(supportFragmentManager, this, message, R.string.purchase_update_success_button, UpdateSuccessClose(this))
        // The base class's commonDialog is read right after the show call and kept as the success
        // dialog, so updateSuccess can tell that one is already shown.
        commonSuccessDialog = commonDialog
    }

    /**
     * Uses an empty title with OK and Cancel labels; each callback receives the dialog, which may
     * be null.
     */
    private fun showOkCancelCommonDialog(
        fragmentManager: androidx.fragment.app.FragmentManager, activity: Activity, message: String,
        onPositiveClick: (CommonDialog<*>?) -> Unit, onNegativeClick: (CommonDialog<*>?) -> Unit
    ) = showCommonDialog(fragmentManager, activity, "", message, getString(R.string.ok), getString(R.string.cancel), onPositiveClick, onNegativeClick)

    // Receipt OCR, the OCR log and model info are not asked for by this screen.
    override fun onOCRResponse(response: jp.co.draratro.swish.model.OCRReceiptResponse?) {}

    override fun onOCRLogResponse() {}

    override fun onZeusResponse(response: jp.co.draratro.swish.model.ZeusModelInfoResponse?) {}

    /** The preview was already set when the photo was picked. */
    override fun imageUpdateSuccess(url: Uri) {}

    /**
     * Sends the form name, serial number, shop and date with the given status. The date text goes
     * from the display pattern to yyyy-MM-dd, so a month 3 and day 5 shown without leading zeros
     * are sent as 03 and 05.
     */
    internal fun callUpdateApi(status: Int) {
        with(presenter) {
            val information = PurchaseInformation(
                own_product_mgt_no = ownProductID,
                form_name = form_name.text.toString(),
                serial_no = edit_text_serial_number.text.toString(),
                purchase_date = DateUtil.parseDate(
                    "yyyy年M月d日",
                    "yyyy-MM-dd",
                    edit_text_purchase_date.text.toString()
                ),
                purchase_shop = edit_text_purchase_store.text.toString(),
                pop_status = status
            )
            updateInformation(popID, information)
        }
    }
}
