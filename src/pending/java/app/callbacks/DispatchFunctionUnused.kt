// Branches of the R8-merged DispatchFunction that no code in this tree selects (no DispatchFunction(target, N) is built with
// these N): moved out of DispatchFunction unchanged, so that it does not need what they name. Leftovers nothing
// calls; they stay pending. The imports are DispatchFunction's own, kept whole.
package app.callbacks

import android.content.Context
import android.graphics.Rect
import app.functions.BinaryFunction
import app.util.LogUtils
import com.obvovan.mfc.ralvirex.view.edit.ImageEditor
import logging.Logger
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// branches of the `when` in DispatchFunction.invoke
private fun unusedDispatchFunctionWhen1(kind: Int, target: Any, p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val context = target as Context
                val unused1 = p1 as Scope
                val unused2 = p2 as ParametersHolder
                KoinExtKt.a(context, unused1, unused2)
            }

            1 -> {
                val result = target as Logger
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

        }
}
