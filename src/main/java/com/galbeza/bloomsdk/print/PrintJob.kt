/*
 * Holds one print job: its source files, selected pages, working directory, settings, destination
 * and state. The extra properties are aliases that read and write the same constructor members.
 * copy builds a new job whose lists, settings and destination record can change without touching
 * this one's.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import java.io.File

class PrintJob(
    val id: String,
    var files: ArrayList<File>,
    var pageNumbers: List<Int>,
    val workDir: File,
    var printCapabilities: PrintSettings,
    var destinationDevice: PrintJobInfo,
    val state: PrintState,
    val datetime: String,
    var label: String?,
    var options: PrintDocumentInfo?,
    var type: PrintSourceType
) {
    // The pipeline stages and the app read the same members under these names.
    val jobId: String get() = id
    var destination: PrintJobInfo
        get() = destinationDevice
        set(value) { destinationDevice = value }
    var sourceType: PrintSourceType
        get() = type
        set(value) { type = value }
    val workDirectory: File get() = workDir
    var parameter: PrintSettings
        get() = printCapabilities
        set(value) { printCapabilities = value }

    /**
     * Files and page numbers go into new lists, and settings are deep copied. The destination is a
     * new PrintJobInfo with the same field values, but its printCapability and the options object
     * are the same instances as this job's.
     */
    fun copy(): PrintJob {
        return PrintJob(
            id = id,
            files = ArrayList(files),
            pageNumbers = ArrayList(pageNumbers),
            workDir = workDir,
            printCapabilities = printCapabilities.deepCopy(),
            destinationDevice = PrintJobInfo().apply {
                jobName = this@PrintJob.destinationDevice.jobName
                printerAddress = this@PrintJob.destinationDevice.printerAddress
                jobId = this@PrintJob.destinationDevice.jobId
                hostName = this@PrintJob.destinationDevice.hostName
                transferRoute = this@PrintJob.destinationDevice.transferRoute
                printCapability = this@PrintJob.destinationDevice.printCapability
                note = this@PrintJob.destinationDevice.note
            },
            state = this@PrintJob.state,
            datetime = this@PrintJob.datetime,
            label = label,
            options = options,
            type = this@PrintJob.type
        )
    }
}
