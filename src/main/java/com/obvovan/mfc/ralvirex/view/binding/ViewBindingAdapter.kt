/*
 * Data binding adapters that map printer supply, maintenance, firmware and connection state onto a
 * View's visibility. Each one picks VISIBLE or GONE from a single nullable value bound in layout
 * XML. Most adapters treat a null value as GONE. The three maintenance adapters instead return
 * early and leave visibility as it was, and setSupplyVisibility shows the view for a null
 * container. The adapters share no state, so the order in which binding calls them does not
 * matter.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.maintenance.MaintenanceCapability
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo

@Suppress("KotlinJniMissingFunction", "unused")
object ViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("app:supply_type")
    fun setSupplyType(view: View, container: SuppliesInfo?) {
        // Only a SIMPLE_CARTRIDGE type shows the view; a null container compares as not equal and
        // hides it.
        view.visibility =
            when (container?.type == SuppliesType.SIMPLE_CARTRIDGE) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    @JvmStatic
    @BindingAdapter("app:supply_life_page")
    fun setSupplyLifePage(view: View, container: SuppliesInfo?) {
        // A null container or a life-page-count flag (enabled) that is not true hides the view.
        view.visibility =
            when (container?.enabled == true) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    @JvmStatic
    @BindingAdapter("app:supply_genuine_status")
    fun setGenuineLifePage(view: View, container: SuppliesInfo?) {
        // Reads the same enabled flag as setSupplyLifePage, so the two attributes show and hide
        // together for a given container.
        view.visibility =
            when (container?.enabled == true) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * メンテナンス機能の有無で処理を行う。
     */
    @JvmStatic
    @BindingAdapter("app:maintenance")
    fun setMaintenanceCapability(view: View, device: Device?) {
        // When the device, its print function or its maintenance capability is null, the method
        // returns without assigning visibility, so the view keeps whatever the layout or an
        // earlier binding gave it.
        val maintenanceCapability =
            device?.let { device.getPrintFunction() }?.getMaintenanceCapability() ?: return
        // Either capability is enough: a device with purge but no pin check print still shows the
        // view.
        view.visibility =
            when (maintenanceCapability.hasPinCheckPrint || maintenanceCapability.hasPurge) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * 機能圧着印刷の有無で処理を行う。
     */
    @JvmStatic
    @BindingAdapter("app:maintenance_pin_check")
    fun setPinCheckPrint(view: View, device: Device?) {
        val maintenanceCapability =
            device?.let { device.getPrintFunction() }?.getMaintenanceCapability() ?: return

        view.visibility =
            when (maintenanceCapability.hasPinCheckPrint) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * 機能パージの有無で処理を行う。
     */
    @JvmStatic
    @BindingAdapter("app:maintenance_purge")
    fun setPurge(view: View, device: Device?) {
        val maintenanceCapability =
            device?.let { device.getPrintFunction() }?.getMaintenanceCapability() ?: return

        view.visibility =
            when (maintenanceCapability.hasPurge) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * ファームウェアの有無で処理を行う。
     */
    @JvmStatic
    @BindingAdapter("app:firm_update")
    fun setFirmUpdate(view: View, status: FirmwareUpdateStatus?) {
        // A null status, or one whose existsFirmwareUpdate is false, hides the view.
        view.visibility =
                when (status?.existsFirmwareUpdate == true) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
    }

    /**
     * 通信状態により表示・非表示を切り替える。
     */
    @JvmStatic
    @BindingAdapter("app:communication")
    fun setCommunicationToVisibility(view: View, status: CommunicationStatus?) {
        // Only the two online states show the view; null and every other status hide it.
        view.visibility =
            when (status == CommunicationStatus.ONLINE_LOCAL || status == CommunicationStatus.ONLINE_REMOTE) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * 非純正カートリッジ使用時に表示する。
     */
    @JvmStatic
    @BindingAdapter("app:non_genuine")
    fun setGenuineStatusToVisibility(view: View, nonGenuineColors: List<SuppliesColor>?) {
        // A null or empty color list hides the view; one or more colors shows it.
        view.visibility =
            when (nonGenuineColors?.isNotEmpty() == true) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * 表示するカートリッジの数が１以上の時にインクカートリッジを表示する。
     */
    @JvmStatic
    @BindingAdapter("app:supply_visibility")
    fun setSupplyVisibility(view: View, container: SuppliesInfo?) {
        // Checks run top to bottom: an empty colors list hides the view, then a TANK type hides
        // it, and otherwise it shows. A null container or null colors list makes the comparisons
        // false rather than true, so with a null container the view stays VISIBLE.
        view.visibility = when {
            container?.colors?.isNotEmpty() == false -> View.GONE
            container?.colors?.isNotEmpty() == false -> View.GONE
            container?.type == SuppliesType.TANK -> View.GONE
            else -> View.VISIBLE
        }
    }
}
