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
 * Holds one value whose type depends on kind; each method casts value to the type it expects, so
 * calling a method that does not fit the stored value throws ClassCastException.
 */
class MultiTypeHolder : EventLogger, ClientListener, Disposable {
    // Tells which role the held value plays.
    @JvmField
    val kind: Int
    @JvmField
    var value: Any? = null

    /**
     * Returns NaN when the view is not in the map, the key is missing, or the array is null or
     * empty; otherwise returns the array's first element.
     */
    fun getViewFloat(view: View?, str: String): Float {
        var f = Float.NaN
        val viewFloats = value as HashMap<*, *>
        if (viewFloats.containsKey(view)) {
            val viewFloat = viewFloats[view] as HashMap<*, *>?
            if (viewFloat != null && viewFloat.containsKey(str)) {
                val array = viewFloat[str] as FloatArray?
                if (array?.isNotEmpty() == true) {
                    f = array[0]
                }
            }
        }
        return f
    }

    /**
     * Only pairs whose left name matches option and right name matches option2, by get() or
     * groupName(), apply. With no applicable pair the result is true. Otherwise every applicable
     * pair must be "nand" and must not match on both sides.
     */
    fun matchesRules(option: Option, option2: Option): Boolean {
        val b = true
        val list: MutableList<ConditionPair> = ArrayList()
        val pairs = value as Array<ConditionPair>
        var i = 0
        val length = pairs.size
        while (i < length) {
            val pair = pairs[i]
            val name = pair.left.name
            val matches1 = name == option.get() || name == option.groupName()
            val name2 = pair.right.name
            val matches2 = name2 == option2.get() || name2 == option2.groupName()
            if (matches1 && matches2) {
                list.add(pair)
            }
            i++
        }
        if (list.isEmpty()) {
            return b
        }
        for (pair2 in list) {
            val matches1 = pair2.left.matches(option)
            val matches2 = pair2.right.matches(option2)
            if (pair2.name != "nand" || (matches1 && matches2)) {
                return false
            }
        }
        return b
    }

    override fun logEvent(
        str: String?,
        i: Int,
        th: Throwable?,
        bArr: ByteArray?,
        map: Map<String?, List<String?>?>?
    ) {
        (value as d_2).z(str, i, th, bArr, map)
    }

    fun dispatchEvent(cLevel: Int, str: String, list: List<Any?>, isLoggingEnabled: Boolean, isDebug: Boolean) {
        val eventHandler: EventHandler
        val holder: AppMeasurementHolder = value as ConfigHelper
        val logger = (holder.service as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        // Levels 1, 2, 4 and 5 have their own handlers; 3 and any other value use levelDefault.
        // For levels 2 and 5, isLoggingEnabled takes precedence over isDebug.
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
        // Only one to three arguments are passed on; an empty list or more than three logs just
        // the message.
        when (list.size) {
            1 -> eventHandler.logWithOne(list[0], str)
            2 -> eventHandler.logWithTwo(str, list[0], list[1])
            3 -> eventHandler.logWithThree(str, list[0], list[1], list[2])
            else -> eventHandler.log(str)
        }
    }

    val isLoggable: Boolean
        get() {
            val logger = (value as MeasurementService).logger
            MeasurementService.checkInitialized(logger)
            // 3 is Log.DEBUG.
            return Log.isLoggable(logger.logTag(), 3)
        }

    override fun get(): Any {
        return WorkerConfig((value as AppMeasurementHolder).service as Context, AppHelpers(), CommonUtils())
    }

    override fun onClientEvent(str: String, str2: String, bundle: Bundle) {
        val client = value as b_2
        // Only a null or empty str is accepted here.
        if (!TextUtils.isEmpty(str)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        client.t("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    constructor() {
        kind = 0
    }

    constructor(obj: Any?, i: Int) {
        kind = i
        value = obj
    }

    /**
     * clientOwner is not kept; only the service is stored.
     */
    constructor(clientOwner: ClientOwner?, service: MeasurementService?) {
        kind = 6
        value = service
    }

    constructor(conditionPairArr: Array<ConditionPair>) {
        kind = 10
        value = conditionPairArr
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 9
        value = workDatabase
    }

    companion object {
        @JvmStatic
        fun create(str: String?): MultiTypeHolder {
            // Null, empty or multi-character input maps to UNINITIALIZED; a single character goes
            // through LogLevelMapper.fromCode.
            val mVar: zzjh = if (TextUtils.isEmpty(str) || str!!.length > 1) {
                zzjh.UNINITIALIZED
            } else {
                LogLevelMapper.fromCode(str[0])
            }
            return MultiTypeHolder(mVar, 4)
        }
    }

    override fun toString(): String {
        // For kind 2 the string is wrapped in angle brackets, so "abc" becomes "<abc>".
        if (kind == 2) {
            return StringBuilder("<").append(value as String?).append('>').toString()
        }
        return super.toString()
    }
}
