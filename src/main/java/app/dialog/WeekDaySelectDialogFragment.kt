/*
 * Lets the user pick week days with seven check boxes and hands them to the host as one bit-mask
 * byte, from bit 0 for Sunday to bit 6 for Saturday. onCreateDialog binds the boxes, attaches a
 * listener to each and then applies the passed or saved mask. Every listener ends in onDayChecked,
 * which keeps checkedCount in step and refuses to clear the last checked box. getSelectedDays and
 * setSelectedDays convert between boxes and mask for saving, restoring and the OK listener
 * MessageButtonTarget.
 */
package app.dialog

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.checkbox.MaterialCheckBox

class WeekDaySelectDialogFragment : DialogFragment() {

    /**
     * All seven boxes are bound in onCreateDialog; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkBoxSat: MaterialCheckBox
    lateinit var checkBoxFri: MaterialCheckBox
    lateinit var checkBoxThur: MaterialCheckBox
    lateinit var checkBoxWed: MaterialCheckBox
    lateinit var checkBoxTues: MaterialCheckBox
    lateinit var checkBoxMon: MaterialCheckBox
    lateinit var checkBoxSun: MaterialCheckBox
    /**
     * Counts the checked boxes, changed only through onDayChecked, and starts at 0.
     */
    var checkedCount = 0

    interface OnDaysSelectedListener{
        fun onDaysSelected(days: ByteArray)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val args = arguments ?: throw IllegalStateException("No args")

        val gv = View.inflate(context, R.layout.view_week_day_select_dialog, null)
        checkBoxSun = gv.findViewById(R.id.checkBoxSun)
        checkBoxMon = gv.findViewById(R.id.checkBoxMon)
        checkBoxTues = gv.findViewById(R.id.checkBoxTues)
        checkBoxWed = gv.findViewById(R.id.checkBoxWed)
        checkBoxThur = gv.findViewById(R.id.checkBoxThur)
        checkBoxFri = gv.findViewById(R.id.checkBoxFri)
        checkBoxSat = gv.findViewById(R.id.checkBoxSat)

        // Monday to Friday when no selection is passed
        val selectWeek = args.getByteArray("selectWeek") ?: byteArrayOf(0x3E)

        // Listeners are attached before setSelectedDays, so each box it checks passes through
        // onDayChecked and is counted.
        checkBoxSun.setOnCheckedChangeListener(DayCheckChangeListener(this, 0))
        checkBoxMon.setOnCheckedChangeListener(WeekDayCheckListener(this, 0))
        checkBoxTues.setOnCheckedChangeListener(MessageDayCheckListener(this, 0))
        checkBoxWed.setOnCheckedChangeListener(DayCheckChangeListener(this, 1))
        checkBoxThur.setOnCheckedChangeListener(WeekDayCheckListener(this, 1))
        checkBoxFri.setOnCheckedChangeListener(MessageDayCheckListener(this, 1))
        checkBoxSat.setOnCheckedChangeListener(DayCheckChangeListener(this, 2))

        // With the default 0x3E and all boxes starting unchecked, Monday to Friday are checked one
        // at a time, and each change raises checkedCount by 1, from 0 to 5.
        setSelectedDays(selectWeek)

        // Saved state wins over the argument. Setting a box to the state it already has fires no
        // listener, so only the boxes that change move the count.
        savedInstanceState?.let { b ->
            b.getByteArray("saveSelectWeek")?.let(::setSelectedDays)
        }

        return AlertDialog.Builder(activity)
            .setTitle(R.string.config_week_day_select)
            .setView(gv)
            .setPositiveButton(R.string.ok, MessageButtonTarget(this, 2))
            .setNegativeButton(R.string.cancel, CancelClickListener())
            .create()
    }

    // Keeps at least one day checked by re-checking the last remaining box.
    fun onDayChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Example: with a count of 1, unchecking that box sets it back to checked and returns with
        // the count still at 1; checking another box at count 1 raises the count to 2.
        when (checkedCount) {
            1 -> {
                if (!isChecked) {
                    buttonView.isChecked = true
                    return
                } else checkedCount += 1
            }
            else -> {
                if (isChecked) { checkedCount += 1 }
                else { checkedCount -= 1 }
            }
        }
    }

    // Bit 0 is Sunday, bit 6 is Saturday.
    fun getSelectedDays(): Int {
        // Example: Monday and Wednesday checked give 0x02 or 0x08 = 0x0A. All seven checked give
        // the largest value, 0x7F, which still fits in a signed byte.
        return (if (checkBoxSun.isChecked) 0x01 else 0)
            .let { if (checkBoxMon.isChecked) (it or 0x02) else it }
            .let {
                if (checkBoxTues.isChecked) (it or 0x04) else it
            }
            .let {
                if (checkBoxWed.isChecked) (it or 0x08) else it
            }
            .let {
                if (checkBoxThur.isChecked) (it or 0x10) else it
            }
            .let { if (checkBoxFri.isChecked) (it or 0x20) else it }
            .let { if (checkBoxSat.isChecked) (it or 0x40) else it }
    }

    fun setSelectedDays(bs: ByteArray) {
        // Only the first byte is read and its bit 7 is ignored; an empty array throws
        // ArrayIndexOutOfBoundsException.
        val b1 = bs[0].toInt()
        checkBoxSun.isChecked = b1 and 0x01 != 0
        checkBoxMon.isChecked = b1 and 0x02 != 0
        checkBoxTues.isChecked = b1 and 0x04 != 0
        checkBoxWed.isChecked = b1 and 0x08 != 0
        checkBoxThur.isChecked = b1 and 0x10 != 0
        checkBoxFri.isChecked = b1 and 0x20 != 0
        checkBoxSat.isChecked = b1 and 0x40 != 0
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // The mask is saved as a one-byte array under saveSelectWeek, the key that onCreateDialog
        // restores from.
        getSelectedDays().also { outState.putByteArray("saveSelectWeek", byteArrayOf(it.toByte())) }

        super.onSaveInstanceState(outState)
    }
}

/** OK of [WeekDaySelectDialogFragment]: hands the checked days (bit 0 Sunday) to the host. */
class MessageButtonTarget(
    private val fragment: WeekDaySelectDialogFragment,
    @Suppress("unused") private val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * The kind value plays no part. If the activity does not implement OnDaysSelectedListener,
     * nothing is reported.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment.activity as? WeekDaySelectDialogFragment.OnDaysSelectedListener)
            ?.onDaysSelected(byteArrayOf(fragment.getSelectedDays().toByte()))
    }
}
