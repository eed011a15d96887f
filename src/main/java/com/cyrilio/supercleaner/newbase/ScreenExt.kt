/*
 * Provides coroutine and screen helpers. safeLaunch builds a SafeLaunch spec from a configuration
 * block, then launches the spec's body in the receiver scope on the chosen dispatcher, with an
 * exception handler that forwards failures to the spec's error function. The remaining functions
 * are thin wrappers for file size and deletion, string lookup, point-to-pixel conversion, fragment
 * replacement and toolbar setup.
 */
package com.cyrilio.supercleaner.newbase

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** What safeLaunch runs: on which dispatcher, the body, and what to do with its failure. */
class SafeLaunch {
    /**
     * The defaults are the main dispatcher, an empty body and an error function that drops the
     * failure, so a spec that sets nothing launches a coroutine that does nothing on the main
     * thread.
     */
    internal var dispatcher: CoroutineDispatcher = Dispatchers.Main
    internal var body: suspend CoroutineScope.() -> Unit = {}
    internal var error: (Throwable) -> Unit = {}

    fun dispatcher(dispatcher: CoroutineDispatcher) {
        this.dispatcher = dispatcher
    }

    fun block(body: suspend CoroutineScope.() -> Unit) {
        this.body = body
    }

    /**
     * Same as block; whichever of the two is called last sets the body.
     */
    fun execute(body: suspend CoroutineScope.() -> Unit) = block(body)

    fun onError(error: (Throwable) -> Unit) {
        this.error = error
    }
}

/** Launches the body in this scope; a failure goes to onError instead of ending the app. */
fun CoroutineScope.safeLaunch(spec: SafeLaunch.() -> Unit): Job {
    val run = SafeLaunch().apply(spec)
    // The handler is combined with the dispatcher into one launch context, so the body runs on
    // that dispatcher and any uncaught failure goes to run.error.
    return launch(run.dispatcher + CoroutineExceptionHandler { _, e -> run.error(e) }) { run.body(this) }
}

fun getFileSize(file: File): Long = file.fileSize()

fun deleteFiles(file: File): Boolean = file.deleteRecursively()

fun Context.getResString(id: Int): String = getString(id)

fun Context.stringOf(id: Int): String = getString(id)

/**
 * applyDimension returns a float, and toInt() truncates it, so 10.9 pixels becomes 10.
 */
fun Context.ptToPx(pt: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, resources.displayMetrics).toInt()

fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment) {
    // commitAllowingStateLoss lets the replacement run even after the activity has saved its
    // state, at the cost that the change may be lost if that saved state is later restored.
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
}

/** The screen's toolbar as its action bar, with up closing the screen. */
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar.setNavigationOnClickListener { activity.finish() }
}
