/*
 * Drives one generated home-item binding by hand. The layout is inflated with the app theme,
 * wrapped in LayoutItemHomeBindingImpl and given a LifecycleOwner forced to STARTED. The first
 * values are applied with executePendingBindings. Each later titleId change is delivered by idling
 * the main looper, which runs the rebind that the LiveData change schedules.
 */
package com.obvovan.mfc.ralvirex.databinding

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.home.HomeIcon
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataBindingTest {

    @Test
    fun liveDataChangeInTheViewModelReachesTheBoundView() {
        // AppTheme is wrapped around the application context so that theme attributes in the
        // layout resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_item_home, null)
        // The Impl is built directly from the inflated root with no DataBindingComponent, skipping
        // DataBindingUtil.
        val binding = LayoutItemHomeBindingImpl(null, root)
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // LiveData only notifies observers whose owner is at least STARTED, so the registry must
        // reach this state before the binding starts observing.
        owner.registry.currentState = Lifecycle.State.STARTED
        binding.lifecycleOwner = owner

        val vm = HomeItemViewModel(HomeIcon("print", "action_cancel", "ic_none", 0, arrayOf()), true, true, false)
        binding.vm = vm
        // Applies the bindings synchronously, so the checks just below need no looper idle.
        binding.executePendingBindings()
        // the title is the string resource that titleId names; the badge follows iconBadge
        assertEquals(context.getString(R.string.action_cancel), binding.textView7.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.firstIcon).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.secondIcon).visibility)

        vm.titleId.value = "action_setting"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.action_setting), binding.textView7.text.toString())

        // a name with no string resource shows the name itself
        vm.titleId.value = "no_such_string"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no_such_string", binding.textView7.text.toString())
    }
}
