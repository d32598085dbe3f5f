// Branches of the R8-merged DispatchFunction that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into DispatchFunction
// as their classes land. The imports are DispatchFunction's own, kept whole.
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

// waiting branches of the `when` in DispatchFunction.invoke
private fun waitingDispatchFunctionWhen1() {
        when (kind) {
            4 -> {
                val viewModel = target as ConnectSetupApViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.cancelLoadFunction(unused1, network)
                Unit
            }

        }
}
