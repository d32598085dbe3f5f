package app.rules

import android.view.View
import options.ConditionPair
import options.Option

/**
 * Holds one value whose type depends on kind; each method casts value to the type it expects, so
 * calling a method that does not fit the stored value throws ClassCastException.
 */
class MultiTypeHolder {
    // Tells which role the held value plays.
    @JvmField
    val kind: Int
    @JvmField
    var value: Any? = null

    /**
     * Returns NaN when the view is not in the map, the key is missing, or the array is null or
     * empty; otherwise returns the array's first element.
     */
    fun getViewFloat(view: View?, key: String): Float {
        var f = Float.NaN
        val viewFloats = value as HashMap<*, *>
        if (viewFloats.containsKey(view)) {
            val viewFloat = viewFloats[view] as HashMap<*, *>?
            if (viewFloat != null && viewFloat.containsKey(key)) {
                val array = viewFloat[key] as FloatArray?
                if (array?.isNotEmpty() == true) {
                    f = array[0]
                }
            }
        }
        return f
    }

    /**
     * Only pairs whose left name matches option and right name matches option2, by option name or
     * group name, apply. With no applicable pair the result is true. Otherwise every applicable
     * pair must be "nand" and must not match on both sides.
     */
    fun matchesRules(option: Option, option2: Option): Boolean {
        val b = true
        val list: MutableList<ConditionPair> = ArrayList()
        val pairs = value as Array<ConditionPair>
        var i = 0
        val length = pairs.size
        while (i < length) {
            val pair = pairs[i]
            val name = pair.left.optionName
            val matches1 = name == option.optionName || name == option.groupName
            val name2 = pair.right.optionName
            val matches2 = name2 == option2.optionName || name2 == option2.groupName
            if (matches1 && matches2) {
                list.add(pair)
            }
            i++
        }
        if (list.isEmpty()) {
            return b
        }
        for (pair2 in list) {
            val matches1 = pair2.left.matches(option)
            val matches2 = pair2.right.matches(option2)
            if (pair2.name != "nand" || (matches1 && matches2)) {
                return false
            }
        }
        return b
    }

    constructor() {
        kind = 0
    }

    constructor(obj: Any?, i: Int) {
        kind = i
        value = obj
    }

    constructor(conditionPairArr: Array<ConditionPair>) {
        kind = 10
        value = conditionPairArr
    }

    override fun toString(): String {
        // For kind 2 the string is wrapped in angle brackets, so "abc" becomes "<abc>".
        if (kind == 2) {
            return StringBuilder("<").append(value as String?).append('>').toString()
        }
        return super.toString()
    }
}
