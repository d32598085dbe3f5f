/*
 * Records a multi-step setup flow into three shared log contexts (info, funnel and time) and sends
 * them as one batch of settings updates. logServiceSetup must run first: it restarts the timer
 * and, when a context is entirely empty or the service name or route changed, clears it, stamps
 * its version and marks it dirty. logStep then writes a result code into the funnel context and
 * the seconds since the previous step into the time context, each only while that context is
 * dirty, and may call sendLogs. sendLogs serializes all three contexts, hands them to
 * SettingsListener and discards their stored copies. Every direct write to a context's values
 * array in this class happens inside that context's write lock.
 */
package app.analytics

import app.logging2.SettingsListener
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceBenefit
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceFunnelLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTimeLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import org.koin.core.context.GlobalContext
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.min

class SetupLoggerImpl : SetupServiceListener {
    /**
     * Set by onServiceMessage and emptied by logServiceSetup; sendLogs includes it only on a
     * forced send where it is non-empty.
     */
    private var offerId = ""
    /**
     * Restarted by logServiceSetup and after every logStep, so each stored time is the duration of
     * one step, not of the whole flow.
     */
    private var startTime: LocalDateTime = LocalDateTime.now()
    /**
     * -1 means onServiceFinished has not run since the last logServiceSetup, and sendLogs then
     * omits the load time.
     */
    private var elapsedSeconds: Int = -1

    override fun onServiceMessage(message: String) {
        offerId = message
    }

    override fun onTokenStatus(token: SetupServiceTokenStatus) {
        val settings = GlobalContext.get().get<SettingsListener>()
        // Stores the numeric status as a string; logOutput later reads it back and matches it
        // against the enum values.
        SetupServiceInfoLogContext.instance
            .setValue(SetupServiceInfoDataType.START_BOL_API_TOKEN_STATUS.index, token.value.toString())
    }

    override fun logServiceSetup(
        serviceName: SetupServiceName,
        serviceRoute: SetupServiceRoute,
        benefitType: SetupServiceBenefit
    ) {
        startTime = LocalDateTime.now()
        elapsedSeconds = -1

        offerId = ""

        val settings = GlobalContext.get().get<SettingsListener>()
        val logContext = SetupServiceInfoLogContext.instance
        val infoEmptyValue = logContext.emptyValue
        val infoValues = logContext.values
        val infoSize = logContext.size
        // Compared against what the info context currently holds; when true, all three contexts
        // are wiped even if they hold data, so results from a different service or route never
        // mix.
        val serviceChanged = serviceName != logContext.serviceName
            || serviceRoute != logContext.serviceRoute
        // contentEquals against a fresh array is true only when the length equals infoSize and
        // every slot is empty, for example five empty slots with size 5.
        if (
            infoValues.contentEquals(Array(infoSize) { infoEmptyValue })
            || serviceChanged
        ) {
            SetupServiceInfoLogContext.lock.write {
                // Clears every slot before stamping version, name, route and benefit, so no value
                // from the previous session survives.
                for (i in 0 until infoSize) {
                    infoValues[i] = infoEmptyValue
                }
                infoValues[SetupServiceInfoDataType.LOG_VERSION.index] = logContext.version
                infoValues[SetupServiceInfoDataType.SERVICE_NAME.index] = serviceName.value
                infoValues[SetupServiceInfoDataType.SERVICE_ROUTE.index] = serviceRoute.value
                infoValues[SetupServiceInfoDataType.BENEFIT_TYPE.index] = benefitType.value.toString()
            }
            // Saved after the lock is released; isDirty is what lets logStep write into this
            // context.
            logContext.save()
            logContext.isDirty = true
        }

        val funnelContext = SetupServiceFunnelLogContext.instance
        val funnelEmptyValue = funnelContext.emptyValue
        val funnelSize = funnelContext.size
        val funnelValues = funnelContext.values
        if (
            funnelValues.contentEquals(Array(funnelSize) { funnelEmptyValue })
            || serviceChanged
        ) {
            SetupServiceFunnelLogContext.lock.write {
                for (i in 0 until funnelSize) {
                    funnelValues[i] = funnelEmptyValue
                }
                funnelValues[SetupServiceDataType.LOG_VERSION.index] = funnelContext.version
            }
            funnelContext.save()
            funnelContext.isDirty = true
        }

        val timeContext = SetupServiceTimeLogContext.instance
        val timeSize = timeContext.size
        val timeEmptyValue = timeContext.emptyValue
        val timeValues = timeContext.values
        if (
            (timeValues.all { it == timeEmptyValue } && timeValues.size == timeSize)
            || serviceChanged
        ) {
            SetupServiceTimeLogContext.lock.write {
                for (i in 0 until timeSize) {
                    timeValues[i] = timeEmptyValue
                }
                timeValues[SetupServiceDataType.LOG_VERSION.index] = timeContext.version
            }
            timeContext.save()
            timeContext.isDirty = true
        }
    }

    override fun onServiceName(name: SetupServiceName) {
        val settings = GlobalContext.get().get<SettingsListener>()
        SetupServiceInfoLogContext.instance
            .setValue(SetupServiceInfoDataType.SERVICE_NAME.index, name.value)
    }

    override fun onServiceFinished() {
        // Because logStep restarts startTime, this counts seconds since the most recent step or
        // setup call, not since setup.
        elapsedSeconds = ChronoUnit.SECONDS.between(startTime, LocalDateTime.now()).toInt()
    }

    override fun getResultType(step: SetupServiceStep): SetupServiceResultType {
        val settings = GlobalContext.get().get<SettingsListener>()
        val funnelContext = SetupServiceFunnelLogContext.instance
        val dataType = SetupServiceDataType.of(step.index)
        // The funnel slot holds a result value as a string; a value matching no entry gives
        // NO_EVENT.
        val valueInt = funnelContext.values[dataType.index].toInt()
        return SetupServiceResultType.entries.firstOrNull { it.value == valueInt }
            ?: SetupServiceResultType.NO_EVENT
    }

    override fun logStep(
        step: SetupServiceStep,
        resultType: SetupServiceResultType,
        output: SetupLogOutput,
        forceResult: Boolean
    ) {
        val settings = GlobalContext.get().get<SettingsListener>()

        // Falls back to 0 seconds if the difference cannot be computed.
        val elapsed = try {
            ChronoUnit.SECONDS.between(startTime, LocalDateTime.now()).toInt()
        } catch (e: Exception) {
            0
        }

        val dataType = SetupServiceDataType.of(step.index)

        val funnelContext = SetupServiceFunnelLogContext.instance
        val funnelValues = funnelContext.values
        // Writes only while the context is dirty, and only if the slot still reads NO_EVENT unless
        // forceResult is set, so the first result for a step is kept: a step logged FAIL and later
        // PASS stays FAIL unless the second call forces it.
        if (funnelContext.isDirty && (forceResult || funnelValues[dataType.index] == SetupServiceResultType.NO_EVENT.value.toString())) {
            SetupServiceFunnelLogContext.lock.write {
                funnelValues[dataType.index] = resultType.value.toString()
            }
            funnelContext.save()
        }

        val timeContext = SetupServiceTimeLogContext.instance
        // The time log keeps at most three digits of seconds
        val el2 = min(elapsed, 999)
        val timeValues = timeContext.values
        if (timeContext.isDirty && (forceResult || timeValues[dataType.index] == SetupServiceResultType.NO_EVENT.value.toString())) {
            SetupServiceTimeLogContext.lock.write {
                // Because of the cap above, a 1500-second step is stored as 999.
                timeValues[dataType.index] = el2.toString()
            }
            timeContext.save()
        }

        // Restarted after both writes so the next step is timed from here.
        startTime = LocalDateTime.now()

        // UNSPECIFIED sends only on failure and never with conversion data; FORCE always sends and
        // passes the step's pass flag as forceResult; NOT_FORCE never sends.
        when (output) {
            SetupLogOutput.UNSPECIFIED -> if (!resultType.pass) sendLogs(false)
            SetupLogOutput.FORCE -> sendLogs(resultType.pass)
            SetupLogOutput.NOT_FORCE -> Unit
        }
    }

    override fun logOutput(output: SetupLogOutput, forceResult: Boolean) {
        val settings = GlobalContext.get().get<SettingsListener>()
        val logContext = SetupServiceInfoLogContext.instance
        // A missing slot or a value matching no status yields NOT_EXIST, which maps to PASS; any
        // known status maps to PASS_SKIP_DONE.
        val tokenStatus = SetupServiceInfoLogContext.lock.read {
            SetupServiceTokenStatus.entries.firstOrNull {
                val stored = logContext.values
                    .getOrNull(SetupServiceInfoDataType.START_BOL_API_TOKEN_STATUS.ordinal)
                stored != null && it.value == stored.toInt()
            } ?: SetupServiceTokenStatus.NOT_EXIST
        }
        val resultType = when (tokenStatus) {
            SetupServiceTokenStatus.NOT_EXIST -> SetupServiceResultType.PASS
            else -> SetupServiceResultType.PASS_SKIP_DONE
        }
        // Recorded as the BOL_LOGIN step, so the same dirty, NO_EVENT and output rules as logStep
        // apply.
        logStep(SetupServiceStep.BOL_LOGIN, resultType, output, forceResult)
    }

    private fun sendLogs(forceResult: Boolean) {
        val settings = GlobalContext.get().get<SettingsListener>()
        // Snapshots of the fields taken before any values are assembled.
        val el = elapsedSeconds
        val offerId = offerId

        val logStrings = mapOf(
            "setup.service.info" to SetupServiceInfoLogContext.instance.serialize(),
            "setup.service.funnel" to SetupServiceFunnelLogContext.instance.serialize(),
            "setup.service.time" to SetupServiceTimeLogContext.instance.serialize()
        )

        val device = GlobalContext.get().get<DeviceRegistry>().selected
        // Reported as "1" or "0" for the selected device.
        val serviceIsRegistered = GlobalContext.get().get<RemoteServiceChecker>().isServiceEnabled(device)
        val serviceIs = mapOf(
            "app.status.service" to if (serviceIsRegistered) "1" else "0"
        )

        var values = logStrings + serviceIs
        // Adds the load time only after onServiceFinished has measured it.
        if (el > -1) {
            values = values + mapOf(
                "setup.service.load_time" to el.toString()
            )
        }

        // Conversion and migration data go out only on a forced send that has a non-empty message
        // from onServiceMessage.
        if (forceResult && offerId.isNotEmpty()) {
            val migrationLost = AppHelpers.migrationNeededFlag()
            values = values + mapOf(
                "notification.conversion" to offerId,
                "notification.migration" to migrationLost
            )
        }

        // The values are delivered first, and only then is onReset called on the same listener.
        settings.onSettingsUpdated(values)
        settings.onReset()

        val logContext = SetupServiceInfoLogContext.instance
        // The info context is dropped only while dirty, whereas funnel and time are dropped on
        // every send.
        if (logContext.isDirty) {
            SetupServiceInfoLogContext.lock.write {
                // Removes the persisted copy and clears the cached instance while holding the
                // lock, so no other holder of the lock sees one without the other.
                GlobalContext.get().get<PreferenceStore>().remove("SetupServiceInfoLogContext.serialized")
                SetupServiceInfoLogContext.cachedInstance = null
            }
            logContext.isDirty = false
        }

        val funnelContext = SetupServiceFunnelLogContext.instance
        SetupServiceFunnelLogContext.lock.write {
            GlobalContext.get().get<PreferenceStore>().remove("SetupServiceFunnelLogContext.serialized")
            SetupServiceFunnelLogContext.cachedInstance = null
        }
        // isDirty is cleared on the instance fetched before its cache was dropped, which stops
        // further logStep writes to that instance until the next logServiceSetup.
        funnelContext.isDirty = false

        val timeContext = SetupServiceTimeLogContext.instance
        SetupServiceTimeLogContext.lock.write {
            GlobalContext.get().get<PreferenceStore>().remove("SetupServiceTimeLogContext.serialized")
            SetupServiceTimeLogContext.cachedInstance = null
        }
        timeContext.isDirty = false
    }
}
