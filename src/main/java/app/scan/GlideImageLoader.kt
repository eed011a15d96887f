/*
 * Implements Callback's two image hooks with Glide. Each hook builds RequestOptions carrying a
 * transform and adds the placeholder and error drawables when they are given. It then loads url
 * into the ImageView through a request bound to that view.
 */
package app.scan

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.session.Callback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader : Callback() {
    override fun loadCentered(
        imageView: ImageView,
        url: String?,
        placeHolderDrawable: Drawable?,
        errorDrawable: Drawable?
    ) {
        // The shared options are auto-cloned on change, so keep the returned copy
        var options = RequestOptions.centerCropTransform()
        placeHolderDrawable?.let { options = options.placeholder(it) }
        errorDrawable?.let { options = options.error(it) }
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    override fun loadRounded(
        imageView: ImageView,
        url: String?,
        placeHolderDrawable: Drawable?,
        errorDrawable: Drawable?,
        dimenSize: Int?
    ) {
        // When dimenSize is null, the corner radius falls back to 360, which RoundedCorners takes
        // in pixels.
        val options =
            RequestOptions.bitmapTransform(RoundedCorners(dimenSize ?: 360))
        placeHolderDrawable?.let { options.placeholder(it) }
        errorDrawable?.let { options.error(it) }
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }
}
