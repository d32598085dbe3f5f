/*
 * Robolectric tests, run with the sw600dp qualifier, inflate the activation-completed LED layout
 * and wrap it in LayoutActivationCompletedLedBindingSw600dpImpl. Each test builds a fresh binding
 * through inflate(). Variable changes reach views either through executePendingBindings() or by
 * idling the main looper. Once a lifecycle owner is attached, the rebind waits until that owner is
 * STARTED.
 */
package com.obvovan.mfc.ralvirex.databinding

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.obvovan.mfc.ralvirex.BR
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp")
class BindingTest {
    private fun inflate(): LayoutActivationCompletedLedBindingSw600dpImpl {
        // AppTheme is applied through a wrapper context, so the layout inflates with that theme's
        // attributes.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_activation_completed_led, null)
        // what the mapper does for the tag "layout-sw600dp/layout_activation_completed_led_0"
        assertEquals("layout-sw600dp/layout_activation_completed_led_0", root.tag)
        // The root must still carry its layout tag here, because the binding constructor clears it
        // (viewsAreMappedByIdAndBindingTag checks that root.tag is null afterwards).
        return LayoutActivationCompletedLedBindingSw600dpImpl(null, root)
    }

    @Test
    fun viewsAreMappedByIdAndBindingTag() {
        val binding = inflate()
        // The view with id appCompatButton is exposed as buttonNextLed, so field names do not
        // always follow ids.
        assertSame(binding.root.findViewById<View>(R.id.appCompatButton), binding.buttonNextLed)
        assertSame(binding.root.findViewById<View>(R.id.frameLayout), binding.frameLayout)
        // a bound view without an id is found by its binding_N tag, which is then cleared
        assertTrue(binding.appCompatImageView9a.parent != null)
        assertNull(binding.appCompatImageView9a.tag)
        assertNull(binding.root.tag)
    }

    @Test
    fun variableChangeReachesViewsOnTheMainThread() {
        val binding = inflate()
        // A true return shows that hasPushScan is a variable this binding accepts.
        assertTrue(binding.setVariable(BR.hasPushScan, true))
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.appCompatTextView15a.visibility)

        binding.setVariable(BR.hasPushScan, false)
        binding.setVariable(BR.visible, false)
        // Without executePendingBindings, both changes apply only when the main looper runs the
        // queued rebind, and idling flushes them together.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.appCompatTextView15a.visibility)
        assertEquals(View.INVISIBLE, binding.root.visibility)
    }

    @Test
    fun rebindWaitsUntilTheOwnerStarts() {
        val binding = inflate()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.CREATED
        shadowOf(Looper.getMainLooper()).idle()
        binding.lifecycleOwner = owner
        // The root is INVISIBLE here, the same result visible=false gave in the previous test.
        assertEquals(View.INVISIBLE, binding.root.visibility)
        binding.setVariable(BR.visible, true)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling does not apply visible=true while the owner is only CREATED.
        assertEquals(View.INVISIBLE, binding.root.visibility)

        owner.registry.currentState = Lifecycle.State.STARTED
        // Reaching STARTED runs the deferred rebind at once, with no looper idle.
        assertEquals(View.VISIBLE, binding.root.visibility)
    }
}
