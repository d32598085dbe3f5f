package app.pwg

import com.galbeza.bloomsdk.print.PrintJob

/** Chooses the page description format a job is built and sent in. */
interface PrintJobFactory {
    fun createJob(job: PrintJob): PrintFormat
}
