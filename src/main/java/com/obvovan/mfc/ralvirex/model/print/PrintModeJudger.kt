/*
 * Chooses local or remote printing from the job's source type and the current communication
 * status. The result is a PrintMode, the same type the classifier factory takes to pick a
 * classifier.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.extension.getRemotePrintFunction
import com.obvovan.mfc.ralvirex.model.data.print.PrintMode
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus

object PrintModeJudger {
    fun judge(device: Device, sourceType: PrintSourceType, communicationStatus: CommunicationStatus?): PrintMode {
        // Plugin, label and copy jobs stay local whatever the status, and any source type not
        // listed also falls to LOCAL.
        val mode = when(sourceType) {
            PrintSourceType.PLUGIN,
            PrintSourceType.PLUGIN_LABEL,
            PrintSourceType.COPY
             -> PrintMode.LOCAL

            // These sources go remote only when the status is ONLINE_REMOTE and the remote
            // function also reports online; a null status gives LOCAL. Because && short-circuits,
            // the remote function is queried only after the status matches.
            PrintSourceType.PHOTO,
            PrintSourceType.PDF,
            PrintSourceType.WORD,
            PrintSourceType.EXCEL,
            PrintSourceType.POWERPOINT,
            PrintSourceType.TEXT,
            PrintSourceType.SCAN
             ->
                if(communicationStatus == CommunicationStatus.ONLINE_REMOTE
                    && device.getRemotePrintFunction().isOnline()) {
                    PrintMode.REMOTE
                } else {
                    PrintMode.LOCAL
                }
            else ->
                PrintMode.LOCAL
        }
        return mode
    }
}
