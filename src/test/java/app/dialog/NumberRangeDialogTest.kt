/*
 * Tests NumberRangeDialogFragment with bounds min 1 and max 5, passed as arguments. After each
 * edit of the from and to fields the OK button's state is checked again. The host's onRangeSet
 * must stay uncalled until a valid range is entered and OK is clicked.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page-range dialog accepts only an ordered range within its bounds and reports it to the host. */
@RunWith(RobolectricTestRunner::class)
class NumberRangeDialogTest {
    class Host : FragmentActivity(), NumberRangeDialogFragment.OnRangeSetListener {
        /**
         * Stays null until onRangeSet runs; it then holds min, max and the dialog's tag.
         */
        var range: Triple<Int, Int, String?>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun onRangeSet(min: Int, max: Int, tag: String?) {
            range = Triple(min, max, tag)
        }
    }

    @Test
    fun okFollowsTheRangeRuleAndReportsTheRangeWithTheTag() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = NumberRangeDialogFragment().apply {
            arguments = Bundle().apply { putInt("min", 1); putInt("max", 5) }
        }
        fragment.show(host.supportFragmentManager, "tag.show_specify_page_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.dialog as AlertDialog
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Both fields start empty, so there is no range to accept yet.
        assertFalse(ok.isEnabled)

        dialog.findViewById<EditText>(R.id.fromText)!!.setText("4")
        dialog.findViewById<EditText>(R.id.toText)!!.setText("2")
        // A range of 4 to 2 is reversed, so OK stays off.
        assertFalse(ok.isEnabled)
        dialog.findViewById<EditText>(R.id.toText)!!.setText("6")
        // A range of 4 to 6 is ordered, but 6 is past the max of 5.
        assertFalse(ok.isEnabled)
        assertNull(host.range)

        // A range of 4 to 5 is ordered and within 1..5, so OK enables and the click reports (4, 5,
        // tag).
        dialog.findViewById<EditText>(R.id.toText)!!.setText("5")
        assertTrue(ok.isEnabled)
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Triple(4, 5, "tag.show_specify_page_dialog"), host.range)
    }
}
