/*
 * Loads cleaning rule lists for video caches, general cleaning, chat cleaning and deep chat
 * cleaning, and downloads fresh copies of them. Each loader prefers a stored file in filesDir and
 * otherwise reads the bundled asset of the same name. Text that is not JSON is passed through
 * FoHelper.fo, then parsed with Gson. refreshRules only writes the stored files, so new rules take
 * effect on the next load call.
 */
package app.scan

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.logging.HttpRequest
import app.logging.Logger
import app.logging.ResponseReader
import app.logging.SingletonHolderWithArg
import app.logging.errorLazy
import app.util.GsonHelper
import app.util.readAssetText
import com.audion.fo.FoHelper
import com.cyrilio.antivirusv2.entity.ChatCleanRule
import com.cyrilio.antivirusv2.entity.ChatCleanRules
import com.cyrilio.antivirusv2.entity.ChatDeepCleanRule
import com.cyrilio.antivirusv2.entity.ChatDeepCleanRules
import com.cyrilio.antivirusv2.entity.CleanRule
import com.cyrilio.antivirusv2.entity.RemoteCleanRules
import com.cyrilio.antivirusv2.entity.VideoCleanRule
import com.cyrilio.antivirusv2.entity.VideoCleanRules
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.Response

class RuleStoreHelper private constructor(private val context: Context) : Logger {

    companion object : SingletonHolderWithArg<RuleStoreHelper, Context>(::RuleStoreHelper)

    private val gson by lazy { GsonHelper.instance }

    /**
     * Creating filesDir up front lets the File reads, deletes and writes below assume the
     * directory exists.
     */
    init {
        val filesDir = context.filesDir
        if (!filesDir.exists()) filesDir.mkdirs()
    }

    /**
     * 优先读取本地规则文件，文件过小时回退到内置资源
     */
    private fun load(fileName: String): String {
        val path = File(context.filesDir, fileName)
        // The cutoff matches the one in launchFetch, so a stored file of 100 characters or fewer
        // is ignored here and a download that short is never saved.
        if (path.exists() && path.length() > 100) {
            return path.readText()
        } else {
            return context.readAssetText(fileName)
        }
    }

    /**
     * 加载视频缓存清理规则
     */
    fun loadVideoCleanRules(): List<VideoCleanRule> {
        val json = load("video_cache_path")
        // Both stored and bundled text can arrive in either form, so the JSON check runs after
        // load, whichever source was used.
        val text: String = if (gson.isJson(json)) json else FoHelper.fo(json)
        try {
            // A null result from Gson becomes an empty list. A parse exception falls through to
            // emptyList below once the bundled rules fail too.
            return gson.fromJson(text, VideoCleanRules::class.java) ?: arrayListOf()
        } catch (e: Exception) {
            // A stored file that does not parse is dropped, and the bundled rules are read instead.
            if (File(context.filesDir, "video_cache_path").delete()) return loadVideoCleanRules()
        }
        // This is reached only when delete returns false, meaning no stored file was present and
        // the bundled rules failed to parse, so the retry above recurses at most once.
        return emptyList()
    }

    /**
     * 加载清理规则
     */
    fun loadCleanRules(): List<CleanRule> {
        val json = load("rule_store")
        val text: String = if (gson.isJson(json)) json else FoHelper.fo(json)
        try {
            return gson.fromJson(text, RemoteCleanRules::class.java) ?: arrayListOf()
        } catch (e: Exception) {
            // Same fallback as the video rules: a bad stored file is deleted and the bundled asset
            // is parsed on the retry.
            if (File(context.filesDir, "rule_store").delete()) return loadCleanRules()
        }
        return emptyList()
    }

    /**
     * 加载聊天清理规则
     */
    fun loadChatCleanRules(): List<ChatCleanRule> {
        val json = load("chat_clean")
        val text: String = if (gson.isJson(json)) json else FoHelper.fo(json)
        try {
            return gson.fromJson(text, ChatCleanRules::class.java) ?: arrayListOf()
        } catch (e: Exception) {
            if (File(context.filesDir, "chat_clean").delete()) return loadChatCleanRules()
        }
        return emptyList()
    }

    /**
     * 加载聊天深度清理规则
     */
    fun loadChatDeepCleanRules(): List<ChatDeepCleanRule> {
        val json = load("chat_deep_clean")
        val text: String = if (gson.isJson(json)) json else FoHelper.fo(json)
        try {
            return gson.fromJson(text, ChatDeepCleanRules::class.java) ?: arrayListOf()
        } catch (e: Exception) {
            if (File(context.filesDir, "chat_deep_clean").delete()) return loadChatDeepCleanRules()
        }
        return emptyList()
    }

    /**
     * 拉取在线规则
     */
    private fun LifecycleOwner.launchFetch(fileName: String) {
        // Errors that escape the fetch are only logged, on a fresh IO launch, so a failed download
        // leaves the stored file untouched.
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            lifecycleScope.launch(Dispatchers.IO) { errorLazy { e } }
        } + Dispatchers.IO) {
            supervisorScope {
                val request = HttpRequest().url("https://clean.config.example/${fileName}")
                val response = request.request("get")
                // A null response becomes an empty body, which fails the length check, so nothing
                // is written.
                val body = response?.let { ResponseReader.read(it) }.orEmpty()
                errorLazy { body }
                if (body.length > 100) {
                    File(context.filesDir, fileName).writeText(body)
                }
            }
        }
    }

    /**
     * 拉取全部在线规则
     */
    fun refreshRules(owner: LifecycleOwner) {
        // The four fetches run concurrently in the owner's lifecycleScope and are cancelled with
        // it, so any download still unfinished at that point is lost.
        owner.launchFetch("chat_clean")
        owner.launchFetch("chat_deep_clean")
        owner.launchFetch("rule_store")
        owner.launchFetch("video_cache_path")
    }
}
