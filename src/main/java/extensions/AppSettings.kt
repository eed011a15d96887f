/*
 * Opens the system's app-details page for the calling activity's own package.
 */
package extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's page in the system settings. */
fun Activity.openAppSettings() {
    // The data URI is "package:" followed by the package name, the form this settings action
    // reads.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}
