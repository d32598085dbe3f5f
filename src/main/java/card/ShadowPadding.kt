package card

/**
 * Padding a card needs around its content for a shadow of the given size. With corner overlap
 * prevented, the part of the corner radius outside the content is added.
 */
object ShadowPadding {
    private val COS_45 = Math.cos(Math.toRadians(45.0))
    private const val SHADOW_MULTIPLIER = 1.5f

    fun horizontal(shadowSize: Float, cornerRadius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) (shadowSize + (1 - COS_45) * cornerRadius).toFloat() else shadowSize

    fun vertical(shadowSize: Float, cornerRadius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) (shadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius).toFloat()
        else shadowSize * SHADOW_MULTIPLIER
}
