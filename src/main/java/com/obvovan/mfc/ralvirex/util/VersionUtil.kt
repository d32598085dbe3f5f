package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.remote.ServerConfig
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Force-update checks: the selected device's server configuration names the lowest app version
 * each online service accepts; an older app must be updated before it uses the service.
 */
object VersionUtil {
    enum class ServiceType(val raw: String) {
        BASIC_FUNCTIONS("basic_functions"),
        SUPPLY_SERVICE("supply_service"),
        SUPPLY_MY_PAGE("supply_my_page"),
        CHARGE_SERVICE("charge_service"),
        CHARGE_MY_PAGE("charge_my_page"),
        BUY_SUPPLIES("buy_supplies")
    }

    enum class VersionCheckResult { VALID, INVALID, FAILED }

    /**
     * Refreshes the server configuration, then compares. FAILED when it cannot be had; VALID when
     * it sets no lowest version for the service.
     */
    @JvmStatic
    suspend fun checkForceUpdate(type: ServiceType): VersionCheckResult = withContext(Dispatchers.IO) {
        val config = try {
            val remote = GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction()
            remote.updateCapability()
            remote.serverConfig
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return@withContext VersionCheckResult.FAILED
        val minimum = minimumVersion(config, type)
        val current = GlobalContext.get().get<VersionInfo>().version
        if (minimum.isNullOrBlank() || compare(current, minimum) >= 0) VersionCheckResult.VALID
        else VersionCheckResult.INVALID
    }

    @JvmStatic
    suspend fun checkVersion(type: ServiceType): VersionCheckResult = checkForceUpdate(type)

    @JvmStatic
    suspend fun verifyVersion(type: ServiceType): VersionCheckResult = checkForceUpdate(type)

    private fun minimumVersion(config: ServerConfig, type: ServiceType): String? = when (type) {
        ServiceType.BASIC_FUNCTIONS -> config.minBasicFunctions
        ServiceType.SUPPLY_SERVICE, ServiceType.SUPPLY_MY_PAGE -> config.minSupplyService
        ServiceType.CHARGE_SERVICE, ServiceType.CHARGE_MY_PAGE -> config.minChargeService
        ServiceType.BUY_SUPPLIES -> config.minBuySupplies
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10.0" is newer than "1.9.3"; a
     * missing part counts as 0 and a part's trailing non-digits are ignored.
     */
    private fun compare(a: String, b: String): Int {
        val left = a.split(".")
        val right = b.split(".")
        for (i in 0 until maxOf(left.size, right.size)) {
            val l = left.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val r = right.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (l != r) return l.compareTo(r)
        }
        return 0
    }
}
