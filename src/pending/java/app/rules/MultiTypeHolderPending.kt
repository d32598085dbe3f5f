// Roles of the R8-merged app.rules.MultiTypeHolder that do not compile yet, moved out unchanged so
// that the rest comes in: the app-measurement library's logger, client and event-logger callbacks
// and the WorkManager worker configuration (Firebase Analytics and WorkManager are not served).
// Nothing in the app's jobs calls them. They stay pending.
package app.rules

import app.analytics2.ClientListener
import app.analytics2.ClientOwner
import app.analytics2.ConfigHelper
import app.analytics2.EventHandler
import app.analytics2.EventLogger
import app.analytics2.LogLevelMapper
import app.analytics2.MeasurementService
import app.common.Disposable
import app.work.data.AppMeasurementHolder
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.work.impl.WorkDatabase
import com.google.android.gms.measurement.internal.b_2
import com.google.android.gms.measurement.internal.d_2
import com.google.android.gms.measurement.internal.zzjh
import options.ConditionPair
import options.Option
import app.support.AppHelpers
import app.util2.CommonUtils
import app.worker.WorkerConfig

/**
 * The library roles of [MultiTypeHolder]: each method casts value to the type it expects.
 */
class MultiTypeHolderPending : EventLogger, ClientListener, Disposable {
    /**
     * Set to 6 by the client-owner constructor, 9 by the WorkDatabase constructor and 4 by create,
     * or to any value through the general constructor. No method checks it: each casts value
     * directly, so calling a role on a holder built for another role throws ClassCastException.
     */
    @JvmField
    val kind: Int
    @JvmField
    var value: Any? = null

    /**
     * Stores the object and kind as given, with no check that they match.
     */
    constructor(obj: Any?, i: Int) {
        kind = i
        value = obj
    }

    /**
     * Forwards all five arguments unchanged to value read as d_2.
     */
    override fun logEvent(
        str: String?,
        i: Int,
        th: Throwable?,
        bArr: ByteArray?,
        map: Map<String?, List<String?>?>?
    ) {
        (value as d_2).z(str, i, th, bArr, map)
    }

    /**
     * Picks a handler by level and flags, then logs with as many arguments as the handler accepts.
     * isLoggingEnabled wins over isDebug, so for cLevel 5, false and true the result is
     * levelFiveDebug.
     */
    fun dispatchEvent(cLevel: Int, str: String, list: List<Any?>, isLoggingEnabled: Boolean, isDebug: Boolean) {
        val eventHandler: EventHandler
        val holder: AppMeasurementHolder = value as ConfigHelper
        val logger = (holder.service as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        // Subtracting 1 maps cLevel 1, 2, 4 and 5 onto the cases. cLevel 3 and every other value
        // use levelDefault.
        when (cLevel - 1) {
            0 -> eventHandler = logger.levelOne
            1 -> if (isLoggingEnabled) {
                eventHandler = logger.levelTwoEnabled
            } else if (!isDebug) {
                eventHandler = logger.levelTwo
            } else {
                eventHandler = logger.levelTwoDebug
            }
            3 -> eventHandler = logger.levelFour
            4 -> if (isLoggingEnabled) {
                eventHandler = logger.levelFiveEnabled
            } else if (!isDebug) {
                eventHandler = logger.levelFive
            } else {
                eventHandler = logger.levelFiveDebug
            }
            else -> eventHandler = logger.levelDefault
        }
        // One argument is passed before the message; two or three are passed after it. An empty
        // list, or more than three arguments, logs only the message and drops the arguments.
        when (list.size) {
            1 -> eventHandler.logWithOne(list[0], str)
            2 -> eventHandler.logWithTwo(str, list[0], list[1])
            3 -> eventHandler.logWithThree(str, list[0], list[1], list[2])
            else -> eventHandler.log(str)
        }
    }

    /**
     * Here value must itself be the MeasurementService rather than a holder of one. The result is
     * true when Android's log level for the logger's tag allows DEBUG.
     */
    val isLoggable: Boolean
        get() {
            val logger = (value as MeasurementService).logger
            MeasurementService.checkInitialized(logger)
            return Log.isLoggable(logger.logTag(), Log.DEBUG)
        }

    /**
     * Builds a new WorkerConfig on each call, using the holder's service as the Context.
     */
    override fun get(): Any {
        return WorkerConfig((value as AppMeasurementHolder).service as Context, AppHelpers(), CommonUtils())
    }

    override fun onClientEvent(str: String, str2: String, bundle: Bundle) {
        val client = value as b_2
        // A null or empty str is the only accepted case. Any other str throws, and the bundle is
        // then passed to the client as "_err" with origin "auto" and the current wall-clock
        // milliseconds.
        if (!TextUtils.isEmpty(str)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        client.t("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * clientOwner is ignored; only the service is kept, with kind 6.
     */
    constructor(clientOwner: ClientOwner?, service: MeasurementService?) {
        kind = 6
        value = service
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 9
        value = workDatabase
    }

    companion object {
        @JvmStatic
        fun create(str: String?): MultiTypeHolderPending {
            val mVar: zzjh = if (TextUtils.isEmpty(str) || str!!.length > 1) {
                zzjh.UNINITIALIZED
            } else {
                LogLevelMapper.fromCode(str[0])
            }
            return MultiTypeHolderPending(mVar, 4)
        }
    }
}

