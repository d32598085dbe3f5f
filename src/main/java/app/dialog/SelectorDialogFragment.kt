/*
 * Shows a list dialog of SelectItem rows in which one row is radio-checked, and reports the chosen
 * index to the activity when it implements SelectorListener. The secondary constructor packs
 * title, selected index and items into the arguments. onCreateDialog reads them back, so a dialog
 * recreated through the no-arg constructor rebuilds the same list. SelectItemAdapter binds each
 * row and gives it a SelectItemClickListener, which calls the adapter's onItemSelected with the
 * row's position. Here that lambda reports the choice and dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableItems

class SelectorDialogFragment : DialogFragment {

    /**
     * The fragment framework recreates fragments through the no-arg constructor, so all state must
     * live in arguments.
     */
    @Suppress("unused")
    constructor() : super()

    constructor(selected: Int, title: String, items: ArrayList<SelectItem>) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putInt("selected", selected)
            putParcelableArray("items", items.toTypedArray())
        }
    }

    data class SelectItem(val name: String, val icon: Int?, val enable: Boolean) : Parcelable {
        override fun describeContents() = 0
        /**
         * Write order name, icon, enable must match the read order in createFromParcel. writeValue
         * lets a null icon be written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeValue(icon)
            parcel.writeValue(enable)
        }

        override fun toString() = "SelectItem(name=$name, icon=$icon, enable=$enable)"

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectItem> {
                // A missing name becomes "", a non-Int icon becomes null, and a missing enable
                // flag defaults to true.
                override fun createFromParcel(parcel: Parcel) = SelectItem(
                    parcel.readString() ?: "",
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    (parcel.readValue(Boolean::class.java.classLoader) as? Boolean) ?: true
                )

                override fun newArray(size: Int) = arrayOfNulls<SelectItem?>(size)
            }
        }
    }

    class SelectItemAdapter(
        context: FragmentActivity,
        items: Array<SelectItem>,
        val selectedIndex: Int,
        val onItemSelected: (Int) -> Unit
    ) : ArrayAdapter<SelectItem>(context, R.layout.row_setting, R.id.settingName, items) {
        /**
         * A null item is treated as disabled, both for the row view and for settingLayout.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)

            return super.getView(position, convertView, parent).apply {
                isEnabled = item?.enable ?: false

                findViewById<View>(R.id.settingLayout).apply {
                    // Each bind sets a fresh listener with this position, so reused convertViews
                    // never report an old position.
                    setOnClickListener(SelectItemClickListener(this@SelectItemAdapter, position))
                    isEnabled = item?.enable ?: false
                }

                findViewById<AppCompatRadioButton>(R.id.settingName).apply {
                    text = item?.name
                    // Only the row at selectedIndex is checked; with selectedIndex 2, only the
                    // third row is checked.
                    isChecked = position == selectedIndex
                }

                // A null icon passes 0 rather than a resource id.
                findViewById<ImageView>(R.id.settingIcon).setImageResource(item?.icon ?: 0)
            }
        }
    }

    interface SelectorListener {
        fun onItemSelected(tag: String?, index: Int, item: SelectItem)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val args = arguments ?: throw IllegalStateException("No args")
        val items = args.getParcelableItems()?.map { it as SelectItem }?.toTypedArray()
            ?: throw IllegalStateException("No items")
        val selectedIndex = args.getInt("selected")

        // The dialog gets no click listener of its own; row clicks arrive through
        // SelectItemClickListener instead.
        return AlertDialog.Builder(activity)
            .setTitle(args.getString("title"))
            .setAdapter(
                SelectItemAdapter(activity, items, selectedIndex) { index ->
                    (this.activity as? SelectorListener)
                        ?.onItemSelected(tag, index, items[index])
                    // Dismissed after the activity has been told of the choice.
                    dismiss()
                },
                null
            )
            .setNegativeButton(R.string.Common_Button_Cancel, null)
            .create()
    }
}

/** A row of [SelectorDialogFragment.SelectItemAdapter]: reports its position as the choice. */
class SelectItemClickListener(
    private val adapter: SelectorDialogFragment.SelectItemAdapter,
    private val position: Int,
) : View.OnClickListener {
    /**
     * Defers to the lambda held by the adapter, so the dialog that built the adapter decides what
     * a click does.
     */
    override fun onClick(v: View?) {
        adapter.onItemSelected(position)
    }
}
