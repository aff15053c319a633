/*
 * Holds one process-wide back-camera session that previews to a caller's Surface and feeds frames
 * to an ImageReader for QR decoding. openCamera builds the reader and two handler threads, picks a
 * back-facing camera, opens it, configures a session with both surfaces and then calls the
 * caller's callback. openPreviewAndDecode must come after that callback, because it needs camera
 * and cameraSession to attach a QrFrameListener and start the repeating request. isDecode is
 * shared with QrFrameListener, which clears it after the first decoded text. closeCamera releases
 * the session, device, reader and threads.
 */
package jp.co.draratro.swish.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import kotlin.jvm.internal.Ref

@SuppressLint("StaticFieldLeak")
object CameraManger {

  /**
   * Must be set before openCamera, which reads the camera service and the main executor from it; a
   * lateinit read before assignment throws.
   */
  lateinit var context: Context

  var cameraManager: CameraManager? = null
  var cameraId: String? = null
  var camera: CameraDevice? = null
  var cameraSession: CameraCaptureSession? = null
  var cameraHandler: Handler? = null
  var cameraThread: HandlerThread? = null
  /**
   * openCamera resets this to true and QrFrameListener sets it false after a decode, so decoding
   * stops at the first text until the next openCamera.
   */
  var isDecode = true

  // 画像用
  var previewSurface: Surface? = null
  /**
   * Created in openCamera. Its surface is both a session output and a target of the preview
   * request, and its listener runs on imageReaderHandler.
   */
  var imageReader: ImageReader? = null
  var imageReaderHandler: Handler? = null
  var imageReaderThread: HandlerThread? = null


  @RequiresApi(Build.VERSION_CODES.P)
  @RequiresPermission(Manifest.permission.CAMERA)
  fun openCamera(
    previewSurface: Surface,
    previewSize: Rect,
    callBack: () -> Unit
  ) {
    isDecode = true
    // Uses YUV_420_888 at the preview size and holds at most 10 images at once; QrFrameListener
    // closes each image it acquires so the reader does not fill up.
    CameraManger.imageReader = ImageReader.newInstance(
      previewSize.width(),
      previewSize.height(),
      ImageFormat.YUV_420_888,
      10
    )
    // The reader gets its own thread, so frame decoding runs off both the camera thread and the
    // main thread.
    imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    imageReaderHandler = imageReaderThread?.looper?.let { Handler(it) }

    CameraManger.cameraManager =
      context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    CameraManger.cameraThread =
      HandlerThread("CameraThread").apply { start() }
    cameraHandler = Handler(cameraThread!!.looper)

    CameraManger.previewSurface = previewSurface
    // Every id is checked, and each back-facing match overwrites cameraId, so with two back
    // cameras the last one listed wins.
    cameraManager!!.cameraIdList.forEach {
      val characteristics = cameraManager!!.getCameraCharacteristics(it)
      if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
        CameraManger.cameraId = it
      }
    }

    // When cameraId is null here, no camera is opened and callBack is never called.
    CameraManger.cameraId?.also {
      // Device state callbacks arrive on cameraHandler's thread.
      cameraManager!!.openCamera(it, object : CameraDevice.StateCallback() {
        override fun onOpened(device: CameraDevice) {
          camera = device
          val outputConfig = mutableListOf<OutputConfiguration>()
          // Both outputs must go into the session configuration now, because a capture request may
          // only target surfaces the session was built with.
          CameraManger.previewSurface?.let { surface ->
            outputConfig.add(
              OutputConfiguration(
                surface
              )
            )
          }
          imageReader?.let { imageReader ->
            outputConfig.add(OutputConfiguration(imageReader.surface))
          }
          camera?.let {
            // Session callbacks run on the main thread through context.mainExecutor, unlike the
            // device callbacks, which run on cameraHandler.
            it.createCaptureSession(
              SessionConfiguration(
                SessionConfiguration.SESSION_REGULAR,
                outputConfig,
                context.mainExecutor,
                object : CameraCaptureSession.StateCallback() {
                  override fun onConfigured(session: CameraCaptureSession) {
                    cameraSession = session
                    // Only at this point are camera and cameraSession both set, so
                    // openPreviewAndDecode can start from here.
                    callBack()
                  }

                  // A failed configuration is only logged; cameraSession is not set and callBack
                  // is not called.
                  override fun onConfigureFailed(session: CameraCaptureSession) {
                    val exc = RuntimeException("Camera session configuration failed")
                    Log.e(TAG, exc.message, exc)
                  }

                })
            )
          }

        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
          Log.w(TAG, "Camera ${cameraId} has been disconnected")
          cameraDevice.close()
          // The identity check clears state only when the lost device is the one stored, which
          // leaves a newer device untouched.
          if (camera === cameraDevice) {
            camera = null
            cameraSession = null
          }
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
          // Maps the Camera2 error code to a short label for the log; codes not listed become
          // Unknown.
          val msg = when (error) {
            CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Fatal (device)"
            CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Device policy"
            CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
            CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Fatal (service)"
            CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
            else -> "Unknown"
          }
          val exc = RuntimeException("Camera $cameraId error: ($error) $msg")
          Log.e(TAG, exc.message, exc)
          cameraDevice.close()
          if (camera === cameraDevice) {
            camera = null
            cameraSession = null
          }
        }

      }, cameraHandler)
    }
  }

  fun getCameraDeviceInstance(): CameraDevice? = camera

  fun getCameraSessionInstance(): CameraCaptureSession? = cameraSession

  /** Decodes the reader's frames with QrFrameListener; callback gets the first text found. */
  fun initImageReader(decodeSize: Rect, callback: (String) -> Unit) {
    // A fresh Ref.IntRef restarts the frame count at 0 on each call, and the lambda passes on only
    // non-null texts.
    imageReader?.setOnImageAvailableListener(
      QrFrameListener(Ref.IntRef(), decodeSize) { text -> text?.let(callback) },
      imageReaderHandler
    )
  }

  /** Starts the preview with the reader as a second target and decodes its frames. */
  fun openPreviewAndDecode(decodeSize: Rect, callback: (String) -> Unit) {
    initImageReader(decodeSize, callback)
    camera?.run {
      val request = createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
      previewSurface?.let { request.addTarget(it) }
      imageReader?.surface?.let { request.addTarget(it) }
      // With a null capture callback, results are not observed; every frame goes to both
      // previewSurface and the reader until the session is closed.
      cameraSession?.setRepeatingRequest(request.build(), null, cameraHandler)
    }
  }

  /** Closes the camera and its reader and clears the state, so the next open starts anew. */
  fun closeCamera() {
    // Releases run in order: session, device, reader, then threads. Anything they throw is logged,
    // and the fields below are still cleared.
    try {
      cameraSession?.close()
      camera?.close()
      imageReader?.close()
      cameraThread?.quitSafely()
      imageReaderThread?.quitSafely()
    } catch (e: Exception) {
      Log.e(TAG, e.message, e)
    }
    // Nulling these makes a later openCamera build new threads, a new reader and a new session
    // rather than reuse closed ones.
    cameraSession = null
    camera = null
    cameraHandler = null
    cameraThread = null
    imageReader = null
    imageReaderHandler = null
    imageReaderThread = null
    previewSurface = null
  }
}
