/*
 * Reacts to LiveData values on the main screen according to the type number given at construction:
 * type 0 sets the navigation badge count, type 1 shows a pending error dialog, and any other type
 * adds or removes the credits badge. The context must fit the type, a MainActivity for 0 and 1 and
 * a HomeFragment otherwise, or the cast throws.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo

class MainActivityObserver(private val context: Any?, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val activity = context as MainActivity
                val count = t as Int
                activity.updateNavigationBadge(count)
            }

            1 -> {
                val activity = context as MainActivity
                val errorInfo = t as ErrorDialogInfo?
                if (errorInfo != null) {
                    MessageDialogFragment(
                        null,
                        null,
                        errorInfo.title,
                        errorInfo.message,
                        null,
                        null,
                        R.string.common_button_text_ok,
                        null,
                        null, false
                    ).show(
                        activity.supportFragmentManager, null
                    )
                    // Clearing the value after the dialog is shown keeps the same error from
                    // opening again when the observer is called anew, and the null that is set
                    // here is skipped by the check above.
                    activity.viewModel.errorDialog.value = null
                }
            }

            else -> {
                // The safe cast gives null when the fragment has no activity or its host is not a
                // MainActivity, and then the badge is left as it is.
                val activity = (context as HomeFragment).activity as? MainActivity
                activity?.apply {
                    val enabled = t as Boolean
                    if (enabled) {
                        val badge = findViewById<BottomNavigationView>(R.id.nav_menu)
                            .getOrCreateBadge(R.id.nav_credits)
                        val color = getColor(R.color.header_text_color)
                        badge.backgroundColor = color
                    } else {
                        findViewById<BottomNavigationView>(R.id.nav_menu).removeBadge(R.id.nav_credits)
                    }
                }
            }
        }
    }
}
