/*
 * Schedules a main-thread timer that stops BeaconService, and pushes the deadline back and
 * lengthens it each time activity is reported through updateStartTime.
 */
package jp.co.draratro.swish.beacon

import android.os.Handler
import android.os.Looper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class BeaconServiceHelper {

    private var mStartedTime: Date? = null
    private var mCurrentInterval = START_INTERVAL_MINUTES
    private val mHandler = Handler(Looper.getMainLooper())
    private val mStopRunnable = Runnable {
        BeaconService.stopService()
    }

    fun updateStartTime() {

        // normalize date
        val nowCal = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val newCurrentDate = nowCal.time

        // the stop timer is rescheduled at most once per minute
        if (mStartedTime != null) {
            // Both times are truncated to the whole minute, so a second call within the same clock
            // minute gives 0 and leaves the running timer untouched.
            val diffMinutes =
                ((newCurrentDate.time - mStartedTime!!.time) / MILLIS_PER_MINUTE).toInt()
            if (diffMinutes == 0) {
                return
            }
        }

        mStartedTime = newCurrentDate
        mHandler.removeCallbacks(mStopRunnable)
        // The interval grows before the stop is posted: starting from 5, the first call waits 10
        // minutes, then 15, 20, 25 and 30; once it reaches 30 it stays there.
        if (mCurrentInterval < MAX_INTERVAL_MINUTES) {
            mCurrentInterval += INTERVAL_STEP
        }
        mHandler.postDelayed(mStopRunnable, TimeUnit.MINUTES.toMillis(mCurrentInterval))
    }

    companion object {
        private const val START_INTERVAL_MINUTES = 5L
        private const val MAX_INTERVAL_MINUTES = 30L
        private const val INTERVAL_STEP = 5L
        private const val MILLIS_PER_MINUTE = 60000L
    }
}
