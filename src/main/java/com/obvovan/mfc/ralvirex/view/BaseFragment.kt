/*
 * Fragment counterpart of BaseActivity's notification handling: it refreshes
 * NotificationController on start and stop, and on resume registers the fragment's class name with
 * NotificationStore against the host activity. A host that is not an AppCompatActivity, or no
 * host, registers nothing.
 */
package com.obvovan.mfc.ralvirex.view

import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.view.notification.NotificationStore
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.context.GlobalContext

open class BaseFragment : Fragment() {

    final override fun onStart() {
        super.onStart()
        GlobalContext.get().get<NotificationController>().refresh()
    }

    final override fun onStop() {
        super.onStop()
        GlobalContext.get().get<NotificationController>().refresh()
    }

    override fun onResume() {
        super.onResume()
        val notificationStore = GlobalContext.get().get<NotificationStore>()
        (activity as? AppCompatActivity)?.run {
            notificationStore.setState(this@BaseFragment.javaClass.name, this)
        }
    }

}
