/*
 * Turns an ErrorMessage into a Material alert dialog and shows a DialogFragment even after the
 * host has saved its state. The title, message and button labels all come from the ErrorMessage,
 * so callers supply only listeners and cancelability.
 */
package com.obvovan.mfc.ralvirex.extension

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obvovan.mfc.ralvirex.model.error.ErrorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Returns the dialog built but not shown; cancelable defaults to false, so back presses and
 * outside taps leave it open.
 */
fun ErrorMessage.createDialog(
    context: Context,
    cancelable: Boolean = false,
    positiveButtonClickListener: DialogInterface.OnClickListener? = null,
    negativeButtonClickListener: DialogInterface.OnClickListener? = null,
    neutralButtonClickListener: DialogInterface.OnClickListener? = null
): AlertDialog = MaterialAlertDialogBuilder(context)
    .setTitle(title)
    .setMessage(message)
    .setCancelable(cancelable)
    .apply {
        // A button is added whenever its label is given; a button with no
        // listener just dismisses the dialog.
        if (positiveAction != null) {
            setPositiveButton(positiveAction, positiveButtonClickListener)
        }
        if (negativeAction != null) {
            setNegativeButton(negativeAction, negativeButtonClickListener)
        }
        if (neutralAction != null) {
            setNeutralButton(neutralAction, neutralButtonClickListener)
        }
    }
    .create()

/**
 * ダイアログ表示. (アクティビティがバックグラウンドに存在していても表示します)
 */
fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    try {
        // Commits even after the host has saved its state; any exception is printed and swallowed,
        // so callers get no sign that the add failed.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
