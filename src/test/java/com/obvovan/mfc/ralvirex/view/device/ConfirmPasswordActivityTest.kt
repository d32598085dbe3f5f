package com.obvovan.mfc.ralvirex.view.device

import android.os.Looper
import app.dialog.MessageDialogFragment
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.AuthPasswordResult
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The admin-password screen: the printer's answer to the typed password decides what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class ConfirmPasswordActivityTest {
    /**
     * Every call on the returned T goes to answer with the method's name and arguments; a call
     * without arguments passes an empty array, so answer can index args freely, but it must return
     * a value that suits the method's return type.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    /**
     * Needed for the cast of the checkPassword callback to a function type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun submit(typed: String): ConfirmPasswordActivity {
        loadKoinModules(module {
            single<FirmwareUpdateService> {
                // args[0] is the typed password and args[1] the result callback, invoked at once
                // on the calling thread: "wrong" yields WRONG_PASSWORD.
                answering { name, args ->
                    if (name == "checkPassword") (args[1] as (AuthPasswordResult) -> Unit)(
                        if (args[0] == "initial") AuthPasswordResult.INIT_PASS else AuthPasswordResult.WRONG_PASSWORD)
                    // Every method other than getPassword returns null, checkPassword included
                    // once its callback has run.
                    if (name == "getPassword") "" else null
                }
            }
            // The selected printer is enough for the screen; the password check is the service's.
            single<DeviceRegistry> { answering { name, _ -> if (name == "getSelected") Device(emptyArray(), answering { _, _ -> null }) else null } }
        })
        // setup runs the screen through create, start and resume, so the view model and layout
        // exist before the password is set.
        val activity = Robolectric.buildActivity(ConfirmPasswordActivity::class.java).setup().get()
        // The password goes straight into the view model's live data rather than through the text
        // field.
        activity.viewModel.password.value = typed
        // The submit button shows its layout placeholder (the code sets no text).
        ArrayList<android.view.View>().also { activity.window.decorView.findViewsWithText(it, "submitButton", android.view.View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()
        // Runs the work posted after the click, such as the dialog's fragment transaction, before
        // the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aWrongPasswordShowsTheNoticeAndTheScreenStays() {
        val activity = submit("wrong")
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageDialogFragment })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun thePrintersInitialPasswordOffersTheChange() {
        val activity = submit("initial")
        // The dialog for the initial password is found by the tag the activity exposes as
        // initAction.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(activity.initAction))
        assertFalse(activity.isFinishing)
    }
}
