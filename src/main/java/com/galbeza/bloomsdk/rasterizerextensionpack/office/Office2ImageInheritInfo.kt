/*
 * Holds identifiers of an earlier upload and conversion, both defaulting to empty strings.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

data class Office2ImageInheritInfo(val fileId: String = "", val convertId: String = "")
