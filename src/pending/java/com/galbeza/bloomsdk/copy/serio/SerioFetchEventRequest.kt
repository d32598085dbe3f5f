/*
 * Polls a session for its next event with a GET and turns an XML event reply into a typed
 * SerioEvent. parseResponse sets the success and session-expiry flags from the status code, then
 * passes a 200 body with part "Event" to parseEvent. parseEvent checks for a SerioEvent root and
 * asks parseSerioEvent to map each child in order, keeping the first one that maps in serioEvent.
 * A 204 counts as success with no event, so serioEvent stays null.
 */
package com.galbeza.bloomsdk.copy.serio

import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element

class SerioFetchEventRequest(
    val sessionId: String
) : SerioRequest("GET", "session/event/fetch?session_id=$sessionId") {

    /**
     * parseResponse never clears this, so it holds the last event parsed on this object or null if
     * none was recognised.
     */
    var serioEvent: SerioEvent? = null

    override fun parseResponse(code: Int, part: String?, body: String) {
        success = code == 200 || code == 204
        sessionExpired = code == 404
        if (code == 200 && part == "Event") {
            parseEvent(body)
        }
    }

    private fun parseEvent(body: String) {
        try {
            val factory = DocumentBuilderFactory.newInstance()
            try {
                // Reject DTDs so external entities cannot be resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // Parser does not support this feature
            }
            val builder = factory.newDocumentBuilder()
            val document = builder.parse(ByteArrayInputStream(body.toByteArray(Charsets.UTF_8)))

            val documentElement = document.documentElement
            if(documentElement.nodeName != "SerioEvent") {
                // Received un-expected XML format
                return
            }
            // Only the first child that maps is kept. Text nodes are skipped because the as? cast
            // gives null, and unknown element names are skipped because parseSerioEvent returns
            // null.
            for(i in 0 until documentElement.childNodes.length) {
                val childNode = documentElement.childNodes.item(i)
                parseSerioEvent(childNode as? Element)?.let {
                    serioEvent = it
                    return
                }
            }
        } catch (e: Exception) {
            // Any failure lands here and turns success false even after a 200, including a
            // non-numeric value that makes toInt throw.
            e.printStackTrace()
            success = false
        }
    }

    private fun parseSerioEvent(element: Element?): SerioEvent? {
        val nodeName = element?.nodeName
        if(element == null || nodeName == null) {
            return null
        }
        return when(nodeName) {
            "JobStatusChanged" -> {
                val status = SerioJobStatusChangedEvent.Status.fromId(element.getAttribute("status"))
                // A missing reason attribute is passed as "0", so fromStatus gets a reason string
                // together with the status in every case.
                val reason = SerioJobStatusChangedEvent.Reason.fromStatus(
                    status,
                    if(element.hasAttribute("reason")) {
                        element.getAttribute("reason")
                    }
                    else {
                        "0"
                    }
                )
                val description = findElement(element, "Description")?.textContent
                // The user status is the integer text of the StsItem that findElement finds under
                // Status with name and USTATUS, and it stays null when either element is absent.
                val userStatus = findElement(element, "Status")
                    ?.let { findElement(it, "StsItem", "name", "USTATUS") }
                    ?.textContent
                    ?.toInt()
                // Each element that enumerateElement yields becomes a UserChoice through fromId,
                // so an unrecognised id becomes NO in the array.
                val userOptionIndex = findElement(element, "UserOptionIndex")
                    ?.let { enumerateElement(it) }
                    ?.map { SerioIoContinueCommand.UserChoice.fromId(it.textContent) }
                    ?.toTypedArray()
                val operationId = findElement(element, "OperationId")
                    ?.textContent
                SerioJobStatusChangedEvent(
                    reason,
                    status,
                    userOptionIndex,
                    userStatus,
                    description,
                    operationId
                )
            }
            "JobReceived" -> {
                SerioJobReceivedEvent()
            }
            "JobStarted" -> {
                SerioJobStartedEvent()
            }
            "JobOnePagePrinted" -> {
                SerioJobOnePagePrintedEvent()
            }
            "SubCommandResult" -> {
                // A missing ErrorInfo element counts as code 0. A non-numeric value throws and is
                // caught in parseEvent.
                val errorCode = findElement(element,"ErrorInfo")?.textContent?.toInt() ?: 0
                val errorInfo = SerioEventErrorInfo.fromCode(errorCode)
                SerioSubCommandResultEvent(errorInfo)
            }
            "JobDone" -> {
                val errorCode = findElement(element, "ErrorInfo")?.textContent?.toInt() ?: 0
                val errorInfo = SerioEventErrorInfo.fromCode(errorCode)
                // Unlike ErrorInfo, ErrorDetail has no default and stays null when absent.
                val errorDetail = findElement(element,"ErrorDetail")?.textContent?.toInt()
                SerioJobDoneEvent(errorInfo, errorDetail)
            }
            "JobOnePageScanned" -> {
                SerioJobOnePageScannedEvent()
            }
            else -> {
                // Unrecognised names give null, so parseEvent moves on to the next child element.
                null
            }
        }
    }
}
