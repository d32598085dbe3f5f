/*
 * Registers a copy command in a session. query renders the chosen options as an XML SerioCommands
 * document with one IoCopy element, and onResponse takes the new command_id from a 201 reply.
 * Options are first filtered by colour mode and default state. Each one is then written as nested
 * elements from a ChoiceOption's extras, as a single element, or as a path of elements built from
 * its name. Four acknowledgement flags are always appended after the options.
 */
package com.galbeza.bloomsdk.copy.serio

import javax.xml.parsers.DocumentBuilderFactory
import options.ChoiceOption
import options.Option
import org.w3c.dom.Element
import org.w3c.dom.Node

internal class RegisterCommandRequest(sessionId: String, private val options: Array<Option>) : SerioCommandRequest(sessionId) {
    var commandId: String? = null

    override val query: String get() {
        val docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        var doc = docBuilder.newDocument()
        doc.appendChild(doc.createElement("SerioCommands").apply {
            setAttribute("version", "1.1")
            appendChild(doc.createElement("IoCopy").apply {
                for (option in options) {
                    // Mono background removal in mono mode is always sent, bypassing the other filters
                    when {
                        option.optionName == "RemoveBackgroundDetail/RemoveBackgroundMono"
                            && options.any { it.optionName == "ColorMode" && it.toString() == "Mono" } -> Unit
                        // Colour background removal is dropped in Mono mode, and Mono removal is
                        // dropped in Color mode.
                        option.optionName == "RemoveBackgroundDetail/RemoveBackgroundColor"
                            && options.any { it.optionName == "ColorMode" && it.toString() == "Mono" } -> continue
                        option.optionName == "RemoveBackgroundDetail/RemoveBackgroundMono"
                            && options.any { it.optionName == "ColorMode" && it.toString() == "Color" } -> continue
                        // Any other option in a group is left out while it holds its default
                        // value.
                        !option.groupName.isNullOrBlank() && option.isDefault -> continue
                    }

                    if (option is ChoiceOption) {
                        val choiceElement = doc.createElement(option.optionName.split("/").last())
                        val children = mutableMapOf<String, Element>()
                        // Each extra key is a slash path, and elements are cached by their joined
                        // path so shared prefixes are reused. For example, keys Area/Width=10 and
                        // Area/Height=5 give one Area element holding Width 10 and Height 5.
                        for (extra in option.extras.entries) {
                            var node: Node = choiceElement
                            var pathSoFar = ""
                            for (x in extra.key.split('/')) {
                                pathSoFar = pathSoFar + x
                                if (children[pathSoFar] == null) {
                                    children[pathSoFar] = doc.createElement(x)
                                    node.appendChild(children[pathSoFar])
                                }
                                node = children[pathSoFar]!!
                            }
                            (node as Element).textContent = extra.value.toString()
                        }
                        appendChild(choiceElement)
                    } else {
                        if (option.groupName.isNullOrBlank()) {
                            appendChild(doc.createElement(option.optionName).apply { appendChild(doc.createTextNode(option.toString())) })
                        } else {
                            // Exclusive group members use only the last name segment. Other
                            // grouped options get a fresh element for each segment, so prefixes
                            // are not shared between options.
                            if (option.exclusiveGroup) {
                                appendChild(doc.createElement(option.optionName.split("/").last()).apply { appendChild(doc.createTextNode(option.toString())) })
                            } else {
                                var node: Node = this
                                for (x in option.optionName.split("/")) {
                                    node = node.appendChild(doc.createElement(x))
                                }
                                node.appendChild(doc.createTextNode(option.toString()))
                            }
                        }
                    }
                }
                appendChild(doc.createElement("JobStatusAckUrl").apply { appendChild(doc.createTextNode("true")) })
                appendChild(doc.createElement("CmdRecvAckUrl").apply { appendChild(doc.createTextNode("true")) })
                appendChild(doc.createElement("JobStartAckUrl").apply { appendChild(doc.createTextNode("true")) })
                appendChild(doc.createElement("JobFinAckUrl").apply { appendChild(doc.createTextNode("true")) })
            })

        })
        return doc.toXmlString()
    }

    /**
     * Success needs both status 201 and a numeric command_id, and a 404 sets notFound.
     */
    override fun onResponse(code: Int, name: String?, body: String) {
        notFound = code == 404
        if (code == 201) {
            val cmdId = Regex("command_id=([0-9]+)").find(body)?.groupValues?.getOrNull(1)
            if (cmdId != null) {
                success = true
                commandId = cmdId
            }
        }
    }
}
