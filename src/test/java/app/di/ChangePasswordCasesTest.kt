package app.di

import android.os.Looper
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The printer's first-password screen: a confirmation that differs is marked on its field
 * (DispatchingFunction 4) and submitting it reports the mismatch in a dialog (ClickActionListener 2,
 * ResultObserver 1); a matching confirmation clears the mark.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordCasesTest {

    @Test
    fun aMismatchedConfirmationIsMarkedAndReportedOnSubmit() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        activity.viewModel.password.value = "Kx7mQ2pL"
        activity.viewModel.confirmPassword.value = "Kx7mQ2pZ"
        idle()
        assertEquals(activity.getString(0x7f110318), activity.binding.confirmPasswordLayout.error.toString())

        activity.binding.submitButton.isEnabled = true
        activity.binding.submitButton.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageDialogFragment })
        assertNull(activity.viewModel.error.value)

        activity.viewModel.confirmPassword.value = "Kx7mQ2pL"
        idle()
        assertEquals(false, activity.binding.confirmPasswordLayout.isErrorEnabled)
    }
}
