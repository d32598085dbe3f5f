/*
 * Forwards remote-setting LiveData events to the screen: a URL opens in a browser, and an error
 * info opens a message dialog. Both branches act only while the activity is resumed; values that
 * arrive at other times are dropped, not queued.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo

// connects ViewModel event to UI.
class RemoteSettingObserver(
    private val activity: RemoteSettingActivity,
    private val kind: Int
) : Observer<Any?>{

    enum class Kind {
        LAUNCH_BROWSER,
        HANDLE_ERROR
    }

    override fun onChanged(v: Any?) {
        // Any kind past the last ordinal is treated as HANDLE_ERROR.
        when(Kind.entries.getOrElse(kind) { Kind.HANDLE_ERROR }){
            Kind.LAUNCH_BROWSER -> {
                v.let{ (it as String?)}
                    .also{ url ->
                        if(!url.isNullOrEmpty()
                            && activity.isResumed){
                            // A null or empty URL starts nothing.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
            }
            Kind.HANDLE_ERROR ->{
                if(v != null
                    && activity.isResumed){
                    val info = v as ErrorDialogInfo
                    val dialog = MessageDialogFragment(
                        title = info.title,
                        message = info.message,
                        positiveTitle = info.positiveButton,
                        negativeTitle = info.negativeButton,
                    )
                    // One specific error code gets the invalid-token tag and every other code gets
                    // the generic error tag, so the two kinds of dialog carry distinct fragment
                    // tags.
                    dialog.show(
                        activity.supportFragmentManager,
                        when(info.errorDetail?.errorCode?.toString() ){
                            "AS0111-00000000" -> activity.errorInvalidApiTokenTag
                            else -> activity.errorTag
                        })
                    // Clearing errorState after showing the dialog makes the next call receive
                    // null and do nothing, so the same error is not shown twice.
                    activity.viewModel.errorState.postValue(null)
                }
            }
        }
    }
}
