/*
 * Marks the app's Glide module for Glide's annotation processor, overriding nothing.
 */
package jp.co.draratro.swish.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CustomGlideModule : AppGlideModule()
