/*
 * Builds an alert dialog that shows a message above a selectable list, using the title, message,
 * items and selected index from its arguments. Row clicks go through SelectItemAdapter to a type 0
 * LambdaDispatcher. That dispatcher tells the activity, if it is a SelectorListener, and dismisses
 * the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableItems

class MessageListDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val args = arguments ?: throw IllegalStateException("No args")
        val items = args.getParcelableItems()?.map { it as SelectorDialogFragment.SelectItem }?.toTypedArray()
            ?: throw IllegalStateException("No items")
        // Bundle.getInt returns 0 when "selected" is absent, so the first row shows as checked.
        val selectedIndex = args.getInt("selected")

        val adapter = SelectorDialogFragment.SelectItemAdapter(
            activity,
            items,
            selectedIndex,
            LambdaDispatcher(0, this, items)
        )

        // Message and list share one custom view, and the dialog itself has no item listener.
        val v = View.inflate(activity, R.layout.dialog_message_list, null)
        v.findViewById<AppCompatTextView>(R.id.text).text = args.getString("message")
        v.findViewById<ListView>(R.id.list).adapter = adapter

        return AlertDialog.Builder(activity)
            .setTitle(args.getString("title"))
            .setView(v)
            .setNegativeButton(R.string.Common_Button_Cancel, null)
            .create()
    }
}
