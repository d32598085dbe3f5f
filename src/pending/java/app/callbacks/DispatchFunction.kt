package app.callbacks

import android.content.Context
import android.graphics.Rect
import android.net.Network
import app.functions.BinaryFunction
import app.util.LogUtils
import com.obvovan.mfc.ralvirex.view.edit.ImageEditor
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import logging.Logger2
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [BinaryFunction]の引数をディスパッチするクラス。
 */
class DispatchFunction(
    val target: Any,
    val kind: Int,
) : BinaryFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind selects the case, and target, p1 and p2 must have the types that case casts to, or
        // the call throws ClassCastException.
        return when (kind) {
            0 -> {
                val context = target as Context
                val unused1 = p1 as Scope
                val unused2 = p2 as ParametersHolder
                KoinExtKt.a(context, unused1, unused2)
            }

            1 -> {
                val result = target as Logger2
                val isRemoved = p1 as Boolean
                LogUtils.logFlag(
                    "RemoteInitializeServiceImpl::abortRegisterService() success:",
                    isRemoved,
                    result,
                    null,
                )
                Unit
            }

            2 -> {
                val base = target as ImageEditor
                val old = p1 as Rect
                val new = p2 as Rect
                // A new rectangle with zero or negative width or height is ignored and nothing is
                // applied.
                if (new.width() > 0 && new.height() > 0) {
                    base.doAction(old, new)
                    base.proxyGetAlt()
                    base.setImageAlt(null)
                }
                Unit
            }

            3 -> {
                val it = target as LinkToServiceSiteViewModel
                val isRemoved = p1 as Boolean
                val e = p2 as Exception?
                if (isRemoved) {
                    // On success the router switches to the registering context before
                    // registration starts.
                    it.router.value = LinkToServiceSiteContext(
                        "",
                        LinkToServiceSiteContext.ContextType.BOC_REGISTERING,
                        false,
                    )
                    it.startRegistration()
                } else {
                    // On failure the exception, which may be null, is passed on.
                    LinkToServiceSiteViewModel.toggle2(it, e)
                }
                Unit
            }

            4 -> {
                val viewModel = target as ConnectSetupApViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.cancelLoadFunction(unused1, network)
                Unit
            }

            else -> {
                val chars = target as CharArray
                val unused = p1 as CharSequence
                // The search starts at index i and is case sensitive.
                val i = p2 as Int
                val j = unused.indexOfAny(chars, i, false)
                // Returns the match index and a length of 1, since one character matched. Example:
                // chars ['a','b'], text "xxb", i = 0 gives (2, 1).
                if (j >= 0) j to 1 else null
            }
        }
    }
}
