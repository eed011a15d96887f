/*
 * Fixes one setup order for each screen. The content view is set before initData, so initData can
 * already find views, and the screen's coroutines are cancelled in onDestroy.
 */
package com.cyrilio.supercleaner.newbase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the older version's later screens: shows the layout from getLayoutId(), then runs
 * initData; a coroutine scope that ends with the screen.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    abstract fun getLayoutId(): Int

    abstract fun initData(bundle: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope delegate, stopping every coroutine launched from this screen so
        // that none of them touches views after destruction.
        cancel()
    }
}
