/*
 * Checks that PasswordDialogFragment and SelectorDialogFragment report results to their host
 * activity. The host implements both listener interfaces and logs each call as a string. Tests
 * show each dialog through a helper that drains the main looper, then click a button or a row. The
 * whole log is compared, so the order of the callbacks is checked as well as their content.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The password and selector dialogs hand what the user chose, with the dialog's tag, to the host. */
@RunWith(RobolectricTestRunner::class)
class InputDialogsTest {
    class Host : FragmentActivity(), PasswordDialogFragment.PasswordInputListener, SelectorDialogFragment.SelectorListener {
        /**
         * Entries are "ok:<password>:<tag>", "cancel:<tag>" or "item:<tag>:<index>:<name>".
         */
        val events = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun onCredentialsConfirmed(password: String?, tag: String?) { events += "ok:$password:$tag" }

        /**
         * The negative button lands here with only the tag, which the log records as a cancel.
         */
        override fun onPasswordChanged(tag: String?) { events += "cancel:$tag" }

        override fun onItemSelected(tag: String?, index: Int, item: SelectorDialogFragment.SelectItem) {
            events += "item:$tag:$index:${item.name}"
        }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun show(fragment: DialogFragment, tag: String): AlertDialog {
        fragment.show(host.supportFragmentManager, tag)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    @Test
    fun passwordOkNeedsTextAndReportsItAndCancelReportsTheTag() {
        val dialog = show(PasswordDialogFragment("Password"), "tag.pw")
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // OK starts disabled while the password field is empty. It enables as soon as text is set,
        // with no looper idle in between, so the check follows the text change directly.
        assertFalse(ok.isEnabled)
        dialog.findViewById<EditText>(R.id.dialog_password_password_edit_text)!!.setText("s3cret")
        assertTrue(ok.isEnabled)
        ok.performClick()
        // A second dialog, built with the no-argument constructor and shown under another tag. Its
        // cancel reports "tag.pw2", so each callback carries the tag its dialog was shown with.
        show(PasswordDialogFragment(), "tag.pw2").getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok:s3cret:tag.pw", "cancel:tag.pw2"), host.events)
    }

    @Test
    fun selectorRowReportsItsIndexAndItem() {
        val items = arrayListOf(
            SelectorDialogFragment.SelectItem("A4", null, true),
            SelectorDialogFragment.SelectItem("Letter", null, true),
        )
        val dialog = show(SelectorDialogFragment(0, "Paper", items), "tag.paper")
        val list: ListView = dialog.listView
        // Position 1 ("Letter") is taken from the adapter rather than from the laid-out list, and
        // its settingLayout click reports index 1.
        val row = list.adapter.getView(1, null, list)
        row.findViewById<android.view.View>(R.id.settingLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("item:tag.paper:1:Letter"), host.events)
    }
}
