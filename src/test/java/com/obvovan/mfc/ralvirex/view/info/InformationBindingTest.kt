/*
 * Binds the information layout with data binding to a new InformationViewModel, under a plain
 * AppCompatActivity rather than InformationActivity. Clicking the first SwitchMaterial in the tree
 * must leave false under the automatic download key of the PreferenceStore from Koin. This shows
 * that the switch reaches that setting through the bound view model.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.InformationBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The information page layout bound to its view model: the switch turns automatic scan download off. */
@RunWith(RobolectricTestRunner::class)
class InformationBindingTest {

    /**
     * Lists v and every descendant, parents first, so first() picks the topmost match.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun informationSwitchTurnsAutomaticDownloadOff() {
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<InformationBinding>(
            LayoutInflater.from(owner), R.layout.activity_information, null, false)
        binding.lifecycleOwner = owner
        binding.setViewModel(InformationViewModel())
        // executePendingBindings applies the bound values at once, and idle then runs anything
        // posted to the main looper before the click.
        binding.executePendingBindings()
        idle()

        views(binding.root).filterIsInstance<SwitchMaterial>().first().performClick()
        idle()

        // The value is read back from the shared PreferenceStore, not from the view model, so the
        // switch's change must really be stored.
        assertEquals(false, GlobalContext.get().get<PreferenceStore>().getBoolean("pushscan.auto_download", null))
    }
}
