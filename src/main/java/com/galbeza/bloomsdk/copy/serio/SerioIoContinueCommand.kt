/*
 * Builds the XML body of an IoContinue sub-command that returns a user's choice, plus an optional
 * operation id, for a session and command. The request counts as a success only on a 204 reply,
 * and a 404 sets notFound.
 */
package com.galbeza.bloomsdk.copy.serio

import javax.xml.parsers.DocumentBuilderFactory

internal class SerioIoContinueCommand (
    sessionId: String,
    commandId: String,
    val operationId: String?,
    val choice: UserChoice
) : SerioSubCommandRequest(sessionId, commandId) {
    enum class UserChoice(val id: String) {
        YES("1"),
        NO("2"),
        CONTINUE("3");

        companion object {
            @JvmStatic
            fun fromId(id: String): UserChoice {
                // Any id that matches no entry falls back to NO instead of throwing, so an
                // unexpected id from an event still maps to a choice.
                return values().firstOrNull { it.id == id } ?: NO
            }
        }
    }

    override val query: String get() {
        val builder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        val doc = builder.newDocument()

        val serioCommands = doc.createElement("SerioCommands")
        serioCommands.setAttribute("version", "1.1")

        val ioContinue = doc.createElement("IoContinue")
        val userChoice = doc.createElement("UserChoice")
        userChoice.appendChild(doc.createTextNode(choice.id))
        ioContinue.appendChild(userChoice)

        // The OperationId element is written only when an id was given, and it always follows
        // UserChoice inside IoContinue.
        operationId?.let {
            val operationIdNode = doc.createElement("OperationId")
            operationIdNode.appendChild(doc.createTextNode(it))
            ioContinue.appendChild(operationIdNode)
        }

        serioCommands.appendChild(ioContinue)
        doc.appendChild(serioCommands)

        return doc.toXmlString()
    }

    val contentType: String
        get() = "application/xml"

    override fun onResponse(code: Int, name: String?, body: String) {
        success = code == 204
        notFound = code == 404
    }
}
