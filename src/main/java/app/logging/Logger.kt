package app.logging

/**
 * Supplies the tags used by the logging functions in this package.
 */
interface Logger {

    /**
     * Returns the log tag used for logcat output.
     *
     * By default this is the simple name of the implementing class, truncated to 23 characters.
     *
     * @return The tag string to pass to [android.util.Log].
     */
    fun getTag(): String = tagOf(javaClass)

    /**
     * Returns a short label used as a prefix in formatted log messages.
     *
     * By default this is the simple name of the implementing class.
     *
     * @return A short string identifying the logger.
     */
    fun getShortTag(): String = javaClass.simpleName
}
