package com.galbeza.bloomsdk.status

import java.nio.ByteBuffer

/**
 * Device supplies status model.
 *
 * ▶Properties
 *  * [inkOrTonerLives] Show specific models only. An empty data on a non-corresponding model.
 *  * [simpleCartridgeLives] Show specific models only. An empty data on a non-corresponding model.
 *  * [subTankLives] Show specific models only. An empty data on a non-corresponding model.
 *  * [isoLifePageCounts] Show specific models only. An empty data on a non-corresponding model.
 *  * [coverageLifePageCounts] Show specific models only. An empty data on a non-corresponding model.
 *  * [isoCartridgeMaxPageCounts] Show specific models only. An empty data on a non-corresponding model.
 *  * [coverageCartridgeMaxPageCounts] Show specific models only. An empty data on a non-corresponding model.
 *  * [suppliesRemainingLives] Show specific models only. An empty data on a non-corresponding model.
 *  * [simpleCartridgeLivesSub] (SubscriptionMode) An empty data on a non-subscription model.
 *  * [subscriptionModeStatus] (SubscriptionMode) An empty data on a non-subscription model.
 *  * [genuineStatus] (Genuine status)
 */
class SuppliesStatus(
    val inkOrTonerLives: Map<SuppliesColor, IMInt>?,  // ID=0x81-0x84
    val simpleCartridgeLives: Map<SuppliesColor, IMInt>?,  // ID=0xA5-0xA8
    val subTankLives: Map<SuppliesColor, IMInt>?,  // ID=0xA9-0xAC
    val isoLifePageCounts: Map<SuppliesColor, IMInt>?,  // ID=0xB0-0xB3
    val coverageLifePageCounts: Map<SuppliesColor, IMInt>?,  // ID=0xB4-0xB7
    val isoCartridgeMaxPageCounts: Map<SuppliesColor, IMInt>?,  // ID=0xB8-0xBB
    val coverageCartridgeMaxPageCounts: Map<SuppliesColor, IMInt>?,  // ID=0xBC-0xBF
    val suppliesRemainingLives: Map<SuppliesColor, IMRemainingLife>?,  // ID=0x31-0x34
    // Subscription Mode support.
    val simpleCartridgeLivesSub: Map<SuppliesColor, IMInt>?,  // ID=0xD0-0xD3
    // Key:#SubscriptionModeID, Value:isSubscriptionMode(yes/no)
    val subscriptionModeStatus: Map<SubscriptionModeID, Boolean>?,
    // Genuine status.
    val genuineStatus: Map<SuppliesColor, IMGenuineStatus>?
) {
    /**
     * This is one parsed record. id is a signed byte, so ids at 0x80 and above compare as negative
     * values, which is why each case uses toByte().
     */
    private class IMValue(
        val id: Byte,
        val canDisplay: Boolean,
        val value: ByteArray
    ) {
        /**
         * Four bytes are read big-endian, the ByteBuffer default. For example, 00 00 01 2C gives
         * 300. Any length other than 1 or 4, including zero, gives -1.
         */
        fun toInt(): Int {
            return if (value.size == 4) {
                ByteBuffer.wrap(value).int
            } else if (value.size == 1) {
                // A single byte is sign-extended: 0x05 gives 5, but 0xFF gives -1 and 0x80 gives
                // -128.
                value[0].toInt()
            } else {
                -1
            }
        }

        fun toIMInt(): IMInt {
            return IMInt(canDisplay, toInt())
        }

        fun toIMRemainingLife(): IMRemainingLife {
            // A malformed length gives -1, which maps to UNKNOWN. A raw value with no matching
            // entry also gives UNKNOWN.
            return IMRemainingLife(canDisplay, RemainingLife.get(toInt()))
        }

        fun toIMGenuineStatus(): IMGenuineStatus {
            // Mapped the same way: -1 or an unmatched raw value gives GenuineStatus.UNKNOWN.
            return IMGenuineStatus(canDisplay, GenuineStatus.Companion[toInt()])
        }
    }

    data class IMInt(val canDisplay: Boolean, val value: Int)
    data class IMRemainingLife(val canDisplay: Boolean, val value: RemainingLife)
    data class IMGenuineStatus(val canDisplay: Boolean, val value: GenuineStatus)

    /**
     * Values that represent the remaining life status.
     */
    enum class RemainingLife(val rawValue: Int) {
        /** Not determined  */
        UNKNOWN(-1),

        /** The remaining life is adequate.  */
        FULL(1),

        /** The remaining life is low.  */
        LOW(2),

        /** The remaining life has reached empty.  */
        EMPTY(3),

        /** There is no container present; the remaining life cannot be determined.  */
        NO_CARTRIDGE(4),

        /** The ink or toner level is expected to reach empty soon.  */
        EMPTY_WARNING(5),

        /** The supply has reached the end of its life.  */
        ENDED(6),

        /** The remaining ink information is invalid. */
        REMAINING_LIFE_ERROR(7);

        /**
         * A null or unmatched value falls back to UNKNOWN, so this lookup never returns null.
         */
        companion object {
            @JvmStatic
            fun get(value: Int?): RemainingLife {
                for (v in values()) {
                    if (value != null && v.rawValue == value) return v
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Values that represent the subscription mode information.
     */
    enum class SubscriptionModeID(val rawValue: Int) {
        /**
         * Subscription mode availability.(0x00)
         */
        IS_SUBSCRIPTION_MODE(0x00),

        /**
         * Is it forbidden to display the Low ink/cartridge notification of the device?(0x10)
         */
        IS_FORBIDDEN_DISPLAY_INK_LOW(0x10),

        /**
         * Is it forbidden to link to the supplies Web Shop of the device?(0x11)
         */
        IS_FORBIDDEN_LINK_TO_SUPPLY_SITE(0x11),

        /**
         * Is it forbidden to display the device's life page counts?(0x12)
         */
        IS_FORBIDDEN_DISPLAY_LIFE_PAGE_COUNTS(0x12),

        /**
         * Is help needed when displaying the device's life page counts?(0x13)
         */
        IS_NEED_DISPLAY_LIFE_PAGE_COUNTS_HELP(0x13);

        /**
         * Unlike the other lookups, this returns null for an unmatched id, and callers use that to
         * skip unknown capability records.
         */
        companion object {
            @JvmStatic
            operator fun get(value: Int?): SubscriptionModeID? {
                for (v in values()) {
                    if (value != null && v.rawValue == value) return v
                }
                return null
            }
        }
    }

    /**
     * Values that represent the genuine status information.
     */
    enum class GenuineStatus(val rawValue: Int) {
        /** genuine status is unknown  */
        UNKNOWN(-1),

        /** Device cannot discriminate  */
        CANNOT_DISCRIMINATE(0),

        /** Genuine  */
        GENUINE(1),

        /** Not genuine  */
        NON_GENUINE(2),

        /** Recycled and genuine  */
        RECYCLED_GENUINE(3),

        /** Recycled and not genuine  */
        RECYCLED_NON_GENUINE(4);

        companion object {
            @JvmStatic
            operator fun get(value: Int?): GenuineStatus {
                for (v in values()) {
                    if (value != null && v.rawValue == value) return v
                }
                return UNKNOWN
            }
        }
    }

    companion object {
        /**
         * Create a [SuppliesStatus] instance from up to three maintenance property values.
         *
         * @param infoMaintenance Property value of maintenance.
         */
        @JvmStatic
        fun create(
            infoMaintenance: ByteArray?,
            infoMaintenance2: ByteArray?,
            infoMaintenance3: ByteArray?,
            infoSubscCapability: ByteArray?
        ): SuppliesStatus {
            // make null value as empty
            val maint1: ByteArray = infoMaintenance ?: ByteArray(0)
            // A null array becomes empty, lastOrNull() then gives null, and the whole empty array
            // is copied, which adds nothing.
            val maint2: ByteArray = infoMaintenance2 ?: ByteArray(0)
            val maint3: ByteArray = infoMaintenance3 ?: ByteArray(0)

            // The three arrays are joined into one record stream. Each trailing 0xFF is dropped so
            // that the first array's terminator cannot stop parsing before the later arrays are
            // read. One 0xFF is then appended at the end. The capacity covers the worst case where
            // nothing is stripped.
            val buffer = ByteBuffer.allocate(maint1.size + maint2.size + maint3.size + 1)
            // Only the final byte of each array is checked. A 0xFF earlier in an array is still
            // copied through.
            val terminater: Byte = 0xFF.toByte()
            if (maint1.lastOrNull() != terminater) {
                buffer.put(maint1)
            } else {
                buffer.put(maint1, 0, maint1.size - 1)
            }
            if (maint2.lastOrNull() != terminater) {
                buffer.put(maint2)
            } else {
                buffer.put(maint2, 0, maint2.size - 1)
            }
            if (maint3.lastOrNull() != terminater) {
                buffer.put(maint3)
            } else {
                buffer.put(maint3, 0, maint3.size - 1)
            }
            buffer.put(byteArrayOf(0xFF.toByte()))

            // array() returns the whole backing array, including zero bytes left over when
            // terminators were stripped. For example, inputs of 5, 5 and 0 bytes, each ending in
            // 0xFF, allocate 11 bytes but write only 9. The appended 0xFF makes convert stop
            // before those zero bytes.
            return create(buffer.array(), infoSubscCapability)
        }

        /**
         * infoMaintenance must end with a 0xFF record id, or else run cleanly to its end. Anything
         * after the first 0xFF id is not read.
         */
        @JvmStatic
        fun create(infoMaintenance: ByteArray, infoSubscCapability: ByteArray?): SuppliesStatus {
            val inkOrTonerLives = mutableMapOf<SuppliesColor, IMInt>()
            val simpleCartridgeLives = mutableMapOf<SuppliesColor, IMInt>()
            val subTankLives = mutableMapOf<SuppliesColor, IMInt>()
            val isoLifePageCounts = mutableMapOf<SuppliesColor, IMInt>()
            val coverageLifePageCounts = mutableMapOf<SuppliesColor, IMInt>()
            val isoCartridgeMaxPageCounts = mutableMapOf<SuppliesColor, IMInt>()
            val coverageCartridgeMaxPageCounts = mutableMapOf<SuppliesColor, IMInt>()
            val suppliesRemainingLives = mutableMapOf<SuppliesColor, IMRemainingLife>()
            val simpleCartridgeLivesSub = mutableMapOf<SuppliesColor, IMInt>()
            val genuineStatus = mutableMapOf<SuppliesColor, IMGenuineStatus>()

            val imValues = convert(infoMaintenance)
            // Records are applied in stream order, so a later record with the same id overwrites
            // an earlier one. After concatenation, the later maintenance array wins. Ids that are
            // not listed are ignored.
            for (value in imValues) {
                // The remaining-life ids are the ASCII digits '1' to '4', that is 0x31 to 0x34.
                when (value.id) {
                    0x81.toByte() -> inkOrTonerLives[SuppliesColor.BLACK] = value.toIMInt()
                    0x82.toByte() -> inkOrTonerLives[SuppliesColor.CYAN] = value.toIMInt()
                    0x83.toByte() -> inkOrTonerLives[SuppliesColor.MAGENTA] = value.toIMInt()
                    0x84.toByte() -> inkOrTonerLives[SuppliesColor.YELLOW] = value.toIMInt()
                    0xA5.toByte() -> simpleCartridgeLives[SuppliesColor.BLACK] = value.toIMInt()
                    0xA6.toByte() -> simpleCartridgeLives[SuppliesColor.CYAN] = value.toIMInt()
                    0xA7.toByte() -> simpleCartridgeLives[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xA8.toByte() -> simpleCartridgeLives[SuppliesColor.YELLOW] = value.toIMInt()
                    0xA9.toByte() -> subTankLives[SuppliesColor.BLACK] = value.toIMInt()
                    0xAA.toByte() -> subTankLives[SuppliesColor.CYAN] = value.toIMInt()
                    0xAB.toByte() -> subTankLives[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xAC.toByte() -> subTankLives[SuppliesColor.YELLOW] = value.toIMInt()
                    0xB0.toByte() -> isoLifePageCounts[SuppliesColor.BLACK] = value.toIMInt()
                    0xB1.toByte() -> isoLifePageCounts[SuppliesColor.CYAN] = value.toIMInt()
                    0xB2.toByte() -> isoLifePageCounts[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xB3.toByte() -> isoLifePageCounts[SuppliesColor.YELLOW] = value.toIMInt()
                    0xB4.toByte() -> coverageLifePageCounts[SuppliesColor.BLACK] = value.toIMInt()
                    0xB5.toByte() -> coverageLifePageCounts[SuppliesColor.CYAN] = value.toIMInt()
                    0xB6.toByte() -> coverageLifePageCounts[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xB7.toByte() -> coverageLifePageCounts[SuppliesColor.YELLOW] = value.toIMInt()
                    0xB8.toByte() -> isoCartridgeMaxPageCounts[SuppliesColor.BLACK] = value.toIMInt()
                    0xB9.toByte() -> isoCartridgeMaxPageCounts[SuppliesColor.CYAN] = value.toIMInt()
                    0xBA.toByte() -> isoCartridgeMaxPageCounts[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xBB.toByte() -> isoCartridgeMaxPageCounts[SuppliesColor.YELLOW] = value.toIMInt()
                    0xBC.toByte() -> coverageCartridgeMaxPageCounts[SuppliesColor.BLACK] = value.toIMInt()
                    0xBD.toByte() -> coverageCartridgeMaxPageCounts[SuppliesColor.CYAN] = value.toIMInt()
                    0xBE.toByte() -> coverageCartridgeMaxPageCounts[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xBF.toByte() -> coverageCartridgeMaxPageCounts[SuppliesColor.YELLOW] = value.toIMInt()
                    0xD0.toByte() -> simpleCartridgeLivesSub[SuppliesColor.BLACK] = value.toIMInt()
                    0xD1.toByte() -> simpleCartridgeLivesSub[SuppliesColor.CYAN] = value.toIMInt()
                    0xD2.toByte() -> simpleCartridgeLivesSub[SuppliesColor.MAGENTA] = value.toIMInt()
                    0xD3.toByte() -> simpleCartridgeLivesSub[SuppliesColor.YELLOW] = value.toIMInt()
                    0xD4.toByte() -> genuineStatus[SuppliesColor.BLACK] = value.toIMGenuineStatus()
                    0xD5.toByte() -> genuineStatus[SuppliesColor.CYAN] = value.toIMGenuineStatus()
                    0xD6.toByte() -> genuineStatus[SuppliesColor.MAGENTA] = value.toIMGenuineStatus()
                    0xD7.toByte() -> genuineStatus[SuppliesColor.YELLOW] = value.toIMGenuineStatus()
                    '1'.toByte() -> suppliesRemainingLives[SuppliesColor.BLACK] = value.toIMRemainingLife()
                    '2'.toByte() -> suppliesRemainingLives[SuppliesColor.CYAN] = value.toIMRemainingLife()
                    '3'.toByte() -> suppliesRemainingLives[SuppliesColor.MAGENTA] = value.toIMRemainingLife()
                    '4'.toByte() -> suppliesRemainingLives[SuppliesColor.YELLOW] = value.toIMRemainingLife()
                }
            }

            // When infoSubscCapability is null, this stays an empty map, so the constructor never
            // receives null from this factory. The same holds for genuineStatus.
            val subscriptionModeStatus = mutableMapOf<SubscriptionModeID, Boolean>()
            infoSubscCapability?.also {
                val subscCapabilities = convert(infoSubscCapability)
                for (value in subscCapabilities) {
                    // The id is sign-extended, but all defined ids are positive, so 0x00 and 0x10
                    // to 0x13 match directly.
                    SubscriptionModeID[value.id.toInt()]?.also {
                        // Only a value equal to exactly 1 counts as true. A 1-byte 0x01 and a
                        // 4-byte 00 00 00 01 both qualify, while 0, 2, or a malformed length give
                        // false.
                        subscriptionModeStatus[it] = value.toInt() == 0x01
                    }
                }
            }

            // Maps for supply kinds absent from the stream stay empty rather than null.
            return SuppliesStatus(
                inkOrTonerLives, simpleCartridgeLives, subTankLives,
                isoLifePageCounts, coverageLifePageCounts,
                isoCartridgeMaxPageCounts, coverageCartridgeMaxPageCounts,
                suppliesRemainingLives,
                simpleCartridgeLivesSub, subscriptionModeStatus,
                genuineStatus
            )
        }

        // Parses records of (id, canDisplay, length, payload) until the 0xFF terminator.
        @JvmStatic
        private fun convert(infoValues: ByteArray): List<IMValue> {

            val res = mutableListOf<IMValue>()
            val buffer = ByteBuffer.wrap(infoValues)
            while (buffer.hasRemaining()) {
                val id = buffer.get()
                if (id == 0xFF.toByte()) break
                // A record whose canDisplay and length bytes are cut off ends parsing, and no
                // partial record is kept.
                if (buffer.remaining() < 2) break
                val canDisplay = buffer.get().toInt() != 0
                val length = buffer.get()
                // The length byte is unsigned. 0x80 means 128 payload bytes, not -128.
                val size = length.toInt() and 0xFF
                // A payload shorter than its declared length is dropped, and every later record is
                // lost with it.
                if (size > buffer.remaining()) break
                val payload = ByteBuffer.allocate(size)
                // Indexing the backing array by position() relies on the buffer wrapping
                // infoValues with no offset.
                payload.put(buffer.array(), buffer.position(), size)
                buffer.position(buffer.position() + size)
                res += IMValue(id, canDisplay, payload.array())
            }

            return res
        }
    }
}
