package com.obvovan.mfc.ralvirex.view.device

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.DeviceManualSearchBinding
import com.google.android.material.textfield.TextInputEditText
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.obvovan.mfc.ralvirex.model.data.device.DeviceSearcher
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manual IP search layout bound to its view model: an address enables the search, which asks the searcher for it. */
@RunWith(RobolectricTestRunner::class)
class DeviceManualSearchBindingTest {

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun manualSearchAsksTheSearcherForTheTypedAddress() {
        // No class of the app implements its DeviceSearcher yet; this one records the searches.
        val searched = mutableListOf<Any?>()
        loadKoinModules(module {
            single<DeviceSearcher> {
                Proxy.newProxyInstance(DeviceSearcher::class.java.classLoader, arrayOf(DeviceSearcher::class.java)) { _, m, args ->
                    if (m.name == "startSearch") searched += args[0]
                    if (m.name == "isSearching") false else null
                } as DeviceSearcher
            }
        })
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<DeviceManualSearchBinding>(
            LayoutInflater.from(owner), R.layout.activity_device_manual_search, null, false)
        binding.lifecycleOwner = owner
        binding.setViewModel(DeviceManualSearchViewModel())
        binding.executePendingBindings()
        idle()
        val field = views(binding.root).filterIsInstance<TextInputEditText>().first()

        field.setText("192.168.1")
        idle()
        binding.executePendingBindings()
        assertFalse(binding.connectButton.isEnabled)

        field.setText("127.0.0.1")
        idle()
        binding.executePendingBindings()
        assertTrue(binding.connectButton.isEnabled)

        binding.connectButton.performClick()
        assertEquals(listOf("127.0.0.1"), searched)
    }
}
