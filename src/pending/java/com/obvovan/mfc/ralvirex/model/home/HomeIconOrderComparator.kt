/*
 * Orders icon items by layout position: an icon's index in config.configs wins, and icons not
 * listed fall back to their defaultOrder.
 */
package com.obvovan.mfc.ralvirex.model.home

class HomeIconOrderComparator<T>(
        private val config: HomeIconConfig
) : Comparator<T> {
    /**
     * With configs [b, a], a with default 0 and c with default 5 rank b=0, a=1, c=5; elements that
     * are not IconItem throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        val lhsOrder = run {
            o1 as HomeIconList.IconItem

            for ((order, item) in config.configs.withIndex()) {
                if (item.iconId == o1.icon.id) {
                    return@run order
                }
            }

            o1.icon.defaultOrder
        }

        val rhsOrder = run {
            o2 as HomeIconList.IconItem

            for ((order, item) in config.configs.withIndex()) {
                if (item.iconId == o2.icon.id) {
                    return@run order
                }
            }

            o2.icon.defaultOrder
        }

        return compareValues(lhsOrder, rhsOrder)
    }
}
