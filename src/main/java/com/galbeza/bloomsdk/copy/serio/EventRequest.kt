/*
 * Turns an event response into at most one SerioEvent. onResponse parses an XML body that arrives
 * under the part name Event and passes each child of the SerioEvent root to parseEvent, keeping
 * the first child it recognizes. newDocumentBuilder configures the parser to leave external
 * entities and DTDs unloaded. Any parse or number error sets success back to false.
 */
package com.galbeza.bloomsdk.copy.serio

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class EventRequest(host: String, path: String) : SerioRequest(host, path) {
    var event: SerioEvent? = null

    override fun onResponse(code: Int, name: String?, body: String) {
        // Both 200 and 204 count as success, so a reply that carries no event still succeeds and
        // event stays null.
        success = code == 200 || code == 204
        notFound = code == 404
        if (code == 200 && name == "Event") {
            try {
                // Any failure from here on lands in the catch below, including toInt on
                // non-numeric text inside parseEvent.
                val document = newDocumentBuilder().parse(body.byteInputStream())
                val port = document.documentElement
                if (port.nodeName == "SerioEvent") {
                    for (i in 0 until port.childNodes.length) {
                        val node = port.childNodes.item(i)
                        // Text and whitespace nodes are not Elements and yield null, as do unknown
                        // element names, so the loop moves on to the next child.
                        val parsedEvent = parseEvent(node as? Element) ?: continue
                        event = parsedEvent
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        }
    }

    private fun newDocumentBuilder(): DocumentBuilder {
        val factory = DocumentBuilderFactory.newInstance()
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        factory.isXIncludeAware = false
        factory.isExpandEntityReferences = false
        return factory.newDocumentBuilder()
    }

    companion object {
        @JvmStatic
        fun parseEvent(node: Element?): SerioEvent? {
            if (node == null) return null
            return when (node.nodeName) {
                "JobReceived" -> SerioDataPacket()
                "JobStarted" -> SerioEventPacket()
                "JobOnePageScanned" -> SerioStatusPacket()
                "JobOnePagePrinted" -> SerioAckPacket()
                "JobDone" -> {
                    // A missing ErrorInfo element is read as code 0, while a missing ErrorDetail
                    // stays null.
                    val errorInfo = SerioEventErrorInfo.fromCode(
                        node.findElement("ErrorInfo")?.textContent?.toInt() ?: 0
                    )
                    val errorDetail = node.findElement("ErrorDetail")?.textContent?.toInt()
                    JobDoneEvent(errorInfo, errorDetail)
                }
                "SubCommandResult" -> {
                    SerioSubCommandResultEvent(
                        SerioEventErrorInfo.fromCode(
                            node.findElement("ErrorInfo")?.textContent?.toInt() ?: 0
                        )
                    )
                }
                "JobStatusChanged" -> {
                    val status = SerioJobStatusChangedEvent.Status.fromId(node.getAttribute("status"))
                    val description = node.findElement("Description")?.textContent
                    // Status is read first because fromStatus needs it, and a node without a
                    // reason attribute is passed "0".
                    val reason = SerioJobStatusChangedEvent.Reason.fromStatus(status, if (node.hasAttribute("reason")) node.getAttribute("reason") else "0")
                    // userErrorCode is the integer text found by looking up StsItem with name
                    // USTATUS under Status, and it is null when either lookup finds nothing.
                    val userErrorCode = node.findElement("Status")
                        ?.let { it.findElement("StsItem", "name", "USTATUS") }
                        ?.textContent?.toInt()
                    val userOptions = node.findElement("UserOptionIndex")
                        ?.let { it.enumerateElement().map { child ->
                            SerioIoContinueCommand.UserChoice.fromId(child.textContent)
                        } }
                    val operationId = node.findElement("OperationId")
                        ?.textContent
                    // userOptions becomes an array only when UserOptionIndex exists; otherwise
                    // null is passed.
                    SerioJobStatusChangedEvent(reason, status, userOptions?.toTypedArray(), userErrorCode, description, operationId)
                }
                else -> null
            }
        }
    }
}
