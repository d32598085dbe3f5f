/*
 * Declares what a builder supplies to assemble printer-language output for a job. That output is a
 * job header and footer, per-page header, data and footer, blank pages, copy separators and an
 * identifier, with optional compression. Most parts come both as raw bytes and as a file. The
 * isSupport flags say whether an optional part exists.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.caps.PrintParameter
import java.io.File
import java.io.IOException

//===========================================================================
//
// "PDL"Builder coming into play after manging image,
// the object provide an interface to build pdl-data (data of page/header/footer and etc).
//
//===========================================================================
interface PDLBuilder
{
    val isSupportCompress: Boolean
    // finish marks the last piece. In the gzip builder, finish closes the compressed stream, and
    // the input passed with it is appended uncompressed.
    @Throws(IOException::class)
    fun compressFile(input: File, finish: Boolean): File
    @Throws(IOException::class)
    fun compressData(input: ByteArray, finish: Boolean): ByteArray
    //-----------------------------------------------
    val isSupportIdentifier: Boolean
    fun identifierData(): ByteArray
    fun identifierFile(): File
    //-----------------------------------------------
    val isSupportPageFooter: Boolean
    fun pageFooterData(currentPageIndex: Int): ByteArray
    fun pageFooterFile(currentPageIndex: Int): File
    //-----------------------------------------------
    val pageName: String
    fun pageHeaderData(input: File, currentPageIndex: Int): ByteArray
    fun pageHeaderFile(input: File, currentPageIndex: Int): File
    //---
    fun pageDataFile(input: File, currentPageIndex: Int): File

    //-----------------------------------------------
    val blankPageName: String
    val isSupportBlank: Boolean
    fun blankPageDataFile(currentPageIndex: Int): File
    val separatorName: String
    // Decides from the print parameters whether separators are emitted; the separator methods take
    // the copy count.
    fun separatorRequired(parameter: PrintParameter): Boolean
    //----
    fun separatorFile(copyCount: Int): File
    fun separatorData(copyCount: Int): ByteArray
    //-----------------------------------------------
    val jobHeaderName: String
    fun jobHeaderData(): ByteArray
    fun jobHeaderFile(): File
    //-----------------------------------------------
    val jobFooterName: String
    fun jobFooterData(): ByteArray
    fun jobFooterFile(): File
    //-----------------------------------------------
    val identifierName: String
    val pageHeaderName: String
    val pageFooterName: String
    val pageDataName: String
    val blankPageDataName: String
}
