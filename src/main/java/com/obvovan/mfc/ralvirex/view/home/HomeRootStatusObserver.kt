package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.RootStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Type 0 toggles the service tab's visibility. Other types route on the root status.
 */
internal class HomeRootStatusObserver(private val activity: MainActivity, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // A null value throws here, because t must be a non-null Boolean.
                val deviceActivated = t as Boolean
                activity.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.menu_message)
                    .isVisible = deviceActivated
            }
            else -> {
                // The setup route chosen on the device: on the mobile route the app runs the
                // installation, starting with the password change; with no route chosen yet the
                // quick setup guide opens. Other routes and failures do nothing.
                when (t as RootStatus?) {
                    RootStatus.MOBILE -> {
                        val intent =
                            Intent(activity, ChangePasswordActivity::class.java)
                        activity.startActivity(intent)
                    }

                    RootStatus.UNSELECTED -> {
                        val intent = Intent(activity, ShowAppQsgActivity::class.java)
                        activity.startActivity(intent)
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
