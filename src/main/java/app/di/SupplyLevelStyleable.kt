package app.di

import com.obvovan.mfc.ralvirex.R

/**
 * The styled attributes of the supply-level views (R.styleable.SupplyLevel): index 0 is the
 * supply index. ATTRIBUTES and attrs are the two names its callers use.
 */
object SupplyLevelStyleable {
    @JvmField
    val ATTRIBUTES: IntArray = R.styleable.SupplyLevel

    @JvmField
    val attrs: IntArray = ATTRIBUTES
}
