/*
 * Checks that DataBindingUtil resolves layouts through the app's generated mapper and that a
 * LiveData change reaches a bound RecyclerView. The one test registers Koin singletons and
 * inflates the license screen with setContentView. It then gives the binding a lifecycle owner, a
 * view model and an adapter. Idling the main looper runs queued LiveData deliveries before the
 * test replaces the list and reads the first row back. A second layout is inflated last to show
 * that each layout gets its own binding class.
 */
package com.obvovan.mfc.ralvirex.databinding

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.license.LicenseInfo
import com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * DataBindingUtil reaches the app's DataBinderMapperImpl: setContentView gets the layout's binding
 * class, as the license screen does, and a LiveData value of its view model reaches the rows of the
 * bound list, whose item layout the mapper binds too.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun setContentViewBuildsTheLayoutsBindingAndLiveDataReachesItsRows() {
        // Definitions are added to the Koin context before InfoLicenseViewModel is built; the
        // settings listener is an object whose callbacks do nothing.
        loadKoinModules(module {
            single<Logger> { NoOpLogger() }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                    override fun onReset() {}
                    override fun setEnabled(enabled: Boolean) {}
                }
            }
        })
        // Robolectric's setup() drives the activity through its start-up lifecycle to resumed
        // before the layout is set on it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DataBindingUtil.setContentView<ActivityInfoLicenseBinding>(activity, R.layout.activity_info_license)
        // The concrete Impl class shows that the mapper matched this layout, not just any
        // ViewDataBinding.
        assertTrue(binding is ActivityInfoLicenseBindingImpl)
        // the binding consumed the root tag
        assertNull(binding.root.tag)
        // Without a lifecycle owner, data binding does not observe LiveData, so the later list
        // change would never reach the adapter.
        binding.lifecycleOwner = activity
        val vm = InfoLicenseViewModel()
        binding.vm = vm
        binding.adapter = LicenseListAdapter()
        // the view model posts the repository's list first
        shadowOf(Looper.getMainLooper()).idle()

        vm.licenses.value = listOf(LicenseInfo("Library A", "Terms of A"), LicenseInfo("Library B", "Terms of B"))
        shadowOf(Looper.getMainLooper()).idle()
        // The RecyclerView is taken as the first child of the layout's root.
        val list = (binding.root as ViewGroup).getChildAt(0) as RecyclerView
        // A RecyclerView only creates and binds its rows during layout, so it is measured with
        // unspecified specs and laid out in a 1080 by 1920 area before any row is read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0) as ViewGroup
        // Row 0 holds the first LicenseInfo: its first child shows the name and its second shows
        // the terms.
        assertEquals("Library A", (row.getChildAt(0) as TextView).text.toString())
        assertEquals("Terms of A", (row.getChildAt(1) as TextView).text.toString())

        // another layout builds its own class
        val other = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.activity_info_release_note, null, false)
        assertTrue(other is ActivityInfoReleaseNoteBindingImpl)
    }
}
