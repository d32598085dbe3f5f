package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemReleaseNoteBinding
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter

/**
 * Dialog fragment which shows the [ReleaseNote] passed in its arguments.
 */
class ReleaseNoteDialogFragment: DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        // Not cancelable: only OK closes this dialog.
        isCancelable = false

        val binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_item_release_note, null, false)
                as LayoutItemReleaseNoteBinding;
        binding.imageAdapter = InfoImageResourceAdapter()

        binding.imagePager.layoutManager = LinearLayoutManager(context)

        // Flushes the adapter binding now. The note and the dialog flag are set afterwards and are
        // applied in a later binding pass.
        binding.executePendingBindings()

        // A missing "note" argument leaves releaseNote null.
        binding.vm = arguments?.getSerializable("note") as ReleaseNote?
        binding.dialog = true

        return AlertDialog.Builder(activity).apply {
            setView(binding.root)

            setTitle(R.string.release_notes)
            setPositiveButton(R.string.common_ok, ReleaseNoteOkListener())

        }.create()
    }

    /**
     * Reuses MessageDialogListener although this class is not a MessageDialogFragment. The
     * listener runs only if the activity implements it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as? MessageDialogFragment.MessageDialogListener)?.apply {
            // Always this fixed tag, whatever tag the fragment was shown with.
            onDialogDismissed("MainActivity.ReleaseNoteDialog")
        }
    }
}

/** OK of [ReleaseNoteDialogFragment]: closes the dialog, which reports its dismissal to the host. */
class ReleaseNoteOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
