/*
 * Reads um_configs.json from assets and builds a UmTrack from its app key, push secret and
 * channel.
 */
package app.scan

import android.content.Context
import app.util.readAssetText
import com.cyrilio.antivirusv2.entity.UmTrack
import org.json.JSONObject

object UmConfigLoader {
    fun loadUmTrack(context: Context): UmTrack {
        val jsonString = context.readAssetText("um_configs.json")
        val jsonObject = JSONObject(jsonString)
        // optString gives an empty string for a missing key, so absent fields never throw; only
        // malformed JSON makes the JSONObject constructor throw.
        val appKey = jsonObject.optString("app_key")
        val pushSecret = jsonObject.optString("push_secret")
        val channelId = jsonObject.optString("channel")
        return UmTrack(
            appKey,
            channelId.takeIf {
                // The configured channel is used only when the package name matches this pattern;
                // any other package uses its own package name as the channel.
                context.packageName.matches("com\\.(mera|cyrilio)\\..+".toRegex())
            } ?: context.packageName, pushSecret
        )
    }
}
