package jp.co.draratro.swish.host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import java.io.File
import java.net.URL

/**
 * Plays the phone's OS for the app under Robolectric: boots it from its launcher intent, starts each
 * activity the app starts, delivers results, grants (or denies) permissions and opens URIs as the
 * system would; it also plays the camera app and what a web view does with the page it shows. The
 * start command ([AppHost]) and the tests drive the app through it.
 */
class Host(private val grantPermissions: Boolean = true) {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** URIs the app handed to the system that no app activity takes (a browser would open them). */
    val outside = ArrayList<Uri>()

    val foreground: Activity? get() = stack.lastOrNull()?.get()

    /** Starts the app as the launcher does, on a phone with a camera app. */
    fun launch(): Host {
        // FileProvider keeps its roots per authority for the JVM; each test's app has its own files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(camera)
            addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        start(intent)
        return settle()
    }

    /** Opens a URI as the system would: in the app's activity that filters it, else outside. */
    fun open(uri: String): Host {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        return settle()
    }

    private fun start(intent: Intent, requestCode: Int = -1, caller: Activity? = null) {
        val component = intent.component?.className ?: app.packageManager
            .queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName == app.packageName }?.activityInfo?.name
        if (component == null) {
            if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE && caller != null) capture = caller to intent
            else intent.data?.let { outside.add(it) }
            return
        }
        val target = Intent(intent).setClassName(app, component)
        // a new task that clears the old one (CLEAR_TASK takes effect only with NEW_TASK)
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val clearsTask = intent.flags and clearTask == clearTask
        // a single-top activity on top gets the intent through onNewIntent, unless the task is cleared
        val singleTop = app.packageManager.getActivityInfo(ComponentName(app, component), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ||
            intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (singleTop && !clearsTask && foreground?.javaClass?.name == component) {
            stack.last().newIntent(target)
            return
        }
        // clearing the task finishes every activity started before the new one starts
        if (clearsTask) {
            stack.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
            stack.clear()
            results.clear()
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component, true, app.classLoader) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, target)
        stack.add(controller)
        controller.setup()
        if (caller != null && requestCode >= 0) results[controller.get()] = caller to requestCode
    }

    private val results = HashMap<Activity, Pair<Activity, Int>>()
    private var handledRequest: Any? = null
    private var capture: Pair<Activity, Intent>? = null

    /**
     * Runs the main looper, and waits for background work (network calls) to post back, until the app
     * has been quiet for [quietMillis]; meanwhile handles what it asks of the OS.
     */
    fun settle(quietMillis: Long = 600): Host {
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle()
            if (step() || calling()) quietSince = System.currentTimeMillis() else Thread.sleep(20)
        }
        return this
    }

    /** Whether the app's HTTP client has calls in flight. */
    private fun calling(): Boolean =
        (runCatching { GlobalContext.getOrNull()?.get<OkHttpClient>()?.dispatcher?.runningCallsCount() }.getOrNull() ?: 0) > 0

    private fun step(): Boolean {
        val top = foreground ?: return false
        val shadow = shadowOf(top)
        shadow.lastRequestedPermission?.takeIf { it !== handledRequest }?.let { request ->
            handledRequest = request
            if (grantPermissions) shadowOf(app).grantPermissions(*request.requestedPermissions)
            val granted = request.requestedPermissions.map {
                if (grantPermissions) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }.toIntArray()
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
            return true
        }
        shadowOf(app).nextStartedActivity?.let { intent ->
            // An activity started for a result is also queued on its caller, with the request code.
            val caller = stack.map { it.get() }.lastOrNull {
                shadowOf(it).peekNextStartedActivityForResult()?.intent?.filterEquals(intent) == true
            }
            val forResult = caller?.let { shadowOf(it).nextStartedActivityForResult }
            start(intent, forResult?.requestCode ?: -1, caller)
            return true
        }
        val finished = stack.filter { it.get().isFinishing }
        if (finished.isNotEmpty()) {
            finished.forEach { controller ->
                val activity = controller.get()
                stack.remove(controller)
                results.remove(activity)?.let { (caller, code) ->
                    val s = shadowOf(activity)
                    shadowOf(caller).receiveResult(Intent(activity, activity.javaClass), s.resultCode, s.resultIntent)
                }
                controller.pause().stop().destroy()
            }
            foreground?.let { stack.last().resume() }
            return true
        }
        return false
    }

    /** Presses the back key on the foreground activity: its onKeyDown first, then onBackPressed unless that took it. */
    fun back(): Host {
        foreground?.apply {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        return settle()
    }

    /** Recreates the foreground activity, as a rotation does: its state is saved and restored. */
    fun recreate(): Host {
        stack.last().recreate()
        return settle()
    }

    /** The foreground activity's window and a dialog shown over it. */
    private fun windows() = listOfNotNull(foreground?.window, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window)

    /** The view of that id, on a dialog shown over the foreground activity first. */
    fun view(idName: String): View {
        val top = foreground ?: error("no activity")
        val id = top.resources.getIdentifier(idName, "id", top.packageName)
        val found = windows().reversed().flatMap { views(it.decorView) }.filter { it.id == id }
        return found.firstOrNull { it.isShown } ?: found.firstOrNull() ?: error("no view $idName on ${top.javaClass.simpleName}")
    }

    fun tap(idName: String): Host {
        view(idName).performClick()
        return settle()
    }

    fun type(idName: String, text: String): Host {
        (view(idName) as EditText).setText(text)
        return settle()
    }

    fun wait(millis: Long): Host {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) settle(20)
        return settle()
    }

    /** The visible fragments of the foreground activity, children included. */
    fun fragments(): List<Fragment> {
        fun visible(list: List<Fragment>): List<Fragment> =
            list.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager.fragments) }
        return (foreground as? FragmentActivity)?.let { visible(it.supportFragmentManager.fragments) }.orEmpty()
    }

    /** The texts the user sees: on the foreground activity and on a dialog shown over it. */
    fun texts(): List<String> = windows()
        .flatMap { w -> views(w.decorView).filter { it is TextView && it.isShown } }
        .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }

    fun describe(): String = buildString {
        append("activity: ").append(foreground?.javaClass?.name).append('\n')
        fragments().forEach { append("fragment: ").append(it.javaClass.name).append('\n') }
        texts().forEach { append("text: ").append(it).append('\n') }
        outside.forEach { append("outside: ").append(it).append('\n') }
    }

    /** The link on the page the foreground web view shows (a web view loads no page here: fetched over HTTP). */
    fun link(): String {
        val page = URL(webView().url).readText()
        return Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
    }

    /** The foreground web view's page redirects to [url] (by default its link), as the page does. */
    fun follow(url: String = link()): Host {
        val web = webView()
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) web.loadUrl(url)
        return settle()
    }

    private fun webView(): WebView = views(foreground!!.window.decorView).filterIsInstance<WebView>().first()

    /** Answers the app's camera request as the camera app does: writes [picture] as a JPEG to its output uri. */
    fun photo(picture: Bitmap): Host {
        val (caller, intent) = capture ?: error("no camera request")
        capture = null
        val output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Intent())
        return settle()
    }

    /** Saves a PNG of the foreground activity's window. */
    fun screenshot(file: File) {
        val root = foreground?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private fun views(root: View): List<View> =
            if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
            else listOf(root)

        /** A product label: white, with the EAN-13 barcode of [code] when given. */
        fun label(code: String?): Bitmap {
            val bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            if (code != null) {
                val matrix = MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 760, 300)
                for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                    if (matrix[x, y]) bitmap.setPixel(20 + x, 50 + y, Color.BLACK)
                }
            }
            return bitmap
        }

        private var backend: Backend? = null

        /** The backend stand-in, started once for this JVM, with the app's API setting pointing at it. */
        fun backend(): Backend = backend ?: Backend.start(0).also {
            System.setProperty("swish.api", it.url())
            backend = it
        }
    }
}
