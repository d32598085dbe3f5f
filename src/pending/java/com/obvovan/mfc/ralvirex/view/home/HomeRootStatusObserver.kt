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
class HomeRootStatusObserver(private val activity: MainActivity, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // A null value throws here, because t must be a non-null Boolean.
                val deviceActivated = t as Boolean
                activity.findViewById<BottomNavigationView>(2131231466).menu.findItem(R.id.menu_message)
                    .isVisible = deviceActivated
            }
            else -> {
                // FORCE requires a password change. CHOISE, RECOMMEND and RECOVERY open the quick
                // setup guide. NORMAL and null do nothing.
                when (t as RootStatus?) {
                    RootStatus.FORCE -> {
                        val intent =
                            Intent(activity, ChangePasswordActivity::class.java)
                        activity.startActivity(intent)
                    }

                    RootStatus.CHOISE, RootStatus.RECOMMEND, RootStatus.RECOVERY -> {
                        val intent2 = Intent(activity, ShowAppQsgActivity::class.java)
                        activity.startActivity(intent2)
                    }

                    RootStatus.NORMAL, null -> {

                    }
                }
            }
        }
    }
}
