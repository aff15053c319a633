/*
 * Opens a URL in a browser that supports Custom Tabs, or else in the app's own web view screen.
 * The main launcher collects the default handlers of browsable http VIEW intents, asks
 * CustomTabsClient to pick one that offers Custom Tabs, and widens the search to every handler
 * when none does. If no package is found, or the chosen one cannot be started, it falls back to
 * CommonWebViewActivity with the URL as an extra.
 */
package jp.co.draratro.swish.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import jp.co.draratro.swish.ui.CommonWebViewActivity

object CustomTabUtil {
    /**
     * intentConfig runs last, and only on the fallback web view intent, so it can add or replace
     * flags and extras there; the Custom Tab path ignores it.
     */
    fun launchCustomTab(
        url: String,
        context: Context,
        intentConfig: Intent.() -> Unit = {}
    ) {
        val packageManager = context.packageManager
        // Get default VIEW intent handler.
        val activityIntent = Intent(Intent.ACTION_VIEW)
        activityIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        // An http URI with empty parts is enough to match browsers without naming any real site.
        activityIntent.data = Uri.fromParts("http", "", null)
        // Get the apps that handle VIEW intents by default.
        @Suppress("kotlin:S1905")
        val defaultViewHandlerInfoList =
            packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val defaultViewHandlerPackageNames = ArrayList<String>()
        for (defaultViewHandlerPackageName in defaultViewHandlerInfoList) {
            defaultViewHandlerPackageNames.add(defaultViewHandlerPackageName.activityInfo.packageName)
        }
        // Set the package for custom tab.
        var customTabPackageName: String?
        customTabPackageName = CustomTabsClient.getPackageName(context, defaultViewHandlerPackageNames)
        // getPackageName returns null when no listed package offers the Custom Tabs service;
        // MATCH_ALL then also counts handlers that are not defaults.
        if (customTabPackageName == null) {
            // Fall back to every app that can handle VIEW intents.
            val allViewHandlerInfoList =
                packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            val allViewHandlerPackageNames =
                allViewHandlerInfoList.mapTo(arrayListOf()) { it.activityInfo.packageName }
            customTabPackageName = CustomTabsClient.getPackageName(context, allViewHandlerPackageNames)
        }
        if (customTabPackageName != null) {
            try {
                val builder = CustomTabsIntent.Builder()
                val customTabsIntent = builder.build()
                val intent = customTabsIntent.intent
                intent.setPackage(customTabPackageName)
                intent.data = Uri.parse(url)
                // If the chosen package cannot take the intent, the exception is caught and
                // control falls through to the web view below.
                ContextCompat.startActivity(context, intent, null)
                return
            } catch (e: ActivityNotFoundException) {
                e.message
            }
        }
        context.startActivity(
            Intent(context, CommonWebViewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("EXTRA_URL", url)
                .apply(intentConfig)
        )
    }

    /** The context-first form of [launchCustomTab]. */
    fun launchCustomTab(context: Context, url: String) = launchCustomTab(url, context)

    /** Opens the url in a Custom Tab; with no Custom Tabs browser, hands it to [callback] instead. */
    fun launchCustomTab(url: String, context: Context, callback: LinkCallback) {
        // This overload has no web view fallback: without a Custom Tabs package, only onFailure
        // runs.
        if (CustomTabsClient.getPackageName(context, null) == null) callback.onFailure(url)
        else launchCustomTab(url, context)
    }

    abstract class LinkCallback(val context: Context) {
        abstract fun onFailure(url: String)
    }
}
