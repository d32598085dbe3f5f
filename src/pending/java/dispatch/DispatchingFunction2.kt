/*
 * Supplies fold steps for coroutine contexts behind one two-argument function, chosen by the fixed
 * selector, while selector 0 passes a Koin scope and parameters on to b. The last selector merges
 * an element into an accumulated context so that any interceptor ends up rightmost.
 */
package dispatch

import functions.BinaryFunction
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.koin.androidx.fragment.koin.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DispatchingFunction2(
    @JvmField val selector: Int,
) : BinaryFunction {
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        return when (selector) {
            0 -> b(
                first as Scope,
                second as ParametersHolder,
            )
            // Counting step of a fold over context elements; a count of zero yields the element itself
            1 -> (second as? ThreadContextElement<*>)?.let { element ->
                if (first == 0) {
                    // Folding from 0, the first thread element becomes the result itself, a second
                    // counts that non-Int result as 1 and gives 2, and other elements pass the
                    // accumulator through.
                    element
                } else {
                    (first as? Int ?: 1) + 1
                }
            } ?: first
            // Fold step that adds an element to a context, keeping the continuation interceptor last
            else -> {
                val accumulator = first as CoroutineContext
                val e = second as CoroutineContext.Element
                // Drops any element with the same key, so the new one replaces it instead of
                // appearing twice.
                val minusKey = accumulator.minusKey(e.key)
                if (minusKey === EmptyCoroutineContext) {
                    e
                } else {
                    // Without an interceptor the new element is simply appended on the right.
                    val element =
                        minusKey[ContinuationInterceptor]
                            ?: return@invoke CombinedContext(
                                minusKey,
                                e,
                            )
                    // The interceptor is taken out so it can be put back last.
                    val left = minusKey.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(e, element)
                    } else {
                        // Accumulator (A, I) plus B gives ((A, B), I), and adding an element with
                        // A's key leaves left empty, giving (element, I).
                        CombinedContext(
                            CombinedContext(
                                left,
                                e,
                            ),
                            element,
                        )
                    }
                }
            }
        }
    }
}
