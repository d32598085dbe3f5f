/*
 * Gathers stateless static helpers for closing resources, joining strings and numbers, registering
 * a Koin single factory and solving a linear equation, so they can be called in any order. The
 * string helpers pass nullable arguments straight to append or the plus operator, which write the
 * text "null" for a null value.
 */
package app.util

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import logging.Logger
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class ResourceUtils(val type: Int) {
    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            when(closeable){
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    if (closeable !== ForkJoinPool.commonPool()) {
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    // Waits up to a day per pass and loops until the pool reports
                                    // termination, so the call blocks until its tasks finish.
                                    terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    // Force the shutdown only on the first interruption
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            // Catching InterruptedException clears the thread's interrupt flag, so
                            // it is set again here for callers further up.
                            if (interrupted) Thread.currentThread().interrupt()
                        }
                    }
                }

                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()

                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun appendClassName(clazz: Class<*>, builder: StringBuilder, separator: String?) {
            // Class.name gives the binary name, for example java.lang.String, or Outer$Inner for a
            // nested class.
            builder.append(clazz.name)
            builder.append(separator)
        }

        /**
         * For example, concat3(null, "a", "b") gives "nullab".
         */
        @JvmStatic
        fun concat3(first: String?, second: String?, third: String?): String {return first + second + third}

        /**
         * The value follows the message with no space, so "ready=" and true make "ready=true".
         */
        @JvmStatic
        fun logDebug(message: String, value: Boolean, logger: Logger, exception: Throwable?) {logger.debug("$message$value", exception)}

        /**
         * Appends in argument order, so 3, "a", null and "b" add "3anullb" to the builder.
         */
        @JvmStatic
        fun appendAll(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun appendStrings(builder: StringBuilder, prefix: String?, suffix: String?, suffixes: String?, transform: String?) {
            builder.append(prefix)
            builder.append(suffix)
            builder.append(suffixes)
            builder.append(transform)
        }

        /**
         * Returns the builder rather than a string so callers can keep appending; state must be
         * non-null because it seeds the constructor.
         */
        @JvmStatic
        fun buildFive(state: String, appendix: String?, current: String?, abbr: String?, next: String?): StringBuilder =
            StringBuilder(state).append(appendix).append(current).append(abbr).append(next)

        /**
         * The number sits between prefix and suffix: buildWithInt(5, "id", "x") holds "id5x".
         */
        @JvmStatic
        fun buildWithInt(number: Int, prefix: String, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(number).append(suffix)

        /**
         * For example, concatMixed("a", 1, null, 2) gives "a1null2".
         */
        @JvmStatic
        fun concatMixed(prefix: String, number: Int, middle: String?, suffix: Int): String =
            StringBuilder(prefix).append(number).append(middle).append(suffix).toString()

        @JvmStatic
        fun newBuilderOf(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun newBuilderPair(first: String?, second: String?): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        /**
         * The suppressions let this code reach Koin members hidden from outside modules; the new
         * factory is indexed under the definition's primary type and also returned.
         */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun <T> registerSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
            val factory = SingleInstanceFactory(definition)
            module.indexPrimaryType(factory)
            return factory
        }

        @JvmStatic
        fun concatLong(text: String, number: Long): String = StringBuilder(text).append(number).toString()

        // Solves x * scale + result * divisor = total for result.
        @JvmStatic
        fun solveLinear(x: Float, scale: Float, total: Float, divisor: Float): Float = (total - x * scale) / divisor
    }
}
