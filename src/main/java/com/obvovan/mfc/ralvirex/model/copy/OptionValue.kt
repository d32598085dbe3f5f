/*
 * Wraps one option value; equality and hashing depend only on the wrapped option.
 */
package com.obvovan.mfc.ralvirex.model.copy

import options.Option

class OptionValue(val value: Option) : CopyFlag() {

    override fun equals(other: Any?): Boolean {
        if (other !is OptionValue) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
