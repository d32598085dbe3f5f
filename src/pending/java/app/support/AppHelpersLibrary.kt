/*
 * Provides a SQLite open-helper factory, a cached instant-app check, an int clamp, a helper that
 * starts a coroutine block and completes its scope, a fallback for unhandled coroutine exceptions,
 * a Kotlin-to-Java class lookup with primitive boxing, a hashed-key index search, and a pipeline
 * builder. The companion fields cachedContext and cachedInstantApp are the only shared state;
 * isInstantApp2 reads and refills them together under the companion's lock. Apart from that cache,
 * the members do not call one another, and each takes everything it needs from its arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Members of the R8-merged AppHelpers that are library code (androidx.sqlite's open-helper
// factory, kotlinx.coroutines internals, Kotlin reflection, androidx.collection's hashed lookup,
// play-services' instant-app check, a pipeline builder): nothing in the app calls them and their
// libraries are not served, so they were moved out of AppHelpers unchanged and stay pending.
package app.support

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.n_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.analytics.DeviceAnalytics
import app.errors3.ErrorDetail
import app.errors3.ErrorDialogInfo
import app.logging2.SettingsListener
import app.util2.Clock
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.ContextExtensions
import com.obvovan.mfc.ralvirex.extension.DeviceExtensions
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepository
import com.obvovan.mfc.ralvirex.model.data.device.DeviceScores
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageConfigMigrationState
import com.obvovan.mfc.ralvirex.model.notification.MigrationController
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageConfig
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.google.gson.Gson
import coroutines.HandlerRegistry
import coroutines.ScopedCoroutine
import functions.BinaryFunction
import input.InputSource
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.i
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.o_2
import kotlinx.coroutines.u_2
import org.koin.core.context.GlobalContext
import pipeline.Pipeline
import reflect.KClassHandle
import search.ArraySearch
import shapes.ShapeTarget
import sqlite.OpenHelper
import stage.Stage
import versions.ApiLevel

class AppHelpersLibrary : Clock, OpenHelper.Factory {

    /**
     * Builds a new FrameworkSQLiteOpenHelper on each call by copying five fields of the
     * configuration.
     */
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery,
        )
    }

    /**
     * Always throws NullPointerException, whatever the target and coordinates.
     */
    fun onScrollChanged(target: ShapeTarget, x: Float, y: Float) {
        throw NullPointerException()
    }

    companion object {

        /**
         * isInstantApp2 treats this pair as one cache entry, reusing it only when both are set and
         * this is the same application context object.
         */
        @JvmField
        var cachedContext: Context? = null

        @JvmField
        var cachedInstantApp: Boolean? = null

        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val appContext = context.applicationContext

            val cached = cachedInstantApp
            // Uses an identity check against the application context, so a different application
            // context forces a fresh lookup.
            if (cachedContext != null && cached != null && cachedContext === appContext) {
                return cached
            }

            // Clearing first means that if the lookup throws anything other than
            // ClassNotFoundException, the cache is left empty and the next call tries again.
            cachedInstantApp = null
            // From Android O the PackageManager answers directly. Earlier, the answer is true when
            // the context's class loader can load the instant-apps runtime class, and false when
            // it cannot.
            cachedInstantApp = if (ApiLevel.isAtLeastO()) {
                appContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
            }

            cachedContext = appContext

            // Not null here, because the line above has just assigned a Boolean.
            return cachedInstantApp!!
        }

        /**
         * Clamps value into the range from minimum to 1073741823: (5, 10) gives 10, (2000000000,
         * 0) gives 1073741823 and (7, 0) gives 7.
         */
        @JvmStatic
        fun coerceInRange(value: Int, minimum: Int): Int {
            // require throws IllegalArgumentException when minimum is above the upper bound; the
            // message lambda runs only in that case.
            require(minimum <= 1073741823) { RalviRexUtils.lenientFormat("min (%s) must be less than or equal to max (%s)", minimum, 1073741823) }
            return min(max(value, minimum), 1073741823)
        }

        // Starts the block undispatched in the given scope and returns its result, or the suspended marker.
        @JvmStatic
        public fun runCoroutineBlock(
            scope: ScopedCoroutine,
            isUndispatched: Boolean,
            receiver: ScopedCoroutine,
            block: BinaryFunction,
        ): Any? {
            val completingWaitingChildren = i.e
            // A BaseContinuationImpl block is invoked directly with receiver and scope; any other
            // block goes through ContextExtensions.invokeWrapped with the same arguments.
            val step: Any? = try {
                if (block !is BaseContinuationImpl) {
                    ContextExtensions.invokeWrapped(block, receiver, scope)
                } else {
                    block.invoke(receiver, scope)
                }
            } catch (e: DispatchException) {
                val state = o_2(e.cause, false)
                while (true) {
                    val completion = scope.tryMakeCompleting(e0_2.c.get(scope), state)
                    if (completion !== i.d && completion !== completingWaitingChildren) {
                        if (completion === i.f) {
                            continue
                        }
                        scope.afterCompletion(completion)
                    }
                    break
                }
                throw e.cause
            } catch (t: Throwable) {
                o_2(t, false)
            }
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // A suspended block leaves the scope untouched, and the suspended marker is returned.
            if (step !== suspended) {
                val result = scope.makeCompletingOnce(step)
                // If completion is still waiting on children, execution falls through and the
                // suspended marker is returned as well.
                if (result !== completingWaitingChildren) {
                    scope.afterCompletionUndispatched()
                    if (result is o_2) {
                        // Unless the block started undispatched, a TimeoutCancellationException
                        // raised for this very scope lets the block's own step come out: it is
                        // thrown if it holds a wrapped failure and returned otherwise. Every other
                        // failed result is thrown.
                        if (!isUndispatched) {
                            val exception = result.a
                            if (exception is TimeoutCancellationException && exception.coroutine === scope) {
                                if (step is o_2) {
                                    throw step.a
                                }
                                return step
                            }
                        }
                        throw result.a
                    }
                    return i.f(result)
                }
            }
            return suspended
        }

        @JvmStatic
        public fun handleCoroutineException(exception: Throwable, context: kotlin.coroutines.d_2) {
            @Suppress("UNCHECKED_CAST")
            for (handler in HandlerRegistry.handlers as List<u_2>) {
                try {
                    handler.C(exception)
                } catch (ignore: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    val result = if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { CommonUtils.addSuppressedIfDifferent(this, exception) }
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), result)
                }
            }
            try {
                // A failure to attach the diagnostic context is ignored, so the final report to
                // the uncaught-exception handler still happens.
                CommonUtils.addSuppressedIfDifferent(exception, DiagnosticCoroutineContextException(context))
            } catch (ignore: Throwable) { }
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception)
        }

        @JvmStatic
        public fun getWrapperJavaClass(kClass: KClassHandle<*>): Class<*> {
            val type = (kClass as kotlin.jvm.internal.b_2).c()
            return when {
                type.isPrimitive -> when (type.name) {
                    "boolean" -> java.lang.Boolean::class.java
                    "short" -> java.lang.Short::class.java
                    "int" -> java.lang.Integer::class.java
                    "long" -> java.lang.Long::class.java
                    "float" -> java.lang.Float::class.java
                    "double" -> java.lang.Double::class.java
                    "char" -> java.lang.Character::class.java
                    "byte" -> java.lang.Byte::class.java
                    "void" -> java.lang.Void::class.java
                    else -> type
                }

                else -> type
            }
        }

        @JvmStatic
        public fun getJavaClass(kClass: KClassHandle<*>): Class<*> {
            // Returns the same Class that getWrapperJavaClass starts from, with no boxing, so Int
            // gives the primitive int.
            return (kClass as kotlin.jvm.internal.b_2).c()
        }

        @JvmStatic
        public fun indexOfHashedKey(map: androidx.collection.b_2<*>, key: Any?, hash: Int): Int {
            val n = map.q
            if (n == 0) {
                return -1
            }

            // An IndexOutOfBoundsException from the search is rethrown as
            // ConcurrentModificationException.
            val index = try {
                ArraySearch.binarySearch(n, hash, map.c)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            // A negative search result is returned unchanged. A hit whose key equals key, compared
            // with ==, so null matches null, is returned directly.
            if (index < 0 || key == map.e[index]) {
                return index
            }

            // Hash collision: scan the neighbours that share the same hash
            var end = index + 1
            // Scans forward and then backward over the run of equal hashes. Example: with map.c
            // holding [3, 5, 5, 7], a search for hash 5 landing at 1 with a different key checks
            // index 2, stops end at 3, finds no equal hash before index 1, and returns 3.inv(),
            // which is -4.
            while (end < n && map.c[end] == hash) {
                if (key == map.e[end]) {
                    return end
                }
                end++
            }
            var before = index - 1
            while (before >= 0 && map.c[before] == hash) {
                if (key == map.e[before]) {
                    return before
                }
                before--
            }

            // end.inv() encodes the slot just after the run of equal hashes, so a caller inserting
            // there keeps equal hashes next to each other.
            return end.inv()
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun buildPipeline(source: InputSource, vararg stages: Stage): Pipeline {
            val pipeline = Pipeline(ContextExtensions(), source)
            for (stage in stages) {
                pipeline.stages.add(stage)
            }
            return pipeline
        }
    }
}
