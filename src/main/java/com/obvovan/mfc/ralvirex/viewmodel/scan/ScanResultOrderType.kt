/*
 * Defines ascending and descending sort orders for scan results by model name, label, scan date,
 * modification date and data size.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

/**
 * Scan Result Order Type.
 */
enum class ScanResultOrderType {

    MODEL_NAME_ASC,

    MODEL_NAME_DES,

    LABEL_ASC,

    LABEL_DES,

    SCANNED_DATE_ASC,

    SCANNED_DATE_DES,

    MODIFIED_DATE_ASC,

    MODIFIED_DATE_DES,

    DATA_SIZE_ASC,

    DATA_SIZE_DES

}
