package com.obvovan.mfc.ralvirex.model.remote

import com.obvovan.mfc.ralvirex.util.RedirectUtil

/**
 * The user's online account: the account capability (login and settings pages) and the devices'
 * service tokens. AccountServiceImpl holds it.
 */
interface AccountService {
    enum class TokenValidity { VALID, INVALID, UNKNOWN }

    fun getServiceVersion(): String?
    fun login(token: String)
    fun buildLoginUrl(dest: RedirectUtil.RedirectDest, token: String): String?
    fun buildSettingUrl(dest: RedirectUtil.RedirectDest, token: String): String?
    suspend fun fetchAccountCapability(): Boolean
    fun resetDeviceData()
    fun refreshToken(token: String): String?
    fun isAccountAvailable(): Boolean
    fun isNewerCapability(): Boolean
    fun getAvailableFunctions(): List<String>?
    suspend fun changeServiceArea()
    fun validateToken(token: String): TokenValidity
}
