/*
 * Turns two kinds of callback result and a character search into one two-argument function. The
 * kind value decides which target type and which argument types the casts expect, so a mismatched
 * target or argument throws a ClassCastException. Kinds 3 and 4 pass the result to a view model
 * and return Unit, and every other kind returns a pair or null.
 */
package app.callbacks

import android.net.Network
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel

/**
 * [BinaryFunction]の引数をディスパッチするクラス。
 */
class DispatchFunction(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            3 -> {
                val it = target as LinkToServiceSiteViewModel
                val isRemoved = p1 as Boolean
                val e = p2 as Exception?
                if (isRemoved) {
                    // On success the screen switches to the registering context before
                    // registration starts (posted: the approval answers on a background thread).
                    it.contextState.postValue(LinkToServiceSiteContext(
                        "",
                        LinkToServiceSiteContext.ContextType.BOC_REGISTERING,
                        false,
                    ))
                    it.registerBOC()
                } else {
                    // On failure the context is left as it is, and the exception, which may be
                    // null, goes to the view model's error handling.
                    LinkToServiceSiteViewModel.handleError(it, e)
                }
                Unit
            }

            4 -> {
                val viewModel = target as ConnectSetupApViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.onConnectResult(unused1, network)
                Unit
            }

            else -> {
                val chars = target as CharArray
                val unused = p1 as CharSequence
                val i = p2 as Int
                // Searches case-sensitively from i for the first of the target's characters, and a
                // hit gives its index paired with match length 1; for example chars ['/'], "a/b"
                // and i 0 give (1, 1).
                val j = unused.indexOfAny(chars, i, false)
                if (j >= 0) j to 1 else null
            }
        }
    }
}
