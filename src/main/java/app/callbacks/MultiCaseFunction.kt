package app.callbacks

/**
 * 複数の[BinaryFunction]の引数をディスパッチするクラス。
 */
class MultiCaseFunction(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            else -> {
                val strings = target as List<String>
                val cs = p1 as CharSequence
                val startIndex = p2 as Int
                // A single string takes a plain indexOf; other sizes go through the scan below.
                when (strings.size) {
                    1 -> {
                        val string = strings.single()
                        val j = cs.indexOf(string, startIndex, false)
                        if (j >= 0) j to string else null
                    }
                    else -> {
                        // The start is clamped to 0. At cs.length only an empty string can match,
                        // and an empty list gives null.
                        val range = (startIndex.coerceAtLeast(0)..cs.length)
                        // First index in the range where any of the strings matches
                        range.firstNotNullOfOrNull { index ->
                            strings.firstOrNull { it.regionMatches(0, cs, index, it.length, false) }
                                ?.let { index to it }
                        }
                    }
                }?.let { (index, matched) ->
                    index to matched.length
                }
            }
        }
    }
}
