package com.obvovan.mfc.ralvirex.view.home

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationBarView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.notification.MessageListFragment
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment

/**
 * The home screen's bottom navigation: each tab shows its fragment in the container (kept by its
 * tag, so a tab comes back as it was left) and becomes the primary navigation fragment. As the
 * result callback of the screens home starts, it brings the home tab back when one of them
 * completes.
 */
internal class HomeNavigationItemSelectedListener(private val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener, ActivityResultCallback<ActivityResult> {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tag = when (item.itemId) {
            R.id.menu_home -> activity.homeFragmentTag
            R.id.menu_scan -> activity.scanBoxFragmentTag
            R.id.menu_message -> activity.messageListFragmentTag
            else -> return false
        }
        val manager = activity.supportFragmentManager
        val fragment: Fragment = manager.findFragmentByTag(tag) ?: when (item.itemId) {
            R.id.menu_home -> HomeFragment()
            R.id.menu_scan -> ScanBoxFragment()
            else -> MessageListFragment()
        }
        if (!fragment.isVisible) {
            manager.beginTransaction()
                .replace(R.id.flContainer, fragment, tag)
                .setPrimaryNavigationFragment(fragment)
                .commit()
        }
        return true
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.findViewById<NavigationBarView>(R.id.navigation).selectedItemId = R.id.menu_home
        }
    }
}
