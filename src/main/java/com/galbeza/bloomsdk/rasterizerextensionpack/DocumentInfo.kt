package com.galbeza.bloomsdk.rasterizerextensionpack

import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelSheetInfo

/**
 * 래스터라이징 처리할 문서의 정보를 나타내는 클래스
 *
 * @property totalPageCount 문서의 총 페이지 수
 * @property excelSheetInfoList 엑셀 시트에 대한 정보들
 * @property fileId file ID
 * @property convertId convert ID
 */
data class DocumentInfo(val totalPageCount: Int, val excelSheetInfoList: List<ExcelSheetInfo>? = null,
                              var fileId: String = "", var convertId: String = "")
