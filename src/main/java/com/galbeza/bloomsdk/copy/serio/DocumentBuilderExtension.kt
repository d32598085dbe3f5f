/*
 * DOM helpers: one serializes a Document to text, the others search only a node's direct children
 * for elements, never deeper descendants.
 */
package com.galbeza.bloomsdk.copy.serio

import java.io.StringWriter
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Uses a default Transformer, which copies the tree unchanged; any TransformerException from it
 * propagates to the caller.
 */
@Throws(TransformerException::class)
internal fun Document.toXmlString(): String {
    val writer = StringWriter()
    val transformer = TransformerFactory.newInstance().newTransformer()
    transformer.transform(DOMSource(this), StreamResult(writer))
    return writer.toString()
}

/**
 * Returns the first direct child element whose nodeName equals name; non-element children are
 * skipped, and null means none matched.
 */
internal fun Node.findElement(name: String): Element? {
    val children = childNodes
    (0 until children.length).forEach {
        val child = children.item(it)
        if (child is Element) {
            if (child.nodeName == name) {
                return child
            }
        }
    }
    return null
}

/**
 * Matches only when the attribute exists and its value equals value exactly.
 */
internal fun Node.findElement(name: String, attr: String, value: String): Element? {
    val children = childNodes
    (0 until children.length)
        .map { children.item(it) }
        .filterIsInstance(Element::class.java)
        .find { it.nodeName == name && it.hasAttribute(attr) && it.getAttribute(attr) == value }
        ?.let { return it }

    return null
}

internal fun Node.enumerateElement(): Iterable<Element> {
    val children = childNodes
    return (0 until children.length)
        .map { children.item(it) }
        .filterIsInstance(Element::class.java)
}
