/*
 * Output face direction mapped to numeric ids.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintFaceDirection(val id: Int) {
    FACE_UP(1),
    FACE_DOWN(2),
    UNAVAILABLE(-1);

    companion object {
        @JvmStatic
        fun fromValue(v: Int): PrintFaceDirection {
            for (mode in values()) {
                if (mode.id == v)
                    return mode
            }
            return UNAVAILABLE
        }
    }
}
