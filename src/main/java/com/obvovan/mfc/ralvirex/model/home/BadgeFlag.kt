/*
 * Treats an Int as a set of four badge bits, with plus as union, minus as removal and times as
 * intersection.
 */
package com.obvovan.mfc.ralvirex.model.home

class BadgeFlag(val bits: Int) {
    companion object {
        val EMPTY = BadgeFlag(0b0000)
        val PRINT_JOB_ERROR = BadgeFlag(0b0001)
        val FIRMWARE_UPDATE = BadgeFlag(0b0010)
        val MACHINE_ERROR = BadgeFlag(0b0100)
        val NEW_SCAN = BadgeFlag(0b1000)
    }

    operator fun plus(f: BadgeFlag): BadgeFlag = BadgeFlag(this.bits or f.bits)

    operator fun minus(f: BadgeFlag): BadgeFlag = BadgeFlag(this.bits and f.bits.inv())

    operator fun times(f: BadgeFlag): BadgeFlag = BadgeFlag(this.bits and f.bits)

    /**
     * True when every bit of f is set, e.g. 0b1001 contains NEW_SCAN because 0b1001 and 0b1000
     * gives 0b1000; EMPTY is contained in any flag.
     */
    operator fun contains(f: BadgeFlag): Boolean = this.times(f) == f

    override fun equals(other: Any?): Boolean = (other as? BadgeFlag)?.bits == this.bits

    override fun hashCode(): Int = bits.hashCode()

    override fun toString(): String {
        val b = bits.toString(2).padStart(4, '0')
        return "${BadgeFlag::class.simpleName} = 0b$b"
    }
}
