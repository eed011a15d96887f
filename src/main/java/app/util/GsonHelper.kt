/*
 * One Gson, built eagerly with the companion, serves every conversion; Java code reaches it
 * through getInstance().
 */
package app.util

import com.google.gson.Gson
import com.google.gson.JsonParser

/** The app's one Gson, and a check for text that parses as JSON. */
class GsonHelper private constructor() {
    private val gson = Gson()

    fun isJson(text: String): Boolean = try {
        val element = JsonParser.parseString(text)
        // Scalars such as 42 or "text" parse but return false, and malformed text throws and also
        // returns false.
        element.isJsonObject || element.isJsonArray
    } catch (e: Exception) {
        false
    }

    fun <T> fromJson(text: String, type: Class<T>): T? = gson.fromJson(text, type)

    fun toJson(value: Any?): String = gson.toJson(value)

    companion object {
        @JvmStatic
        val instance = GsonHelper()
    }
}
