/*
 * Fills the image cache for carousel push notifications before they are shown. preload looks for a
 * CarouselFull template, collects each item's media URL in item order, and loads the first at high
 * priority while blocking the calling thread. The wait ends when PreloadListener counts the latch
 * down on success or failure, or after 15 seconds. Any other URLs go to the main-looper handler
 * and are fetched as one batch 2 seconds later, separately from the wait.
 */
package com.salesforce.marketingcloud.push

import android.os.Handler
import android.os.Looper
import com.salesforce.marketingcloud.Logger2
import com.salesforce.marketingcloud.media.ImageHandler
import com.salesforce.marketingcloud.media.MediaCallback
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.push.carousel.CarouselTemplate
import com.salesforce.marketingcloud.push.data.Template
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Pre-loads images for carousel templates in Push Notifications. The first image is loaded with
 * high priority and awaited for a limited time; the remaining images are loaded after a delay.
 */
internal class RichFeaturePreloader(private val imageHandler: ImageHandler) {

   private val handler = Handler(Looper.getMainLooper())

   fun preload(message: NotificationMessage?) {
      // A null message, a missing template, or a non-carousel template means nothing is loaded.
      val template = findCarouselTemplate(message) ?: return
      val imageUrls = collectImageUrls(template)
      if (imageUrls.isEmpty()) return
      preloadImages(imageUrls.first(), imageUrls.drop(1))
   }

   private fun findCarouselTemplate(message: NotificationMessage?): CarouselTemplate? {
      val viewTemplate = message?.richFeatures?.viewTemplate
      // The type check and the cast must both pass; a CarouselFull template of another class gives
      // null.
      if (viewTemplate?.type() == Template.Type.CarouselFull) {
         return viewTemplate as? CarouselTemplate
      }
      return null
   }

   private fun collectImageUrls(template: CarouselTemplate): List<String> {
      return buildList {
         for (item in template.items()) {
            // Items without media or a URL are skipped, so the first URL comes from the first item
            // that has one.
            val url = item.media()?.url() ?: continue
            add(url)
         }
      }
   }

   private fun preloadImages(firstUrl: String, remainingUrls: List<String>) {
      logger.debug(TAG) { startPreloadLogMessage }

      // A count of 1 means only the first image is awaited; the later images are never tracked.
      val countDownLatch = CountDownLatch(1)

      imageHandler.load(firstUrl)
         .priority(ImageHandler.LoadPriority.HIGH)
         .into(PreloadListener(countDownLatch, firstUrl))

      if (remainingUrls.isNotEmpty()) {
         handler.postDelayed({
            logger.debug(TAG) { loadRemainingLogMessage }

            imageHandler.loadAll(remainingUrls).fetch(null, false)
         }, PRELOAD_DELAY_MS)
      }

      try {
         // Returns after at most 15 seconds even if the first image is still loading; an interrupt
         // also ends the wait early.
         countDownLatch.await(AWAIT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
      } catch (_: InterruptedException) {
         // No op
      }
   }

   /**
    * Calls [CountDownLatch.countDown] for any return value of the [MediaCallback] methods for the first image.
    */
   private class PreloadListener(private val latch: CountDownLatch, private val firstUrl: String) : MediaCallback {
      override fun onImageLoaded() {
         latch.countDown()
      }

      /**
       * Failure counts down too, so a broken first image releases the caller right away instead of
       * at the timeout.
       */
      override fun onImageLoadFailed(e: Exception) {
         logger.error(TAG, e) { "Pre loading first image failed $firstUrl" }
         latch.countDown()
      }
   }

   companion object {
      val TAG = Logger2.createTag("RichFeaturePreloader")
      /**
       * The delay is in milliseconds, while the await timeout below is in seconds.
       */
      private const val PRELOAD_DELAY_MS = 2000L
      private const val AWAIT_TIMEOUT_SECONDS = 15L
   }
}

// LOG MESSAGES
private val logger = Logger2
private val startPreloadLogMessage: String
   get() = "startPreloadLogMessage"
private val loadRemainingLogMessage: String
   get() = "loadRemainingLogMessage"
