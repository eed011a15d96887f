/*
 * Clearing ServiceUrls.PROPERTY before each test and stopping Cloud after it keep one test's cloud
 * address and server from reaching the next.
 */
package support

import app.cache.CacheManager
import app.logging.ServiceUrls
import app.logging.SingletonHolder
import app.logging.SingletonHolderWithArg
import app.scan.RuleStoreHelper
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.supercleaner.BaseApplication
import org.junit.After
import org.junit.Before

/**
 * Base of the tests that run the app: each test starts as a new process would, so the app's
 * singletons and process-wide lists from an earlier test (in the same Robolectric sandbox) are
 * dropped first.
 */
abstract class AppTest {
    @Before
    fun freshProcess() {
        listOf<Any>(CacheManager, RuleStoreHelper).forEach { holder ->
            val owner = if (holder is SingletonHolderWithArg<*, *>) SingletonHolderWithArg::class.java else SingletonHolder::class.java
            owner.getDeclaredField("instance").apply { isAccessible = true }.set(holder, null)
        }
        System.clearProperty(ServiceUrls.PROPERTY)
        CleanerApplication.fileTrees = ArrayList()
        BaseApplication.whiteList.clear()
        BaseApplication.packageDataList.clear()
        BaseApplication.appInfoList = ArrayList()
    }

    @After
    fun stopCloud() = Cloud.stop()
}
