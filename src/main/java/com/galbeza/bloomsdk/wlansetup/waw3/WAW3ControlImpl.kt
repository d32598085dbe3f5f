/*
 * Drives a device's wireless setup as a state machine over a WAW3Client. validateConnection moves
 * NO_CONNECTION to READY. searchAccessPoints fills the access point list and picks the
 * authentication methods. connect sends the credentials and polls the association until
 * SETUP_COMPLETED, updateSetupDeviceInfo reads the resulting network info, and complete ends setup
 * back at NO_CONNECTION. Each public operation checks setupState synchronously and reports
 * WAW3InvalidOperationException through the callback when called out of order; otherwise it runs
 * its client calls in a coroutine on Dispatchers.IO. Results reach the caller only through the
 * callback, invoked from that coroutine after setupState has been set.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.galbeza.bloomsdk.wlansetup.AccessPoint
import android.net.Network
import android.util.Log
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class WAW3ControlImpl(
    override var client: WAW3Client,
) : WAW3Control, CoroutineScope {

    /**
     * The getter reads scope on each access, so declaring scope further down does not leave it
     * null here. Every launch shares this one Job, so all coroutines started by this class are its
     * children.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + scope

    override var setupDeviceInfo: SetupDeviceInfo? = null
        private set

    override var version: Int? = null
        private set

    private val basicMethods = arrayOf(
        AuthenticationMethod.OPEN,
        AuthenticationMethod.SHARED,
        AuthenticationMethod.WPA2_PSK
    )

    private val allMethods = arrayOf(
        AuthenticationMethod.OPEN,
        AuthenticationMethod.SHARED,
        AuthenticationMethod.WPA2_PSK,
        AuthenticationMethod.WPA3_SAE,
        AuthenticationMethod.WPA_PERSONAL,
    )

    private val encryptionTypes = arrayOf(
        EncryptionType.NONE,
        EncryptionType.WEP,
        EncryptionType.AES,
        EncryptionType.TKIP_AES,
    )

    private val scope = Job()

    private var setupState = WAW3SetupState.NO_CONNECTION

    override val state: WAW3SetupState
        get() = setupState
    private val accessPoints = mutableListOf<AccessPoint>()
    /**
     * Replaced by searchAccessPoints according to the reported version and reset to basicMethods
     * by initialize. getAuthenticationMethods returns whichever array is current.
     */
    private var currentMethods = basicMethods

    // Maximum number of association result polls
    private val roomToSearchTime = 16

    // Maximum number of attempts to bind the client to the network
    private val connectionCheckCount = 5

    //region APSettings

    override fun getAccessPoints(): Array<AccessPoint> {
        // toTypedArray builds a new array, so a later clear of the list does not change an array
        // already handed out.
        return accessPoints.toTypedArray()
    }

    override fun getAuthenticationMethods(): Array<AuthenticationMethod> {
        return currentMethods
    }

    override fun getEncryptionTypes(): Array<EncryptionType> {
        return encryptionTypes
    }

    override fun connect(
        accessPoint: AccessPoint,
        password: String,
        callback: (success: Boolean, exception: Exception?) -> Unit
    ) {
        // Only READY allows connecting, which means validateConnection has succeeded and no search
        // or connect is running.
        if (setupState != WAW3SetupState.READY) {
            callback.invoke(false, WAW3InvalidOperationException())
            return
        }
        // Set before launching, so a second call made before the coroutine starts is already
        // rejected.
        setupState = WAW3SetupState.CONNECTING_AP

        launch {
            try {
                // Connect AP
                val connect = executeWithRetry(3, 3) {
                    client.execute(
                        WAW3ConnectApCommand(accessPoint,password)
                    ).response
                }
                // A null response after the retries, or success false, ends the attempt. Otherwise
                // the device's waitTime, in seconds, sets the first delay.
                if (connect == null || !connect.success) throw WAW3APIException()
                var waitTime = connect.waitTime.toLong()
                delay(waitTime * 1000)

                // Polling
                var count = 0
                // Polls at most roomToSearchTime times, and a null response or an unlisted result
                // just counts as an attempt. Example with waitTime 5 and no SUCCESS: after the
                // initial 5 s, 16 polls run separated by 15 waits of 5 s.
                do {
                    val assoc = executeWithRetry(3, 3) {
                        client.execute(WAW3GetAssocResultCommand()).response
                    }

                    if (assoc != null) {
                        when(assoc.assocResult) {
                            WAW3GetAssocResultCommand.AssocResult.SUCCESS -> break
                            WAW3GetAssocResultCommand.AssocResult.FAIL_WRONG_PASSWORD -> {
                                throw WAW3WrongPasswordException()
                            }
                            // The device may revise the interval here; a null waitTime keeps the
                            // previous one.
                            WAW3GetAssocResultCommand.AssocResult.NOT_COMPLETE -> {
                                waitTime = assoc.waitTime?.toLong() ?: waitTime
                            }
                            WAW3GetAssocResultCommand.AssocResult.FAIL_NOT_FOUND -> {
                                throw WAW3AccessPointNotFoundException()
                            }
                            WAW3GetAssocResultCommand.AssocResult.FAIL_UNKNOWN -> {
                                throw WAW3AssociationFailException()
                            }
                            else -> {
                                // skip
                            }
                        }
                    }

                    count += 1
                    if (count >= roomToSearchTime) break
                    delay(waitTime * 1000)
                } while (true)
                // count reaches 16 only through the limit check, because SUCCESS breaks before the
                // increment; a success on the 16th poll leaves count at 15.
                if (count == roomToSearchTime) {
                    throw WAW3TimeOutException()
                }

                setupState = WAW3SetupState.SETUP_COMPLETED
                callback.invoke(true, null)
            } catch (e: WAW3SetupException) {
                setupState = WAW3SetupState.READY
                callback.invoke(false, e)
            } catch (e: Exception) {
                setupState = WAW3SetupState.READY
                callback.invoke(false, WAW3APIException(e))
            }
        }
    }

    override fun validateConnection(network: Network?, callback: (success: Boolean, exception: Exception?) -> Unit) {
        if (setupState != WAW3SetupState.NO_CONNECTION) {
            Log.d("WAW3ClientImpl", "validateConnection:WAW3SetupState.NO_CONNECTION")
            callback.invoke(false, WAW3InvalidOperationException())
            return
        }

        // The state stays NO_CONNECTION while checking and becomes READY only on a successful
        // check.
        launch {
            try {
                // Each of the up to 5 checks waits 1 s first, so failure is reported after about 5
                // s plus the time the checks take.
                var count = connectionCheckCount
                do {
                    delay(1_000L)
                    // An exception from a check is printed and treated like a false result, using
                    // up one attempt.
                    try {
                        if (client.validateConnection(network)) {
                            setupState = WAW3SetupState.READY
                            callback.invoke(true, null)
                            return@launch
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    count -= 1
                    if (count <= 0) break
                } while (true)
                Log.d("WAW3ClientImpl", "validateConnection:count == 0")
                // Caught just below and reported through the callback, leaving the state at
                // NO_CONNECTION.
                throw WAW3InvalidClientException()
            } catch (e: WAW3SetupException) {
                Log.d("WAW3ClientImpl", "validateConnection:WAW3SetupException")
                setupState = WAW3SetupState.NO_CONNECTION
                callback.invoke(false, e)
            } catch (e: Exception) {
                Log.d("WAW3ClientImpl", "validateConnection:WAW3APIException")
                setupState = WAW3SetupState.NO_CONNECTION
                callback.invoke(false, WAW3APIException(e))
            }
        }
    }

    override fun searchAccessPoints(callback: (success: Boolean, exception: Exception?) -> Unit) {
        if (setupState != WAW3SetupState.READY) {
            callback.invoke(false, WAW3InvalidOperationException())
            return
        }

        setupState = WAW3SetupState.SEARCHING_SSID
        // Cleared before the search starts, so getAccessPoints returns an empty array until
        // results arrive.
        accessPoints.clear()
        launch {
            try {
                val searchSsid = client.execute(WAW3SearchSSIDCommand()).response
                if (searchSsid == null || !searchSsid.success) throw WAW3APIException()
                version = searchSsid.version

                // Newer devices also offer WPA3 and WPA personal
                currentMethods = searchSsid.version?.let {
                    if (it > 0) allMethods else basicMethods
                } ?: basicMethods

                // Get ssid
                var count = 0
                var list: WAW3GetSSIDCommand.Response? = null
                // waitTime is in seconds; a value of 2 gives a 2 s wait before each of up to 3
                // reads, 6 s in total.
                delay(searchSsid.waitTime * 1000L)
                do {
                    val getSsid = client.execute(WAW3GetSSIDCommand())
                    // Code 415 or a missing response means the list is not ready yet, and the read
                    // is repeated.
                    if (getSsid.code != 415 && getSsid.response != null) {
                        list = getSsid.response
                        break
                    }
                    count += 1
                    if (count >= 3) break
                    delay(searchSsid.waitTime * 1000L)
                } while (true)

                list?.ssids?.map {
                    it.toAccessPoint()
                }?.let {
                    accessPoints.addAll(it)
                }
                // count is 3 only when all three reads failed, in which case list stayed null and
                // nothing was added.
                if (count == 3) throw WAW3TimeOutException()

                setupState = WAW3SetupState.READY
                callback.invoke(true,null)
            } catch (e: WAW3SetupException) {
                setupState = WAW3SetupState.READY
                callback.invoke(false, e)
            } catch (e: Exception) {
                setupState = WAW3SetupState.READY
                callback.invoke(false, WAW3APIException(e))
            }
        }
    }

    //endregion

    override fun updateSetupDeviceInfo(callback: (success: Boolean, exception: Exception?) -> Unit) {
        // Needs a finished connect; whatever the outcome, the state goes back to SETUP_COMPLETED.
        if (setupState != WAW3SetupState.SETUP_COMPLETED) {
            callback.invoke(false, WAW3InvalidOperationException())
            return
        }
        setupState = WAW3SetupState.UPDATING_DEVICE_INFO
        launch {
            try {
                // Waits before each read: 0, 1, 2, 4 and 8 s, which is 15 s in total over up to
                // five reads.
                val times = listOf(0, 1_000, 2_000, 4_000, 8_000)
                for (time in times) {
                    delay(time.toLong())
                    val network = executeWithRetry(3, 3) {
                        client.execute(WAW3GetNetworkInfoCommand()).response
                    }
                    if (network == null || !network.success) throw WAW3APIException()
                    setupDeviceInfo = network.toDeviceInfo()
                    // Keep polling while the reported address is still 0.0.0.0
                    if (setupDeviceInfo?.ipAddress != "0.0.0.0") break
                }
                setupState = WAW3SetupState.SETUP_COMPLETED
                callback.invoke(true, null)
            } catch (e: WAW3SetupException) {
                setupState = WAW3SetupState.SETUP_COMPLETED
                callback.invoke(false, e)
            } catch (e: Exception) {
                setupState = WAW3SetupState.SETUP_COMPLETED
                callback.invoke(false, WAW3APIException(e))
            }
        }
    }

    /**
     * Resets only local state, with no client call, so validateConnection is accepted again.
     */
    override fun initialize() {
        setupState = WAW3SetupState.NO_CONNECTION
        accessPoints.clear()
        setupDeviceInfo = null
        currentMethods = basicMethods
    }

    /**
     * Completing is allowed after a connect or directly from READY.
     */
    override fun complete(callback: (Boolean, Exception?) -> Unit) {
        if (setupState != WAW3SetupState.SETUP_COMPLETED &&
            setupState != WAW3SetupState.READY) {
            callback.invoke(false, WAW3InvalidOperationException())
            return
        }
        // Restored on failure, so a failed complete can be retried from the same point.
        val prevState = setupState
        setupState = WAW3SetupState.FINISHING
        launch {
            try {
                val complete = executeWithRetry(3, 3) {
                    client.execute(WAW3CompleteSetupCommand()).response
                }
                if (complete == null || !complete.success) throw WAW3APIException()
                // Ending at NO_CONNECTION means a new setup must begin again with
                // validateConnection.
                setupState = WAW3SetupState.NO_CONNECTION
                callback.invoke(true, null)
            } catch (e: WAW3SetupException) {
                setupState = prevState
                callback.invoke(false, e)
            } catch (e: Exception) {
                setupState = prevState
                callback.invoke(false, WAW3APIException(e))
            }
        }
    }

    // Each attempt is limited to [delay] seconds; only timeouts are retried
    private suspend fun <T> executeWithRetry(times: Int, delay: Int, task: suspend () -> T): T {
        var retry: Exception? = null
        // Each attempt runs under withTimeout. The TimeoutCancellationException it throws is an
        // IllegalStateException and is caught, while other exceptions leave at once. With times 3
        // and delay 3, a silent device is given up after about 9 s.
        repeat(times) {
            try {
                 return withTimeout(delay * 1000L) {
                     task()
                }
            } catch (e: IllegalStateException) {
                retry = e
            }
        }
        // Rethrows the last caught exception; WAW3APIException is thrown only when times was not
        // positive and nothing ran.
        throw retry ?: WAW3APIException()
    }
}
