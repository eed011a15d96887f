package com.cyrilio.antivirusv2.entity

import android.os.Environment
import com.google.gson.annotations.SerializedName

/* The clean rules, read from plain JSON. Paths in the JSON are relative to shared storage; the
   real* values put the device's storage root in front. */

private fun storageRoot(): String = Environment.getExternalStorageDirectory().path

/** Junk-clean rule: folders of a package and the names (regexes over lowercased paths) to take from them. */
class CleanRule(
    var paths: List<String> = emptyList(),
    val packName: String = "",
    val regexes: List<String> = emptyList(),
    val fullDescription: String = "",
) {
    val realPaths: List<String> get() = paths.map { storageRoot() + it }
}

class RemoteCleanRules : ArrayList<CleanRule>()

/** One WeChat/QQ clean category; paths may hold the {wxuser}/{qquser} placeholder. */
class ChatCleanCategory(
    val title: String = "",
    val subTitle: String = "",
    val icon: String = "",
    val dataPaths: List<String> = emptyList(),
    val publicPaths: List<String> = emptyList(),
)

class ChatCleanRule(
    val cleanCategories: List<ChatCleanCategory> = emptyList(),
    val dataRoot: String = "",
    val pubRoot: String = "",
) {
    val realDataRoot: String get() = storageRoot() + dataRoot
    val realPubRoot: String get() = storageRoot() + pubRoot
}

class ChatCleanRules : ArrayList<ChatCleanRule>()

class ChatDeepCleanRule(val cleanRules: CleanRules = CleanRules()) {
    class CleanRules(
        val publicDataRules: DeepChatRuleConfig = DeepChatRuleConfig(),
        val publicLocationRules: DeepChatRuleConfig = DeepChatRuleConfig(),
        val storageRules: DeepChatRuleConfig = DeepChatRuleConfig(),
    )

    class DeepChatRuleConfig(val categories: List<Category> = emptyList(), val root: String = "") {
        val realRoot: String get() = storageRoot() + root
    }

    class Category(val regexes: List<String> = emptyList(), val cleanPath: List<String> = emptyList())
}

class ChatDeepCleanRules : ArrayList<ChatDeepCleanRule>()

/** Short-video cache rule: folders to search and the file suffix to collect. */
class VideoCleanRule(
    @SerializedName("paths") val relativePaths: List<String> = emptyList(),
    val suffix: String = "",
    val image: String = "",
    val name: String = "",
) {
    val paths: List<String> get() = relativePaths.map { storageRoot() + it }
}

class VideoCleanRules : ArrayList<VideoCleanRule>()
