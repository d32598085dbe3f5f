/*
 * Runs the online-configuration handshake with a device over a PhoenixChannel. It gets an approval
 * token, polls until the device user approves, and then can register online functions, fetch a
 * device token through an asynchronous job, or switch the scan destination. Each public request
 * checks and sets the shared `state` field before returning, runs its network calls in a coroutine
 * on the IO dispatcher, and reports through the callback after restoring `state`. requestApprove
 * must succeed first, because the other requests need APPROVED and use the stored approval token.
 * Jobs started on the device are polled by waitForJob and removed by deleteJob.
 */
package com.galbeza.bloomsdk.onlineconfig

import android.util.Log
import com.galbeza.bloomsdk.phoenix.PhoenixChannel
import com.galbeza.bloomsdk.phoenix.PhoenixCredentials
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.BLog

/**
 * Callbacks are invoked on an IO dispatcher thread, not the caller's thread. Every request
 * launched here runs under the single Job in coroutineContext.
 */
class InitializationControlImpl(
        private val endpoint: String,
        private val client: PhoenixChannel
) : InitializationControl, CoroutineScope {

  private companion object {
    /**
     * Caps job polling in waitForJob. The pause after poll k is k seconds, so at most 24 polls are
     * made, and the waits add up to 1+2+…+24 = 300 seconds before null is returned.
     */
    private const val MAX_WAIT_COUNT = 24
    /**
     * This caps the number of approval status polls in waitForApprove: 300 a second apart, 5 minutes.
     */
    private const val MAX_APPROVE_COUNT = 300
  }

  override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()
  /**
   * The naming policy maps fields such as errorCode and jobId to JSON keys error_code and job_id.
   * This class only parses responses with it.
   */
  private val gson = GsonBuilder().serializeNulls()
          .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
          .create()
  /**
   * Set by createApprovalToken and cleared by deleteApprovalToken. The later steps read it with
   * !!, so a NullPointerException there reaches the generic catch of the calling request.
   */
  private var approvalTokenValue: String? = null
  /**
   * Holds the device job currently being polled. It is set to null once registerBOC or getToken
   * deletes that job on its normal path.
   */
  private var jobId: String? = null
  private var bocToken: String? = null
  /**
   * Last status parsed by registerBOC. It is null when the device reports a code that no
   * BOCRegistrationStatus matches.
   */
  private var registrationStatus: BOCRegistrationStatus? = null
  /**
   * Last scan type read or set by changeScanSwitch. It can be null when the response has no type.
   */
  private var scanSwitch: ScanSwitchType? = null
  /**
   * Gates every request. Only READY allows approval, and only APPROVED allows registration,
   * switching and deletion; the busy states in between make overlapping calls fail with
   * IllegalStateException.
   */
  override var state: InitializationState = InitializationState.READY
  private val logger = BLog.logger

  override val address: String
    get() = endpoint

  /**
   * Allowed only from READY. On success the state ends in APPROVED, and on any failure it ends
   * back in READY.
   */
  override fun requestApprove(callback: (Boolean, Exception?) -> Unit) {
    if (state != InitializationState.READY) {
      logger.debug("Log.InitializationControlImpl::requestApprove()_callback(false, IllegalStateException())", null)
      callback.invoke(false, IllegalStateException())
      return
    }
    state = InitializationState.APPROVING
    // With the default credentials the empty password is used, so createApprovalToken makes no
    // fallback retry.
    val password = if (client.channel == PhoenixCredentials.DEFAULT_CREDENTIALS) {
      ""
    } else {
      client.channel.password
    }

    launch {
      try {
        approvalTokenValue = createApprovalToken(password)
        waitForApprove(approvalTokenValue!!)
        state = InitializationState.APPROVED
        callback.invoke(true, null)
      } catch (de: OnlineConfigApprovalException) {
        logger.debug("Log.InitializationControlImpl::requestApprove()_OnlineConfigApprovalException", null)
        // Only a DENIED result deletes the token from the device. TIMEOUT and other approval
        // failures keep approvalTokenValue set.
        if (de.type == OnlineConfigApprovalException.Type.DENIED) {
          state = InitializationState.CLEANING
          // Errors from the deletion are dropped, so the callback still reports the original
          // denial.
          try {
            deleteApprovalToken(this@InitializationControlImpl)
          } catch (ignore: Exception) {
          }
        }
        state = InitializationState.READY
        callback.invoke(false, de)
      } catch (e: Exception) {
        logger.debug("Log.InitializationControlImpl::requestApprove()_Exception", null)
        state = InitializationState.READY
        callback.invoke(false, e)
      }
    }
  }

  /**
   * Needs APPROVED and always returns to APPROVED, so a failed registration can be retried without
   * approving again.
   */
  override fun requestBOCRegistration(callback: (Boolean, Exception?) -> Unit) {
    if (state != InitializationState.APPROVED) {
      callback.invoke(false, IllegalStateException())
      return
    }
    state = InitializationState.REGISTERING
    launch {
      try {
        logger.debug("Log.InitializationControlImpl::requestBOCRegistration()_registerBOC", null)
        // The device token is requested only after registerBOC returns without throwing.
        registerBOC(this@InitializationControlImpl)
        logger.debug("Log.InitializationControlImpl::requestBOCRegistration()_getToken", null)
        getToken(this@InitializationControlImpl)
        state = InitializationState.APPROVED
        callback.invoke(true, null)
      } catch (e: Exception) {
        state = InitializationState.APPROVED
        callback.invoke(false, e)
      }
    }
  }

  /**
   * Deletes the approval token on the device and returns the state to READY whether or not the
   * deletion throws.
   */
  override fun deleteApprove(callback: (Boolean, Exception?) -> Unit) {
    if (state != InitializationState.APPROVED) {
      callback.invoke(false, IllegalStateException())
      return
    }
    state = InitializationState.CLEANING
    launch {
      try {
        deleteApprovalToken(this@InitializationControlImpl)
        state = InitializationState.READY
        callback.invoke(true, null)
      } catch (e: Exception) {
        state = InitializationState.READY
        callback.invoke(true, e)
      }
    }
  }

  /**
   * Empty until getToken stores a token, and empty again if the token response has none.
   */
  override val deviceToken: String
    get() = bocToken ?: ""

  /**
   * Empty before approval and after deleteApprovalToken clears the token.
   */
  override val approvalToken: String
    get() = approvalTokenValue ?: ""

  override val bocRegistrationStatus: BOCRegistrationStatus?
    get() = registrationStatus

  override val scanSwitchType: ScanSwitchType?
    get() = scanSwitch

  /**
   * Needs APPROVED and returns to APPROVED on both outcomes. The cached scanSwitch may be updated
   * even when the call fails.
   */
  override fun requestChangeScanSwitch(callback: (Boolean, Exception?) -> Unit) {
    if (state != InitializationState.APPROVED) {
      callback.invoke(false, IllegalStateException())
      return
    }
    state = InitializationState.CHANGING_SWITCH
    launch {
      try {
        changeScanSwitch(this@InitializationControlImpl)
        state = InitializationState.APPROVED
        callback.invoke(true, null)
      } catch (e: Exception) {
        state = InitializationState.APPROVED
        callback.invoke(false, e)
      }
    }
  }

  @Throws(
          OnlineConfigApprovalException::class,
          OnlineConfigCommunicationException::class,
          OnlineConfigUnknownException::class
  )
  /**
   * Calls itself at most once more. Example: with password "abc", an HTTP 500 or an error_code 401
   * leads to createApprovalToken(""), which switches to the default credentials and either returns
   * the token or throws.
   */
  fun createApprovalToken(password: String): String {
    // The empty password is the printer's default account.
    if (password == "") {
      // This changes client.channel for every later call through this client, not just this
      // request.
      client.channel = PhoenixCredentials.DEFAULT_CREDENTIALS
    }
    // A non-200 response with the empty password throws. With a custom password, it triggers the
    // fallback instead.
    val res = client.execute(endpoint, CreateApprovalTokenCommand("online_functions"))
    if (res.code != 200) {
      if (password == "") {
        throw res.createCommunicationException(1, "createApprovalToken")
      }
      return createApprovalToken("")
    }
    val body = res.body
    this.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
    val approvalResponse = gson.fromJson(body, ApprovalResponse::class.java)
    // Only a custom password falls back on 401. With the empty password, 401 is mapped below like
    // any other code.
    if (approvalResponse != null && approvalResponse.errorCode == 401 && password != "") {
      return createApprovalToken("")
    }
    if (approvalResponse != null && approvalResponse.errorCode == 0) {
      return approvalResponse.approvalToken
    }
    // A null response matches no type, so it ends up as OnlineConfigUnknownException.
    val type = OnlineConfigApprovalException.Type.values().find {
      approvalResponse != null && it.code == approvalResponse.errorCode
    }
    // Example: an unmatched error code 5 is reported as 268500997, and a null response reports the
    // base value unchanged.
    if (type == null) {
      // Unknown result codes are reported with the response code added to a fixed base value
      throw OnlineConfigUnknownException(
              "createApprovalToken",
              (approvalResponse?.errorCode ?: 0) + 268500992
      )
    }
    throw OnlineConfigApprovalException(type)
  }

  @Throws(
          OnlineConfigApprovalException::class,
          OnlineConfigCommunicationException::class
  )
  /**
   * Polls once a second. The loop ends on status "2" (return), status "3" (DENIED), a non-200
   * response (throws) or, after MAX_APPROVE_COUNT polls without either status, TIMEOUT. A null or
   * unparsed body keeps polling until then.
   */
  suspend fun waitForApprove(approvalToken: String) {
    var retryCount = 0
    while (true) {
      val res = client.execute(endpoint, GetApprovalStatusCommand(approvalToken))
      if (res.code != 200) {
        throw res.createCommunicationException(2, "userApproved")
      }
      val body = res.body
      this.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
      val statusResponse = gson.fromJson(body, StatusResponse::class.java)
      when {
        statusResponse?.status == "2" -> return
        statusResponse?.status == "3" -> throw OnlineConfigApprovalException(
                OnlineConfigApprovalException.Type.DENIED
        )
        else -> {
          // The wait comes before the count check, so the TIMEOUT is thrown right after the 300th
          // one-second pause.
          delay(1000L)
          retryCount++
          if (retryCount >= MAX_APPROVE_COUNT) throw OnlineConfigApprovalException(OnlineConfigApprovalException.Type.TIMEOUT)
        }
      }
    }
  }

  /**
   * Always called with this instance. Nothing is sent when no token is stored. The response code
   * is not checked, so the token is cleared whenever execute returns, but an exception from
   * execute leaves it set.
   */
  private fun deleteApprovalToken(impl: InitializationControlImpl) {
    val token = impl.approvalTokenValue
    if (token != null) {
      impl.logger.debug("Log.InitializationControlImpl::deleteApprovalToken(): approvalToken=$token", null)
      impl.client.execute(impl.endpoint, DeleteApprovalTokenCommand(token))
      impl.approvalTokenValue = null
    }
  }

  @Throws(
          OnlineConfigChangeSwitchException::class,
          OnlineConfigCommunicationException::class
  )
  /**
   * DEFAULT or NONE is switched to mobile. MOBILE, a null type or a null response is left as it is
   * and counts as success. Any other type fails with NOT_DEFAULT.
   */
  private fun changeScanSwitch(impl: InitializationControlImpl) {
    val currentScanSwitchConfig = getCurrentScanType(impl)

    when (currentScanSwitchConfig?.type) {
        ScanSwitchType.DEFAULT, ScanSwitchType.NONE -> setCurrentScanTypeToMobile(impl)
        ScanSwitchType.MOBILE, null -> Unit
        else -> throw OnlineConfigChangeSwitchException(
                OnlineConfigChangeSwitchException.Type.NOT_DEFAULT
        )
    }
  }

  @Throws(OnlineConfigCommunicationException::class)
  private fun getCurrentScanType(impl: InitializationControlImpl): ScanSwitchConfig? {
    val res = impl.client.execute(impl.endpoint, GetScanToSettingJobCommand(impl.approvalTokenValue!!))
    if (res.code != 200) {
      throw res.createCommunicationException(8, "getCurrentScanType")
    }
    val body = res.body
    impl.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
    // Caches the parsed type, including null, before the caller decides what to do.
    return impl.gson.fromJson(body, ScanSwitchConfig::class.java).also { impl.scanSwitch = it?.type }
  }

  @Throws(
          OnlineConfigChangeSwitchException::class,
          OnlineConfigCommunicationException::class
  )
  private fun setCurrentScanTypeToMobile(impl: InitializationControlImpl) {
    val res = impl.client.execute(impl.endpoint, SetScanToMobileSyncJobCommand(impl.approvalTokenValue!!))
    if (res.code != 200) {
      throw res.createCommunicationException(9, "setCurrentScanTypeToMobile")
    }
    val body = res.body
    impl.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
    val jobStatusResult = impl.gson.fromJson(body, JobStatusResult::class.java)
    // A null parse result gives a null errorCode, which is not 0, so it is reported as INTERNAL
    // too.
    if (jobStatusResult?.errorCode != 0) {
      throw OnlineConfigChangeSwitchException(OnlineConfigChangeSwitchException.Type.INTERNAL)
    }
    // The cache is only set to MOBILE after the device reports error code 0.
    impl.scanSwitch = ScanSwitchType.MOBILE
  }

  @Throws(
          OnlineConfigCommunicationException::class,
          OnlineConfigRegisterBOCException::class,
          OnlineConfigStartRegisterBOCException::class
  )
  /**
   * Reads the online-functions status first, and returns early when the status is one of the five
   * listed. Otherwise it submits the enabling job, waits for it, deletes it, and maps a missing or
   * failed result to an exception.
   */
  private suspend fun registerBOC(impl: InitializationControlImpl) {
    val res = impl.client.execute(impl.endpoint, GetOnlineFunctionsStatusJobCommand(impl.approvalTokenValue!!))
    impl.logger.debug("Log.InitializationControlImpl::onlineFunctionEnabled()_res.code=${res.code}", null)
    if (res.code != 200) {
      throw res.createCommunicationException(3, "onlineFunctionEnabled")
    }
    val body = res.body
    impl.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
    val onlineFunctionsStatusResult = impl.gson.fromJson(body, OnlineFunctionsStatusResult::class.java)
    impl.logger.debug("Log.InitializationControlImpl::onlineFunctionEnabled()_r=${onlineFunctionsStatusResult?.status}", null)
    // A null or unmatched status leaves registrationStatus null. Null is not in the list, so the
    // enabling job is started.
    impl.registrationStatus = BOCRegistrationStatus.values().find {
      onlineFunctionsStatusResult != null && it.code == onlineFunctionsStatusResult.status
    }

    impl.logger.debug("Log.InitializationControlImpl::onlineFunctionEnabled()_bocRegistrationStatus=${impl.registrationStatus}", null)
    if (listOf(
                    BOCRegistrationStatus.MIB_VAL_BR_MYSORACLIENTSTATUS_REGISTERED,
                    BOCRegistrationStatus.MIB_VAL_BR_MYSORACLIENTSTATUS_CONNECTIONERROR_B,
                    BOCRegistrationStatus.MIB_VAL_BR_MYSORACLIENTSTATUS_INTERNALERROR_B,
                    BOCRegistrationStatus.MIB_VAL_BR_MYSORACLIENTSTATUS_DNSERROR_B,
                    BOCRegistrationStatus.MIB_VAL_BR_MYSORACLIENTSTATUS_DISABLE_B
            ).contains(impl.registrationStatus)) {
      impl.logger.debug("Log.InitializationControlImpl::registerBOC()_already onlineFunctionEnabled", null)
      return
    }

    val createRes = impl.client.execute(impl.endpoint, EnableOnlineFunctionsAsyncJobCommand(impl.approvalTokenValue!!))
    if (createRes.code != 200) {
      throw createRes.createCommunicationException(4, "enableOnlineFunction")
    }
    val createBody = createRes.body
    impl.logger.debug("Log.InitializationControlImpl::parse(): body=$createBody", null)
    val jobSubmitResult = impl.gson.fromJson(createBody, JobSubmitResult::class.java)
    // A null parse result fails this check as well, which lets jobSubmitResult be used without a
    // null check after it. Unmatched codes become INTERNAL.
    if (jobSubmitResult?.errorCode != 0) {
      throw OnlineConfigStartRegisterBOCException(
              OnlineConfigStartJobException.Type.values().find {
                it.code == jobSubmitResult?.errorCode
              } ?: OnlineConfigStartJobException.Type.INTERNAL
      )
    }
    impl.jobId = jobSubmitResult.jobId
    impl.logger.debug("Log.InitializationControlImpl::registerBOC()_jobId=${impl.jobId}", null)
    // If waitForJob throws, the deletion below is skipped and jobId stays set.
    val jobResult = impl.waitForJob(approvalToken = impl.approvalTokenValue!!, jobId = impl.jobId!!)
    // The job is deleted before its result is checked, so timeouts and job errors both remove it.
    // A negative error code means waitForJob has already sent one delete for this job.
    impl.deleteJob(approvalToken = impl.approvalTokenValue!!, jobId = impl.jobId!!)
    impl.jobId = null
    if (jobResult == null) {
      throw OnlineConfigRegisterBOCException(
              OnlineConfigJobResultException.Type.TIMEOUT
      )
    }
    if (jobResult.errorCode != 0) {
      throw OnlineConfigRegisterBOCException(
              OnlineConfigJobResultException.Type.values().find {
                it.code == jobResult.errorCode
              } ?: OnlineConfigJobResultException.Type.INTERNAL
      )
    }
  }

  @Throws(
          OnlineConfigCommunicationException::class,
          OnlineConfigGetBOCTokenException::class,
          OnlineConfigStartGetBOCTokenException::class,
          OnlineConfigUnknownException::class
  )
  /**
   * Runs the device-token job: submit it, wait for it, read its first resource, parse the token
   * from it and delete the job. Each failure after submission deletes the job before throwing.
   */
  private suspend fun getToken(impl: InitializationControlImpl) {
    val jobRes = impl.client.execute(impl.endpoint, StartDeviceTokenJobCommand(impl.approvalTokenValue!!))
    if (jobRes.code != 200) {
      throw jobRes.createCommunicationException(7, "createDeviceToken")
    }
    val body = jobRes.body
    impl.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
    val jobSubmitResult = impl.gson.fromJson(body, JobSubmitResult::class.java)
    if (jobSubmitResult?.errorCode != 0) {
      // A failed submission can still return a job id. It is only deleted when the id is
      // non-empty.
      jobSubmitResult?.jobId?.let {
        if (it.isNotEmpty()) {
          impl.deleteJob(impl.approvalTokenValue!!, it)
        }
      }
      throw OnlineConfigStartGetBOCTokenException(
              OnlineConfigStartJobException.Type.values().find {
                it.code == jobSubmitResult?.errorCode
              } ?: OnlineConfigStartJobException.Type.INTERNAL
      )
    }
    impl.jobId = jobSubmitResult.jobId
    impl.logger.debug("Log.InitializationControlImpl::getToken()_jobId=${impl.jobId}", null)

    val jobResult = impl.waitForJob(impl.approvalTokenValue!!, impl.jobId!!)
    if (jobResult == null) {
      impl.deleteJob(impl.approvalTokenValue!!, impl.jobId!!)
      throw OnlineConfigGetBOCTokenException(
              OnlineConfigJobResultException.Type.TIMEOUT
      )
    }
    if (jobResult.errorCode != 0) {
      impl.logger.debug("Log.InitializationControlImpl::getToken()_error=${jobResult.errorCode}", null)
      impl.deleteJob(impl.approvalTokenValue!!, impl.jobId!!)
      throw OnlineConfigGetBOCTokenException(
              OnlineConfigJobResultException.Type.values().find {
                it.code == jobResult.errorCode
              } ?: OnlineConfigJobResultException.Type.INTERNAL
      )
    }

    // A finished job with a null or empty resource list is treated as an unknown failure.
    if (jobResult.resources.isNullOrEmpty()) {
      impl.logger.debug("Log.InitializationControlImpl::getToken()_token.resources.isNullOrEmpty()", null)
      impl.deleteJob(impl.approvalTokenValue!!, impl.jobId!!)
      throw OnlineConfigUnknownException(
              "getToken no resource", 268566528)
    }
    // Only the first resource is fetched. Any others are ignored.
    val resourceId = jobResult.resources!![0].id
    impl.logger.debug("Log.InitializationControlImpl::getJobResource(): approvalToken=${impl.approvalTokenValue}, jobid=${impl.jobId}, resId=$resourceId", null)
    val resRes = impl.client.execute(impl.endpoint, GetJobResourceCommand(impl.approvalTokenValue!!, impl.jobId!!, resourceId))
    impl.logger.debug("Log.InitializationControlImpl::getJobResource(): res.code=${resRes.code}, res.body=${resRes.body}", null)
    if (resRes.code != 200) {
      impl.deleteJob(impl.approvalTokenValue!!, impl.jobId!!)
      throw resRes.createCommunicationException(6, "getJobResource")
    }
    val tokenBody = resRes.body
    impl.logger.debug("Log.InitializationControlImpl::parse(): body=$tokenBody", null)
    val tokenResponse = impl.gson.fromJson(tokenBody, TokenResponse::class.java)
    // The job is deleted after parsing, whether or not the response held a token.
    impl.deleteJob(impl.approvalTokenValue!!, impl.jobId!!)
    impl.jobId = null
    impl.logger.debug("Log.InitializationControlImpl::getToken()_token=${tokenResponse?.token}", null)
    // A missing token stores null, so deviceToken becomes empty even if an earlier call had filled
    // it.
    impl.bocToken = tokenResponse?.token
  }

  @Throws(OnlineConfigCommunicationException::class)
  suspend fun waitForJob(approvalToken: String, jobId: String): JobStatusResult? {
    var count = 0
    var jobStatusResult: JobStatusResult?
    do {
      this.logger.debug("Log.InitializationControlImpl::getJobStatus()_approvalToken=$approvalToken", null)
      this.logger.debug("Log.InitializationControlImpl::getJobStatus()_jobId=$jobId", null)
      val res = client.execute(endpoint, GetJobStatusCommand(approvalToken, jobId))
      this.logger.debug("Log.InitializationControlImpl::getJobStatus()_res.code=${res.code}", null)
      if (res.code == 200) {
        this.logger.debug("Log.InitializationControlImpl::getJobStatus()_res.body=${res.body}", null)
        val body = res.body
        this.logger.debug("Log.InitializationControlImpl::parse(): body=$body", null)
        jobStatusResult = gson.fromJson(body, JobStatusResult::class.java)
        logger.debug("Log.InitializationControlImpl::waitForJob()_getJobStatus_r.status=" + jobStatusResult?.status, null)
        logger.debug("Log.InitializationControlImpl::waitForJob()_getJobStatus_r.errorCode=" + jobStatusResult?.errorCode, null)
        logger.debug("Log.InitializationControlImpl::waitForJob()_getJobStatus_r.resources=" + jobStatusResult?.resources?.contentToString(), null)
        val res2 = jobStatusResult
        if (res2 != null && res2.status == 2) {
          // A finished job with a negative error code is deleted here, before the result is
          // returned.
          if (res2.errorCode < 0) {
            deleteJob(approvalToken, jobId)
          }
          return jobStatusResult
        }
      } else {
        throw res.createCommunicationException(5, "getJobStatus")
      }
    } while (delay(++count * 1000L).let { count < MAX_WAIT_COUNT })
    logger.debug("Log.InitializationControlImpl::waitForJob()_return null", null)
    return null
  }

  /**
   * Success is expected as 204. Any other code is only logged and no exception is raised, but an
   * exception from execute itself reaches the caller.
   */
  fun deleteJob(approvalToken: String, jobId: String) {
    this.logger.debug("Log.InitializationControlImpl::deleteJob(): approvalToken=${approvalToken}, jobId=${jobId}", null)
    val response = client.execute(endpoint, DeleteJobCommand(approvalToken, jobId))
    logger.debug("Log.InitializationControlImpl::deleteJob(): res.code=${response.code}", null)
    if (response.code != 204) {
      Log.d("Phoenix", "deleteJob::code=${response.code}")
    }
  }
}
