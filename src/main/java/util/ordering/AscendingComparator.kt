/*
 * Singleton comparing Comparable values in natural order via a.compareTo(b); reversed() returns
 * DescendingComparator.
 */
package util.ordering

object AscendingComparator : Comparator<Comparable<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return (a as Comparable<Any?>).compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return DescendingComparator
    }
}
