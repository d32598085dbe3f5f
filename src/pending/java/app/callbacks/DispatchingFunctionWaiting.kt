// Branches of the R8-merged DispatchingFunction that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into DispatchingFunction
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are DispatchingFunction's own, kept whole.
package app.callbacks


// waiting branches of the `when` in DispatchingFunction.invoke
private fun waitingDispatchingFunctionWhen1() {
        when (caseIndex) {
        }
}
