/*
 * Sets up the app from one builder. Application.initialize reads AppSettings, starts MMKV,
 * switches logging, then passes network options through configure. configure builds an
 * HttpClientConfig, installs its interceptors in ClientRegistry and copies the other options into
 * SettingsStore. Finally the settings' callback is handed to ImageLoaderHolder.
 */
package app.bootstrap

import android.app.Application
import app.config.LogConfigurator
import app.logging.ClientRegistry
import app.logging.HttpClientConfig
import app.logging.LogUtil
import app.logging.SettingsStore
import app.session.Callback
import app.session.ImageLoaderHolder
import com.tencent.mmkv.MMKV

fun configure(init: HttpClientConfig.() -> Unit) {
    val config = HttpClientConfig().apply(init)
    ClientRegistry.getInstance().install(config.interceptors())
    val store = SettingsStore.getInstance()
    // A blank user agent leaves the stored one as it was, while proxy, pinning and redaction are
    // written every time.
    if (!config.userAgent().isBlank()) store.userAgent(config.userAgent())
    store.proxy(config.proxy())
    store.certificatePinning(config.certificatePinning())
    store.redactSensitive(config.redactSensitive())
}

fun registerCallback(callback: Callback) {
    ImageLoaderHolder.getInstance().setImageLoader(callback)
}

fun Application.initialize(setup: AppSettings.() -> Unit) {
    val settings = AppSettings().apply(setup)
    MMKV.initialize(this)
    LogUtil.setEnabled(settings.isDebug())
    LogConfigurator.init(settings.jsonType())
    // The user agent is not forwarded from the settings.
    configure {
        proxy(settings.proxy())
        certificatePinning(settings.certificatePinning())
        interceptors(settings.interceptors())
        redactSensitive(settings.redactSensitive())
    }
    registerCallback(settings.registerCallback())
}
