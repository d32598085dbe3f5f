/*
 * Builds an AlertDialog whose title, message and up to three buttons come from the fragment's
 * arguments bundle. Each button press, and the final dismissal, is reported to the hosting
 * activity when it implements MessageDialogListener. The constructor only writes that bundle, and
 * onCreateDialog only reads it, so the two share state through the arguments. For every text, a
 * string resource id takes precedence over a plain string, and the id 0 stands for "not given".
 * Subclasses change what a button does by overriding handlePositive, handleNegative or
 * handleNeutral.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Message dialog fragment with up to three buttons, configured through its arguments.
 */
open class MessageDialogFragment(
    @StringRes titleId: Int? = null,
    @StringRes messageId: Int? = null,
    title: String? = null,
    message: String? = null,
    positiveTitle: String? = null,
    negativeTitle: String? = null,
    @StringRes positiveTitleId: Int? = null,
    @StringRes negativeTitleId: Int? = null,
    @StringRes neutralTitleId: Int? = null,
    cancelable: Boolean = true,
) : DialogFragment() {

    /**
     * Interface implemented by Activities which receive the user's responses to the dialog.
     */
    interface MessageDialogListener {
        /**
         * The positive button was pressed.
         */
        fun onPositiveClicked(tag: String?)

        /**
         * The negative button was pressed.
         */
        fun onNegativeClicked(tag: String?)

        /**
         * The neutral button was pressed.
         */
        fun onNeutralClicked(tag: String?)

        /**
         * The dialog was dismissed.
         */
        fun onDialogDismissed(tag: String?)
    }

    /**
     * Null resource ids are stored as 0, which onCreateDialog reads as "use the string instead".
     * The neutral string is always stored as null, so a neutral button appears only when
     * neutralTitleId is supplied.
     */
    init {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putInt("titleId", titleId ?: 0)
            putInt("messageId", messageId ?: 0)
            putString("positiveTitle", positiveTitle)
            putString("negativeTitle", negativeTitle)
            putString("neutralTitle", null)
            putInt("positiveTitleId", positiveTitleId ?: 0)
            putInt("negativeTitleId", negativeTitleId ?: 0)
            putInt("neutralTitleId", neutralTitleId ?: 0)
            putBoolean("cancelable", cancelable)
        }
    }

    /**
     * Throws IllegalStateException when the fragment is not attached to an activity or has no
     * arguments.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = activity ?: throw IllegalStateException("Activity cannot be null")
        val args = arguments ?: throw IllegalStateException("No arguments")

        // Cancelability is set on the fragment through isCancelable, and it defaults to true when
        // the key is absent.
        isCancelable = args.getBoolean("cancelable", true)

        return AlertDialog.Builder(ctx).apply {
            // setTitle returns the non-null builder, so the run branch executes only when the id
            // is 0. For example, titleId 0 and title "Hi" gives the title "Hi", while both unset
            // leaves the dialog untitled.
            args.getInt("titleId", 0)
                .takeIf { it != 0 }
                ?.let { setTitle(it) }
                ?: run { args.getString("title")?.let { setTitle(it) } }

            args.getInt("messageId", 0)
                .takeIf { it != 0 }
                ?.let { setMessage(it) }
                ?: run { args.getString("message")?.let { setMessage(it) } }

            // getInt without a default also returns 0 for a missing key, so the same
            // id-then-string rule holds for every button. A button with neither an id nor a string
            // is not added.
            args.getInt("positiveTitleId")
                .takeIf { it != 0 }?.let {
                    setPositiveButton(it) { _, _ ->
                        handlePositive()
                    }
                }
                ?: run {
                    args.getString("positiveTitle")?.let { string ->
                        setPositiveButton(string, DialogInterface.OnClickListener { _, _ ->
                            handlePositive()
                        })
                    }
                }

            args.getInt("negativeTitleId")
                .takeIf { it != 0 }?.let {
                    setNegativeButton(it) { _, _ ->
                        handleNegative()
                    }
                }
                ?: run {
                    args.getString("negativeTitle")?.let { string ->
                        setNegativeButton(string, DialogInterface.OnClickListener { _, _ ->
                            handleNegative()
                        })
                    }
                }

            // The "neutralTitle" key is always null from init, so in practice only neutralTitleId
            // can create this button.
            args.getInt("neutralTitleId")
                .takeIf { it != 0 }?.let {
                    setNeutralButton(it, DialogInterface.OnClickListener { _, _ ->
                        handleNeutral()
                    })
                }
                ?: run {
                    args.getString("neutralTitle")?.let { nt ->
                        setNeutralButton(nt, DialogInterface.OnClickListener { _, _ ->
                            handleNeutral()
                        })
                    }
                }
        }.create()
    }

    /**
     * Called when the positive button is pressed.
     */
    open fun handlePositive() {
        // The host is notified only if it implements MessageDialogListener. Otherwise a press just
        // closes the dialog. The tag is null when the fragment was shown without one.
        val target = activity

        if (target is MessageDialogListener) {
            target.onPositiveClicked(tag)
        }
    }

    /**
     * Called when the negative button is pressed.
     */
    open fun handleNegative() {
        val target = activity

        if (target is MessageDialogListener) {
            target.onNegativeClicked(tag)
        }
    }

    /**
     * Called when the neutral button is pressed.
     */
    open fun handleNeutral() {
        val target = activity

        if (target is MessageDialogListener) {
            target.onNeutralClicked(tag)
        }
    }

    /**
     * This is final, so subclasses cannot suppress the report. It runs on every dismissal,
     * including the one that follows a button press, so a listener gets the click callback and
     * then onDialogDismissed.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val target = activity

        if (target is MessageDialogListener) {
            target.onDialogDismissed(tag)
        }
    }
}
