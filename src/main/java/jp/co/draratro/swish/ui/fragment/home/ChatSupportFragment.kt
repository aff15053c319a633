/*
 * Hosts the chat-support bottom sheet and ties the sheet's state to the screen around it.
 * onCreateView inflates the sheet and, either at once or after its first layout, attaches a
 * BottomSheetBehavior callback and a touch listener on the header control area. The touch listener
 * raises isTouchAtHeader for 300 ms after a press, and the callback reads that flag to accept or
 * cancel a drag. On EXPANDED the callback hides MainActivity's bottom navigation, clears the chat
 * WebView's margins, enables zoom, registers the "Android" script bridge and allows sensor
 * rotation. On COLLAPSED it shows the navigation again, sets a bottom margin chosen by
 * MainActivity.currentFragment, turns zoom off and locks portrait.
 */
package jp.co.draratro.swish.ui.fragment.home

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ChatSupportWebView
import jp.co.draratro.swish.custom.JSInterface
import jp.co.draratro.swish.databinding.ActivityMainBinding
import jp.co.draratro.swish.databinding.FragmentChatSupportBinding
import jp.co.draratro.swish.ui.MainActivity
import jp.co.draratro.swish.ui.MainActivity.Companion.CURRENT_FRAGMENT_HOME
import jp.co.draratro.swish.ui.MainActivity.Companion.CURRENT_FRAGMENT_READER
import jp.co.draratro.swish.ui.MainActivity.Companion.CURRENT_FRAGMENT_SNAPSHOT

/**
 * Keeps no view reference between calls: the sheet wiring is created in onCreateView, and the rest
 * of the screen is reached through the hosting MainActivity each time the sheet state changes.
 */
class ChatSupportFragment : Fragment() {
    /**
     * True only in the 300 ms after an ACTION_DOWN on controlArea; onStateChanged reads it to
     * decide whether a drag may continue.
     */
    var isTouchAtHeader = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding =
            DataBindingUtil.inflate<FragmentChatSupportBinding>(
                inflater,
                R.layout.fragment_chat_support,
                container,
                false
            )

        // A view that was just inflated and not yet attached has not been through layout, so in
        // practice the listener branch below does the wiring; both branches install the same
        // callback and touch listener.
        if (binding.sheetLayout.isLaidOut && !binding.sheetLayout.isLayoutRequested) {
            // from() throws IllegalArgumentException unless sheetLayout is a CoordinatorLayout
            // child with a BottomSheetBehavior.
            val behavior = BottomSheetBehavior.from(binding.sheetLayout)
            behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                // Left empty; only state changes matter, not the slide offset.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("TEST_CHAT_AFTER", "$isTouchAtHeader")
                    // Cancels a drag that did not start on the header by forcing the sheet back to
                    // expanded. For example, a press on controlArea at t=0 and DRAGGING at t=120
                    // ms finds the flag true, so the drag proceeds; a drag starting elsewhere
                    // finds it false.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING && isTouchAtHeader.not()) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // Runs for every new state, but only EXPANDED and COLLAPSED change anything;
                    // DRAGGING, SETTLING, HIDDEN and HALF_EXPANDED fall through the when.
                    updateNavigationView(newState)
                }

                // Expanded sheet hides the bottom navigation, collapsed sheet shows it again
                @SuppressLint("SourceLockedOrientationActivity")
                private fun updateNavigationView(newState: Int) {
                    // Throws if the fragment is detached (activity is null) or hosted by another
                    // activity type.
                    val mainActivity = activity as MainActivity
                    // Both views are looked up in the activity's hierarchy, not in this fragment's
                    // binding, so they must exist in MainActivity's layout.
                    val chatWebView =
                        mainActivity.findViewById<ChatSupportWebView>(R.id.chatWebView)
                    val navigationDarkThemeView =
                        mainActivity.findViewById<LinearLayout>(R.id.navigationDarkThemeView)
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // This local shadows the fragment's sheet binding and refers to the
                            // activity's layout.
                            val binding = mainActivity.binding as ActivityMainBinding
                            binding.navigation.visibility = View.GONE
                            navigationDarkThemeView.visibility = View.GONE
                            // lp is the WebView's own params object, so it is changed in place and
                            // then assigned back so the view lays out again.
                            val lp = chatWebView.layoutParams as MarginLayoutParams
                            // State callbacks already arrive on the main thread, so runOnUiThread
                            // runs this block immediately rather than posting it.
                            mainActivity.runOnUiThread {
                                lp.setMargins(0, 0, 0, 0)
                                chatWebView.layoutParams = lp
                                chatWebView.requestFocus()
                                chatWebView.settings.setSupportZoom(true);
                                chatWebView.settings.builtInZoomControls = true
                                // Registers the bridge on every expand under the same name; page
                                // script sees the object only after the WebView next loads a page.
                                chatWebView.addJavascriptInterface(
                                    JSInterface(mainActivity, chatWebView),
                                    "Android"
                                )
                                // Rotation follows the sensor only while the sheet is expanded;
                                // collapsing locks portrait again.
                                mainActivity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            }
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            val binding = mainActivity.binding as ActivityMainBinding
                            binding.navigation.visibility = View.VISIBLE
                            navigationDarkThemeView.visibility = View.VISIBLE
                            val lp = chatWebView.layoutParams as MarginLayoutParams
                            mainActivity.runOnUiThread {
                                // Any other currentFragment value leaves the margins unchanged,
                                // but portrait is still forced below.
                                when (mainActivity.currentFragment) {
                                    CURRENT_FRAGMENT_HOME -> {
                                        // getDimension returns pixels as a Float, and each term is
                                        // truncated before adding. For example, 56.7 + 12.4 gives
                                        // 56 + 12 = 68, not 69.
                                        val bottom = mainActivity.applicationContext.resources.getDimension(
                                            R.dimen.app_main_bottom_menu
                                        )
                                            .toInt() + mainActivity.applicationContext.resources.getDimension(
                                            R.dimen.home_chat_support_body_bottom_space_land_port
                                        )
                                            .toInt()
                                        lp.setMargins(0, 0, 0, bottom)
                                        chatWebView.layoutParams = lp
                                        // Runs at once, because this code is already on the UI
                                        // thread.
                                        mainActivity.runOnUiThread {
                                            chatWebView.requestFocus()
                                            chatWebView.settings.setSupportZoom(false)
                                            chatWebView.settings.builtInZoomControls = false
                                        }
                                    }
                                    CURRENT_FRAGMENT_READER -> {
                                        // Same sum as the home case, but with the port-only
                                        // spacing resource.
                                        val bottom = mainActivity.applicationContext.resources.getDimension(
                                            R.dimen.app_main_bottom_menu
                                        )
                                            .toInt() + mainActivity.applicationContext.resources.getDimension(
                                            R.dimen.home_chat_support_body_bottom_space_port
                                        )
                                            .toInt()
                                        lp.setMargins(0, 0, 0, bottom)
                                        chatWebView.layoutParams = lp
                                        mainActivity.runOnUiThread {
                                            chatWebView.requestFocus()
                                            chatWebView.settings.setSupportZoom(false)
                                            chatWebView.settings.builtInZoomControls = false
                                        }
                                    }
                                    CURRENT_FRAGMENT_SNAPSHOT -> {
                                        // Only the bottom menu height; no extra chat spacing is
                                        // added here.
                                        val bottom =
                                            mainActivity.applicationContext.resources.getDimension(
                                                R.dimen.app_main_bottom_menu
                                            ).toInt()
                                        lp.setMargins(0, 0, 0, bottom)
                                        chatWebView.layoutParams = lp
                                        mainActivity.runOnUiThread {
                                            chatWebView.requestFocus()
                                            chatWebView.settings.setSupportZoom(false)
                                            chatWebView.settings.builtInZoomControls = false
                                        }
                                    }
                                }
                                // Set after the margin branch, so every collapse ends in portrait,
                                // whichever fragment is current.
                                mainActivity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }
                    }
                }
            })
            // Returning true consumes every event on controlArea, so the view's own touch handling
            // never sees them; only ACTION_DOWN changes state.
            binding.controlArea.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isTouchAtHeader = true
                        // Each press posts its own reset, and queued resets do not cancel each
                        // other. A press at 0 ms and another at 200 ms means the reset at 300 ms
                        // clears the flag only 100 ms after the second press.
                        android.os.Handler(Looper.getMainLooper()).postDelayed({
                            isTouchAtHeader = false
                        }, 300)
                    }
                    else -> {

                    }
                }
                true
            }
        } else {
            // スライドメニューの開閉ボタンが未生成の場合は、レイアウト完了後に処理する
            binding.sheetLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                // Fires after the sheet's first layout pass, when the behavior and sheet size are
                // in place.
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the wiring run once; otherwise each later
                    // layout pass would add another state callback.
                    v.removeOnLayoutChangeListener(this)

                    // Same wiring as the immediate branch above; a change to one must be made in
                    // the other too.
                    val behavior = BottomSheetBehavior.from(binding.sheetLayout)
                    behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {

                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            Log.d("TEST_CHAT_AFTER", "$isTouchAtHeader")
                            // Same drag rule: a drag is kept only if a header press set the flag
                            // in the last 300 ms.
                            if (newState == BottomSheetBehavior.STATE_DRAGGING && isTouchAtHeader.not()) {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                            updateNavigationView(newState)
                        }

                        // Expanded sheet hides the bottom navigation, collapsed sheet shows it again
                        @SuppressLint("SourceLockedOrientationActivity")
                        private fun updateNavigationView(newState: Int) {
                            // Throws if the activity is gone or is not MainActivity when the state
                            // changes.
                            val mainActivity = activity as MainActivity
                            val chatWebView =
                                mainActivity.findViewById<ChatSupportWebView>(R.id.chatWebView)
                            val navigationDarkThemeView =
                                mainActivity.findViewById<LinearLayout>(R.id.navigationDarkThemeView)
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    val binding = mainActivity.binding as ActivityMainBinding
                                    binding.navigation.visibility = View.GONE
                                    navigationDarkThemeView.visibility = View.GONE
                                    val lp = chatWebView.layoutParams as MarginLayoutParams
                                    mainActivity.runOnUiThread {
                                        lp.setMargins(0, 0, 0, 0)
                                        chatWebView.layoutParams = lp
                                        chatWebView.requestFocus()
                                        chatWebView.settings.setSupportZoom(true);
                                        chatWebView.settings.builtInZoomControls = true
                                        // Registers the same bridge as the other branch, again on
                                        // every expansion.
                                        chatWebView.addJavascriptInterface(JSInterface(mainActivity, chatWebView)  , "Android");
                                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                                    }
                                }
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    val binding = mainActivity.binding as ActivityMainBinding
                                    binding.navigation.visibility = View.VISIBLE
                                    navigationDarkThemeView.visibility = View.VISIBLE
                                    val lp = chatWebView.layoutParams as MarginLayoutParams
                                    mainActivity.runOnUiThread {
                                        // Picks the collapsed bottom margin from the activity's
                                        // current screen, the same way as the immediate branch.
                                        when (mainActivity.currentFragment) {
                                            CURRENT_FRAGMENT_HOME -> {
                                                val bottom = mainActivity.applicationContext.resources.getDimension(
                                                    R.dimen.app_main_bottom_menu
                                                ).toInt() +
                                                        mainActivity.applicationContext.resources.getDimension(
                                                            R.dimen.home_chat_support_body_bottom_space_land_port
                                                        ).toInt()
                                                lp.setMargins(0, 0, 0, bottom)
                                                chatWebView.layoutParams = lp
                                                mainActivity.runOnUiThread {
                                                    chatWebView.requestFocus()
                                                    chatWebView.settings.setSupportZoom(false)
                                                    chatWebView.settings.builtInZoomControls = false
                                                }
                                            }
                                            CURRENT_FRAGMENT_READER -> {
                                                val bottom = mainActivity.applicationContext.resources.getDimension(
                                                    R.dimen.app_main_bottom_menu
                                                ).toInt() +
                                                        mainActivity.applicationContext.resources.getDimension(
                                                            R.dimen.home_chat_support_body_bottom_space_port
                                                        ).toInt()
                                                lp.setMargins(0, 0, 0, bottom)
                                                chatWebView.layoutParams = lp
                                                mainActivity.runOnUiThread {
                                                    chatWebView.requestFocus()
                                                    chatWebView.settings.setSupportZoom(false)
                                                    chatWebView.settings.builtInZoomControls = false
                                                }
                                            }
                                            CURRENT_FRAGMENT_SNAPSHOT -> {
                                                val bottom = mainActivity.applicationContext.resources.getDimension(
                                                    R.dimen.app_main_bottom_menu
                                                ).toInt()
                                                lp.setMargins(0, 0, 0, bottom)
                                                chatWebView.layoutParams = lp
                                                mainActivity.runOnUiThread {
                                                    chatWebView.requestFocus()
                                                    chatWebView.settings.setSupportZoom(false)
                                                    chatWebView.settings.builtInZoomControls = false
                                                }
                                            }
                                        }
                                        // Locks portrait after the margin is applied, whatever the
                                        // current fragment.
                                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    }
                                }
                            }
                        }
                    })
                    // Installed only after layout, so touches on controlArea before that moment do
                    // not set the flag.
                    binding.controlArea.setOnTouchListener { _, motionEvent ->
                        when (motionEvent.action) {
                            MotionEvent.ACTION_DOWN -> {
                                isTouchAtHeader = true
                                // Clears the flag 300 ms after each press, on the main looper.
                                android.os.Handler(Looper.getMainLooper()).postDelayed({
                                    isTouchAtHeader = false
                                }, 300)
                            }
                            else -> {

                            }
                        }
                        true
                    }
                }
            })
        }

        // The root is returned at once; the sheet wiring may still be waiting for the first layout
        // pass.
        return binding.root
    }
}
