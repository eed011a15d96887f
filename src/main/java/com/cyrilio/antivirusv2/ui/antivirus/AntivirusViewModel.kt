/*
 * Keeps the scan results and the package picked for uninstall as ViewModel state, so both outlive
 * configuration changes.
 */
package com.cyrilio.antivirusv2.ui.antivirus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrilio.antivirusv2.entity.VirusCheckEntity

/** The virus scan's result, kept across the screen's re-creation. */
class AntivirusViewModel : ViewModel() {
    val virusList = MutableLiveData<List<VirusCheckEntity>>()

    /** The package whose uninstall was last asked for; its row goes once it is really gone. */
    var targetPackage: String = ""

    fun removeVirus(packageName: String) {
        // Only records the name; virusList is not changed here.
        targetPackage = packageName
    }
}
