/*
 * Holds one feedback option with its integer answer; toString prints option = value.
 */
package com.obvovan.mfc.ralvirex.model.feedback

class Feedback(val option: FeedbackOption, val value: Int) {
    override fun toString(): String = "$option = $value"
}
