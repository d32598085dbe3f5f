/*
 * Kinds of list change reported to a ListObserver: add, remove, update.
 */
package com.obvovan.mfc.ralvirex.model.observable

enum class ListEventType {
    ADD,
    REMOVE,
    UPDATE
}
