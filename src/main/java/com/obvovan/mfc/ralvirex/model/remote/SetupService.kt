/*
 * Declares how the setup screen's progress is held, stored and shown. info carries the current
 * state, and loadInfo and saveInfo move it to and from storage as suspend calls. The phase methods
 * work out where setup stands. Every screen-opening method takes a Context, an
 * ActivityResultLauncher<Intent> and an (Any?) -> Unit callback. The activity may be null only for
 * startSetup, openSuccessScreen and showFailure.
 */
package com.obvovan.mfc.ralvirex.model.remote

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.view.BaseActivity

/**
 * 利用開始画面の進捗を管理・表示するサービスを提供します。
 */
interface SetupService {

    /**
     * 利用開始画面の情報。
     */
    var info: SetupServiceInfo

    /**
     * 利用開始画面の情報をリセットします。
     */
    fun clear()

    /**
     * 永続化された利用開始画面の情報をロードします。
     */
    suspend fun loadInfo(): Boolean

    /**
     * 利用開始画面の情報を永続化に保存します。
     */
    suspend fun saveInfo(info: SetupServiceInfo): SetupServiceInfo

    suspend fun resolvePhase(): Boolean

    /**
     * 利用開始画面の進捗の表示の更新を試みます。
     */
    fun startSetup(serviceName: String, context: Context, activity: BaseActivity?, launcher: ActivityResultLauncher<Intent>, alertLauncher: (Any?) -> Unit)

    /**
     * Suspending call that takes whether Wi-Fi setup is needed and returns a SetupServicePhase.
     */
    suspend fun updatePhase(needsWifiSetup: Boolean): SetupServicePhase
    fun isSetupRunning(): Boolean
    suspend fun awaitCompletion()
    /** The device whose setup was left uncompleted, null when there is none. */
    val device: Device?
    fun connectTo(deviceName: String, context: Context, activity: BaseActivity, launcher: ActivityResultLauncher<Intent>, adapter: (Any?) -> Unit)
    fun resumeSetup(serviceName: String, context: Context, activity: BaseActivity, launcher: ActivityResultLauncher<Intent>, actionHandler: (Any?) -> Unit)
    fun openSuccessScreen(context: Context, activity: BaseActivity?, launcher: ActivityResultLauncher<Intent>, observer: (Any?) -> Unit)
    fun showFailure(context: Context, activity: BaseActivity?, launcher: ActivityResultLauncher<Intent>, observer: (Any?) -> Unit)
    /**
     * The result is nullable, so callers must check it before publishing or removing it.
     */
    fun createInfo(device: Device): SetupServiceInfo?
    fun publishInfo(info: SetupServiceInfo)
    fun removeInfo(info: SetupServiceInfo)
}
