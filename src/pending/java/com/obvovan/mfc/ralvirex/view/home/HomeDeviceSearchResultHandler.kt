/*
 * Receives an activity result on the main screen and opens the device search screen from the
 * activity when the result code asks for a new device search.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity

class HomeDeviceSearchResultHandler(private val activity: MainActivity) :
    B3.h_2.b_2, ActivityResultCallback<ActivityResult> {

    private fun gotoDeviceSearch() {
        activity.startActivity(Intent(activity, DeviceSearchActivity::class.java))
    }

    override fun onActivityResult(result: ActivityResult) {
        // -20 is returned when the device has to be searched again
        if (result.resultCode == -20) {
            gotoDeviceSearch()
        }
    }
}
