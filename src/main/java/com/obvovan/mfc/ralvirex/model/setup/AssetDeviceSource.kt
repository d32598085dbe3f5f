/*
 * Reads device model lists from bundled JSON assets and returns them as ConnectionSettings arrays.
 * Each provider method parses a fixed file and an unfixed file through parseAssetDevices and joins
 * them with the fixed entries first.
 */
package com.obvovan.mfc.ralvirex.model.setup

import android.content.Context
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.util.concatArrays
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.obvovan.mfc.ralvirex.extension.readText as readAsset
import org.koin.core.context.GlobalContext

/**
 * アセットに保存されたデバイスリストを提供するプロバイダ
 * */
class AssetDeviceSource : AccessPointProvider {

    companion object {
        /**
         * Gets the Android Context from Koin, so Koin must already be started with a Context
         * bound. Any failure, such as a missing asset, bad JSON or a record lacking a field, is
         * printed and yields an empty array for that file only.
         */
        private fun parseAssetDevices(assetFileName: String): Array<ConnectionSettings> {
            return try {
                val context = GlobalContext.get().get<Context>()
                val assets = context.assets
                val json = assets.readAsset(assetFileName)
                val content = SerializeUtil.createGson().fromJson(json, Array<DeviceRecord>::class.java)
                content.map {
                    it.toDevice()
                }.toTypedArray()
            } catch (e: Exception) {
                e.printStackTrace()
                return emptyArray()
            }
        }
    }

    override fun getCachedAccessPoints(): Array<ConnectionSettings> {
        return try {
            // These are the supported models. If only one of the two files fails, the devices from
            // the other file are still returned.
            val fixedDevices = parseAssetDevices("SupportModelFixed.json")
            val unfixedDevices = parseAssetDevices("SupportModelUnfixed.json")
            concatArrays(fixedDevices, unfixedDevices)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyArray()
        }
    }

    override fun getAccessPoints(): Array<ConnectionSettings> {
        return try {
            val fixedDevices = parseAssetDevices("NoSupportModelFixed.json")
            val unfixedDevices = parseAssetDevices("NoSupportModelUnfixed.json")
            concatArrays(fixedDevices, unfixedDevices)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyArray()
        }
    }
}
