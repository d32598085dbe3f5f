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
    // PWGRasterGzipBuilder returns true and implements both compress methods below.
    fun isSupportCompress(): Boolean
    @Throws(IOException::class)
    fun compressFile(input: File, finish: Boolean): File
    // In PWGRasterGzipBuilder, finish ends the gzip stream and appends input uncompressed. Earlier
    // calls return only the compressed bytes produced so far.
    @Throws(IOException::class)
    fun compressData(input: ByteArray, finish: Boolean): ByteArray
    //-----------------------------------------------
    fun isSupportIdentifier(): Boolean
    fun identifierData(): ByteArray
    fun identifierFile(): File
    //-----------------------------------------------
    fun isSupportPageFooter(): Boolean
    fun pageFooterData(currentPageIndex: Int): ByteArray
    fun pageFooterFile(currentPageIndex: Int): File
    //-----------------------------------------------
    fun getPageName(): String
    fun pageHeaderData(input: File, currentPageIndex: Int): ByteArray
    fun pageHeaderFile(input: File, currentPageIndex: Int): File
    //---
    fun pageDataFile(input: File, currentPageIndex: Int): File

    //-----------------------------------------------
    fun getBlankPageName(): String
    fun isSupportBlank(): Boolean
    fun blankPageDataFile(currentPageIndex: Int): File
    fun getSeparatorName(): String
    fun separatorRequired(parameter: PrintParameter): Boolean
    //----
    fun separatorFile(copyCount: Int): File
    fun separatorData(copyCount: Int): ByteArray
    //-----------------------------------------------
    fun getJobHeaderName(): String
    fun jobHeaderData(): ByteArray
    fun jobHeaderFile(): File
    //-----------------------------------------------
    fun getJobFooterName(): String
    fun jobFooterData(): ByteArray
    fun jobFooterFile(): File
    //-----------------------------------------------
    fun getIdentifierName(): String
    fun getPageHeaderName(): String
    fun getPageFooterName(): String
    fun getPageDataName(): String
    fun getBlankPageDataName(): String
}
