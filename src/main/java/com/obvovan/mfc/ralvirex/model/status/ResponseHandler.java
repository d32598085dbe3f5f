/*
 * Collects pairs of Id and NewVersion text from a SAX parse into newVersionInfo. Whichever
 * element's text comes first is buffered in lastBuffer, with lastElement recording its kind; when
 * text of the other kind follows, the pair is added as (id, version) and the buffer is reset. Name
 * and Spec are recognised, but their text is ignored.
 */
package com.obvovan.mfc.ralvirex.model.status;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p/>
 * XMLを解析して最新バージョン情報を保持する
 */

public final class ResponseHandler extends DefaultHandler {

    public Element currentElement = Element.ELEM_NULL;
    /**
     * Together with lastBuffer, this holds the half of a pair that is waiting for its partner;
     * ELEM_NULL means nothing is pending.
     */
    public Element lastElement = Element.ELEM_NULL;
    public String lastBuffer = "";

    public final NewVersionInfo newVersionInfo = new NewVersionInfo();

    public enum Element {
        ELEM_ID,
        ELEM_NEW_VERSION,
        ELEM_NAME,
        ELEM_SPEC,
        ELEM_NULL;
    } // enum Element

    @Override
    public final void characters(char [] ch,int start,int length) throws SAXException {
        super.characters(ch, start, length);
        String txt = new String(ch, start, length);

        // For example, Id "A" followed by NewVersion "2.0" adds ("A", "2.0"), and the reverse
        // order adds the same pair; two Ids in a row keep only the second.
        switch (currentElement) {
            case ELEM_ID:
                if (lastElement == Element.ELEM_NEW_VERSION) {
                    newVersionInfo.addVersion(txt, lastBuffer);
                    lastElement = Element.ELEM_NULL;
                    lastBuffer = "";
                } else {
                    lastElement = Element.ELEM_ID;
                    lastBuffer = txt;
                }
                break;
            case ELEM_NEW_VERSION:
                if (lastElement == Element.ELEM_ID) {
                    newVersionInfo.addVersion(lastBuffer, txt ) ;
                    lastElement = Element.ELEM_NULL;
                    lastBuffer = "";
                } else {
                    lastElement = Element.ELEM_NEW_VERSION;
                    lastBuffer = txt;
                }
                break;
        }

    } // characters


    @Override
    public final void startElement(String nameSpace, String localName, String name,
            Attributes attrs) throws SAXException {
        super.startElement(nameSpace, localName, name, attrs);

        // Names are matched case-insensitively against localName, and any other element, including
        // containers, maps to ELEM_NULL.
        if (localName.equalsIgnoreCase("Id")) {
            currentElement = Element.ELEM_ID;
        } else if (localName.equalsIgnoreCase("NewVersion")) {
            currentElement = Element.ELEM_NEW_VERSION;
        } else if (localName.equalsIgnoreCase("Name")) {
            currentElement = Element.ELEM_NAME;
        } else if (localName.equalsIgnoreCase("Spec")) {
            currentElement = Element.ELEM_SPEC;
        } else {
            // その他のタグ
            currentElement = Element.ELEM_NULL;
        }
    } // startElement

    @Override
    public final void endElement(String nameSpace, String localName, String name)
            throws SAXException {
        super.endElement(nameSpace, localName, name);
        // Resetting here keeps whitespace text between elements from being taken as an Id or a
        // version.
        currentElement = Element.ELEM_NULL;
    } // endElement
} // class ResponseHandler
