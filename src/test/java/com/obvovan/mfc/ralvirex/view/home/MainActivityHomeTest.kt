package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.ReleaseNoteDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxAdapter
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.net.Uri
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.EntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import standin.server.PortalServer
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * With no printer registered, the home screen shows its icon rows under the bottom navigation
 * (home, scan box, messages): an icon tap starts its page, the device row (the empty slot) offers
 * the device switch's add sheet, the scan tab opens the scan box with its results, and the
 * firmware update offer records when it was shown.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityHomeTest {

    private val addSheet = "DeviceSwitchActivity.AddMachineDialog"

    private fun start(): MainActivity {
        assertTrue(GlobalContext.get().get<DeviceRegistry>().getDevices().isEmpty())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
    }

    @Test
    fun homeShowsItsIconRowsAndTheirTapsOpenTheirPages() {
        val activity = start()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(listOf(R.id.menu_home, R.id.menu_scan, R.id.menu_message),
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
        val binding = (activity.supportFragmentManager.findFragmentByTag(activity.homeFragmentTag) as HomeFragment).binding
        assertTrue(binding.recentList.childCount > 0)

        // The last icon with no printer is the device help page.
        val rows = binding.secondList
        val last = rows.adapter!!.itemCount - 1
        rows.scrollToPosition(last)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        rows.findViewHolderForAdapterPosition(last)!!.itemView.findViewById<View>(R.id.rootLayout).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)

        // A first start shows this version's release note; closing it offers the add sheet.
        val home = activity.supportFragmentManager.findFragmentByTag(activity.homeFragmentTag) as HomeFragment
        val note = home.childFragmentManager.fragments.single { it is ReleaseNoteDialogFragment } as DialogFragment
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(note.dialog!!.window!!.decorView).contains(activity.getString(R.string.release_note_1_0)))
        assertNull(activity.supportFragmentManager.findFragmentByTag(addSheet))
        note.dialog!!.dismiss()
        ShadowLooper.idleMainLooper()

        // The start offers the add sheet once with no printer; the empty device card offers it again.
        (activity.supportFragmentManager.findFragmentByTag(addSheet) as DialogFragment).dismiss()
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(activity.supportFragmentManager.findFragmentByTag(addSheet))
        binding.devicesList.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(addSheet))
    }

    @Test
    fun aFingerOnAFirstRowIconReachesTheFragment() {
        // With no printer, the first row's first icon (print photos) offers the add dialog.
        val activity = start()
        val binding = (activity.supportFragmentManager.findFragmentByTag(activity.homeFragmentTag) as HomeFragment).binding
        assertTrue(activity.supportFragmentManager.fragments.none { it is HomeFragment.DeviceAddDialog })
        val label = (binding.recentList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rootLayout) as ViewGroup)
            .let { it.getChildAt(it.childCount - 1) }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            label.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, at[0] + label.width / 2f, at[1] + label.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.any { it is HomeFragment.DeviceAddDialog })
    }

    @Test
    fun homeChecksForAPendingSetupWhenItShows() {
        // The check starts off the main thread and ends with its answer (no setup running here).
        val home = start().let { it.supportFragmentManager.findFragmentByTag(it.homeFragmentTag) as HomeFragment }
        repeat(100) { if (home.viewModel.setupPending.value == null) Thread.sleep(20).also { ShadowLooper.idleMainLooper() } }
        assertEquals(false, home.viewModel.setupPending.value)
    }

    /** Home with one downloaded scan (model M) in the store, on its Scan tab. */
    private fun scanTabWithADownloadedScan(): Pair<MainActivity, ScanBoxFragment> {
        GlobalContext.get().get<ScanSessionView>().observeScanStatus(
            ScanResult2("one", null, emptyArray(), "M", "one", Date(0), Date(0), 0, false, ScanResultState.DOWNLOADED))
        val activity = start()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_scan
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity to activity.supportFragmentManager.findFragmentByTag(activity.scanBoxFragmentTag) as ScanBoxFragment
    }

    @Test
    fun theScanTabOpensTheScanBoxWithItsResults() {
        val (activity, scanBox) = scanTabWithADownloadedScan()
        assertTrue(scanBox.binding.itemList.adapter is ScanBoxAdapter)
        assertEquals(1, scanBox.binding.itemList.adapter!!.itemCount)
        assertEquals(1, scanBox.binding.itemList.childCount)

        // The sort label stands on the sort button, whose tap offers the orders (not a delete dialog).
        val sort = scanBox.binding.rightButton
        assertTrue(sort.text.startsWith(activity.getString(R.string.scan_box_order_prefix)))
        sort.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(2))
        ShadowLooper.idleMainLooper()
        assertEquals(ScanResultOrderType.LABEL_DES, scanBox.viewModel.orderType.value)
    }

    @Test
    fun aFingerOnAScanRowOpensItsPreview() {
        val (activity, scanBox) = scanTabWithADownloadedScan()
        // The row's body (its first view) holds the texts; the title shows the model's name.
        val body = (scanBox.binding.itemList.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
        val title = views(body).first { it is TextView && it.text.toString() == "M" }
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            title.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, at[0] + title.width / 2f, at[1] + title.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        assertEquals(ScanPreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theFirmwareUpdateOfferRecordsWhenItWasShown() {
        val activity = start()
        val home = activity.supportFragmentManager.findFragmentByTag(activity.homeFragmentTag) as HomeFragment
        home.viewModel.firmwareUpdating.value = true
        ShadowLooper.idleMainLooper()
        val serial = GlobalContext.get().get<DeviceRegistry>().getSelected().serialNumber
        // checkFirmUpdate reads this time to offer the update again only after 30 days.
        assertTrue(GlobalContext.get().get<PreferenceStore>()
            .getLong("firm_update.show_firm_update_dialog_time$serial", 0L)!! > 0L)
    }

    /**
     * Sign-in from home's menu with the stand-in servers: the action bar's menu offers it once the
     * account capability (read at the launch) makes the account available, and it opens the
     * portal's sign-in page; the user signs in there and the page's redirect, handed to the app,
     * makes the account signed in.
     */
    @Test
    fun theMenuSignInOpensThePortalsSignInPageAndItsRedirectSignsIn() {
        val portal = ServicePortal()
        portal.keepTokensInMemory()
        GlobalContext.get().get<PreferenceStore>().putInteger(7, OptInSettings.HAS_AGREEMENT)
        val activity = start()
        runBlocking { GlobalContext.get().get<AccountService>().fetchAccountCapability() }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        ShadowLooper.idleMainLooper()
        assertTrue(activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.login_logout).isVisible)

        shadowOf(activity).clickMenuItem(R.id.login_logout)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val page = shadowOf(activity).nextStartedActivityForResult!!.intent
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!, page.dataString!!.startsWith(portal.base + "/login?redirect_uri="))
        val service = GlobalContext.get().get<RemoteInitializeService>()
        assertFalse(service.isRegistering)

        val redirect = ServicePortal.signInOnPage(page.dataString!!, "home@example.com")
        Robolectric.buildActivity(EntryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(service.isRegistering)
        assertEquals("home@example.com", PortalServer.account(service.serviceId))
    }

    /**
     * Signed in, the menu item offers the logout dialog; its OK signs the account out, so the item
     * offers the sign-in page again.
     */
    @Test
    fun theMenuLogoutsOkSignsOut() {
        ServicePortal().signIn()
        val service = GlobalContext.get().get<RemoteInitializeService>()
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.login_logout)
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.first { it is HomeFragment.LogoutDialog } as DialogFragment
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(service.isRegistering)
    }
}
