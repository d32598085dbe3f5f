/*
 * Maps a SuppliesColor to this model's supply SKU, with one field per colour plus the network name
 * used to find the model.
 */
package app.ink.supplies

import com.galbeza.bloomsdk.status.SuppliesColor

data class BasketInModel(
    val networkName: String,
    val skuBlack: String,
    val skuCyan: String,
    val skuMagenta: String,
    val skuYellow: String
) {
    fun skuFor(color: SuppliesColor): String {
        return when (color) {
            // UNKNOWN returns an empty SKU, the same value monochrome catalog entries store for
            // their colour fields.
            SuppliesColor.UNKNOWN -> {
                ""
            }

            SuppliesColor.BLACK -> {
                skuBlack
            }

            SuppliesColor.YELLOW -> {
                skuYellow
            }

            SuppliesColor.CYAN -> {
                skuCyan
            }

            SuppliesColor.MAGENTA -> {
                skuMagenta
            }
        }
    }
}
