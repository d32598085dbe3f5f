/*
 * Declares a closeable analyzer that uses its mutable parameter set and suspends to produce
 * document info and an optional thumbnail file for each index.
 */
package com.galbeza.bloomsdk.print.excel

import java.io.File

interface ExcelAnalyzer : AutoCloseable{


    /**
     * 엑셀 문서정보
     * */
    suspend fun getDocumentInfo(skipBlankSheet : Boolean = true) : PrintDocumentInfo

    /**
     * 썸네일 이미지 생성
     */
    suspend fun getThumbnail(index: Int): File?


    var param : ExcelAnalyzeParameter

}
