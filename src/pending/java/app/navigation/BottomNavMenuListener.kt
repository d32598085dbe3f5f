/*
 * Handles bottom-navigation item selection by switching the main content area to the fragment for
 * the chosen item. It reaches the activity through the navigation view's selected listener, then
 * records the chosen id in the activity's view model. That recorded id stops a repeated selection
 * from rebuilding the screen. Each switch replaces the content container with a new fragment under
 * its tag and commits it, and the scan item first refreshes the shared HomeController.
 */
package app.navigation

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.home.HomeController
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.obvovan.mfc.ralvirex.view.home.MainNavigationItemSelectedListener
import com.obvovan.mfc.ralvirex.view.notification.MessageListFragment
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.core.context.GlobalContext

/**
 * BottomNavigationViewの選択状態を管理するリスナー
 */
class BottomNavMenuListener(
    val navigationView: BottomNavigationView,
) : MenuBuilder.Callback {
    /**
     * Returns false when no main listener or activity is found, and when the item is already the
     * selected one, so reselecting does nothing.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        (navigationView.selectedListener as MainNavigationItemSelectedListener?)?.activity?.let { activity ->
            with(activity) {
                if (mainViewModel.selectedMenuItem.value != item.itemId) {
                    // The id is stored before the fragment swap, so a repeated callback for the
                    // same item fails the check above. An id with no case is stored too, before
                    // true is returned.
                    mainViewModel.selectedMenuItem.value = item.itemId
                    when (item.itemId) {
                        R.id.menu_home -> {
                            supportFragmentManager.beginTransaction().run {
                                replace(
                                    R.id.contentContainer,
                                    HomeFragment(),
                                    homeFragmentTag,
                                )
                                commit()
                            }
                        }

                        R.id.menu_notification -> {
                            supportFragmentManager.beginTransaction().run {
                                replace(
                                    R.id.contentContainer,
                                    MessageListFragment(),
                                    messageListFragmentTag,
                                )
                                commit()
                            }
                        }

                        R.id.menu_scan -> {
                            // The HomeController comes from Koin's global context and is refreshed
                            // before the scan fragment is created.
                            GlobalContext.get().get<HomeController>().refresh()

                            supportFragmentManager.beginTransaction().run {
                                replace(
                                    R.id.contentContainer,
                                    ScanBoxFragment(),
                                    scanBoxFragmentTag,
                                )
                                commit()
                            }
                        }

                        else -> { // 未対応のID
                            // Only this branch returns true, which tells the MenuBuilder the item
                            // was consumed here; the three handled items fall through to return
                            // false.
                            return true
                        }
                    }
                    return false
                }
            }
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // ignored
    }
}
