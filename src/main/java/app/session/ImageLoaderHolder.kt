/*
 * Holds one shared, settable image-loader callback, reached through
 * ImageLoaderHolder.getInstance().
 */
package app.session

import app.logging.SingletonHolder

class ImageLoaderHolder {
    /**
     * Stays null until a caller assigns it.
     */
    var imageLoader: Callback? = null
    companion object: SingletonHolder<ImageLoaderHolder>(::ImageLoaderHolder)
}
