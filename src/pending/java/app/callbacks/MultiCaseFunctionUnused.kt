// Branches of the R8-merged MultiCaseFunction that no code in this tree selects (no MultiCaseFunction(target, N) is built with
// these N): moved out of MultiCaseFunction unchanged, so that it does not need what they name. Leftovers nothing
// calls; they stay pending. The imports are MultiCaseFunction's own, kept whole.
package app.callbacks

import android.content.Context
import app.coroutines.Resumable
import app.functions.BinaryFunction
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// branches of the `when` in MultiCaseFunction.invoke
private fun unusedMultiCaseFunctionWhen1() {
        when (kind) {
            0 -> {
                val alarmManager = target as Context
                val unused1 = p1 as Scope
                val unused2 = p2 as ParametersHolder
                KoinExtKt.b(alarmManager, unused1, unused2)
            }

            1 -> {
                val resumable = target as Resumable
                resumable.resume(null)
                Unit
            }

        }
}
