package jp.co.draratro.swish.picasso

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The image loader its callers name (`PicassoProvider.get().load(url)…into(view)`), carried out by Glide,
 * the app's image loader. Only the calls the callers make are here.
 */
object PicassoProvider {

    @JvmStatic
    fun get(): Loader = Loader

    object Loader {
        fun load(path: String?): Request = Request(path)
    }

    class Request(private val path: String?) {
        private var options = RequestOptions()

        fun centerCrop(): Request = apply { options = options.centerCrop() }

        /** Fits the image to the target's size: what Glide does by default. */
        fun fit(): Request = this

        /** No placeholder: Glide shows none unless one is set. */
        fun noPlaceholder(): Request = this

        fun placeholder(drawable: Drawable?): Request = apply { options = options.placeholder(drawable) }

        fun error(@DrawableRes resId: Int): Request = apply { options = options.error(resId) }

        fun into(target: ImageView) {
            Glide.with(target).load(path).apply(options).into(target)
        }
    }
}
