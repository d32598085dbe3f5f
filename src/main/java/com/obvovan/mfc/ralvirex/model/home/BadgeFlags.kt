/*
 * A bit set of home badge states.
 */
package com.obvovan.mfc.ralvirex.model.home

class BadgeFlags(
        @JvmField val bits: Int
) {
    /**
     * True when every bit of flags is also set here; BadgeFlags(0b1100) contains DEVICE_DOWN
     * because 12 and 4 is 4, and every value contains NONE.
     */
    operator fun contains(flags: BadgeFlags): Boolean {
        return BadgeFlags(bits and flags.bits) == flags
    }

    override fun equals(other: Any?) = when (other) {
        is BadgeFlags -> bits == other.bits
        else -> super.equals(other)
    }

    override fun hashCode() = bits.hashCode()

    /**
     * Prints at least four binary digits, so DEVICE_DOWN shows as 0b0100.
     */
    override fun toString() = "${BadgeFlags::class.java.simpleName} = 0b${bits.toString(2).padStart(4, '0')}"

    companion object {
        @JvmField val NONE: BadgeFlags = BadgeFlags(0)
        @JvmField val UPDATE_AVAILABLE: BadgeFlags = BadgeFlags(2)
        @JvmField val DEVICE_DOWN: BadgeFlags = BadgeFlags(4)
        @JvmField val NOT_DOWNLOADED: BadgeFlags = BadgeFlags(8)
    }
}
