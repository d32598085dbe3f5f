/*
 * Runs TextInputDialogFragment and MessageListDialogFragment in a small host activity under
 * Robolectric. The host implements their listener interfaces and records each callback as a
 * string. Each test shows a dialog through the show helper, acts on its views and drains the main
 * looper. It then compares the whole event list, so an extra or missing callback fails as well as
 * a wrong one.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The merged dispatchers run the case their dialog selects: ObserverAction case 1 hands the typed
 * text to the host, LambdaDispatcher case 0 hands the chosen row to the host and closes the list.
 */
@RunWith(RobolectricTestRunner::class)
class DispatcherCasesTest {
    class Host : FragmentActivity(), TextInputDialogFragment.TextInputListener, SelectorDialogFragment.SelectorListener {
        /**
         * Entries are "text:<typed text>" or "item:<tag>:<index>:<row name>", kept in arrival
         * order.
         */
        val events = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that it is in place when the activity and
            // its dialogs inflate their views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun onTextEntered(text: String) { events += "text:$text" }

        override fun onItemSelected(tag: String?, index: Int, item: SelectorDialogFragment.SelectItem) {
            events += "item:$tag:$index:${item.name}"
        }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * The show transaction runs only when the main looper is idled, so the dialog is read after
     * idling; the cast expects the fragment to build an androidx AlertDialog.
     */
    private fun show(fragment: DialogFragment, tag: String): AlertDialog {
        fragment.show(host.supportFragmentManager, tag)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    @Test
    fun textInputOkReachesTheHost() {
        // The "current" argument preloads the field, so appending " 2" yields the expected "Office
        // 2".
        val fragment = TextInputDialogFragment().apply { arguments = Bundle().apply { putString("current", "Office") } }
        val dialog = show(fragment, "tag.name")
        dialog.findViewById<TextInputEditText>(R.id.dialog_text_input)!!.append(" 2")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("text:Office 2"), host.events)
    }

    @Test
    fun messageListRowReachesTheHostAndCloses() {
        val items = arrayListOf(
            SelectorDialogFragment.SelectItem("Wi-Fi", null, true),
            SelectorDialogFragment.SelectItem("USB", null, true),
        )
        val fragment = MessageListDialogFragment().apply {
            // Borrows the argument bundle built by SelectorDialogFragment(0, "Connect", items) and
            // adds a "message" entry to it.
            arguments = SelectorDialogFragment(0, "Connect", items).arguments!!.apply { putString("message", "How?") }
        }
        val list = show(fragment, "tag.conn").findViewById<ListView>(R.id.list)!!
        // Builds row 1 ("USB") straight from the adapter instead of relying on the list's layout;
        // clicking its settingLayout child is what selects the row.
        list.adapter.getView(1, null, list).findViewById<android.view.View>(R.id.settingLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("item:tag.conn:1:USB"), host.events)
        // The tag the dialog was shown with is the tag the host receives, and a null lookup
        // afterwards shows the dialog was removed.
        assertNull(host.supportFragmentManager.findFragmentByTag("tag.conn"))
    }
}
