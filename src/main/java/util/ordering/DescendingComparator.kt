/*
 * Singleton comparing Comparable values in reverse natural order via b.compareTo(a); reversed()
 * returns AscendingComparator.
 */
package util.ordering

object DescendingComparator : Comparator<Comparable<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return (b as Comparable<Any?>).compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return AscendingComparator
    }
}
