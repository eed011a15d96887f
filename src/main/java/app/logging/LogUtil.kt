package app.logging

import android.util.Log

/**
 * Global enable flag. If false, all logging methods become no-ops.
 */
var enabled: Boolean = true

/**
 * File name of the last captured caller (empty when unknown).
 */
private var callerFileName: String = ""

/**
 * Line number of the last captured caller (-1 until a caller has been captured).
 */
private var callerLineNumber: Int = -1

/**
 * Shared logger instance, tagged after [Logger].
 */
val logger: Logger = createLogger(Logger::class.java)

/**
 * Emits an error log when logging is enabled.
 *
 * Optionally includes caller metadata (file + line) when [checkCaller] is true.
 * Message construction is deferred until the logging call is confirmed active.
 *
 * @param checkCaller Whether to capture caller file and line.
 * @param message Lambda producing the message.
 */
fun Logger.errorLazy(checkCaller: Boolean = false, message: () -> Any) {
    if (!enabled) return
    // The capture must run before formatMessage, which reads the shared caller fields this step
    // overwrites.
    if (checkCaller) {
        // Capture caller location (same approach used by infoLazy/debugLazy/warnLazy)
        captureCallerLocation(Throwable())
    }
    // The message lambda runs only after the enabled check; the caller prefix appears only when
    // checkCaller is true, otherwise the short tag is used.
    Log.e(getTag(), formatMessage(this, message().toString(), checkCaller))
}

/**
 * Logs an error message composed of multiple parts joined by [separator].
 *
 * If the last element is a Throwable and at least one other part precedes it, it is
 * extracted and forwarded to Android's Throwable-aware logging overload.
 */
fun Logger.errorJoined(vararg message: Any, separator: String) {
    // Every part is formatted here, before any enabled check, so formatValue runs even when
    // logging is off; only the final join is deferred.
    val parts = message.map { formatValue(it) }
    // A lone Throwable does not count as trailing, so it is logged as an ordinary part through
    // toString.
    if (hasTrailingThrowable(*message)) {
        // The last formatted part is the Throwable's text and is dropped, so it is not printed
        // twice; ("a", 5, ex) with " " gives "a 5" plus ex.
        val joined = joinMessages(parts.dropLast(1), separator)
        // hasTrailingThrowable has already confirmed the last element is a Throwable, so this cast
        // cannot fail.
        val throwable = message.last() as Throwable
        error(joined, throwable)
    } else {
        errorLazy(false) { joinMessages(parts, separator) }
    }
}

/**
 * Emits an error log for [message], attaching [throwable] when it is not null.
 */
fun Logger.error(message: Any?, throwable: Throwable?) {
    if (!enabled) return
    val tag = getTag()
    if (enabled) {
        val text = formatMessage(this, message.toString(), false)
        if (throwable != null) {
            Log.e(tag, text, throwable)
        } else {
            Log.e(tag, text)
        }
    }
}

/**
 * Creates a logger whose log tag is derived from [clazz].
 */
fun createLogger(clazz: Class<*>): Logger {
    return object : Logger {
        /**
         * Only the tag is overridden; getShortTag still reports the anonymous object's own class,
         * not clazz.
         */
        override fun getTag(): String = tagOf(clazz)
    }
}

/**
 * Captures caller metadata (file name + line number) for use in formatted messages.
 *
 * Frame 1 of the stack trace is the caller of the function that created [throwable].
 *
 * @param throwable Exception used to extract the current stack trace.
 */
private fun captureCallerLocation(throwable: Throwable) {
    // Frame 0 is the *Lazy function that created the Throwable, so frame 1 is its direct caller; a
    // frame without a file name records an empty name.
    callerFileName = throwable.stackTrace[1]?.fileName ?: ""
    callerLineNumber = throwable.stackTrace[1]?.lineNumber ?: 0
}

/**
 * Truncates a class' simple name to meet Android's 23-character log tag limit.
 *
 * @param clazz The class whose simple name will be used.
 * @return A safe log tag string.
 */
fun tagOf(clazz: Class<*>): String {
    // Android limits log tags to 23 characters; a 30-character name keeps its first 23, and
    // shorter names pass through unchanged.
    return clazz.simpleName.take(23)
}

/**
 * Returns true only when the last element is a Throwable and there is at least one earlier element.
 */
private fun hasTrailingThrowable(vararg message: Any): Boolean {
    // Requiring at least two elements keeps a single Throwable argument from leaving an empty
    // message.
    return message.size >= 2 && message.last() is Throwable
}

/**
 * Formats a log output message using file and line number info
 * when caller capture is enabled, otherwise the logger's short tag.
 *
 * @param logger The logger supplying the short tag.
 * @param message The logged content.
 * @param includeCaller Whether caller metadata should be included.
 */
private fun formatMessage(logger: Logger, message: Any?, includeCaller: Boolean): String {
    // With caller capture the prefix is file and line, as "(Main.kt:42): hello"; otherwise it is
    // the short tag, as "Main: hello".
    return if (includeCaller) {
        "($callerFileName:$callerLineNumber): $message"
    } else {
        "${logger.getShortTag()}: $message"
    }
}

/**
 * Joins multiple strings into a single string separated by [separator].
 *
 * @param messages List of strings to join.
 * @param separator Separator inserted between entries.
 * @return A formatted concatenated string.
 */
private fun joinMessages(messages: List<String>, separator: String): String {
    return messages.joinToString(separator)
}

/**
 * Converts arbitrary values into human-readable strings:
 * - Uses [value].toString() for numbers, chars, strings, booleans.
 * - Enumerates elements line-by-line for lists/arrays, ensuring a trailing newline.
 * - Null values produce the literal string "null".
 *
 * @param value Arbitrary Kotlin value.
 * @return A string representation suitable for logging.
 */
private fun formatValue(value: Any?): String {
    return when (value) {
        // Top-level vararg parts are never null, but elements of a nested List or Array can be,
        // and they reach this branch through recursion.
        null -> "null"
        is Number, is Char, is String, is Boolean -> value.toString()
        is CharArray -> value.joinToString("\n") { it.toString() } + "\n"
        is List<*> -> value.joinToString("\n") { formatValue(it) } + "\n"
        is Array<*> -> value.joinToString("\n") { formatValue(it) } + "\n"
        is BooleanArray -> value.joinToString("\n") { it.toString() } + "\n"
        is ByteArray -> value.joinToString("\n") { it.toString() } + "\n"
        is IntArray -> value.joinToString("\n") { it.toString() } + "\n"
        is LongArray -> value.joinToString("\n") { it.toString() } + "\n"
        is ShortArray -> value.joinToString("\n") { it.toString() } + "\n"
        is FloatArray -> value.joinToString("\n") { it.toString() } + "\n"
        is DoubleArray -> value.joinToString("\n") { it.toString() } + "\n"
        else -> value.toString()
    }
}

/**
 * Logs a warning-level message composed by joining multiple provided parts with a separator.
 *
 * Behavior rules:
 * - Each argument is converted using [formatValue] (lists/arrays enumerated line-by-line).
 * - If the final argument is a [Throwable] AND there is at least one preceding argument,
 *   it is extracted and forwarded to the (message, throwable) overload.
 *   A single [Throwable] with no other elements is treated as a normal message part.
 * - Otherwise all parts are joined using [separator] and delegated to [warnLazy].
 */
fun Logger.warnJoined(vararg message: Any, separator: String) {
    val parts = message.map { formatValue(it) }
    if (hasTrailingThrowable(*message)) {
        val joined = joinMessages(parts.dropLast(1), separator)
        val throwable = message.last() as Throwable
        warn(joined, throwable)
    } else {
        // checkCaller is false, so joined messages always carry the short tag, never a file and
        // line.
        warnLazy(false) { joinMessages(parts, separator) }
    }
}

/**
 * Emits a warning log when logging is enabled.
 *
 * Optionally includes caller metadata (file + line) when [checkCaller] is true.
 * Message construction is deferred until the logging call is confirmed active.
 *
 * @param checkCaller Whether to capture caller file and line.
 * @param message Lambda producing the message.
 */
fun Logger.warnLazy(checkCaller: Boolean, message: () -> Any) {
    if (!enabled) return
    if (checkCaller) {
        // Capture caller location (same approach used by infoLazy/debugLazy)
        captureCallerLocation(Throwable())
    }
    Log.w(getTag(), formatMessage(this, message().toString(), checkCaller))
}

/**
 * Emits a warning log for [message], attaching [throwable] when it is not null.
 */
fun Logger.warn(message: Any?, throwable: Throwable?) {
    if (!enabled) return
    val tag = getTag()
    if (enabled) {
        val text = formatMessage(this, message.toString(), false)
        if (throwable != null) {
            Log.w(tag, text, throwable)
        } else {
            Log.w(tag, text)
        }
    }
}

/**
 * Emits an informational log when logging is enabled.
 *
 * Caller metadata captured when [checkCaller] is true.
 * Message construction is deferred until the logging call is confirmed active.
 */
fun Logger.infoLazy(checkCaller: Boolean, message: () -> Any) {
    if (!enabled) return
    // The Throwable is created here so that frame 1 is this function's caller.
    if (checkCaller) captureCallerLocation(Throwable())
    Log.i(getTag(), formatMessage(this, message().toString(), checkCaller))
}

/**
 * Logs an informational message composed of arbitrary parts joined by [separator].
 *
 * - If the last element is a [Throwable] and at least one other part precedes it, it is
 *   extracted and forwarded to the (message, throwable) overload.
 * - Otherwise, all parts are joined and delegated to [infoLazy].
 */
fun Logger.infoJoined(vararg message: Any, separator: String) {
    val parts = message.map { formatValue(it) }
    if (hasTrailingThrowable(*message)) {
        val joined = joinMessages(parts.dropLast(1), separator)
        val throwable = message.last() as Throwable
        info(joined, throwable)
    } else {
        infoLazy(false) { joinMessages(parts, separator) }
    }
}

/**
 * Emits an informational log for [message], attaching [throwable] when it is not null.
 */
fun Logger.info(message: Any?, throwable: Throwable?) {
    if (!enabled) return
    val tag = getTag()
    if (enabled) {
        val text = formatMessage(this, message.toString(), false)
        if (throwable != null) {
            Log.i(tag, text, throwable)
        } else {
            Log.i(tag, text)
        }
    }
}

/**
 * Dispatches the joined [message] parts to the function matching [level].
 */
fun Logger.logWithLevel(message: Array<out Any>, separator: String = " ", level: LogLevel = LogLevel.ErrorLevel) {
    // The when is exhaustive over the sealed LogLevel, so adding a level fails to compile until a
    // branch is added here.
    when (level) {
        // The array is spread back into the vararg, and separator must be passed by name because
        // it follows the vararg.
        LogLevel.DebugLevel -> debugJoined(*message, separator = separator)
        LogLevel.InfoLevel -> infoJoined(*message, separator = separator)
        LogLevel.WarnLevel -> warnJoined(*message, separator = separator)
        LogLevel.ErrorLevel -> errorJoined(*message, separator = separator)
        LogLevel.VerboseLevel -> verboseJoined(*message, separator = separator)
    }
}

/**
 * Emits a debug log for [message], attaching [throwable] when it is not null.
 */
fun Logger.debug(message: Any?, throwable: Throwable?) {
    if (!enabled) return
    val tag = getTag()
    if (enabled) {
        val text = formatMessage(this, message.toString(), false)
        if (throwable != null) {
            Log.d(tag, text, throwable)
        } else {
            Log.d(tag, text)
        }
    }
}

/**
 * Emits a debug log when logging is enabled.
 *
 * Caller metadata captured when [checkCaller] is true.
 * Message construction is deferred until the logging call is confirmed active.
 */
fun Logger.debugLazy(checkCaller: Boolean, message: () -> Any) {
    if (!enabled) return
    if (checkCaller) {
        captureCallerLocation(Throwable())
    }
    Log.d(getTag(), formatMessage(this, message().toString(), checkCaller))
}

/**
 * Variadic debug overload joining parts with separator.
 * Trailing Throwable auto-detected.
 */
fun Logger.debugJoined(vararg message: Any, separator: String) {
    val parts = message.map { formatValue(it) }
    if (hasTrailingThrowable(*message)) {
        val joined = joinMessages(parts.dropLast(1), separator)
        val throwable = message.last() as Throwable
        debug(joined, throwable)
    } else {
        debugLazy(false) { joinMessages(parts, separator) }
    }
}

/**
 * Emits a verbose log when logging is enabled.
 *
 * Caller metadata captured when [checkCaller] is true.
 * Message construction is deferred until the logging call is confirmed active.
 */
fun Logger.verboseLazy(checkCaller: Boolean, message: () -> Any) {
    if (!enabled) return
    if (checkCaller) captureCallerLocation(Throwable())
    Log.v(getTag(), formatMessage(this, message().toString(), checkCaller))
}

/**
 * Emits a verbose log for [message], attaching [throwable] when it is not null.
 */
fun Logger.verbose(message: Any?, throwable: Throwable?) {
    if (!enabled) return
    val tag = getTag()
    if (enabled) {
        val text = formatMessage(this, message.toString(), false)
        if (throwable != null) {
            Log.v(tag, text, throwable)
        } else {
            Log.v(tag, text)
        }
    }
}

/**
 * Variadic verbose overload joining parts with separator.
 * Trailing Throwable auto-detected.
 */
fun Logger.verboseJoined(vararg message: Any, separator: String) {
    val parts = message.map { formatValue(it) }
    if (hasTrailingThrowable(*message)) {
        val joined = joinMessages(parts.dropLast(1), separator)
        val throwable = message.last() as Throwable
        verbose(joined, throwable)
    } else {
        verboseLazy(false) { joinMessages(parts, separator) }
    }
}
