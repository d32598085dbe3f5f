/*
 * Builds the XML body of an IoCopy command from a list of copy option values, and reads the
 * command id from the reply. getBody wraps an IoCopy element in SerioCommands. writeOptions walks
 * the options in order and drops those that canSkipCommand rejects. It routes each remaining
 * option to writeCombination, writeGroup or a plain element, then appends four acknowledgement
 * flags. parseResponse sets success and commandId only when a 201 body contains command_id
 * followed by digits.
 */
package com.galbeza.bloomsdk.copy.serio

import com.galbeza.bloomsdk.copy.option.CombinationValue
import com.galbeza.bloomsdk.copy.option.CopyOptionValue
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element

class SerioIoCopyCommand(
    sessionId: String,
    val options: Array<CopyOptionValue>
) : SerioCommandRequest(sessionId) {

    override fun getBody(): String {
        val builder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        val doc = builder.newDocument()

        val serioCommands = doc.createElement("SerioCommands")
        serioCommands.setAttribute("version", "1.1")

        val ioCopy = doc.createElement("IoCopy")
        writeOptions(doc, ioCopy)

        serioCommands.appendChild(ioCopy)
        doc.appendChild(serioCommands)

        return doc.toXmlString()
    }

    private fun writeOptions(
        doc: Document,
        ioCopy: Element
    ) {
        // Write options
        options.forEach { option ->
            if(!option.canSkipCommand(options)) {
                if (option is CombinationValue) {
                    writeCombination(doc, ioCopy, option)
                } else {
                    val groupName: String? = option.groupName
                    if (!groupName.isNullOrBlank()) {
                        writeGroup(doc, ioCopy, option)
                    } else {
                        val node = doc.createElement(option.optionName)
                        node.appendChild(doc.createTextNode(option.toString()))
                        ioCopy.appendChild(node)
                    }
                }
            }
        }

        // Write ACK
        val jobStatusAckUrl = doc.createElement("JobStatusAckUrl")
        // The four acknowledgement elements are always written after every option, each with the
        // text true, whatever options were given.
        jobStatusAckUrl.appendChild(doc.createTextNode("true"))
        ioCopy.appendChild(jobStatusAckUrl)

        val cmdRecvAckUrl = doc.createElement("CmdRecvAckUrl")
        cmdRecvAckUrl.appendChild(doc.createTextNode("true"))
        ioCopy.appendChild(cmdRecvAckUrl)

        val jobStartAckUrl = doc.createElement("JobStartAckUrl")
        jobStartAckUrl.appendChild(doc.createTextNode("true"))
        ioCopy.appendChild(jobStartAckUrl)

        val jobFinAckUrl = doc.createElement("JobFinAckUrl")
        jobFinAckUrl.appendChild(doc.createTextNode("true"))
        ioCopy.appendChild(jobFinAckUrl)
    }

    /**
     * The checks run in order and the first match wins. With ColorMode Mono, RemoveBackgroundMono
     * is kept and RemoveBackgroundColor is skipped. With ColorMode Color, RemoveBackgroundMono is
     * skipped. Otherwise an option with a group name is skipped only when isDefault() is true, and
     * an option without one is never skipped.
     */
    private fun CopyOptionValue.canSkipCommand(all: Array<CopyOptionValue>): Boolean {
        // Special case
        if(this.optionName == "RemoveBackgroundDetail/RemoveBackgroundMono") {
            // When still mono, this must not be skipped
            if(all.any { it.optionName == "ColorMode" && it.toString() == "Mono" }) {
                // Returning here bypasses the group default check, so the Mono value is written
                // even when it is its default.
                return false
            }
        }

        // Second case
        if(this.optionName == "RemoveBackgroundDetail/RemoveBackgroundColor") {
            // When still mono, this must be skipped
            if(all.any { it.optionName == "ColorMode" && it.toString() == "Mono" }) {
                return true
            }
        }

        // Special case
        if(this.optionName == "RemoveBackgroundDetail/RemoveBackgroundMono") {
            // When not mono, this must be skipped
            if(all.any { it.optionName == "ColorMode" && it.toString() == "Color" }) {
                return true
            }
        }

        // When from group, check default
        return if(!this.groupName.isNullOrBlank()) {
            this.isDefault()
        } else {
            false
        }
    }

    private fun writeCombination(
        doc: Document,
        ioCopy: Element,
        option: CombinationValue
    ) {
        // The outer element is named after the last path segment, so an optionName of "A/B"
        // produces an element B.
        val node = doc.createElement(option.optionName.split("/").last())

        // nodeCache maps path prefixes to elements already created, so entries that share a prefix
        // reuse the same nested elements instead of adding siblings.
        val nodeCache = mutableMapOf<String, Element>()
        option.values.forEach { (nodePath, nodeValue) ->
            var keyTmp = ""
            var currentNode = node
            nodePath.split('/').forEach { name ->
                // Create Element
                keyTmp += name
                // Example: entries "Size/Width"=1 and "Size/Height"=2 create one Size element that
                // holds both Width and Height.
                if(nodeCache[keyTmp] == null) {
                    nodeCache[keyTmp] = doc.createElement(name)
                    currentNode.appendChild(nodeCache[keyTmp])
                }
                currentNode = nodeCache[keyTmp]!!
            }
            // Setting textContent replaces any children the innermost element already had with the
            // value's text.
            currentNode.textContent = nodeValue.toString()
        }
        ioCopy.appendChild(node)
    }

    private fun writeGroup(
        doc: Document,
        ioCopy: Element,
        option: CopyOptionValue
    ) {
        // IF this is exclusive, do not use group name, otherwise, use group name
        if(option.exclusiveGroup) {
            // An exclusive group option is written as one flat element named after the last
            // segment of optionName.
            val node = doc.createElement(option.optionName.split("/").last())
            node.appendChild(doc.createTextNode(option.toString()))
            ioCopy.appendChild(node)
        } else {
            // Otherwise each segment becomes a new nested element, so "A/B" with value x gives A
            // containing B containing x. Unlike writeCombination, no elements are shared between
            // options.
            var currentNode = ioCopy
            option.optionName.split("/").forEach { optionName ->
                val node = doc.createElement(optionName)
                currentNode.appendChild(node)
                currentNode = node
            }
            currentNode.appendChild(doc.createTextNode(option.toString()))
        }
    }

    var commandId: String? = null

    override fun parseResponse(code: Int, part: String?, body: String) {
        sessionExpired = code == 404
        if (code == 201) {
            // The id is the first digit run after command_id= anywhere in the body. A 201 without
            // it leaves success and commandId as they were.
            val regexResult = Regex("command_id=([0-9]+)").find(body)?.groupValues?.getOrNull(1)
            if(regexResult != null) {
                success = true
                commandId = regexResult
            }
        }
    }

    override val contentType: String
        get() = "application/xml"
}
